package cn.galvizo;

/** One cell of the chat's "more" panel: its name (what a tap does is chosen by it) and icon. */
public class MoreItem {
    public String name;
    public int iconRes;
}
