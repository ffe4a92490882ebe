/*
 * Supplies the base disk cache factory with one fixed configuration pair built around the given
 * context.
 */
package app.cache;

import android.content.Context;

import app.load.ObjectPair;

public final class DefaultDiskCacheFactory extends DiskCacheFactory {
    public DefaultDiskCacheFactory(Context newContext) {
        super(new ObjectPair(newContext, 6, "image_manager_disk_cache"));
    }
}
