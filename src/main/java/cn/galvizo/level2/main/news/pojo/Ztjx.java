package cn.galvizo.level2.main.news.pojo;

public class Ztjx {
	//	id - SubjectId
	//	title - 标题
	//	period - 主题周期
	public String subjectId;
	public String title;
	public String summary;
	public String topicImg;
	public String period;

	public long time;
}
