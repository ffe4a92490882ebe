package app.supervision.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Button;

import androidx.compose.ui.platform.i0_2;
import androidx.compose.ui.platform.q1_2;
import androidx.compose.ui.platform.y0_2;

import app.supervision.ui.HistoryAdapter;
import app.supervision.ui.RecordAdapter;
import api.ApiException;
import app.binding.FragmentTaskListBinding;
import binding.LayoutLoginChangePasswordSuccessBinding;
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
import app.handlers.SelfUpgradeTask;
import app.handlers.TaskListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.p0_2;
import m1.z0_2;

import app.mvvm.BaseViewModel;

import app.coroutine.f1_2;
import app.coroutine.i2_2;
import app.coroutine.q0_2;

import app.api.request.KeywordSearchRequest;
import app.api.request.SelfUpgradeRequest;

import app.resources.LayoutRes;
import app.resources.StringRes;

import session.TokenHolder;

import utils.LogUtils;

/**
 * Single-argument callbacks; {@code kind} selects which one this instance runs.
 */
public final class ActionDispatcher extends m8.i_2 implements l8.c_2 {

    /**
     * Selects which callback runs. Each kind expects its own target and argument types, so a
     * mismatched pairing fails with a ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    public final void showHistory(HistoryListBean bean) {
        switch (kind) {
            case 17: {
                RectificationConfirmationActivity activity = (RectificationConfirmationActivity) target;
                // Here visibility follows only this batch, while the history is appended to
                // whatever the adapter already holds.
                if (!bean.getHistory().isEmpty()) {
                    ((RectificationConfirmationBinding) activity.getBinding()).emptyView.setVisibility(8);
                } else {
                    ((RectificationConfirmationBinding) activity.getBinding()).emptyView.setVisibility(0);
                }
                ((RectificationConfirmationBinding) activity.getBinding()).titleText.setText(bean.getTaskTile());
                List<HistoryBean> history = bean.getHistory();
                HistoryAdapter historyAdapter = activity.listAdapter;
                // Appends rather than replaces, so repeated deliveries accumulate rows.
                historyAdapter.histories.addAll(history);
                historyAdapter.notifyDataSetChanged();
                return;
            }
            // Fragment variant, used by kind 18.
            default: {
                RectificationHistoryFragment historyFragment = (RectificationHistoryFragment) target;
                if (!bean.getHistory().isEmpty()) {
                    ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(8);
                    List<HistoryBean> history = bean.getHistory();
                    HistoryAdapter historyAdapter = historyFragment.adapter;
                    historyAdapter.histories.addAll(history);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // An empty page after earlier ones keeps the empty view hidden while the
                    // adapter still holds rows.
                    if (historyFragment.adapter.getItemCount() > 0) {
                        ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(8);
                    } else {
                        ((RecyclerListBinding) historyFragment.getBinding()).emptyView.setVisibility(0);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 20 toasts on the list screen; kind 21 toasts on the rectification screen.
     */
    public final void onSaveSuccess(SaveDetail detail) {
        switch (kind) {
            case 20: {
                SupervisionListActivity activity = (SupervisionListActivity) target;
                String message = activity.getString(StringRes.text_save_success);
                activity.showToast(message);
                return;
            }
            default: {
                SupervisionRectificationActivity activity = (SupervisionRectificationActivity) target;
                String message = activity.getString(StringRes.text_save_success);
                activity.showToast(message);
                return;
            }
        }
    }

    public final void showUpgradeDialog(SelfUpgrade upgrade) {
        switch (kind) {
            case 14:
                // The dialog appears only when a download URL is present and the version check
                // passes; otherwise the update is ignored silently.
                if (!TextUtils.isEmpty(upgrade.getDownloadUrl()) && o9.b_2.x(upgrade.getVersionNo())) {
                    MainActivity activity = (MainActivity) target;
                    CustomAlertDialog dialog = new CustomAlertDialog(activity);
                    dialog.setMessage(activity.getString(StringRes.text_self_upgrade_tip));
                    String message = activity.getString(StringRes.text_self_upgrade_msg);
                    dialog.binding.messageText.setText(message);
                    dialog.initButtons();
                    dialog.setOnCustomAlertDialog(new SelfUpgradeTask(activity, upgrade, 0));
                    dialog.show();
                }
                return;
            // Kind 19 uses SupervisionActivity and passes 1 instead of 0 to SelfUpgradeTask.
            default:
                if (!TextUtils.isEmpty(upgrade.getDownloadUrl()) && o9.b_2.x(upgrade.getVersionNo())) {
                    SupervisionActivity activity = (SupervisionActivity) target;
                    CustomAlertDialog dialog = new CustomAlertDialog(activity);
                    dialog.setMessage(activity.getString(StringRes.text_self_upgrade_tip));
                    String message = activity.getString(StringRes.text_self_upgrade_msg);
                    dialog.binding.messageText.setText(message);
                    dialog.initButtons();
                    dialog.setOnCustomAlertDialog(new SelfUpgradeTask(activity, upgrade, 1));
                    dialog.show();
                }
                return;
        }
    }

