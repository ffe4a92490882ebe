/*
 * Lets the back key step back through a web view's history. When the page can go back, the
 * key-down press is consumed and the web view goes back; otherwise the listener returns false, so
 * the key continues to normal handling. kind picks whether the owner is a ConfirmActivity or a
 * HomeFragment, and both paths follow the same rule.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.quaralin.supervision.ui.ConfirmActivity;

import app.binding.WebContentBinding;
import kotlin.jvm.internal.Intrinsics;
import base.Binding;

/**
 * Key listener for a web view. kind 0 expects a WebContentBinding with a ConfirmActivity; any
 * other kind expects a WebContentBinding with a HomeFragment.
 */
public final class KeyBackListener implements View.OnKeyListener {
    public final int kind;
    public final Binding target;
    /**
     * Cast to ConfirmActivity for kind 0 and to HomeFragment otherwise, so a mismatched owner
     * throws on the first key event.
     */
    public final Object owner;

    public KeyBackListener(int kind, Binding target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    // A back key press navigates back in the web view while it has history
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                WebContentBinding webBinding = (WebContentBinding) target;
                ConfirmActivity activity = (ConfirmActivity) owner;
                int unused = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(webBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any one of three conditions leaves the event unconsumed: it is not a key-down,
                // it is not the back key, or there is no page to go back to. The key-up of a
                // handled back press also lands here and returns false.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !webBinding.webView.canGoBack()) {
                    activity.getOnBackPressedDispatcher();
                    return false;
                }
                webBinding.webView.goBack();
                return true;
            default:
                WebContentBinding fragmentWebBinding = (WebContentBinding) target;
                HomeFragment fragment = (HomeFragment) owner;
                int unused2 = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragmentWebBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !fragmentWebBinding.webView.canGoBack()) {
                    // getActivity() can be null when the fragment is not attached, hence the
                    // check.
                    ComponentActivity hostActivity = fragment.getActivity();
                    if(hostActivity != null) {
                        hostActivity.getOnBackPressedDispatcher();
                    }

                    return false;
                }
                fragmentWebBinding.webView.goBack();
                return true;
        }

    }
}
