/*
 * Maps array resource names to IDs 0x7F040000 to 0x7F040006; gender_selection is entry 0 and level
 * is entry 6, and Resources array getters read them.
 */
package com.elrelor.education;

public final class R$array {
    public static final int attach_audio = 2130968580;
    public static final int attach_pic_no_del = 2130968577;
    public static final int attach_picture = 2130968578;
    public static final int attach_video = 2130968579;
    public static final int gender_selection = 2130968576;
    public static final int level = 2130968582;
    public static final int object = 2130968581;
}
