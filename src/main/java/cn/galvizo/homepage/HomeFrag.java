/*
 * Builds the home screen: a title bar whose avatar toggles the host's side menu, with a search
 * entry and a message icon, above a RecyclerView that HomeAdController fills. Whenever the
 * fragment becomes visible it sends several requests: the nav menu, ad slots, quote data, the
 * quote template, live stocks, and home activities (message bar, gift box and new-message flag).
 * Each response is forwarded to the controller or to a view. Template JSON is read from
 * preferences in initBlock and written back in releaseRequests, so the last template shows before
 * the network answers. initBlock must run before onFragVisible, because the callbacks use
 * adController, adBar and messageIcon.
 */
package cn.galvizo.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.HttpClient2;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.msg.MsgActivity;
import cn.galvizo.data.Goods;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMChangWeiPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.ComResp;
import cn.galvizo.pojo.HomeADByUserTypeResult;
import cn.galvizo.pojo.HomeActsResp;
import cn.galvizo.pojo.HomeAd;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.quote.QuoteRequester.QuoteCallback;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.widget.SideMenuView;
import cn.galvizo.widget.homead.HomeAdBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/** 首页 */
@SuppressWarnings("unused")
public class HomeFrag extends BaseFrag {
	/**
	 * Shows a remote avatar, a level badge or a themed default, chosen by updateUserIcon.
	 */
	private RoundImageView userIcon;// 标题的用户图标
	private ImageView vipIcon;// VIP图标
	private ImageView messageIcon; // 标题的消息图标
	/**
	 * Reused across requestQuoteData calls through QuoteRequester.ensure and cancelled in
	 * releaseRequests.
	 */
	private QuoteRequester homeRequest;

	// 消息带红点
	boolean hasNewMessage;

	/**
	 * Receives only the single message-bar notice built in the home-activities callback.
	 */
	HomeAdBar adBar; // 首页广告
	GiftBoxView giftBoxView;
	/**控制一部分首页功能逻辑的ADP*/
	HomeAdController adController;
	/**行情板块的列表requester*/
	QuoteRequester templateRequest;

	/**
	 * Created in initBlock and handed to adController, which pushes bound data into it.
	 */
	private HomeAdapter adapter;
	/**
	 * Last non-empty template JSON, persisted when requests are released so the next launch can
	 * render it at once.
	 */
	private String homepageData;

	/**
	 * Reused across visits through QuoteRequester.ensure and cancelled with the other requesters.
	 */
	private QuoteRequester stockRequest;

	@Override
	protected void initBlock() {
		// Must come first, since every findViewById below searches this layout.
		setContentView(R.layout.homepage_new);

		findViewById(R.id.homepage_titlebar).setBackgroundResource(
				ThemeUtils.resolve(ThemeRes.home.titleBarBg));

		findViewById(R.id.homepage_titlebar_userbtn).setOnClickListener(
				new TrackedClickListener("home_usericon") {
					@Override
					public void onClick(View v) {
						// Clicking the avatar flips the host's side menu between open and closed;
						// the cast requires the host to be a HomeAty.
						super.onClick(v);
						SideMenuView sideMenuView = ((HomeAty) getActivity()).getSideMenuView();
						if (sideMenuView.isOpen()) {
							sideMenuView.closePane();
						} else {
							sideMenuView.openPane();
						}
					}
				});

		TextView searchText = (TextView) findViewById(R.id.homepage_titlebar_search_tv);

		View search_View = findViewById(R.id.homepage_titlebar_search);
		search_View.setBackgroundResource(ThemeUtils
				.resolve(ThemeRes.home.searchBg));

		search_View.setOnClickListener(new TrackedClickListener("home_search") {
			@Override
			public void onClick(View v) {
				((BaseAty) getActivity()).finishTask(150006);
				((HomeAty) getActivity()).startGoodSeach();
			}
		});

		View messageBtn = findViewById(R.id.homepage_titlebar_message_btn);
		messageIcon = (ImageView) findViewById(R.id.homepage_titlebar_message_iv);
		messageIcon.setImageResource(ThemeUtils.resolve(ThemeRes.home.messageIcon));
		messageBtn.setOnClickListener(new TrackedClickListener("home_msg") {
			@Override
			public void onClick(View v) {
				// The flag is cleared before the message list opens so the red dot disappears at
				// once; the next home-activities response may set it again.
				hasNewMessage = false;
				setMessageIcon(hasNewMessage);
				((HomeAty) getContext()).finishTask(160004);
				Intent intent = new Intent(getContext(), MsgActivity.class);
				getContext().startActivity(intent);
			}
		});

		userIcon = (RoundImageView) findViewById(R.id.homepage_titlebar_user_iv);
		vipIcon = (ImageView) findViewById(R.id.homepage_titlebar_user_vipp_iv);

		searchText.setTextColor(ThemeUtils.resolve(getContext(), ThemeRes.home.titleTextColor));

		// Runs only after userIcon and vipIcon are assigned above, because both update methods use
		// them.
		updateUserIcon();

		updateVipIcon();

		// 这是行情模板区domain
		RecyclerView recycle = (RecyclerView) findViewById(R.id.recycle);
		recycle.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new HomeAdapter();
		recycle.setAdapter(adapter);

		// 初始化首页View
		adBar = (HomeAdBar) findViewById(R.id.ll_bar_ad);
		// The gift box is built on the fragment's root frame and stays hidden until a response
		// carries gift-box data.
		giftBoxView = new GiftBoxView((ViewGroup) getRootFrame());

		// Must exist before applyHomepageData, which calls bindHomepage on it.
		adController = new HomeAdController(adapter);

		// Cached template from an earlier release is shown before any request returns.
		String data = PreferenceStore.get().get("key_homepage_data");
		applyHomepageData(data);
	}

