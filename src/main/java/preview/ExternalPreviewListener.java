package preview;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;

import app.picker.PictureLauncher;

/** Preview events of PictureLauncher.startPreview: keeps the previewed list in step with deletions. */
public final class ExternalPreviewListener implements OnExternalPreviewEventListener {
    public final PictureLauncher launcher;
    public final ArrayList media;
    public final int kind;

    public ExternalPreviewListener(PictureLauncher launcher, ArrayList media, int kind) {
        this.launcher = launcher;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public void onPreviewDelete(int position) {
        if (position >= 0 && position < media.size()) {
            media.remove(position);
        }
    }

    /** false leaves a long press to the picker, which offers to save the image. */
    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}
