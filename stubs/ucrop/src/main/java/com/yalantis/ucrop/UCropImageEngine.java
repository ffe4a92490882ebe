package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for uCrop's UCropImageEngine: how the crop screens load the image to crop. */
public interface UCropImageEngine {

    /** Loads url as a Bitmap of at most maxWidth x maxHeight and answers with it, or with null. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
