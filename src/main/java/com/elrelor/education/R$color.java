/*
 * Maps color resource names to IDs of the form 0x7F06xxxx, with 0x7F for the app package and 0x06
 * for the color type. The 24 entries run from ad_flipper_bg_color = 2131099648 (entry 0) to
 * input_hint_text_color_selector = 2131099671 (entry 23), and they are not numbered in name order.
 */
package com.elrelor.education;

public final class R$color {
    public static final int ad_flipper_bg_color = 2131099648;
    public static final int ad_flipper_text_color = 2131099649;
    /**
     * The values are resource IDs, not ARGB colors, so they go through Resources.getColor before a
     * call such as setTextColor(int); passed directly, 2131099651 itself would be taken as the
     * color.
     */
    public static final int black = 2131099651;
    public static final int caption_blue = 2131099658;
    public static final int caption_blue1 = 2131099657;
    public static final int dark_blue = 2131099659;
    public static final int darkgray = 2131099654;
    public static final int general_activity_caption_bg_color = 2131099668;
    public static final int general_personal_data_activity_bg_color = 2131099667;
    public static final int green = 2131099650;
    public static final int input_hint_text_color_selector = 2131099671;
    public static final int light_blue = 2131099660;
    public static final int light_yellow = 2131099661;
    public static final int lightgray = 2131099656;
    public static final int personal_content_back = 2131099669;
    public static final int personalinfo_list_divider_color = 2131099670;
    public static final int red = 2131099653;
    public static final int tab_widget_bg = 2131099666;
    public static final int titlegray = 2131099655;
    public static final int user_setting_warn_messenge_bg_color = 2131099665;
    public static final int waiting_dlg_bg_bg_color = 2131099664;
    public static final int waiting_dlg_bg_color = 2131099662;
    public static final int waiting_dlg_text_color = 2131099663;
    public static final int white = 2131099652;
}
