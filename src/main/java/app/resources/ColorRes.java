/*
 * Maps color resource names to integer identifiers held in public static fields. The class stores
 * the numbers only and turns none of them into a color.
 */
package app.resources;

/**
 * The class is abstract and has no instance members, so it is used only through its static fields.
 * Those fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels, and each read fetches the current value.
 */
public abstract class ColorRes {
  public static int black = 2131099681;

  public static int blue_0054AC = 2131099682;

  public static int blue_0062AA = 2131099683;

  public static int blue_0154AC = 2131099684;

  public static int blue_026DC6 = 2131099685;

  public static int blue_0981FF = 2131099686;

  public static int blue_15B7FF = 2131099687;

  public static int blue_16B8FF = 2131099688;

  public static int blue_19DFDC = 2131099689;

  public static int blue_1D57B0 = 2131099690;

  public static int blue_27ACA9 = 2131099691;

  public static int blue_35496C = 2131099692;

  public static int blue_3D8AFF = 2131099693;

  public static int blue_3E7BD8 = 2131099694;

  public static int blue_4A90E2 = 2131099695;

  /**
   * Numbering jumps from 2131099695 to 2131099709 before this field, and again at gray, purple_200
   * and teal_200, so two adjacent fields do not always differ by one.
   */
  public static int cl_333333 = 2131099709;

  public static int cl_66333333 = 2131099710;

  public static int gray = 2131099757;

  public static int gray_8792A7 = 2131099758;

  public static int gray_97 = 2131099759;

  public static int gray_9BA8C0 = 2131099760;

  public static int gray_9CACCD = 2131099761;

  public static int gray_d6 = 2131099762;

  public static int gray_d8 = 2131099763;

  public static int gray_f4 = 2131099764;

  public static int green_2E7C34 = 2131099765;

  public static int green_417505 = 2131099766;

  public static int green_60B362 = 2131099767;

  public static int purple_200 = 2131100299;

  public static int purple_500 = 2131100300;

  public static int purple_700 = 2131100301;

  public static int red = 2131100303;

  public static int red_A53644 = 2131100304;

  public static int teal_200 = 2131100317;

  public static int teal_700 = 2131100318;

  public static int white = 2131100354;

  public static int white_CDD4E3 = 2131100355;

  public static int white_E1EEFC = 2131100356;

  public static int white_F1F3F7 = 2131100357;

  public static int white_F6FAFF = 2131100358;

  public static int white_F8FAFF = 2131100359;

  public static int white_div = 2131100360;

  public static int yellow_8B572A = 2131100361;

  public static int yellow_AC4500 = 2131100362;

  public static int yellow_D67B00 = 2131100363;
}
