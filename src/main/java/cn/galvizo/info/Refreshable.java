package cn.galvizo.info;

/**
 * A news column page that reloads its list when it is shown again (ZXFrag and ZXNewsAty call
 * refresh when the page is selected, first built or the tab comes back).
 */
public interface Refreshable {

	void refresh();
}
