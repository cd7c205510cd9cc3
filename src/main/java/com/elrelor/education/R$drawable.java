/*
 * Maps each drawable resource name to its integer ID of the form 0x7F02xxxx, where 0x7F is the app
 * package, 0x02 the drawable type and the low half the entry index. The 138 fields fill entries 0
 * to 137 with no gaps, from aboutus_img = 2130837504 to wifi_icon = 2130837641, and the entry
 * numbers follow the alphabetical order of the names. Callers hand these IDs to calls such as
 * setImageResource or getDrawable; the int itself is not an image.
 */
package com.elrelor.education;

/**
 * Each field is a static final int with a constant initializer, so Java copies the number into
 * every class that reads it and allows it as a switch case label; a class built against an older
 * copy keeps the old number until it is rebuilt.
 */
public final class R$drawable {
    public static final int aboutus_img = 2130837504;
    public static final int activity_avatar_user = 2130837505;
    public static final int add_saving_img = 2130837506;
    /**
     * Because numbering is alphabetical, advert_one = ...507, advert_three = ...508 and advert_two
     * = ...509, so code that steps upward from advert_one reaches three before two.
     */
    public static final int advert_one = 2130837507;
    public static final int advert_three = 2130837508;
    public static final int advert_two = 2130837509;
    public static final int apk_tips_dialog_bg = 2130837510;
    /**
     * The name is shared with R$id.arrow (2131034354), a view ID; the two differ in the type byte,
     * 0x02 here and 0x05 there, and Java's type checks cannot catch one passed where the other
     * belongs, because both are plain int.
     */
    public static final int arrow = 2130837511;
    public static final int arrow_right = 2130837512;
    public static final int avatar_user_default = 2130837513;
    public static final int back_normal = 2130837514;
    public static final int back_pressed = 2130837515;
    public static final int back_selector = 2130837516;
    public static final int btn_add_green_pressed = 2130837517;
    public static final int btn_add_white_normal = 2130837518;
    public static final int btn_back_arrow_normal = 2130837519;
    public static final int btn_back_arrow_pressed = 2130837520;
    public static final int btn_delete_pressed = 2130837521;
    public static final int btn_normal = 2130837522;
    public static final int btn_pressed = 2130837523;
    public static final int btn_selector = 2130837524;
    public static final int chinese_img = 2130837525;
    public static final int class_img = 2130837526;
    public static final int default_book = 2130837527;
    public static final int delete_icon = 2130837528;
    public static final int edit_blue_selector = 2130837529;
    public static final int edit_red_back = 2130837530;
    public static final int edit_white_back = 2130837531;
    public static final int english_img = 2130837532;
    /**
     * english_level_1 to english_level_6 are the consecutive entries 29 to 34 (2130837533 to
     * 2130837538), but a new drawable whose name sorts before them shifts all six up by one, so
     * english_level_1 + n names level n + 1 only for the current set of drawables.
     */
    public static final int english_level_1 = 2130837533;
    public static final int english_level_2 = 2130837534;
    public static final int english_level_3 = 2130837535;
    public static final int english_level_4 = 2130837536;
    public static final int english_level_5 = 2130837537;
    public static final int english_level_6 = 2130837538;
    public static final int fav_list_search_btn = 2130837539;
    public static final int flashplayer_left_edge = 2130837540;
    public static final int flashplayer_right_edge = 2130837541;
    public static final int forgetpwd_edit_input_bg_selector = 2130837542;
    public static final int geography_img = 2130837543;
    /**
     * geography_level_1 to geography_level_6 are entries 40 to 45, and geography_img sits just
     * before them at entry 39.
     */
    public static final int geography_level_1 = 2130837544;
    public static final int geography_level_2 = 2130837545;
    public static final int geography_level_3 = 2130837546;
    public static final int geography_level_4 = 2130837547;
    public static final int geography_level_5 = 2130837548;
    public static final int geography_level_6 = 2130837549;
    public static final int gray_heart = 2130837550;
    /**
     * guide_1 to guide_3 are entries 47 to 49; guide_dot_black, guide_dot_white and guide_round
     * follow at 50 to 52 because the letters after the underscore sort after the digits.
     */
    public static final int guide_1 = 2130837551;
    public static final int guide_2 = 2130837552;
    public static final int guide_3 = 2130837553;
    public static final int guide_dot_black = 2130837554;
    public static final int guide_dot_white = 2130837555;
    public static final int guide_round = 2130837556;
    public static final int head_cercle = 2130837557;
    public static final int head_cercle_small = 2130837558;
    public static final int home_swf_1_img = 2130837559;
    public static final int home_swf_2_img = 2130837560;
    public static final int home_swf_3_img = 2130837561;
    public static final int ic_launcher = 2130837562;
    public static final int ic_login_password = 2130837563;
    public static final int ic_login_password_on = 2130837564;
    public static final int ic_login_username = 2130837565;
    public static final int ic_login_username_on = 2130837566;
    public static final int ic_nothing = 2130837567;
    public static final int img_download = 2130837568;
    public static final int img_home_normal = 2130837569;
    public static final int img_home_pressed = 2130837570;
    public static final int img_more_normal = 2130837571;
    public static final int img_more_pressed = 2130837572;
    public static final int img_personal_normal = 2130837573;
    public static final int img_personal_pressed = 2130837574;
    public static final int img_read_normal = 2130837575;
    public static final int img_read_pressed = 2130837576;
    public static final int img_upload = 2130837577;
    public static final int img_video_normal = 2130837578;
    public static final int img_video_pressed = 2130837579;
    public static final int input_name_icon_selector = 2130837580;
    public static final int input_pwd_icon_selector = 2130837581;
    public static final int login_account_input_bg_selector = 2130837582;
    public static final int login_password_input_bg_selector = 2130837583;
    public static final int login_two_line = 2130837584;
    public static final int login_username_active = 2130837585;
    public static final int login_username_default = 2130837586;
    public static final int logo = 2130837587;
    public static final int logo_icon = 2130837588;
    /**
     * math_1 to math_6 are entries 85 to 90 and math_img comes after them at 91, the reverse of
     * geography_img, which precedes its level drawables; the order follows the characters of the
     * names, not any grouping.
     */
    public static final int math_1 = 2130837589;
    public static final int math_2 = 2130837590;
    public static final int math_3 = 2130837591;
    public static final int math_4 = 2130837592;
    public static final int math_5 = 2130837593;
    public static final int math_6 = 2130837594;
    public static final int math_img = 2130837595;
    public static final int moreabout_a = 2130837596;
    public static final int moreabout_c = 2130837597;
    public static final int moreabout_f = 2130837598;
    public static final int moreabout_u = 2130837599;
    public static final int other_login_bg = 2130837600;
    public static final int pay_icon = 2130837601;
    public static final int personal_center_head_image = 2130837602;
    public static final int personal_head_back = 2130837603;
    public static final int personal_head_default_img = 2130837604;
    public static final int personal_small_head_img = 2130837605;
    public static final int phisics_img = 2130837606;
    public static final int photo_frame_bg = 2130837607;
    public static final int profiles_edit_bg = 2130837608;
    public static final int qq_icon = 2130837609;
    public static final int qrcode_img = 2130837610;
    public static final int reading_title_text_back = 2130837611;
    public static final int red_heart = 2130837612;
    public static final int refresh_normal = 2130837613;
    public static final int refresh_pressed = 2130837614;
    public static final int regist = 2130837615;
    public static final int register_edit_input_bg_selector = 2130837616;
    public static final int remind_icon = 2130837617;
    public static final int remind_tips_icon = 2130837618;
    public static final int round_mask = 2130837619;
    public static final int saving_img = 2130837620;
    public static final int science_img = 2130837621;
    public static final int set_share_toggle_btn_no = 2130837622;
    public static final int set_share_toggle_btn_yes = 2130837623;
    public static final int setting_icon = 2130837624;
    public static final int sina_icon = 2130837625;
    public static final int splash_img = 2130837626;
    public static final int title_img_add_selector = 2130837627;
    public static final int title_img_back_selector = 2130837628;
    public static final int title_refresh_selector = 2130837629;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837630;
    public static final int umeng_update_btn_check_off_holo_light = 2130837631;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837632;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837633;
    public static final int umeng_update_btn_check_on_holo_light = 2130837634;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837635;
    public static final int umeng_update_button_check_selector = 2130837636;
    public static final int umeng_update_close_bg_normal = 2130837637;
    public static final int umeng_update_close_bg_tap = 2130837638;
    public static final int update_img = 2130837639;
    public static final int warning_messenge_cancel_btn = 2130837640;
    public static final int wifi_icon = 2130837641;
}
