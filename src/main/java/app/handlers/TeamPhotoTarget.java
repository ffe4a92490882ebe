/*
 * Glide target that puts the loaded bitmap into the team supervision screen's image view. Clearing
 * does nothing, so the last bitmap stays shown.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.binding.ActivityTeamSupervisionBinding;

public final class TeamPhotoTarget extends CustomTarget<Bitmap> {
    public final ActivityTeamSupervisionBinding binding;

    public TeamPhotoTarget(ActivityTeamSupervisionBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        binding.imageView.setImageBitmap(resource);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
