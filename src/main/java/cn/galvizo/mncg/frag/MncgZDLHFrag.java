/*
 * Shows a screen whose body depends on whether the user holds the permission checked by
 * `compatZDLHPermission()`. Each time the screen becomes visible, or `reload()` is called, it
 * builds a fresh subpage: either the announcement list or the no-permission page. It swaps that
 * subpage into `contentLayout` and then requests the data that subpage shows. The request
 * callbacks show the title bar's progress bar while a request runs. They hand parsed data to
 * whichever subpage field was last assigned, so the subpage has to be created before its request
 * starts.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.json.ZDLHAdJsonData;
import cn.galvizo.data.json.ZDLHJsonData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.mncg.fragsub.MncgZDLHFragSub;
import cn.galvizo.mncg.fragsub.MncgZDLHNoRightFragSub;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

/**
 * The host activity must be a `MncgMyDetailAty`, because the title-bar and no-permission callbacks
 * cast `getActivity()` to it.
 */
public class MncgZDLHFrag extends BaseFrag {

	private CTitleBar titleBar;
	private FrameLayout contentLayout;
	private MncgZDLHFragSub subFrag;
	private MncgZDLHNoRightFragSub noRightFrag;

	@Override
	protected void initBlock() {
		setContentView(R.layout.mncg_zdlh);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		// Icon slot 0 is the back button, matching case 0 of the click switch below.
		titleBar.setIcon(0, ThemeUtils.resId("drawable.stock_chooser_titlebar_back"));

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int what) {
				// Button 0 goes back and button 3 opens the search in the host activity; any other
				// button index does nothing.
				switch (what) {
				case 0:
					MncgZDLHFrag.this.getActivity().onBackPressed();
					break;
				case 3:
					((MncgMyDetailAty) getActivity()).startGoodSeach();
					break;
				default:
					break;
				}
			}
		});
		contentLayout = (FrameLayout) findViewById(R.id.zdlh_content);
	}

	private SubFragment createContentFrag() {
		SubFragment contentFrag;
		// The same permission check is repeated in `loadData()`, so the subpage built here and the
		// request sent afterwards match as long as the permission does not change between the two
		// calls.
		if (YMUser.instance.compatZDLHPermission()) {
			subFrag = new MncgZDLHFragSub(getContext());
			subFrag.setRefreshListener(new MncgZDLHFragSub.OnRefreshRequestListener() {

				@Override
				public void onRefreshRequested() {
					loadBigNews();
				}
			});
			subFrag.initViews();
			contentFrag = subFrag;
		} else {
			noRightFrag = new MncgZDLHNoRightFragSub(getContext());
			noRightFrag.setCallback(new MncgZDLHNoRightFragSub.Callback() {

				@Override
				public void goMine() {
					((MncgMyDetailAty) getActivity()).showMyers();
				}
			});
			noRightFrag.setRefreshListener(new MncgZDLHNoRightFragSub.RefreshListener() {

				@Override
				public void onRefresh() {
					loadZdlhAd();
				}
			});
			noRightFrag.initViews();
			contentFrag = noRightFrag;
		}
		return contentFrag;
	}

	@Override
	public void onFragVisible() {
		super.onFragVisible();
		// A new subpage replaces the old one on every show, so each visit starts from an empty
		// list with its loading view; the data request follows.
		replace(contentLayout, createContentFrag());
		loadData();
	}

	@Override
	public void onFragHidden() {
		super.onFragHidden();
	}

	private void loadData() {
		if (YMUser.instance.compatZDLHPermission()) {
			loadBigNews();
		} else {
			loadZdlhAd();
		}
	}

	/**
	 * Same sequence as `onFragVisible()`; callers use it to rebuild the page after something
	 * outside it changes, such as the permission.
	 */
	public final void reload() {
		replace(contentLayout, createContentFrag());
		loadData();
	}

	/**
	 * 请求利好公告列表（有权限时）
	 */
	final void loadBigNews() {
		RequestParams header = YMPackage.createHeader(YMUser.instance);
		HttpClient2.requester.request(CUrlConstant.getBigNewsUnExpiredUrl(), header, new RequestCallback2() {

			@Override
			public void onErrorExt(Bundle headers) {

			}

			@Override
			public void onSuccessExt(Bundle headers, String s) {
				ZDLHJsonData zdlhJsonData = new ZDLHJsonData(s);
				// Only a response with status 0 reaches the list; on any other status the list
				// keeps its previous content.
				if (zdlhJsonData.status == 0) {
					subFrag.setData(zdlhJsonData);
				}
			}

			@Override
			public void onStart(Bundle headers) {
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle headers) {
				titleBar.getProgressBar().setVisibility(View.GONE);
				// Ends the pull-to-refresh animation that a refresh gesture may have started.
				subFrag.finishRefresh();
			}
		});
	}

	/**
	 * 请求无权限时展示的内容
	 */
	private void loadZdlhAd() {
		String url = "http://m.newsapp.example/tszx/yx/zdlh";
		RequestParams header = YMPackage.createHeader(YMUser.instance);
		HttpClient2.requester.request(url, header, new RequestCallback2() {

			@Override
			public void onErrorExt(Bundle headers) {

			}

			@Override
			public void onSuccessExt(Bundle headers, String s) {
				ZDLHAdJsonData data = new ZDLHAdJsonData(s);
				// `noRightFrag` is checked because it is only assigned when a no-permission
				// subpage has been built.
				if (data.getStatus() == 0 && noRightFrag != null) {
					noRightFrag.bindData(data);
				}
			}

			@Override
			public void onStart(Bundle headers) {
				super.onStart(headers);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle headers) {
				super.onFinish(headers);
				titleBar.getProgressBar().setVisibility(View.GONE);
				if (noRightFrag != null) {
					noRightFrag.stopRefreshing();
				}
			}

		});
	}

	@Override
	public void replace(ViewGroup container, SubFragment fragment) {
		if (container == null || fragment == null) {
			return;
		}
		// Removes the previously shown subpage, so the container holds exactly one subpage view.
		container.removeAllViews();
		View rootView = fragment.getRootView();
		// An Android view can have only one parent; detaching it first keeps `addView` from
		// throwing `IllegalStateException` when the same root view was attached elsewhere.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		container.addView(rootView);
	}
}
