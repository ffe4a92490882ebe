/*
 * Maps style and theme names to integer identifiers held in public static, non-final fields.
 */
package app.resources;

public abstract class StyleRes {
  public static int AnimDown = 2131886083;

  public static int AnimUp = 2131886084;

  public static int AppTheme = 2131886090;

  public static int AppTheme_Toolbar = 2131886091;

  public static int CommonDialog = 2131886361;

  public static int DialogBottomOutInAnim = 2131886362;

  public static int DialogOutInAnim = 2131886363;

  public static int DialogStyle = 2131886364;

  public static int NoTitleFullscreen = 2131886388;

  /**
   * RadiusImageView here is a single int, 2131886410, whereas StyleableRes.RadiusImageView is an
   * int array. div_vertical likewise differs from IdRes.div_vertical.
   */
  public static int RadiusImageView = 2131886410;

  public static int Theme_Full = 2131886602;

  public static int Theme_Supervision = 2131886676;

  public static int alert_dialog = 2131887122;

  public static int div_horizontal = 2131887124;

  public static int div_vertical = 2131887125;
}
