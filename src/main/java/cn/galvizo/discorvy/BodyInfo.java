package cn.galvizo.discorvy;

import java.util.ArrayList;

/**
 * One block of the discovery page (CInfoGroupView): its title row (title, icon drawable name,
 * link and footer text), the template its items are drawn with, and the items.
 */
public class BodyInfo {
	public String title;
	public String icon;
	public String url;
	public String footer;
	public String template;
	public ArrayList<DataInfo> items = new ArrayList<DataInfo>();

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public String getFooter() {
		return footer;
	}

	public String getTemplate() {
		return template;
	}

	public ArrayList<DataInfo> getItems() {
		return items;
	}
}
