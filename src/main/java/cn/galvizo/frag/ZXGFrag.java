/*
 * Shows the user's watchlist as a paged, sortable table, with a subtitle strip for the selected
 * index's quote and chart and a one-time guide overlay. requestData resets paging state, then
 * either syncs the list through SyncManager or calls refreshGrid directly. refreshGrid picks one
 * of two paths. With a Hong Kong code in the list and default sort, it runs a self-repeating
 * request loop through requestZxgGrid and refreshRunnable. Otherwise it sends one QuoteRequester
 * request. Replies go through applyGridData, which rebuilds sortedCodes from userStockInfo.zxgAry
 * and sorts them locally. onFragHidden cancels every request and ends the loop through
 * cancelRefresh.
 */
package cn.galvizo.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.BundleResponseCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.RankColSettingAty;
import cn.galvizo.aty.YiDongAty;
import cn.galvizo.aty.ZXGNewsAty;
import cn.galvizo.aty.ZXGSettingAty;
import cn.galvizo.aty.ZXGZijinAty;
import cn.galvizo.askstock.aty.MJDPListAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.json.ZxgMJDPJsonData;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.std.view.YMZXGTitleView;
import cn.galvizo.ui.ImageViewExtends;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.SyncManager;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ScrollListViewAdapter;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//Fragment
public class ZXGFrag extends BaseFrag 
{
	
	//define
	private final static int		pageSize				=15;
	/**
	 * Flag value "cpx" had when setupTable last ran; a change forces the table header to be
	 * rebuilt even if the saved column list is unchanged.
	 */
	private boolean					cpxEnabled;
	/**
	 * Columns currently set on the table header; null until the first setupTable, which makes
	 * columnsChanged report a change.
	 */
	private ID[]					columnIds;

	//view
	CTitleBar						titleBar;
	CTableView						tableView;

	//data
	private Goods.GROUP				group					= Goods.GROUP.ZXG;						//所属分类
	/**
	 * CLOSE works as the default-sort marker: applyGridData skips local sorting for it, and
	 * refreshGrid uses the auto-refresh path when Hong Kong codes are present.
	 */
	private ID						sortId					= Goods.ID.CLOSE;						//排序ID			
	/**
	 * Null until the user sorts; CTableView.isAsc gets false as the fallback.
	 */
	private CTableView.SORT			sortType;																//排序方式
	private int						fixedColumnCount		= 2;									//固定到最左侧的列  
	/**
	 * Step multiplier for page moves; with the value 1 each step is exactly pageSize rows.
	 */
	protected int					pageDirection			= 1;
	/**
	 * Start row of the current page. Each grid request captures it as reqOffset, and a reply is
	 * applied only while it is unchanged.
	 */
	int								offset					=0;
	/**
	 * Set from the watchlist size in requestData and after a sync; onActionNext uses it as the
	 * paging limit.
	 */
	private int						totalCount				=0;
	/**
	 * refreshGrid's success callback re-requests a stale page only while this is 0.
	 */
	int								pendingCount			=0;
	/**
	 * Watchlist shared through the YMDataMemory singleton; syncZxgFromServer replaces its zxgAry
	 * in place, so every method here sees the new list.
	 */
	protected UserOptionalStockInfo	userStockInfo			=  YMDataMemory.getInstance().getUserOptionalStockInfo();
	private int						selectedIndex			=0;
	/**
	 * Consumed once by needStockCodeArray so the next grid package asks for the stock code array;
	 * requestData and onActionSort set it again.
	 */
	private boolean					firstLoad				= true;
	//当前活跃表格数据
	private ArrayList<Integer>		sortedCodes				= new ArrayList<Integer>();
	
	//数据请求
	private QuoteRequester			zxgRequest				= null, quoteRequest = null, picRequest = null;

	// 是否首次加载行情
	private boolean					initialLoad				= true;

	// 自动刷新
	Runnable						refreshRunnable			= new Runnable()
															{
																public void run()
																{
																	// The scheduled refresh only re-requests while
																	// the current grid callback is not stopped.
																	// Stopping it in onFragHidden ends the loop at the next tick.
																	if (gridCallback != null && !gridCallback.stopped)
																		requestZxgGrid();
																}
															};

