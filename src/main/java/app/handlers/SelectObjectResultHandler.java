/*
 * Serves as a one-argument callback for the object selection screen, with two uses picked by mode.
 * Mode 0 receives a saved detail and closes the screen with RESULT_OK. Any other mode receives the
 * list of objects to show. It installs a new ActionClickListener, mode 3, holding that list on
 * btnSubmit, and replaces the adapter's rows with the list. It then updates the empty tip and, on
 * page type 75, the button's visibility. Both branches return Unit.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import com.quaralin.supervision.entity.SaveDetail;
import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.RecyclerPageBinding;
import app.supervision.ui.SupervisionObjectAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectObjectResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final SelectSupervisionObjectActivity activity;

    public SelectObjectResultHandler(SelectSupervisionObjectActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                SaveDetail saveDetail = (SaveDetail) value;
                // The SaveDetail itself is unused. The caller only receives RESULT_OK, and the
                // screen closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return unit;
            default:
                List objects = (List) value;
                SelectSupervisionObjectActivity selectObjectActivity = activity;
                int defaultFlag = SelectSupervisionObjectActivity.DEFAULT_FLAG;
                RecyclerPageBinding recyclerPageBinding = (RecyclerPageBinding) selectObjectActivity.getBinding();
                // The listener is replaced on every delivery, so the submit button always carries
                // the latest list rather than an earlier one.
                recyclerPageBinding.btnSubmit.setOnClickListener(new ActionClickListener(selectObjectActivity, 3, objects));
                SupervisionObjectAdapter supervisionObjectAdapter = selectObjectActivity.adapter;
                // Clearing before addAll replaces the rows instead of appending: a delivery of
                // three rows after one of five leaves three.
                supervisionObjectAdapter.items.clear();
                ArrayList items = supervisionObjectAdapter.items;
                items.addAll(objects);
                // notifyDataSetChanged redraws every row, since the whole list may have changed.
                supervisionObjectAdapter.notifyDataSetChanged();
                // An empty list shows tvTip. On page type 75 the second button also hides, and
                // it reappears once rows arrive.
                if (items.isEmpty()) {
                    ((RecyclerPageBinding) selectObjectActivity.getBinding()).tvTip.setVisibility(View.VISIBLE);
                    if (selectObjectActivity.getPageType() == 75) {
                        ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    ((RecyclerPageBinding) selectObjectActivity.getBinding()).tvTip.setVisibility(View.GONE);
                    // The visibility check skips a redundant set when the button is already shown.
                    if (selectObjectActivity.getPageType() == 75 && ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.getVisibility() != View.VISIBLE) {
                        ((RecyclerPageBinding) selectObjectActivity.getBinding()).btnSubmit.setVisibility(View.VISIBLE);
                    }
                }
                return unit;
        }
    }
}
