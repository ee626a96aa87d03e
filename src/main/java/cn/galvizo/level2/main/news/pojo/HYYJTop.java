/*
 * A card built from the first ZXYanjiuResult.Info entry, whose title getter splits long titles
 * onto two lines.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class HYYJTop {
    private String title;
    public String goodName;
    public String url;

    /**
     * A title longer than eight characters gets a newline after character eight. For example, ten
     * characters become eight, a newline, then two. A null title throws.
     */
    public String getTitle() {
        String str = title;
        if (title.length() > 8) {
            str = title.substring(0, 8) + "\n";
            str = str + title.substring(8);
        }
        return str;
    }

    /**
     * The list must not be empty, because get(0) throws on an empty list.
     */
    public HYYJTop(List<ZXYanjiuResult.Info> hysj) {
        ZXYanjiuResult.Info info = hysj.get(0);
        title = info.title;
        goodName = info.goodName;
        url = info.url;
    }

}