	/**
	 * Runs refreshRunnable on a delay after each auto-refresh reply; it is built when the fragment
	 * is constructed, on that thread's looper.
	 */
	Handler							handler					= new Handler();

	/**
	 * Copied into isAutoFresh of each grid package. requestData and paging clear it; only
	 * refreshGrid's stale-reply branch sets it.
	 */
	private boolean					autoRefresh;
	/**
	 * Strip under the title for index quotes, chart and shortcuts; requestQuote and requestPicCur
	 * push Goods into it.
	 */
	YMZXGTitleView					subTitleView;
	
	/**
	 * Non-null only while the guide overlay is on screen; onBackPressed relies on that to consume
	 * the back key.
	 */
	private YMGuideView				guideView;

	@Override
	public void initBlock()
	{
		setContentView(R.layout.cstock_hq_zxg);
		tableView = (CTableView) findViewById(R.id.zxg_tableview);
		tableView.setUbKey("zxt_drag");
		tableView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.IconAttrs.tableBackground));
		findViewById(R.id.zxg_main_root).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.IconAttrs.rootBackground));

		findViewById(R.id.vSep).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ThemeAttr.separatorColor));

		//title
		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("自选股");
		titleBar.setCustomTitleView(null);
		((ImageViewExtends) titleBar.findViewById(R.id.widget_title_bar_icn_l)).setRedDoat(false);
		// Icon slots 0 and 3 match the cases handled in the switch below: edit opens the settings
		// screen, search opens stock search.
		titleBar.setIcon(0, ThemeUtils.getIcon(ThemeRes.IconAttrs.editIcon));
		titleBar.setIcon(3, ThemeUtils.getIcon(ThemeRes.IconAttrs.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int buttonIndex) 
			{
				switch (buttonIndex)
				{
					case 3://切换到搜索界面
						((BaseAty)getActivity()).finishTask(150006);
						((BaseAty) getActivity()).startGoodSeach();//股票搜索ｔａｓｋ
						break;
					case 0:
						Analytics.trackEvent("ZXGFrag-go_edit", "");
						Intent intent = new Intent();
						intent.setClass(getActivity(), ZXGSettingAty.class);
						startActivity(intent);
						break;
				}
			}
		});

		//sub title
		subTitleView = (YMZXGTitleView) findViewById(R.id.zxg_subtitle);
		// Selecting or reselecting an index tab both refetch its quote and chart data, so tapping
		// the current tab refreshes it.
		subTitleView.setOnZXGTitleClickListener(new YMZXGTitleView.OnZXGTitleClickListener()
		{
			@Override
			public void onTabSelected(int selectedGoodsId)
			{
				requestQuote(selectedGoodsId);
				requestPicCur(selectedGoodsId);
			}
			
			@Override
			public void onTabReselected(int selectedGoodsId)
			{
				requestQuote(selectedGoodsId);
				requestPicCur(selectedGoodsId);
			}

			@Override
			public void onZijinClick()
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), ZXGZijinAty.class);
				getActivity().startActivity(intent);
			}

			@Override
			public void onYiDongClick()
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), YiDongAty.class);
				getActivity().startActivity(intent);
			}
			
			@Override
			public void onNewsClick() 
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), ZXGNewsAty.class);
				getActivity().startActivity(intent);
			}

			@Override
			public void onListClick(ArrayList<Integer> sendGoods) 
			{
				// An empty or null list is ignored so startQuote never gets an empty list of
				// codes.
				if (sendGoods == null || sendGoods.size() <= 0)
					return;
				((HomeAty)getActivity()).startQuote(null, sendGoods,0);
			}
	    });

		// Builds the table the first time; later calls from onFragVisible return early unless the
		// columns or the cpx flag changed.
		setupTable();

		//引导
		if(!PrefUtil.getBoolean(getApplicationContext(), "ym_sp_data", "KEY_SHOW_GUIVIEW_ZXG_BS")){
			// The guide is built only while the preference flag is unset, so it appears until
			// dismissGuide stores it.
			ImageView v = new ImageView(getActivity());
			v.setImageResource(R.drawable.zxg_bs_guide);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(p);
			guideView = new YMGuideView(getActivity());
			guideView.setCustomGuideView(v);
			guideView.setDirection(YMGuideView.Direction.CENTER_RIGHT);
			guideView.setOnclickListener(new YMGuideView.OnGuideDismissListener(){
				@Override
				public void onDismiss(){
					dismissGuide();
				}
	    	});
	    	guideView.show();
	    	guideView.start();
		}
	}
	
	/**
	 * Clearing guideView makes onBackPressed stop consuming the back key, and the stored
	 * preference keeps the guide from showing again.
	 */
	final void dismissGuide(){
		guideView.dismiss();
		guideView = null;
		PrefUtil.putBoolean(getApplicationContext(), "KEY_SHOW_GUIVIEW_ZXG_BS", true);
	}
	@Override
	public boolean onBackPressed(){
		// While the guide is showing, back closes the guide and goes no further.
		if(guideView!=null){
			dismissGuide();
			return true;
		}
		return super.onBackPressed();
	}
	
	//------------------------------------------------------------------------------------------------------

	//配置表格
	private void setupTable()
	{		
		//是否需要重新配置
		boolean needReset=false;
		// Compared before cpxEnabled is overwritten on the next line; the first call sees a change
		// only if the flag is on.
		if(cpxEnabled != FeatureFlags.isEnabled("cpx")){
			needReset = true;
		}
		cpxEnabled = FeatureFlags.isEnabled("cpx");
		// Saved column order from the ranking settings; with cpx off, CPX_DAY is removed so the
		// table shows no column for it.
		ID[] arr = RankColSettingAty.loadColumnSettings();
		if(!cpxEnabled){//如果未开通此功能，则不显示对应的列 
			List<ID> lst = new ArrayList<ID>(Arrays.asList(arr));
			lst.remove(Goods.ID.CPX_DAY);
			arr = lst.toArray(new ID[lst.size()]);
		}
		// Reconfiguring replaces the header and listeners, so it runs only on a real change; with
		// the same columns and flag, the table keeps its current setup.
		if(columnsChanged(arr) || needReset){
			columnIds = arr;
		}else{
			return;
		}
		
		if (tableView != null)
		{
			tableView.showAddBtn(true);
			tableView.setNeedRightArrow(true);
			tableView.setLineNumberShow(true);
			tableView.setTableParams(group, sortId);
			tableView.setOnCellClickListener(new ScrollListViewAdapter.OnCellClickListener() {
				@Override
				public void onMJDPIconClick(int position) 
				{
					// The position is checked against the table's current items, so a tap arriving
					// after the data changed cannot index past the list.
					ArrayList<Integer> data = tableView.getItems();
					if(ListUtils.isValidIndex(data, position)){
						int code = data.get(position);
						Analytics.trackEvent("zxg_mjdp_click", String.valueOf(code));
						Goods goods = YMDataMemory.getInstance().getGoods(code);
						Bundle bundle = new Bundle();
						bundle.putString("code", String.valueOf(code));
						bundle.putString("name", GoodsUtils.getStr(goods, ID.NAME));
	                
						Intent intent = new Intent(ZXGFrag.this.getActivity(), MJDPListAty.class);
						intent.putExtras(bundle);
						ZXGFrag.this.startActivity(intent);
					}
				}
			});
			//固定表头
			tableView.setTableHeader(columnIds, fixedColumnCount,"名称");
			tableView.setOnActionListener(actionListener);
			tableView.setOnItemClickListener(itemClickListener);
			// The table's height follows its rows rather than the layout's fixed value.
			tableView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			tableView.setHighLightColumn(Goods.ID.ZDF);
		}
	}
	
	/**
	 * Order-sensitive, element-by-element comparison: [A, B] against [B, A] counts as changed, and
	 * so does any length difference.
	 */
	private boolean columnsChanged(ID[] arr) {
		if(columnIds==null){
			return true;
		}else if(arr.length==columnIds.length){
			for (int i = 0; i < columnIds.length; i++) {
				if(!columnIds[i].equals(arr[i])){
					return true;
				}
			}
			return false;
		}
		return true;
	}

	//回包后显示表格数据
	private void applyGridData(YMGridPackage yg)
	{

		// No effect after the fragment is detached, because a late reply would touch a missing
		// activity.
		if (yg == null || getActivity() == null)
			return;

		// Rows come from the watchlist, not from the package; the package gives only the sort
		// field. Duplicates are dropped, so [600000, 1, 600000] becomes [600000, 1]. With the
		// CLOSE field the watchlist order is kept as it is.
		sortedCodes.clear();
		for (Integer goodsId : userStockInfo.zxgAry)
		{
			if (!sortedCodes.contains(goodsId))
				sortedCodes.add(goodsId);
		}

		//按排序字段重新排序
		if (yg.id!=ID.CLOSE)
			sortByField(yg.id);
		
		if (tableView != null)
		{
			tableView.updateData(sortedCodes);
		}
	}

	//排序
	private synchronized void sortByField(ID id)
	{
		// Sorts in place by insertion, and is synchronized because it rebuilds the shared
		// sortedCodes list.
		if (id == null || sortedCodes.size() <= 0)
			return;
		
		// Each code is inserted into tmpCodes before the first entry with a smaller value. Equal
		// values are ordered by ascending goods id, so tmpCodes comes out descending.
		boolean isAsc = CTableView.isAsc(sortType, false);
		
		boolean added = false;
	
		ArrayList<Integer> tmpCodes = new ArrayList<Integer>();

		for (int i = 0,len = sortedCodes.size(); i < len; i++)
		{
			Integer c = sortedCodes.get(i);
			Goods sg = YMDataMemory.getInstance().getGoods(c);
			added = false;
			for (int j=0,len2=tmpCodes.size();j<len2;j++)
			{
				Integer d=tmpCodes.get(j);
				Goods dg = YMDataMemory.getInstance().getGoods(d);
				// Example: A(id 5)=3, B(id 2)=7, C(id 9)=3 gives [B, A, C]. B goes ahead of A
				// because 3<7. C passes B, then ties with A, whose id 5 is not above 9, so C is
				// appended.
				if (dg.get(id) == sg.get(id))
				{
					if (dg.id > sg.id)//如果目标股票和相链接的的股票相等，排序方式和股票ID结合使用
					{
						tmpCodes.add(j, sg.id);
						added = true;
						break;
					}
				}
				else if (dg.get(id) < sg.get(id))
				{
					tmpCodes.add(j, sg.id);
					added = true;
					break;
				}
			}
			if (!added)
			{
				tmpCodes.add(c);
			}
		}
		// Ascending order is the exact reverse of tmpCodes, so ties then run by descending id: the
		// example above becomes [C, A, B].
		sortedCodes.clear();
		//升序倒序
		if (isAsc){
			for (int i=tmpCodes.size()-1;i>=0;i--){
				sortedCodes.add(tmpCodes.get(i));
			}
		}else{
			sortedCodes.addAll(tmpCodes);;
		}	
	}

	//自选列表事件回调
	private CTableView.OnActionListener		actionListener	= new CTableView.OnActionListener()
															{							
																// A new sort restarts at the first page and asks for
																// the code array again. DEFAULT maps back to CLOSE,
																// which turns off local sorting and can switch
																// refreshGrid back to the auto-refresh path.
																@Override
																public void onActionSort(ID id, CTableView.SORT _sort)
																{
																	firstLoad = true;
																	offset = 0;
																	sortId = id;
																	sortType=_sort;
																	if(sortType==CTableView.SORT.DEFAULT){
																		sortId=ID.CLOSE;
																	}
																	if (tableView != null)
																		tableView.setSelect(offset);
																	refreshGrid();
																}
																
																@Override
																public void onActionPrev()
																{
																	// An unaligned offset drops to its page start,
																	// otherwise it moves back one page: 22 becomes 15,
																	// 15 becomes 0. Afterwards the list is resynced from
																	// the server, and initialLoad is set again so the
																	// next loop request sends every code.
																	if(offset!=0){
																		if(offset%pageSize!=0){
																			offset=(offset-offset%pageSize);
																		}else{
																			offset = (offset-pageDirection*pageSize);
																		}
																	}
																		
																	if(offset<0) {
																		offset=0;
																	}
																	autoRefresh = false;
																	tableView.completeRefresh();
																	syncZxgFromServer();
																	initialLoad = true;
																}
																
																//下一页
																@Override
																public void onActionNext()
																{
																	// Moves forward one page, pulling the last page back
																	// so it ends at totalCount, and wraps to 0 past the
																	// end. With 40 codes: 15 goes to 30, then 25; from
																	// 25, 25+15 is not below 40, so offset goes to 0.
																	if (offset + pageDirection * pageSize < totalCount)
																	{
																		offset += (pageDirection * pageSize);
																		if (offset+ pageDirection * pageSize > totalCount){
																			offset =totalCount- pageDirection * pageSize;
																		}
																	}
																	else 
																	{
																		offset = 0;
																	}
																	autoRefresh = false;
																	refreshGrid();
																}
																
																//添加自选
																@Override
																public void onActionAdd()
																{
																	((HomeAty)getActivity()).startGoodSeach();
																}
															};

	/**
	 * Opens the quote screen with the whole current list and the tapped row, after a bounds check.
	 * Any exception thrown here is caught and dropped.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			try
			{
				if (tableView != null)
				{
					ArrayList<Integer> data = tableView.getItems();
					if (data != null && position <= data.size()-1&&position>=0)
					{
						((HomeAty)getActivity()).startQuote(null, data, position);
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	};
	
	//------------------------------------------------------------------------------------------------------
	//数据同步
	public void refreshGrid()
	{
		//存在港股,且排序方式为默认
		boolean existHK = false;
		// A single Hong Kong code in the watchlist is enough to choose the auto-refresh path.
		for(int code : userStockInfo.zxgAry){
			if(GoodsUtils.IsHK(code)){
				existHK = true;
				break;
			}
		}

		// The pending one-shot request is cancelled before the loop starts. The else branch stops
		// any running loop before sending its one-shot request, so only one path stays active.
		if(existHK && sortId == ID.CLOSE){
			if(zxgRequest!=null){
				zxgRequest.cancel();
			}
			requestZxgGrid();
			Log.v("zxgfrg", "refreshGridWithHK");
		}else{
			cancelRefresh();
			if (userStockInfo.zxgAry.size() > 0)
			{
				final YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
				ymgp.group = group;
				ymgp.id = sortId;
				ymgp.isASC = CTableView.isAsc(sortType, false);
				ymgp.sendGoods = userStockInfo.zxgAry;
				// Captured so a reply can be matched to the page that was current when it was
				// sent.
				final int reqOffset = offset;
				// Offset 0 and the full list length fetch every code each time; paging only
				// decides which replies are applied.
				ymgp.offset = 0;
				ymgp.len = userStockInfo.zxgAry.size();
				ymgp.isNeedReqStockCodeArray = needStockCodeArray();
				ymgp.isAutoFresh = autoRefresh;
				RequestParams params = new RequestParams();
				params.content = ymgp.getData();
				// The requester is reused so onFragHidden can cancel the most recent request
				// through this field.
				zxgRequest = QuoteRequester.obtain(zxgRequest);
				zxgRequest.setKey(QuoteKeys.getGroupKey(ymgp.group.id));
				zxgRequest.request(AppContext.getContext(), params, ymgp, new QuoteRequester.QuoteCallback()
				{
					@Override
					public void onSuccess(Bundle bundle)
					{
						// Replies whose package fails its own validation are dropped without
						// touching the table.
						if (!ymgp.isValidate())
							return;
						
						if (getActivity() != null)
						{
							// If the user paged while the request was in flight, the reply is
							// discarded and refreshGrid runs again for the new offset, as long as
							// pendingCount is 0.
							if (reqOffset == offset)
							{
								applyGridData(ymgp);
							}
							else
							{
								if (pendingCount == 0)
								{
									if (reqOffset != offset)
									{
										refreshGrid();
									}
									else
									{
										if (ymgp != null)
										{
											autoRefresh = true;
											refreshGrid();
										}
									}
								}
							}
						}
					}

					@Override
					public void onStart()
					{
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish()
					{
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onError(Bundle bundle)
					{
					}
				});
			}
			else 
			{
				// With an empty watchlist the table is cleared only when isZxgReady holds. A
				// logged-in user whose sync has not yet succeeded keeps the rows already shown.
				if (tableView != null)
				{
					if(isZxgReady()){
						sortedCodes.clear();
						tableView.notifyDataSetChanged();
					}
				}
			}
			Log.v("zxgfrg", "refreshGridNormal");
		}

	}

	// 自选股请求包 自动刷新
	class GridCallback extends PackageCallback
	{
		/**
		 * PackageCallback with a stop flag that ties one request's reply to the auto-refresh loop.
		 */
		public GridCallback(YMPackage ymp)
		{
			super(ymp);
		}

		/**
		 * Set by cancelRefresh. Checked by refreshRunnable before it re-requests and by onFinish
		 * before it schedules the next tick.
		 */
		boolean	stopped;
	}

	/**
	 * Callback of the latest loop request; each requestZxgGrid replaces it after stopping the
	 * previous one.
	 */
	GridCallback	gridCallback;

	private void requestZxgGrid()
	{
		// The empty-list branch below follows the same clearing rule as refreshGrid.
		if (userStockInfo.zxgAry.size() > 0)
		{
			final YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
			ymgp.group = group;
			ymgp.id = sortId;
			ymgp.isASC = CTableView.isAsc(sortType, false);
			ArrayList<Integer> sendGoods = null;
			// The first loop request sends every code. Later ones with default sort leave out Hong
			// Kong codes, while len stays the full watchlist size.
			if (!this.initialLoad && sortId == Goods.ID.CLOSE)
			{
				sendGoods = new ArrayList<Integer>();
				for (int goodId : userStockInfo.zxgAry)
				{
					if (!GoodsUtils.IsHK(goodId))
					{
						sendGoods.add(goodId);
					}
				}
			}
			else
			{
				this.initialLoad = false;
				sendGoods = userStockInfo.zxgAry;
			}
			ymgp.sendGoods = sendGoods;
			// Same offset capture as in refreshGrid, but here a stale reply is only skipped and no
			// new request is sent.
			final int reqOffset = offset;
			ymgp.offset = 0;
			ymgp.len = userStockInfo.zxgAry.size();
			ymgp.isNeedReqStockCodeArray = needStockCodeArray();
			ymgp.isAutoFresh = autoRefresh;
			RequestParams params = new RequestParams();
			params.content = ymgp.getData();
			zxgRequest = QuoteRequester.obtain(zxgRequest);
			zxgRequest.setKey(QuoteKeys.getGroupKey(ymgp.group.id));
			// Stops the previous callback first, so its onFinish cannot post a second tick beside
			// the new loop.
			cancelRefresh();
			gridCallback = new GridCallback(ymgp)
			{
				@Override
				public void onData(YMPackage data)
				{
					super.onData(data);
					// Skipped after detachment, like the other callbacks.
					if (getActivity() != null)
					{
						if (reqOffset == offset)
						{
							applyGridData((YMGridPackage) data);
						}
					}
				}
				
				@Override
				public void onStart(Bundle bundle)
				{
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish(Bundle bundle)
				{
					titleBar.getProgressBar().setVisibility(View.GONE);

					// 触发自动下次刷新
					handler.removeCallbacks(refreshRunnable);
					// Each finished reply schedules the next request after
					// QuoteRequester.refreshDelay, which keeps the loop going. The remove just
					// before it keeps one tick queued at most.
					if (!stopped)
						handler.postDelayed(refreshRunnable, QuoteRequester.refreshDelay);
				}

				@Override
				public void onError(Bundle bundle)
				{
				}
			};
			// This path sends through HttpClient2 with gridCallback, and zxgRequest is only
			// obtained and keyed here. The loop therefore stops through cancelRefresh.
			HttpClient2.requester.request(AppContext.getContext(), params, gridCallback);
		}
		else
		{
			if (tableView != null)
			{
				if(isZxgReady()){
					sortedCodes.clear();
					tableView.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * True for anonymous users, and for other logged-in users only after their watchlist sync has
	 * succeeded.
	 */
	private boolean isZxgReady(){
		if((YMUser.instance.isLoginByNoneAnonymous()&&userStockInfo.syncZXGSuccess()) || YMUser.instance.isLoginByAnonymous()){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true once after firstLoad is set and clears the flag on the way. Board groups always
	 * get true.
	 */
	private boolean needStockCodeArray(){
		boolean stockCodeArray = false;
		if(firstLoad){
			firstLoad = false;
			stockCodeArray = true;
		}
		else if(group.isBK()){//板块
			// isBK is a method of the group, so this branch depends on which group is set; the
			// default here is ZXG.
			stockCodeArray = true;
		}
		return stockCodeArray;
	}
	//------------------------------------------------------------------------------------------------------
	//同步
	 //自选股 读包缓存
	public void syncZxgFromServer()
	{
		// Registers a one-shot handler with SyncManager; the result arrives as a read package.
		SyncManager.getInstance().addCallback(new SyncManager.SyncCallback(){
			@Override
			public void onSyncResult(YMReadZXGPackage readPkg){

				// On a nonzero response code the server's message is shown in a dialog, and the
				// watchlist and table stay as they were.
				if (readPkg.responseCode!=0){
					if (getActivity()!=null){
						new YMAlertDialog(getActivity()).setTitleText("同步自选股").setContentString(readPkg.responseMsg).addPositiveButton("关闭", null).show();
					}
					return;
				}
				// Replaces the shared list and paging limit before refreshing, so the grid request
				// uses the synced codes.
				userStockInfo.zxgAry = readPkg.goods;
				totalCount = userStockInfo.zxgAry.size();
				refreshGrid();
				
				//获取MJDP信息
				requestNewStatus();
			}
		});
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Runs setupTable again so column changes made on the settings screen show up, then reloads
	 * everything.
	 */
	@Override
	public void onFragVisible()
	{
		super.onFragVisible();
		
		setupTable();
		requestData();
	}

	/**
	 * Resets paging and refresh flags, then loads the grid, index quote, abnormal-move flag and
	 * MJDP status.
	 */
	@Override
	public void requestData()
	{
		super.requestData();
		
		totalCount = userStockInfo.zxgAry.size();
		offset = 0;
		autoRefresh = false;
		firstLoad = true;
		
		// An unsynced list triggers a sync. Anonymous users also get an immediate refresh from the
		// local list, without waiting for the sync result.
		if (!userStockInfo.m_bSynchronizedZXG)
		{
			syncZxgFromServer();
			if(YMUser.instance.isLoginByAnonymous()){
				refreshGrid();
			}
		}
		else
		{
			refreshGrid();
		}
		
		//大盘行情
		requestQuote(subTitleView.getDaPanSelectedCode());
		
		//异动
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		// Codes are joined with commas and no trailing separator: [600000, 1] is sent as
		// "600000,1".
		ArrayList<Integer> stockCodes = userStockInfo.zxgAry;
		int size = stockCodes.size();
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<size; i++){
			sb.append(stockCodes.get(i));
			if(i<size-1){
				sb.append(",");
			}
		}
		params.addParam("secuCodes", sb.toString());
		HttpClient2.requester.get("http://mt.app.example/platform/zxg/status", params, new BundleResponseCallback(){
			@Override
			public void onStart(Bundle bundle) {}

			@Override
			public void onSuccess(Bundle bundle) {
				// The raw response body is parsed as JSON. An empty body, or one without
				// data.newAbnormal, leaves the badge unchanged.
				RequestParams pkg = bundle.getParcelable("param");
				String reslut = "";
				if(pkg!=null){
					reslut = new String(pkg.bodyBytes);
				}
				if(!TextUtils.isEmpty(reslut)){
					try {
						JSONObject json = new JSONObject(reslut);
						if(json.has("data")){
							json = json.getJSONObject("data");
							if(json!=null && json.has("newAbnormal")){
								subTitleView.setYidongStatus(json.getBoolean("newAbnormal"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFinish(Bundle bundle) {}

			@Override
			public void onError(Bundle bundle) {}
		
		});
		
		//MJDP信息
		requestNewStatus();
	}

	@Override
	public void onFragHidden()
	{
		super.onFragHidden();
		//行情
		if (quoteRequest != null){
			// Cancels all three requesters and the auto-refresh loop, so no reply updates views
			// while the fragment is hidden.
			quoteRequest.cancel();
		}
		//股票列表
		if (zxgRequest != null){
			zxgRequest.cancel();
		}
		//图形数据
		if (picRequest != null){
			picRequest.cancel();
		}
		cancelRefresh();
	}
	
	/**
	 * MJDP信息
	 */
	private void requestNewStatus(){
		// Writes each stock's MJDP status onto its shared Goods object, so the table can show the
		// icon on its next draw.
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String url = "http://mqaa.app.example/mobile/Default/GetZxgNewStatus";
		url = YMUser.appendDoubleInfo(url);

		params.addParam("stockCodes", DialogUtils.getStockCodes());
		RequestCallback2 callback = new RequestCallback2(){
			@Override
			public void onSuccessExt(Bundle bundle, String reslut) {
				ZxgMJDPJsonData data = new ZxgMJDPJsonData(reslut);
				// Only status 0 is applied. An entry whose code fails to parse is skipped on its
				// own without stopping the loop.
				if(data.getStatus() == 0){
					for (ZxgMJDPJsonData.StockMJDPInfo info : data.getDataList()) {
						try {
							int code = Integer.valueOf(info.secuCode);
							YMDataMemory.getInstance().getGoods(code).mjdpStatus = info.status;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onErrorExt(Bundle bundle) {}
			
		};
		HttpClient2.requester.get(url, params, callback);
	}

	//请求行情
	public void requestQuote(int goodsId){
		// onStart shows whatever Goods is cached right away; onSuccess shows it again after the
		// reply has updated it.
		final YMQuotePackage quotePackage = new YMQuotePackage(YMUser.instance, 21123, goodsId);
		RequestParams params = new RequestParams();
		params.content = quotePackage.getData();
		quoteRequest = QuoteRequester.obtain(quoteRequest);
		quoteRequest.setKey(QuoteKeys.getKey(goodsId));
		quoteRequest.request(AppContext.getContext(), params, quotePackage, new QuoteRequester.QuoteCallback(){
			@Override
			public void onSuccess(Bundle bundle)
			{
				if(!quotePackage.isValidate())
					return;
				Goods goods = YMDataMemory.getInstance().getGoods(quotePackage.goodsID);
				subTitleView.setGoods(goods);
			}
			
			@Override
			public void onStart(){
				Goods goods = YMDataMemory.getInstance().getGoods(quotePackage.goodsID);
				subTitleView.setGoods(goods);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish()
			{
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
			@Override
			public void onError(Bundle bundle) {}
		});
	}

	//请求图形数据
	public void requestPicCur(int goodsId){
		// Same flow as requestQuote with the chart package, and the same QuoteKeys key for the
		// code.
		final YMPicCurPackage picPackage=new YMPicCurPackage(YMUser.instance, 21319, goodsId);
		RequestParams params = new RequestParams();
		params.content = picPackage.getData();
		picRequest = QuoteRequester.obtain(picRequest);
		picRequest.setKey(QuoteKeys.getKey(goodsId));
		picRequest.request(AppContext.getContext(), params, picPackage, new QuoteRequester.QuoteCallback(){
			@Override
			public void onSuccess(Bundle bundle) {
				if(!picPackage.isValidate())
					return;
				Goods goods = YMDataMemory.getInstance().getGoods(picPackage.goodsID);
				subTitleView.setGoods(goods);
			}
			
			@Override
			public void onStart(){
				Goods goods = YMDataMemory.getInstance().getGoods(picPackage.goodsID);
				subTitleView.setGoods(goods);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish()
			{
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
			@Override
			public void onError(Bundle bundle) {}
		});
	}
	
	//----------------------------------------------------------------------------------------

	private void cancelRefresh()
	{
		// Does nothing before the first loop request. After that it marks the current callback
		// stopped and removes any queued tick, which ends the loop.
		if (gridCallback != null)
		{
			gridCallback.stopped = true;
			handler.removeCallbacks(refreshRunnable);
		}
	}
}
