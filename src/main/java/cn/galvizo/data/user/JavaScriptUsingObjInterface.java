/*
 * Host callbacks for menu items, history clearing, share popup, payment, title bar visibility and
 * starting playback.
 */
package cn.galvizo.data.user;

import cn.galvizo.ShareInfo;
import cn.galvizo.pojo.PayOrderResult;

public interface JavaScriptUsingObjInterface {
	void showMenuItems(String Items);
	void clearHistory();
	void showSharePop(ShareInfo info);
	void pay(PayOrderResult orderInfo);	
	void toggleTitleBar(boolean showOrHide);
	void startPlay(String url, String title);
}
