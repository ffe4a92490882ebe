/*
 * Opens the next screen for a chosen supervision object, routed on the selection activity's page
 * type. Page type 75 launches the team supervision screen through the activity's pickerLauncher
 * rather than startActivity. Page type 80 starts rectification confirmation and also forwards the
 * groupMember extra this activity was started with. Page type 100 starts the details screen with
 * reFlag. Any other page type opens nothing, and every call returns Unit.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.quaralin.supervision.ui.RectificationConfirmationActivity;
import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;
import com.quaralin.supervision.ui.SupervisionDetailsActivity;
import com.quaralin.supervision.ui.TeamSupervisionActivity;

import download.Logger;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SupervisionNavigator extends Lambda implements Function3 {
    public final SelectSupervisionObjectActivity activity;

    public SupervisionNavigator(SelectSupervisionObjectActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object taskIdArg, Object supNameArg, Object reFlagArg) {
        // taskId may arrive as any Number and is narrowed to int. supName must be non-null or the
        // call throws, while reFlag may be null.
        int taskId = ((Number) taskIdArg).intValue();
        String supName = (String) supNameArg;
        String reFlag = (String) reFlagArg;
        Intrinsics.checkNotNullParameter(supName, "supName");
        int i = SelectSupervisionObjectActivity.DEFAULT_FLAG;
        int pageType = activity.getPageType();
        // groupName is read from groupNameLazy each time a route needs it, not stored here.
        Lazy groupNameLazy = activity.groupNameLazy;
        if (pageType != 75) {
            if (pageType != 80) {
                if (pageType == 100) {
                    Intent intent = new Intent(activity, SupervisionDetailsActivity.class);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("supName", supName);
                    intent.putExtra("reFlag", reFlag);
                    intent.putExtra("groupName", (String) groupNameLazy.getValue());
                    activity.startActivity(intent);
                }
            } else {
                // groupMember is copied straight from this activity's own intent, so it is null
                // here if the activity was started without it.
                activity.startActivity(new Intent(activity, RectificationConfirmationActivity.class).putExtra("taskId", taskId).putExtra("supName", supName).putExtra("groupName", (String) groupNameLazy.getValue()).putExtra("groupMember", activity.getIntent().getStringExtra("groupMember")));
            }
        } else {
            Logger.log("groupNam1017e: " + ((String) groupNameLazy.getValue()));
            Intent intent = new Intent(activity, TeamSupervisionActivity.class).putExtra("taskId", taskId).putExtra("supName", supName).putExtra("groupName", (String) groupNameLazy.getValue());
            activity.pickerLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
