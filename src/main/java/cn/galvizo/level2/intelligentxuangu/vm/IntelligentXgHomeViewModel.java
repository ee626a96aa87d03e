/*
 * Backs the intelligent stock-picking home screen, a single list whose adapter holds a mix of
 * section placeholders and section view models, each mapped to its own layout. The constructor
 * builds a fixed skeleton. loadAll then fires four independent requests whose main-thread
 * callbacks insert, replace or rebind rows, finding them in adapter.datas by type. When the
 * classic picks arrive, their stock ids are copied into goodsIds, and a protobuf rank request
 * fetches quotes for them. loadRankList writes those quotes back into the classic sub-items.
 */
package cn.galvizo.level2.intelligentxuangu.vm;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.intelligent.callback.AdBindingListener;
import cn.galvizo.level2.intelligent.item.AdViewModel;
import cn.galvizo.level2.intelligent.item.ImportPlaceholder;
import cn.galvizo.level2.intelligent.item.MyXgItemViewModel;
import cn.galvizo.level2.intelligent.item.TopListViewModel;
import cn.galvizo.level2.intelligent.item.TsxgItemViewModel;
import cn.galvizo.level2.intelligent.item.TsxgListViewModel;
import cn.galvizo.level2.intelligent.item.TsxgPlaceholder;
import cn.galvizo.level2.intelligent.item.XingTaiListViewModel;
import cn.galvizo.level2.intelligent.item.XingTaiPlaceholder;
import cn.galvizo.level2.intelligent.item.ZxgGrayViewModel;
import cn.galvizo.level2.intelligent.item.ZxgPlaceholder;
import cn.galvizo.level2.intelligent.item.ZxgYellowViewModel;
import cn.galvizo.level2.intelligent.item.StockGroupViewModel;
import cn.galvizo.level2.intelligentxuangu.pojo.ConditionItemData;
import cn.galvizo.level2.intelligentxuangu.pojo.TopResp;
import cn.galvizo.level2.intelligentxuangu.pojo.TsxtResp;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.DataUtils;
import data.Field;
import data.Goods;

