/*
 * Maps two dimension names to the IDs 0x7F070000 and 0x7F070001.
 */
package com.elrelor.education;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
}
