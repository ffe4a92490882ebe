/*
 * Opens the supervision-object list for a group with the extras groupId, state, groupName and
 * groupMember. It checks row labels and where a row click leads, which depends on the row's page
 * type. It also checks when the submit button shows, that a repeated submit surfaces the server's
 * message, and the back buttons. open waits for at least one row, so each group used here must
 * have objects.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import app.binding.RecyclerPageBinding;
import app.resources.IdRes;

/** A task's supervision objects, started with the extras the task list (or, for 80, the navigator) gives. */
@RunWith(RobolectricTestRunner.class)
public class SelectSupervisionObjectActivityTest {
    @Before
    public void setUp() {
        // Backend.start runs first, then the administrator logs in, so every list request below
        // carries that session.
        Backend.start();
        TaskListFragmentTest.logInAsAdmin();
    }

    private static SelectSupervisionObjectActivity open(int groupId, int state, String groupName, String groupMember) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSupervisionObjectActivity.class)
                .putExtra("groupId", groupId).putExtra("state", state)
                .putExtra("groupName", groupName).putExtra("groupMember", groupMember);
        SelectSupervisionObjectActivity a = Robolectric.buildActivity(SelectSupervisionObjectActivity.class, intent).setup().get();
        // Waits until the adapter holds rows, then idles the main looper so those rows are laid
        // out before row() reads them.
        Backend.await(() -> a.adapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so this needs open's
     * idle step first.
     */
    private static View row(SelectSupervisionObjectActivity a, int position) {
        return a.getBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTaskInProgressListsItsObjectsAndOpensTeamSupervision() {
        // State 75 is used for a group whose objects are still being filled. Row 0 reads "未填", and
        // the submit button is shown.
        SelectSupervisionObjectActivity a = open(1, 75, "第一督查组", "张三、李四");
        assertEquals("东城区", text(row(a, 0), IdRes.tv_name));
        assertEquals("未填", text(row(a, 0), IdRes.tv_state));
        assertTrue(a.getBinding().btnSubmit.isShown());
        row(a, 1).performClick();
        // The team screen is started for a result. Its extras carry the clicked row's task id (12
        // for "西城区") and the group name.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TeamSupervisionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("taskId", 0));
        assertEquals("西城区", next.getStringExtra("supName"));
        assertEquals("第一督查组", next.getStringExtra("groupName"));
    }

    @Test
    public void rowsOpenTheScreenOfThePageType() {
        // With state 100 the submit button is hidden. Row 0, labelled "整改反馈", opens the details
        // screen with reFlag "2", and row 1 reads "已督查".
        SelectSupervisionObjectActivity done = open(3, 100, "第三督查组", "孙七、周八");
        assertEquals("整改反馈", text(row(done, 0), IdRes.tv_state));
        assertEquals("已督查", text(row(done, 1), IdRes.tv_state));
        assertFalse(done.getBinding().btnSubmit.isShown());
        row(done, 0).performClick();
        Intent details = shadowOf(done).getNextStartedActivity();
        assertEquals(SupervisionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(31, details.getIntExtra("taskId", 0));
        assertEquals("东城区", details.getStringExtra("supName"));
        assertEquals("2", details.getStringExtra("reFlag"));
        assertEquals("第三督查组", details.getStringExtra("groupName"));

        // A row with page type 80, labelled "整改确认", opens the rectification confirmation screen.
        // Both the group name and the members are passed through.
        SelectSupervisionObjectActivity confirm = open(4, 80, "第四督查组", "吴九、郑十");
        assertEquals("整改确认", text(row(confirm, 0), IdRes.tv_state));
        row(confirm, 0).performClick();
        Intent rectification = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RectificationConfirmationActivity.class.getName(), rectification.getComponent().getClassName());
        assertEquals(41, rectification.getIntExtra("taskId", 0));
        assertEquals("北城区", rectification.getStringExtra("supName"));
        assertEquals("第四督查组", rectification.getStringExtra("groupName"));
        assertEquals("吴九、郑十", rectification.getStringExtra("groupMember"));
    }

    @Test
    public void submittingAGroupNoLongerInProgressShowsTheServersMessage() {
        // Two screens are opened for the same group. The first submit succeeds and finishes its
        // screen; the second submit then has to fail.
        SelectSupervisionObjectActivity first = open(2, 75, "第二督查组", "王五、赵六");
        SelectSupervisionObjectActivity second = open(2, 75, "第二督查组", "王五、赵六");
        first.getBinding().btnSubmit.performClick();
        Backend.await(first::isFinishing);
        // Clears toasts shown so far, so the next check can only see the toast from the second
        // submit.
        ShadowToast.reset();
        second.getBinding().btnSubmit.performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's message is shown as it is, and the screen stays open.
        assertEquals("该督查组不在督查中，不能提交", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void backButtonsFinish() {
        SelectSupervisionObjectActivity a = open(3, 100, "第三督查组", "孙七、周八");
        RecyclerPageBinding b = a.getBinding();
        b.ivBack.performClick();
        assertTrue(a.isFinishing());
        SelectSupervisionObjectActivity other = open(3, 100, "第三督查组", "孙七、周八");
        other.getBinding().btnBack.performClick();
        assertTrue(other.isFinishing());
        // Neither back button starts another screen.
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
