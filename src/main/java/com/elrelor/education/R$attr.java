/*
 * Maps custom attribute names to IDs 0x7F010000 to 0x7F010008, from image (entry 0) to
 * outlineColor (entry 8); R$styleable builds its arrays from these IDs.
 */
package com.elrelor.education;

public final class R$attr {
    public static final int fadeEnabled = 2130771974;
    public static final int frame = 2130771970;
    public static final int image = 2130771968;
    public static final int mask = 2130771969;
    public static final int outlineColor = 2130771976;
    public static final int outlineEnabled = 2130771975;
    public static final int roundHeight = 2130771972;
    public static final int roundWidth = 2130771971;
    public static final int style = 2130771973;
}
