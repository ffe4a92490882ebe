/*
 * One class that plays many unrelated callback roles, chosen by the int kind and an untyped target
 * object that each method casts to the type it needs. The caller must therefore pair a constructor
 * or kind with methods that match the target's type. The config methods forward to getDelegate(),
 * which exposes the target only for kind 15. The future callbacks handle capture-session open
 * failures for kinds 6 and 7 and release other sessions. Other methods route menu selection,
 * submenu and mode events, delayed popup dispatch, window insets, received content and small
 * collection operations.
 */
package app.ui;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l1_2;
import androidx.appcompat.widget.t2_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import camera.CallbackForwarder;
import camera.CallbackHolder;
import camera.CaptureSession;
import camera.Session;
import camera.SessionOpener;
import camera.States;
import camera.UserRepository;

import compat.DeviceWorkaround;
import compat.SessionWorkaround;
import compat.ValueWorkaround;
import compat.Workarounds;

import concurrent.Completer;
import concurrent.Resolver;

import config.ConfigSource;
import config.Defaults;
import config.DelegatingConfig;
import config.Option;
import config.Priority;
import config.SharedState;
import config.delegate;

import content.ContentHolder;

import data.Container;

import futures.FutureChain;
import futures.ListFuture;
import futures.ResultCallback;

import input.InputContent;

import layout.ChildLayoutParams;

import logging.Logger;

import model.Source;

import platform.Variant;

import registry.WorkaroundSet;

import support.Failures;

import util.ObjectUtils;

import viewcompat.ContentBuilder;
import viewcompat.ContentPayload;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;
import viewcompat.ViewSupport;
import viewcompat.WindowFit;

/**
 * A method only works when target holds the type it casts to; any other type throws
 * ClassCastException at the cast.
 */
