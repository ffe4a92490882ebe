package utils;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import kotlin.jvm.functions.Function1;

/** Click handling for a ConstraintLayout Group: every view the group references gets the click. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setOnClick(Group group, Function1<? super View, ?> onClick) {
        View parent = (View) group.getParent();
        for (int id : group.getReferencedIds()) {
            View view = parent.findViewById(id);
            if (view != null) {
                view.setOnClickListener(onClick::invoke);
            }
        }
    }
}
