package cn.galvizo.info;

/**
 * One column of the news tab (ZXFrag): its menu id, the title shown in the column bar, the type
 * that picks the column's frag (ZXBaseFrag.createFrag) and the address its list is loaded from.
 */
public class InfoItem {

	public int id;
	public String name;
	public int type;
	public String url;

	public InfoItem() {
	}

	public InfoItem(int id, String name, int type, String url) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.url = url;
	}
}
