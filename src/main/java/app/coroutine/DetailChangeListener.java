package app.coroutine;

import com.quaralin.supervision.ui.SupervisionListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Change callback of the check-list adapter (SupervisionDetailAdapter): called with the result text,
 * the implement flag and the item position after an edit. The callers (ResultTextWatcher,
 * ImplementClickListener) have already stored the edit on the item, so it only refreshes the list
 * screen's progress; the text the check box passes is the row's text from its last bind and would
 * wipe a result typed since.
 */
public final class DetailChangeListener implements Function3<String, Boolean, Integer, Unit> {
    public final ArrayList list;
    public final SupervisionListActivity activity;

    public DetailChangeListener(ArrayList list, SupervisionListActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String result, Boolean implemented, Integer position) {
        activity.updateProgress(list);
        return Unit.INSTANCE;
    }
}
