/*
 * Serializable model of a heading plus a list of option entries. Each entry has an icon URL, an
 * integer masterType and a title.
 */
package cn.galvizo.level2.mncg.pojo;

import java.io.Serializable;
import java.util.List;

public class MncgGsbEntryListResult implements Serializable{
    public String head;
    public List<MncgGsbEntryListItem> options;

    public class MncgGsbEntryListItem implements Serializable{
        public String iconUrl;
        public int masterType;
        public String title;
    }
}
