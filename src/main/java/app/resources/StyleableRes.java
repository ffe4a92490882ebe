/*
 * Groups attribute identifiers into int arrays and gives each attribute a named index into its
 * array, so an attribute's identifier is found as array[index].
 */
package app.resources;

public abstract class StyleableRes {
  public static int[] CustomToolBar = new int[] {
    2130969704,
    2130969705,
    2130969706,
    2130969707,
    2130969708,
    2130969709,
    2130969710,
    2130969711,
    2130969712,
    2130969713,
    2130969714
  };

  /**
   * Indices 0 to 10 match the 11 elements above. For example,
   * CustomToolBar[CustomToolBar_toolBarTitle] is CustomToolBar[7], which is 2130969711. An index
   * of 11 or more throws ArrayIndexOutOfBoundsException.
   */
  public static int CustomToolBar_toolBarBackground = 0;

  public static int CustomToolBar_toolBarHideBottomLine = 1;

  public static int CustomToolBar_toolBarLeftImage = 2;

  public static int CustomToolBar_toolBarRightImage = 3;

  public static int CustomToolBar_toolBarRightTextSize = 4;

  public static int CustomToolBar_toolBarRightTitle = 5;

  public static int CustomToolBar_toolBarRightTitleColor = 6;

  public static int CustomToolBar_toolBarTitle = 7;

  public static int CustomToolBar_toolBarTitleColor = 8;

  public static int CustomToolBar_toolBarTitleGravity = 9;

  public static int CustomToolBar_toolBarTitleTextSize = 10;

  /**
   * Nine elements, indexed 0 to 8 by the RadiusImageView_ fields below. For example,
   * RadiusImageView_riv_corner_radius = 2 selects 2130969412.
   */
  public static int[] RadiusImageView = new int[] {
    2130969410,
    2130969411,
    2130969412,
    2130969413,
    2130969414,
    2130969415,
    2130969416,
    2130969417,
    2130969418
  };

  public static int RadiusImageView_riv_border_color = 0;

  public static int RadiusImageView_riv_border_width = 1;

  public static int RadiusImageView_riv_corner_radius = 2;

  public static int RadiusImageView_riv_is_circle = 3;

  public static int RadiusImageView_riv_is_oval = 4;

  public static int RadiusImageView_riv_is_touch_select_mode_enabled = 5;

  public static int RadiusImageView_riv_selected_border_color = 6;

  public static int RadiusImageView_riv_selected_border_width = 7;

  /**
   * Index 8 is the last valid slot. Adding an attribute to the array means keeping every index
   * field in step with its position.
   */
  public static int RadiusImageView_riv_selected_mask_color = 8;
}
