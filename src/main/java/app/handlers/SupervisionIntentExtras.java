/*
 * Each invocation reads one extra from the selection activity's launching intent, and the mode
 * picks which one. Mode 0 reads groupId and mode 2 reads state, both as ints that default to 0.
 * Mode 1 reads groupName, and any other mode reads taskName, both as strings that are null when
 * absent.
 */
package app.handlers;

import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupervisionIntentExtras extends Lambda implements Function0 {
    public final int mode;
    public final SelectSupervisionObjectActivity activity;

    public SupervisionIntentExtras(SelectSupervisionObjectActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    public final Integer readIntExtra() {
        switch (mode) {
            case 0:
                // getIntExtra returns 0 when the key is missing, so an absent groupId cannot be
                // told apart from a real 0.
                return Integer.valueOf(activity.getIntent().getIntExtra("groupId", 0));
            default:
                return Integer.valueOf(activity.getIntent().getIntExtra("state", 0));
        }
    }

    public final String readStringExtra() {
        switch (mode) {
            case 1:
                return activity.getIntent().getStringExtra("groupName");
            default:
                return activity.getIntent().getStringExtra("taskName");
        }
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return readIntExtra();
            case 1:
                return readStringExtra();
            case 2:
                return readIntExtra();
            default:
                return readStringExtra();
        }
    }
}
