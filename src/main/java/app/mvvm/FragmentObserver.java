/*
 * Routes a fragment's view model events to UI reactions, chosen by kind as BaseFragment registers
 * them. Kind 0 shows loading and kind 1 dismisses it on the host activity; kind 2 passes the
 * message to the fragment's showError; any other kind shows the token-expired dialog. The loading
 * calls reach the activity through mContext, the dialog through getActivity.
 */
package app.mvvm;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.quaralin.supervision.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void dispatch(String message) {
        switch (kind) {
            case 0:
                // Throws if the fragment was never attached. A context that is not a BaseActivity
                // makes this a no-op.
                Context context = this.fragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showLoading();
                    break;
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(message, "it");
                this.fragment.showError(message);
                return;
            default:
                Intrinsics.checkNotNullParameter(message, "it");
                // getActivity returns null once the fragment is detached; a null or
                // non-BaseActivity host skips the dialog without error.
                Object activity = this.fragment.getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showTokenExpiredDialog(message);
                    break;
                }
        }
        return;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            // Trace: runRequest with showLoading sets null on the loading event, this cast of null
            // succeeds, and dispatch shows loading without reading the message. Kinds 2 and 3
            // would throw on the same null.
            case 0 -> this.dispatch((String) value);
            case 1 -> {
                Context context = this.fragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                    return;
                }
                return;
            }
            case 2 -> this.dispatch((String) value);
            default -> this.dispatch((String) value);
        }
    }
}
