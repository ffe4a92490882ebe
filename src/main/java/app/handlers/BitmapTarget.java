package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.binding.ActivityTeamSupervisionBinding;

/**
 * Shows a loaded bitmap in the team supervision image view.
 */
public final class BitmapTarget extends a5.c_2 {
    public final ActivityTeamSupervisionBinding binding;

    public BitmapTarget(ActivityTeamSupervisionBinding binding) {
        this.binding = binding;
    }

    @Override
    public void h(Object resource) {
        // The resource is cast directly, so anything other than a Bitmap throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        binding.imageView.setImageBitmap(bitmap);
    }

    /**
     * Receives a drawable but leaves the image view unchanged.
     */
    @Override
    public final void f(Drawable drawable) {
    }
}
