/*
 * Assigns an integer identifier to each named element through public static fields, one per name.
 * Nothing here computes or checks anything; the only contract is that each field holds its own
 * number. Several names here also appear in LayoutRes, StringRes and StyleRes with different
 * values, so the class a name is read from decides which number comes back.
 */
package app.resources;

/**
 * Abstract with only static members. The fields are not final, so they are not constant
 * expressions and cannot appear as switch case labels.
 */
public abstract class IdRes {
  public static int barrier = 2131296349;

  public static int bottom_line = 2131296356;

  public static int btn = 2131296362;

  public static int btn_all = 2131296367;

  public static int btn_back = 2131296368;

  public static int btn_check_email_code = 2131296370;

  public static int btn_finished = 2131296372;

  public static int btn_get_code = 2131296373;

  public static int btn_implement_mark = 2131296374;

  public static int btn_in_progress = 2131296375;

  public static int btn_login = 2131296376;

  public static int btn_logout = 2131296377;

  public static int btn_save = 2131296378;

  public static int btn_send_again = 2131296379;

  public static int btn_send_email_code = 2131296380;

  public static int btn_send_sms_code = 2131296381;

  public static int btn_submit = 2131296382;

  public static int btn_supervision_rectification = 2131296383;

  /**
   * cardView and the card_mine_ entries after it are separate identifiers, 2131296390 versus
   * 2131296391 onward; the shared stem does not group them.
   */
  public static int cardView = 2131296390;

  public static int card_mine_chang_password = 2131296391;

  public static int card_mine_user_info = 2131296392;

  public static int card_mine_version = 2131296393;

  public static int checkbox_implement_mark = 2131296403;

  public static int constraintLayout = 2131296423;

  public static int dialog_load_view = 2131296456;

  public static int div_line = 2131296464;

  /**
   * div_vertical here is 2131296465, while StyleRes has a field of the same name holding
   * 2131887125; the two are not interchangeable.
   */
  public static int div_vertical = 2131296465;

  public static int edt_account = 2131296480;

  public static int edt_achieve_results = 2131296481;

  public static int edt_confirm_new_password = 2131296482;

  public static int edt_duties = 2131296483;

  public static int edt_email = 2131296484;

  public static int edt_email_code = 2131296485;

  public static int edt_improved = 2131296486;

  public static int edt_jurisdiction = 2131296487;

  public static int edt_new_password = 2131296488;

  public static int edt_old_password = 2131296489;

  public static int edt_password = 2131296490;

  public static int edt_phone = 2131296491;

  public static int edt_sms_check = 2131296492;

  public static int edt_sms_code = 2131296493;

  public static int edt_team_name = 2131296494;

  public static int edt_unity = 2131296495;

  public static int edt_user_name = 2131296496;

  public static int expandableListView = 2131296504;

  public static int frameLayout = 2131296527;

  public static int group = 2131296535;

  public static int home_tab = 2131296545;

  /**
   * image and image1 hold 2131296554 and 2131296555; the trailing digit only tells the names apart
   * and does not index anything.
   */
  public static int image = 2131296554;

  public static int image1 = 2131296555;

  public static int imageView = 2131296556;

  public static int imageView_date = 2131296557;

  /**
   * img_alert, 2131296565, is a separate identifier from tv_alert_msg and tv_alert_title, which
   * are 2131296951 and 2131296952.
   */
  public static int img_alert = 2131296565;

  public static int img_view_progress = 2131296566;

  public static int iv_album = 2131296580;

  public static int iv_back = 2131296581;

  public static int iv_camera = 2131296582;

  public static int iv_camera_logo = 2131296583;

  public static int iv_chang_password = 2131296584;

  public static int iv_changed_password = 2131296585;

  public static int iv_conclusion = 2131296586;

  public static int iv_customer_service = 2131296587;

  public static int iv_email = 2131296588;

  public static int iv_expandable = 2131296589;

  public static int iv_home_tab = 2131296590;

  public static int iv_icon = 2131296591;

  public static int iv_main_tab = 2131296592;

  public static int iv_mine_tab = 2131296593;

  public static int iv_mine_user = 2131296594;

  public static int iv_rectification_history = 2131296599;

  public static int iv_search = 2131296600;

  public static int iv_show_psd = 2131296601;

  public static int iv_state = 2131296602;

  public static int iv_supervision_list = 2131296603;

  public static int iv_supervision_result = 2131296604;

  public static int iv_version = 2131296605;

  /**
   * layout, layout1 and layout2 are three independent entries, and none of them refers to
   * LayoutRes.
   */
  public static int layout = 2131296609;

  public static int layout1 = 2131296610;

  public static int layout2 = 2131296611;

  /**
   * layout_hotline_info here is 2131296613, but LayoutRes.layout_hotline_info is 2131492941;
   * reading the name from the wrong class yields the other number.
   */
  public static int layout_hotline_info = 2131296613;

  public static int layout_load = 2131296614;

  /**
   * layout_login_account, layout_login_change_password_success, layout_login_forget_password and
   * layout_login_forget_password_check_code also share their names with LayoutRes fields, each
   * with a different value. For example, layout_login_account is 2131296615 here and 2131492942
   * there.
   */
  public static int layout_login_account = 2131296615;

