/*
 * Turns a numeric kind into one of the host activity's UI reactions, so one class can serve
 * several event streams. In invoke, 0 shows loading, 1 dismisses it, 2 shows the message as an
 * error, and any other value shows the token-expired dialog; every kind except 1 goes through
 * dispatch.
 */
package app.mvvm;

import com.quaralin.supervision.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivityCallback extends Lambda implements Function1 {
    public final int kind;
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity activity, int kind) {
        // super(1) declares an arity of one, matching Function1.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 1 would land in the default branch here, but invoke handles kind 1 itself and never
     * calls dispatch for it.
     */
    public final void dispatch(String message) {
        switch (this.kind) {

            case 0 -> this.activity.showLoading();
            default -> {
                // The non-null check runs only in these branches, so kind 0 accepts a null message
                // while the others throw on it.
                Intrinsics.checkNotNullParameter(message, "it");
                this.activity.showTokenExpiredDialog(message);
            }
            case 2 -> {
                Intrinsics.checkNotNullParameter(message, "it");
                this.activity.showError(message);
            }
        }
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {

            case 0 -> {
                this.dispatch((String) value);
                return Unit.INSTANCE;
            }
            case 1 -> {
                this.activity.dismissLoading();
            }
            default -> {
                this.dispatch((String) value);
                return Unit.INSTANCE;
            }
            case 2 -> {
                this.dispatch((String) value);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
