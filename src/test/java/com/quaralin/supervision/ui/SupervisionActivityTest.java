/*
 * Logs in a supervisor and checks the two-tab screen it lands on: the home web page is loaded with
 * the session token, and the mine page sits under the second tab. Tab clicks show one fragment and
 * hide the other, and each click swaps the icons and label colours. The test waits through
 * Backend.await for the visibility swap instead of flushing fragment transactions.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.SupervisionBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;
import session.TokenHolder;

/** The supervisor's main screen (SupervisionActivity): the web page and the mine page under two tabs. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Returns the resource id the Robolectric shadow records for the view's current drawable.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void confirmedSupervisorGetsTheWebPageAndTheMinePageUnderTwoTabs() {
        Intent next = Sessions.logIn("sup01", "Abcdef1!");
        assertEquals(SupervisionActivity.class.getName(), next.getComponent().getClassName());
        SupervisionActivity screen = Robolectric.buildActivity(SupervisionActivity.class, next).setup().get();
        SupervisionBinding b = screen.getBinding();
        // The token is appended to the page address as a query parameter, so the URL is only known
        // after log-in.
        String home = "https://portal.example/mappdd/#/pages/home/index?token=" + TokenHolder.token;
        assertEquals(home, shadowOf(screen.homeFragment.getBinding().webView).getLastLoadedUrl());
        assertTrue(screen.homeFragment.isVisible());
        assertTrue(screen.mineFragment.isHidden());
        // The token is kept for the next start (the splash screen's automatic log in).
        assertEquals(TokenHolder.token, screen.getSharedPreferences("sp_config", 0).getString("authorization", ""));

        // Clicking the label, not the icon, opens the mine tab; the return trip below clicks the
        // home icon.
        b.mineText.performClick();
        Backend.await(() -> screen.mineFragment.isVisible() && screen.homeFragment.isHidden());
        assertEquals(MipmapRes.ic_mine_tab, icon(b.mineIcon));
        assertEquals(MipmapRes.ic_main_tab_norma, icon(b.homeIcon));
        assertEquals(screen.getColor(ColorRes.blue_0054AC), b.mineText.getCurrentTextColor());
        assertEquals(screen.getColor(ColorRes.gray_8792A7), b.homeText.getCurrentTextColor());

        b.homeIcon.performClick();
        Backend.await(() -> screen.homeFragment.isVisible() && screen.mineFragment.isHidden());
        assertEquals(MipmapRes.ic_main_tab, icon(b.homeIcon));
        assertEquals(MipmapRes.ic_mine_tab_norma, icon(b.mineIcon));
        assertEquals(screen.getColor(ColorRes.blue_0054AC), b.homeText.getCurrentTextColor());
        // Returning to the home tab leaves the web view's last loaded URL unchanged.
        assertEquals(home, shadowOf(screen.homeFragment.getBinding().webView).getLastLoadedUrl());
    }
}