  public static int layout_login_change_password_success = 2131296616;

  public static int layout_login_forget_password = 2131296617;

  public static int layout_login_forget_password_check_code = 2131296618;

  public static int left_image = 2131296623;

  public static int left_layout = 2131296624;

  /**
   * line through line5 hold consecutive values, 2131296626 to 2131296631. Code that derives one of
   * them by adding to line relies on a spacing the class does not keep elsewhere, as the jump from
   * line5 to ll_rectification_history shows.
   */
  public static int line = 2131296626;

  public static int line1 = 2131296627;

  public static int line2 = 2131296628;

  public static int line3 = 2131296629;

  public static int line4 = 2131296630;

  public static int line5 = 2131296631;

  public static int ll_rectification_history = 2131296636;

  public static int ll_supervision_member = 2131296637;

  public static int ll_supervision_result = 2131296638;

  public static int main_tab = 2131296641;

  public static int mine_tab = 2131296669;

  public static int progressBar = 2131296751;

  public static int recyclerView = 2131296774;

  public static int refresh_layout = 2131296776;

  public static int right_image = 2131296782;

  public static int right_layout = 2131296783;

  public static int right_text = 2131296785;

  public static int root = 2131296787;

  public static int scrollView = 2131296804;

  public static int searchLayout = 2131296806;

  public static int test = 2131296884;

  public static int textView = 2131296896;

  /**
   * text_achieve_results here is 2131296897, while StringRes.text_achieve_results is 2131820820.
   * The same split holds for the other text_ fields below that have StringRes twins, such as
   * text_name and text_phone.
   */
  public static int text_achieve_results = 2131296897;

  public static int text_confirm_new_password = 2131296898;

  public static int text_duties = 2131296899;

  public static int text_email = 2131296900;

  public static int text_jurisdiction = 2131296904;

  public static int text_name = 2131296905;

  public static int text_new_password = 2131296906;

  public static int text_old_password = 2131296907;

  public static int text_phone = 2131296908;

  public static int text_sms_check = 2131296909;

  public static int text_to_be_improved = 2131296910;

  public static int text_unity = 2131296911;

  public static int text_user_name = 2131296912;

  /**
   * tipTextView and tv_tip are separate entries, 2131296924 and 2131296998, and so are title and
   * tv_title.
   */
  public static int tipTextView = 2131296924;

  public static int title = 2131296925;

  public static int toolbar = 2131296931;

  public static int tvTaskModule = 2131296948;

  /**
   * tv_achieve_results, 2131296950, is a different entry from text_achieve_results above, even
   * though both names end alike.
   */
  public static int tv_achieve_results = 2131296950;

  public static int tv_alert_msg = 2131296951;

  public static int tv_alert_title = 2131296952;

  public static int tv_btn_cancel = 2131296954;

  public static int tv_btn_ok = 2131296955;

  public static int tv_cancel = 2131296956;

  public static int tv_chang_password = 2131296957;

  public static int tv_changed_password = 2131296958;

  public static int tv_conclusion = 2131296959;

  public static int tv_content = 2131296960;

  public static int tv_content_name = 2131296961;

  public static int tv_date = 2131296965;

  public static int tv_error_tip = 2131296967;

  public static int tv_file = 2131296968;

  public static int tv_file_name = 2131296969;

  public static int tv_go_to_account_login = 2131296971;

  public static int tv_go_to_forgot_password = 2131296972;

  public static int tv_head = 2131296973;

  public static int tv_home_tab = 2131296974;

  public static int tv_hotline_info = 2131296975;

  public static int tv_id = 2131296976;

  /**
   * tv_load_again and tv_loading_tip are consecutive, 2131296977 and 2131296978, yet they name
   * separate elements.
   */
  public static int tv_load_again = 2131296977;

  public static int tv_loading_tip = 2131296978;

  public static int tv_main_tab = 2131296979;

  public static int tv_member = 2131296981;

  public static int tv_mine_tab = 2131296982;

  public static int tv_mine_user = 2131296983;

  public static int tv_name = 2131296984;

  public static int tv_num = 2131296985;

  public static int tv_open_album = 2131296986;

  public static int tv_progress = 2131296987;

  public static int tv_psw_tip = 2131296988;

  public static int tv_rectification_history = 2131296989;

  public static int tv_state = 2131296991;

  public static int tv_supervision_list = 2131296992;

  public static int tv_supervision_member = 2131296993;

  public static int tv_supervision_result = 2131296994;

  public static int tv_take_photos = 2131296995;

  public static int tv_task_name = 2131296996;

  public static int tv_time = 2131296997;

  public static int tv_tip = 2131296998;

  public static int tv_title = 2131296999;

  public static int tv_version = 2131297001;

  public static int view = 2131297014;

  public static int viewPager = 2131297016;

  public static int view_circle = 2131297017;

  /**
   * view_rectification_history_checked and view_supervision_result_checked hold 2131297021 and
   * 2131297022. They match ll_rectification_history and ll_supervision_result only in wording;
   * nothing in this class links them.
   */
  public static int view_rectification_history_checked = 2131297021;

  public static int view_supervision_result_checked = 2131297022;

  /**
   * webView carries the largest value in the class, 2131297030.
   */
  public static int webView = 2131297030;
}
