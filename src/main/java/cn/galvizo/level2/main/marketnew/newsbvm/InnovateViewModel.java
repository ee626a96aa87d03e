/*
 * Builds three ranked stock lists (biggest rise by ZF, biggest fall by ZF, and largest turnover by
 * ZJE) and shows them as expandable groups in a horizontally scrolling table. The constructor
 * creates the ScrollProvider and sizes the table columns from the screen width. loadRankList packs
 * three sorted sub-requests made by buildRequest into one rank-list request and sends it. On the
 * main thread, the response replaces the adapter data with three header items and their stock
 * rows, then restores each header's earlier expanded or collapsed state by matching group names.
 * Every onBound call on the adapter is passed to the listener set through setListener, if one is
 * set.
 */
package cn.galvizo.level2.main.marketnew.newsbvm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.ScrollProvider;
import app.list.model.TableItem;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest.RankList_Request;
import nano.RankListResponse.RankList_Response;
import nano.SortedListRequest.SortedList_Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InnovateViewModel extends BaseViewModel {

	/**
	 * initCells fills both lists: nameCells holds the single CellNameId column, and fieldCells
	 * holds one CellText column for each entry in fields.
	 */
	public ArrayList<CellSpec> nameCells;
	public ArrayList<CellSpec> fieldCells;

	/**
	 * The most stocks requested for each list; it goes into every sub-request as its limit size.
	 */
	private final int limitSize = 8;
	//表格列字段
	public Field[] fields = new Field[]{
			Field.PRICE,Field.ZF
	};

	/**
	 * Each name is used three ways: as the template name sent to the server, as the key looked up
	 * in the converted response, and as the key for remembering a group's expanded state. Changing
	 * one string changes all three uses.
	 */
	public final String risingName = "涨幅榜";
	public final String fallingName = "跌幅榜";
	public final String turnoverName = "成交额榜";
	//排行榜
	public List<Goods> risingGoods = new ArrayList<>();
	public List<Goods> fallingGoods = new ArrayList<>();
	public List<Goods> turnoverGoods = new ArrayList<>();

	public ScrollProvider adapter;


	private RefreshListener listener;


	public InnovateViewModel(@NonNull Application application) {
		super(application);
		// The anonymous provider supplies the layouts for both row kinds and forwards its bound
		// event to the listener.
		adapter = new ScrollProvider() {
			@Override
			public void onBound() {
				if (listener != null) {
					listener.onRefresh();
				}
			}

			@Override
			public int layoutForType(int itemType) {
				// Type 0 rows are BoardItemMoreData group headers and type 1 rows are
				// GoodsExpandableItem stock rows; any other type maps to layout 0.
				switch (itemType) {
					case 0:
						return R.layout.board_item_more;
					case 1:
						return R.layout.table_multi_hscroll_item;
				}
				return 0;
			}
		};

		initCells();

	}

	/**
	 * Assembles one sorted-list query from four parts: the exchange/category filter in types, the
	 * field ids to return, the sort direction and field, and the row limit.
	 */
	private SortedList_Request buildRequest(SortedList_Request.ClassTypeList.ClassType[] types, int limitSize, boolean isAsc, int whichField) {
	    SortedList_Request request = new SortedList_Request();
	    SortedList_Request.ClassTypeList ls = new SortedList_Request.ClassTypeList();
	    ls.exchangeCategory = types;
	    request.setSystem(ls);

		// The ids of the table's column fields come first, followed by five fixed ids appended to
		// every row. With the two current fields the array has 7 entries: PRICE, ZF, CODE, ZD,
		// PRICE, CLOSE, NAME.
		int[] fieldIds = new int[fields.length + 5];
		for (int i = 0; i < fields.length; i++) {
			fieldIds[i] = fields[i].param;
		}

		fieldIds[fields.length] = Field.CODE.param;
		fieldIds[fields.length + 1] = Field.ZD.param;
		fieldIds[fields.length + 2] = Field.PRICE.param;
		fieldIds[fields.length + 3] = Field.CLOSE.param;
		fieldIds[fields.length + 4] = Field.NAME.param;


	    request.fieldsId = fieldIds;
	    SortedList_Request.SortOptions sortOptions = new SortedList_Request.SortOptions();
	    // isAsc true puts the lowest value of whichField first; false puts the highest first.
	    if (isAsc) {
		    sortOptions.setSortAsce(true);
	    } else {
		    sortOptions.setSortAsce(false);
	    }
	    sortOptions.setSortField(whichField);
	    request.sortOption = sortOptions;
	    request.setLimitSize(limitSize);
	    return request;
    }

	private void initCells() {
		nameCells = new ArrayList<>();
		fieldCells = new ArrayList<>();
		// Every column gets a third of the screen width, so the name column plus the two field
		// columns fill exactly one screen width; more fields would scroll horizontally.
		float w0 = DisplayUtil.getInstance().screenWidth() / 3.0f;
		nameCells.add(new CellSpec(null, CellNameId.class, w0));
		for (int i = 0; i < fields.length; i++) {
			fieldCells.add(new CellSpec(fields[i], CellText.class, w0));
		}
	}

	//加载榜单
	public void loadRankList(){

		RankList_Request request = new RankList_Request();
		RankList_Request.Request[] listRequests = new RankList_Request.Request[7];
		request.rankListRequest = listRequests;
		//涨幅榜
		SortedList_Request.ClassTypeList.ClassType[] systems = new SortedList_Request.ClassTypeList.ClassType[1];
		// Each list gets its own ClassType array with the same exchange and category values.
		systems[0] = new SortedList_Request.ClassTypeList.ClassType();
		systems[0].setExchange(1);
		systems[0].setCategory(1048576L);
		RankList_Request.Request zfRequest = new RankList_Request.Request();
		// Descending by ZF, so the largest gains come first.
		zfRequest.templateRankRequest = buildRequest(systems, limitSize, false, Field.ZF.param);
		zfRequest.setTemplateName(risingName);
		request.rankListRequest[0] = zfRequest;
		//跌幅榜
		SortedList_Request.ClassTypeList.ClassType[] systems1 = new SortedList_Request.ClassTypeList.ClassType[1];
		systems1[0] = new SortedList_Request.ClassTypeList.ClassType();
		systems1[0].setExchange(1);
		systems1[0].setCategory(1048576L);
		RankList_Request.Request fallingRequest = new RankList_Request.Request();
		// Ascending by ZF, so the largest drops come first.
		fallingRequest.templateRankRequest = buildRequest(systems1, limitSize, true, Field.ZF.param);
		fallingRequest.setTemplateName(fallingName);
		request.rankListRequest[1] = fallingRequest;

		//成交额榜
		SortedList_Request.ClassTypeList.ClassType[] systems2 = new SortedList_Request.ClassTypeList.ClassType[1];
		systems2[0] = new SortedList_Request.ClassTypeList.ClassType();
		systems2[0].setExchange(1);
		systems2[0].setCategory(1048576L);
		RankList_Request.Request zjeRequest = new RankList_Request.Request();
		// Descending by ZJE, so the largest turnover comes first.
		zjeRequest.templateRankRequest = buildRequest(systems2, limitSize, false, Field.ZJE.param);
		zjeRequest.setTemplateName(turnoverName);
		request.rankListRequest[2] = zjeRequest;

		RxRequest<RankList_Response> rxRequest = new RxRequest<>();
		rxRequest.setProtocolId("2600");
		rxRequest.setProtobufBody(request);
		rxRequest.setContentType("application/x-protobuf-v3");
		// The response is decoded into RankList_Response on the computation scheduler and then
		// observed on the Android main thread, so every adapter change below runs on the UI
		// thread.
		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper(RankList_Response.class))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest<RankList_Response>>() {

					@Override
					public void onNext(RxRequest<RankList_Response> rxRespond) {

						RankList_Response response = rxRespond.getResult();

						// The converter's map is keyed by template name, which is why the lookups
						// below use risingName, fallingName and turnoverName.
						ConcurrentHashMap<String, ArrayList<Goods>> convert = new RankListConverter().convertRankList(response);


						// The shared lists are cleared and refilled rather than replaced, so the
						// header items' goods fields keep pointing at these same list objects.
						risingGoods.clear();
						fallingGoods.clear();
						turnoverGoods.clear();
						//保存旧形态
						HashMap<String, Boolean> expand2data = new HashMap<>();
						int size = adapter.adapter.getData().size();
						for (int i = 0; i < size; i++) {
							TableItem item = adapter.adapter.getData().get(i);
							if (item instanceof BoardItemMoreData) {
								BoardItemMoreData bim = (BoardItemMoreData) item;
                                boolean expanded = bim.isExpanded();
								expand2data.put(bim.bkName, expanded);
							}
						}
						adapter.adapter.getData().clear();

						//涨幅榜
						BoardItemMoreData item1 = new BoardItemMoreData();
						item1.setItemType(0);
						item1.bkName = risingName;
						// If the response map has no entry for this name, get returns null and
						// addAll throws a NullPointerException.
						risingGoods.addAll(convert.get(risingName));
						item1.goods = risingGoods;
						adapter.adapter.getData().add(item1);
						//子节点
						List list = new ArrayList<>();
						int bigSize = risingGoods.size();
						for (int i = 0; i < bigSize; ++i) {

							TableItem item2 = new GoodsExpandableItem();
							item2.setItemType(1);
							item2.goods = risingGoods.get(i);
							list.add(item2);
						}
						item1.setSubItems(list);

						//跌幅榜
						BoardItemMoreData item2 = new BoardItemMoreData();
						item2.setItemType(0);
						item2.bkName = fallingName;
						fallingGoods.addAll(convert.get(fallingName));
						item2.goods = fallingGoods;
						adapter.adapter.getData().add(item2);
						//子节点
						List list1 = new ArrayList<>();
						int bigSize1 = fallingGoods.size();
						for (int i = 0; i < bigSize1; ++i) {

							TableItem item3 = new GoodsExpandableItem();
							item3.setItemType(1);
							item3.goods = fallingGoods.get(i);
							list1.add(item3);
						}
						item2.setSubItems(list1);

						//成交额榜
						BoardItemMoreData item3 = new BoardItemMoreData();
						item3.setItemType(0);
						item3.bkName = turnoverName;
						turnoverGoods.addAll(convert.get(turnoverName));
						item3.goods = turnoverGoods;
						adapter.adapter.getData().add(item3);
						//子节点
						List list2 = new ArrayList<>();
						int bigSize2 = turnoverGoods.size();
						for (int i = 0; i < bigSize2; ++i) {

							TableItem item4 = new GoodsExpandableItem();
							item4.setItemType(1);
							item4.goods = turnoverGoods.get(i);
							list2.add(item4);
						}
						item3.setSubItems(list2);



						adapter.notifyDataChanged();


						//设置旧形态
						int size1 = adapter.adapter.getData().size();
						for (int j = 0; j < size1; j++) {
							TableItem item4 = adapter.adapter.getData().get(j);

							if (item4.getItemType() == 0) {
								BoardItemMoreData bim = (BoardItemMoreData) item4;
								if (expand2data.containsKey(bim.bkName)) {
									Boolean expand = expand2data.get(bim.bkName);
									if (adapter.adapter != null) {
										if (expand != null && expand) {
                                            adapter.adapter.expand(adapter.adapter.getHeaderLayoutCount() + j, false);
											bim.shrinkOrExtendId = Theme.ic_down_arrow;
										} else {
                                            adapter.adapter.collapse(adapter.adapter.getHeaderLayoutCount() + j, false);
											bim.shrinkOrExtendId = Theme.ic_right_arrow;
										}
										size1 = adapter.adapter.getData().size();
									}
								} else {
								    // A header with no recorded state, as on the first load when
								    // the data was empty, is expanded by default.
								    if (adapter.adapter != null) {
                                        adapter.adapter.expand(adapter.adapter.getHeaderLayoutCount() + j, false);
										bim.shrinkOrExtendId = Theme.ic_down_arrow;
										size1 = adapter.adapter.getData().size();
									}
								}

							}

						}

						// A single full refresh after all expand and collapse calls, skipped when
						// there is no data.
						if(size1 > 0)
							adapter.adapter.notifyDataSetChanged();

					}

					@Override
					public void onError(Throwable e) {
						// Failures go only to the base subscriber's handling; the lists and
						// adapter data stay as they were.
						super.onError(e);

					}
				})
		);

	}

	/**
	 * The latest listener replaces any earlier one and is called on every onBound.
	 */
	public void setListener(RefreshListener listener) {
		this.listener = listener;
	}
}
