/*
 * Dimension resource ids for the seek bar's anchor comment width and progress height.
 */
package cn.galvizo.video;

public final class R$dimen {
    public static final int seek_bar_anchor_comment_width = 2131167492;
    public static final int seek_bar_progress_height = 2131167493;

    private R$dimen() {
    }
}
