/*
 * Maps cache keys to files and stores new entries through a writer.
 */
package app.cache;

import app.engine.CacheWriter;
import app.load.CacheKey;

import java.io.File;

public interface DiskCache {
    public File getCacheFile(CacheKey key);

    public void put(CacheKey key, CacheWriter writer);
}
