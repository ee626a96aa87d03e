/*
 * A grid menu entry. getIconCaseTheme returns whiteIconUrl when Theme.style is 0 and iconUrl
 * otherwise.
 */
package cn.galvizo.level2.main.news.pojo;

import cn.galvizo.level2.util.Theme;

public class GridMenu {
    public String id;
    public String name;
    public String iconUrl;
    public String flagUrl;
    public String route;
    public String whiteIconUrl;

    public String getIconCaseTheme() {
        return Theme.style == 0 ? whiteIconUrl : iconUrl;
    }
}
