/*
 * A card model for the "大盘" market entry, built from a list of InfoResult. Title, desc and url are
 * copied from the first entry, while infos keeps the whole list and def holds a fallback drawable.
 */
package cn.galvizo.level2.main.news.pojo;

import cn.galvizo.pf.R;

import java.util.List;

public class Dapan {
    public int          def = R.drawable.cinfo_ic_market;
    public String       cnt = "大盘";
    public String       desc;
    public String       title;
    public String       icon;
    public String       url;
    public List<InfoResult> infos;

    public Dapan(List<InfoResult> infos) {
        this.infos = infos;
        // The list must not be empty, because get(0) throws on an empty list.
        InfoResult      first = infos.get(0);
        title = first.title;
        desc = first.desc;
        url = first.url;
    }

}
