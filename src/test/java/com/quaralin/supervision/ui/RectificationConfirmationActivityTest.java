/*
 * Opens the rectification confirmation screen directly with task, object and group extras, then
 * checks its title, its history rows and its two back buttons. A task with history shows one row;
 * a task without history shows the empty view. open treats a title starting with "2024" as the
 * sign that the task has loaded.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.RectificationConfirmationBinding;
import app.resources.IdRes;

/** Rectification confirmation, started with the extras SupervisionNavigator gives for page type 80. */
@RunWith(RobolectricTestRunner.class)
public class RectificationConfirmationActivityTest {
    @Before
    public void setUp() {
        // Each test logs in as the administrator after Backend.start, so the screen's requests run
        // under that session.
        Backend.start();
        TaskListFragmentTest.logInAsAdmin();
    }

    private static RectificationConfirmationActivity open(int taskId, String supName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectificationConfirmationActivity.class)
                .putExtra("taskId", taskId).putExtra("supName", supName)
                .putExtra("groupName", "第四督查组").putExtra("groupMember", "吴九、郑十");
        RectificationConfirmationActivity a = Robolectric.buildActivity(RectificationConfirmationActivity.class, intent).setup().get();
        // The title changes to text beginning with "2024" once the task is loaded. For task 41 and
        // "北城区" it becomes "2024年春季督查-北城区".
        Backend.await(() -> a.getBinding().titleText.getText().toString().startsWith("2024"));
        // Runs pending main-thread work so the RecyclerView lays out its rows before tests look up
        // view holders by position.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void showsTheTasksTitleAndHistoryAndBackFinishes() {
        RectificationConfirmationActivity a = open(41, "北城区");
        RectificationConfirmationBinding b = a.getBinding();
        assertEquals("2024年春季督查-北城区", b.titleText.getText().toString());
        assertFalse(b.emptyView.isShown());
        // Task 41 has exactly one history entry; its date and type are joined into the row title.
        assertEquals(1, a.listAdapter.getItemCount());
        View row = b.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024-04-22 09:30:00 整改通知", ((TextView) row.findViewById(IdRes.tv_title)).getText().toString());
        assertEquals("有待改进", ((TextView) row.findViewById(IdRes.tv_content_name)).getText().toString());
        assertEquals("请于五日内整改台账缺失问题", ((TextView) row.findViewById(IdRes.tv_content)).getText().toString());
        b.ivBack.performClick();
        assertTrue(a.isFinishing());
        // A fresh screen is opened because the first one is already finishing; this checks that
        // the second back button also finishes.
        RectificationConfirmationActivity other = open(41, "北城区");
        other.getBinding().btnBack.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aTaskWithoutHistoryShowsTheEmptyView() {
        RectificationConfirmationActivity a = open(42, "中城区");
        assertEquals("2024年春季督查-中城区", a.getBinding().titleText.getText().toString());
        // With no history the adapter is empty and the empty view is shown instead of the list.
        assertTrue(a.getBinding().emptyView.isShown());
        assertEquals(0, a.listAdapter.getItemCount());
    }
}
