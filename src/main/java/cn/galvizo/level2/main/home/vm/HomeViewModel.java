/*
 * Backs the home screen by exposing observable fields and list adapters that bindings read, and
 * fills them from network calls. Cached HTTP requests load the grid menu, ads, activity news and
 * early-news data into fields. Protobuf requests for trend lines, the sorted list and board
 * inflows are decoded on a computation thread, and their results go to caller-supplied subscribers
 * on the main thread. The constructor builds the two-tab watchlist/hold nav, and lastNavIndex
 * tracks taps so that repeat taps open popups. The countdown fields are derived from earlyKnow, so
 * loadEarlyKnow must deliver data before refreshCountdown can show anything.
 */
package cn.galvizo.level2.main.home.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import app.chart.widgets.HotLabels;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.main.home.pojo.Ad;
import cn.galvizo.level2.main.home.pojo.HomeAd;
import cn.galvizo.level2.main.home.pojo.HomeAdItem;
import cn.galvizo.level2.main.home.pojo.Zzd;
import cn.galvizo.level2.main.home.views.HolderDescribePopup;
import cn.galvizo.level2.main.home.views.ZxgGroupPopup;
import cn.galvizo.level2.main.master.pojo.TianYanResp;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.HomeActsResp;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Goods;

import json.ComRespMapper;
import json.GoodsListMapper;
import json.ProtoResponseMapper;
import json.TrendLineConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import nano.BoardAttackRequest;
import nano.BoardAttackResponse;
import nano.SortedListRequest;
import nano.TrendLineRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeViewModel extends BaseViewModel {
	public ObservableBoolean isGuest = new ObservableBoolean();
	/**
	 * Starts from SystemInfo.instance.homeStyle840; requestBoardAttack reads it to decide whether
	 * to fetch at all.
	 */
	public ObservableInt homeStyle = new ObservableInt(SystemInfo.instance.homeStyle840);
	public ObservableBoolean showZxgNav = new ObservableBoolean();
	public ObservableBoolean showHoldNav = new ObservableBoolean();
	/**
	 * Position of the last tapped nav item. It starts at 0, so the first tap on item 0 after
	 * construction already counts as a repeat tap.
	 */
	public int lastNavIndex;
	/**
	 * Nav item at index 0, titled with the name of the currently selected watchlist group.
	 */
	public NavItem zxgItem;
	/**
	 * Set by loadHomeAds; findAd casts it to ArrayList<HomeAdItem>, so it must be a list of those
	 * items.
	 */
	public HomeAd homeAd;

	/**
	 * Every nav item uses the same layout, whatever its position.
	 */
	public DataProvider zxgNavAdapter = new DataProvider() {
		@Override
		public int getLayout(int position, Object item) {
			return R.layout.nav_item_hold;
		}
	};
	public OnItemEventListener zxgNavClick = (view, item, position) -> {
		onNavSelected(view, item, position);
	};

	/**
	 * Logs an event named by the fixed prefix joined directly to the menu name, then opens the
	 * menu's route through AppRouter.
	 */
	public OnItemEventListener gridMenuClick = (view, item, position) -> {
		GridMenu gridMenu = (GridMenu) item;
		UBLogger.logEvent("home_three_nav" + gridMenu.name);
		AppRouter.waitForRoute(gridMenu.route).open();
	};

	public DataProvider gridMenuAdapter = new DataProvider() {
		@Override
		public int getLayout(int position, Object item) {
			return R.layout.home_nav_item;
		}
	};

	/**
	 * Goods sent by requestSortedList and joined by joinGoodsIds, in this order.
	 */
	private int[] goodsIds = new int[]{1, 1399006, 16, 1399300, 1399001};
	/**
	 * Field ids sent with the sorted-list request.
	 */
	private int[] fieldIds = new int[]{106, 6, 85, 0};


	public ObservableField<ArrayList<HomeActsResp.ScrollNewsResult>> scrollNews = new ObservableField<>();
    public ObservableBoolean showGridMenu = new ObservableBoolean();
	public ObservableBoolean loading = new ObservableBoolean();

	public ObservableField<Zzd> earlyKnow = new ObservableField<>();

	/**
	 * True only while a countdown is shown and the early-news detail has a non-empty news list.
	 */
	public ObservableBoolean showCountdownTip = new ObservableBoolean();
    public ObservableBoolean showCountdown = new ObservableBoolean();
    public ObservableField<String> countdownText = new ObservableField<>();
    /**
     * Formats a millisecond duration as if it were a Date. With the UTC zone set in the
     * constructor, 3,725,000 ms prints as 01:02:05 instead of being shifted by the local offset.
     * Durations of 24 hours or more wrap, since HH is the hour of the day.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public HomeViewModel(@NonNull Application application) {
		super(application);
		// Must run before the first format call, otherwise countdowns come out offset by the
		// device time zone.
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Registers the click listener only; the menu list stays empty until loadGridMenu fills
		// it.
		initGridMenuNav();

		initZxgNav();
		// Set only here, so it reflects the user state at construction time.
		isGuest.set(YMUser.instance.isGuest());
	}

	private void initZxgNav() {
		// Item order matters: onNavSelected treats position 0 as the watchlist tab and position 1
		// as the hold tab.
		zxgItem = new NavItem(ZxgGroupManager.findGroup(ZxgGroupManager.selectedGroupId).name, null, null, 1, false);
		zxgNavAdapter.datas.add(zxgItem);
		NavItem holdItem = new NavItem("持仓", null, null, 0, false);
		zxgNavAdapter.datas.add(holdItem);
		zxgNavAdapter.notifyDataChanged();
		zxgNavAdapter.registerEventListener(zxgNavClick);
	}

	private void initGridMenuNav() {
        gridMenuAdapter.registerEventListener(gridMenuClick);

        gridMenuAdapter.notifyDataChanged();
	}


	private void onNavSelected(View v, Object item, int position) {
		// Position 0 logs home_zxg, and any other position logs home_hold.
		UBLogger.logEvent(position == 0 ? "home_zxg" : "home_hold");
		// The selection is applied before the repeat-tap checks below.
		NavItem.select(zxgNavAdapter, position);

		// a second tap on the already selected tab shows its tip
		if (lastNavIndex == position && position == 1) {
			UBLogger.logEvent("home_hold_tip");
			showDescribeTip(v);
		}

		// A repeat tap on the watchlist tab opens the group popup, anchored at that tab's ivAngle
		// view.
		if (lastNavIndex == position && position == 0) {
			showHoldAngleTip(v);
		}

		// Recorded last so that the checks above compare against the previous tap.
		lastNavIndex = position;
	}


	// Shows the countdown to the call auction or to the market open on trade days.
	private void updateCountdown() {
		long refenceTime = DateUtils.now();
		Zzd detail = earlyKnow.get();
		// Only trade days can show a countdown; a null detail falls through to hiding both fields.
		if (detail != null && detail.isTradeDate) {
			// The window lies strictly between clearDateTime and openDateTime. Example: with clear
			// 9:00, virtual 9:15 and open 9:30, the text at 9:10 counts down 00:05:00 to the
			// auction, and at 9:20 it counts down 00:10:00 to the open.
			if(refenceTime > detail.clearDateTime && refenceTime < detail.openDateTime){
				if (refenceTime < detail.virtualDateTime) {
					showCountdown.set(true);
					showCountdownTip.set(!ArrayUtils.isEmptyList(detail.news));
					countdownText.set("集合竞价倒计时: " + timeFormat.format(new Date(detail.virtualDateTime - refenceTime)));
				} else {
					showCountdown.set(true);
					showCountdownTip.set(!ArrayUtils.isEmptyList(detail.news));
					countdownText.set("开盘倒计时: " + timeFormat.format(new Date(detail.openDateTime - refenceTime)));
				}
				// Returning here keeps the hide step below from resetting the fields just set.
				return;
			}
		}
		// Reached outside the window, on non-trade days, or before earlyKnow is loaded.
		showCountdownTip.set(false);
		showCountdown.set(false);
	}


	private void showHoldAngleTip(View v) {
		// Uses the view's context, while showDescribeTip uses the Application.
		new ZxgGroupPopup(v.getContext()).showAtAnchor(v.findViewById(R.id.ivAngle));
	}

	private void showDescribeTip(View v) {
		new HolderDescribePopup(getApplication()).showAtAnchor(v.findViewById(R.id.imgDescribe));
	}

	/**
	 * Returns the first Ad, in list order, among items whose code matches and whose start time has
	 * passed. Returns null when homeAd is not loaded or nothing matches. code must be non-null,
	 * since code.equals is called on it.
	 */
	public Ad findAd(String code) {
		if (this.homeAd == null) {
			return null;
		}
		for (HomeAdItem item : (ArrayList<HomeAdItem>) homeAd) {
			if (code.equals(item.getCode())) {
				for (Ad ad : item.getList()) {
					// Only the start time is compared; an ad that has not started is skipped and
					// the search goes on.
					if (DateUtils.now() > ad.getStartTime()) {
						return ad;
					}

				}
			}
		}
		return null;
	}


	/**
	 * With the default ids this yields "1,1399006,16,1399300,1399001"; a comma follows every id
	 * except the last.
	 */
	public String joinGoodsIds(){
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < goodsIds.length; i++) {
			builder.append(goodsIds[i]);
			if ((goodsIds.length - 1) != i) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

	/**
	 * Decodes the response through TrendLineConverter on a computation thread and delivers the
	 * Integer result to callback on the main thread.
	 */
	public void requestTrendLine(int goodsId, ResponseSubscriber<Integer> callback) {
		TrendLineRequest.TrendLine_Request request = new TrendLineRequest.TrendLine_Request();
		request.setGoodsId(goodsId);

		RxRequest rxRequest = new RxRequest<>();
		rxRequest.setProtocolId("2300");
		rxRequest.setProtobufBody(request);
		rxRequest.setContentType("application/x-protobuf-v3");

		// The built subscription is handed to compose from BaseViewModel.
		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new TrendLineConverter(goodsId))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback));
	}

	public void requestSortedList(ResponseSubscriber<List<Goods>> callback) {
		SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
		SortedListRequest.SortedList_Request.GoodsList custom = new SortedListRequest.SortedList_Request.GoodsList();
		// The same array backs joinGoodsIds, so changing goodsIds changes both.
		custom.goodsId = goodsIds;
		request.setCustom(custom);
		request.fieldsId = fieldIds;
		// The limit equals the number of ids, five here, so every requested goods item fits in one
		// response.
		request.setLimitSize(goodsIds.length);
		RxRequest rxRequest = new RxRequest<>();
		rxRequest.setProtocolId("2100");
		rxRequest.setProtobufBody(request);
		rxRequest.setContentType("application/x-protobuf-v3");

		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new GoodsListMapper())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback));
	}





	public void refreshCountdown() {
		// The only caller of updateCountdown, so the countdown text changes only when this is
		// called repeatedly, for example from a timer.
		SafeRunner.runSafely(() -> updateCountdown());
	}

	public void loadHomeAds() {
		compose(new CachedApiRequest(this.vmTag)
				.setUrl("http://api.example/message/advert/List")
				.addParam("codes", "shouyelivel,shouyeliver")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<HomeAd>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<HomeAd>>() {
					@Override
					public void onNext(ComResp<HomeAd> resp) {
						// Overwrites the previous ads, and findAd reads them from here.
						HomeViewModel.this.homeAd = resp.detail;
					}
				}));
	}

	public void requestBoardAttack(ResponseSubscriber<List<HotLabels.HotLabelItem>> callback) {
		// Returns without ever calling callback when the home style has no B variant.
		if(!HomeStyleUtil.hasStyleB(homeStyle.get())){
			return;
		}
		BoardAttackRequest.BoardAttack_Request request = new BoardAttackRequest.BoardAttack_Request();
		request.setTradeDate(0);

		RxRequest rxRequest = new RxRequest<>();
		rxRequest.setProtocolInfo(new ProtocolInfo("depth", "8001"));
		rxRequest.setProtobufBody(request);
		rxRequest.setContentType("application/x-protobuf-v3");

		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper(BoardAttackResponse.BoardAttack_Response.class))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest<BoardAttackResponse.BoardAttack_Response>>(){

					@Override
					public void onNext(RxRequest<BoardAttackResponse.BoardAttack_Response> result) {
						// Each inflow board becomes one label carrying its name, board id and
						// time; level stays unset, unlike in requestTianYan.
						BoardAttackResponse.BoardAttack_Response.BoardDetail[] boards = result.getResult().inflowBoard;
						List<HotLabels.HotLabelItem> hotItems = new ArrayList<>();
						for(BoardAttackResponse.BoardAttack_Response.BoardDetail detail : boards){
                            HotLabels.HotLabelItem item = new HotLabels.HotLabelItem();
							item.name = detail.board.getName();
							item.stockId = detail.board.getId();
							item.timeKey = detail.getTime();
							hotItems.add(item);
						}
						// callback is not subscribed to the stream itself; it gets only this
						// onNext call, after the whole list is built.
						callback.onNext(hotItems);
					}
				})

		);
	}

	public void loadGridMenu() {
		compose(new CachedApiRequest(this.vmTag)
				.setCacheKey("homeGridMenuV860")
				.setUrl("http://api.example/config/system/menu")
				.addParam("location", "home")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<List<GridMenu>>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<List<GridMenu>>>() {
					@Override
					public void onNext(ComResp<List<GridMenu>> comResp) {
						// A nonzero result code keeps the current menu and its visibility
						// unchanged.
						if(comResp.result.code != 0){
							return;
						}
						// Clearing first makes this a replacement; an empty or null detail leaves
						// the menu empty, and the step below hides it.
						gridMenuAdapter.datas.clear();
						if(!ArrayUtils.isEmptyList(comResp.detail)){
							gridMenuAdapter.datas.addAll(comResp.detail);
						}

						gridMenuAdapter.notifyDataChanged();
                        // Shown only when items exist and SystemInfo.instance.showHomeMenu allows
                        // it.
                        showGridMenu.set(!ArrayUtils.isEmptyList(gridMenuAdapter.datas) && SystemInfo.instance.showHomeMenu);
					}
				})
		);
	}

	public void loadHomeActs() {
		compose(new CachedApiRequest(this.vmTag)
				.setUrl("http://api.example/message/notice/HomeActivity")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<HomeActsResp>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<HomeActsResp>>() {
					@Override
					public void onNext(ComResp<HomeActsResp> resp) {
						HomeActsResp detail = resp.detail;
                        // A null detail keeps the previous scrollNews.
                        if(detail != null){
							scrollNews.set(detail.scrollNews);
                        }
					}
				}));
	}

	public void requestNewMessageCount(ResponseSubscriber<ComResp<Integer>> callback) {

		// callback subscribes directly, so it receives the decoded ComResp as is.
		compose(new CachedApiRequest(this.vmTag)
				.setUrl("http://api.example/message/History/NewMessageCount")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<Integer>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback));
	}


	public void requestTianYan(ResponseSubscriber<List<HotLabels.HotLabelItem>> callback) {
		compose(new CachedApiRequest(this.vmTag)
				.setUrl("http://api.example/SmartInvestment/PlatformIndex/TianYan")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<TianYanResp>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResponseSubscriber<ComResp<TianYanResp>>() {
						@Override
						public void onNext(ComResp<TianYanResp> comResp) {
							List<HotLabels.HotLabelItem> hotItems = new ArrayList<>();
							// Expects comResp.detail and its hqTag list to be non-null; each tag
							// becomes a label whose level comes from the tag's color.
							for(TianYanResp.HqTagBean hq : comResp.detail.hqTag){
								HotLabels.HotLabelItem item = new HotLabels.HotLabelItem();
								item.name = hq.block.name;
								item.stockId = hq.block.id;
								item.timeKey = hq.time;
								item.level = hq.color;
								hotItems.add(item);
							}
							callback.onNext(hotItems);
						}
					}));

	}

	public void loadEarlyKnow() {
		compose(new CachedApiRequest(this.vmTag)
				.setUrl("http://api.example/News/EarlierKnow/GetEarlierKnow")
				.get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<Zzd>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<Zzd>>() {
					@Override
					public void onNext(ComResp<Zzd> resp) {
						Zzd detail = resp.detail;
						// A null detail keeps the last earlyKnow, so the countdown keeps using the
						// older times.
						if(detail != null){
							earlyKnow.set(resp.detail);
						}
					}
				}));
	}

}
