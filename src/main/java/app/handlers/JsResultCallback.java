/*
 * Logs the value returned by a JavaScript evaluation. Every kind logs in the same way, and the
 * kind only tells apart its creators: UploadFileCallback uses 1 for a plain upload and 2 for a
 * detail upload.
 */
package app.handlers;

import android.webkit.ValueCallback;

import download.Logger;

public final class JsResultCallback implements ValueCallback<String> {
    public final int kind;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(String value) {
        final String result = value;

        switch (kind) {
            case 0: {
                int mode = HomeFragment.DEFAULT_MODE;
                Logger.log(result);
                break;
            }
            case 1: {
                Logger.log(result);
                break;
            }
            default: {
                Logger.log(result);
                break;
            }
        }
    }
}
