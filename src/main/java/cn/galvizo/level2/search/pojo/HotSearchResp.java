package cn.galvizo.level2.search.pojo;

import cn.galvizo.pf.R;

/**
 * 热门搜索的一项（服务端 stock/search/hot 的 detail 列表）：股票 id 与名称。
 * The first three ranks get their own badge background (res); later ranks have none.
 */
public class HotSearchResp {

    /**
     * 排名前三的角标背景
     */
    public Integer[] res = {R.drawable.shape_search_index_1_bg, R.drawable.shape_search_index_2_bg, R.drawable.shape_search_index_3_bg};

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Badge background of the zero-based rank index, 0 (none) past the first three.
     */
    public int getBg(int index) {
        return index >= 0 && index < res.length ? res[index] : 0;
    }
}
