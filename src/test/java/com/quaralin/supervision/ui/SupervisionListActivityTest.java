/*
 * Robolectric tests of the item list screen reached from task 11's team supervision screen. Each
 * test starts the local backend, signs in, opens the team screen and clicks its items-only group,
 * then follows the started intent into the list. Tests tick marks, type results and save, then
 * read the progress texts, the progress bar and what a later load shows. The team screen kept in
 * `team` is where the list's result is handed back, and one test presses its own save. save waits
 * for the success toast, so each step after it reads stored data.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.SupervisionScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.ExpandableListPageBinding;
import app.resources.IdRes;

@RunWith(RobolectricTestRunner.class)
public class SupervisionListActivityTest {
    /**
     * Set by each openItems call, so a second call replaces it with the newly opened team screen.
     */
    private TeamSupervisionActivity team;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before signIn, which posts to its login call.
        Backend.start();
        signIn();
    }

    /** Team supervision of task 11, then its items-only group "工作成效" (three items). */
    private SupervisionListActivity openItems() {
        team = openTeam(11, "东城区");
        // With no group expanded, flat child 1 is the second group; its click starts the list
        // screen, which follow then builds.
        team.getBinding().expandableListView.getChildAt(1).performClick();
        return follow(team, SupervisionListActivity.class);
    }

    /**
     * Children are counted by laid-out row, so once the first group is expanded, 0 is the first
     * item's row and 1 is its child row with the editor.
     */
    private static View row(SupervisionListActivity list, int flatPosition) {
        return list.getBinding().expandableListView.getChildAt(flatPosition);
    }

    /** Expands the first item and returns its result editor. */
    private static EditText firstResultEditor(SupervisionListActivity list) {
        ExpandableListView view = list.getBinding().expandableListView;
        view.expandGroup(0);
        // Lets the main looper lay out the new child row before row(list, 1) looks for it.
        idle();
        return row(list, 1).findViewById(IdRes.edt_achieve_results);
    }

    private void save(SupervisionListActivity list) {
        // Clearing old toasts keeps the wait from passing on an earlier save's message.
        ShadowToast.reset();
        list.getBinding().btnSave.performClick();
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void markAndResultAreSavedAndShownOnTheNextLoad() {
        SupervisionListActivity list = openItems();
        ExpandableListPageBinding b = list.getBinding();
        assertEquals("0/3", b.tvProgress.getText().toString());
        EditText result = firstResultEditor(list);
        result.setText("台账齐全");
        // The four characters typed show as 4 of the 200 allowed.
        assertEquals("4/200", ((TextView) row(list, 1).findViewById(IdRes.tv_progress)).getText().toString());
        ((CheckBox) row(list, 0).findViewById(IdRes.checkbox_implement_mark)).performClick();
        idle();
        // Ticking one of three items moves the header to 1/3 and the bar to 1 of max 3.
        assertEquals("1/3", b.tvProgress.getText().toString());
        assertEquals(1, b.progressBar.getProgress());
        assertEquals(3, b.progressBar.getMax());
        save(list);

        b.ivBack.performClick();
        returnTo(team, list); // RESULT_OK: the team screen loads the object again
        // Waiting for the group's new count shows the reload has finished before the group is
        // opened again.
        Backend.await(() -> texts(team.getBinding().expandableListView).contains("（1/3）"));
        team.getBinding().expandableListView.getChildAt(1).performClick();
        SupervisionListActivity again = follow(team, SupervisionListActivity.class);
        CheckBox mark = row(again, 0).findViewById(IdRes.checkbox_implement_mark);
        assertTrue(mark.isChecked());
        assertEquals("已落实", mark.getText().toString());
        assertEquals("台账齐全", firstResultEditor(again).getText().toString());
    }

    @Test
    public void progressCountsEffectiveOrImplementedItemsAndMarkAllTicksEveryOne() throws Exception {
        // Stored before the list opens: item 1105 is implemented and 1106 is only effective, so
        // the screen starts at 2/3 while the mark-all button stays unchecked.
        post("api/supervision/records", "{\"contents\":\"\",\"groupId\":1,\"reMark\":\"0\",\"taskId\":11,\"deatilList\":["
                + "{\"id\":1105,\"implementMark\":\"1\",\"effectMark\":\"0\"},{\"id\":1106,\"implementMark\":\"0\",\"effectMark\":\"1\"}]}");
        SupervisionListActivity list = openItems();
        ExpandableListPageBinding b = list.getBinding();
        assertEquals("2/3", b.tvProgress.getText().toString());
        assertFalse(b.btnImplementMark.isChecked());

        b.btnImplementMark.performClick();
        idle();
        assertEquals("3/3", b.tvProgress.getText().toString());
        assertTrue(b.btnImplementMark.isChecked());
        // With no group expanded, rows 0 to 2 are the three items' rows.
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(list, i).findViewById(IdRes.checkbox_implement_mark)).isChecked());
        }
    }

    @Test
    public void resultIsCutAt200Characters() {
        SupervisionListActivity list = openItems();
        EditText result = firstResultEditor(list);
        result.setText("改".repeat(250));
        // 250 characters are typed and 200 are kept; the counter shows the limit reached.
        assertEquals(200, result.getText().length());
        assertEquals("200/200", ((TextView) row(list, 1).findViewById(IdRes.tv_progress)).getText().toString());
    }

    @Test
    public void teamSaveWithItsEmptyResultsKeepsTheSavedOnes() {
        SupervisionListActivity list = openItems();
        firstResultEditor(list).setText("台账齐全");
        save(list);

        ShadowToast.reset();
        team.getBinding().btnSave.performClick(); // sends every item with result ""
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // openItems opens a fresh team screen and list screen, so the result comes from a new
        // load.
        assertEquals("台账齐全", firstResultEditor(openItems()).getText().toString());
    }
}
