package app.handlers;

import android.content.Intent;

import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with a group id, a state, a group name and a group member. The numbers may be any boxed
 * Number, and a null name or member throws.
 */
public final class GroupSelectedFunction extends Lambda implements Function4 {
    public final TaskListFragment host;

    public GroupSelectedFunction(TaskListFragment host) {
        super(4);
        this.host = host;
    }



    @Override
    public final Object invoke(Object object0, Object object1, Object object2, Object object3) {
        int group = ((Number) object0).intValue();
        int task = ((Number) object1).intValue();
        String string0 = (String) object2;
        String string1 = (String) object3;
        Intrinsics.checkNotNullParameter(string0, "groupName");
        Intrinsics.checkNotNullParameter(string1, "groupMember");

        TaskListFragment taskListFragment = host;
        // The second argument is passed under the "state" key, and the two strings under their
        // parameter names.
        taskListFragment.launcher.launch(new Intent(taskListFragment.getActivity(), SelectSupervisionObjectActivity.class)
                .putExtra("groupId", group)
                .putExtra("state", task)
                .putExtra("groupName", string0)
                .putExtra("groupMember", string1));

        return Unit.INSTANCE;
    }
}
