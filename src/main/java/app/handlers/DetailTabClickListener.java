/*
 * Switches the supervision details screen between its two pages when a tab is tapped: mode 0 shows
 * page 0, and any other mode shows page 1. Each branch sets the pager position, swaps both tab
 * icons between their active and normal images, toggles the two indicator views and recolors both
 * labels. The two tabs therefore always end in opposite states.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.quaralin.supervision.ui.SupervisionDetailsActivity;

import app.binding.SupervisionDetailsBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;

public final class DetailTabClickListener implements View.OnClickListener {
    public final int mode;
    public final SupervisionDetailsBinding binding;
    public final SupervisionDetailsActivity activity;

    public DetailTabClickListener(SupervisionDetailsBinding binding, SupervisionDetailsActivity activity, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = activity;
        SupervisionDetailsBinding supervisionDetailsBinding = binding;
        switch (mode) {
            case 0:
                int tab = SupervisionDetailsActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(supervisionDetailsBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Every view is set to an absolute state rather than toggled, so the same listener
                // can fire repeatedly and the highlighted tab still matches the visible page.
                supervisionDetailsBinding.historyViewPager.setCurrentItem(0);
                supervisionDetailsBinding.resultIcon.setImageResource(MipmapRes.ic_supervision_result);
                supervisionDetailsBinding.historyIcon.setImageResource(MipmapRes.ic_rectification_history_norma);
                supervisionDetailsBinding.resultIndicator.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab
                // row does not shift.
                supervisionDetailsBinding.historyIndicator.setVisibility(View.INVISIBLE);
                // Blue marks the active label and gray the inactive one. The other branch swaps
                // the pair.
                supervisionDetailsBinding.resultText.setTextColor(context.getColor(ColorRes.blue_0054AC));
                supervisionDetailsBinding.historyText.setTextColor(context.getColor(ColorRes.gray_8792A7));
                return;
            // Every mode other than 0 lands here, so mode 1 and mode 5 both select page 1.
            default:
                int tab2 = SupervisionDetailsActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(supervisionDetailsBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(context, "this$0");
                supervisionDetailsBinding.historyViewPager.setCurrentItem(1);
                supervisionDetailsBinding.resultIcon.setImageResource(MipmapRes.ic_supervision_result_norma);
                supervisionDetailsBinding.historyIcon.setImageResource(MipmapRes.ic_rectification_history);
                supervisionDetailsBinding.resultIndicator.setVisibility(View.INVISIBLE);
                supervisionDetailsBinding.historyIndicator.setVisibility(View.VISIBLE);
                supervisionDetailsBinding.resultText.setTextColor(context.getColor(ColorRes.gray_8792A7));
                supervisionDetailsBinding.historyText.setTextColor(context.getColor(ColorRes.blue_0054AC));
                return;
        }
    }
}
