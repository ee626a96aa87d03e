/*
 * Turns a list of integer goods IDs into list rows. Each row has a fixed header cell group, a
 * scrollable cell group and a hidden bottom bar of buttons. Callers give the ID order with
 * setGoodsArray and the data for each ID with setGoodsTemp. getItem looks each ID up in that
 * SparseArray, and getView reads the item's HashMap keys (goodsname, goodsusecount, goodsuseprice,
 * goodssyl, goodsapplyshare and others) to fill the cells. Cells are bound between beginBindCell
 * and finishBindCell and painted later in onDraw. The shared arrayList of bottom bars lets a row
 * tap close every bar before opening its own, and setLayout supplies a view whose horizontal
 * scroll each row copies.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.CTradeInfo;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ScrollListViewSubAdapter: 一个基于ScrollListView的Adapter类.
 */
public class ScrollListViewSubAdapter extends BaseAdapter
{
	/**
	 * Used to build every view and to read resources, so it must be non-null before the
	 * constructor reads dimensions from it.
	 */
	public Context		context;
	/**
	 * Pixel width of one cell in both cell groups; the fixed header column is twice this plus the
	 * alert and number widths.
	 */
	public int			nWidth = 60;
	/**
	 * The constructor replaces the default of 12 with the xgsg_sh_width dimension; the value is
	 * added to the fixed column width and to the header cell gap of rows created afterwards.
	 */
	private int			mAlertExtraWidth = 12;
	public int			nMoveableLayoutId = R.layout.funds_list_movable_items16;
	/**
	 * Reference layout whose scrollX is copied onto each row's movable part in getView; while
	 * null, rows are not scroll-synced.
	 */
	private LinearLayout	mAdapterMovable;
	private BaseAty		parentAty;
	/**
	 * Its order is the row order; null gives zero rows.
	 */
	private ArrayList<Integer>				mGoodsArray = null; //需要显示的行情ID数据
	private int								mDataColumn = 3; //需要显示的行情字段的个数
	/**
	 * Read from the listrow_height dimension and passed to both cell groups as their cell height.
	 */
	private int								mRowHeight = 0; //每一行行情ID的高度
	/**
	 * Stays 0 until setLineNumberShow(true) reads the number_width dimension.
	 */
	private int								mNumberWidth; //行情ID行编号的宽度	
	private boolean							isLineNumberShow; //行情ID行编号
	 //每一项显示的数据, 可为Goods, HashMap或String
	private SparseArray<Object>				mGoodsTemp; 
	/**
	 * Keys are goods IDs in string form, values "true" or "false"; setGoodsArray seeds "false" for
	 * unseen IDs and a row tap overwrites the entry.
	 */
	private HashMap<String,String>			hashMap = new HashMap<String,String>(); //记录每条信息底部的显示与隐藏的状态
	
   
	/**
	 * Each holder's bottom bar is added once, so a row tap can set every registered bar to GONE
	 * before showing its own.
	 */
	public ArrayList <View> arrayList = new ArrayList <View> (); //保存各条目的底部栏
	/**
	 * getView consumes this flag: the first row bound while it is true whose bar is VISIBLE gets
	 * that bar hidden, and the flag resets to false.
	 */
	public boolean isClear = false; //为true时隐藏下一个正在显示的底部栏
	/**
	* 构造函数.
	*/
	public ScrollListViewSubAdapter(Context context, int nCellWidth, int nMovableLayoutId)
	{
		this.context = context;
		nWidth = nCellWidth;
		nMoveableLayoutId = nMovableLayoutId;
		mAlertExtraWidth = this.context.getResources().getDimensionPixelSize(
				R.dimen.xgsg_sh_width);
		mRowHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.listrow_height);
		// Fetched once here; getView treats a null value as "not an optional stock" for every row.
		mOptionalInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
	}
	
	/**
	 * 设置是否显示编号
	 * @param show	是否显示
	 */
	public void setLineNumberShow(boolean show)
	{
		isLineNumberShow = show;
		if (isLineNumberShow)
		{
			mNumberWidth = context.getResources().getDimensionPixelSize(R.dimen.number_width);
		}
	}
	
	/**
	 * 设置父activity
	 * @param aty
	 */
	public void setParentAty(BaseAty aty)
	{
		parentAty = aty;
	}
	
	/**
	 * Builds a GONE bar holding two buttons in a horizontal layout. getView relies on this order:
	 * with two children, child 0 becomes txtljsg and child 1 becomes txtsgxq.
	 */
	public LinearLayout addBottomView()
	{
		LinearLayout l1 = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Padding, margins and text sizes here are raw numbers passed straight to the View APIs,
		// not scaled from a dimension resource.
		l1.setPadding(0, 14, 0, 14);
		l1.setLayoutParams(lp);
		l1.setBackgroundColor(ThemeUtils.getColor(context,
				ThemeRes.ColorIds.bottomBarBackground));
		l1.setGravity(Gravity.CENTER);

		LinearLayout btnsLayout = new LinearLayout(context);
		btnsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		btnsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		btnsLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView txtljsg = new TextView(context);
		LinearLayout.LayoutParams sglp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtljsg.setPadding(24, 3, 24, 3);
		sglp.setMargins(0, 0, 70, 0);
		txtljsg.setLayoutParams(sglp);
		txtljsg.setTextColor(ThemeUtils.getColor(context,
				ThemeRes.ColorIds.bottomButtonText));
		txtljsg.setTextSize(17);
		txtljsg.setText("立即申购");
		txtljsg.setBackgroundResource(ThemeUtils.getResourceId(context,
				"drawable.hq_xgsg_txt_bg"));

		TextView txtsgxq = new TextView(context);
		LinearLayout.LayoutParams sgxqlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtsgxq.setPadding(24, 3, 24, 3);
		txtsgxq.setLayoutParams(sgxqlp);
		txtsgxq.setTextColor(ThemeUtils.getColor(context,
				ThemeRes.ColorIds.bottomButtonText));
		txtsgxq.setTextSize(17);
		txtsgxq.setText("申购详情");
		txtsgxq.setBackgroundResource(ThemeUtils.getResourceId(context,
				"drawable.hq_xgsg_txt_bg"));

		btnsLayout.addView(txtljsg);
		btnsLayout.addView(txtsgxq);

		l1.addView(btnsLayout);

		// Starts hidden; only the row tap listener in getView makes it VISIBLE.
		l1.setVisibility(View.GONE);

		return l1;

	}

	/**
	 * Same bar with only the detail button; getView sees one child and stores it as txtsgxq alone.
	 */
	public LinearLayout addBottomViewOne()
	{
		LinearLayout l2 = new LinearLayout(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		l2.setPadding(0, 14, 0, 14);
		l2.setLayoutParams(lp2);
		l2.setBackgroundColor(ThemeUtils.getColor(context,
				ThemeRes.ColorIds.bottomBarBackground));
		l2.setGravity(Gravity.CENTER);

		LinearLayout btnsLayout = new LinearLayout(context);
		btnsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		btnsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		btnsLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView txtsgxq = new TextView(context);
		LinearLayout.LayoutParams sgxqlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtsgxq.setPadding(24, 3, 24, 3);
		txtsgxq.setLayoutParams(sgxqlp);
		txtsgxq.setTextColor(ThemeUtils.getColor(context,
				ThemeRes.ColorIds.bottomButtonText));
		txtsgxq.setTextSize(17);
		txtsgxq.setText("申购详情");
		txtsgxq.setBackgroundResource(ThemeUtils.getResourceId(context,
				"drawable.hq_xgsg_txt_bg"));

		btnsLayout.addView(txtsgxq);

		l2.addView(btnsLayout);

		l2.setVisibility(View.GONE);

		return l2;
	}
	/**
	* 设置字段ID列表.
	* @param fieldIds 字段ID列表.
	*/
	public void setFieldIds(Goods.ID[] fieldIds)
	{
		//Nothing to do.
	}
	
	/**
	 * Number of scrollable cells bound per row; getView maps columns 0, 1 and 2 to map keys, and
	 * each later column repeats the text of the column before it.
	 */
	public void setDataColumn(int column)
	{
		mDataColumn = column;
	}
	
	/**
	 * Takes effect only for row views created after the call, since it is read when a new row is
	 * built.
	 */
	public void setAlertExtraWidth(int shWidth)
	{
		mAlertExtraWidth = shWidth;
	}
	
	short highListColumn;
	
	public void setHighLightColumn(short column)
	{
		highListColumn = column;
	}
	/**
	 * 返回显示项目的数目
	 */
	public int getCount()
	{
		// A null ID list counts as empty, so no getView calls happen before setGoodsArray.
		return mGoodsArray == null? 0 : mGoodsArray.size();
	}
	
	/**
	* 返回指定索引的阅读对象.
	* @param index 指定项目的索引.
	* @return 返回指定索引的阅读对象.
	*/
	public Object getItem(int index)
	{
		if (mGoodsArray == null)
			return null;
		if (index < 0 || index >= mGoodsArray.size())
			return null;
		return mGoodsTemp.get(mGoodsArray.get(index));
	}
	/**
	* 返回指定索引的阅读对象ID.
	* @param index 指定项目的索引.
	* @return 始终返回0.
	*/
	public long getItemId(int index)
	{
		return 0;
	}
	/**
	* 返回指定索引的视图.
	* @param index 指定项目的索引.
	* @param view 可复用的视图, 为null时新建.
	* @param parent 该view的父视图.
	* @return 返回指定索引的视图.
	*/
	public View getView(int index, View view, ViewGroup parent)
	{
		CellGroup mScrollableItem;
		RowHeaderCellGroup mFixedItem;
		Goods good = null;
		final HashMap map;
		Object o = getItem(index);
		
		// For a Goods item the map is empty, so every map lookup below finds nothing and the name
		// comes from Goods.name.
		if(o instanceof Goods)
		{
			good = (Goods)o;
			map = new HashMap();
		}
		else
		{
			if(o instanceof HashMap)
				map = (HashMap)o;
			else
				map = new HashMap();
		}
		
		
		int shWidth = mAlertExtraWidth;
		LinearLayout l;
		final ViewHolder holder;
		// New row layout: child 0 of l is a horizontal strip (fixed header, then movable part) and
		// child 1 is the bottom bar. The holder lookups below depend on these child indices.
		if (view == null) {
			l = new LinearLayout(context);
			l.setOrientation(LinearLayout.VERTICAL);

			LinearLayout top = new LinearLayout(context);
			top.setBackgroundColor(ThemeUtils
					.getColor(context, ThemeRes.DrawableIds.rowBackground));
			top.setOrientation(LinearLayout.HORIZONTAL);

			// 为ListView添加底部栏
			l.addView(top);
			l.addView(addBottomView());

			// The cell groups are created only when the context is an Activity.
			if (context instanceof Activity) {
				RowHeaderCellGroup mFixedItem2 = new RowHeaderCellGroup(
						context);
				mFixedItem2.isLineNumberShow = isLineNumberShow;
				LinearLayout mAdapterMovable2 = new LinearLayout(context);
				CellGroup mScrollableItem2 = new CellGroup(context);
				mAdapterMovable2.setId(R.id.list_movable_view);
				mAdapterMovable2.addView(mScrollableItem2);

				// Example: nWidth 60, shWidth 12 and mNumberWidth 0 give a fixed column of
				// 60*2+12+0 = 132 px.
				int nFixedItemWidth = nWidth * 2 + shWidth + mNumberWidth;
				top.addView(mFixedItem2, new LinearLayout.LayoutParams(
						nFixedItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				top.addView(mAdapterMovable2, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				// Copies the reference layout's current scroll so a freshly built row lines up
				// with rows already on screen.
				if (mAdapterMovable != null) {
					int scrollX = mAdapterMovable.getScrollX();
					if (mAdapterMovable2.getScrollX() != scrollX) {
						mAdapterMovable2.scrollTo(scrollX, 0);
					}
				}

			}

			holder = new ViewHolder();
			holder.wrapper = l;

			// 通过子视图取得各单元
			View fixedView = ((LinearLayout) l.getChildAt(0))
					.getChildAt(0);
			if (fixedView != null) {
				holder.mFixedItem = (RowHeaderCellGroup) fixedView;
				// The header group holds one cell, so finishBindCell gives it a width of
				// (60+gap)*1-gap = 60 px whatever the gap is.
				holder.mFixedItem.setCellWidth(nWidth).setCellHeight(mRowHeight)
						.setCellGap(shWidth + mNumberWidth)
						.setTextSize(16);
			}

			top = (LinearLayout) l.getChildAt(1);
			if (top != null) {
				holder.bottomline = top;
				top = (LinearLayout) top.getChildAt(0);
				if (top != null) {
					// Two children means both buttons; one child means only the detail button.
					if (top.getChildCount() == 2) {
						holder.txtljsg = top.getChildAt(0);
						holder.txtsgxq = top.getChildAt(1);
					} else {
						holder.txtsgxq = top.getChildAt(0);
					}
				}
			}

			top = (LinearLayout) ((LinearLayout) l.getChildAt(0)).getChildAt(1);
			if (top != null) {
				holder.mScrollableItem = (CellGroup) top.getChildAt(0);
				holder.mScrollableItem.setCellWidth(nWidth).setCellHeight(mRowHeight).setTextSize(16);
			}
			l.setTag(holder);
		} else {
			// On a recycled row the bottom bar is always replaced with a fresh GONE bar, so a bar
			// opened on the previous item closes. A goodsistoday value of "true" gets the
			// two-button bar; any other value, or a missing key, gets the one-button bar.
			if (view instanceof LinearLayout) {
				// 如果已经有了addbottomView了就在此将其remove...
				if (((LinearLayout) view).getChildCount() == 2) {
					((LinearLayout) view).removeViewAt(1);
				}
				LinearLayout bottomline = null;
				String istoday = "";
				if (map.containsKey("goodsistoday")) {
					istoday = map.get("goodsistoday").toString();
				}
				if (istoday.equals("true")) {
					bottomline = addBottomView();
				} else {
					bottomline = addBottomViewOne();
				}
				((LinearLayout) view).addView(bottomline);
			}

			// The holder comes from the tag set when the row was built; its bottom-bar references
			// are re-read because the bar was just replaced.
			holder = (ViewHolder)view.getTag();
			LinearLayout top = (LinearLayout) ((LinearLayout) view).getChildAt(1);
			if (top != null) {
				holder.bottomline = top;
				top = (LinearLayout) top.getChildAt(0);
				if (top != null) {
					if (top.getChildCount() == 2) {
						holder.txtljsg = top.getChildAt(0);
						holder.txtsgxq = top.getChildAt(1);
					} else {
						holder.txtsgxq = top.getChildAt(0);
					}
				}
			}

			l = (LinearLayout) view;
			// Re-syncs the recycled row's movable part to the reference scroll offset.
			if (mAdapterMovable != null) {
				int scrollX = mAdapterMovable.getScrollX();
				View movable = ((LinearLayout) l.getChildAt(0)).getChildAt(1);
				if (movable.getScrollX() != scrollX) {
					movable.scrollTo(scrollX, 0);
				}
			}
		}

		/***************************************
		 * 以下设置item的显示内容
		 ***********************************************/
		mFixedItem = holder.mFixedItem;
		// The header group draws position+1 as the line number.
		mFixedItem.setPosition(index);
		mScrollableItem = holder.mScrollableItem;
		
		// Only rows whose map has goodsjustapplynew change txtljsg's visibility here. The button
		// shows when that value renders non-empty or goodsistoday is "true"; since "" + null is
		// "null", a key mapped to null also shows it.
		if(map.containsKey("goodsjustapplynew")){
			String goodsisjustapplynew = "" + map.get("goodsjustapplynew");//刚申购
			String goodsistoday = "";
			if(map.containsKey("goodsistoday")){
				goodsistoday = map.get("goodsistoday").toString();
			}

			//刚申购字段为空且不是当日申购时隐藏立即申购按钮
			if(holder.txtljsg != null){
				if(!TextUtils.isEmpty(goodsisjustapplynew) || goodsistoday.equals("true")){
					holder.txtljsg.setVisibility(View.VISIBLE);
				}else{
					holder.txtljsg.setVisibility(View.GONE);
				}
			}
		}

		
		String goodsName = null;
		String nameCode = null;
		if(mGoodsArray != null && index < mGoodsArray.size() && index >= 0)
		{
			Object goods = null;
			if(mGoodsTemp != null)
			{
				goods = mGoodsTemp.get(mGoodsArray.get(index));
			}
			
			// Name source order: a String item, then Goods.name, then the map's goodsname entry.
			if(goods instanceof String)
				goodsName = (String)goods;
			else if(goods instanceof Goods)
				goodsName = ((Goods)goods).name;
			else
				goodsName = "" + map.get("goodsname");
			// The same ID is passed as both the market tag and the code.
			nameCode = getNameCodeByMarketTag(mGoodsArray.get(index),mGoodsArray.get(index));
			//底部布局的按钮事件
			final int goodsCode = mGoodsArray.get(index);
			final String goodsName2 = goodsName;
			//立即申购按钮点击
			if(holder.txtljsg != null){
				// Anonymous users are sent to LoginAty; others get CTradeInfo.gotoTrade with mode
				// byte 1 and a new Goods built from this row's ID and name.
				holder.txtljsg.setOnClickListener(new ClickTracker.TrackedClickListener("XGSGAty-shenggou") {
					
					@Override
					public void onClick(View v) {
						super.onClick(v);
						if (context != null) {
							//匿名登录时跳转登录页面
							if (YMUser.instance.isLoginByAnonymous()) {
								Intent intent = new Intent();
								intent.setClass(parentAty, LoginAty.class);
								parentAty.startActivity(intent);
							} else {
								Goods g = new Goods(goodsCode,goodsName2);
								if (parentAty != null) {
									CTradeInfo ti = CTradeInfo.getInstance();
									ti.gotoTrade(parentAty,
											(byte) 1,
											g);
								}
							}
					   }
					}
				});
			}
			
			//根据详情URL显示或隐藏申购详情按钮
			String goodsapplyshare = "";
			if(map.containsKey("goodsapplyshare")){
				goodsapplyshare += map.get("goodsapplyshare");//股详情URL
				// 判断URL里面是否包含字符串http://
				if (goodsapplyshare.contains("http://")) {
					// 显示底部条目的股详情按钮
					if (holder.txtsgxq.getVisibility() == View.GONE) {
						holder.txtsgxq.setVisibility(View.VISIBLE);
					}
				} else {
					// 隐藏底部条目的股详情按钮
					if (holder.txtsgxq.getVisibility() == View.VISIBLE) {
						holder.txtsgxq.setVisibility(View.GONE);
					}
				}
			}

			//申购详情
			final HashMap shareMap = map;
			// On tap, opens parentAty's web page with key_url set to the goodsapplyshare value and
			// key_title "申购详情", after logging an analytics event.
			holder.txtsgxq.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(shareMap.containsKey("goodsapplyshare")){
						Analytics.onEvent("XGSG_shengouxiangqing","");
						String goodsapplyshare = "" + shareMap.get("goodsapplyshare");//股详情URL
						if (parentAty != null) {
							Bundle bundle = new Bundle();
							bundle.putString("key_url", goodsapplyshare);
							bundle.putString("key_title", "申购详情");
							parentAty.startWebPage(bundle);
						}
					}
				}
			});

			// Registers this bar once so row taps can close it.
			if (!arrayList.contains(holder.bottomline)) {
				arrayList.add(holder.bottomline);
			}
			if ((holder.bottomline != null)
					&& (holder.bottomline.getVisibility() == View.VISIBLE)
					&& isClear) {
				isClear = false;
				// 将上一次展示的底部栏隐藏
				holder.bottomline.setVisibility(View.GONE);
			}
			final ViewHolder vh = holder;
			// A tap on a closed bar closes all registered bars, then opens this one and records
			// "true" for the ID; a tap on an open bar closes all bars and records "false". Closing
			// all first leaves at most one bar open.
			holder.wrapper.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (vh.bottomline != null) {
						if (vh.bottomline.getVisibility() == View.GONE) {
							if (arrayList != null) {
								for (int i = 0; i < arrayList.size(); i++) {
									arrayList.get(i).setVisibility(View.GONE);
								}
							}

							vh.bottomline.setVisibility(View.VISIBLE);
							Analytics.onEvent("XGSG_list_item_show_sgxq_button", "");

							vh.bottomline.invalidate();
							hashMap.put("" + mGoodsArray.get(index), "true");

						} else {
							if (arrayList != null) {
								for (int i = 0; i < arrayList.size(); i++) {
									arrayList.get(i).setVisibility(View.GONE);
								}
							}
							Analytics.onEvent("XGSG_list_item_hide_sgxq_button", "");
							vh.bottomline.setVisibility(View.GONE);
							vh.bottomline.invalidate();
							hashMap.put("" + mGoodsArray.get(index), "false");
						}
					}
				}
			});
			// An empty name is shown as "____".
			if (goodsName == null || goodsName.length() == 0)
				goodsName = "____";
		}
		
		
		int nTextColor = ThemeUtils.getColor(context, ThemeRes.DrawableIds.rowText);

		int lSubTextColor = ThemeUtils.getColor(context,
				ThemeRes.ColorIds.subText);

		//有资讯时标记
		long lLastInfo = 0;
		if(good != null)
		{
			// Any positive last-info ID sets hasInfo, which draws a "*" after the name.
			lLastInfo = good.get(Goods.ID.m_lLastInfoId);
		}
		boolean isZxg = false;
		if(good != null)
		{
			isZxg = mOptionalInfo != null ? mOptionalInfo.isContains(good.id) : false;
		}
		RowHeaderCell rh1 = new RowHeaderCell(goodsName, nTextColor);
		rh1.subText = nameCode;
		rh1.subColor = lSubTextColor;
		rh1.subTextSize = 14;
		rh1.hasInfo = (lLastInfo > 0);
		rh1.isZXG = isZxg;
		
		// Set text size of name, based on if having infomation
		if(rh1.hasInfo) {
			rh1.mainTextSize = 14; // Small text: text size of subtext
		}
		else {
			rh1.mainTextSize = 14.5f;
		}
		
		
		// Rows whose ID has an unread alert in CAlertInfoCenter get hasAlert.
		if(isInAlertStocks(mGoodsArray.get(index)))
		{
			rh1.hasAlert = true;
		}
		else
		{
			rh1.hasAlert = false;
		}
		// goodstype chooses the header icon: text containing "上交所" gives type 0, "深交所" gives type
		// 1, and anything else leaves the default -1.
		String s = "" + map.get("goodstype");
		if(s.contains("上交所"))
		{
			rh1.shenhutype = 0;
		}
		else if(s.contains("深交所"))
		{
			rh1.shenhutype = 1;
		}
		
		// The header group was built with a cell count of 1, so exactly one cell is bound.
		mFixedItem.beginBindCell()
		.bindCell(rh1)
		.finishBindCell();
		// setCellCount must come before beginBindCell, which allocates the cell array at that
		// size.
		mScrollableItem.setCellCount(mDataColumn).beginBindCell();
		
		String text = "无";
		// text carries over between columns. Example with 4 columns and goodsusecount "100",
		// goodsuseprice "5.2", goodssyl "": column 0 is "100", column 1 is "5.2", column 2 is
		// "---", and column 3 reuses "---".
		for(int i=0; i<mDataColumn; i++)
		{
			s = text;
			if(i == 0)
			{
				s = "" + map.get("goodsusecount");
			}
			else if (i == 1)
			{
				s = "" + map.get("goodsuseprice");
			} 
			else if (i == 2)
			{
				s = "" + map.get("goodssyl");
			}
			if(s.length()>0)
			{
				text = s;
			}
			
			// An empty map value becomes "---" and is carried into later columns.
			if(s==null||s.equals(""))
			{
				s = "---";
				text = s;
			}
			Cell cell2 = new Cell(text, nTextColor);
			mScrollableItem.bindCell(cell2);
			
		}
		
		mScrollableItem.finishBindCell();
		
		
		return l;
	}
	
	/**
	 * Data for the one header cell; RowHeaderCellGroup.onDrawCell reads every field.
	 */
	private static class RowHeaderCell extends Cell
	{
		RowHeaderCell(String t, int c)
		{
			super(t, c);
		}
		
		boolean hasInfo = false;
		boolean hasAlert = false;
		/**
		 * 0 and 1 choose the two exchange icons; -1 is the default set in this class.
		 */
		public int shenhutype = -1;
		boolean isZXG = false;
		String subText;
		int subColor;
		float subTextSize;
		float mainTextSize;
	}
	
	/**
	 * Draws its bound cells side by side, each mCellWidth wide and mGap apart, on one shared Paint
	 * whose text size is set through setTextSize.
	 */
	private static class CellGroup extends View
	{
		private Cell[]	mValues;
		public CellGroup(Context context)
		{
			super(context);
			mPaint.setStyle(Paint.Style.FILL);
			
			mRDGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mRDGPaint.setStyle(Paint.Style.FILL);
		}
		int mCellWidth;
		int mCellHeight;
		int mCellCount;
		private float mTextSize;
		public CellGroup setCellWidth(int nWidth)
		{
			mCellWidth = nWidth;
			
			return this;
		}
		public CellGroup setCellHeight(int nHeight)
		{
			mCellHeight = nHeight;
			
			return this;
		}
		
		public CellGroup setCellCount(int count)
		{
			mCellCount = count;
			return this;
		}
		int mGap = 0;
		public CellGroup setCellGap(int gap)
		{
			mGap = gap;
			return this;
		}
		
		/**
		 * Scales by scaledDensity, for example 16 at scaledDensity 2 gives a 32 px paint size.
		 */
		public CellGroup setTextSize(float textSize)
		{
			mTextSize = textSize;
			float density = getContext().getResources().getDisplayMetrics().scaledDensity;
			mPaint.setTextSize(density * mTextSize);
			return this;
		}
		
		float getTextSize()
		{
			return mTextSize;
		}
		
		/**
		 * Allocates a fresh array of mCellCount cells and resets the write index; a second call
		 * before finishBindCell changes nothing.
		 */
		public CellGroup beginBindCell()
		{
			if(!mBinding)
			{
				mBinding = true;
				mCurrIndex = 0;
				mValues = new Cell[mCellCount];
			}
			return this;
		}
		private boolean	mBinding = false;
		private int		mCurrIndex = -1;
		
		/**
		 * Calls outside a begin/finish pair are ignored; binding more cells than mCellCount throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public CellGroup bindCell(Cell cell)
		{
			if(mBinding)
			{
				mValues[mCurrIndex] = cell;
				++mCurrIndex;
			}
			return this;
		}
		
		public void finishBindCell()
		{
			if(mBinding)
			{
				// Example: width 60, gap 0 and 3 cells give (60+0)*3-0 = 180 px. Layout params are
				// updated only when the view already has them, so only after it has been added to
				// a parent.
				int nWidth = (mCellWidth + mGap) * mCellCount - mGap;
				int nHeight = mCellHeight;
				if(nWidth > 0 && nHeight > 0)
				{
					ViewGroup.LayoutParams lp = getLayoutParams();
					if(lp != null)
					{
						lp.width = nWidth;
						lp.height = nHeight;
						setLayoutParams(lp);
					}
				}
				mBinding = false;
				mCurrIndex = -1;
			}
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			
			onDrawCells(canvas);
		}
		
		/**
		 * Nothing is drawn before the first bind or when the count is 0.
		 */
		protected void onDrawCells(Canvas canvas)
		{
			if(mValues == null || mValues.length == 0)
				return;
			
			final int n = mValues.length;
			for(int i=0; i<n; ++i)
			{
				Cell cell = mValues[i];
				onDrawCell(canvas, cell, i);
			}
		}
		
		protected Paint	mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		protected Paint	mRDGPaint;
		
		/**
		 * Drops one trailing character at a time, appends "...", and re-measures until the text
		 * fits or runs out. For example "ABCDEFG" becomes "ABCDEF...", then "ABCDE...", and so on.
		 */
		private String filterText(String text, float textWidth, float cellWidth)
		{
			String result = null;
			if(textWidth >= cellWidth)
			{
				Rect bound = new Rect();
				//cut end if length > cell width
				while(text.length() > 0 && textWidth >= cellWidth)
				{
					text = text.substring(0, text.length() - 1);
					result = text + "...";
					mPaint.getTextBounds(result, 0, result.length(), bound);
					textWidth = bound.right - bound.left;
				}
			}
			else
				result = text;
			return result;
		}
		protected void onDrawCell(Canvas canvas, Cell cell, int index)
		{
			String s = cell.text;
			if(!TextUtils.isEmpty(s))
			{
				float density = getContext().getResources().getDisplayMetrics().scaledDensity;
				// The ROWRDGCell path draws a rounded background unless the text is "--", inset 8
				// px at the sides and 9*density at the top and bottom.
				if (cell instanceof ROWRDGCell) {
					float rdgHeight = 9 * density;
					int min = 8;
					if (!s.equals("--")) {
						// 绘制圆角RDG背景
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
						paint.setAntiAlias(true);// 设置画笔的抗锯齿效果。对文本无效
						// 绘制背景色
						paint.setColor(ThemeUtils.getColor(getContext(),
								ThemeRes.DrawableIds.rdgBackground));
						paint.setStyle(Paint.Style.FILL);
						RectF rectf = new RectF();
						rectf.left = index * (mCellWidth + mGap) + min;
						rectf.top = rdgHeight;
						rectf.right = rectf.left + (mCellWidth - min * 2);
						rectf.bottom = (int) (mCellHeight - rdgHeight);
						canvas.drawRoundRect(rectf, 5f, 5f, paint);
					}

					// The main text is centred in the cell above the vertical middle, with a
					// baseline 2 px above it.
					ROWRDGCell mrdg = (ROWRDGCell) cell;
					float textSize = getTextSize();
					int h = mCellHeight / 2;
					mRDGPaint.setTextSize(mrdg.mainTextSize * density);
					mRDGPaint.setColor(mrdg.subColor);
					Rect bound = new Rect();
					mRDGPaint.getTextBounds(mrdg.text, 0, mrdg.text.length(),
							bound);
					int height = bound.bottom - bound.top;
					float width = bound.right - bound.left;
					if (width > mCellWidth) {
						mrdg.text = filterText(mrdg.text, width, mCellWidth);
						mRDGPaint.getTextBounds(mrdg.text, 0, mrdg.text.length(),
								bound);
						width = bound.right - bound.left;
					}

					int bottom = bound.bottom;
					int top = bound.top;
					float x = (mCellWidth * index)
							+ ((mCellWidth - width) / 2);
					float y = (h - 2);
					canvas.drawText(mrdg.text, x, y, mRDGPaint);
					
					String text = mrdg.subText;
					// The sub texts split the cell into two halves of (mCellWidth-10)/2; subText
					// is centred in the left half and subText2 in the right half, on a shared
					// baseline below the middle.
					int ww = (mCellWidth - 10) / 2;
					if (mrdg.subText.contains("--")) {
						text = "0.00";
					} else {
						text = mrdg.subText;
					}
					mRDGPaint.setTextSize(mrdg.subTextSize * density);
					mRDGPaint.setColor(mrdg.subColor);
					mRDGPaint.getTextBounds(text, 0, text.length(), bound);
					height = bound.bottom - bound.top;
					width = bound.right - bound.left;
					x = (mCellWidth * index) + ((ww - width) / 2);
					y = (h) + height + 7;
					canvas.drawText(mrdg.subText, x + 5, y, mRDGPaint);
					
					mRDGPaint.setTextSize(mrdg.subTextSize2 * density);
					mRDGPaint.setColor(mrdg.subColor2);
					mRDGPaint.getTextBounds(mrdg.subText2, 0, mrdg.subText2.length(), bound);
					bottom = bound.bottom;
					top = bound.top;
					width = bound.right - bound.left;
					x = mCellWidth * index + ww + (ww - width)/2;
					canvas.drawText(mrdg.subText2, x, y, mRDGPaint);
					
				} else {
					// Plain cell: centred horizontally in its slot at (mCellWidth+mGap)*index.
					// Example for y: cell height 80 and text height 30 give a baseline of
					// 30+(80-30)/2 = 55.
					int colorBg = cell.background;
					Rect bound = new Rect();
					mPaint.getTextBounds(s, 0, s.length(), bound);
					float height = bound.bottom - bound.top;
					float width = bound.right - bound.left;
					float x = ((mCellWidth + mGap) * index) + (mCellWidth - width) / 2;
					float y = height + (mCellHeight - height) / 2;
					float rdgHeight = 9 * density;

					// A non-zero background draws a rounded rect inset 10 px at each side;
					// otherwise the text is drawn bold.
					if (colorBg != 0) {
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
						paint.setAntiAlias(true);// 设置画笔的抗锯齿效果。对文本无效
						// 绘制背景色
						paint.setColor(colorBg);
						paint.setStyle(Paint.Style.FILL);
						RectF rectf = new RectF();
						rectf.left = index * (mCellWidth + mGap) + 10;
						rectf.top = rdgHeight;
						rectf.right = rectf.left + (mCellWidth - 20);
						rectf.bottom = (int) (mCellHeight - rdgHeight);
						canvas.drawRoundRect(rectf, 5f, 5f, paint);
						// 绘制文字
						mPaint.setColor(cell.color);// 画笔颜色
					} else {
						// Fake bold stays on the shared paint for later cells until something
						// turns it off, as RowHeaderCellGroup does before drawing the name.
						mPaint.setFakeBoldText(true);
						mPaint.setColor(cell.color);
					}
					canvas.drawText(s, x, y, mPaint);
				}
			}
		}
	}
	
	/**
	 * Cell with a main text and two sub texts, each with its own size and colour, drawn by
	 * CellGroup's ROWRDGCell path.
	 */
	private static class ROWRDGCell extends Cell
	{
		ROWRDGCell(String t, int c){
			super(t, c);
		}
		String subText;
		String subText2;
		int subColor;
		int subColor2;
		float subTextSize;
		float subTextSize2;
		float mainTextSize;  //字段一
	}
	
	/**
	 * A background of 0 means no rounded background is drawn.
	 */
	private static class Cell
	{
		String text;
		int color;
		int background;
		Cell(String t, int c)
		{
			text = t;
			color = c;
		}
		Cell(String t, int c,int bg)
		{
			text = t;
			color = c;
			background = bg;
		}
	}
	
	/**
	* 设置需要显示的行情ID列表.
	* @param goodsArray 行情ID列表.
	*/
	public void setGoodsArray(ArrayList<Integer> goodsArray) 
	{
		mGoodsArray = goodsArray;
		if(goodsArray != null){
			int size = goodsArray.size();
			for(int i=0; i<size; i++){
				if(!hashMap.containsKey(""+goodsArray.get(i))){
					hashMap.put(""+goodsArray.get(i), "false");
				}
			}
		}
	}
	
	public ArrayList<Integer> getGoodsArray() {
		return mGoodsArray;
	}
	
	public void setGoodsTemp(SparseArray<Object> temp) {
		mGoodsTemp = temp;
	}
	
	/**
	 * 检测每一项股票，看是否包含预警信息.
	 * @param goodsId	股票ID
	 * @return	true-包含, false-不包含
	 */
	private boolean isInAlertStocks(int goodsId)
	{		
		CAlertInfoCenter ac = CAlertInfoCenter.instance();
		if (ac != null && goodsId > 0) 
		{
			return ac.getUnReadAlert(goodsId, false) != null;
		}
		return false;
	}
	
	//存放mAdapterMovable
	protected void setLayout (LinearLayout mview)
	{
		mAdapterMovable = mview;
	}
	//获取mAdapterMovable实例
	protected LinearLayout getLayout()
	{
		return mAdapterMovable;
	}
	
	/**
	 * One-cell header: draws the exchange icon, an optional 1-based line number, the name with an
	 * optional "*" mark, and the code below it.
	 */
	private static class RowHeaderCellGroup extends CellGroup 
	{
		private Drawable mAlertIcon = null;
		private boolean	isLineNumberShow;
		private int position;
		public RowHeaderCellGroup(Context context) {
			super(context);
			setCellCount(1);
			this.context = context;
		}
		
		private Context context;
		public int getPosition() {
			return position;
		}
		public void setPosition(int position) {
			this.position = position;
		}
		
		private String filterText(String text, float textWidth, float cellWidth) {
			String result = null;
			if (textWidth >= cellWidth) {
				Rect bound = new Rect();
				// cut end if length > cell width
				while (text.length() > 0 && textWidth >= cellWidth) {
					text = text.substring(0, text.length() - 1);
					result = text + "...";
					mPaint.getTextBounds(result, 0, result.length(), bound);
					textWidth = bound.right - bound.left;
				}
			} else
				result = text;
			return result;
		}
		int lineNumber =0;
		@Override
		protected void onDrawCell(Canvas canvas, Cell cell, int index) {

			lineNumber++;
			
			if (cell instanceof RowHeaderCell
					&& !TextUtils.isEmpty(cell.text)) {
				RowHeaderCell rh = (RowHeaderCell) cell;
				int nSHWidth = getContext().getResources()
						.getDimensionPixelSize(R.dimen.xgsg_sh_width);
				int nLeftPadding = 6;
				int nImgRightPadding = 4;
				int pl = nLeftPadding + nSHWidth;
				// The icon is a square of the xgsg_sh_width size, centred vertically. Example:
				// cell height 80 and size 24 give top 28 and bottom 52.
				int top = (mCellHeight - nSHWidth) / 2;
				int bottom = top + nSHWidth;
				
				//以图片的形式将 沪和深显示出来
				if(rh.shenhutype == 0){
					mAlertIcon = ThemeUtils.getDrawable(context, ThemeUtils.toResKey("drawable.ic_listitem_hu"));
				}else if(rh.shenhutype == 1){
					mAlertIcon = ThemeUtils.getDrawable(context, ThemeUtils.toResKey("drawable.ic_listitem_shen"));
				}
				mAlertIcon.setBounds(nLeftPadding, top, pl, bottom);
				mAlertIcon.draw(canvas);

				pl += nImgRightPadding;
				//保存设置的文字大小
				float textSize = getTextSize();
				//消除粗体
				mPaint.setFakeBoldText(false);
				//文字总高度
				int height = mCellHeight;
				//垂直居中
				height = height / 2;
				//设置字段一的字体大小
				this.setTextSize(rh.mainTextSize+2);
				//自选股使用单独的颜色
				if (rh.isZXG) {
					mPaint.setColor(ThemeUtils.getColor(this.getContext(),
							ThemeRes.TrendColorKeys.optionalStock));
				} else {
					mPaint.setColor(rh.color);
				}
				
				//获取字段一的长度
				Rect bound = new Rect();
				mPaint.getTextBounds(rh.text, 0, rh.text.length(), bound);
				float width1 = bound.right - bound.left;
				//如果字段一超过限制的最大的宽度的话，需要做处理
				if (width1 > mCellWidth) {
					rh.text = filterText(rh.text, width1, mCellWidth);
					mPaint.getTextBounds(rh.text, 0, rh.text.length(), bound);
					width1 = bound.right - bound.left;
				}
				int bottom2 = bound.bottom;
				int top2 = bound.top;
				//字段一显示的位置
				float x = pl + (mCellWidth * index + 20);
				
				//向上移动
				float y = (height - 6);
				
				mPaint.getTextBounds(rh.text, 0, rh.text.length(), bound);
				
				//编号的宽度
				float numberSize;
				
				//从资源中获取编号的宽度
				if(isLineNumberShow){
					 numberSize = getContext().getResources().getDimension(R.dimen.number_width);
					 x +=numberSize;
					 
					 int index2 = getPosition()+1;//行编号
					 mPaint.setColor(ThemeUtils.getColor(
								getContext(), ThemeRes.IconAttrs.lineNumber));

					 if(index2>=100){
						 canvas.drawText(String.valueOf(index2), x/5-numberSize/5, y, mPaint);
					 }else{
						 canvas.drawText(String.valueOf(index2), x/2-numberSize/2, y, mPaint);
					 }
					 //将字体色重新还原设置出来 
					 mPaint.setColor(rh.color);
					 
				}
				canvas.drawText(rh.text, x, y, mPaint);
				
				// The info mark is drawn 2 px after the measured name width.
				if (rh.hasInfo) {
					mPaint.setColor(ThemeUtils.getColor(getContext(),
							ThemeRes.DrawableIds.infoMark));
					canvas.drawText("*", x + width1 + 2, y, mPaint);
				}

				//设置字段二的字体大小
				this.setTextSize(rh.subTextSize);
				
				mPaint.setColor(rh.subColor);
				mPaint.getTextBounds(rh.subText, 0, rh.subText.length(), bound);
				height = bound.bottom - bound.top;
				width1 = bound.right - bound.left;
				bottom2 = bound.bottom;
				top2 = bound.top;
				// The code's baseline sits its own text height plus 6 px below the vertical
				// middle.
				y = (height) + mCellHeight / 2 + 6f;
				canvas.drawText(rh.subText, x, y, mPaint);
				//改回原先设置的字体大小
				setTextSize(textSize);
			} else {
				super.onDrawCell(canvas, cell, index);
			}
		}
	}
	
	/**
	 * Builds the short code shown under the name. Futures get a letter prefix plus the tag's last
	 * 4 digits, HK tags get "H" or "HK" plus the last 4 digits depending on tag/1000000, and other
	 * tags show their last 6 digits. Example: a non-future, non-HK tag whose last 6 digits are 600
	 * gives "000600".
	 */
	private String getNameCodeByMarketTag(long goodsTag, long goodsCode)
	{
		String s;
		if(GoodsUtils.IsFutureGoods(goodsTag))
		{
			if(GoodsUtils.IsGZQH(goodsCode))
			{
				s = "IF" +  Int2String((int)goodsTag % 10000,4);
			}
			else if(GoodsUtils.IsIH(goodsCode))
			{
				s = "IH" +  Int2String((int)goodsTag % 10000,4);
			}
			else if(GoodsUtils.IsIC(goodsCode))
			{
				s = "IC" +  Int2String((int)goodsTag % 10000,4);
			}
			else if(GoodsUtils.IST(goodsTag))
			{
				s = "T" +  Int2String((int)goodsTag % 10000,4);
			}
			else
			{
				s = "TF" +  Int2String((int)goodsTag % 10000,4);
			}
		}
		else if(GoodsUtils.IsHK(goodsTag))
		{
			long temp = goodsTag / 1000000;
			if(temp == 3)
			{
				s = "H" + Int2String((int) goodsTag % 10000, 4);
			}
			else
			{
				s = "HK" + Int2String((int) goodsTag % 10000, 4);
			}
			
		}
		else
		{
			GoodsUtils.IsBK((int)goodsTag);
			s = Int2String((int)goodsTag % 1000000, 6);
		}
			
		return s;
	}
	
	/**
	 * Left-pads with zeros to the given length; longer strings are unchanged. Example: (5, 4)
	 * gives "0005" and (123456, 4) gives "123456".
	 */
	public static String Int2String(int iNum, int length){
		String num = String.valueOf(iNum);
		for(int i = num.length(); i < length; i++)
			num = "0" + num;
		return num;
	}
	
	
	
	/**
	 * Stored as each row's tag; the bottom-bar and button references are refreshed on every
	 * recycle because the bar is replaced.
	 */
	class ViewHolder {
		CellGroup mScrollableItem = null;
		RowHeaderCellGroup mFixedItem = null;
		View wrapper = null;
		LinearLayout bottomline = null;
		View txtljsg = null;
		View txtsgxq = null;
	}
	
	UserOptionalStockInfo mOptionalInfo;
}
