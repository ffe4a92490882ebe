package app.coroutine;

import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.ui.SupervisionListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Change callback of the check-list adapter (SupervisionDetailAdapter): called with the result text,
 * the implement flag and the item position after an edit; it stores both on the item and refreshes
 * the list screen's progress.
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
        SupervisionDetailDTOSChild item = (SupervisionDetailDTOSChild) list.get(position);
        item.setResult(result);
        item.setImplementMark(Boolean.TRUE.equals(implemented) ? "1" : "0");
        activity.updateProgress(list);
        return Unit.INSTANCE;
    }
}
