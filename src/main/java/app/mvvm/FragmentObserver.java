package app.mvvm;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.quaralin.supervision.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds match the registrations in BaseFragment: 0 shows loading, 1 dismisses it, 2 shows an error
 * toast, and any other kind opens the token-expired dialog.
 */
public final class FragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentObserver(BaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    /**
     * Loading and the dialog appear only when the host is a BaseActivity, and otherwise nothing
     * happens. Kind 0 throws if the fragment was never attached.
     */
    public final void dispatch(String str) {
        switch (kind) {
            case 0:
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
                Intrinsics.checkNotNullParameter(str, "it");
                this.fragment.showError(str);
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "it");
                Object activity = this.fragment.getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showTokenExpiredDialog(str);
                    break;
                }
        }
        return;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0 -> this.dispatch((String) obj);
            // The value is never read here, so null is accepted.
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
            case 2 -> this.dispatch((String) obj);
            default -> this.dispatch((String) obj);
        }
    }
}
