/*
 * Enumerates nine named item animation styles, from alpha and scale to slides.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

public enum AnimationType {
    CUSTOM,
    ALPHA,
    SCALE,
    SLIDE_BOTTOM,
    SLIDE_TOP,
    SLIDE_LEFT,
    SLIDE_RIGHT,
    SLIDE_LEFT_RIGHT,
    SLIDE_BOTTOM_TOP
}
