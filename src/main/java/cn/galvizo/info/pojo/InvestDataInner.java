/*
 * One investment data entry with all fields as strings.
 */
package cn.galvizo.info.pojo;

import java.io.Serializable;

public class InvestDataInner implements Serializable {


    //编号
    public String id;
    /**
     * The date is kept as a raw string, not parsed into a Date.
     */
    public String date;
    //标题
    public String title;
    //子标题
    public String summary;
    //标签
    public String category;
    //地址
    public String url;
    //来源
    public String source;

}
