package cn.galvizo.level2.quote.pojo;

/**
 * 一条资讯的对象
 */

public class Info {
    /**
     * 框材类型
     */
    public int type;
    /**
     * 框材编号
     */
    public String id;
    /**
     * 日期字符串
     */
    public String date;
    /**
     * 题目
     */
    public String title;
    public String caption;
    /**
     * 网络资源地址
     */
    public String url;

    /**
     * Returns the text before the first space, so a value shaped "X Y" gives "X". A value with no
     * space is returned whole. A null date throws.
     */
    public String getDateForGG() {
        String[] splits = this.date.split(" ");
        if (splits.length > 1) {
            return splits[0];
        } else {
            return this.date;
        }
    }
}
