/*
 * Applies one of three task-state filters on the task list screen when a filter button is clicked.
 * Each click writes the filter's state string to the fragment and restyles all three buttons
 * through the shared binding so only the clicked one is highlighted. It then calls reloadTasks so
 * the list is fetched again with the new state. The mode is fixed at construction, so each button
 * needs a listener of its own.
 */
package app.handlers;

import android.view.View;
import android.widget.Button;

import app.binding.FragmentTaskListBinding;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filter buttons for the task list. mode 0 sets state "-1" (all), mode 1 sets "75", and any other
 * value sets "100". State is stored as a string, not a number.
 */
public final class TaskStateFilterClickListener implements View.OnClickListener {
    public final TaskListFragment fragment;
    public final FragmentTaskListBinding binding;
    public final int mode;


    /**
     * Every instance restyles the same three buttons of this binding, so the binding must be the
     * task list's own binding for the highlight to match the state.
     */
    public TaskStateFilterClickListener(TaskListFragment fragment, FragmentTaskListBinding binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            // The selected button gets shape_screen_btn_bg with white text. The other two get the
            // _norma background with blue text, so exactly one looks active.
            case 0:
                int requestCode = TaskListFragment.REQUEST_CODE;
                // These null checks run before the state or any style is touched. A null fragment
                // or binding throws with the filter left unchanged.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // state is assigned before the restyling. reloadTasks always comes last, after the
                // new state is in place.
                fragment.state = "-1";
                int selectedBackground = DrawableRes.shape_screen_btn_bg;
                binding.allButton.setBackgroundResource(selectedBackground);
                // Colors come from the fragment's resources, which throws IllegalStateException if
                // the fragment is not attached to a context at click time.
                int color = fragment.getResources().getColor(ColorRes.white);
                // The local button variable is reused for each button in turn; each time, it is
                // set to the button that the next setTextColor call changes.
                Button button = binding.allButton;
                button.setTextColor(color);
                // The unselected blue is looked up again further down for the third button, which
                // yields the same color value.
                int color2 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                button = binding.button100;
                button.setTextColor(color2);
                binding.button100.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                color2 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                button = binding.button75;
                button.setTextColor(color2);
                binding.button75.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                // Every branch reloads, even when the same filter is clicked again.
                fragment.reloadTasks();
                break;
            // Mode 1 repeats mode 0's steps with button75 as the highlighted button, and allButton
            // and button100 go back to the unselected look.
            case 1:
                int requestCode1 = TaskListFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // For example, after a click on the 75 button the state is "75", button75 is white
                // on shape_screen_btn_bg, and the other two are blue on the _norma background.
                // Then the list reloads.
                fragment.state = "75";
                binding.button75.setBackgroundResource(DrawableRes.shape_screen_btn_bg);
                button = binding.button75;
                int color3 = fragment.getResources().getColor(ColorRes.white);
                button.setTextColor(color3);
                int color5 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                button = binding.button100;
                button.setTextColor(color5);
                binding.button100.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                color5 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                button = binding.allButton;
                button.setTextColor(color5);
                binding.allButton.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                fragment.reloadTasks();
                break;
                // Any mode other than 0 or 1 selects the 100 filter.
                default:
                    int requestCode3 = TaskListFragment.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    // For mode 2, or an out-of-range value such as 5, the state becomes "100" and
                    // button100 is highlighted. This mirrors mode 1 with button100 and button75
                    // swapped.
                    fragment.state = "100";
                    binding.button100.setBackgroundResource(DrawableRes.shape_screen_btn_bg);
                    button = binding.button100;
                    int color6 = fragment.getResources().getColor(ColorRes.white);
                    button.setTextColor(color6);
                    int color7 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                    button = binding.button75;
                    button.setTextColor(color7);
                    binding.button75.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                    color7 = fragment.getResources().getColor(ColorRes.blue_0054AC);
                    // allButton is reset last in this branch. The order of the resets does not
                    // matter, since no step reads another button's style.
                    button = binding.allButton;
                    button.setTextColor(color7);
                    binding.allButton.setBackgroundResource(DrawableRes.shape_screen_btn_bg_norma);
                    fragment.reloadTasks();
                    break;
        }
    }
}
