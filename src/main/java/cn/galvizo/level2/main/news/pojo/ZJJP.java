/*
 * Copies title, description and url from the first InfoResult in a list. An empty list throws.
 */
package cn.galvizo.level2.main.news.pojo;

import java.util.List;

public class ZJJP {

	public String title;
	public String desc;
	public String url;

	public ZJJP(List<InfoResult> datas) {
		InfoResult data = datas.get(0);
		title = data.title;
		desc = data.desc;
		url = data.url;
	}
}
