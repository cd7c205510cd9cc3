/*
 * Maps string resource names to integer IDs of the form 0x7F08xxxx. The 185 fields fill entries 0
 * to 184 with no gaps, from app_name = 2131230720 to clean_cache_content = 2131230904, but the
 * numbering follows no alphabetical order, so the listing is not the numeric order. The ints are
 * keys, not text: getString, getText or TextView.setText(int) turn them into strings, while
 * concatenating one or passing it to String.valueOf gives only its digits.
 */
package com.elrelor.education;

public final class R$string {
    /**
     * External_storage_unmounted is listed first only because its capital E sorts before
     * lowercase; its value 2131230870 is entry 150.
     */
    public static final int External_storage_unmounted = 2131230870;
    /**
     * action_settings is entry 1 here and is also a view ID, R$id.action_settings (2131034424),
     * which has type byte 0x05 instead of 0x08.
     */
    public static final int action_settings = 2131230721;
    public static final int apk_tips_cancel = 2131230877;
    public static final int apk_tips_content = 2131230873;
    public static final int apk_tips_ok = 2131230876;
    public static final int app_name = 2131230720;
    /**
     * The bolatu_ strings are entries 137 to 142 and the sugeladi_ strings are 129 to 135, with
     * seed at 136 between the two groups; there is a sugeladi_birthday field but no
     * bolatu_birthday, so the two groups do not have matching fields.
     */
    public static final int bolatu_birthplace = 2131230860;
    public static final int bolatu_chinese_name = 2131230857;
    public static final int bolatu_dieday = 2131230861;
    public static final int bolatu_english_name = 2131230858;
    public static final int bolatu_nationality = 2131230859;
    public static final int bolatu_teachingmodel = 2131230862;
    public static final int checknew = 2131230819;
    public static final int chose = 2131230871;
    public static final int clean_cache_content = 2131230904;
    public static final int copyright = 2131230725;
    public static final int count = 2131230727;
    public static final int count_hint = 2131230728;
    /**
     * del_tips_checkbox_content (entry 155) directly follows del_tips_content (154).
     */
    public static final int del_tips_checkbox_content = 2131230875;
    public static final int del_tips_content = 2131230874;
    public static final int forgetpwd = 2131230739;
    public static final int forgetpwd_changepwd_faild_error = 2131230815;
    public static final int forgetpwd_emailname_error = 2131230814;
    public static final int forgetpwd_name_error = 2131230813;
    public static final int frag_home = 2131230779;
    public static final int frag_moreabout = 2131230783;
    public static final int frag_personal = 2131230782;
    public static final int frag_read = 2131230781;
    public static final int frag_video = 2131230780;
    public static final int getinfo_error = 2131230816;
    public static final int guanwang = 2131230820;
    public static final int home_mysaving = 2131230784;
    public static final int home_savingfrom = 2131230786;
    public static final int home_text_recommend = 2131230785;
    public static final int img_description = 2131230722;
    /**
     * is_cancel_login (22) follows is_in_login (21) by number, the reverse of the listing.
     */
    public static final int is_cancel_login = 2131230742;
    public static final int is_in_login = 2131230741;
    public static final int load_data_faile = 2131230726;
    public static final int login_id_invalid = 2131230729;
    public static final int logid_or_pwd_err = 2131230806;
    public static final int login = 2131230735;
    public static final int login_email_invalid = 2131230738;
    public static final int login_failed = 2131230812;
    public static final int login_no_null = 2131230737;
    public static final int logout = 2131230736;
    public static final int network_err = 2131230805;
    public static final int new_version = 2131230817;
    public static final int no_corresponding_intent = 2131230869;
    public static final int no_username = 2131230818;
    public static final int not_updated_yet = 2131230824;
    public static final int other_login_text = 2131230732;
    public static final int password = 2131230730;
    public static final int password_hint = 2131230731;
    /**
     * password_not_same (39) and register_pwd_inconsistent (34) are separate strings with their
     * own IDs; changing the text of one leaves the other unchanged.
     */
    public static final int password_not_same = 2131230759;
    /**
     * The permission_text_ strings are entries 159 to 168, numbered email_name, change_email, num,
     * num_error, buy_number, checking, input_contact_info, intro_name, submit_confirm,
     * contact_sended_tips, which differs from their listed order.
     */
    public static final int permission_text_buy_number = 2131230883;
    public static final int permission_text_change_email = 2131230880;
    public static final int permission_text_checking = 2131230884;
    public static final int permission_text_contact_sended_tips = 2131230888;
    public static final int permission_text_email_name = 2131230879;
    public static final int permission_text_input_contact_info = 2131230885;
    public static final int permission_text_intro_name = 2131230886;
    public static final int permission_text_num = 2131230881;
    public static final int permission_text_num_error = 2131230882;
    public static final int permission_text_submit_confirm = 2131230887;
    public static final int personal_name = 2131230878;
    public static final int photo_save_image_err = 2131230872;
    /**
     * pull_to_refresh (101), release_to_refresh (102), refreshing (103), not_updated_yet (104),
     * updated_at (105), updated_just_now (106) and time_error (107) form one consecutive run of
     * entries.
     */
    public static final int pull_to_refresh = 2131230821;
    public static final int reading_chinese_text = 2131230792;
    public static final int reading_data = 2131230740;
    public static final int reading_english_text = 2131230793;
    public static final int reading_free_recommend = 2131230791;
    public static final int reading_text_loading = 2131230794;
    public static final int refreshing = 2131230823;
    public static final int refreshinfo_waiting = 2131230843;
    public static final int regist_email_exist = 2131230809;
    public static final int regist_info_not_null = 2131230757;
    public static final int regist_info_submit = 2131230756;
    public static final int regist_name_exist = 2131230808;
    public static final int regist_save_data_failed = 2131230811;
    public static final int regist_save_head_failed = 2131230810;
    public static final int register = 2131230734;
    public static final int register_now = 2131230733;
    public static final int register_pwd_inconsistent = 2131230754;
    public static final int release_to_refresh = 2131230822;
    public static final int remind_canceltips_name = 2131230897;
    /**
     * remind_content_name is entry 175 here and is also a view ID in R$id (2131034393).
     */
    public static final int remind_content_name = 2131230895;
    public static final int remind_settime_name = 2131230896;
    public static final int remind_tips_hint = 2131230898;
    public static final int remind_title = 2131230894;
    /**
     * resetpwd_pwd_too_simple (35) and text_resetpwd_pwd_too_simple (58) are two distinct entries
     * despite the shared suffix.
     */
    public static final int resetpwd_pwd_too_simple = 2131230755;
    public static final int scenename_from = 2131230848;
    public static final int seed = 2131230856;
    public static final int serv_return_null = 2131230807;
    public static final int submit_successd = 2131230758;
    public static final int submitinfo_waiting = 2131230842;
    public static final int sugeladi_birthday = 2131230853;
    public static final int sugeladi_birthplace = 2131230852;
    public static final int sugeladi_chinese_name = 2131230849;
    public static final int sugeladi_dieday = 2131230854;
    public static final int sugeladi_english_name = 2131230850;
    public static final int sugeladi_nationality = 2131230851;
    public static final int sugeladi_teachingmodel = 2131230855;
    public static final int text_aboutus = 2131230828;
    public static final int text_aboutus_content_down = 2131230847;
    public static final int text_aboutus_content_up = 2131230846;
    public static final int text_acount_not_null = 2131230772;
    public static final int text_address = 2131230868;
    public static final int text_back = 2131230723;
    public static final int text_birthday = 2131230747;
    public static final int text_birthday_hint = 2131230748;
    public static final int text_check = 2131230767;
    public static final int text_checknum_error = 2131230777;
    public static final int text_checknum_not_null = 2131230774;
    public static final int text_checknumber = 2131230763;
    public static final int text_cirtificate = 2131230750;
    public static final int text_class_level = 2131230890;
    public static final int text_class_name = 2131230889;
    public static final int text_class_price = 2131230891;
    public static final int text_clear_downlaod = 2131230831;
    public static final int text_contact_email = 2131230893;
    public static final int text_contact_men = 2131230865;
    public static final int text_contact_phone = 2131230866;
    public static final int text_contact_phone_number = 2131230892;
    public static final int text_contact_us = 2131230864;
    public static final int text_count = 2131230743;
    public static final int text_count_hint = 2131230752;
    public static final int text_download_num = 2131230788;
    public static final int text_email = 2131230746;
    public static final int text_email_error = 2131230776;
    public static final int text_email_not_null = 2131230773;
    public static final int text_email_send = 2131230766;
    public static final int text_email_submit = 2131230770;
    public static final int text_feedback = 2131230830;
    public static final int text_feedback_faile = 2131230902;
    public static final int text_feedback_info = 2131230903;
    public static final int text_feedback_send_btn = 2131230900;
    public static final int text_feedback_successed = 2131230901;
    /**
     * text_feedback_title through text_feedback_info are entries 179 to 183, in the order title,
     * send_btn, successed, faile, info, and clean_cache_content closes the table at 184.
     */
    public static final int text_feedback_title = 2131230899;
    public static final int text_finish = 2131230765;
    public static final int text_get_checknum = 2131230768;
    public static final int text_get_checknum_time = 2131230769;
    public static final int text_getpwd = 2131230760;
    public static final int text_head_img = 2131230749;
    public static final int text_inputacount = 2131230761;
    public static final int text_native_class = 2131230796;
    public static final int text_newpwd_submit = 2131230771;
    public static final int text_office_web = 2131230863;
    public static final int text_others = 2131230799;
    public static final int text_out = 2131230724;
    public static final int text_page_num = 2131230787;
    public static final int text_pdf_saving = 2131230789;
    public static final int text_personal_info = 2131230795;
    public static final int text_pwd = 2131230744;
    public static final int text_pwd_hint = 2131230753;
    public static final int text_pwd_not_null = 2131230775;
    public static final int text_read_title = 2131230803;
    public static final int text_regemail = 2131230762;
    public static final int text_repeat_pwd = 2131230745;
    public static final int text_resetpwd = 2131230764;
    public static final int text_resetpwd_pwd_too_simple = 2131230778;
    public static final int text_saved_class = 2131230797;
    public static final int text_search = 2131230790;
    public static final int text_server_email = 2131230867;
    public static final int text_service_title = 2131230802;
    public static final int text_studytips = 2131230798;
    public static final int text_submit = 2131230751;
    public static final int text_update = 2131230829;
    public static final int text_video_title = 2131230801;
    public static final int text_viersion_update = 2131230800;
    public static final int time_error = 2131230827;
    public static final int unknownerror = 2131230804;
    /**
     * R.string.updated_at names a string, while R$id.updated_at (2131034357) is a view ID with the
     * same name.
     */
    public static final int updated_at = 2131230825;
    public static final int updated_just_now = 2131230826;
    public static final int user_profile_address = 2131230840;
    public static final int user_profile_birthday = 2131230835;
    public static final int user_profile_city = 2131230836;
    public static final int user_profile_email = 2131230838;
    public static final int user_profile_gender = 2131230834;
    public static final int user_profile_headpic = 2131230832;
    public static final int user_profile_name = 2131230833;
    public static final int user_profile_school = 2131230839;
    public static final int user_profile_submitinfo = 2131230841;
    public static final int user_profile_telnumber = 2131230837;
    public static final int user_profile_warming = 2131230844;
    /**
     * user_profile_warming (124) and user_profile_warming_content (125) come right after
     * user_profile_submitinfo (121), submitinfo_waiting (122) and refreshinfo_waiting (123).
     */
    public static final int user_profile_warming_content = 2131230845;
}
