package cn.galvizo.discorvy;

/**
 * One custom entry of the discovery page drawn by CCustomInfoView: its title, its text and the
 * name of its icon drawable (null for none).
 */
public class CustomInfo {
	public String title;
	public String content;
	public String iconName;
}
