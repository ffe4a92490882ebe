/*
 * Opens the supervision details screen with task extras and checks its two pages: the results,
 * read-only, and the rectification history, switched by a tab or by setting the pager page. The
 * helpers from SupervisionScreens, such as signIn, openTeam, pickPhoto, post, idle and texts,
 * prepare server data and read back the list texts. The reFlag extra goes with whether the object
 * has feedback: "2" in the test whose history includes a feedback row, "1" in the one that shows
 * only the order.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.SupervisionScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.binding.SupervisionDetailsBinding;
import app.binding.SupervisionResultsBinding;
import app.resources.IdRes;

@RunWith(RobolectricTestRunner.class)
public class SupervisionDetailsActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Runs after Backend.start so the session exists before any screen is built.
        signIn();
    }

    /** The details screen opened as SupervisionNavigator opens it (page type 100), results loaded. */
    private static SupervisionDetailsActivity open(int taskId, String reFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupervisionDetailsActivity.class)
                .putExtra("taskId", taskId).putExtra("supName", "东城区").putExtra("reFlag", reFlag).putExtra("groupName", "第三督查组");
        SupervisionDetailsActivity details = Robolectric.buildActivity(SupervisionDetailsActivity.class, intent).setup().get();
        // Waits for result groups in the detail fragment's adapter, then idles so the list is
        // drawn.
        Backend.await(() -> details.detailFragment.adapter.getGroupCount() > 0);
        idle();
        return details;
    }

    @Test
    public void resultsAndTheServersHistoryOfAnObjectWithFeedback() throws Exception {
        // The team screen for task 31 picks a photo first, so the details album is expected to
        // show a bitmap later.
        pickPhoto(openTeam(31, "东城区"));
        SupervisionDetailsActivity details = open(31, "2");
        SupervisionDetailsBinding b = details.getBinding();
        SupervisionResultsBinding results = details.detailFragment.getBinding();
        assertEquals("2024年春季督查-东城区", results.taskNameView.getText().toString());
        assertEquals("2024-04-20", results.dateView.getText().toString());
        ExpandableListView list = results.expandableList;
        list.expandGroup(1);
        idle();
        // getChildAt counts visible rows, group headers included, so index 2 depends on which
        // groups are expanded. The mark there is checked but disabled, because results are
        // read-only here.
        CheckBox mark = list.getChildAt(2).findViewById(IdRes.checkbox_implement_mark);
        assertTrue(mark.isChecked());
        assertFalse(mark.isEnabled());
        assertTrue(texts(list).containsAll(List.of("组织领导", "工作成效", "任务完成情况", "已落实", "符合要求")));
        Backend.await(() -> results.albumView.getDrawable() instanceof BitmapDrawable);
        readyThePicker();
        // Tapping the album starts the picture selector's activity.
        results.albumView.performClick();
        assertEquals(PictureSelectorTransparentActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // The history tab moves the pager to page 1, shows its indicator, and loads two rows: the
        // order and the feedback.
        b.llRectificationHistory.performClick();
        idle();
        assertEquals(1, b.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, b.historyIndicator.getVisibility());
        Backend.await(() -> details.rectificationFragment.adapter.getItemCount() == 2);
        idle();
        assertEquals(List.of("2024-04-20 下达整改", "有待改进", "请完善制度执行台账", "2024-04-25 10:00:00 整改反馈", "反馈内容", "已完成整改并上传佐证材料"),
                texts(details.rectificationFragment.getBinding().recyclerView));

        // Setting the pager page directly must swap the indicators, just as tapping a tab does.
        b.viewPager.setCurrentItem(0); // a swipe back to the results
        idle();
        assertEquals(View.VISIBLE, b.resultIndicator.getVisibility());
        assertEquals(View.INVISIBLE, b.historyIndicator.getVisibility());
        b.ivBack.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void withoutFeedbackTheHistoryShowsOnlyTheOrderTheResultsCarry() throws Exception {
        // Posts a record with reMark "1" for task 32 before opening the screen, so its results
        // carry a rectification order. The history then holds only that order, with the date,
        // "有待改进" and the record's contents.
        post("api/supervision/records", "{\"contents\":\"请整改\",\"deatilList\":[],\"groupId\":3,\"reMark\":\"1\",\"supervisionDate\":\"2024-05-08\",\"taskId\":32}");
        SupervisionDetailsActivity details = open(32, "1");
        details.getBinding().llRectificationHistory.performClick();
        idle();
        assertEquals(List.of("2024-05-08 下达整改", "有待改进", "请整改"), texts(details.rectificationFragment.getBinding().recyclerView));
    }
}
