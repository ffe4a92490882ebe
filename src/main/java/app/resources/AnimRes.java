/*
 * Stores animation resource identifiers as public static int fields, one per name, with no logic
 * of its own.
 */
package app.resources;

public abstract class AnimRes {
  public static int dialog_bottom_fade_in = 2130771996;

  public static int dialog_bottom_fade_out = 2130771997;

  public static int dialog_enter = 2130771998;

  public static int dialog_exit = 2130771999;

  public static int dialog_fade_in = 2130772000;

  public static int dialog_fade_out = 2130772001;

  /**
   * The value jumps by three from dialog_fade_out, so an identifier here cannot be reached by
   * adding a fixed step to its neighbour's.
   */
  public static int loading_animation = 2130772004;

  public static int ps_anim_down_out = 2130772017;

  public static int ps_anim_enter = 2130772018;

  public static int ps_anim_exit = 2130772019;

  public static int ps_anim_up_in = 2130772027;
}
