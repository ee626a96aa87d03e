/*
 * View ids for the comment view, the countdown value and the seek bar.
 */
package cn.galvizo.video;

public final class R$id {
    public static final int commentView = 2131362109;
    public static final int count_down_value = 2131362136;
    public static final int seek_bar = 2131363533;

    private R$id() {
    }
}
