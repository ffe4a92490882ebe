/*
 * Switches the main screen between three tabs, each pairing an icon and label in
 * GroupedIconBinding with a fragment held by MainActivity. It is a Kotlin Function1, so it can be
 * passed where a one-argument lambda is expected; invoke forwards the clicked View to
 * onTabClicked. Each click restyles all three icon and label pairs, one in blue_0054AC and the
 * other two in gray_8792A7. It then commits a transaction that shows one fragment and hides the
 * other two. Which tab a listener selects is fixed at construction by tabIndex.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.GroupedIconBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;
import com.quaralin.supervision.ui.MainActivity;
import download.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainTabClickListener extends Lambda implements Function1 {
    public final GroupedIconBinding binding;
    public final MainActivity activity;
    /**
     * Selects the branch in onTabClicked: 0 is the home tab, 1 the mine tab, and any other value,
     * such as 2, the task-list tab.
     */
    public final int tabIndex;

    /**
     * This two-argument form fixes tabIndex at 0, so it always builds a home-tab listener.
     */
    public MainTabClickListener(MainActivity activity, GroupedIconBinding binding) {
        super(1);
        this.tabIndex = 0;
        this.activity = activity;
        this.binding = binding;
    }

    public MainTabClickListener(GroupedIconBinding binding, MainActivity activity, int tabIndex) {
        super(1);
        this.tabIndex = tabIndex;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view is checked only for null; the selected tab comes from tabIndex, not from the view
     * that was clicked.
     */
    public final void onTabClicked(View it) {
        switch (tabIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                Logger.log("setAllOnClickListener");
                // Only the home branch logs and reloads the home fragment, and it does so before
                // the styling and the transaction.
                activity.homeFragment.loadUrl();

                binding.ivMainTab.setImageResource(MipmapRes.ic_main_tab_norma);
                int color1 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvMainTab.setTextColor(color1);

                binding.ivMineTab.setImageResource(MipmapRes.ic_mine_tab_norma);
                int color2 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvMineTab.setTextColor(color2);

                binding.ivHomeTab.setImageResource(MipmapRes.ic_home_tab);
                int color3 = activity.getResources().getColor(ColorRes.blue_0054AC);
                binding.tvHomeTab.setTextColor(color3);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // A new transaction per click. The two unselected fragments are hidden, the
                // selected one shown, and it is committed last.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(activity.taskListFragment);
                transaction.hide(activity.mineFragment);
                Bundle args = new Bundle();
                // The home fragment gets a fresh bundle on each click, holding true under an
                // empty-string key; setArguments replaces any bundle set before.
                args.putBoolean("", true);
                Fragment homeFragment = activity.homeFragment;
                homeFragment.setArguments(args);
                transaction.show(homeFragment);
                transaction.commit();
                break;
            // Mine tab: clears home and main styling, then highlights the third icon and
            // tvMineTab.
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                binding.ivHomeTab.setImageResource(MipmapRes.ic_home_tab_norma);
                color3 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvHomeTab.setTextColor(color3);

                binding.ivMainTab.setImageResource(MipmapRes.ic_main_tab_norma);
                color2 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvMainTab.setTextColor(color2);

                binding.ivMineTab.setImageResource(MipmapRes.ic_mine_tab);
                color1 = activity.getResources().getColor(ColorRes.blue_0054AC);
                binding.tvMineTab.setTextColor(color1);

                fragmentManager = activity.getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.hide(activity.taskListFragment);
                transaction.hide(activity.homeFragment);
                transaction.show(activity.mineFragment);
                transaction.commit();

                break;
            // Task-list tab: ivMainTab and tvMainTab are highlighted, and taskListFragment is
            // shown while the home and mine fragments are hidden.
            default:

                Intrinsics.checkNotNullParameter(it, "it");
                binding.ivMainTab.setImageResource(MipmapRes.ic_main_tab);

                color1 = activity.getResources().getColor(ColorRes.blue_0054AC);
                binding.tvMainTab.setTextColor(color1);

                binding.ivMineTab.setImageResource(MipmapRes.ic_mine_tab_norma);
                color2 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvMineTab.setTextColor(color2);

                binding.ivHomeTab.setImageResource(MipmapRes.ic_home_tab_norma);
                color3 = activity.getResources().getColor(ColorRes.gray_8792A7);
                binding.tvHomeTab.setTextColor(color3);

                fragmentManager = activity.getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.show(activity.taskListFragment);
                transaction.hide(activity.homeFragment);
                transaction.hide(activity.mineFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        View it = (View) p1;
        Unit unit = Unit.INSTANCE;
        onTabClicked(it);
        return unit;
    }
}
