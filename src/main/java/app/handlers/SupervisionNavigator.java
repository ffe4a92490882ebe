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

/**
 * Opens the next screen for a picked task, chosen by the activity's page type. Page types other
 * than 75, 80 and 100 do nothing.
 */
public final class SupervisionNavigator extends Lambda implements Function3 {
    public final SelectSupervisionObjectActivity activity;

    public SupervisionNavigator(SelectSupervisionObjectActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        String supName = (String) obj2;
        String str = (String) obj3;
        Intrinsics.checkNotNullParameter(supName, "supName");
        SelectSupervisionObjectActivity selectObjectActivity = activity;
        int i = SelectSupervisionObjectActivity.DEFAULT_FLAG;
        int pageType = selectObjectActivity.getPageType();
        SelectSupervisionObjectActivity selectObjectActivity2 = activity;
        // groupName is read from groupNameLazy each time a route needs it, not stored here.
        Lazy lazy = selectObjectActivity2.groupNameLazy;
        if (pageType != 75) {
            if (pageType != 80) {
                // Only this route uses the third argument, which it sends as reFlag.
                if (pageType == 100) {
                    Intent intent = new Intent(selectObjectActivity2, SupervisionDetailsActivity.class);
                    intent.putExtra("taskId", intValue);
                    intent.putExtra("supName", supName);
                    intent.putExtra("reFlag", str);
                    intent.putExtra("groupName", (String) lazy.getValue());
                    selectObjectActivity2.startActivity(intent);
                }
            } else {
                // Page type 80 passes groupMember straight through from this activity's own launch
                // intent.
                selectObjectActivity2.startActivity(new Intent(selectObjectActivity2, RectificationConfirmationActivity.class).putExtra("taskId", intValue).putExtra("supName", supName).putExtra("groupName", (String) lazy.getValue()).putExtra("groupMember", selectObjectActivity2.getIntent().getStringExtra("groupMember")));
            }
        } else {
            Logger.log("groupNam1017e: " + ((String) lazy.getValue()));
            Intent putExtra = new Intent(selectObjectActivity2, TeamSupervisionActivity.class).putExtra("taskId", intValue).putExtra("supName", supName).putExtra("groupName", (String) lazy.getValue());
            // Page type 75 goes through pickerLauncher, unlike the other two routes, which use
            // startActivity.
            selectObjectActivity2.pickerLauncher.launch(putExtra);
        }
        return Unit.INSTANCE;
    }
}
