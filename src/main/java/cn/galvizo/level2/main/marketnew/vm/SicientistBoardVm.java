/*
 * Runs a ranked stock board of six tabs. Each tab picks a set of column fields, and the board's
 * rows come from a rank-list request. selectTab changes the fields and the sort field, then
 * refreshColumns rebuilds the header and cell specs and requestPage calls loadRank. loadRank fills
 * the shared query and sends it through requestRankList, whose response is merged into
 * adapter.items. While query.hasMore is true, the request also carries a "long list" of codes that
 * rebuilds all rows; after that, only the "range list" is sent, and it overwrites rows in place.
 * initNav must run before selectTab, since selectTab walks navBar.datas.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.codetable.DbManager;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellHeaderName;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldProvider;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 科创板
 */

public class SicientistBoardVm extends BaseViewModel {


	/**
	 * Callback that refreshColumns fires after it matches sortField to one of the new column
	 * fields, so the view can update its sort display.
	 */
	public interface RefreshListener {
		void onRefresh();
	}

	private RefreshListener listener;

	//表头名称列
	public ObservableField<ArrayList<CellSpec>> nameHeaders = new ObservableField<ArrayList<CellSpec>>();
	/**
	 * Header specs for the scrollable value columns, one for each column field after the first.
	 */
	public ObservableField<ArrayList<CellSpec>> valueHeaders = new ObservableField<ArrayList<CellSpec>>();
	//名称列
	public ObservableField<ArrayList<CellSpec>> nameColumns = new ObservableField<ArrayList<CellSpec>>();
	//指标值列
	public ObservableField<ArrayList<CellSpec>> valueColumns = new ObservableField<ArrayList<CellSpec>>();


	/**
	 * Index of the last tab passed to selectTab.
	 */
	public int selectedIndex;

	/**
	 * Starts with the same field set that tab 0 loads, so columns built before any tab is chosen
	 * match the default tab.
	 */
	public Field[] columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbZf");
	//排序列
	public Field sortField = Field.ZF;
	//排序顺序
	public int sortOrder = -1;

	/**
	 * Shared request state. loadRank rewrites it before each request, and the response handler
	 * reads query.sortOrder to drop stale replies.
	 */
	public SortedListQuery query;
	/**
	 * Begin position that selectTab passes to requestPage on every tab switch.
	 */
	public int offset = 0;


	/**
	 * Set to the same value on both success and error in requestRankList.
	 */
	public ObservableIntX loadingState = new ObservableIntX();

	/**
	 * Title of the fixed name header; selectTab resets it whenever a tab is chosen.
	 */
	private String headerTitle = "名称";


	/**
	 * Holds every row. The long-list response rebuilds its items, and range responses replace
	 * entries by absolute position.
	 */
	public GoodRecyclerAdapter adapter;


	/**
	 * Every nav cell uses the same layout, whatever its position or data.
	 */
	public DataProvider navBar = new DataProvider() {
		@Override
		public int getLayout(int position, Object obj) {
			return R.layout.rank_top;
		}
	};

	/**
	 * A nav tap selects that tab with isbottom true, so the sort field also moves to the tab's
	 * second column.
	 */
	public OnItemEventListener navItemClickListener = (view, data, position) -> onItemClick(view, data, position);


	public SicientistBoardVm(@NonNull Application application) {
		super(application);
		// hasMore starts true so the first load also asks for the long list that sizes
		// adapter.items.
		query = new SortedListQuery();
		query.hasMore = true;
		adapter = new GoodRecyclerAdapter(application);
	}

