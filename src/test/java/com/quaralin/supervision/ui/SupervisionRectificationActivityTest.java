/*
 * Robolectric test of the rectification order screen opened from task 11's team screen. It checks
 * the header texts and the empty counter, saves an order, and confirms through the history call
 * that it is stored with taskType "1". It then returns to the team screen and checks that a
 * reopened order screen starts with the saved text.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.SupervisionScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.SupervisionRectificationBinding;

@RunWith(RobolectricTestRunner.class)
public class SupervisionRectificationActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        signIn();
    }

    @Test
    public void orderIsSavedJoinsTheHistoryAndIsTheTextNextTime() throws Exception {
        TeamSupervisionActivity team = openTeam(11, "东城区");
        team.getBinding().btnSupervisionRectification.performClick();
        SupervisionRectificationActivity order = follow(team, SupervisionRectificationActivity.class);
        SupervisionRectificationBinding b = order.getBinding();
        assertTrue(texts(b.root).containsAll(java.util.List.of("第一督查组", "督查对象：东城区", "0/200")));
        b.edtImproved.setText("请补齐整改台账");
        // Seven characters are typed, so the counter reads 7 of 200.
        assertEquals("7/200", b.tvProgress.getText().toString());
        b.btnSave.performClick();
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String history = post("api/supervision/history", "{\"taskId\":11}");
        assertTrue(history.contains("\"contents\":\"请补齐整改台账\",") && history.contains("\"taskType\":\"1\""));

        b.ivBack.performClick();
        // Nulling the detail lets the wait below see the reload that the returned result starts;
        // the old detail would pass that wait at once.
        team.supervisionDetail = null;
        returnTo(team, order);
        Backend.await(() -> team.supervisionDetail != null);
        team.getBinding().btnSupervisionRectification.performClick();
        SupervisionRectificationBinding again = follow(team, SupervisionRectificationActivity.class).getBinding();
        assertEquals("请补齐整改台账", again.edtImproved.getText().toString());
        assertEquals("7/200", again.tvProgress.getText().toString());
    }
}