	/**绑定首页模板数据并记录, 空数据忽略*/
	private void applyHomepageData(String data) {
		// Null or empty data is ignored, so a blank response leaves both the shown template and
		// the cached copy unchanged.
		if (TextUtils.isEmpty(data)) return;
		// 处理模版区数据
		adController.bindHomepage(data);
		homepageData = data;
	}

	private void updateVipIcon() {
		vipIcon.setVisibility(FeatureFlags.isEnabled() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFragVisible() {
		super.onFragVisible();
		// The null check covers a call that arrives before initBlock has created the adapter.
		if (adapter != null) {
			adapter.refresh();
		}

		// 获取首页菜单数据
		RequestParams params = new RequestParams();
		params = YMPackage.putDefultParams(params);
		HttpClient2.requester.request("http://mt.quoteapp.example/platform/menu/nav", params, new RequestCallback2() {
			@Override
			public void onSuccessExt(Bundle param, String data) {
				if (!TextUtils.isEmpty(data)) {
					// Empty bodies and errors are skipped, so the current nav stays as it is.
					adController.bindNav(data);
				}
			}
			@Override
			public void onErrorExt(Bundle param) {}
		});

		// 获取首页广告位数据
		params = YMPackage.putDefultParams(YMPackage.createHeader(YMUser.instance));
		HttpClient2.requester.request("http://mt.quoteapp.example/platform/discovery/homeadv", params, new ResponseCallback<HomeADByUserTypeResult>(getContext()) {
			@Override
			public void onResponse(Bundle param, HomeADByUserTypeResult result, boolean isCache) {
				HomeADByUserTypeResult res = result;
				// The parsed result goes straight to bindAds without a null check.
				adController.bindAds(res);
			}
		});

		requestQuoteData();

		// 获取行情模板
		params = YMPackage.putDefultParams(YMPackage.createHeader(YMUser.instance));
		// ensure reuses the existing requester; onRetry reads the controller's keys again, so keys
		// changed by a later bindHomepage are used.
		templateRequest = QuoteRequester.ensure(templateRequest, adController.getKeys());
		templateRequest.request("http://ms.quoteapp.example/platform/home/HomeTemplate", params, new QuoteCallback() {
			@Override
			public void onStart() {}
			@Override
			public void onSuccess(Bundle param) {
				RequestParams params = (RequestParams) param.getParcelable("param");
				// The body is decoded with the platform default charset; a missing "param" gives
				// an empty string, which applyHomepageData ignores.
				String data = params != null ? new String(params.bodyBytes) : "";
				applyHomepageData(data);
			}
			@Override
			public void onError(Bundle param) {}
			@Override
			public void onRetry() {
				templateRequest.refresh(adController.getKeys());
			}
		});

		// 获取首页的数据
		RequestParams paramsZS = YMPackage.putDefultParams(YMPackage.createHeader(YMUser.instance));
		stockRequest = QuoteRequester.ensure(stockRequest, 3000);
		stockRequest.request("http://ms.quoteapp.example/platform/home/LiveStockResult", paramsZS, new QuoteCallback() {
			@Override
			public void onStart() {}

			@Override
			public void onSuccess(Bundle param) {
				RequestParams params1 = (RequestParams) param.getParcelable("param");
				String res = params1 != null ? new String(params1.bodyBytes) : "";
				// Only non-empty stock payloads reach updateStocks; errors and retries do nothing.
				if (!TextUtils.isEmpty(res)) {
					adController.updateStocks(res);
				}
			}

			@Override
			public void onError(Bundle param) {}
			@Override
			public void onRetry() {}
		});

		// 请求公告栏、礼盒及新消息状态
		ResponseCallback callBack = new ResponseCallback<ComResp<HomeActsResp>>(getContext()) {
			@Override
			public void onResponse(Bundle param, ComResp<HomeActsResp> result, boolean isCache) {
				ComResp<HomeActsResp> resp = (ComResp<HomeActsResp>) result;
				if (resp != null && resp.detail != null && resp.detail.messageBar != null) {
					HomeAd ad = new HomeAd();
					HomeActsResp.MessageBarResult data = resp.detail.messageBar;
					// An empty id becomes 0; otherwise parseInt reads it, and a non-numeric id
					// makes it throw.
					int id = Integer.parseInt(TextUtils.isEmpty(data.id)? "0" : data.id);
					ad.id = id;
					ad.comments = data.title;
					ad.url = data.url;
					ad.type = String.valueOf(data.type);
					ad.image = data.imageUrl;

					// The list holds exactly one ad; it reaches adBar only if the host is a
					// HomeAty, its guide is not showing, and the ad type is non-empty.
					List<HomeAd> ads = new ArrayList<HomeAd>();
					ads.add(ad);
					if (getContext() instanceof HomeAty) {
						if (!((HomeAty) getContext()).isGuideShowing()) {// 弹框未显示的情况
							if (!ListUtils.isEmpty(ads)) {
								for (HomeAd homeAd : ads) {
									if (!TextUtils.isEmpty(homeAd.type)) {
										adBar.notifyUpdate(homeAd);
									}
								}
							}
						}
					}
				}
				// The gift box is shown whenever the response carries one, whatever the guide
				// state.
				if (resp != null && resp.detail != null
						&& resp.detail.giftBox != null) {
					if (giftBoxView != null) {
						giftBoxView.show(resp.detail.giftBox);
					}
				}
				if (resp != null && resp.detail != null) {
					// The flag is replaced by the server value and the icon is redrawn to match.
					hasNewMessage = resp.detail.hasNewMessage;
					onMessageChanged();
				}
			}
		};
		// Caching is turned on under this key; cached and network responses take the same path
		// through onResponse.
		callBack.enableCache(true,"giftbsrunhorselamp_pf");// 设置缓存
		String url = "http://app.quoteapp.example/message/notice/homeactivity";
		new HttpRequest().url(url).execute(callBack);
	}

	@Override
	public void onFragHidden() {
		super.onFragHidden();
		// Runs on both hide and destroy; every step is null-checked, so a second run only cancels
		// again and rewrites the cache.
		releaseRequests();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseRequests();
	}

	@Override
	public void requestData() {
		super.requestData();
		// A data refresh re-sends only the quote request, not the other home requests.
		requestQuoteData();
	}

	/**页面请求清除*/
	private void releaseRequests() {
		if (homeRequest != null) homeRequest.cancel();
		if (templateRequest != null) templateRequest.cancel();
		if (stockRequest != null) stockRequest.cancel();
		if (adapter != null) adapter.release();
		// Persists only non-empty template data, so a session that never received one keeps the
		// older cache.
		if (!TextUtils.isEmpty(homepageData)) {
			PreferenceStore.get().put("key_homepage_data", homepageData);
		}
	}

	private void requestQuoteData() {
		// The goods object looked up with 300 supplies the id used both in the package and in the
		// requester's keys.
		Goods goods = YMDataMemory.getInstance().getGoods(300);
		YMChangWeiPackage pkg = new YMChangWeiPackage(YMUser.instance, 25603, goods.id);
		RequestParams requestParams = new RequestParams();
		requestParams.content = pkg.getData();
		homeRequest = QuoteRequester.ensure(homeRequest);
		// Keys are set before request so the requester tracks the current goods id.
		homeRequest.setKeys(QuoteKeys.forGoods(goods.id));
		// Every callback is empty, so this fragment reacts to none of this request's outcomes.
		homeRequest.request(AppContext.get(), requestParams, pkg, new QuoteCallback() {
			@Override
			public void onSuccess(Bundle param) {
			}
			
			@Override
			public void onRetry() {
				
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onError(Bundle param) {

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Public hooks let the host refresh the avatar, the VIP badge or the message dot without
	 * rebuilding the fragment.
	 */
	public final void refreshUser() {
		updateUserIcon();
	}

	public final void onVipChanged() {
		updateVipIcon();
	}

	public final void onMessageChanged() {
		setMessageIcon(hasNewMessage);
	}

	private void setMessageIcon(boolean hasNew) {
		// Picks the selected-message icon for the red-dot state and the plain themed icon
		// otherwise.
		if (hasNew) {
			messageIcon.setImageResource(ThemeUtils
							.resolve(ThemeRes.home.messageIconSelected));
		} else {
			messageIcon.setImageResource(ThemeUtils.resolve(ThemeRes.home.messageIcon));
		}
	}

	private void updateUserIcon() {
		// Non-anonymous users get their remote icon, or a level badge when the URL is empty;
		// everyone else gets the themed default icon.
		if (YMUser.instance.isLoginByNoneAnonymous()) {
			if (TextUtils.isEmpty(YMUser.instance.iconUrl)) {
				LevelBadge.apply(userIcon, YMUser.instance.level);
			} else {
				ImageLoader.load(userIcon, YMUser.instance.iconUrl);
			}
		} else {
			// Only this branch checks userIcon for null.
			if (userIcon != null) {
				userIcon.setImageResource(ThemeUtils.resolve(ThemeRes.home.defaultUserIcon));
			}
		}
	}

	public final void onUserInfoChanged() {
		updateUserIcon();
	}
}
