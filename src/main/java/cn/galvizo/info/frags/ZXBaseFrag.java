/*
 * Base for the news-column fragments. A static factory maps a numeric category id to a concrete
 * subclass, built against either a parent fragment or an activity. Callers then set the module
 * name and request URL on the instance. The shared helpers send item taps to the host activity.
 * openPage and openWebPage launch a web page titled with the module name and record its URL as
 * visited, and isUrlValid reads that record back. openStock sends one stock code to a board screen
 * or a quote screen and logs an analytics event tagged with the module name.
 */
package cn.galvizo.info.frags;

import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.info.NewsUtils;

import java.util.ArrayList;

/**
 * 资讯栏目frag基类<br>
 * 负责各栏目共用的网页、行情跳转操作
 */
public class ZXBaseFrag extends SubFragment {

	/**
	 * Used as the web page title and as the suffix of analytics event names; it stays null until
	 * setModuleName runs, so events would end in "null".
	 */
	private String moduleName;
	/**
	 * Endpoint that subclasses request; the factory does not set it, so callers must use
	 * setRequestUrl before any load.
	 */
	protected String requestUrl;
	
	/**
	 * If parent is non-null it is used and aty is ignored; otherwise the activity constructor is
	 * used. An unlisted id falls to default and returns null, so callers must check the result.
	 * Example: ids 16 and 4 both build GeneralFrag, but 4 uses the constructor with the extra byte
	 * argument.
	 */
	private static ZXBaseFrag createFrag(int categoryId, BaseFrag parent, BaseAty aty) {
		ZXBaseFrag frag = null;
		switch (categoryId) {
		case 5:
			frag = parent != null ? new TZBGFrag(parent) : new TZBGFrag((aty));
			break;
		case 2:
			frag = parent != null ? new YJFrag(parent) : new YJFrag((aty));
			break;
		case 14:
			frag = parent != null ? new JiePanFrag(parent) : new JiePanFrag(aty);
			break;
		case 1:
			frag = parent != null ? new YWFrag(parent) : new YWFrag(aty);
			break;
		case 8:
			frag = parent != null ? new TTFrag(parent) : new TTFrag(aty);
			break;
		case 10:
			frag = parent != null ? new SDFrag(parent) : new SDFrag(aty);
			break;
		case 9:
			frag = parent != null ? new ZBaoFrag(parent) : new ZBaoFrag(aty);
			break;
		case 3:
			frag = parent != null ? new DuJiaFrag(parent) : new DuJiaFrag(aty);
			break;
		case 7:
			frag = parent != null ? new GDFrag(parent) : new GDFrag(aty);
			break;
		case 15:
			frag = parent != null ? new SJFrag(parent) : new SJFrag(aty);
			break;
		case 11:
			frag = parent != null ? new VipFrag(parent) : new VipFrag(aty);
			break;
		case 6:
			frag = parent != null ? new LHFrag(parent) : new LHFrag(aty);
			break;
		case 102:
			frag = parent != null ? new JPFrag(parent) : new JPFrag(aty);
			break;
		case 12:
			frag = parent != null ? new ZXGNewsFrag(parent) : new ZXGNewsFrag(aty);
			break;
		case 13:
			frag = parent != null ? new NewsMoreFrag(parent) : new NewsMoreFrag(aty);
			break;

		case 16:
			frag = parent != null ? new GeneralFrag(parent) : new GeneralFrag(aty);
			break;
		case 4:
			frag = parent != null ? new GeneralFrag(parent, (byte) 0) : new GeneralFrag(aty, (byte) 0);
			break;

		default:
			break;
		}

		return frag;
	}

	public static ZXBaseFrag createFrag(int categoryId, BaseFrag parent) {
		return createFrag(categoryId, parent, null);
	}

	public static ZXBaseFrag createFrag(int categoryId, BaseAty aty) {
		return createFrag(categoryId, null, aty);
	}

	public ZXBaseFrag(BaseFrag pf) {
		super(pf);
	}

	public ZXBaseFrag(BaseAty aty) {
		super(aty);
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	@Override
	public void initBlock() {
		super.initBlock();
	}

	/**
	 * 空url返回false，否则交由NewsUtils判断
	 */
	public final boolean isUrlValid(String url) {
		// A null or empty url returns false without calling NewsUtils; otherwise the answer is
		// NewsUtils.isVisited, which NewsItem uses to pick the visited title color.
		return TextUtils.isEmpty(url) ? false : NewsUtils.isVisited(getContext(), url);
	}

	public final void openPage(String url) {
		openWebPage(url, moduleName);
	}

	/**
	 * 打开网页
	 * 
	 * @param url
	 *            网页地址
	 * @param moduleName
	 *            栏目名，用作网页标题
	 */
	public final void openWebPage(String url, String moduleName) {
		// The url and the column name go to the host activity in one bundle under fixed keys.
		Bundle bundle = new Bundle();
		bundle.putString("key_url", url);
		bundle.putString("key_title", moduleName);
		getHostAty().startWebPage(bundle);

		// The visit is recorded after the launch, so the next bind of the same row sees it through
		// isUrlValid.
		NewsUtils.saveVisited(getContext(), url);
	}
	
	private BaseAty getHostAty() {
		// An embedded fragment reaches the activity through its parent, and a standalone one uses
		// its own activity field; either way the cast requires a BaseAty host.
		if(parentFrag != null) return (BaseAty) parentFrag.getActivity();
		else return (BaseAty) activity;
	}

	/**
	 * 打开行情
	 */
	public final void openStock(int stockCode) {
		// Both start methods take a list, so the single code is wrapped and opened at index 0.
		ArrayList<Integer> stocks = new ArrayList<Integer>();
		stocks.add(stockCode);
		// Board codes and other codes go to different screens, and each path logs its own event
		// prefix with the code as the value.
		if (GoodsUtils.IsBK(stockCode)) {
			Analytics.trackEvent("zx_to_bk_" + moduleName, String.valueOf(stockCode));
			getHostAty().startBKHome(stocks, 0,false,0);
		} else {
			Analytics.trackEvent("zx_to_good_" + moduleName, String.valueOf(stockCode));
			getHostAty().startQuote(null, stocks, 0);
		}
	}

	public final void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public final String getModuleName() {
		return moduleName;
	}

}