	/**
	 * Sends the batched rank requests and merges the reply into the adapter. Parsing runs on a
	 * computation thread, and the adapter is touched only on the main thread.
	 */
	private void requestRankList(final SortedListQuery query, RankListRequest.RankList_Request body) {
		RxRequest<RankListRequest.RankList_Request> rxRequest = new RxRequest<>();
		rxRequest.setProtocolId("2600");
		rxRequest.setProtobufBody(body);
		rxRequest.setContentType("application/x-protobuf-v3");
		compose(requestBusiness(rxRequest)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
					@Override
					public void onNext(RxRequest<RankListResponse.RankList_Response> response) {
						loadingState.set(64);
						RankListResponse.RankList_Response response1 = response.getResult();
						RankListConverter converter = new RankListConverter();
						ConcurrentHashMap<String, ArrayList<Goods>> data = converter.convertRankList(response1);
						// With both a long and a range result, the begin position is read from the
						// second response entry; with one result, from the first.
						int index = 0;
						if (data.size() > 1) {
							index = 1;
						}
						int beginPosition = response1.rankListResponse[index].templateRankResponse.requestParams.getBeginPosition();
						if (beginPosition != query.sortOrder) {//丢弃与当前起始位置不符的响应
							return;
						}
						// A long list replaces every row and sets hasMore to false. Later loads
						// then send only the range request, which fills data into these rows.
						if (data.containsKey("长列表")) {
							query.hasMore = false;
							adapter.items.clear();
							ArrayList<Goods> list = data.get("长列表");
							for (Goods goods : list) {
								adapter.items.add(goods);
							}
							bindItemClick();
						}

						if (data.containsKey("区间列表")) {
							int totalSize = adapter.items.size();
							ArrayList<Goods> dataList = data.get("区间列表");
							int currentSize = dataList.size();
							// Each range item goes to its absolute row. Example: beginPosition 20
							// with 10 items writes rows 20 to 29, and any row at or past the
							// current item count is skipped, never appended.
							for (int i = beginPosition; i < beginPosition + currentSize; i++) {
								if (i >= totalSize) {
									continue;
								}
								int listIndex = i - beginPosition;
								if (listIndex < 0 || listIndex >= currentSize) {
									continue;
								}
								adapter.items.set(i, dataList.get(listIndex));
							}
						}

						// Runs even when neither list is present, so the view redraws after every
						// accepted response.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						loadingState.set(64);
					}
				}));
	}

	/**
	 * length must be at least columnFields.length + 4, or the four trailing ids overflow the
	 * array. For example, 5 column fields need 9 slots: the 5 field params, then NAME, CODE, CLOSE
	 * and -9. loadRank passes exactly that size.
	 */
	private int[] buildFieldIds(int length) {
		int[] fieldsId = new int[length];
		for (int i = 0; i < columnFields.length; i++) {
			fieldsId[i] = columnFields[i].param;
		}
		int index = columnFields.length;
		fieldsId[index++] = Field.NAME.param;
		fieldsId[index++] = Field.CODE.param;
		fieldsId[index++] = Field.CLOSE.param;
		fieldsId[index++] = -9;
		return fieldsId;
	}

	/**
	 * Asks for codes only, from position 0 with a limit of 3000, so the reply gives the full row
	 * order without the heavier column data.
	 */
	private RankListRequest.RankList_Request.Request buildLongListRequest(SortedListQuery query) {
		RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
		SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
		//长列表只请求股票代码
		int[] longListFields = new int[]{Field.CODE.param};
		sortedListRequest.fieldsId = longListFields;
		// query.offset holds the sort direction copied from sortOrder: 0 sends no sort options, 1
		// sorts ascending, and any other value, such as the default -1, sorts descending.
		if (query.offset != 0) {
			SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
			sortOptions.setSortAsce(query.offset != 1 ? false : true);
			sortOptions.setSortField(query.sortField.param);
			sortedListRequest.sortOption = sortOptions;
		}


		//长列表固定从0开始读取3000条
		sortedListRequest.setBeginPosition(0);
		sortedListRequest.setLimitSize(3000);
		if (query.groupInfo != null) {
			sortedListRequest.setGroup(query.groupInfo);
		}

		//按市场分类筛选
		if (query.classTypes != null) {
			SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
			classTypeList.exchangeCategory = query.classTypes;
			sortedListRequest.setSystem(classTypeList);
		}

		if (query.pageIndex != 0) {
			sortedListRequest.setGoods(query.pageIndex);
		}
		request.templateRankRequest = sortedListRequest;
		request.setTemplateName("长列表");
		return request;
	}

	/**
	 * Copies exchange and category from each ClassType into a PMClassTypes.Params list, keeping
	 * the order; an empty array gives an empty list.
	 */
	private ArrayList<PMClassTypes.Params> toClassTypeParams(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes) {
		ArrayList<PMClassTypes.Params> list = new ArrayList<>();
		for (SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType : classTypes) {
			PMClassTypes.Params classParam = new PMClassTypes.Params();
			classParam.exchange = classType.getExchange();
			classParam.category = classType.getCategory();
			list.add(classParam);
		}
		return list;
	}

	/**
	 * Requests the full field set built by buildFieldIds, stored in query.exchanges. It starts at
	 * query.sortOrder, which loadRank uses as the begin position, and takes query.itemHeight as
	 * the page size.
	 */
	private RankListRequest.RankList_Request.Request buildRangeListRequest(SortedListQuery query) {
		RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
		SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
		sortedListRequest.fieldsId = query.exchanges;
		if (query.offset != 0) {
			SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
			sortOptions.setSortAsce(query.offset == 1);
			sortOptions.setSortField(query.sortField.param);
			sortedListRequest.sortOption = sortOptions;
		}
		sortedListRequest.setBeginPosition(query.sortOrder);
		sortedListRequest.setLimitSize(query.itemHeight);
		if (query.groupInfo != null) {
			sortedListRequest.setGroup(query.groupInfo);
		}

		//按市场分类筛选
		if (query.classTypes != null) {
			SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
			classTypeList.exchangeCategory = query.classTypes;
			sortedListRequest.setSystem(classTypeList);
		}


		if (query.pageIndex != 0) {
			sortedListRequest.setGoods(query.pageIndex);
		}
		request.templateRankRequest = sortedListRequest;
		request.setTemplateName("区间列表");
		return request;
	}

	//默认请求的市场分类
	private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] defaultClassTypes() {
		// One entry with exchange 0 and a fixed category mask; loadRank always uses this as the
		// market filter.
		SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
		classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
		classTypes[0].setExchange(0);
		classTypes[0].setCategory(67108864l);
		return classTypes;
	}

	/**
	 * Rebound after each long-list response. A tap opens a detail page with a window of goods ids
	 * around the tapped row.
	 */
	private void bindItemClick() {
		adapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				List<Object> goodsList = adapter.items;
				Object data = goodsList.get(position);
				// Rows that are not Goods are ignored, so the tap neither logs nor navigates.
				if (!(data instanceof Goods)) {
					return;
				}
				//点击用户行为埋点

				Goods tem = (Goods) data;
				// The name for the analytics event comes from the local code table. If the id is
				// not found, the event is skipped but navigation still happens.
				Goods goods = DbManager.getInstance().getSQLiteDBHelper().getGoods(tem.getGoodsId());
				if (goods != null) {
					UBLogger.logEventWithAttr("ckbfrag_quote", goods.getGoodsName());
				}

				List<Object> tempList = new ListWindowHelper().getWindow(goodsList, position);


				//计算当前选中股票的位置
				int actualPosition = position;
				// When the window is shorter than the whole list, the selected goods is taken to
				// sit at its middle. For example, a 21-item window gives currentIndex 10;
				// otherwise the original position is kept.
				if (tempList.size() != goodsList.size()) {
					actualPosition = tempList.size() / 2;
				}

				AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.joinGoodsIds(tempList)).withParams("currentIndex", actualPosition).open();
			}
		});
	}

	private void onItemClick(View view, Object data, int position) {
		selectTab(position, true);
	}

	/**
	 * The argument is the begin position. The fields are swapped into the query here: the
	 * sortOrder direction goes into query.offset, and offset goes into query.sortOrder, which the
	 * range request and the stale-response check both read.
	 */
	private void loadRank(int offset) {
		query.offset = sortOrder;
		query.sortField = sortField;
		query.sortOrder = offset;

		//指定科创板
		ArrayList<PMClassTypes.Params> classTypeParams = toClassTypeParams(defaultClassTypes());
		// defaultClassTypes always returns one entry, so this branch always sets query.classTypes,
		// rebuilt as new ClassType objects.
		if (!ArrayUtils.isEmptyList(classTypeParams)) {
			SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] types = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[classTypeParams.size()];
			for (int i = 0; i < classTypeParams.size(); i++) {
				PMClassTypes.Params classType = classTypeParams.get(i);
				SortedListRequest.SortedList_Request.ClassTypeList.ClassType type = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
				type.setExchange(classType.exchange);
				type.setCategory(classType.category);
				types[i] = type;
			}
			query.classTypes = types;
		}

		int[] fieldIds = buildFieldIds(columnFields.length + 4);
		query.exchanges = fieldIds;

		RankListRequest.RankList_Request body = new RankListRequest.RankList_Request();
		// The long list comes first so the range list lands at index 1, which is the entry
		// requestRankList reads its begin position from.
		RankListRequest.RankList_Request.Request[] requests = new RankListRequest.RankList_Request.Request[query.hasMore ? 2 : 1];
		body.rankListRequest = requests;
		if (query.hasMore) {
			requests[0] = buildLongListRequest(query);
			requests[1] = buildRangeListRequest(query);
		} else {
			requests[0] = buildRangeListRequest(query);
		}
		requestRankList(query, body);
	}

	public void refreshColumns() {
		// Each column takes a quarter of the shorter screen side. For example, a 1080×1920 screen
		// gives 270 per column in both orientations.
		float colWidth = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight()) / 4.0f;
		ArrayList<CellSpec> headerNameDeques = new ArrayList<>();
		ArrayList<CellSpec> headerValueDeques = new ArrayList<>();
		ArrayList<CellSpec> namecolumns = new ArrayList<>();
		ArrayList<CellSpec> columns = new ArrayList<>();
		// The fixed left block is the name/id cell plus the first column field, so columnFields
		// must hold at least one field.
		namecolumns.add(new CellSpec(null, CellNameId.class, colWidth));
		namecolumns.add(new CellSpec(columnFields[0], CellText.class, colWidth));
		headerNameDeques.add(new CellSpec(Field.NAME, CellHeaderName.class, colWidth, new CellHeader.HeaderParam(headerTitle, false)));
		headerNameDeques.add(new CellSpec(columnFields[0], CellHeader.class, colWidth));
		for (int i = 1; i < columnFields.length; i++) {
			columns.add(new CellSpec(columnFields[i], CellText.class, colWidth));
			headerValueDeques.add(new CellSpec(columnFields[i], CellHeader.class, colWidth));
		}

		nameHeaders.set(headerNameDeques);
		valueHeaders.set(headerValueDeques);
		nameColumns.set(namecolumns);
		valueColumns.set(columns);

		// Swaps sortField for the matching field in the new set, compared by param, and notifies
		// the listener once per match. If the sort field is not in the set, the listener is not
		// called.
		for (int i = 0; i < columnFields.length; i++) {
			if (sortField.param == columnFields[i].param) {
				sortField = columnFields[i];
				if (listener != null) {
					listener.onRefresh();
				}
			}
		}
	}

	/**
	 * Clears the nav data and builds the six tabs, with only the first marked selected.
	 */
	public void initNav() {

		//渲染nav
		NavItem.ColorGetter colorGetter = () -> {
			return new int[]{Theme.T1, Theme.C7};
		};
		NavItem.IconGetter iconGetter = () -> {
			return new int[]{Theme.shape_round_none, Theme.zl_tab2_selected};
		};
		navBar.datas.clear();
		LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(getApplication());
		navBar.layoutManager = linearLayoutMgr;
		linearLayoutMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
		NavItem[] navItems = {
				new NavItem("涨幅榜").isSelect(1).icon(iconGetter).color(colorGetter),
				new NavItem("涨速榜").icon(iconGetter).color(colorGetter),
				new NavItem("净流榜").icon(iconGetter).color(colorGetter),
				new NavItem("换手榜").icon(iconGetter).color(colorGetter),
				new NavItem("金额榜").icon(iconGetter).color(colorGetter),
				new NavItem("振幅榜").icon(iconGetter).color(colorGetter),
		};
		// A six-span grid for six tabs lays them all out in one row.
		navBar.layoutManager = new GridLayoutManager(getApplication(), 6);
		navBar.datas.addAll(Arrays.asList(navItems));
	}

	/**
	 * Loads the rank list starting at the given begin position.
	 */
	public void requestPage(int offset) {
		loadRank(offset);
	}

	public void setListener(RefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the tab whose position equals index is marked, logged and used to load fields. Indexes
	 * 0 to 5 map to six field-set keys; any other index keeps the current columnFields but still
	 * rebuilds columns and requests.
	 */
	public void selectTab(int index, boolean isbottom) {
		this.selectedIndex = index;
		List<Object> datas = navBar.datas;
		for (int i = 0; i < datas.size(); i++) {
			NavItem item = (NavItem) datas.get(i);
			if (index == i) {
				UBLogger.logEventWithAttr("kcbfrag_subtitle", item.name);
				item.isSelect = 1;
				headerTitle = "名称";
				if (index == 0) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbZf");
				} else if (index == 1) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbZsf");
				} else if (index == 2) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbJl");
				} else if (index == 3) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbHsl");
				} else if (index == 4) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbCje");
				} else if (index == 5) {
					columnFields = ColumnFieldProvider.instance.getFieldsByKey("idKcbZfb");
				}
				// A nav tap sorts by the tab's second field, so that field set must hold at least
				// two entries.
				if (isbottom) {
					sortField = columnFields[1];
				}
				refreshColumns();
				// Forces the next load to fetch the long list again, because the new tab may order
				// the rows differently.
				query.hasMore = true;
			} else {
				item.isSelect = 0;
			}
		}
		navBar.notifyDataChanged();
		// Reloads from the position held in offset after the tab state and columns are updated.
		requestPage(offset);
	}



}
