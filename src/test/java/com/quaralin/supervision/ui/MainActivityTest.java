/*
 * Drives the main screen that the administrator's log-in opens, checking its three tabs, the mine
 * page, log-out and the token-expired dialog. Sessions.mainScreen logs in and builds the
 * MainActivity before each test. Most tests click real views, then either flush fragment
 * transactions or hand Backend.await a condition on the screen before asserting. The log-out test
 * clears TokenHolder.token, so later steps in that test depend on that order.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.FragmentMineBinding;
import app.binding.FragmentTaskListBinding;
import app.binding.GroupedIconBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;
import app.resources.StringRes;
import app.ui.dialog.CustomAlertDialog;
import session.TokenHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt by setUp for every test, so clicks in one test never reach another test's screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Called before each log-in, so every test's session is opened after this call.
        Backend.start();
        main = Sessions.mainScreen();
    }

    /**
     * Each of the three fragments must stay added; only the expected one may be visible. Tab
     * switches therefore show and hide fragments rather than replacing them.
     */
    private void assertShown(Fragment shown) {
        for (Fragment f : new Fragment[]{main.homeFragment, main.taskListFragment, main.mineFragment}) {
            assertTrue(f.isAdded());
            assertEquals(f == shown, f.isVisible());
        }
    }

    /**
     * Returns the resource id that the view's current drawable was built from, as the Robolectric
     * shadow records it, so icons can be compared with MipmapRes ids.
     */
    private int icon(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theThreeTabsSwitchFragmentIconAndColour() {
        // Clicks both icons and labels, so a listener on either view is exercised. The selected
        // tab gets its filled icon and the blue colour; the others get the "_norma" icon and the
        // gray colour.
        GroupedIconBinding b = main.getBinding();
        int blue = main.getResources().getColor(ColorRes.blue_0054AC);
        int gray = main.getResources().getColor(ColorRes.gray_8792A7);
        assertShown(main.homeFragment);
        b.ivMineTab.performClick();
        // Flushes the pending fragment transaction so isVisible reflects the click before
        // assertShown runs.
        main.getSupportFragmentManager().executePendingTransactions();
        assertShown(main.mineFragment);
        assertEquals(MipmapRes.ic_mine_tab, icon(b.ivMineTab));
        assertEquals(MipmapRes.ic_home_tab_norma, icon(b.ivHomeTab));
        assertEquals(blue, b.tvMineTab.getCurrentTextColor());
        assertEquals(gray, b.tvHomeTab.getCurrentTextColor());
        // Clicking the text label of the main tab, not its icon, must switch to the task list.
        b.tvMainTab.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertShown(main.taskListFragment);
        assertEquals(MipmapRes.ic_main_tab, icon(b.ivMainTab));
        assertEquals(blue, b.tvMainTab.getCurrentTextColor());
        assertEquals(gray, b.tvMineTab.getCurrentTextColor());
        b.ivHomeTab.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertShown(main.homeFragment);
        assertEquals(MipmapRes.ic_home_tab, icon(b.ivHomeTab));
        assertEquals(MipmapRes.ic_main_tab_norma, icon(b.ivMainTab));
        assertEquals(blue, b.tvHomeTab.getCurrentTextColor());
    }

    @Test
    public void theMineTabShowsTheUsersNameAndTheVersion() {
        FragmentMineBinding mine = main.mineFragment.getBinding();
        assertEquals("管理员", mine.textUserName.getText().toString());
        assertEquals("当前版本 1.0.2", mine.tvVersion.getText().toString());

        // A second main screen is started with an intent that carries no extras. Its user name is
        // only expected once the condition given to Backend.await holds, and the login name then
        // has to read "admin".
        MainActivity noBean = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
        Backend.await(() -> noBean.mineFragment.getBinding().textUserName.getText().length() > 0);
        assertEquals("管理员", noBean.mineFragment.getBinding().textUserName.getText().toString());
        assertEquals("admin", noBean.mineFragment.user.getLoginName());
    }

    @Test
    public void logOutAsksFirstThenEndsTheSession() {
        // The token is kept so that cancelling can be shown to leave it untouched.
        String token = TokenHolder.token;
        FragmentMineBinding mine = main.mineFragment.getBinding();
        mine.btnLogout.performClick();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(StringRes.text_exit_tip), dialog.binding.tvAlertTitle.getText().toString());
        assertEquals(main.getString(StringRes.text_exit_msg), dialog.binding.messageText.getText().toString());
        assertTrue(dialog.binding.tvBtnCancel.isShown() && dialog.binding.tvBtnOk.isShown());
        // Cancel closes the dialog without starting a screen and without touching the token.
        dialog.binding.tvBtnCancel.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(token, TokenHolder.token);

        // A second log-out is confirmed with OK. It must open LoginActivity, empty the token and
        // finish the main screen.
        mine.btnLogout.performClick();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).binding.tvBtnOk.performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", TokenHolder.token);
        assertTrue(main.isFinishing());
        // The server has dropped the session: the token saved for the next start is refused.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once the splash has finished it must route to log-in, because the saved token no longer
        // works.
        Backend.await(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the newest showing CustomAlertDialog that is not previous. Null accepts any dialog;
     * passing the first dialog forces the wait to find a new one rather than the dismissed one.
     */
    private static CustomAlertDialog expiredDialog(CustomAlertDialog previous) {
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anExpiredSessionOpensTheTokenExpiredDialogOnScreensAndFragments() {
        // Called a second time after setUp's log-in, and the test then expects the token-expired
        // dialog on the next requests.
        Backend.start();
        FragmentTaskListBinding tasks = main.taskListFragment.getBinding();
        tasks.ivSearch.performClick();
        CustomAlertDialog dialog = expiredDialog(null);
        assertEquals(main.getString(StringRes.text_token_expires_tip), dialog.binding.tvAlertTitle.getText().toString());
        assertEquals(main.getString(StringRes.text_token_expires_msg), dialog.binding.messageText.getText().toString());
        // OK only dismisses the dialog here; no log-in screen is started from the main screen.
        dialog.binding.tvBtnOk.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The user-info card starts UserInfoActivity. The test builds it from that intent, so its
        // own requests must raise a second, distinct expired dialog.
        main.mineFragment.getBinding().cardUserInfo.performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CustomAlertDialog second = expiredDialog(dialog);
        assertEquals(info.getString(StringRes.text_token_expires_tip), second.binding.tvAlertTitle.getText().toString());
        // Cancel closes this dialog, keeps the user-info screen open and starts nothing.
        second.binding.tvBtnCancel.performClick();
        assertFalse(second.isShowing());
        assertFalse(info.isFinishing());
        assertNull(shadowOf(info).peekNextStartedActivity());
    }
}
