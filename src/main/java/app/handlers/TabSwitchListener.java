/*
 * Handles taps on the two bottom tabs of the supervision activity. It restyles both tabs and swaps
 * which of the two fragments is visible in one fragment transaction. Only hide and show are used,
 * so no fragment is added or removed here. Selecting the home tab also asks the home fragment to
 * load its page on every tap.
 */
package app.handlers;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.quaralin.supervision.ui.SupervisionActivity;

import app.binding.SupervisionBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;

/**
 * Switches between the home and mine tabs. Argument order fixes the mode: (activity, binding)
 * gives mode 1, the home tab (the web page, held as homeFragment), and (binding, activity) gives
 * mode 0, the mine tab (held as mineFragment); SupervisionActivity wires them so.
 */
public final class TabSwitchListener extends Lambda implements Function1 {
    /**
     * Set by whichever constructor ran and never changed afterwards.
     */
    public final int mode;
    public final SupervisionActivity activity;
    public final SupervisionBinding binding;

    public TabSwitchListener(SupervisionActivity supervisionActivity, SupervisionBinding supervisionBinding) {
        super(1);
        this.mode = 1;
        this.activity = supervisionActivity;
        this.binding = supervisionBinding;
    }

    /**
     * Each branch sets absolute states, so tapping the tab that is already selected repeats the
     * same settings. For the home tab that includes calling loadUrl again.
     */
    public final void onTabClick(View it) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                binding.homeIcon.setImageResource(MipmapRes.ic_main_tab_norma);
                binding.homeText.setTextColor(activity.getResources().getColor(ColorRes.gray_8792A7));
                binding.mineIcon.setImageResource(MipmapRes.ic_mine_tab);
                binding.mineText.setTextColor(activity.getResources().getColor(ColorRes.blue_0054AC));
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // getClass only dereferences the manager, so a null manager fails at this point
                // rather than inside the transaction.
                supportFragmentManager.getClass();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // commit schedules the transaction instead of running it at once, so the hide and
                // show take effect after this method returns.
                transaction.hide(activity.homeFragment);
                transaction.show(activity.mineFragment);
                transaction.commit();
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                // The home fragment's loadUrl is called before the tabs are restyled and before
                // the transaction shows the fragment.
                activity.homeFragment.loadUrl();
                binding.homeIcon.setImageResource(MipmapRes.ic_main_tab);
                binding.homeText.setTextColor(activity.getResources().getColor(ColorRes.blue_0054AC));
                binding.mineIcon.setImageResource(MipmapRes.ic_mine_tab_norma);
                binding.mineText.setTextColor(activity.getResources().getColor(ColorRes.gray_8792A7));
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.hide(activity.mineFragment);
                transaction2.show(activity.homeFragment);
                transaction2.commit();
                return;
        }
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                onTabClick((View) obj);
                return unit;
            default:
                onTabClick((View) obj);
                return unit;
        }
    }

    public TabSwitchListener(SupervisionBinding supervisionBinding, SupervisionActivity supervisionActivity) {
        super(1);
        this.mode = 0;
        this.binding = supervisionBinding;
        this.activity = supervisionActivity;
    }
}
