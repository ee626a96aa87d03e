/*
 * Holds a list of news items exactly as the constructor receives it.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class Top {

    public List<News> datas;

    public Top(List<News> datas) {
        this.datas = datas;
    }
}
