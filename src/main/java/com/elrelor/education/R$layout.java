/*
 * Maps layout resource names to IDs of the form 0x7F03xxxx; the 42 fields fill entries 0 to 41 in
 * the alphabetical order of their names, from aboutus = 2130903040 to webview_layout = 2130903081.
 * The IDs go to calls such as setContentView or LayoutInflater.inflate, which load the layout XML
 * from them at run time.
 */
package com.elrelor.education;

public final class R$layout {
    public static final int aboutus = 2130903040;
    public static final int addresource_layout = 2130903041;
    public static final int class_free_item = 2130903042;
    public static final int dlg_message_box_layout = 2130903043;
    public static final int dlg_waiting_layout = 2130903044;
    public static final int favorites_list_layout = 2130903045;
    public static final int feed_back_layout = 2130903046;
    public static final int flashplayer_layout = 2130903047;
    public static final int forgetpasswd_layout = 2130903048;
    /**
     * fragment_caption_title through fragment_video are entries 9 to 16; a new layout whose name
     * sorts among them renumbers every later entry, so a number copied out of this table instead
     * of the field name can later point at a different layout.
     */
    public static final int fragment_caption_title = 2130903049;
    public static final int fragment_home = 2130903050;
    public static final int fragment_main = 2130903051;
    public static final int fragment_moreabout = 2130903052;
    public static final int fragment_object_item = 2130903053;
    public static final int fragment_personal = 2130903054;
    public static final int fragment_reading = 2130903055;
    public static final int fragment_video = 2130903056;
    public static final int get_permission_layout = 2130903057;
    public static final int home_experience_listitem = 2130903058;
    public static final int intro_activity_layout = 2130903059;
    public static final int intro_framelayout = 2130903060;
    public static final int load_more = 2130903061;
    public static final int login_activity_layout = 2130903062;
    public static final int login_caption_item = 2130903063;
    public static final int moreabout_list_item = 2130903064;
    public static final int native_downloaded_layout = 2130903065;
    public static final int new_app_download_tips_dialog = 2130903066;
    public static final int personalinfo_layout = 2130903067;
    /**
     * pull_to_refresh is entry 28; R$string.pull_to_refresh (2131230821) has the same name but is
     * a string, not a layout, and cannot stand in for this ID.
     */
    public static final int pull_to_refresh = 2130903068;
    public static final int reading_list_item = 2130903069;
    public static final int readinglist_layout = 2130903070;
    public static final int register_activity_layout = 2130903071;
    public static final int source_list_item_layout = 2130903072;
    public static final int splash_activity_layout = 2130903073;
    public static final int study_remind_laytout = 2130903074;
    public static final int title_item = 2130903075;
    public static final int userinfo_profiles_dlg_edit = 2130903076;
    public static final int video_level_item = 2130903077;
    public static final int video_level_layout = 2130903078;
    public static final int video_list_item_layout = 2130903079;
    public static final int video_list_layout = 2130903080;
    public static final int webview_layout = 2130903081;
}
