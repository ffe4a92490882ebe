/*
 * Specializes the size-bounded LRU store in two modes fixed by the constructor. Mode 0 weighs each
 * resource by its own size and recycles it on eviction. Mode 1 counts each entry as 1, with 500 as
 * the store size, and returns evicted keys to the shared PooledModelKey queue.
 */
package app.cache;

import app.common.CropImageEngine;
import app.engine.CachedResource;
import app.engine.LoadEngine;
import app.load.CacheKey;
import app.model.PooledModelKey;
import app.util.LruStore;

import java.util.ArrayDeque;

public final class LruPoolAdapter extends LruStore {
    public final int kind;
    public Object listener;

    public LruPoolAdapter(CropImageEngine memorySizer) {
        super(500L);
        kind = 1;
        listener = memorySizer;
    }

    public LruPoolAdapter(long size) {
        super(size);
        kind = 0;
    }

    @Override
    public int getSize(Object obj2) {
        switch (kind) {
            case 0:
                CachedResource resource = (CachedResource) obj2;
                return resource != null ? resource.getSize() : 1;
            default:
                return 1;
        }
    }

    @Override
    public void onItemEvicted(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                CacheKey key = (CacheKey) obj;
                CachedResource resource = (CachedResource) obj2;
                ResourceRemovedListener removedListener = (ResourceRemovedListener) listener;
                // Mode 0's constructor sets no listener, so eviction recycles nothing until the
                // field is assigned, and the listener must be a LoadEngine.
                if (removedListener == null || resource == null) {
                    return;
                }
                ((LoadEngine) removedListener).recycler.recycle(resource, true);
                return;
            default:
                PooledModelKey modelKey = (PooledModelKey) obj;
                modelKey.getClass();
                ArrayDeque arrayDeque = PooledModelKey.pool;
                // The static queue is shared across instances, so offers lock on it.
                synchronized (arrayDeque) {
                    arrayDeque.offer(modelKey);
                }
                return;
        }
    }

    public void trimMemory(int level) {
        // Levels 40 and up empty the store; levels 20 to 39, or exactly 15, trim to half the
        // maximum, so a maximum of 1000 becomes 500; other levels do nothing.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long size;
            synchronized (this) {
                size = maxSize;
            }
            trimToSize(size / 2);
        }
    }
}
