/*
 * Applies results on the team supervision screen, switching on the action code. Code 0 fills the
 * screen from a loaded detail. Code 1 sets up listeners, code 2 confirms a save with a toast, and
 * any other code treats the value as a group position and opens the list screen for that group.
 * Case 0 stores the detail on the activity, and the position case reads it back from there. A
 * position result before any detail loads therefore sends null module, contents, name and list
 * extras.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaralin.supervision.entity.SaveDetail;
import com.quaralin.supervision.entity.SupSupervisionDetail;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.entity.SupervisionDetailDTOSGroup;
import com.quaralin.supervision.ui.SupervisionListActivity;
import com.quaralin.supervision.ui.TeamSupervisionActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityTeamSupervisionBinding;
import app.resources.StringRes;
import app.supervision.ui.SupervisionGroupAdapter;
import download.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamSupervisionResultHandler extends Lambda implements Function1 {

    public final int action;
    public final TeamSupervisionActivity activity;


    public TeamSupervisionResultHandler(TeamSupervisionActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        TeamSupervisionActivity activity = this.activity;
        switch (action) {
            case 0:
                SupSupervisionDetail supervisionDetail = (SupSupervisionDetail) value;
                activity.supervisionDetail = supervisionDetail;
                SupervisionGroupAdapter adapter = activity.adapter;
                List<SupervisionDetailDTOSGroup> list = adapter.groups;
                // The adapter's group list is replaced in place and the adapter is then notified,
                // so the expandable list shows exactly the new groups.
                list.clear();
                list.addAll(supervisionDetail.getTaskDetail());
                adapter.notifyDataSetChanged();
                final ActivityTeamSupervisionBinding binding = (ActivityTeamSupervisionBinding) activity.getBinding();

                binding.taskNameText.setText(supervisionDetail.getTaskName());

                String date = supervisionDetail.getSupervisionDate();
                TextView dateView = binding.dateText;
                dateView.setText(date);

                // Fall back to today's date when no supervision date is set
                String shownDate = dateView.getText().toString();
                if (TextUtils.isEmpty(shownDate)) {
                    // The fallback uses the device clock in the default time zone, formatted as
                    // year-month-day with dashes.
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(System.currentTimeMillis()));
                    dateView.setText(today);
                }

                String path = supervisionDetail.getFilePath();
                // Without a file path, the image is not loaded and gets no click listener.
                if (path != null) {
                    TeamPhotoTarget target = new TeamPhotoTarget(binding);
                    RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(path);
                    request.into(target);
                    binding.imageView.setOnClickListener(new ActionClickListener(activity, 6, path));
                }
                // The save and child-click listeners capture this detail and binding, so each
                // later load installs new listeners over the old ones.
                ActivityClickListener saveListener = new ActivityClickListener(activity, binding, supervisionDetail, 1);
                binding.saveButton.setOnClickListener(saveListener);

                SupervisionChildClickListener childListener = new SupervisionChildClickListener(supervisionDetail, activity, binding);
                binding.groupList.setOnChildClickListener(childListener);
                return unit;

            case 1:
                String result = (String) value;
                // The string itself is unused; the result only triggers listener setup on the
                // activity.
                activity.initListener();
                return unit;
            case 2:
                SaveDetail saveDetail = (SaveDetail) value;
                String message = activity.getString(StringRes.text_save_success);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_save_success)");
                activity.showToast(message);
                return unit;
            default:
                // The boxed number is the group index. The same index is looked up three times,
                // for the log line, the taskModule extra and the list extra, and a value outside
                // the group list makes get throw.
                int position = ((Number) value).intValue();
                String logText = "position: " + position + ", taskModule: ";
                SupSupervisionDetail logDetail = activity.supervisionDetail;
                String logItemName = null;
                if (logDetail != null) {
                    List<SupervisionDetailDTOSGroup> logGroups = logDetail.getTaskDetail();
                    if (logGroups != null) {
                        SupervisionDetailDTOSGroup logGroup = logGroups.get(position);
                        if (logGroup != null) {
                            logItemName = logGroup.getItemName();
                        }
                    }
                }
                StringBuilder sb = new StringBuilder(logText);
                sb.append(logItemName);
                logText = sb.toString();
                Logger.log(logText);

                Intent intent = new Intent(activity, SupervisionListActivity.class);
                SupSupervisionDetail moduleDetail = activity.supervisionDetail;
                String taskModule = null;
                if (moduleDetail != null) {
                    List<SupervisionDetailDTOSGroup> moduleGroups = moduleDetail.getTaskDetail();
                    if (moduleGroups != null) {
                        SupervisionDetailDTOSGroup moduleGroup = moduleGroups.get(position);
                        if (moduleGroup != null) {
                            taskModule = moduleGroup.getItemName();
                        }
                    }
                }
                // The date comes from the text view, so when the detail had no date, the list
                // screen receives the today fallback set in case 0.
                intent.putExtra("taskModule", taskModule)
                        .putExtra("supervisionDate", ((ActivityTeamSupervisionBinding) activity.getBinding()).dateText.getText().toString());
                SupSupervisionDetail contentsDetail = activity.supervisionDetail;
                String contents = (contentsDetail != null) ? contentsDetail.getContents() : null;
                intent.putExtra("contents", contents);

                SupSupervisionDetail nameDetail = activity.supervisionDetail;
                String taskName = (nameDetail != null) ? nameDetail.getTaskName() : null;
                intent.putExtra("taskName", taskName);

                SupSupervisionDetail listDetail = activity.supervisionDetail;
                ArrayList<SupervisionDetailDTOSChild> items = null;
                if (listDetail != null) {
                    List<SupervisionDetailDTOSGroup> listGroups = listDetail.getTaskDetail();
                    if (listGroups != null) {
                        SupervisionDetailDTOSGroup listGroup = listGroups.get(position);
                        if (listGroup != null) {
                            items = listGroup.getSupSupervisionDetailDTOS();
                        }
                    }
                }
                intent.putExtra("list", items);

                // Launched through the activity's result launcher, so the list screen's result
                // returns to the activity.
                activity.resultLauncher.launch(intent);
                return unit;
        }


    }
}
