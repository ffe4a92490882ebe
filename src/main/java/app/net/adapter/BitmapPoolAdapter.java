/*
 * Gathers several unrelated adapter roles in one class that holds no instance fields. As a bitmap
 * provider it never pools: obtain and obtainExact both allocate a new Bitmap, recycle frees the
 * given one at once, and trimMemory and clearMemory do nothing. As a converter it turns any value
 * into its toString text. The static helpers rebuild an HTTP response without its body and test
 * whether a header is end-to-end. updateCardPadding pushes a card's shadow settings into its
 * ShadowDrawable, then sizes the card's padding from them.
 */
package app.net.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.v1_2;

import http.CallHook;
import http.HttpResponse;
import http.HttpResponseBuilder;

import kotlin.coroutines.CoroutineContext;

import pool.BitmapProvider;

import shadow.ShadowDrawable;
import shadow.ShadowMath;

import shared.CardViewHolder;

import text.Strings;

public class BitmapPoolAdapter implements ValueConverter, v1_2, BitmapProvider, CoroutineContext.Key, CallHook {
    public static final BitmapPoolAdapter INSTANCE = new BitmapPoolAdapter();
    public static final BitmapPoolAdapter SECONDARY_INSTANCE = new BitmapPoolAdapter();
    public static final BitmapPoolAdapter TERTIARY_INSTANCE = new BitmapPoolAdapter();

    public BitmapPoolAdapter() {

    }

    /**
     * A null response, or one whose body is already null, is returned as is. Otherwise a new
     * response is built from it with its body set to null and returned in its place.
     */
    public static final HttpResponse stripBody(HttpResponse response) {
        if ((response != null ? response.body : null) != null) {
            HttpResponseBuilder builder = new HttpResponseBuilder(response);
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {
        // No-op.
    }

    @Override
    public Bitmap obtainExact(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
        // No-op.
    }

    @Override
    public Object convert(Object value) {
        return value.toString();
    }

    /**
     * Returns true for any name except the eight listed connection headers, compared through
     * Strings.equalsIgnoreCase; for example "keep-alive" gives false and "Content-Type" gives
     * true.
     */
    public static boolean isEndToEndHeader(String name) {
        return !Strings.equalsIgnoreCase("Connection", name) &&
                !Strings.equalsIgnoreCase("Keep-Alive", name) &&
                !Strings.equalsIgnoreCase("Proxy-Authenticate", name) &&
                !Strings.equalsIgnoreCase("Proxy-Authorization", name) &&
                !Strings.equalsIgnoreCase("TE", name) &&
                !Strings.equalsIgnoreCase("Trailers", name) &&
                !Strings.equalsIgnoreCase("Transfer-Encoding", name) &&
                !Strings.equalsIgnoreCase("Upgrade", name);
    }

    public void updateCardPadding(CardViewHolder obstet, float maxShadowSize) {
        ShadowDrawable mCardViewDelegate = (ShadowDrawable) ((Drawable) obstet.background);
        boolean mCompatPadding = ((CardView) obstet.cardView).getUseCompatPadding();
        boolean mPreventCornerOverlap = obstet.getPreventCornerOverlap();
        // The drawable is written and redrawn only when at least one of the three values differs,
        // so repeated calls with the same settings skip updateBounds and invalidateSelf.
        if (maxShadowSize != mCardViewDelegate.shadowSize || mCardViewDelegate.compatPadding != mCompatPadding || mCardViewDelegate.preventCornerOverlap != mPreventCornerOverlap) {
            mCardViewDelegate.shadowSize = maxShadowSize;
            mCardViewDelegate.compatPadding = mCompatPadding;
            mCardViewDelegate.preventCornerOverlap = mPreventCornerOverlap;
            mCardViewDelegate.updateBounds(null);
            mCardViewDelegate.invalidateSelf();
        }
        // Padding is read back from the drawable after the sync above, so it reflects
        // maxShadowSize and the card's current corner-overlap setting.
        if (!((CardView) obstet.cardView).getUseCompatPadding()) {
            obstet.setShadowPadding(0, 0, 0, 0);
        } else {
            ShadowDrawable mCardViewDelegate2 = (ShadowDrawable) ((Drawable) obstet.background);
            final float maxShadowSize2 = mCardViewDelegate2.shadowSize;
            final float cornerRadius = mCardViewDelegate2.cornerRadius;
            // Fractional paddings round up to whole pixels, so 3.2 becomes 4; the same horizontal
            // and vertical values go on opposite sides.
            final int vOffset = (int) Math.ceil(ShadowMath.verticalPadding(maxShadowSize2, cornerRadius, obstet.getPreventCornerOverlap()));
            final int hOffset = (int) Math.ceil(ShadowMath.horizontalPadding(maxShadowSize2, cornerRadius, obstet.getPreventCornerOverlap()));
            obstet.setShadowPadding(hOffset, vOffset, hOffset, vOffset);
        }
    }

    public BitmapPoolAdapter(int mode) {

    }

    public BitmapPoolAdapter(ViewConfiguration configuration) {

    }
}
