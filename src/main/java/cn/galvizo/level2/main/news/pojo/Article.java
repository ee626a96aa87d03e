/*
 * A serializable news article record with public fields for a subject flag, titles, an image link,
 * a summary, a direct link, publish time and relative position.
 */
package cn.galvizo.level2.main.news.pojo;

import java.io.Serializable;

public class Article implements Serializable {
    public long id;
    public boolean isSubject; // 是否是专题
    public String   subjectTitle;
    public String   articleTitle;
    public String   imageUrl;
    public String   articleSummary;
    public String   directUrl;
    public long     publishTime;
    public int      relativePos;
}
