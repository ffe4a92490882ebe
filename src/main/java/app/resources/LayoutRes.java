/*
 * Maps layout resource names to integer identifiers through public static fields, one per layout;
 * the class only stores the numbers.
 */
package app.resources;

/**
 * Abstract and without instance members. The fields are not final, so reads happen at run time and
 * the values cannot label switch cases.
 */
public abstract class LayoutRes {
  public static int activity_camera = 2131492892;

  public static int activity_change_password = 2131492893;

  public static int activity_confirm = 2131492894;

  public static int activity_login = 2131492895;

  public static int activity_main = 2131492896;

  public static int activity_rectification_confirmation = 2131492897;

  public static int activity_select_supervision_object = 2131492898;

  public static int activity_splash = 2131492899;

  public static int activity_supervision = 2131492900;

  public static int activity_supervision_details = 2131492901;

  public static int activity_supervision_list = 2131492902;

  public static int activity_supervision_rectification = 2131492903;

  public static int activity_team_supervision = 2131492904;

  public static int activity_user_info = 2131492905;

  /**
   * Values jump from 2131492905 to 2131492922 at this entry, so the numbers here are not evenly
   * spaced.
   */
  public static int dialog_camera_or_album = 2131492922;

  public static int dialog_custom_alert = 2131492923;

  public static int dialog_download_progress = 2131492924;

  public static int dialog_loading = 2131492925;

  public static int fragment_home = 2131492926;

  public static int fragment_main = 2131492927;

  public static int fragment_mine = 2131492928;

  public static int fragment_rectification_history = 2131492929;

  public static int fragment_supervision_results = 2131492930;

  /**
   * item is a layout entry in its own right, 2131492932, separate from the item_ entries that
   * follow.
   */
  public static int item = 2131492932;

  public static int item_expandable_list_child = 2131492933;

  public static int item_expandable_list_group = 2131492934;

  public static int item_expandable_list_supervision_child = 2131492935;

  public static int item_recycler_main = 2131492936;

  public static int item_recycler_rectification_history = 2131492937;

  public static int item_recycler_supervision_object = 2131492938;

  public static int item_supervision_list_child = 2131492939;

  /**
   * Five names starting with layout_ here also exist in IdRes with other values.
   * layout_login_change_password and layout_login_send_sms_code have no IdRes counterpart.
   */
  public static int layout_hotline_info = 2131492941;

  public static int layout_login_account = 2131492942;

  public static int layout_login_change_password = 2131492943;

  public static int layout_login_change_password_success = 2131492944;

  public static int layout_login_forget_password = 2131492945;

  public static int layout_login_forget_password_check_code = 2131492946;

  public static int layout_login_send_sms_code = 2131492947;

  /**
   * widget_custom_toolbar is 2131493055, far above layout_login_send_sms_code at 2131492947.
   */
  public static int widget_custom_toolbar = 2131493055;
}
