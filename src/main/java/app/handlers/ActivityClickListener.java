/*
 * Handles a click on two supervision screens, with the kind field choosing what happens. Kind 0
 * walks a supervision detail's groups and their nested children and flattens them into one list of
 * Detail entries. It then submits that list, together with the typed reason, through the task view
 * model and observes the reply on the rectification activity. Any other kind starts the
 * rectification screen from the team screen, passing a date, the detail and two names as extras.
 * The meaning of first and second swaps between kinds: for kind 0 they are the detail and the
 * binding, otherwise the binding and the detail.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.Detail;
import com.quaralin.supervision.entity.SupSupervisionDetail;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.entity.SupervisionDetailDTOSGroup;
import com.quaralin.supervision.ui.SupervisionRectificationActivity;
import com.quaralin.supervision.ui.TeamSupervisionActivity;

import app.api.request.SupervisionTaskViewModel;
import app.binding.ActivityTeamSupervisionBinding;
import app.binding.SupervisionRectificationBinding;
import app.mvvm.ForwardingObserver;
import app.supervision.callbacks.ActionDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Kind 0 submits the rectification; every other value takes the default branch, which opens
     * the rectification screen.
     */
    public final int kind;
    public final BaseActivity activity;
    public final Object first;
    public final Object second;

    public ActivityClickListener(BaseActivity activity, Object first, Object second, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0: {
                SupervisionRectificationActivity rectificationActivity = (SupervisionRectificationActivity) activity;
                Serializable detail = (Serializable) first;
                SupervisionRectificationBinding binding = (SupervisionRectificationBinding) second;
                int tab = SupervisionRectificationActivity.DEFAULT_TAB;
                // Each check throws if its captured value is null, so a missing activity, detail
                // or binding fails before the loading indicator appears.
                Intrinsics.checkNotNullParameter(rectificationActivity, "this$0");
                Intrinsics.checkNotNullParameter(detail, "$it");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                ArrayList details = new ArrayList();
                // In this method the indicator is dismissed only when no entry was collected; when
                // a request is made, nothing here dismisses it.
                rectificationActivity.showLoading();
                Iterator groups = ((SupSupervisionDetail) detail).getTaskDetail().iterator();

                while (groups.hasNext()) {
                    Iterator children = ((SupervisionDetailDTOSGroup) groups.next()).getSupSupervisionDetailDTOS().iterator();

                    while (children.hasNext()) {
                        SupervisionDetailDTOSChild child = (SupervisionDetailDTOSChild) children.next();
                        // A child that has a nested list contributes only its sub-children and is
                        // not added itself; a child without one is added directly. For example,
                        // children A with nested [A1, A2] and B with none yield A1, A2, B.
                        if (child.getSupSupervisionDetailDTOS() != null) {
                            Iterator subChildren = child.getSupSupervisionDetailDTOS().iterator();

                            while (subChildren.hasNext()) {
                                SupervisionDetailDTOSChild subChild = (SupervisionDetailDTOSChild) subChildren.next();
                                String result;
                                // A null result is stored as an empty string, so no Detail ever
                                // holds a null result.
                                Detail item = new Detail(subChild.getEffectMark(), subChild.getGroupId(), subChild.getId(), subChild.getImplementMark(), (result = subChild.getResult()) == null ? "" : result, subChild.getTaskId());
                                details.add(item);
                            }
                        } else {
                            String result;
                            Detail item = new Detail(child.getEffectMark(), child.getGroupId(), child.getId(), child.getImplementMark(), (result = child.getResult()) == null ? "" : result, child.getTaskId());
                            details.add(item);
                        }
                    }
                }

                SupervisionTaskViewModel viewModel = (SupervisionTaskViewModel) rectificationActivity.viewModel;
                // Nothing to send without a single entry: the loading indicator goes away.
                if (details.isEmpty()) {
                    rectificationActivity.dismissLoading();
                    return;
                }
                if (viewModel != null) {
                    // The group id and task id sent with the request come from the first entry
                    // only, so they stand for the whole list. The flag "1", the date and the task
                    // name come from the intent that opened this activity.
                    androidx.lifecycle.LiveData liveData = SupervisionTaskViewModel.saveTask(viewModel, binding.reasonInput.getText().toString(), details, ((Detail) details.get(0)).getGroupId(), "1", rectificationActivity.getIntent().getStringExtra("supervisionDate"), ((Detail) details.get(0)).getTaskId(), rectificationActivity.getIntent().getStringExtra("taskName"));
                    ActionDispatcher dispatcher = new ActionDispatcher(21, rectificationActivity);
                    liveData.observe(rectificationActivity, new ForwardingObserver(14, dispatcher));
                }

                return;
            }
            default: {
                // In this branch first is the binding and second is the detail, which is the
                // reverse of kind 0.
                TeamSupervisionActivity teamActivity = (TeamSupervisionActivity) activity;
                ActivityTeamSupervisionBinding binding = (ActivityTeamSupervisionBinding) first;
                SupSupervisionDetail detail = (SupSupervisionDetail) second;
                Intrinsics.checkNotNullParameter(teamActivity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // The date is read from the team screen's input field. The two names are forwarded
                // from the team screen's own intent, and getStringExtra gives null for any extra
                // that was never set.
                Intent intent = (new Intent(teamActivity, SupervisionRectificationActivity.class)).putExtra("supervisionDate", binding.dateInput.getText().toString()).putExtra("detail", detail).putExtra("supName", teamActivity.getIntent().getStringExtra("supName")).putExtra("groupName", teamActivity.getIntent().getStringExtra("groupName"));
                // Starting the screen through the result launcher lets the team activity receive
                // the result that the rectification screen's cancel listener sets.
                teamActivity.resultLauncher.launch(intent);
            }
        }
    }
}
