package sandbox;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/** The picker's sandbox copy: turns a picked content:// image into a file in the app's own storage. */
public final class SandboxEngine implements UriToFileTransformEngine {
    public final int kind;

    public SandboxEngine(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
        }
    }
}
