/*
 * Maps view and menu-item ID names to integers of the form 0x7F05xxxx, the ID type of the app
 * package. Code passes them to findViewById, which returns null when the inflated hierarchy has no
 * view with that ID, or compares them with View.getId() and MenuItem.getItemId(). The 313 fields
 * fill entries 0 to 312 with no gaps, but unlike the drawable and layout tables the numbers do not
 * follow the alphabetical listing, so neighbouring fields can be far apart in value.
 */
package com.elrelor.education;

/**
 * standard = 2131034112 = 0x7F050000 is entry 0 and action_settings = 2131034424 is entry 312;
 * subtracting 2131034112 from any value here gives its entry index. As constant ints the fields
 * can be case labels in a switch on a view's ID.
 */
public final class R$id {
    /**
     * Waiting_dlg is listed first because capital letters sort before lowercase, and the name is
     * case-sensitive, so R.id.waiting_dlg does not exist. It is entry 24, Waiting_text is 26, and
     * waiting_progress_bar, listed near the end, is 25, between them.
     */
    public static final int Waiting_dlg = 2131034136;
    public static final int Waiting_text = 2131034138;
    public static final int aboutus_caption = 2131034124;
    public static final int aboutus_line = 2131034251;
    public static final int aboutus_youmeiinfo_block = 2131034125;
    /**
     * accordion is entry 11; with standard, tablet, cubein, cubeout, flipvertical, fliphorizontal,
     * stack, zoomin, zoomout, rotateup and rotatedown it fills entries 0 to 11, the lowest block
     * in this table.
     */
    public static final int accordion = 2131034123;
    /**
     * R$string also has an action_settings (2131230721); the two differ only in the type byte,
     * 0x05 here and 0x08 there, and Java's type checks cannot tell them apart, so a mix-up shows
     * up at run time as a null view or a Resources.NotFoundException.
     */
    public static final int action_settings = 2131034424;
    public static final int add_caption = 2131034126;
    /**
     * addresource_refreshable_view is entry 15 and addresource_list_view is entry 16, the reverse
     * of their listed order.
     */
    public static final int addresource_list_view = 2131034128;
    public static final int addresource_refreshable_view = 2131034127;
    /**
     * arrow is entry 242 here; R$drawable.arrow (2130837511) is an image with the same name, and
     * the two IDs are not interchangeable.
     */
    public static final int arrow = 2131034354;
    public static final int birthday_arrow = 2131034344;
    public static final int birthday_block = 2131034342;
    public static final int birthday_text_block = 2131034343;
    public static final int btn_del_tips_cancel = 2131034332;
    public static final int btn_del_tips_ok = 2131034331;
    /**
     * caption is entry 309, near the top of the range even though its name sorts early.
     */
    public static final int caption = 2131034421;
    public static final int check_num_blcok = 2131034262;
    public static final int checkbox_delfile = 2131034330;
    public static final int city_arrow = 2131034349;
    public static final int city_block = 2131034346;
    public static final int city_text_block = 2131034347;
    public static final int class_block = 2131034240;
    public static final int class_img = 2131034275;
    public static final int class_line = 2131034243;
    public static final int cubein = 2131034114;
    public static final int cubeout = 2131034115;
    public static final int description = 2131034356;
    public static final int edit_count = 2131034306;
    public static final int edit_dlg = 2131034400;
    public static final int edit_feedback = 2131034152;
    public static final int edit_getpwd_checknumber = 2131034166;
    public static final int edit_getpwd_email = 2131034163;
    public static final int edit_getpwd_inputacount = 2131034148;
    public static final int edit_getpwd_resetpwd = 2131034170;
    public static final int edit_permission_checknum = 2131034265;
    public static final int edit_permission_user_email = 2131034283;
    public static final int edit_permission_user_phone = 2131034282;
    public static final int edit_profiles_inputcontent = 2131034402;
    public static final int edit_pwd = 2131034307;
    public static final int edit_regist_count = 2131034371;
    public static final int edit_regist_email = 2131034380;
    public static final int edit_regist_password = 2131034374;
    public static final int edit_regist_repeat_password = 2131034377;
    public static final int edit_remind_content = 2131034394;
    public static final int email_block = 2131034269;
    public static final int err_message_cls_btn = 2131034134;
    public static final int experience_book_img = 2131034287;
    /**
     * favorites_list_caption, favoriteslist_refreshable_view, favorites_listview and
     * favorites_list_bottom are entries 27 to 30 in that order, which is not the alphabetical
     * order of the listing.
     */
    public static final int favorites_list_bottom = 2131034142;
    public static final int favorites_list_caption = 2131034139;
    public static final int favorites_listview = 2131034141;
    public static final int favoriteslist_refreshable_view = 2131034140;
    public static final int feed_back_caption = 2131034150;
    public static final int feedback_arrow = 2131034228;
    public static final int feedback_icon = 2131034226;
    /**
     * fliphorizontal (entry 5) is listed before flipvertical (entry 4): the listing is by name,
     * but the numbering is not.
     */
    public static final int fliphorizontal = 2131034117;
    public static final int flipvertical = 2131034116;
    public static final int forget_pwd_caption = 2131034159;
    public static final int fragment_caption = 2131034210;
    public static final int fragment_error_item = 2131034212;
    public static final int get_permission_caption = 2131034261;
    public static final int gray_line = 2131034189;
    public static final int grays_line = 2131034211;
    public static final int headpic_arrow = 2131034335;
    public static final int headpic_block = 2131034333;
    public static final int headpic_text_block = 2131034334;
    public static final int home_item_layout = 2131034286;
    public static final int home_recommend_airticle_list = 2131034193;
    public static final int image_block = 2131034365;
    public static final int img_back_icon = 2131034147;
    public static final int img_download_article = 2131034291;
    public static final int img_frag_personal_head = 2131034236;
    public static final int img_home_icon = 2131034196;
    public static final int img_home_mysaving_btn = 2131034187;
    public static final int img_home_search_btn = 2131034188;
    public static final int img_left_back_btn = 2131034399;
    public static final int img_left_head_btn = 2131034174;
    public static final int img_more_list_arrow = 2131034325;
    public static final int img_moreabout_icon = 2131034208;
    public static final int img_pay = 2131034319;
    public static final int img_personal_icon = 2131034205;
    public static final int img_qq = 2131034317;
    public static final int img_read_icon = 2131034202;
    public static final int img_right_btn = 2131034176;
    public static final int img_search_function_btn = 2131034145;
    public static final int img_sina = 2131034318;
    public static final int img_source = 2131034385;
    /**
     * The name img_upload also exists as R$drawable.img_upload (2130837577); the view ID here is
     * 2131034294, entry 182.
     */
    public static final int img_upload = 2131034294;
    public static final int img_upload_head = 2131034366;
    public static final int img_video = 2131034414;
    public static final int img_video_icon = 2131034199;
    public static final int item_layout = 2131034386;
    /**
     * jazzy_pager is entry 66, directly after pagger (65); viewpager (186) and vPager (102) are
     * further IDs with similar names, and findViewById with any one of them finds only a view that
     * carries that exact ID.
     */
    public static final int jazzy_pager = 2131034178;
    public static final int left_back_btn = 2131034422;
    public static final int level_line = 2131034410;
    public static final int line1 = 2131034185;
    public static final int line2 = 2131034192;
    public static final int line_block = 2131034314;
    public static final int ll_acount_text_block = 2131034369;
    public static final int ll_all_block = 2131034368;
    public static final int ll_checknumber_block = 2131034165;
    public static final int ll_class_info_block = 2131034270;
    public static final int ll_class_info_intro_block = 2131034276;
    public static final int ll_class_top_info_block = 2131034271;
    public static final int ll_count_block = 2131034161;
    public static final int ll_download_block = 2131034290;
    public static final int ll_download_upload_block = 2131034289;
    public static final int ll_email_block = 2131034162;
    public static final int ll_email_text_block = 2131034378;
    public static final int ll_head_image = 2131034235;
    public static final int ll_home_block = 2131034195;
    public static final int ll_login_block = 2131034305;
    public static final int ll_login_btn_block = 2131034311;
    public static final int ll_login_forgetpwd_block = 2131034308;
    public static final int ll_login_register_block = 2131034304;
    public static final int ll_moreabout_block = 2131034207;
    public static final int ll_other_login_icon_block = 2131034316;
    public static final int ll_personal_block = 2131034204;
    public static final int ll_pwd_text_block = 2131034372;
    public static final int ll_read_block = 2131034201;
    public static final int ll_repeat_pwd_text_block = 2131034375;
    public static final int ll_resetpwd_blcok = 2131034169;
    public static final int ll_sourceimg_block = 2131034384;
    /**
     * ll_tab_block (entry 82) is followed by five runs of three entries, one each for home (83 to
     * 85), video (86 to 88), read (89 to 91), personal (92 to 94) and moreabout (95 to 97), each
     * ordered as block, icon, then text.
     */
    public static final int ll_tab_block = 2131034194;
    public static final int ll_upload_block = 2131034293;
    public static final int ll_user_contact_block = 2131034279;
    public static final int ll_video_block = 2131034198;
    public static final int ll_videoimg_block = 2131034413;
    public static final int llayout = 2131034299;
    public static final int loadmore = 2131034301;
    public static final int login_logo = 2131034303;
    public static final int logout_block = 2131034254;
    public static final int lv_count = 2131034160;
    /**
     * message_box (21), err_message_cls_btn (22) and message_err (23) are adjacent entries,
     * although the listing scatters them.
     */
    public static final int message_box = 2131034133;
    public static final int message_err = 2131034135;
    public static final int more_list_layout = 2131034323;
    public static final int my_scroll = 2131034151;
    public static final int name_arrow = 2131034340;
    public static final int name_block = 2131034337;
    public static final int name_text_black = 2131034338;
    public static final int native_download_caption = 2131034326;
    public static final int native_download_listview = 2131034328;
    /**
     * web_flash (43), no_vifi_block (44), wifi_view (45) and tv_no_wifi (46) are consecutive
     * entries.
     */
    public static final int no_vifi_block = 2131034156;
    public static final int object_item_layout = 2131034129;
    public static final int object_level_caption = 2131034408;
    public static final int object_title_item = 2131034409;
    public static final int objectcontent = 2131034132;
    public static final int objectimage = 2131034130;
    public static final int objecttitle = 2131034131;
    public static final int other_block = 2131034246;
    /**
     * page0, page1 and page2 are entries 67, 68 and 69; they are adjacent now, but a new ID can
     * take a number between them, so page0 + 1 equals page1 only for the current set of IDs.
     */
    public static final int page0 = 2131034179;
    public static final int page1 = 2131034180;
    public static final int page2 = 2131034181;
    public static final int pagger = 2131034177;
    public static final int permission_checknum_block = 2131034264;
    public static final int permission_contact_block = 2131034281;
    public static final int personal_info_profiles_block = 2131034238;
    public static final int profile_title_city = 2131034348;
    public static final int profile_title_name = 2131034339;
    public static final int progress_bar = 2131034355;
    public static final int progress_bar_footview = 2131034300;
    /**
     * pull_to_refresh_head (entry 241) is a view ID, while R$layout.pull_to_refresh and
     * R$string.pull_to_refresh are a layout and a string with a related name and their own type
     * bytes, 0x03 and 0x08.
     */
    public static final int pull_to_refresh_head = 2131034353;
    public static final int reading_image = 2131034359;
    public static final int reading_item_layout = 2131034358;
    public static final int reading_list_caption = 2131034364;
    public static final int reading_list_title = 2131034256;
    public static final int reading_tab_listview = 2131034259;
    public static final int readinglist_refreshable_view = 2131034258;
    public static final int recommend_item_content = 2131034288;
    public static final int remind_caption = 2131034391;
    /**
     * remind_content_name is also a string, R$string.remind_content_name (2131230895); here it is
     * entry 281 of the ID table.
     */
    public static final int remind_content_name = 2131034393;
    public static final int rl_aboutus_block = 2131034249;
    public static final int rl_count_pwd_block = 2131034367;
    public static final int rl_feedback_block = 2131034225;
    public static final int rl_feedback_text_block = 2131034227;
    public static final int rl_home_maincontent = 2131034182;
    public static final int rl_main_remind_block = 2131034392;
    public static final int rl_main_remind_time_block = 2131034395;
    public static final int rl_native_class_block = 2131034241;
    public static final int rl_other_login_block = 2131034313;
    public static final int rl_recommend_block = 2131034190;
    public static final int rl_saved_class_block = 2131034244;
    public static final int rl_saveroute_block = 2131034230;
    public static final int rl_saveroute_text_block = 2131034232;
    public static final int rl_saving_block = 2131034183;
    public static final int rl_saving_content = 2131034186;
    public static final int rl_search_block = 2131034146;
    public static final int rl_studytips_block = 2131034220;
    public static final int rl_studytips_text_block = 2131034222;
    public static final int rl_userinfo_block = 2131034215;
    public static final int rl_userinfo_text_block = 2131034217;
    public static final int rl_version_update_block = 2131034252;
    public static final int rotatedown = 2131034122;
    public static final int rotateup = 2131034121;
    public static final int saveroute_arrow = 2131034233;
    public static final int saveroute_icon = 2131034231;
    public static final int setting_line = 2131034248;
    public static final int source_item_layout = 2131034383;
    public static final int stack = 2131034118;
    /**
     * standard is entry 0; tablet, listed much later, is entry 1.
     */
    public static final int standard = 2131034112;
    public static final int studytips_arrow = 2131034223;
    public static final int studytips_icon = 2131034221;
    public static final int submit_userinfo_block = 2131034351;
    public static final int tablet = 2131034113;
    public static final int title_layout = 2131034173;
    public static final int title_savesatate_block = 2131034360;
    public static final int tv_aboutus_text = 2131034250;
    public static final int tv_acount = 2131034370;
    public static final int tv_article_name = 2131034297;
    public static final int tv_buy_checknum_btn = 2131034268;
    public static final int tv_cancel_tips = 2131034397;
    public static final int tv_caption_center = 2131034175;
    public static final int tv_check_email_btn = 2131034164;
    public static final int tv_check_number_btn = 2131034168;
    public static final int tv_checknum_name_btn = 2131034263;
    public static final int tv_chinese_text = 2131034143;
    public static final int tv_class_intro = 2131034278;
    public static final int tv_class_intro_name = 2131034277;
    public static final int tv_class_level = 2131034273;
    public static final int tv_class_name = 2131034272;
    public static final int tv_class_price = 2131034274;
    public static final int tv_contact_name_btn = 2131034280;
    public static final int tv_contact_sended_tips = 2131034285;
    public static final int tv_download_num = 2131034292;
    public static final int tv_email = 2131034379;
    public static final int tv_english_text = 2131034144;
    public static final int tv_erroritem_cancel_btn = 2131034213;
    public static final int tv_feed_back_send = 2131034153;
    public static final int tv_feedback_info = 2131034154;
    public static final int tv_finish_btn = 2131034172;
    public static final int tv_forgetpwd = 2131034310;
    public static final int tv_frag_personal_logout = 2131034255;
    public static final int tv_frag_personal_name = 2131034237;
    public static final int tv_free_recommend = 2131034257;
    public static final int tv_get_check_number_btn = 2131034167;
    public static final int tv_home_activity = 2131034197;
    public static final int tv_home_recommend = 2131034191;
    public static final int tv_home_saving = 2131034184;
    public static final int tv_login_btn = 2131034312;
    public static final int tv_login_caption_center = 2131034321;
    public static final int tv_login_left = 2131034320;
    public static final int tv_login_right = 2131034322;
    public static final int tv_more_type = 2131034324;
    public static final int tv_moreabout_activity = 2131034209;
    public static final int tv_native_class_text = 2131034242;
    public static final int tv_no_wifi = 2131034158;
    public static final int tv_other_login_text = 2131034315;
    public static final int tv_page_number = 2131034296;
    public static final int tv_pdf_path = 2131034327;
    public static final int tv_permission_content_error = 2131034267;
    public static final int tv_personal_activity = 2131034206;
    public static final int tv_personal_info_text = 2131034239;
    public static final int tv_profiles_ensure = 2131034404;
    public static final int tv_profiles_error = 2131034403;
    public static final int tv_profiles_name = 2131034401;
    public static final int tv_pwd = 2131034373;
    public static final int tv_pwd_content_error = 2131034171;
    public static final int tv_read_activity = 2131034203;
    public static final int tv_reading_name = 2131034361;
    public static final int tv_reading_save_state = 2131034362;
    public static final int tv_reading_time = 2131034363;
    public static final int tv_remind_error = 2131034309;
    public static final int tv_repeat_pwd = 2131034376;
    public static final int tv_saved_class_text = 2131034245;
    public static final int tv_search_btn = 2131034149;
    public static final int tv_send_checknum_btn = 2131034266;
    public static final int tv_set_time = 2131034396;
    public static final int tv_setting_text = 2131034247;
    public static final int tv_show_email_error = 2131034382;
    public static final int tv_show_set_time = 2131034398;
    public static final int tv_source_level = 2131034390;
    public static final int tv_source_name = 2131034388;
    public static final int tv_source_object = 2131034389;
    public static final int tv_source_type = 2131034387;
    public static final int tv_submit_btn = 2131034381;
    public static final int tv_submit_confirm = 2131034284;
    public static final int tv_upload_time = 2131034295;
    public static final int tv_version_update_text = 2131034253;
    public static final int tv_video_activity = 2131034200;
    public static final int tv_video_level = 2131034417;
    public static final int tv_video_name = 2131034415;
    public static final int tv_video_object = 2131034416;
    public static final int umeng_update_content = 2131034329;
    /**
     * updated_at (entry 245) shares its name with R$string.updated_at (2131230825);
     * setText(R.id.updated_at) would ask for text from an ID entry, not from that string.
     */
    public static final int updated_at = 2131034357;
    public static final int user_birthday_input = 2131034345;
    public static final int user_city_input = 2131034350;
    public static final int user_feedback_input = 2131034229;
    public static final int user_headpic_input = 2131034219;
    public static final int user_headpic_profiles = 2131034336;
    public static final int user_name_input = 2131034341;
    public static final int user_saveroute_input = 2131034234;
    public static final int user_studytips_input = 2131034224;
    public static final int user_submit_btn = 2131034352;
    public static final int userinfo_arrow = 2131034218;
    public static final int userinfo_caption = 2131034302;
    public static final int userinfo_icon = 2131034216;
    public static final int vPager = 2131034214;
    public static final int video_item_layout = 2131034412;
    public static final int video_level_image = 2131034406;
    public static final int video_level_list = 2131034411;
    public static final int video_level_title = 2131034407;
    public static final int video_levle_item_layout = 2131034405;
    /**
     * video_list_caption (306), videolist_refreshable_view (307) and video_list_view (308) repeat
     * the caption, refreshable view, list view order of the favorites IDs.
     */
    public static final int video_list_caption = 2131034418;
    public static final int video_list_view = 2131034420;
    public static final int video_tab_listview = 2131034260;
    public static final int videolist_refreshable_view = 2131034419;
    public static final int viewpager = 2131034298;
    public static final int waiting_progress_bar = 2131034137;
    public static final int web_flash = 2131034155;
    public static final int web_view = 2131034423;
    public static final int wifi_view = 2131034157;
    /**
     * zoomin and zoomout are entries 7 and 8, and rotateup and rotatedown are 9 and 10, so in that
     * block up comes before down by number, though not by name.
     */
    public static final int zoomin = 2131034119;
    public static final int zoomout = 2131034120;
}
