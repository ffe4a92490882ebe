/*
 * Adapts a Function1 into a LiveData Observer: each onChanged passes the value to the wrapped
 * function and drops its result. The kind number only chooses among switch branches that all act
 * alike, so behaviour, equality and hashing depend on the delegate alone. Implementing
 * FunctionBase with arity 1 lets the wrapper also describe itself as a one-argument function.
 */
package app.mvvm;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public final class ForwardingObserver implements Observer, FunctionBase {
    /**
     * Any int is accepted. Values outside 1 to 17 take the constructor's default branch, and
     * values outside 0 to 16 take the default in the other methods, with the same effect either
     * way.
     */
    public final int kind;
    /**
     * Stored without a null check; a null delegate makes onChanged and hashCode throw
     * NullPointerException.
     */
    public final Function1 delegate;

    public ForwardingObserver(int kind, Function1 function) {
        this.kind = kind;
        // Every branch, including the default reached by 0 and negative kinds, stores the function
        // unchanged.
        switch (kind) {
            case 1:
                this.delegate = function;
                return;
            case 2:
                this.delegate = function;
                return;
            case 3:
                this.delegate = function;
                return;
            case 4:
                this.delegate = function;
                return;
            case 5:
                this.delegate = function;
                return;
            case 6:
                this.delegate = function;
                return;
            case 7:
                this.delegate = function;
                return;
            case 8:
                this.delegate = function;
                return;
            case 9:
                this.delegate = function;
                return;
            case 10:
                this.delegate = function;
                return;
            case 11:
                this.delegate = function;
                return;
            case 12:
                this.delegate = function;
                return;
            case 13:
                this.delegate = function;
                return;
            case 14:
                this.delegate = function;
                return;
            case 15:
                this.delegate = function;
                return;
            case 16:
                this.delegate = function;
                return;
            case 17:
                this.delegate = function;
                return;
            default:
                this.delegate = function;
                return;
        }
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return 1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The value is forwarded as is, including null, and whatever the delegate returns is
        // discarded. In LogoutConfirmListener, kind 7 takes its branch here and invokes the
        // wrapped ActionDispatcher with the logout result.
        switch (this.kind) {
            case 0:
                delegate.invoke(value);
                return;
            case 1:
                delegate.invoke(value);
                return;
            case 2:
                delegate.invoke(value);
                return;
            case 3:
                delegate.invoke(value);
                return;
            case 4:
                delegate.invoke(value);
                return;
            case 5:
                delegate.invoke(value);
                return;
            case 6:
                delegate.invoke(value);
                return;
            case 7:
                delegate.invoke(value);
                return;
            case 8:
                delegate.invoke(value);
                return;
            case 9:
                delegate.invoke(value);
                return;
            case 10:
                delegate.invoke(value);
                return;
            case 11:
                delegate.invoke(value);
                return;
            case 12:
                delegate.invoke(value);
                return;
            case 13:
                delegate.invoke(value);
                return;
            case 14:
                delegate.invoke(value);
                return;
            case 15:
                delegate.invoke(value);
                return;
            case 16:
                delegate.invoke(value);
                return;
            default:
                delegate.invoke(value);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the delegate and never on kind, so two instances wrapping the
        // same function are equal even with different kinds. LiveData finds registered observers
        // by equality. Observing again with a wrapper around an already registered function is
        // therefore ignored for the same owner and rejected for a different owner. Anything that
        // is not a ForwardingObserver compares unequal.
        switch (kind) {
            // Every ForwardingObserver is an Observer, so the outcome turns on the
            // ForwardingObserver test; null and other observer types give false.
            // Intrinsics.areEqual checks for null and then compares the delegates with equals.
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 5:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 6:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 7:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 8:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 9:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 10:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 11:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 12:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 13:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 14:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 15:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            case 16:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
            default:
                if (!(obj instanceof Observer) || !(obj instanceof ForwardingObserver)) {
                    return false;
                }
                return Intrinsics.areEqual(delegate, ((ForwardingObserver) obj).delegate);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only the delegate, so any two instances that equals calls equal share a hash
        // code, as hash-based collections require.
        switch (kind) {
            case 0:
                return delegate.hashCode();
            case 1:
                return delegate.hashCode();
            case 2:
                return delegate.hashCode();
            case 3:
                return delegate.hashCode();
            case 4:
                return delegate.hashCode();
            case 5:
                return delegate.hashCode();
            case 6:
                return delegate.hashCode();
            case 7:
                return delegate.hashCode();
            case 8:
                return delegate.hashCode();
            case 9:
                return delegate.hashCode();
            case 10:
                return delegate.hashCode();
            case 11:
                return delegate.hashCode();
            case 12:
                return delegate.hashCode();
            case 13:
                return delegate.hashCode();
            case 14:
                return delegate.hashCode();
            case 15:
                return delegate.hashCode();
            case 16:
                return delegate.hashCode();
            default:
                return delegate.hashCode();
        }
    }
}
