/*
 * Maps style and theme names to IDs of the form 0x7F09xxxx, entries 0 to 20, which are applied
 * through setTheme or passed where a style ID is expected.
 */
package com.elrelor.education;

/**
 * R$attr.style (2130771973) is an attribute ID with type byte 0x01, unrelated to the IDs in this
 * class.
 */
public final class R$style {
    /**
     * AppBaseTheme (entry 0) and AppTheme (1) are listed first because of their capital letters;
     * the rest are not numbered in name order, e.g. text_style is 2 and edit_style is 7.
     */
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int edit_style = 2131296263;
    public static final int main_myspinnerin = 2131296274;
    public static final int main_myspinnerle = 2131296275;
    public static final int main_myspinnerre = 2131296276;
    public static final int system_2macth = 2131296266;
    public static final int system_2wrap = 2131296267;
    public static final int system_Mytextsize_in = 2131296268;
    public static final int system_Mytextsize_mal = 2131296270;
    public static final int system_Mytextsize_max = 2131296269;
    public static final int system_Mytextsize_mix = 2131296273;
    public static final int system_Mytextsize_mix_bai = 2131296272;
    public static final int system_Mytextsize_mix_hui = 2131296271;
    public static final int system_macth_wrap = 2131296264;
    public static final int system_wrap_macth = 2131296265;
    public static final int text_style = 2131296258;
    public static final int text_style_error_content = 2131296262;
    public static final int text_style_gray = 2131296259;
    public static final int text_style_gray_small = 2131296260;
    public static final int text_style_smallsize = 2131296261;
}
