/*
 * Holds dimension resource ids as static ints, grouped by name prefix for compat buttons and
 * controls, fast scroll, item touch helper and notification layouts; each is meant to be resolved
 * through Resources, for example with getDimensionPixelSize, to get a size for the current screen
 * density.
 */
package app.resource.ids;

/**
 * Fields are static but not final, so each read fetches the current value instead of a copy fixed
 * into the calling code.
 */
public abstract class DimenIds {
    /**
     * The compat_ entries size button insets and padding, the control corner and the largest
     * notification icon height and width.
     */
    public static int compat_button_inset_horizontal_material = 2131165271;
    public static int compat_button_inset_vertical_material = 2131165272;
    public static int compat_button_padding_horizontal_material = 2131165273;
    public static int compat_button_padding_vertical_material = 2131165274;
    public static int compat_control_corner_material = 2131165275;
    public static int compat_notification_large_icon_max_height = 2131165276;
    public static int compat_notification_large_icon_max_width = 2131165277;
    /**
     * The fastscroll_ entries give the default thickness, the margin and the minimum scroll range
     * for a fast scroller.
     */
    public static int fastscroll_default_thickness = 2131165330;
    public static int fastscroll_margin = 2131165331;
    public static int fastscroll_minimum_range = 2131165332;
    /**
     * The item_touch_helper_ entries give the largest drag scroll per frame and the swipe escape
     * velocity and its cap.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165340;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165341;
    public static int item_touch_helper_swipe_escape_velocity = 2131165342;
    /**
     * The notification_ entries size icons, text, margins and paddings of notification layouts.
     */
    public static int notification_action_icon_size = 2131165731;
    public static int notification_action_text_size = 2131165732;
    public static int notification_big_circle_margin = 2131165733;
    public static int notification_content_margin_start = 2131165734;
    public static int notification_large_icon_height = 2131165735;
    public static int notification_large_icon_width = 2131165736;
    public static int notification_main_column_padding_top = 2131165737;
    public static int notification_media_narrow_margin = 2131165738;
    public static int notification_right_icon_size = 2131165739;
    public static int notification_right_side_padding_top = 2131165740;
    public static int notification_small_icon_background_padding = 2131165741;
    public static int notification_small_icon_size_as_large = 2131165742;
    public static int notification_subtext_size = 2131165743;
    public static int notification_top_pad = 2131165744;
    public static int notification_top_pad_large_text = 2131165745;
}
