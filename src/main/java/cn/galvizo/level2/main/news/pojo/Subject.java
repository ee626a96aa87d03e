/*
 * Serializable topic record with an id, a title and its articles.
 */
package cn.galvizo.level2.main.news.pojo;

import java.io.Serializable;
import java.util.List;

public class Subject implements Serializable {

	// subjectId subjectTitle
	public long id;
	public String subjectTitle;
	public List<Article> articleList;
}
