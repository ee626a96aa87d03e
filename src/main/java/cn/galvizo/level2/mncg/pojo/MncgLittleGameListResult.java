/*
 * Model of a heading and a list of options, each carrying content, an icon URL, a title and a URL.
 */
package cn.galvizo.level2.mncg.pojo;

import java.util.List;

public class MncgLittleGameListResult {
    public String head;
    public List<MncgLittleGameListItem> options;

    public class MncgLittleGameListItem{
        public String content;
        public String iconUrl;
        public String title;
        public String url;
    }
}
