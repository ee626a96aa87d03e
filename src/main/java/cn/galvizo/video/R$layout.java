/*
 * Layout resource ids for the countdown view and the video seek bar.
 */
package cn.galvizo.video;

public final class R$layout {
    public static final int count_down_layout = 2131558574;
    public static final int ym_video_seek_bar = 2131559211;

    private R$layout() {
    }
}
