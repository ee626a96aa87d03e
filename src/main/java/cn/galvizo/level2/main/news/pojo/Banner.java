/*
 * Wraps a list of News for a banner carousel. The same items are added to a DataProvider, which
 * uses the news_banner_item layout for every position and is notified once after the items are
 * added.
 */
package cn.galvizo.level2.main.news.pojo;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

import java.util.List;

public class Banner {

    public List<News>       datas;
    public DataProvider     provider;

    public Banner(List<News> datas) {
        provider = new DataProvider() {
            @Override
            public int getLayout(int position, Object data) {
                return R.layout.news_banner_item;
            }
        };
        this.datas = datas;
        provider.datas.addAll(datas);
        provider.notifyDataChanged();
    }

    /**
     * Counts from datas, not from the provider's list, and returns 0 when datas is null.
     */
    public int size() {
        return datas == null ? 0 : datas.size();
    }

}
