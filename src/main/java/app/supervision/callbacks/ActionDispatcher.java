/*
 * Routes one callback argument to a UI or view-model reaction chosen by the integer kind fixed at
 * construction, together with the object it acts on. invoke is the entry point: it casts the
 * argument to the type each kind expects and forwards it to a helper, except kind 15, which it
 * handles inline. Each helper switches on kind again to choose the concrete type of target, so
 * kind and target must be paired consistently or the cast throws ClassCastException. Every path
 * returns Unit, and the effects land on views, adapters, live error events or the stored token.
 */
package app.supervision.callbacks;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.supervision.ui.HistoryAdapter;
import app.supervision.ui.RecordAdapter;
import api.ApiException;
import app.binding.FragmentTaskListBinding;
import app.binding.ExpandableGroupItemBinding;
import app.binding.RectificationConfirmationBinding;
import app.binding.RecyclerListBinding;
import com.quaralin.supervision.entity.HistoryBean;
import com.quaralin.supervision.entity.HistoryListBean;
import com.quaralin.supervision.entity.Record;
import com.quaralin.supervision.entity.SaveDetail;
import com.quaralin.supervision.entity.SelfUpgrade;
import com.quaralin.supervision.entity.SupGroupInfo;
import com.quaralin.supervision.ui.ChangePasswordActivity;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.MainActivity;
import com.quaralin.supervision.ui.RectificationConfirmationActivity;
import com.quaralin.supervision.ui.SupervisionActivity;
import com.quaralin.supervision.ui.SupervisionListActivity;
import com.quaralin.supervision.ui.SupervisionRectificationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.dialog.CustomAlertDialog;

import app.handlers.ChangePasswordBackClickListener;
import app.handlers.MineFragment;
import app.handlers.RectificationHistoryFragment;
import app.handlers.SelfUpgradeConfirmListener;
import app.handlers.TaskListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvvm.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.api.request.LoginViewModel;
import app.api.request.MainViewModel;

import app.resources.LayoutRes;
import app.resources.StringRes;

import session.TokenHolder;
import upgrade.VersionCheck;

import download.Logger;

/**
 * Single-argument callbacks; {@code kind} selects which one this instance runs.
 */
public final class ActionDispatcher extends Lambda implements Function1 {

