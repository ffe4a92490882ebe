/*
 * Builds a size-capped, file-backed disk cache in the context's cache directory, inside the
 * subdirectory named by the pair's second value when that is non-null; subclasses supply the pair.
 */
package app.cache;

import android.content.Context;

import app.disk.FileDiskCache;
import app.load.ObjectPair;

import java.io.File;

public abstract class DiskCacheFactory {
    public final long maxSize = 262144000L;
    public final ObjectPair config;

    public DiskCacheFactory(ObjectPair config) {
        this.config = config;
    }

    public final FileDiskCache build() {
        ObjectPair config = this.config;
        File cacheDir = ((Context) config.first).getCacheDir();
        if (cacheDir == null) {
            cacheDir = null;
        } else if ((String) config.second != null) {
            cacheDir = new File(cacheDir, (String) config.second);
        }
        if (cacheDir != null) {
            // An existing directory is reused, or else mkdirs must succeed; every other case,
            // including no cache directory at all, returns null.
            if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
                return new FileDiskCache(cacheDir, this.maxSize);
            }
            return null;
        }
        return null;
    }
}
