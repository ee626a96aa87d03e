/*
 * A two-slot card built from ZXYanjiuResult.Info entries. The first entry fills title, desc, url
 * and goodId, and the second fills title2, desc2, url1 and goodId2.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class GSYYTop {

    public String title;
    public String desc;
    public String url;
    public int    goodId;

    public String title2;
    public String desc2;
    public String url1;
    public int    goodId2;


    /**
     * An entry's goodName becomes the card title and its title becomes desc. Missing entries leave
     * their strings null and their ids 0, and entries past the second are ignored.
     */
    public GSYYTop(List<ZXYanjiuResult.Info> sumaries) {
        if (sumaries.size() >= 1) {
            ZXYanjiuResult.Info info = sumaries.get(0);
            title = info.goodName;
            desc = info.title;
            url = info.url;
            goodId = info.getGoodCode();
        }
        if (sumaries.size() >= 2) {
            ZXYanjiuResult.Info info = sumaries.get(1);
            title2 = info.goodName;
            desc2 = info.title;
            url1 = info.url;
            goodId2 = info.getGoodCode();
        }
    }
}
