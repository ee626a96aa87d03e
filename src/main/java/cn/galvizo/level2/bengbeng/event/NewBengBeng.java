/*
 * Event pairing a web address with an untyped dismiss object, both stored as given.
 */
package cn.galvizo.level2.bengbeng.event;

public final class NewBengBeng {
    public String webUrl;
    public Object dismissEvent;

    public NewBengBeng(String url, Object de) {
        this.webUrl = url;
        this.dismissEvent = de;
    }
}
