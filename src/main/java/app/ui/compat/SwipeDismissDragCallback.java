/*
 * Drives a horizontal swipe-to-dismiss drag. On capture it records the pointer and the view's
 * starting left edge. While the view moves, it clamps the motion to the allowed direction and
 * fades the view. On release it chooses whether to slide the view one width away or back to the
 * start. The fields of the given SwipeDismissBehavior steer each step: c sets the direction, e and
 * f the fade range, and d the distance threshold. a.q gates the posting of a SettleRunnable.
 */
package app.ui.compat;

import android.view.View;
import android.view.ViewParent;

import com.bumptech.glide.e_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import swipe.SettleRunnable;

import coreview.ViewCompat;
import coreview.ViewLayout;
import coreview.ViewPoster;

public final class SwipeDismissDragCallback extends e_2 {
    /**
     * -1 means no pointer is captured. K sets it and N resets it, and X accepts only a fresh
     * pointer or the one already held.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * Left edge at capture time. Every clamp, fade and threshold in this class is measured from
     * it.
     */
    public int startLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        this.swipeBehavior = swipeDismissBehavior;
    }

    @Override
    public final int B(View view) {
        return view.getWidth();
    }

    @Override
    public final void K(View view, int i) {
        this.activePointerId = i;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops ancestors from intercepting the touch stream while this view is being dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void L(int state) {
        this.swipeBehavior.getClass();
    }

    @Override
    public final void M(View view, int left, int dy) {
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // Only rightward travel fades the view: alpha is 1 up to startLeft + width*e and 0 from
        // startLeft + width*f. For example, with width 200, e 0.1, f 0.6, startLeft 0 and left 70,
        // alpha = 1 - (70-20)/(120-20) = 0.5.
        float alphaStart = view.getWidth() * swipeDismissBehavior.e;
        float alphaEnd = view.getWidth() * swipeDismissBehavior.f;
        float start = this.startLeft;
        float position = left;
        if (position <= start + alphaStart) {
            view.setAlpha(1.0f);
        } else if (position >= start + alphaEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((position - (start + alphaStart)) / ((alphaEnd + start) - (start + alphaStart)))), 1.0f));
        }
    }

    @Override
    public final void N(View view, float xvel, float yvel) {
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean dismiss = true;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        boolean shouldDismiss;
        // A fling decides by its direction; otherwise the dragged distance decides.
        if (xvel != 0.0f) {
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            boolean isRtl = ViewLayout.getLayoutDirection(view) == 1;
            int swipeDirection = swipeDismissBehavior.c;
            // With c = 2 any fling dismisses. With 0 or 1, the fling must point toward the end or
            // start side, mirrored in RTL. Any other value never dismisses on a fling.
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
                shouldDismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
            } else if (swipeDirection == 1) {
                shouldDismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
            } else {
                shouldDismiss = false;
            }
        } else {
            // For example, width 300 and d 0.5 give a threshold of 150, so a drag of -160
            // dismisses and a drag of 100 snaps back.
            int distance = view.getLeft() - this.startLeft;
            int threshold = Math.round(view.getWidth() * swipeDismissBehavior.d);
            shouldDismiss = Math.abs(distance) >= threshold;
        }
        int targetLeft;
        if (shouldDismiss) {
            // The view slides a full width past startLeft on the side it already moved to. At
            // exactly startLeft it goes right.
            targetLeft = view.getLeft() < this.startLeft ? this.startLeft - width : this.startLeft + width;
        } else {
            targetLeft = this.startLeft;
            dismiss = false;
        }
        // SettleRunnable is posted only when q returns true. The dismiss flag it receives is false
        // when the view is heading back to startLeft.
        if (swipeDismissBehavior.a.q(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            ViewPoster.postOnAnimation(view, settleRunnable);
        }
    }

    @Override
    public final boolean X(View view, int pointerId) {
        int i = this.activePointerId;
        if (i == -1 || i == pointerId) {
            return this.swipeBehavior.s(view);
        }
        return false;
    }

    @Override
    public final int i(View view, int left) {
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        boolean isRtl = ViewLayout.getLayoutDirection(view) == 1;
        // Limits left to a one-width range. c 0 allows startLeft..startLeft + width in LTR and the
        // mirrored range in RTL, and c 1 the reverse. Any other value allows startLeft -
        // width..startLeft + width.
        int swipeDirection = this.swipeBehavior.c;
        int minLeft = this.startLeft;
        int maxLeft = this.startLeft + view.getWidth();
        if (swipeDirection != 0) {
            if (swipeDirection != 1) {
                minLeft = this.startLeft - view.getWidth();
            } else if (!isRtl) {
                minLeft = this.startLeft - view.getWidth();
                maxLeft = this.startLeft;
            }
        } else if (isRtl) {
            minLeft = this.startLeft - view.getWidth();
            maxLeft = this.startLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int j(View view, int top) {
        return view.getTop();
    }
}
