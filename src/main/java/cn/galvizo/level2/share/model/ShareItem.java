/*
 * Holds one share target's icon resource id and title text.
 */
package cn.galvizo.level2.share.model;

public class ShareItem {

    public int icon;
    public String title;
}
