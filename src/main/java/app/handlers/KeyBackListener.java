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
                WebContentBinding this_apply = (WebContentBinding) target;
                ConfirmActivity this$0 = (ConfirmActivity) owner;
                int unused = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only a back key-down with web history is consumed. Key-up events, other keys,
                // and back with no history return false, so normal key handling continues.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !this_apply.webView.canGoBack()) {
                    this$0.getOnBackPressedDispatcher();
                    return false;
                }
                this_apply.webView.goBack();
                return true;
            default:
                WebContentBinding this_apply2 = (WebContentBinding) target;
                HomeFragment this$02 = (HomeFragment) owner;
                int unused2 = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this_apply2, "$this_apply");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !this_apply2.webView.canGoBack()) {
                    // getActivity returns null once the fragment is detached, and the null check
                    // keeps this path from throwing.
                    ComponentActivity supportActivity = this$02.getActivity();
                    if(supportActivity != null) {
                        supportActivity.getOnBackPressedDispatcher();
                    }

                    return false;
                }
                this_apply2.webView.goBack();
                return true;
        }

    }
}
