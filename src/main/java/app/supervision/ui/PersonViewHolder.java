/*
 * Exposes a CameraAlbumDialogBinding's views under row names: cancelText as the name,
 * openAlbumText as the state and takePhotosText as the icon. The icon is cast, so that view must
 * be an ImageView or construction throws.
 */
package app.supervision.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CameraAlbumDialogBinding;

public final class PersonViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView stateText;
    public final ImageView iconView;
    public PersonViewHolder(CameraAlbumDialogBinding binding) {
        super(binding.rootView);
        nameText = binding.cancelText;
        stateText = binding.openAlbumText;
        iconView = (ImageView) binding.takePhotosText;
    }
}
