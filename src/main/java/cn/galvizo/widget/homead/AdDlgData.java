/*
 * Holds an ad id and web URL, exposed only through getters.
 */
package cn.galvizo.widget.homead;

public class AdDlgData {
    private int id;
    private String webUrl;

    public int getId() {
        return id;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
