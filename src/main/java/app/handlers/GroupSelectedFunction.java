/*
 * A Kotlin four-argument callback that takes a group's id, state, name and member text. It starts
 * SelectSupervisionObjectActivity through the host fragment's launcher and passes those four
 * values as intent extras.
 */
package app.handlers;

import android.content.Intent;

import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupSelectedFunction extends Lambda implements Function4 {
    public final TaskListFragment host;

    public GroupSelectedFunction(TaskListFragment host) {
        super(4);
        this.host = host;
    }



    @Override
    public final Object invoke(Object groupIdArg, Object stateArg, Object groupNameArg, Object groupMemberArg) {
        // The first two arguments must be Numbers and are unboxed to int; the two strings are
        // checked for null before use.
        int groupId = ((Number) groupIdArg).intValue();
        int state = ((Number) stateArg).intValue();
        String groupName = (String) groupNameArg;
        String groupMember = (String) groupMemberArg;
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(groupMember, "groupMember");

        TaskListFragment taskListFragment = host;
        // The extra keys groupId, state, groupName and groupMember must match the names the
        // started activity reads.
        taskListFragment.launcher.launch(new Intent(taskListFragment.getActivity(), SelectSupervisionObjectActivity.class)
                .putExtra("groupId", groupId)
                .putExtra("state", state)
                .putExtra("groupName", groupName)
                .putExtra("groupMember", groupMember));

        return Unit.INSTANCE;
    }
}
