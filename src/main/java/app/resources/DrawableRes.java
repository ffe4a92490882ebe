/*
 * Maps drawable resource names to integer identifiers through public static fields, one field per
 * drawable, and does nothing beyond holding the numbers.
 */
package app.resources;

/**
 * Abstract and without instance members, so all use goes through the static fields; none of them
 * is final, so their values are read at run time.
 */
public abstract class DrawableRes {
  public static int checkbox_effect_bg = 2131230816;

  public static int checkbox_implement_bg = 2131230817;

  /**
   * ic_launcher_background and ic_launcher_foreground are drawable entries. Names with the same
   * stem in MipmapRes, such as ic_launcher, carry different numbers.
   */
  public static int ic_launcher_background = 2131230828;

  public static int ic_launcher_foreground = 2131230829;

  public static int is_focused_text_color = 2131230837;

  public static int is_focused_text_underline_bg = 2131230838;

  public static int progress_bg = 2131230884;

  public static int ps_demo_permission_desc_bg = 2131230900;

  public static int selector_main_tab_iv = 2131230948;

  public static int selector_screen_btn_bg = 2131230950;

  public static int shape_10dp_radius_white = 2131230951;

  public static int shape_black_round_bg = 2131230952;

  public static int shape_circle = 2131230953;

  public static int shape_dashed_blue_line = 2131230954;

  public static int shape_dashed_line = 2131230955;

  public static int shape_item_expandable_effect_btn_bg = 2131230956;

  public static int shape_item_recycle_rectity_confirm_btn_bg = 2131230957;

  public static int shape_item_recycle_see_btn_bg = 2131230958;

  public static int shape_item_recycle_supervision_btn_bg = 2131230959;

  public static int shape_item_recycler_bg = 2131230960;

  public static int shape_login_btn_back_bg = 2131230961;

  public static int shape_login_btn_get_code_bg = 2131230962;

  public static int shape_login_btn_login_bg = 2131230963;

  public static int shape_login_edt_bg = 2131230964;

  public static int shape_main_btn_clear_bg = 2131230965;

  public static int shape_main_btn_search_bg = 2131230966;

  public static int shape_mine_btn_bg = 2131230967;

  public static int shape_mine_btn_get_code_bg = 2131230968;

  public static int shape_rectification_confirmation_edt_bg = 2131230969;

  /**
   * shape_screen_btn_bg and shape_screen_btn_bg_norma differ only in the suffix and hold
   * 2131230970 and 2131230971. selector_screen_btn_bg, 2131230950, is a third, separate entry.
   */
  public static int shape_screen_btn_bg = 2131230970;

  public static int shape_screen_btn_bg_norma = 2131230971;

  public static int shape_supervision_member_bg = 2131230972;

  public static int shape_supervision_team_rectity_confirm_btn_bg = 2131230973;

  public static int shape_user_info_btn_bg = 2131230974;
}
