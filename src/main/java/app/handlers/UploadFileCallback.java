/*
 * Handles an upload result by reporting the uploaded file to the fragment's web page. It evaluates
 * a JavaScript function with the first media item's file name and the file path from the server.
 * Kind 0 calls uploadSuccess and any other kind calls uploadDetailFileSuccess, and each uses its
 * own JsResultCallback kind to log what the page returns. invoke is the single-argument entry
 * point: it casts its value and forwards it.
 */
package app.handlers;

import com.quaralin.supervision.entity.UploadFileSupervisionBean;
import com.luck.picture.lib.entity.LocalMedia;

import app.binding.WebContentBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.BaseFragment;
import download.Logger;

import java.util.ArrayList;

public final class UploadFileCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final HomeFragment fragment;
    public final ArrayList media;

    public UploadFileCallback(HomeFragment fragment, ArrayList media, int kind) {
        // The arity passed to the superclass is 1, matching the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.media = media;
    }

    public final void handleUploadResult(UploadFileSupervisionBean bean) {
        int kind = this.kind;
        ArrayList media = this.media;
        BaseFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int mode = HomeFragment.DEFAULT_MODE;
                WebContentBinding binding = (WebContentBinding) fragment.getBinding();
                StringBuilder script = new StringBuilder("javascript:uploadSuccess('");
                // Only the first media item is used, so an empty list throws
                // IndexOutOfBoundsException. Both values go through quoteForJs before being placed
                // inside single-quoted string literals. For values that need no quoting, name
                // a.jpg and path /f/1 give javascript:uploadSuccess('a.jpg','/f/1').
                script.append(DispatchedLambda.quoteForJs(((LocalMedia) media.get(0)).getFileName()));
                script.append("','");
                script.append(DispatchedLambda.quoteForJs(bean.getFilePath()));
                script.append("')");
                // The page's return value is only logged, through JsResultCallback kind 1.
                binding.webView.evaluateJavascript(script.toString(), new JsResultCallback(1));
                StringBuilder message = new StringBuilder("loadUrl:");
                // The log line uses the raw values, not the quoted ones.
                message.append(((LocalMedia) media.get(0)).getFileName());
                message.append(", ");
                message.append(bean.getFilePath());
                Logger.log(message.toString());
                return;
            }
            default: {
                int mode = HomeFragment.DEFAULT_MODE;
                WebContentBinding binding = (WebContentBinding) fragment.getBinding();
                // This call has the same shape as the one above, but it calls the detail-file
                // function and logs through kind 2.
                StringBuilder script = new StringBuilder("javascript:uploadDetailFileSuccess('");
                script.append(DispatchedLambda.quoteForJs(((LocalMedia) media.get(0)).getFileName()));
                script.append("','");
                script.append(DispatchedLambda.quoteForJs(bean.getFilePath()));
                script.append("')");
                binding.webView.evaluateJavascript(script.toString(), new JsResultCallback(2));
                StringBuilder message = new StringBuilder("loadUrl:");
                message.append(((LocalMedia) media.get(0)).getFileName());
                message.append(", ");
                message.append(bean.getFilePath());
                Logger.log(message.toString());
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Any value that is not an UploadFileSupervisionBean makes this cast throw. On success the
        // method returns Unit.
        UploadFileSupervisionBean bean = (UploadFileSupervisionBean) value;
        this.handleUploadResult(bean);
        return kotlin.Unit.INSTANCE;
    }
}
