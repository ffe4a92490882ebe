package app.handlers;

import com.quaralin.supervision.entity.SaveDetail;
import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.RecyclerPageBinding;
import app.supervision.ui.SupervisionObjectAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for the object screen. Mode 0 handles a save result; any other mode handles a freshly
 * loaded object list.
 */
public final class SelectObjectResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final SelectSupervisionObjectActivity activity;

    public SelectObjectResultHandler(SelectSupervisionObjectActivity activity, int i) {
        super(1);
        mode = i;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                SaveDetail it = (SaveDetail) obj;
                // The SaveDetail itself is unused. The caller only receives RESULT_OK (-1), and
                // the screen closes.
                activity.setResult(-1);
                activity.finish();
                return unit;
            default:
                List it2 = (List) obj;
                SelectSupervisionObjectActivity selectObjectActivity = activity;
                int i2 = SelectSupervisionObjectActivity.DEFAULT_FLAG;
                RecyclerPageBinding recyclerPageBinding = (RecyclerPageBinding) selectObjectActivity.getBinding();
                // The button listener is rebound to each new list, so a click acts on the latest
                // results.
                recyclerPageBinding.btnSubmit.setOnClickListener(new ActionClickListener(selectObjectActivity, 3, it2));
                SupervisionObjectAdapter supervisionObjectAdapter = selectObjectActivity.adapter;
                // Clear followed by addAll replaces the rows instead of appending to them;
                // notifyDataSetChanged then redraws them all.
                supervisionObjectAdapter.items.clear();
                ArrayList arrayList = supervisionObjectAdapter.items;
                arrayList.addAll(it2);
                supervisionObjectAdapter.notifyDataSetChanged();
                // An empty list shows tvTip. On page type 75 the second button also hides, and
                // it reappears once rows arrive.
                if (arrayList.isEmpty()) {
                    ((RecyclerPageBinding) selectObjectActivity.getBinding()).tvTip.setVisibility(0);
                    if (selectObjectActivity.getPageType() == 75) {
                        ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.setVisibility(8);
                    }
                } else {
                    ((RecyclerPageBinding) selectObjectActivity.getBinding()).tvTip.setVisibility(8);
                    if (selectObjectActivity.getPageType() == 75 && ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.getVisibility() != 0) {
                        ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.setVisibility(0);
                    }
                }
                return unit;
        }
    }
}
