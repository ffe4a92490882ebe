/*
 * Routes a view click to one of several screen actions, chosen by the mode fixed at construction.
 * The target is stored untyped and cast only inside onClick, so the caller must pair each mode
 * with the matching type: a HomeFragment for 0, a TaskListFragment for 1, a
 * RectificationConfirmationActivity for 2 and a Function1 for 3.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quaralin.supervision.ui.RectificationConfirmationActivity;
import kotlin.jvm.functions.Function1;

public final class ClickRouter implements View.OnClickListener {
    public final int mode;                                 // 0,1,2,3,4
    /**
     * Cast only when a click arrives, so a target of the wrong type surfaces as a
     * ClassCastException at click time, not in the constructor.
     */
    public final Object target;

    public ClickRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The switch has no default, so a mode outside 0 to 3 matches no case and the click does
        // nothing.
        switch (mode) {
            case 0: {
                // HomeFragment -> loadUrl()
                HomeFragment homeFragment = (HomeFragment) target;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.loadUrl();
                break;
            }
            case 1: {
                // TaskListFragment -> reloadTasks()
                TaskListFragment taskListFragment = (TaskListFragment) target;
                int defaultPage = TaskListFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(taskListFragment, "this$0");
                taskListFragment.reloadTasks();
                break;
            }
            case 2: {
                // RectificationConfirmationActivity -> finish()
                RectificationConfirmationActivity activity = (RectificationConfirmationActivity) target;
                int defaultFlag = RectificationConfirmationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 3: {
                // forwards the clicked view to the wrapped function
                Function1 function = (Function1) target;
                // Throws if no function was supplied. Otherwise the function receives the clicked
                // view, and its return value is dropped.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(view);
                break;
            }
        }
    }
}
