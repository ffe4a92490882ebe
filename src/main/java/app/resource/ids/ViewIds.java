/*
 * Holds view and tag resource ids as static ints for code that finds views or keys tags by id. The
 * entries are sorted by name as text, not by numeric suffix, and their values rise in that same
 * order. So the id of a numbered entry cannot be worked out from the first one by adding its
 * number. Some names are view ids in notification and dialog layouts, and the tag_ ones suit
 * View.setTag(int, Object), which needs a resource id as its key.
 */
package app.resource.ids;

/**
 * Fields are static but not final, so reads see the current value at run time and any code may
 * reassign them.
 */
public abstract class ViewIds {
    public static int accessibility_action_clickable_span = 2131296276;
    /**
     * Text order puts _1, _10 through _19, then _2 next to one another, so the suffix is not an
     * offset: _0 is 2131296277, and _0 plus 2 gives 2131296279, which is _10, while _2 is
     * 2131296289. Code that maps an action number to an id needs a lookup table, not arithmetic.
     */
    public static int accessibility_custom_action_0 = 2131296277;
    public static int accessibility_custom_action_1 = 2131296278;
    public static int accessibility_custom_action_10 = 2131296279;
    public static int accessibility_custom_action_11 = 2131296280;
    public static int accessibility_custom_action_12 = 2131296281;
    public static int accessibility_custom_action_13 = 2131296282;
    public static int accessibility_custom_action_14 = 2131296283;
    public static int accessibility_custom_action_15 = 2131296284;
    public static int accessibility_custom_action_16 = 2131296285;
    public static int accessibility_custom_action_17 = 2131296286;
    public static int accessibility_custom_action_18 = 2131296287;
    public static int accessibility_custom_action_19 = 2131296288;
    public static int accessibility_custom_action_2 = 2131296289;
    public static int accessibility_custom_action_20 = 2131296290;
    public static int accessibility_custom_action_21 = 2131296291;
    public static int accessibility_custom_action_22 = 2131296292;
    public static int accessibility_custom_action_23 = 2131296293;
    public static int accessibility_custom_action_24 = 2131296294;
    public static int accessibility_custom_action_25 = 2131296295;
    public static int accessibility_custom_action_26 = 2131296296;
    public static int accessibility_custom_action_27 = 2131296297;
    public static int accessibility_custom_action_28 = 2131296298;
    public static int accessibility_custom_action_29 = 2131296299;
    public static int accessibility_custom_action_3 = 2131296300;
    public static int accessibility_custom_action_30 = 2131296301;
    public static int accessibility_custom_action_31 = 2131296302;
    public static int accessibility_custom_action_4 = 2131296303;
    public static int accessibility_custom_action_5 = 2131296304;
    public static int accessibility_custom_action_6 = 2131296305;
    public static int accessibility_custom_action_7 = 2131296306;
    public static int accessibility_custom_action_8 = 2131296307;
    public static int accessibility_custom_action_9 = 2131296308;
    /**
     * The action_ entries name parts of an action row: its container, divider, image and text,
     * plus the actions group.
     */
    public static int action_container = 2131296319;
    public static int action_divider = 2131296321;
    public static int action_image = 2131296322;
    public static int action_text = 2131296328;
    public static int actions = 2131296329;
    /**
     * The async, blocking and forever entries are ids named after values, not views; use them only
     * where those names are expected.
     */
    public static int async = 2131296344;
    public static int blocking = 2131296354;
    public static int chronometer = 2131296410;
    public static int dialog_button = 2131296455;
    public static int forever = 2131296524;
    public static int icon = 2131296549;
    public static int icon_group = 2131296550;
    public static int info = 2131296569;
    public static int italic = 2131296574;
    /**
     * Named as a tag key for holding a view's previous elevation while an item is dragged.
     */
    public static int item_touch_helper_previous_elevation = 2131296575;
    public static int line1 = 2131296627;
    public static int line3 = 2131296629;
    public static int normal = 2131296717;
    /**
     * These ids name the background, main column and its container in a notification layout, with
     * right_icon and right_side further down.
     */
    public static int notification_background = 2131296719;
    public static int notification_main_column = 2131296720;
    public static int notification_main_column_container = 2131296721;
    public static int right_icon = 2131296781;
    public static int right_side = 2131296784;
    /**
     * Each tag_ id can serve as a key for View.setTag(int, Object) and getTag(int), which accept
     * only resource ids, so separate tags on one view do not clash.
     */
    public static int tag_accessibility_actions = 2131296871;
    public static int tag_accessibility_clickable_spans = 2131296872;
    public static int tag_accessibility_heading = 2131296873;
    public static int tag_accessibility_pane_title = 2131296874;
    public static int tag_screen_reader_focusable = 2131296878;
    public static int tag_transition_group = 2131296880;
    public static int tag_unhandled_key_event_manager = 2131296881;
    public static int tag_unhandled_key_listeners = 2131296882;
    /**
     * text, text2, time and title name the text views of a notification or list row layout.
     */
    public static int text = 2131296889;
    public static int text2 = 2131296890;
    public static int time = 2131296922;
    public static int title = 2131296925;
}
