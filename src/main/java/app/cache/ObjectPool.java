/*
 * Keeps one ArrayDeque of reusable objects, and the kind only changes its starting capacity. Each
 * pool serves one object type, since every obtain and recycle method casts what it polls or
 * offers.
 */
package app.cache;

import app.media.Poolable;
import app.media.TypedKey;
import app.pool.PooledEntry;
import app.util.CharTable;

import java.util.ArrayDeque;

public final class ObjectPool {

    public final ArrayDeque pool;

    public ObjectPool(int kind) {
        switch (kind) {
            case 1:
                // reading the table makes sure its class is loaded before the queue is made
                char[] chars = CharTable.chars;
                pool = new ArrayDeque(0);
                break;
            case 2:
                pool = new ArrayDeque(20);
                break;
            default:
                pool = new ArrayDeque();
                break;
        }
    }

    public TypedKey obtain(Class cls, int size) {
        Poolable pooled = (Poolable) pool.poll();
        if (pooled == null) {
            // A fresh TypedKey is tied to this pool, and a reused one has its fields overwritten,
            // so obtain(String.class, 8) yields size 8 and type String either way.
            pooled = new TypedKey(this);
        }
        TypedKey key = (TypedKey) pooled;
        key.size = size;
        key.type = cls;
        return key;
    }

    public PooledBuilder obtainBuilder() {
        PooledBuilder builder;
        synchronized (pool) {
            builder = (PooledBuilder) this.pool.poll();
        }
        if (builder == null) {
            builder = new PooledBuilder();
        }
        return builder;
    }

    public void recycleBuilder(PooledBuilder builder) {
        synchronized (pool) {
            // Once ten builders are queued, further returned builders are dropped.
            if (pool.size() < 10) {
                pool.offer(builder);
            }
        }
    }

    public synchronized void recycleEntry(PooledEntry entry) {
        // Clearing both fields stops pooled entries from holding on to old keys and values.
        entry.key = null;
        entry.value = null;
        pool.offer(entry);
    }
}
