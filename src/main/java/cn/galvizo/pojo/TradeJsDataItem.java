/*
 * Describes one trade entry: display text, action, icon, type, download URL, package and main
 * class name.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class TradeJsDataItem implements Serializable {

    public String name;
    public String action;
    public String describe;
    public String nameShrink;
    public String icon;

    public int type;

    public String downUrl;

    public String mainClass;//主类名

    public String pkgName;


}
