/*
 * Feeds a ViewPager2 from a list of prebuilt fragments: createFragment returns the instance at the
 * requested position, and the page count is the list size.
 */
package app.supervision.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class SupervisionPagerAdapter extends FragmentStateAdapter {
    /**
     * Starts empty and is filled from outside; position n maps to the n-th fragment instance.
     */
    public final ArrayList fragments;

    public SupervisionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }
}
