/*
 * Robolectric tests of the administrator's task list tab. setUp logs in through the login screen,
 * builds MainActivity from the intent it starts, opens the task-list tab and waits for the first
 * page. Tests filter, search, pull, load more, stop the backend to cause an error, and submit a
 * task through the object selection screen. They then read the filter buttons' counts, the rows,
 * the tip and the refresh footer. Helpers handle the timing: row scrolls before reading a holder,
 * drag feeds synthetic touches, settle waits for the refresh to end, and awaitReload uses the
 * rewritten button counts as the sign that a request has answered.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralin.supervision.Backend;
import com.quaralin.supervision.entity.Record;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.binding.FragmentTaskListBinding;
import app.handlers.TaskListFragment;
import app.resources.IdRes;

/** The administrator's task list (main tab) against the stand-in: 12 groups, 6 at 75, 5 at 100, 1 at 80. */
@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {
    /**
     * Set afresh in setUp for each test.
     */
    private MainActivity main;
    private TaskListFragment list;
    private FragmentTaskListBinding b;

    /** Logs in through the login screen, as a user does; returns the screen it opens next. */
    static Intent logInAsAdmin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().accountPanel.accountInput.setText("admin");
        login.getBinding().accountPanel.passwordInput.setText("Abcdef1!");
        login.getBinding().accountPanel.loginButton.performClick();
        // peek leaves the intent in place, so the wait does not consume what the next line
        // returns.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        Backend.start();
        // Built from the intent the login screen started, as the app would open it.
        main = Robolectric.buildActivity(MainActivity.class, logInAsAdmin()).setup().get();
        main.getBinding().tvMainTab.performClick(); // the task-list tab
        list = main.taskListFragment;
        b = list.getBinding();
        // Rows exist only after the first page answers.
        Backend.await(() -> list.adapter.getItemCount() > 0);
    }

    private View row(int position) {
        // scrollToPosition plus idle gets the row bound; a row that is not laid out has no holder,
        // and the lines below would fail on it.
        b.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = b.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag on the refresh layout, then time for its animations and the answer. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        b.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Twenty moves 16 ms apart split the distance evenly; for drag(10, 400), move 10 is at y =
        // 10 + 390 × 10 / 20 = 205, and the UP lands at 400 ms.
        for (int i = 1; i <= 20; i++) {
            b.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 20, 0));
        }
        b.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    private void settle() {
        // Each poll advances the clock 100 ms so the refresh animations run, until the layout is
        // back at None; one more second then lets trailing animations finish.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return b.refreshLayout.getState() == RefreshState.None;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void loadMore() {
        // Scrolling to the last row puts the list at its end, so the upward drag pulls the footer
        // and asks for the next page.
        b.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(200, 0);
    }

    private String footerText() {
        return text(b.refreshLayout.getRefreshFooter().getView(), com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
    }

    /** Runs the action and waits for the list's answer (each answer writes the counts on the buttons). */
    private void awaitReload(Runnable action) {
        // Blanking btnAll first means the wait cannot pass on counts already shown.
        b.btnAll.setText("");
        action.run();
        Backend.await(() -> b.btnAll.length() > 0);
    }

    @Test
    public void opensOnPageOneWithTheCountsAndRows() {
        assertEquals("全部（12）", b.btnAll.getText().toString());
        assertEquals("进行中（6）", b.btnInProgress.getText().toString());
        assertEquals("已完成（5）", b.btnFinished.getText().toString());
        assertEquals(9, list.adapter.getItemCount()); // page 1 holds 10 groups; the one at state 80 is not listed
        // Only states 75 and 100 are listed, so the state-80 group is never shown.
        for (Record r : list.adapter.records) {
            assertTrue(r.getState() == 75 || r.getState() == 100);
        }
        View first = row(0);
        assertEquals("第一督查组", text(first, IdRes.tv_title));
        assertEquals("2024-04-01", text(first, IdRes.tv_time));
        assertEquals("张三、李四", text(first, IdRes.tv_member));
        // Rows at state 75 read 督查 and finished rows (state 100) read 查看, as the third group
        // shows.
        assertEquals("督查", text(first, IdRes.tv_state));
        View finished = row(2);
        assertEquals("第三督查组", text(finished, IdRes.tv_title));
        assertEquals("查看", text(finished, IdRes.tv_state));
        // The tip stays hidden while rows are listed.
        assertFalse(b.tvTip.isShown());
    }

    @Test
    public void filterButtonsReloadWithTheirState() {
        awaitReload(b.btnInProgress::performClick);
        assertEquals(6, list.adapter.getItemCount());
        for (Record r : list.adapter.records) {
            assertEquals(75, r.getState());
        }
        awaitReload(b.btnFinished::performClick);
        assertEquals(5, list.adapter.getItemCount());
        for (Record r : list.adapter.records) {
            assertEquals(100, r.getState());
        }
        // Filtering leaves the counts on the buttons as they were.
        assertEquals("已完成（5）", b.btnFinished.getText().toString());
        assertEquals("全部（12）", b.btnAll.getText().toString());
        awaitReload(b.btnAll::performClick);
        assertEquals(9, list.adapter.getItemCount());
    }

    @Test
    public void searchReloadsWithTheGroupName() {
        b.edtTeamName.setText("第三");
        awaitReload(b.ivSearch::performClick);
        // The name filter matches one group, and the button counts are recounted for the search.
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("第三督查组", text(row(0), IdRes.tv_title));
        assertEquals("全部（1）", b.btnAll.getText().toString());
        assertEquals("已完成（1）", b.btnFinished.getText().toString());
    }

    @Test
    public void pullAndLoadMoreFetchTheNextPageUntilTheLast() {
        // After the pull the list holds page 2: the 9 rows of page 1 plus page 2's two groups,
        // with the footer showing its nothing-more text.
        drag(10, 400); // pull down
        assertEquals(2, list.page);
        assertEquals(11, list.adapter.getItemCount());
        assertEquals(main.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footerText());

        // Back to page 1 before trying the load-more gesture.
        awaitReload(b.btnAll::performClick);
        assertEquals(9, list.adapter.getItemCount());
        loadMore();
        assertEquals(2, list.page);
        // Row 10, the eleventh, is the last group and comes from page 2.
        assertEquals("第十二督查组", text(row(10), IdRes.tv_title));
        assertEquals(main.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footerText());
        loadMore(); // the last page is in: nothing more is asked for
        assertEquals(2, list.page);
        assertEquals(11, list.adapter.getItemCount());
    }

    @Test
    public void anEmptyResultShowsTheTip() {
        b.edtTeamName.setText("没有这个组");
        awaitReload(b.ivSearch::performClick);
        assertEquals(0, list.adapter.getItemCount());
        assertTrue(b.tvTip.isShown());
        assertEquals("全部（0）", b.btnAll.getText().toString());
    }

    @Test
    public void anErrorShowsItsMessageAndEndsTheRefresh() {
        // With the backend stopped the request fails; the toast carries the connection error's
        // host and port, the refresh still ends, and the rows already shown stay.
        Backend.stop();
        ShadowToast.reset();
        drag(10, 400);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1:8080"));
        assertEquals(RefreshState.None, b.refreshLayout.getState());
        assertEquals(9, list.adapter.getItemCount());
    }

    @Test
    public void submittingATaskInProgressMovesItToFinished() {
        // Tapping the state text of a state-75 row starts the object selection screen for a
        // result, carrying the group's id, state, name and members.
        row(0).findViewById(IdRes.tv_state).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        Intent intent = opened.intent;
        assertEquals(SelectSupervisionObjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("groupId", 0));
        assertEquals(75, intent.getIntExtra("state", 0));
        assertEquals("第一督查组", intent.getStringExtra("groupName"));
        assertEquals("张三、李四", intent.getStringExtra("groupMember"));

        SelectSupervisionObjectActivity objects = Robolectric.buildActivity(SelectSupervisionObjectActivity.class, intent).setup().get();
        // Group 1 has two objects to load before submit is pressed.
        Backend.await(() -> objects.adapter.getItemCount() == 2);
        assertTrue(objects.getBinding().btnSubmit.isShown());
        objects.getBinding().btnSubmit.performClick();
        Backend.await(objects::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(objects).getResultCode());

        // Handing RESULT_OK back to the main screen triggers the reload. One task moves from in
        // progress (6 → 5) to finished (5 → 6), and row 0 now reads 查看.
        awaitReload(() -> shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null));
        assertEquals("进行中（5）", b.btnInProgress.getText().toString());
        assertEquals("已完成（6）", b.btnFinished.getText().toString());
        assertEquals("查看", text(row(0), IdRes.tv_state));
    }
}
