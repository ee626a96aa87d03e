/*
 * Response holder with end and flush flags and a list of YingYeBu entries, each carrying depart id
 * and name, buy and sale sums, counts and a tag list.
 */
package cn.galvizo.level2.longhu.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.ArrayUtils;

import java.util.List;

public class YingYeBuResp {
    public boolean end;
    public boolean flush;
    public List<YingYeBu> list;

    public static class YingYeBu {
        public String departId;
        public String departName;
        public double buySum;
        public double saleSum;
        public int buySecuCode;
        public int topCount;
        public List<String> departTag;//营业部标签

        /**
         * Uses only the first tag and returns an empty string when ArrayUtils.isEmptyList reports
         * the list empty or the first tag is null or empty. A tag of four or more chars is split
         * at length/2 with a newline between the halves, e.g. a 5-char tag becomes 2 chars,
         * newline, 3 chars; shorter tags come back unchanged.
         */
        public String departTag() {
            if (ArrayUtils.isEmptyList(departTag)) {
                return "";
            }
            String tag = departTag.get(0);
            if (TextUtils.isEmpty(tag)) return "";
            if (tag.length() >= 4) {
                int middle = tag.length() / 2;
                String s0 = tag.substring(0, middle);
                String s2 = tag.substring(middle);
                return s0 + "\n" + s2;
            }
            return tag;
        }
    }
}
