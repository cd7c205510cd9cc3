/*
 * Holds attribute ID arrays and their index constants for reading custom view attributes through
 * obtainStyledAttributes and TypedArray.
 */
package com.elrelor.education;

public final class R$styleable {
    public static final int JazzyViewPager_fadeEnabled = 1;
    public static final int JazzyViewPager_outlineColor = 3;
    public static final int JazzyViewPager_outlineEnabled = 2;
    public static final int JazzyViewPager_style = 0;
    public static final int MaskImage_frame = 2;
    public static final int MaskImage_image = 0;
    public static final int MaskImage_mask = 1;
    public static final int RoundAngleImageView_roundHeight = 1;
    public static final int RoundAngleImageView_roundWidth = 0;
    /**
     * Each index constant is a position in its array, e.g. JazzyViewPager_outlineColor = 3 is
     * R$attr.outlineColor, so reordering an array without its constants makes TypedArray reads
     * return another attribute.
     */
    public static final int[] JazzyViewPager = {R$attr.style, R$attr.fadeEnabled, R$attr.outlineEnabled, R$attr.outlineColor};
    public static final int[] MaskImage = {R$attr.image, R$attr.mask, R$attr.frame};
    public static final int[] RoundAngleImageView = {R$attr.roundWidth, R$attr.roundHeight};
}
