package cn.galvizo.info.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One news entry of the column lists (要闻, 精品, general columns, research detail). The list
 * screens fill visited (0 unknown, 1 visited, -1 not visited), isSummaryShow and isJianShow
 * themselves; the other fields come from the server's JSON.
 */
public class New implements Serializable {

	public String id;
	public String title;
	public String summary;
	public String url;
	public Date date;
	/** Non-empty for promoted entries, which get a marker icon. */
	public String tp;
	public boolean isImportantNews;
	public int visited;
	public boolean isSummaryShow;
	public boolean isJianShow;
}