import json.ComRespMapper;
import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntelligentXgHomeViewModel extends BaseViewModel {

	/**
	 * Quote fields requested for the classic picks; each param becomes a field id in the rank
	 * request.
	 */
	public static final Field[] FIELDS = {
		Field.PRICE,
		Field.ZF,
		Field.ZD,
		Field.CLOSE,
	};

	/**
	 * Set to 64 by the condition, fixed-pick and classic-pick callbacks, on success and on error
	 * alike.
	 */
	public ObservableIntX state;

	public String title = "智能选股";

	/**
	 * 区间列表的 股票集合
	 */
	public int[] goodsIds;
	/**
	 * 经典选股
	 */
	public TsxgListViewModel classicSection;

	public XingTaiListViewModel xingtaiSection;

	/**
	 * 经典选股表现 的指标
	 */
	public Field[] fields = FIELDS;


	/**
	 * The same instance stays in the list for the model's lifetime; loadAds moves it instead of
	 * replacing it.
	 */
	public AdViewModel adItem;

	/**
	 * 列表的adapter
	 */
	public DataProvider adapter = new DataProvider(){
		// Chooses a layout from the item's runtime type. The ad item switches between a full
		// layout and an empty layout according to its visible flag, so a visibility change shows
		// only after the adapter rebinds.
		@Override
		public int getLayout(int i, Object item) {
			if (item instanceof TopListViewModel)
				return R.layout.intelligenttopitem;
			else if (item instanceof ImportPlaceholder)
				return R.layout.intelligentconditionitem;
			else if (item instanceof MyXgItemViewModel)
				return R.layout.intelligentconditionsucitem;
			else if (item instanceof ZxgGrayViewModel)
				return R.layout.intelligentaddzxggray;
			else if (item instanceof ZxgYellowViewModel)
				return R.layout.intelligentaddzxgyellow;
			else if (item instanceof TsxgPlaceholder)
				return R.layout.tsxgtitle;
			else if (item instanceof TsxgListViewModel)
				return R.layout.tsxgitemout;
			else if (item instanceof ZxgPlaceholder)
				return R.layout.xtxgtitle;
			else if (item instanceof XingTaiListViewModel)
				return R.layout.xtxgitemout;
			else if (item instanceof XingTaiPlaceholder)
				return R.layout.ydxgtitle;
			else if (item instanceof StockGroupViewModel)
				return R.layout.ydxgitemout;
			else if (item instanceof AdViewModel) {
				if (((AdViewModel) item).visible.get())
					return R.layout.intelligentads;
				else
					return R.layout.intelligentadsnull;
			}
			// Any type not listed falls through to 0.
			return 0;
		}
	};

	/**
	 * Receives the ad item after new ads have been bound to it.
	 */
	private AdBindingListener listener;

	/**
	 * The section objects are created before buildSections because the skeleton adds these exact
	 * instances, and later callbacks look them up with contains.
	 */
	public IntelligentXgHomeViewModel(@NonNull Application application) {
		super(application);
		state = new ObservableIntX();
		classicSection = new TsxgListViewModel();
		xingtaiSection = new XingTaiListViewModel();
		adItem = new AdViewModel();
		buildSections();
	}

	/**
	 * 根据行情 显示区间列表的表现
	 */
	private void loadRankList(@NonNull final SortedListQuery query, RankListRequest.RankList_Request request) {
		// The protocol id and content type mark the body as a protobuf rank-list request.
		RxRequest rxRequest = new RxRequest<>();
		rxRequest.setProtocolId("2600");
		rxRequest.setProtobufBody(request);
		rxRequest.setContentType("application/x-protobuf-v3");
		// Parsing runs on the computation scheduler. Results are applied on the main thread
		// because they change observables bound to the list.
		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
					@Override
					public void onNext(RxRequest<RankListResponse.RankList_Response> o) {
						RankListResponse.RankList_Response result = o.getResult();
						RankListConverter converter = new RankListConverter();
						ConcurrentHashMap<String, ArrayList<Goods>> goodsMaps = converter.convertRankList(result);
						// With more than one converted list the second response entry is read,
						// otherwise the first; for example, two entries give index 1.
						int index = goodsMaps.size() <= 1 ? 0 : 1;
						// A response whose echoed begin position differs from query.sortOrder is
						// ignored.
						if (result.rankListResponse[index].templateRankResponse.requestParams.getBeginPosition() == query.sortOrder) {
							// A 长列表 result replaces query.items and marks that there are no more
							// pages.
							if (goodsMaps.containsKey("长列表")) {
								query.hasMore = false;
								query.items.clear();
								List<Goods> goodsList = goodsMaps.get("长列表");
								for (Goods goods : goodsList) {
									query.items.add(goods);
								}
							}
							if (goodsMaps.containsKey("区间列表")) {
								int oldSize = query.items.size();
								ArrayList<Goods> goods = goodsMaps.get("区间列表");
								int goodsSize = goods.size();
								// 查找表示区间列表 的父界面
								for (int k = 0; k < adapter.datas.size(); k++) {
									Object item = adapter.datas.get(k);
									if (item instanceof TsxgListViewModel) {
										List<Object> subItems = ((TsxgListViewModel) item).adapter.datas;
										if (!ArrayUtils.isEmptyList(subItems)) {
											int size = subItems.size();
											for (int i = 0; i < size; i++) {
												TsxgItemViewModel subItem = (TsxgItemViewModel) subItems.get(i);
												for (int j = 0; j < goodsSize; j++) {
													Goods s = goods.get(j);
													if (subItem.stockNum == s.getGoodsId()) {
														subItem.extraText.set(DataUtils.formatZDF(s, Field.ZF.param));
														int color = ColorUtils.getZDFBgColor(s, Field.ZF.param);
														subItem.score.set(color);
														// The formatted change is parsed back into a float,
														// so a non-numeric string would throw
														// NumberFormatException. A change of exactly zero
														// gets the same background as a fall.
														float zdPrice = Float.valueOf(DataUtils.formatPrice(s, Field.ZD.param));
														if (zdPrice > 0)
															subItem.backgroundColor.set(new ColorDrawable(0xff3f1f1f));
														else
															subItem.backgroundColor.set(new ColorDrawable(0xff263521));
													} else if (subItem.stockNum == 0) {
														subItem.score.set(0);
														subItem.maskedName.set(" ");
														subItem.extraText.set(" ");
														subItem.backgroundColor.set(new ColorDrawable(0));
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}));
	}

	/**
	 * Asks for one row per stock in goodsIds, so the limit equals the array length, using a custom
	 * goods list. The template name 区间列表 is the key loadRankList later reads from the converted
	 * map.
	 */
	private RankListRequest.RankList_Request.Request buildRankRequest(@NonNull SortedListQuery query) {
		RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
		SortedListRequest.SortedList_Request basic = new SortedListRequest.SortedList_Request();
		basic.fieldsId = query.exchanges;
		// goodsIds must be non-null here; requestRankList checks this before calling.
		basic.setLimitSize(goodsIds.length);
		SortedListRequest.SortedList_Request.GoodsList customerGoods = new SortedListRequest.SortedList_Request.GoodsList();
		customerGoods.goodsId = new int[goodsIds.length];
		for (int i = 0; i < goodsIds.length; i++) {
			customerGoods.goodsId[i] = goodsIds[i];
		}
		basic.setCustom(customerGoods);
		request.templateRankRequest = basic;
		request.setTemplateName("区间列表");
		return request;
	}

	/**
	 * Skeleton order: ad at 0, import placeholder at 1, then the classic title and section, then
	 * the shape title and section. loadAds re-inserts at index 0 and loadIntelligentTop inserts at
	 * index 1, relying on this order.
	 */
	private void buildSections() {
		adapter.datas.clear();
		adItem.init();
		adapter.datas.add(adItem);//广告

		ImportPlaceholder a = new ImportPlaceholder();
		adapter.datas.add(a);

		TsxgPlaceholder c = new TsxgPlaceholder();
		adapter.datas.add(c);
		adapter.datas.add(classicSection);

		ZxgPlaceholder e = new ZxgPlaceholder();
		adapter.datas.add(e);
		adapter.datas.add(xingtaiSection);
	}

	/**
	 * Only the first entry whose code is intelligentgg is used. If it carries ads, the ad item is
	 * moved to the top, given the ads and passed to the listener. An empty list leaves the ad item
	 * as it is.
	 */
	private void loadAds(){
		compose(new CachedApiRequest(vmTag).setUrl("http://api.example/message/advert/List").addParam("codes", "intelligentgg").post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<CombineAdData>>>(){}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<ArrayList<CombineAdData>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(ComResp<ArrayList<CombineAdData>> resp) {
						ArrayList<CombineAdData> list = resp.detail;
						if(!ArrayUtils.isEmptyList(list)){
							for (CombineAdData item : list){
								if("intelligentgg".equals(item.code)){
									if(!ArrayUtils.isEmptyList(item.list)){
										// Removing it first keeps a single copy when it is
										// re-inserted at index 0.
										if(adapter.datas.contains(adItem)){
											adapter.datas.remove(adItem);
										}
										adItem.setAds(item.list);
										adapter.datas.add(0, adItem);
										adapter.notifyDataChanged();
										if (listener != null){
											listener.onBind(adItem);
										}
									}
									// Stops at the first matching code, even when that entry had
									// no ads.
									return;
								}
							}
						}

					}
		}));
	}

	/**
	 * 刷新全部
	 */
	public void refresh() {
		loadAll();
	}

	/**
	 * The four requests run concurrently and may finish in any order, so each callback locates its
	 * rows by type rather than by a fixed index.
	 */
	public void loadAll(){
		loadAds();
		loadIntelligentTop();
		loadClassicPickStocks();
		loadPickStocks();
	}

	/**
	 * 重新加载 行情
	 */
	public void reloadRankList() {
		requestRankList();
	}

	/**
	 * 条件选股
	 */
	public void loadPickStocks() {
		// Rebuilds the user's saved condition rows that follow ImportPlaceholder; type and size
		// are both sent as 1.
		CachedApiRequest request = new CachedApiRequest(vmTag).setUrl("http://api.example/business/CustomStock/GetPickStock");
		Integer value = 1;
		compose(request
				.addParam("type", value)
				.addParam("size", value)
				.post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<ConditionItemData>>>(){}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<ArrayList<ConditionItemData>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						state.set(64);
					}

					@Override
					public void onNext(ComResp<ArrayList<ConditionItemData>> resp) {
						state.set(64);
						ArrayList<ConditionItemData> samples = resp.detail;
						// pos ends at the last ImportPlaceholder index, or 0 if there is none;
						// myXgSize counts the existing condition rows.
						int pos = 0, myXgSize = 0, pos2 = 0;
						// 移除已有的 我的选股
						for (int i = 0; i < adapter.datas.size(); i++) {
							Object item = adapter.datas.get(i);
							if (item instanceof ImportPlaceholder) {
								pos = i;
							} else if (item instanceof MyXgItemViewModel) {
								myXgSize++;
							}
						}
						// Existing condition rows sit right after the placeholder, so removing
						// index pos+1 that many times clears them.
						for (int i = 0; i < myXgSize; i++) {
							adapter.datas.remove(pos + 1);
						}
						// 移除可能存在的 占位符
						if (adapter.datas.get(pos + 1) instanceof ZxgGrayViewModel
								|| adapter.datas.get(pos + 1) instanceof ZxgYellowViewModel)
							adapter.datas.remove(pos + 1);
						// The check is made twice so that both a gray row and a yellow row, if
						// present, are removed. get(pos + 1) relies on a row after the
						// placeholder, which the classic title provides.
						if (adapter.datas.get(pos + 1) instanceof ZxgGrayViewModel
								|| adapter.datas.get(pos + 1) instanceof ZxgYellowViewModel)
							adapter.datas.remove(pos + 1);
						// Condition rows go at pos+1, pos+2 and so on, followed by a gray row. For
						// example, pos 2 and two samples put rows at 3 and 4 and the gray row at
						// 5.
						if (!ArrayUtils.isEmptyList(samples)) {
							for (int i = 0; i < samples.size(); i++) {
								ConditionItemData myXg = samples.get(i);
								MyXgItemViewModel myXgItemVm = new MyXgItemViewModel();
								pos2 = i + 1 + pos;
								myXgItemVm.position = pos2;
								myXgItemVm.myXgId = myXg.id;//选股条件的id
								myXgItemVm.pickStockId = myXg.pickStockId;
								myXgItemVm.title.set(myXg.name);
								myXgItemVm.subtitle.set(myXg.totalSize + "只入选");
								adapter.datas.add(pos2, myXgItemVm);
							}
							ZxgGrayViewModel zxgGrayViewModel = new ZxgGrayViewModel();
							zxgGrayViewModel.visible.set(true);
							adapter.datas.add(++pos2, zxgGrayViewModel);
						} else {
							// With no conditions a yellow row is added. The condition rows were
							// already removed above, so size is normally 0, posFirst stays -1, and
							// the yellow row goes right after ImportPlaceholder, or at index 0 if
							// there is no placeholder.
							int size = 0;
							int posFirst = -1;
							int zxgGray = -1;// ImportPlaceholder对应的索引位置
							for (int i = 0; i < adapter.datas.size(); i++) {
								Object item = adapter.datas.get(i);
								if (item instanceof MyXgItemViewModel) {
									size++;
									posFirst = i;
								}
								if (item instanceof ImportPlaceholder) {
									zxgGray = i;
								}
							}
							if (size > 0 && posFirst > -1) {
								for (int j = 0; j < size; j++) {
									adapter.datas.remove(posFirst);
									posFirst--;
								}
							}
							ZxgYellowViewModel zxgYellowViewModel = new ZxgYellowViewModel();
							zxgYellowViewModel.visible.set(true);
							if (posFirst > 0) {
								adapter.datas.add(posFirst, zxgYellowViewModel);
							} else {
								adapter.datas.add(zxgGray + 1, zxgYellowViewModel);
							}
						}
						adapter.notifyDataChanged();
					}
				}));
	}

	/**
	 * 固定选股
	 */
	public void loadIntelligentTop() {
		// Drops any existing top list and inserts a fresh one at index 1, right after the ad. An
		// empty result leaves the list unchanged.
		compose(new CachedApiRequest(vmTag)
				.setUrl("https://api.example/business/CustomStock/GetIntelligent").post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<TopResp>>>(){}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<ArrayList<TopResp>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						state.set(64);
					}

					@Override
					public void onNext(ComResp<ArrayList<TopResp>> resp) {
						state.set(64);
						ArrayList<TopResp> detail = resp.detail;
						if (!ArrayUtils.isEmptyList(detail)) {
							int pos = -1;
							TopListViewModel topListViewModel = new TopListViewModel();
							for (int i = 0; i < adapter.datas.size(); i++) {
								Object obj = adapter.datas.get(i);
								if (obj instanceof TopListViewModel) {
									pos = i;
									break;
								}
							}
							if (pos > -1)
								adapter.datas.remove(pos);
							topListViewModel.topItems.addAll(detail);
							adapter.datas.add(1, topListViewModel);
							adapter.notifyDataChanged();
						}
					}
				}));
	}

	/**
	 * 经典选股 和星台选股
	 */
	public void loadClassicPickStocks() {
		CachedApiRequest request = new CachedApiRequest(vmTag)
				.setUrl("http://api.example/business/CustomStock/GetPickStockClassic");
		compose(request
				.addParam("size",1)
				.post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<TsxtResp>>(){}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<TsxtResp>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						state.set(64);
					}

					@Override
					public void onNext(ComResp<TsxtResp> resp) {
						state.set(64);
						final TsxtResp detail = resp.detail;
						// Binds the classic picks to the first TsxgListViewModel. It then sizes
						// goodsIds to the number of sub-items and copies their stock numbers
						// before asking for quotes; for example, five picks give a five-element
						// goodsIds. With no sub-items, goodsIds keeps its old contents and no
						// quotes are requested.
						if (adapter.datas.contains(classicSection)){
							for (int i = 0; i < adapter.datas.size(); i++){
								Object item = adapter.datas.get(i);
								if (item instanceof TsxgListViewModel){
									TsxgListViewModel tsxgVm = (TsxgListViewModel) item;
									tsxgVm.bindItems(detail.teSePickStock);
									if (ArrayUtils.isEmptyList(tsxgVm.adapter.datas))
										break;
									int size = tsxgVm.adapter.datas.size();
									// The array is reallocated only when the size changes;
									// otherwise it is reused and overwritten.
									if (goodsIds != null && goodsIds.length != size)
										goodsIds = new int[size];
									else if (goodsIds == null)
										goodsIds = new int[size];
									// 经典选股中 所有股票号
									for (int k = 0; k < goodsIds.length; k++)
										goodsIds[k] = ((TsxgItemViewModel) tsxgVm.adapter.datas.get(k)).stockNum;
									requestRankList();
									break;
								}
							}
						}

						// The shape section is only rebound; it triggers no quote request.
						if (adapter.datas.contains(xingtaiSection)){
							for (int i = 0; i < adapter.datas.size(); i++){
								Object item = adapter.datas.get(i);
								if (item instanceof XingTaiListViewModel){
									XingTaiListViewModel tmp = (XingTaiListViewModel) item;
									tmp.bindItems(detail.xingTaiPickStock);
									break;
								}
							}
						}
					}
				}));
	}

	/**
	 * 请求经典选股成分股的行情
	 */
	public void requestRankList() {
		// Nothing is requested until loadClassicPickStocks has filled goodsIds.
		if (goodsIds == null || goodsIds.length == 0)
			return;

		// 1.构建 排序 请求对象
		SortedListQuery query = new SortedListQuery();
		// Each field contributes its param as an id; with FIELDS this gives four ids in the order
		// PRICE, ZF, ZD, CLOSE.
		int[] fieldsIds = new int[fields.length];
		for (int j = 0; j < fields.length; j++) {
			fieldsIds[j] = fields[j].param;
		}
		query.exchanges = fieldsIds;

		// 2.构建请求对象
		RankListRequest.RankList_Request request = new RankListRequest.RankList_Request();
		// Only one sub-request is sent.
		request.rankListRequest = new RankListRequest.RankList_Request.Request[1];

		// 3.填充请求对象 排序查询模块
		request.rankListRequest[0] = buildRankRequest(query);

		// 4.发送列表请求 绑定数据
		loadRankList(query, request);
	}

	/**
	 * Must be set before loadAds completes for the listener to receive the bound ad item.
	 */
	public void setListener(AdBindingListener listener){
		this.listener = listener;
	}

}
