package compress;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/** The picker's compression: shrinks picked and captured images with Luban before they are returned. */
public final class ImageCompressEngine implements CompressFileEngine {
    public final int kind;

    public ImageCompressEngine(int kind) {
        this.kind = kind;
    }

    /**
     * Images under 100 KB and GIFs are passed through. Each source is answered through call, with
     * the compressed file's path, or null when compressing failed (the picker then keeps the
     * original).
     */
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener(filePath -> {
                    int dot = filePath.lastIndexOf('.');
                    String postfix = dot != -1 ? filePath.substring(dot) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                })
                .filter(path -> (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path))
                        || !PictureMimeType.isUrlHasGif(path))
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