    /**
     * Never changes after construction; invoke and every helper branch on it, and only values 12
     * through 23 lead to any action.
     */
    public final int kind;
    /**
     * Receiver whose concrete class depends on kind, for example a TaskListFragment for kind 15 or
     * a LoginViewModel for kind 22; it is cast at use without an instanceof check.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        // Passes arity 1 to the Kotlin Lambda base, matching the single-argument invoke.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reached by kinds 17 and 18; each kind appends the batch to a different screen's
     * HistoryAdapter.
     */
    public final void showHistory(HistoryListBean bean) {
        switch (kind) {
            case 17: {
                RectificationConfirmationActivity activity = (RectificationConfirmationActivity) target;
                // Here the empty view reflects only this batch, not what the adapter already held.
                if (!bean.getHistory().isEmpty()) {
                    ((RectificationConfirmationBinding) activity.getBinding()).emptyView.setVisibility(View.GONE);
                } else {
                    ((RectificationConfirmationBinding) activity.getBinding()).emptyView.setVisibility(View.VISIBLE);
                }
                ((RectificationConfirmationBinding) activity.getBinding()).titleText.setText(bean.getTaskTile());
                List<HistoryBean> history = bean.getHistory();
                HistoryAdapter historyAdapter = activity.listAdapter;
                // Appends rather than replaces, so repeated calls add up entries in the adapter
                // list.
                historyAdapter.histories.addAll(history);
                historyAdapter.notifyDataSetChanged();
                return;
            }
            // Reached by kind 18, which targets the history fragment.
            default: {
                RectificationHistoryFragment historyFragment = (RectificationHistoryFragment) target;
                if (!bean.getHistory().isEmpty()) {
                    ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(View.GONE);
                    List<HistoryBean> history = bean.getHistory();
                    HistoryAdapter historyAdapter = historyFragment.adapter;
                    historyAdapter.histories.addAll(history);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // An empty batch leaves the list untouched, and the empty view shows only when
                    // earlier batches left nothing: 0 items makes it VISIBLE, while 5 items keeps
                    // it GONE.
                    if (historyFragment.adapter.getItemCount() > 0) {
                        ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(View.GONE);
                    } else {
                        ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    /**
     * Reached by kinds 20 and 21; the saved detail is never read, and only the success text is
     * shown as a toast.
     */
    public final void onSaveSuccess(SaveDetail detail) {
        switch (kind) {
            case 20: {
                SupervisionListActivity activity = (SupervisionListActivity) target;
                String message = activity.getString(StringRes.text_save_success);
                activity.showToast(message);
                return;
            }
            // Reached by kind 21.
            default: {
                SupervisionRectificationActivity activity = (SupervisionRectificationActivity) target;
                String message = activity.getString(StringRes.text_save_success);
                activity.showToast(message);
                return;
            }
        }
    }

    /**
     * Reached by kinds 14 and 19; both branches build the same dialog and differ only in the
     * activity type and listener argument.
     */
    public final void showUpgradeDialog(SelfUpgrade upgrade) {
        switch (kind) {
            case 14:
                // Both checks must pass, a non-empty download URL and VersionCheck.isNewer on the
                // version number; otherwise the method returns without showing anything.
                if (!TextUtils.isEmpty(upgrade.getDownloadUrl()) && VersionCheck.isNewer(upgrade.getVersionNo())) {
                    MainActivity activity = (MainActivity) target;
                    CustomAlertDialog dialog = new CustomAlertDialog(activity);
                    dialog.setAlertTitle(activity.getString(StringRes.text_self_upgrade_tip));
                    String message = activity.getString(StringRes.text_self_upgrade_msg);
                    dialog.binding.messageText.setText(message);
                    dialog.initButtons();
                    // The listener receives the activity and the upgrade payload; the third
                    // argument, 0 here, is what separates it from the kind 19 branch.
                    dialog.setAlertActionListener(new SelfUpgradeConfirmListener(activity, upgrade, 0));
                    dialog.show();
                }
                return;
            // Kind 19 uses SupervisionActivity and passes 1 instead of 0 to SelfUpgradeConfirmListener.
            default:
                if (!TextUtils.isEmpty(upgrade.getDownloadUrl()) && VersionCheck.isNewer(upgrade.getVersionNo())) {
                    SupervisionActivity activity = (SupervisionActivity) target;
                    CustomAlertDialog dialog = new CustomAlertDialog(activity);
                    dialog.setAlertTitle(activity.getString(StringRes.text_self_upgrade_tip));
                    String message = activity.getString(StringRes.text_self_upgrade_msg);
                    dialog.binding.messageText.setText(message);
                    dialog.initButtons();
                    dialog.setAlertActionListener(new SelfUpgradeConfirmListener(activity, upgrade, 1));
                    dialog.show();
                }
                return;
        }
    }

    /**
     * Kind 13 (password changed) ignores the message and shows the success dialog. Kind 16
     * (logged out) treats it as a lost session.
     */
    public final void onPasswordChangedOrLoggedOut(String message) {
        switch (kind) {
            case 13: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Not cancelable, so a back press or an outside tap cannot dismiss it; the way on
                // is the button wired below.
                builder.setCancelable(false);
                // Inflated with a null parent and attachToRoot false, then bound through
                // ExpandableGroupItemBinding, whose actionView is cast to Button.
                ExpandableGroupItemBinding successBinding = ExpandableGroupItemBinding.bind(activity.getLayoutInflater()
                        .inflate(LayoutRes.layout_login_change_password_success, null, false));
                ((Button) successBinding.actionView).setOnClickListener(new ChangePasswordBackClickListener(activity, 2));
                builder.setView(successBinding.root);
                builder.create().show();
                return;
            }
            // Reached by kind 16, whose target is a MineFragment.
            default: {
                Logger.log("ace: " + message);
                // The stored token is overwritten before navigating, so the old session value is
                // not carried into the login screen.
                TokenHolder.token = "";
                MineFragment mineFragment = (MineFragment) target;
                Activity activity = mineFragment.mActivity;
                // Starts LoginActivity from the fragment, then finishes the host activity held in
                // mActivity so it does not remain behind the login screen.
                mineFragment.startActivity(new Intent(activity, LoginActivity.class));
                mineFragment.mActivity.finish();
                return;
            }
        }
    }

    /**
     * Reached by kinds 12, 22 and 23; each posts error.errorMessage to the target's error live
     * events, differing only in the type target is cast to.
     */
    public final void onRequestError(ApiException error) {
        switch (kind) {
            case 12:
                ((BaseViewModel) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
            case 22:
                ((LoginViewModel) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
            // Reached by kind 23.
            default:
                ((MainViewModel) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
        }
    }

    /**
     * Every kind returns the shared unit value; a kind with no case here does nothing.
     */
    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 12:
                onRequestError((ApiException) arg);
                return unit;
            case 13:
                onPasswordChangedOrLoggedOut((String) arg);
                return unit;
            case 14:
                showUpgradeDialog((SelfUpgrade) arg);
                return unit;
            // Handles one page of task data inline: it stops the refresh indicators, updates
            // paging state and tab counts, then appends the matching records.
            case 15: {
                SupGroupInfo payload = (SupGroupInfo) arg;
                TaskListFragment fragment = (TaskListFragment) target;
                SmartRefreshLayout smartRefreshLayout = ((FragmentTaskListBinding) fragment.getBinding()).refreshLayout;
                // Both indicators are finished whatever gesture started the request, so neither a
                // pull-to-refresh nor a load-more spinner is left running.
                smartRefreshLayout.finishRefresh();
                // Finishing the load keeps the spinner up at least 300 ms in total.
                smartRefreshLayout.finishLoadMore();
                // Paging ends once the fragment's current page reaches the reported page count:
                // page 3 of 3 sets no-more-data, while page 2 of 3 clears it so loading more stays
                // possible.
                if (fragment.page >= payload.getPages()) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    smartRefreshLayout.setNoMoreData(false);
                }
                ((FragmentTaskListBinding) fragment.getBinding()).inProgressText.setText(fragment.getString(StringRes.text_in_progress) + "（" + payload.getPendTotal() + "）");
                ((FragmentTaskListBinding) fragment.getBinding()).finishedText.setText(fragment.getString(StringRes.text_finished) + "（" + payload.getDoneTotal() + "）");
                ((FragmentTaskListBinding) fragment.getBinding()).allText.setText(fragment.getString(StringRes.text_all) + "（" + payload.getTotal() + "）");
                RecordAdapter recordAdapter = fragment.adapter;
                // Only records whose state equals 75 or 100 are appended; other records in the
                // payload are dropped, and records already in the adapter stay.
                for (Record record : payload.getRecords()) {
                    if (record.getState() == 75 || record.getState() == 100) {
                        recordAdapter.records.add(record);
                    }
                }
                // Visibility depends on the adapter's total after appending, so records from an
                // earlier page keep the empty view hidden even when this page added none.
                if (recordAdapter.records.size() > 0) {
                    ((FragmentTaskListBinding) fragment.getBinding()).emptyView.setVisibility(View.GONE);
                } else {
                    ((FragmentTaskListBinding) fragment.getBinding()).emptyView.setVisibility(View.VISIBLE);
                }
                // A full data-set refresh is issued after the loop, covering both appended records
                // and a page that added nothing.
                recordAdapter.notifyDataSetChanged();
                return unit;
            }
            case 16:
                onPasswordChangedOrLoggedOut((String) arg);
                return unit;
            case 17:
                showHistory((HistoryListBean) arg);
                return unit;
            // Kind 18 takes the fragment branch of showHistory.
            case 18:
                showHistory((HistoryListBean) arg);
                return unit;
            case 19:
                showUpgradeDialog((SelfUpgrade) arg);
                return unit;
            case 20:
                onSaveSuccess((SaveDetail) arg);
                return unit;
            // Kind 21 takes the SupervisionRectificationActivity branch of onSaveSuccess.
            case 21:
                onSaveSuccess((SaveDetail) arg);
                return unit;
            case 22:
                onRequestError((ApiException) arg);
                return unit;
            // Kind 23 takes the MainViewModel branch of onRequestError.
            case 23:
                onRequestError((ApiException) arg);
                return unit;
            default:
                return unit;
        }
    }
}
