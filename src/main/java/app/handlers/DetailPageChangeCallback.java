package app.handlers;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.SupervisionDetailsBinding;
import app.resources.ColorRes;
import app.resources.MipmapRes;

/**
 * Page callback of the details screen: when the user swipes to a page, the two tabs are restyled
 * the way DetailTabClickListener styles them on a tab click (page 0 = results, 1 = history).
 */
public final class DetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SupervisionDetailsBinding binding;
    public final Context context;

    public DetailPageChangeCallback(SupervisionDetailsBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        boolean results = position == 0;
        binding.resultIcon.setImageResource(results ? MipmapRes.ic_supervision_result : MipmapRes.ic_supervision_result_norma);
        binding.historyIcon.setImageResource(results ? MipmapRes.ic_rectification_history_norma : MipmapRes.ic_rectification_history);
        binding.resultIndicator.setVisibility(results ? View.VISIBLE : View.INVISIBLE);
        binding.historyIndicator.setVisibility(results ? View.INVISIBLE : View.VISIBLE);
        binding.resultText.setTextColor(context.getColor(results ? ColorRes.blue_0054AC : ColorRes.gray_8792A7));
        binding.historyText.setTextColor(context.getColor(results ? ColorRes.gray_8792A7 : ColorRes.blue_0054AC));
    }
}
