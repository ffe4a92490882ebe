/*
 * Holds the views of the supervision details screen: a toolbar, two tabs (supervision result and
 * rectification history) that each have an icon, a label and a checked indicator, and a ViewPager2
 * for their pages. The constructor stores each view once under its layout name and then again
 * under the names the tab click and page change handlers use. Both sets of fields hold the same
 * objects, so styling a view through one name changes what the other name shows.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import base.Binding;

/** Binding of activity_supervision_details (SupervisionDetailsActivity); the tab handlers' names are kept as aliases. */
public final class SupervisionDetailsBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final ImageView ivBack;
    public final ImageView ivRectificationHistory;
    public final ImageView ivSupervisionResult;
    public final LinearLayout llRectificationHistory;
    public final LinearLayout llSupervisionResult;
    public final Toolbar toolbar;
    public final TextView tvRectificationHistory;
    public final TextView tvSupervisionMember;
    public final TextView tvSupervisionResult;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;
    public final View viewRectificationHistoryChecked;
    public final View viewSupervisionResultChecked;

    /** The same views under the names DetailTabClickListener uses. */
    public final ViewPager2 historyViewPager;
    public final ImageView resultIcon;
    public final ImageView historyIcon;
    public final View resultIndicator;
    public final View historyIndicator;
    public final TextView resultText;
    public final TextView historyText;

    /**
     * Stores the views as passed, with no lookup and no null check. The back controls, the two tab
     * LinearLayouts, toolbar, tvSupervisionMember and tvTitle get no alias.
     */
    public SupervisionDetailsBinding(ConstraintLayout root, Button btnBack, ImageView ivBack,
            ImageView ivRectificationHistory, ImageView ivSupervisionResult, LinearLayout llRectificationHistory,
            LinearLayout llSupervisionResult, Toolbar toolbar, TextView tvRectificationHistory,
            TextView tvSupervisionMember, TextView tvSupervisionResult, TextView tvTitle, ViewPager2 viewPager,
            View viewRectificationHistoryChecked, View viewSupervisionResultChecked) {
        this.root = root;
        this.btnBack = btnBack;
        this.ivBack = ivBack;
        this.ivRectificationHistory = ivRectificationHistory;
        this.ivSupervisionResult = ivSupervisionResult;
        this.llRectificationHistory = llRectificationHistory;
        this.llSupervisionResult = llSupervisionResult;
        this.toolbar = toolbar;
        this.tvRectificationHistory = tvRectificationHistory;
        this.tvSupervisionMember = tvSupervisionMember;
        this.tvSupervisionResult = tvSupervisionResult;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.viewRectificationHistoryChecked = viewRectificationHistoryChecked;
        this.viewSupervisionResultChecked = viewSupervisionResultChecked;
        // Each alias gets the very same reference as its layout-named field. For example, setting
        // an image on resultIcon changes ivSupervisionResult, because they are one ImageView. Any
        // new final alias has to be assigned in this constructor, or the class will not compile.
        this.historyViewPager = viewPager;
        this.resultIcon = ivSupervisionResult;
        this.historyIcon = ivRectificationHistory;
        this.resultIndicator = viewSupervisionResultChecked;
        this.historyIndicator = viewRectificationHistoryChecked;
        this.resultText = tvSupervisionResult;
        this.historyText = tvRectificationHistory;
    }

    /**
     * Returns the root layout, which is the view the activity's content is set from.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