    public final void emitState(Object state) {
        switch (kind) {
            case 0: {
                a0_2 observer = (a0_2) target;
                // Skips the write entirely while flag h is set. Otherwise the state is written
                // under the lock held on f.
                if (!observer.h) {
                    synchronized (observer.f) {
                        w_2 scopeMap = observer.i;
                        Intrinsics.checkNotNull(scopeMap);
                        scopeMap.c(state);
                    }
                }
                return;
            }
            default:
                ((w8.n_2) target).f();
                return;
        }
    }

    /**
     * Kind 13 ignores the message and shows the success dialog. Kind 16 treats it as a lost
     * session.
     */
    public final void onAuthError(String message) {
        switch (kind) {
            case 13: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                androidx.appcompat.app.k_2 builder = new androidx.appcompat.app.k_2(activity);
                ((androidx.appcompat.app.g_2) builder.J).k = false;
                LayoutLoginChangePasswordSuccessBinding successBinding = LayoutLoginChangePasswordSuccessBinding.bind(activity.getLayoutInflater()
                        .inflate(LayoutRes.layout_login_change_password_success, null, false));
                ((Button) successBinding.confirmButton).setOnClickListener(new ChangePasswordBackClickListener(activity, 2));
                ((androidx.appcompat.app.g_2) builder.J).o = successBinding.root;
                builder.d().show();
                return;
            }
            default: {
                LogUtils.log(f1_2.o("ace: ", message));
                // The token is cleared before the login screen starts, so the new screen begins
                // without the old session.
                TokenHolder.token = "";
                MineFragment mineFragment = (MineFragment) target;
                Activity activity = mineFragment.mActivity;
                mineFragment.startActivity(new Intent(activity, LoginActivity.class));
                // Finishing after the start call means going back from login does not return to
                // this screen.
                mineFragment.mActivity.finish();
                return;
            }
        }
    }

    /**
     * Kind 12 reports through the view model, 22 through the keyword search request, and 23
     * through the self-upgrade request. All forward only errorMessage.
     */
    public final void onRequestError(ApiException error) {
        switch (kind) {
            case 12:
                ((BaseViewModel) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
            case 22:
                ((KeywordSearchRequest) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
            default:
                ((SelfUpgradeRequest) target).getLiveEvents().getErrorEvents().setValue(error.errorMessage);
                return;
        }
    }

    /**
     * Side-effect kinds return the shared unit value. Kinds 1, 4, 7, 10, 24, 25 and the default
     * return a real result. Any kind with no case here, such as 11 or anything above 25, falls
     * through to the default range branch.
     */
    @Override
    public final Object q(Object arg) {
        d8.m_2 unit = d8.m_2.a;
        switch (kind) {
            case 0:
                emitState(arg);
                return unit;
            case 1: {
                z0.l_2 destination = (z0.l_2) arg;
                Boolean result;
                // Moving focus to the target itself yields false without any search.
                if (Intrinsics.areEqual(destination, (z0.l_2) target)) {
                    result = Boolean.FALSE;
                } else {
                    x0.d_2 parent = m8.t_2.F(destination, 1024);
                    // Throws when the lookup with mask 1024 returns nothing of the expected node
                    // type.
                    if ((z0.l_2) (!(parent instanceof z0.l_2) ? null : parent) == null) {
                        throw new IllegalStateException("Focus search landed at the root.");
                    }
                    result = o9.b_2.D(destination);
                }
                return result;
            }
            case 2:
                k1.m_2.c((k1.m_2) arg, (k1.n_2) target);
                return unit;
            case 3: {
                m1.b_2 childOwner = (m1.b_2) arg;
                if (childOwner.g()) {
                    // Refreshes the child's values first when its flag b is set, so the map read
                    // below is current.
                    if (childOwner.c().b) {
                        childOwner.e();
                    }
                    HashMap lineMap = childOwner.c().i;
                    m1.a_2 lines = (m1.a_2) target;
                    for (Map.Entry entry : (Set<Map.Entry>) lineMap.entrySet()) {
                        m1.a_2.a(lines, (k1.a_2) entry.getKey(), ((Number) entry.getValue()).intValue(), childOwner.o());
                    }
                    p0_2 parent = childOwner.o().Q;
                    Intrinsics.checkNotNull(parent);
                    // Walks up the parent chain until reaching lines.a.o(), adding each ancestor's
                    // values. Each step requires a non-null parent, so the chain must reach that
                    // node.
                    while (!Intrinsics.areEqual(parent, lines.a.o())) {
                        for (k1.a_2 line : (Set<k1.a_2>) lines.b(parent).keySet()) {
                            m1.a_2.a(lines, line, lines.c(parent, line), parent);
                        }
                        parent = parent.Q;
                        Intrinsics.checkNotNull(parent);
                    }
                }
                return unit;
            }
            case 4: {
                x0.c_2 keyEvent = (x0.c_2) arg;
                ((o0.g_2) target).b(keyEvent);
                // Always reports the key event as handled.
                return Boolean.TRUE;
            }
            case 5: {
                q1_2 layer = (q1_2) arg;
                androidx.compose.ui.platform.b0_2 delegate = (androidx.compose.ui.platform.b0_2) target;
                int[] actionIds = androidx.compose.ui.platform.b0_2.G;
                // Observation is registered only when layer.k() is true; otherwise nothing is
                // observed.
                if (layer.k()) {
                    z0_2 snapshotObserver = delegate.d.getSnapshotObserver();
                    androidx.compose.ui.platform.a0_2 action = new androidx.compose.ui.platform.a0_2(delegate, layer);
                    snapshotObserver.a(layer, delegate.F, action);
                }
                return unit;
            }
            case 6: {
                Configuration newConfig = (Configuration) arg;
                r_2 configurationState = (r_2) target;
                q0_2 configurationLocal = i0_2.a;
                ((i2_2) configurationState).l(newConfig);
                return unit;
            }
            case 7:
                return new androidx.compose.ui.platform.f0_2((y0_2) target);
            case 8:
                emitState(arg);
                return unit;
            case 9: {
                o1.p_2 semanticsNode = (o1.p_2) arg;
                int rawValue = ((o1.c_2) target).a;
                r8.e_2[] properties = o1.n_2.a;
                o1.o_2 propertyKey = o1.l_2.p;
                r8.e_2 property = o1.n_2.a[8];
                o1.c_2 value = new o1.c_2(rawValue);
                ((o1.e_2) semanticsNode).I.put(propertyKey, value);
                return unit;
            }
            case 10: {
                s1.l_2 key = (s1.l_2) arg;
                s1.f_2 resolver = (s1.f_2) target;
                int styleFlag = key.b;
                int synthesisFlag = key.c;
                Object extra = key.d;
                s1.j_2 fontWeight = key.a;
                s1.l_2 request = new s1.l_2(fontWeight, styleFlag, synthesisFlag, extra);
                o.f_2 cache = resolver.b;
                n0.e_2 loader = new n0.e_2(resolver, 4, request);
                v6.a_2 lock = (v6.a_2) cache.J;
                s1.n_2 resolved;
                // The cached entry is reused only while its J flag is set. An entry without it is
                // evicted and loaded again.
                lookup: {
                    synchronized (lock) {
                        resolved = (s1.n_2) ((r1.a_2) cache.K).a(request);
                        if (resolved != null) {
                            if (((s1.m_2) resolved).J) {
                                break lookup;
                            }
                            ((r1.a_2) cache.K).c(request);
                        }
                    }
                    // The load runs outside the lock, so a slow load does not block other lookups.
                    // The loader's failure is rethrown as IllegalStateException with the cause
                    // kept.
                    try {
                        resolved = (s1.n_2) loader.q(new n0.e_2(cache, 5, request));
                    } catch (Exception e) {
                        throw new IllegalStateException("Could not load font", e);
                    }
                    // Another thread may have stored this request during the load. The first
                    // stored result wins, and only results with J set are cached.
                    synchronized ((v6.a_2) cache.J) {
                        if (((r1.a_2) cache.K).a(request) == null && ((s1.m_2) resolved).J) {
                            ((r1.a_2) cache.K).b(request, resolved);
                        }
                    }
                }
                return ((s1.m_2) resolved).I;
            }
            case 12:
                onRequestError((ApiException) arg);
                return unit;
            case 13:
                onAuthError((String) arg);
                return unit;
            case 14:
                showUpgradeDialog((SelfUpgrade) arg);
                return unit;
            case 15: {
                SupGroupInfo payload = (SupGroupInfo) arg;
                TaskListFragment fragment = (TaskListFragment) target;
                SmartRefreshLayout smartRefreshLayout = ((FragmentTaskListBinding) fragment.getBinding()).refreshLayout;
                smartRefreshLayout.o();
                // Delays finishing the refresh so the spinner stays up at least 300 ms in total,
                // clamped to 0..300. For example, started 120 ms ago gives 180; started 500 ms ago
                // gives 0. The delay is shifted into the upper 16 bits of the int.
                smartRefreshLayout.n(Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - smartRefreshLayout.j1)), 300) << 16, false);
                // Marks no more data once the current page reaches the page count, including when
                // the count is 0.
                if (fragment.page >= payload.getPages()) {
                    smartRefreshLayout.w(true);
                } else {
                    smartRefreshLayout.w(false);
                }
                ((FragmentTaskListBinding) fragment.getBinding()).inProgressText.setText(fragment.getString(StringRes.text_in_progress) + "（" + payload.getPendTotal() + "）");
                ((FragmentTaskListBinding) fragment.getBinding()).finishedText.setText(fragment.getString(StringRes.text_finished) + "（" + payload.getDoneTotal() + "）");
                ((FragmentTaskListBinding) fragment.getBinding()).allText.setText(fragment.getString(StringRes.text_all) + "（" + payload.getTotal() + "）");
                RecordAdapter recordAdapter = fragment.adapter;
                for (Record record : payload.getRecords()) {
                    // Only records with state 75 or 100 are listed; all others are dropped.
                    // Records are appended to the existing list, not replacing it.
                    if (record.getState() == 75 || record.getState() == 100) {
                        recordAdapter.records.add(record);
                    }
                }
                // The empty view follows the accumulated list, so an empty later page does not
                // hide earlier rows.
                if (recordAdapter.records.size() > 0) {
                    ((FragmentTaskListBinding) fragment.getBinding()).emptyView.setVisibility(8);
                } else {
                    ((FragmentTaskListBinding) fragment.getBinding()).emptyView.setVisibility(0);
                }
                recordAdapter.notifyDataSetChanged();
                return unit;
            }
            case 16:
                onAuthError((String) arg);
                return unit;
            case 17:
                showHistory((HistoryListBean) arg);
                return unit;
            case 18:
                showHistory((HistoryListBean) arg);
                return unit;
            case 19:
                showUpgradeDialog((SelfUpgrade) arg);
                return unit;
            case 20:
                onSaveSuccess((SaveDetail) arg);
                return unit;
            case 21:
                onSaveSuccess((SaveDetail) arg);
                return unit;
            case 22:
                onRequestError((ApiException) arg);
                return unit;
            case 23:
                onRequestError((ApiException) arg);
                return unit;
            case 24:
                // A collection that contains itself prints a placeholder instead of recursing
                // forever in toString.
                return arg == (e8.a_2) target ? "(this Collection)" : String.valueOf(arg);
            case 25: {
                Map.Entry entry = (Map.Entry) arg;
                e8.e_2 map = (e8.e_2) target;
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                // The same self-reference guard applies to both key and value, so a map holding
                // itself still prints.
                StringBuilder withKey = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return withKey.append(value == map ? "(this Map)" : String.valueOf(value)).toString();
            }
            // Returns the part of the target text covered by the given range.
            default: {
                q8.d_2 range = (q8.d_2) arg;
                return t8.i_2.H0((CharSequence) target, range);
            }
        }
    }
}
