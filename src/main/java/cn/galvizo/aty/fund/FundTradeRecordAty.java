/*
 * Shows the signed-in user's fund trade records in an expandable list, one group per creation
 * date, fetched page by page from a remote endpoint. loadRecords sends the adapter's current
 * order-type filter and pageIndex, then merges each successful response into the parallel lists
 * dateList and childRecords, which the adapter reads directly. The filter comes from the intent's
 * "type" extra in initData or from the title-bar popup menu, which clears the lists and restarts
 * at page one. The list footer requests the next page, and requestSeq makes sure only the newest
 * request's response is applied. initData uses adapter and titleBar, so it must run after
 * initViews.
 */
package cn.galvizo.aty.fund;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.data.FundTradeRecordJsonData;
import cn.galvizo.fund.data.TradeRecord;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class FundTradeRecordAty extends BaseAty implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener
{
	
	private ExpandableListView listView = null;
	private RelativeLayout emptyLayout = null;
	private TextView emptyText = null;
	private View footerView = null;
	CTitleBar titleBar = null;
	/**
	 * Built the first time filter button 1 is clicked, then reused for every later show and
	 * dismiss.
	 */
	PopupWindow menuPopup = null;
	
	private TradeRecordAdapter adapter = null;

	//当前查询的页码
	private int pageIndex = 1;

	// Sequence number of the latest records request; only its response is applied.
	private int requestSeq = 0;
	
	private ArrayList<String> dateList = new ArrayList<String>();	//第一级列表日期数据源
	private ArrayList<ArrayList<TradeRecord>> childRecords = new ArrayList<ArrayList<TradeRecord>>();	//第二级列表交易记录数据源

	/**
	 * Caches the looked-up row views and is stored as the row's tag, so a recycled convertView
	 * skips findViewById.
	 */
	final class GroupViewHolder
	{
		TextView monthView;
		
		GroupViewHolder(View view)
		{
			monthView = (TextView)view.findViewById(R.id.tvDateMonth);
		}
		
	}
	
	final class ChildViewHolder
	{
		TextView nameView;
		TextView operationView;
		TextView dateView;
		TextView valueView;
		View lineView;
		
		ChildViewHolder(View view)
		{
			nameView = (TextView)view.findViewById(R.id.name);
			operationView = (TextView)view.findViewById(R.id.operation);
			dateView = (TextView)view.findViewById(R.id.dateDetail);
			valueView = (TextView)view.findViewById(R.id.value);	
			lineView = view.findViewById(R.id.fund_trade_record_item_line);	
		}
		
	}
	
	
	/**
	 * Reads the outer dateList and childRecords directly, so any change to them must be followed
	 * by notifyDataSetChanged. It also holds the current filter, which loadRecords and
	 * showEmptyState read.
	 */
	private final class TradeRecordAdapter extends BaseExpandableListAdapter 
	{
		//默认值0：未选择任何选项，拉取所有类型记录
		private int orderType = 0;
		
		public TradeRecordAdapter()
		{
		}
		
		public void setOrderType(int orderType)
		{
			this.orderType = orderType;
		}
		
		public int getOrderType()
		{
			return orderType;
		}
		
		@Override
		public int getGroupCount()
		{
			return dateList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			return childRecords.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return dateList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return childRecords.get(groupPosition).get(childPosition);
		}

		/**
		 * Ids are positions, so they change whenever groups or children are inserted ahead of
		 * them.
		 */
		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			return childPosition;
		}

		@Override
		public boolean hasStableIds()
		{
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			View view = convertView;
			GroupViewHolder viewHolder;
			if(view == null)//没有可用的Convert View,需要创建一个新的View
			{
				view = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_list_title, null);
				viewHolder = new GroupViewHolder(view);
				if(view != null)
					view.setTag(viewHolder);
			}
			else
			{
				//读取View Holder
				viewHolder = (GroupViewHolder)view.getTag();
			}
			viewHolder.monthView.setText(dateList.get(groupPosition));
			
			return view;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent)
		{
			View view = convertView;
			ChildViewHolder viewHolder;
			if(view == null)//没有可用的Convert View,需要创建一个新的View
			{
				view = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_list_item, null);
				viewHolder = new ChildViewHolder(view);
				if(view != null)
					view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ChildViewHolder)view.getTag();
			}
			
			//设置交易记录属性显示
			TradeRecord tradeRecord = childRecords.get(groupPosition).get(childPosition);
			viewHolder.nameView.setText(tradeRecord.getProductName());
			viewHolder.dateView.setText(tradeRecord.getCreateTime());
			viewHolder.operationView.setText(tradeRecord.getOrderStatusToCN());
			// 5、10：存入类记录；15、20：取出类记录
			if(tradeRecord.getOrderTypeId() == 5 || tradeRecord.getOrderTypeId() == 10)
			{
				viewHolder.valueView.setTextColor(getResources().getColor(R.color.trade_record_list_value_red));
				viewHolder.valueView.setText("+" + tradeRecord.getTradeValue() + "元");
			}
			else if(tradeRecord.getOrderTypeId() == 15 || tradeRecord.getOrderTypeId() == 20)
			{
				viewHolder.valueView.setTextColor(getResources().getColor(R.color.trade_record_list_value_green));
				viewHolder.valueView.setText("-" + tradeRecord.getTradeValue() + "元");
			}
			else
			{
				viewHolder.valueView.setText("");
			}
			
			//如果每组交易记录的末尾项，隐藏底部分割线
            if(childPosition == getChildrenCount(groupPosition) - 1)
            	viewHolder.lineView.setVisibility(View.GONE);
            else
            	viewHolder.lineView.setVisibility(View.VISIBLE);
			
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}
		

	}
	
	@Override
	public final void initViews()
	{
		setContentView(R.layout.aty_fund_trade_record);
		
		titleBar = (CTitleBar)this.findViewById(R.id.tb_fund_trade_record);
		titleBar.setTitleBarBackground(Color.rgb(0xE9, 0xE9, 0xE9));
		titleBar.setTitleBarTextColor(Color.BLACK);
		(titleBar.findViewById(R.id.widget_title_bar_bottom_line)).setVisibility(View.GONE);
		titleBar.setTitle("交易记录");
		titleBar.setIcon(0, ThemeUtil.getThemeRes(ResIds.ColorIds.titleBackIcon));
		titleBar.setIcon(1, R.drawable.ic_zxg_arrow_down);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int buttonId)
			{
				// Button 0 closes the screen, and button 1 opens or closes the filter menu and
				// flips its arrow icon.
				switch (buttonId)
				{
				case 0:
					{
						FundTradeRecordAty.this.finish();
						break;
					}
					case 1:
					{
						//点击显示筛选列表
						QuotePopupWindowContainer popupContainer = null;
						// If inflating the menu layout gives null, the handler returns before
						// menuPopup is set, so the next click tries again.
						if (menuPopup == null)
						{
							MenuClickListener menuClickListener = new MenuClickListener();

							View content = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_menu_list, null, false);
							if (content != null)
							{
								TextView tradeAll = (TextView)content.findViewById(R.id.all);
								TextView tradeIn = (TextView)content.findViewById(R.id.in);
								TextView tradeOut = (TextView)content.findViewById(R.id.out);
								tradeAll.setOnClickListener(menuClickListener);
								tradeIn.setOnClickListener(menuClickListener);
								tradeOut.setOnClickListener(menuClickListener);
								content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
								popupContainer = new QuotePopupWindowContainer(FundTradeRecordAty.this);
								popupContainer.setArrowStyle(2);
								popupContainer.setFillColor(getResources().getColor(R.color.trade_record_menu_list_bg));
								popupContainer.setStrokeColor(getResources().getColor(R.color.trade_record_menu_stroke));
								popupContainer.setAnchorView(titleBar);

								popupContainer.addView(content);
							}

							if (popupContainer == null)
							{
								return;
							}
							// The popup is a third of the title bar's measured width, and it is
							// shown at an x offset of the same third. A 900-pixel title bar gives
							// a 300-pixel menu starting 300 pixels in, which is the middle third.
							menuPopup = new PopupWindow(popupContainer, titleBar.getMeasuredWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
							// Whenever the popup closes, by any route, this restores the down
							// arrow that was swapped for the up arrow when it opened.
							menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
							{
								@Override
								public void onDismiss()
								{
									titleBar.setIcon(1, R.drawable.ic_zxg_arrow_down);
								}
								
							});
							// Touches that reach the container close the menu, and returning false
							// leaves the event unconsumed.
							popupContainer.setOnTouchListener(new View.OnTouchListener()
							{
								@Override
								public boolean onTouch(View v, MotionEvent event)
								{
									menuPopup.dismiss();
									return false;
								}
							});
							// A transparent background plus focus lets the PopupWindow close on
							// touches outside it and on back.
							menuPopup.setBackgroundDrawable(new ColorDrawable(0));
							menuPopup.setFocusable(true);
							menuPopup.setTouchable(true);
						}
						if (menuPopup.isShowing())
						{
							menuPopup.dismiss();							
						}
						else
						{
							titleBar.setIcon(1, R.drawable.ic_zxg_arrow_up);
							menuPopup.showAsDropDown(titleBar, titleBar.getMeasuredWidth() / 3, 0);
						}
						break;
					}
				default:
					break;
				}
				
			}
		});

		listView = (ExpandableListView)this.findViewById(R.id.lv_trade_record);
		
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
		
		//footer view
		footerView = getLayoutInflater().inflate(R.layout.cinfo_list_footer, null);
		// The footer stays hidden until a response reports a next page.
		if(footerView != null)
			footerView.setVisibility(View.GONE);
		
		// pageIndex has already been moved past the last loaded page, so this click fetches the
		// following page and appends it.
		footerView.setOnClickListener(new ClickTracker.TrackedClickListener("") {
			@Override
			public void onClick(View v) {
				loadRecords();
			}
		});
		listView.addFooterView(footerView);
		listView.setFooterDividersEnabled(false);
		
		adapter = new TradeRecordAdapter();
		listView.setAdapter(adapter);
		
		//缺省是空
		emptyLayout = (RelativeLayout)this.findViewById(R.id.rl_trade_record_empty);
		emptyText = (TextView)emptyLayout.findViewById(R.id.tv_trade_record_empty);

		findViewById(R.id.ll_fund_trade_record).setBackgroundColor(ThemeUtil.getThemeColor(this, ResIds.MainColors.pageBackground));

	}

	@Override
	public final void initData()
	{
		// 按传入的类型设置过滤条件和标题
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Bundle.getInt gives 0 when "type" is absent, which means no filter. Any other value
			// is used as the filter as-is, so type 10 filters by 10 but keeps the default title.
			int type = extras.getInt("type");
			
			String titleName = "交易记录";
			switch (type)
			{
			case 5:
				{
					titleName = "存入";
					break;
				}
			case 15:
				{
					titleName = "取出";
					break;
				}
			case 0:
				{
					titleName = "交易记录";
					break;
				}
			default:
				break;
			}
			adapter.setOrderType(type);
			titleBar.setTitle(titleName);
		}
	
	}
	
	@Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id) {
		// Only children are clickable, because onGroupClick consumes group clicks. Positions map
		// straight into childRecords.
		TradeRecord tradeRecord = childRecords.get(groupPosition).get(childPosition);
		
		String tradeId = tradeRecord.getTradeId();
		Bundle bundle = new Bundle();
		bundle.putString("tradeId", tradeId);
		
		Intent intent = new Intent(FundTradeRecordAty.this, FundTradeRecordDetailAty.class);
		intent.putExtras(bundle);
		
		startActivity(intent);
	
        return false;
    }
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{

        // 防止第一级菜单被收起来。
        return true;
	}
	
	/**
	 * Switching the filter restarts paging. It sets pageIndex to 1, sets the type and title,
	 * clears both lists and refreshes the adapter so old rows vanish before the new request, hides
	 * the footer, then loads page 1.
	 */
	private final class MenuClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			pageIndex = 1;

			switch (v.getId())
			{
				case R.id.all:
				{
					adapter.setOrderType(0);
					titleBar.setTitle("交易记录");
					break;
				}
				case R.id.in:
				{
					adapter.setOrderType(5);
					titleBar.setTitle("存入");
					// The analytics event name depends on whether the screen was opened with
					// extras.
					if (getIntent().getExtras() != null)
					{
						EventTracker.onEvent("Fund-yqz-cunru");
					}
					else
					{
						EventTracker.onEvent("Fund_yqz_trade_cunru");
					}
					break;
				}
				case R.id.out:
				{
					if (getIntent().getExtras() != null)
					{
						EventTracker.onEvent("Fund-yqz-quchu");
					}
					else
					{
						EventTracker.onEvent("Fund_yqz_trade_quchu");
					}

					adapter.setOrderType(15);
					titleBar.setTitle("取出");
	
					break;
				}
				default:
					break;
			}
			menuPopup.dismiss();
			dateList.clear();
			childRecords.clear();
			adapter.notifyDataSetChanged();
			footerView.setVisibility(View.GONE);
			
			loadRecords();
			
		}
		
	}
	
	final void loadRecords()
	{
		// With filter 0 the orderType parameter is left out, so the server gets only the page
		// number.
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		
		if (adapter.getOrderType() != 0)
		{
			params.put("orderType", Integer.toString(adapter.getOrderType()));
		}
		
		params.put("page", Integer.toString(pageIndex));
		// Incrementing before the request means that if the filter changes while page 2 is loading
		// (seq 1), the new request gets seq 2 and the late page-2 response is dropped.
		final int seq = ++requestSeq;
		
		String url = YMUser.appendDoubleInfo("https://finance.example/api/mobile/fund/MyTradeHistory");	
		
		HttpRequester.instance.httpFundRequest(url, params, new RequestCallback()
		{
			
			@Override
			public void onStart(Bundle context)
			{
				super.onStart(context);
				titleBar.getProgressBar().start();
			}
			
			@Override
			public void onFailure()
			{
			}
			
			@Override
			public void onSuccess(String data)
			{
				// A stale response returns before touching the lists, the footer or pageIndex.
				if (seq != requestSeq)
					return;
				FundTradeRecordJsonData jsonData = new FundTradeRecordJsonData(data);
				if (jsonData.status == 0)
				{
					ArrayList<TradeRecord> retrievedRecords = jsonData.getTradeRecords();
					// An empty page shows the empty layout and leaves the lists, the footer and
					// pageIndex as they were.
					if(retrievedRecords.size() != 0)
					{
						//遍历交易记录列表，按创建日期组装二级列表的数据
						for (TradeRecord tradeRecord : retrievedRecords)
						{
							// Merging by date across pages: records dated A, A, B give dateList
							// [A, B] and childRecords [[r1, r2], [r3]]. A next page with B and C
							// appends to group B and adds a new group C. Each date is stored once,
							// so the inner loop adds each record exactly once.
							if(dateList.size() > 0 && dateList.contains(tradeRecord.getCreateData()))
							{
								//如果当前交易记录中的创建日期存在于日期列表中，则将当前交易记录加入到对应索引下的二级列表中
								String tempDate = tradeRecord.getCreateData();
								
								for(int i = 0; i < dateList.size(); i++)
								{
									if(tempDate.equals(dateList.get(i)))
										childRecords.get(i).add(tradeRecord);
								}
							}
							else
							{
								//如果当前交易记录中的创建日期不存在于日期列表中，则将当前创建日期加入到日期列表中，
								// 并且新建的childRecords中元素，加入当前交易记录
								dateList.add(tradeRecord.getCreateData());
								
								ArrayList<TradeRecord> tempChildRecords = new ArrayList<TradeRecord>(){};
								tempChildRecords.add(tradeRecord);
								childRecords.add(tempChildRecords);
							}
						}
						
						//数据加载完，显示Listview
						listView.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();

						//列表展开
						for(int i=0;i<adapter.getGroupCount();i++){
							listView.expandGroup(i);
						}
						showEmptyState(View.GONE);
						
						
						// pageIndex advances only on a successful, non-empty page that reports
						// more data. The footer click then asks for that page.
						if(jsonData.hasNextPage())
						{
							pageIndex++;
							footerView.setVisibility(View.VISIBLE);
						}
						else
						{
							footerView.setVisibility(View.GONE);
						}
						
					}
					else
					{
						showEmptyState(View.VISIBLE);
					}
					
				}
				else
				{
					// A non-zero status shows the empty layout and changes nothing else.
					showEmptyState(View.VISIBLE);
				}				
			}
			
			@Override
			public void onFinish(Bundle context)
			{
				super.onFinish(context);
				titleBar.getProgressBar().stop();
			}
		});
	}
	
	private void showEmptyState(int viewState)
	{
		emptyLayout.setVisibility(viewState);
		
		if (viewState == View.VISIBLE)
		{
			// Types 0 and 5 share one message. A type without a case keeps whatever text was shown
			// before.
			switch (adapter.getOrderType())
			{
				case 0:
				case 5:
				{
					emptyText.setText("赶紧买起来吧");
					break;
				}
				case 10: //申购
				{
					emptyText.setText("暂无申购记录");
					break;
				}
				case 15:
				{
					emptyText.setText("暂无取出记录");
					break;
				}
				case 20: // 赎回
				{
					emptyText.setText("暂无赎回记录");
					break;
				}
				default:
					break;
				
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Requests the page in pageIndex with the current filter when no records are held yet.
		if (dateList.isEmpty())
			loadRecords();
	}
	
}