public class TaggedDelegate implements ConfigSource, DelegatingConfig, InsetsListener,
        l1_2, Resolver, ResultCallback, MenuCallback, SubMenuCallback, androidx.appcompat.widget.r_2 {

    // Selects which of the behaviours below this instance provides.
    public int kind;
    /**
     * Fixed at construction and never reassigned; its runtime type depends on which constructor
     * and kind were used.
     */
    public final Object target;

    /**
     * Nothing checks that the given kind and the target's type agree.
     */
    public TaggedDelegate(int i, Object obj) {
        this.kind=i;
        this.target=obj;
    }


    @Override
    public final boolean onMenuItemSelected(DeviceRepository device, MenuItem item) {
        // This takes two hops: the ActionMenuView's listener is cast to another TaggedDelegate
        // wrapping a Toolbar, whose listener then gets the item with feature id 0. The result is
        // false when any link is null or declines.
        androidx.appcompat.widget.r_2 clickListener = ((ActionMenuView) this.target).l0;
        boolean handled = false;
        if (clickListener != null) {
            t2_2 toolbarListener = ((Toolbar) ((TaggedDelegate) clickListener).target).r0;
            if (toolbarListener != null && ((androidx.appcompat.app.g0_2) toolbarListener).I.c.onMenuItemSelected(0, item)) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean dispatchEvent(Option option) {
        // Every kind takes the default branch, so this always forwards to getDelegate().
        switch (this.kind) {
            default:
                return getDelegate().dispatchEvent(option);
        }
    }

    @Override
    public final delegate getDelegate() {
        // Only kind 15 uses the target as the delegate; any other kind gets Defaults.EMPTY, and
        // forwarded config calls then see that empty default.
        switch (this.kind) {
            case 15:
                return (delegate) this.target;
            default:
                return Defaults.EMPTY;
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 6:
                // Holding the session's lock keeps the opener stop, the state read and the reset
                // together against other code that takes the same lock.
                synchronized (((CaptureSession) this.target).lock) {
                    ((SessionOpener) ((CaptureSession) this.target).openerRef.value).stop();
                    int i = States.ordinal(((CaptureSession) this.target).state);
                    // For example, ordinal 5 with an IOException logs and resets; ordinal 5 with a
                    // CancellationException, or ordinal 4 with any error, only stops the opener.
                    if ((i == 3 || i == 5 || i == 6) && !(throwable instanceof CancellationException)) {
                        Logger.warn("CaptureSession", "Opening session with fail ".concat(States.name(((CaptureSession) this.target).state)), throwable);
                        ((CaptureSession) this.target).reset();
                    }
                }
                break;
            case 7:
                Logger.error("ProcessingCaptureSession", "open session failed ", throwable);
                Failures.fail(this.target);
                throw null;
            default:
                // Any other kind treats the target as a Session and releases it before notifying
                // its owner, so the owner receives an already-released session.
                Session session = (Session) this.target;
                session.release();
                session.owner.onSessionFailed(session);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Success needs no action for any kind.
        switch (this.kind) {
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpdate(UserRepository userRepository) {
        switch (this.kind) {
            default:
                // Forwards to getDelegate(), so for every kind except 15 the update goes to the
                // empty default.
                getDelegate().onUpdate(userRepository);
                return;
        }
    }

    public final void clearAll() {
        switch (this.kind) {
            // Kind 21 holds an ArrayList; any other kind is cast to SparseArray, which is what the
            // one-int constructor builds under kind 22.
            case 21:
                ((ArrayList) this.target).clear();
                return;
            default:
                ((SparseArray) this.target).clear();
                return;
        }
    }

    public final Container getHolder() {
        // Matches the Container that the two-int constructor builds for kind 23.
        return (Container) this.target;
    }

    /**
     * The target is a map of object to a map of key to float array, and the result is the first
     * element. For example, {v: {"alpha": [0.5, 1.0]}} gives 0.5 for (v, "alpha"). A missing
     * object or key, a null map or array, or an empty array gives NaN.
     */
    public final float getPropertyValue(Object object, String key) {
        HashMap outer = (HashMap) this.target;
        if (!outer.containsKey(object)) {
            return Float.NaN;
        }
        HashMap inner = (HashMap) outer.get(object);
        if (inner != null) {
            if (inner.containsKey(key)) {
                float[] values = (float[]) inner.get(key);
                if (values != null) {
                    if (values.length > 0) {
                        return values[0];
                    }
                }
                return Float.NaN;
            }
        }
        return Float.NaN;
    }

    public final boolean performReceiveContent(ContentHolder holder, int flags, Bundle extras) {
        if (Build.VERSION.SDK_INT >= 25) {
            // Bit 0 of flags asks for read permission on API 25 and up. If that request fails, the
            // content is rejected and nothing is dispatched.
            if ((flags & 1) != 0) {
                try {
                    ((InputContent) holder.impl).requestPermission();
                } catch (Exception e) {
                    Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) ((InputContent) holder.impl).unwrap();
                if (extras == null) {
                    extras = new Bundle();
                } else {
                    // The extras are copied, so the caller's Bundle never gains the
                    // INPUT_CONTENT_INFO entry.
                    extras = new Bundle(extras);
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            }
        }
        InputContent content = (InputContent) holder.impl;
        // The content is rewrapped as a one-item ClipData built from its description and content
        // URI, with source 2, the link URI and the extras added.
        ClipData data = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentHolder builderHolder = new ContentHolder(data, 2);
        Uri linkUri = content.getLinkUri();
        ContentBuilder builder = (ContentBuilder) builderHolder.impl;
        builder.setLinkUri(linkUri);
        builder.setExtras(extras);
        ContentPayload payload = builder.build();
        // Returns true only when dispatching yields null, meaning no payload came back unhandled.
        return ViewSupport.dispatchContent((View) this.target, payload) == null;
    }

    public final void reorderTransitions(Session session, ArrayList sessions, ArrayList otherSessions, CallbackHolder holder) {
        Object obj = this.target;
        // A null target means the SessionWorkaround is absent; then only the forward below runs.
        if (((SessionWorkaround) obj) != null) {
            // LinkedHashSet keeps list order and drops repeats. For sessions [A, B, A, S, C], A
            // and B each get onSessionFinished once, and C is untouched.
            LinkedHashSet earlier = new LinkedHashSet();
            Iterator sessionIterator = sessions.iterator();
            while (sessionIterator.hasNext()) {
                Session other = (Session) sessionIterator.next();
                if (other == session) {
                    // If session is not in the list, every session in it is collected.
                    break;
                }
                earlier.add(other);
            }
            Iterator earlierIterator = earlier.iterator();
            while (earlierIterator.hasNext()) {
                Session other = (Session) earlierIterator.next();
                other.onSessionFinished(other);
            }
        }
        // The forward sits between the two passes, so earlier sessions are finished before it and
        // earlier other sessions are closed after it.
        CallbackForwarder.forward(holder.callback, session);
        if (((SessionWorkaround) obj) != null) {
            LinkedHashSet earlierOthers = new LinkedHashSet();
            Iterator otherIterator = otherSessions.iterator();
            while (otherIterator.hasNext()) {
                Session other = (Session) otherIterator.next();
                if (other == session) {
                    break;
                }
                earlierOthers.add(other);
            }
            Iterator earlierOthersIterator = earlierOthers.iterator();
            while (earlierOthersIterator.hasNext()) {
                Session other = (Session) earlierOthersIterator.next();
                other.onSessionClosed(other);
            }
        }
    }

    public final Object removeLast() {
        ArrayList list = (ArrayList) this.target;
        // An empty list asks for index -1 and throws IndexOutOfBoundsException.
        return list.remove(list.size() - 1);
    }

    @Override
    public final void onMenuModeChange(DeviceRepository device, boolean flag) {
        // A submenu first closes its root menu with false, then the event reaches the target's
        // callback, if one is set.
        if (device instanceof SubMenuBuilder) {
            device.getRoot().close(false);
        }
        MenuCallback menuCallback = ((androidx.appcompat.widget.n_2) this.target).M;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(device, flag);
        }
    }

    @Override
    public final Object resolveValue(Option option, Object obj) {
        switch (this.kind) {
            default:
                // Forwards the value lookup to getDelegate(), like the other config methods.
                return getDelegate().resolveValue(option, obj);
        }
    }

    @Override
    public final void notifySubMenuClosed(DeviceRepository device) {
        // This is a pure relay; with no callback set on the ActionMenuView, the event is dropped.
        SubMenuCallback subMenuCallback = ((ActionMenuView) this.target).g0;
        if (subMenuCallback != null) {
            subMenuCallback.notifySubMenuClosed(device);
        }
    }

    @Override
    public final InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Equal insets skip all work, including requestLayout(), so repeated identical dispatches
        // cost only the comparison.
        if (!ObjectUtils.areEqual(coordinatorLayout.V, insets)) {
            coordinatorLayout.V = insets;
            boolean hasTopInset = insets.getInsetTop() > 0;
            coordinatorLayout.W = hasTopInset;
            boolean willNotDraw;
            // The layout draws when it has a top inset or a background. For example, a top inset
            // of 24 means it draws, while a top inset of 0 with no background sets willNotDraw to
            // true.
            if (hasTopInset) {
                willNotDraw = false;
            } else {
                willNotDraw = coordinatorLayout.getBackground() == null;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap cache = ViewSupport.cache;
                    // Only children for which WindowFit.applies is true have their behavior
                    // consulted.
                    boolean fits = WindowFit.applies(childAt);
                    if (fits) {
                        ChildLayoutParams params = (ChildLayoutParams) childAt.getLayoutParams();
                        // Each behavior is given the insets left by the one before, until they are consumed.
                        if (params.behavior != null) {
                            insets = params.behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets);
                            if (insets.impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            // Runs after any change of insets, whether or not a behavior consumed them.
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the behaviors left them.
        return insets;
    }

    @Override
    public final void g(DeviceRepository device, DelayCallback callback) {
        MenuEntry menuEntry;
        MenuPopup popup = (MenuPopup) this.target;
        // A null token removes every pending callback and message on the handler, including those
        // posted for other menus.
        popup.handler.removeCallbacksAndMessages(null);
        int size = popup.entries.size();
        int i = -1;
        int index = 0;
        while (true) {
            if (index < size) {
                if (device == ((MenuEntry) popup.entries.get(index)).menu) {
                    i = index;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        // A menu that is not in the list schedules nothing.
        if (i == -1) {
            return;
        }
        // For three entries, a device at index 1 passes entry 2, and a device at index 2 passes
        // null.
        int next = i + 1;
        if (next < popup.entries.size()) {
            menuEntry = (MenuEntry) popup.entries.get(next);
        } else {
            menuEntry = null;
        }
        DelayedDispatch delayedDispatch = new DelayedDispatch(this, menuEntry, callback, device, 0);
        // The device is the token, so z() can cancel just this runnable. It runs 200 ms later on
        // the uptime clock, so time spent in deep sleep does not count.
        popup.handler.postAtTime(delayedDispatch, device, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final Set getKeys() {
        switch (this.kind) {
            default:
                // The key set comes from getDelegate(), which is Defaults.EMPTY for any kind but
                // 15.
                return getDelegate().getKeys();
        }
    }

    @Override
    public final boolean onSubMenuSelected(DeviceRepository device) {
        Object obj = this.target;
        // Selecting the menu held in the target's K field is refused without recording anything.
        // Otherwise, the submenu item's id is stored before the callback decides.
        if (device == ((androidx.appcompat.widget.n_2) obj).K) {
            return false;
        }
        ((androidx.appcompat.widget.n_2) obj).g0 = ((SubMenuBuilder) device).item.id;
        MenuCallback menuCallback = ((androidx.appcompat.widget.n_2) obj).M;
        if (menuCallback != null) {
            return menuCallback.onSubMenuSelected(device);
        }
        return false;
    }

    @Override
    public final Object lookup(Option option) {
        switch (this.kind) {
            default:
                // Like the other config accessors, this forwards to getDelegate().
                return getDelegate().lookup(option);
        }
    }

    @Override
    public final Priority getStrategy(Option option) {
        switch (this.kind) {
            default:
                // Which Priority applies comes from getDelegate().
                return getDelegate().getStrategy(option);
        }
    }

    @Override
    public final String setFutureResult(Completer completer) {
        int i = this.kind;
        // The check receives true only while no completer is stored, so a second call reaches it
        // with false.
        boolean unset = true;
        Object obj = this.target;
        switch (i) {
            case 18:
                FutureChain chain = (FutureChain) obj;
                if (chain.completer != null) {
                    unset = false;
                }
                com.bumptech.glide.d_2.v("The result can only set once!", unset);
                chain.completer = completer;
                // Kind 18 labels the chain itself; the ListFuture branch below labels this
                // delegate.
                return "FutureChain[" + chain + "]";
            default:
                ListFuture listFuture = (ListFuture) obj;
                if (listFuture.completer != null) {
                    unset = false;
                }
                com.bumptech.glide.d_2.v("The result can only set once!", unset);
                listFuture.completer = completer;
                return "ListFuture[" + this + "]";
        }
    }

    @Override
    public final Object applyWith(Option option, Priority priority) {
        switch (this.kind) {
            default:
                // Forwards to getDelegate() with the Priority.
                return getDelegate().applyWith(option, priority);
        }
    }

    @Override
    public final Set getAllowedKeys(Option option) {
        switch (this.kind) {
            default:
                // The allowed keys come from getDelegate().
                return getDelegate().getAllowedKeys(option);
        }
    }

    /**
     * Cancels only the runnables that g() posted with this menu as token, whereas g() clears
     * everything.
     */
    @Override
    public final void z(DeviceRepository device, MenuItem item) {
        ((MenuPopup) this.target).handler.removeCallbacksAndMessages(device);
    }

    /**
     * Kind 29 holds the given Source.
     */
    public TaggedDelegate(Source expecting) {
        this.kind=29;
        this.target=expecting;
    }

    public TaggedDelegate() {
        // Defaults to a SparseArray with an initial capacity of 10.
        this(10);
    }

    public TaggedDelegate(int i) {
        // Kind 22 wraps a new SparseArray sized i, which clearAll() later empties through its
        // default branch.
        this(22, new SparseArray(i));
    }

    public TaggedDelegate(int i, int type) {
        this.kind=i;
        // The kind alone picks what is built: 17 is SharedState, 21 is ArrayList, 23 is Container,
        // 25 is Variant, 26 is HashMap, and any other kind is the global DeviceWorkaround.
        switch (i) {
            case 17:
                this.target = new SharedState(new Object());
                break;
            case 21:
                this.target = new ArrayList();
                break;
            case 23:
                this.target = new Container();
                break;
            case 25:
                // API 28 and up gets Variant(0), and older releases get Variant(1).
                if (Build.VERSION.SDK_INT >= 28) {
                    this.target = new Variant(0);
                } else {
                    this.target = new Variant(1);
                }
                break;
            case 26:
                this.target = new HashMap();
                break;
            default:
                this.target = (DeviceWorkaround) Workarounds.get(DeviceWorkaround.class);
                break;
        }
    }

    /**
     * Kind 12 stores the SessionWorkaround that reorderTransitions() tests for null.
     */
    public TaggedDelegate(int i, WorkaroundSet workarounds) {
        this.kind=i;
        switch (i) {
            case 12:
                this.target = (SessionWorkaround) workarounds.get(SessionWorkaround.class);
                break;
            default:
                ValueWorkaround valueWorkaround = (ValueWorkaround) workarounds.get(ValueWorkaround.class);
                // An absent ValueWorkaround leaves the target null instead of failing.
                if (valueWorkaround == null) {
                    this.target = null;
                } else {
                    this.target = valueWorkaround.value;
                }
                break;
        }
    }

}
