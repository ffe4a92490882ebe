/*
 * Exposes the BitmapPoolAdapter TERTIARY_INSTANCE through a final field of each holder.
 */
package app.thread;

import app.net.adapter.BitmapPoolAdapter;

public final class FactoryHolder
{
    public final BitmapPoolAdapter poolAdapter = BitmapPoolAdapter.TERTIARY_INSTANCE;
}
