/*
 * Shows the user's fund trade history as an expandable list grouped by creation date, with a
 * title-bar dropdown that filters by order type and a footer that loads the next page. Each load
 * posts the filter and page number, and each reply is parsed and appended into the parallel group
 * and child lists that the inner adapter reads directly. onResume and every filter choice clear
 * those lists and reload from page 1, while a request sequence number drops replies to superseded
 * requests. Tapping a record opens a detail screen with its trade id.
 */
package cn.galvizo.fund.aty;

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

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.fund.FundTradeRecordDetailAty;
import cn.galvizo.fund.data.FundTradeRecordJsonData;
import cn.galvizo.fund.data.TradeRecord;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class FundTradeRecordAty extends BaseAty implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {// 定义记录页面
	/**
	 * Order-type codes: each non-zero one is sent as the orderType request parameter and compared
	 * with a record's order type id, while ALL sends no filter.
	 */
	private static final int MENU_ITEM_ALL = 0;
	public static final int MENU_ITEM_IN = 5;
	private static final int MENU_ITEM_OUT = 15;
	private static final int MENU_ITEM_APPLY = 10;
	private static final int MENU_ITEM_REDEEM = 20;

	/**
	 * Next page to request; reset to 1 on every reload and advanced only when a reply reports that
	 * more pages exist.
	 */
	private int currentPage = 1;
	// Sequence number of the latest records request; only its reply is applied.
	private int requestSeq = 0;
	private ExpandableListView listView = null;
	
	private RelativeLayout rlEmpty = null;
	private TextView tvEmpty = null;
	
	private View loadMoreView = null;
	private CTitleBar titleBar = null;
	private PopupWindow popupWindow = null;
	private MyTradeRecordAdapter tradeRecordAdapter = null;
	
	/**
	 * group.get(i) is a creation-date key and child.get(i) holds that date's records; both lists
	 * grow and clear together so their indexes stay aligned.
	 */
	private ArrayList<String> group = new ArrayList<String>();// 定义分组列表
	private ArrayList<ArrayList<TradeRecord>> child = new ArrayList<ArrayList<TradeRecord>>();// 定义子项列表

	@Override
	public void initBlock() {// 初始化
		// Order matters: receiveData in initData uses the adapter and title bar created here.
		setContentView(R.layout.aty_fund_trade_record);
		initTitle();
		initListView();
		initEmptyLayout();
		initTheme();
	}

	@Override
	public void initData() {
		receiveData();
	}
	
	private void initTheme(){
		findViewById(R.id.ll_fund_trade_record).setBackgroundColor(ThemeUtils.getColor(FundTradeRecordAty.this, ThemeRes.Background.page));
	}

	private void receiveData() {
		// getInt gives 0 for a missing key, so a bundle without type selects the unfiltered list;
		// a type outside the switch, such as MENU_ITEM_APPLY, still filters but keeps the default
		// title.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			int type = bundle.getInt("type");
			String title = "交易记录";
			
			switch (type) {
				case MENU_ITEM_ALL:
					title = "交易记录";
					break;
				case MENU_ITEM_IN:
					title = "存入";
					break;
				case MENU_ITEM_OUT:
					title = "取出";
					break;
			}
			
			tradeRecordAdapter.setCurrentDispType(type);
			titleBar.setTitle(title);
		}
	}
	
	private void initTitle() {
		titleBar = (CTitleBar) findViewById(R.id.tb_fund_trade_record);
		titleBar.setTitleBarBackground(0xffe9e9e9);
		titleBar.setTitleBarTextColor(Color.BLACK);
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);
		titleBar.setTitle("交易记录");
		
		// Slot 0 is the back icon and slot 1 the dropdown arrow; the listener below dispatches on
		// the same slot ids.
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.Icon.titleBack));
		titleBar.setIcon(1, R.drawable.ic_zxg_arrow_down);
		
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
					case 1:
						onTitleClick();
					break;
					case 0:
						finish();
					break;
					default:
						break;
				}
			}
			
		});
	}

	private void onTitleClick() {
		// The popup is built on the first tap and reused afterwards; if the menu cannot be built,
		// the tap does nothing.
		if (popupWindow == null) {
			View view = createAndSetMenuList();
			if (view == null) {
				return;
			}

			// A third of the title bar wide and offset by a third, so it sits over the middle
			// third: a 900 px bar gives a 300 px popup starting at x 300.
			int width = titleBar.getMeasuredWidth() / 3;
			popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

				@Override
				public void onDismiss() {			
					titleBar.setIcon(1, R.drawable.ic_zxg_arrow_down);
				}
				
			});
			// Any touch on the menu dismisses the popup; returning false lets the touch carry on,
			// so the tapped item's click listener still fires.
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					popupWindow.dismiss();
					return false;
				}
			});			
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);			
		}

		// Toggles the popup: the arrow flips up on show and back down through the dismiss
		// listener.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			titleBar.setIcon(1, R.drawable.ic_zxg_arrow_up);
			popupWindow.showAsDropDown(titleBar, titleBar.getMeasuredWidth() / 3, 0);
		}
	}
	
	private void initEmptyLayout() {
		rlEmpty = (RelativeLayout) findViewById(R.id.rl_trade_record_empty);
		tvEmpty = (TextView) rlEmpty.findViewById(R.id.tv_trade_record_empty);
	}

	private View createAndSetMenuList() {
		View menu = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_menu_list, null, false);

		QuotePopupWindowContainer container = null;
		
		// Returns null when inflation yields null, which onTitleClick treats as no menu.
		if (menu != null) {
			MenuListOnClickListener listener = new MenuListOnClickListener();	
			
			TextView all = (TextView) menu.findViewById(R.id.all);
			all.setOnClickListener(listener);
			
			TextView in = (TextView) menu.findViewById(R.id.in);
			in.setOnClickListener(listener);
			
			TextView out = (TextView) menu.findViewById(R.id.out);
			out.setOnClickListener(listener);
			
			menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));			
			
			container = new QuotePopupWindowContainer(this);
			container.setDirection(2);			

			container.setFillColor(getResources().getColor(R.color.trade_record_menu_list_bg));
			container.setStrokeColor(getResources().getColor(R.color.trade_record_menu_stroke));
			container.setAnchor(titleBar);
			container.addView(menu);
		}

		return container;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Indexes go straight into the parallel lists, and the detail screen receives only the
		// trade id.
		TradeRecord tr = child.get(groupPosition).get(childPosition);
		Bundle bundle = new Bundle();
		bundle.putString("tradeId", tr.getTradeId());
		Intent intent = new Intent(this, FundTradeRecordDetailAty.class);
		intent.putExtras(bundle);
		startActivity(intent);
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes group taps, so groups cannot be collapsed; updateDataFromJson
		// expands every group after each load.
		return true;
	}

	private void initListView() {
		listView = (ExpandableListView) findViewById(R.id.lv_trade_record);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);		
		
		loadMoreView = getLayoutInflater().inflate(R.layout.cinfo_list_footer, null);
		if (loadMoreView != null) {
			loadMoreView.setVisibility(View.GONE);
		}
		// The footer stays hidden until a reply reports a next page; tapping it requests
		// currentPage, which updateDataFromJson has already advanced.
		loadMoreView.setOnClickListener(new TrackedClickListener("") {

			@Override
			public void onClick(View v) {
				requestJsonData();
			}
		});
		
		listView.addFooterView(loadMoreView);
		listView.setFooterDividersEnabled(false);

		tradeRecordAdapter = new MyTradeRecordAdapter();
		listView.setAdapter(tradeRecordAdapter);	
	}

	private void requestJsonData() {
		RequestParams requstPm = YMPackage.createHeader(YMUser.instance);

		// ALL adds no orderType parameter, so records of every type are requested.
		if (tradeRecordAdapter.getCurrentDispType() != MENU_ITEM_ALL){
			requstPm.addParam("orderType", "" + tradeRecordAdapter.getCurrentDispType());
		}
		requstPm.addParam("page", "" + currentPage);
		// Each request takes a new number, and a reply is applied only if no later request has
		// started: changing the filter while page 2 loads gives seq 1 then 2, and the reply to 1
		// is dropped.
		final int seq = ++requestSeq;

		String url = "https://finance.example/api/mobile/fund/MyTradeHistory";
		url = YMUser.appendDoubleInfo(url);

		// The progress bar shows on start and hides on finish whatever the outcome, and an error
		// leaves the list as it was.
		HttpRequester.instance.request(url, requstPm, new RequestCallback2() {

			@Override
			public void onStart(Bundle response) {
				super.onStart(response);
				
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle response) {
				super.onFinish(response);				
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onErrorExt(Bundle response) {
			}

			@Override
			public void onSuccessExt(Bundle response, String jsonData) {
				if (seq != requestSeq)
					return;
				FundTradeRecordJsonData jsonUtil = new FundTradeRecordJsonData(jsonData);
				updateDataFromJson(jsonUtil);
			}
		});
	}

	private void updateDataFromJson(FundTradeRecordJsonData jsonUtil) {
		// A non-zero status or an empty page shows the empty notice; records already listed are
		// not removed here.
		if (jsonUtil.status == 0) {
			if (jsonUtil.getTradeRecords().size() == 0) {
				updateEmptyText(View.VISIBLE);
			} else {
				integrationData(jsonUtil.getTradeRecords());

				listView.setVisibility(View.VISIBLE);
				tradeRecordAdapter.notifyDataSetChanged();

				// Expands every group, including those this page added, since the user cannot
				// toggle groups.
				for (int i = 0; i < tradeRecordAdapter.getGroupCount(); i++) {
					listView.expandGroup(i);
				}
				updateEmptyText(View.GONE);

				// currentPage advances only here, so the footer's next tap fetches the following
				// page.
				if (jsonUtil.hasNextPage()) {
					currentPage++;
					loadMoreView.setVisibility(View.VISIBLE);
				} else {
					loadMoreView.setVisibility(View.GONE);
				}

			}
		} else {
			updateEmptyText(View.VISIBLE);
		}
	}

	/**
	 * Chooses the message from the current filter: the in filter shares the text used for all, and
	 * a type with no case keeps the previous text.
	 */
	private void updateEmptyText(int visibility){
		rlEmpty.setVisibility(visibility);
		if (visibility == View.VISIBLE){
			int tradeRecordType = tradeRecordAdapter.getCurrentDispType();
			switch (tradeRecordType) {
				case MENU_ITEM_ALL:
				case MENU_ITEM_IN:
					tvEmpty.setText("赶紧买起来吧");
					break;
				case MENU_ITEM_APPLY:
					tvEmpty.setText("暂无申购记录");
					break;
				case MENU_ITEM_OUT:
					tvEmpty.setText("暂无取出记录");
					break;
				case MENU_ITEM_REDEEM:
					tvEmpty.setText("暂无赎回记录");
					break;
			}
		}
	}
	
	private void integrationData(ArrayList<TradeRecord> data) {
		for (TradeRecord gd : data) {
			// Groups by the creation-date string in first-seen order and also joins groups from
			// earlier pages: records dated A, A, B give group [A, B] and child [[r1, r2], [r3]].
			if (group.size() > 0 && group.contains(gd.getCreateData())) {
				for (int i = 0; i < group.size(); i++) {
					if (gd.getCreateData().equals(group.get(i))) {
						child.get(i).add(gd);
					}
				}
			} else {
				group.add(gd.getCreateData());
				ArrayList<TradeRecord> temp = new ArrayList<TradeRecord>() {
				};			
				temp.add(gd);
				child.add(temp);
			}
		}
	}
	
	class TitleViewHolder{
		TextView dateMonth;
		
		TitleViewHolder(View view){
			dateMonth = (TextView)view.findViewById(R.id.tvDateMonth);
		}
	}
	
	class ContentViewHolder{
		TextView name;
		TextView operation;
		TextView dateDetail;
		TextView value;
		View line;
		
		ContentViewHolder(View view){
			name = (TextView) view.findViewById(R.id.name);
			operation = (TextView) view.findViewById(R.id.operation);
			dateDetail = (TextView) view.findViewById(R.id.dateDetail);
			value = (TextView) view.findViewById(R.id.value);
			line = view.findViewById(R.id.fund_trade_record_item_line);
		}
	}

	private class MyTradeRecordAdapter extends BaseExpandableListAdapter {
		/**
		 * The active filter, read when building each request and when choosing the empty text.
		 */
		private int currentDispType = MENU_ITEM_ALL;
		
		public void setCurrentDispType(int currentDispType){
			this.currentDispType = currentDispType;
		}
		
		public int getCurrentDispType(){
			return currentDispType;
		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			TitleViewHolder tvHolder;
			// Reuses a recycled row and the holder stored in its tag, inflating only when there is
			// nothing to recycle.
			if (convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_list_title, null);
				tvHolder = new TitleViewHolder(convertView);
				if (convertView != null){
					convertView.setTag(tvHolder);
				}
			} else {
				tvHolder = (TitleViewHolder) convertView.getTag();
			}
			
			tvHolder.dateMonth.setText(group.get(groupPosition));
			
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ContentViewHolder cvHolder;
			if (convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_list_item, null);
				cvHolder = new ContentViewHolder(convertView);
				if (convertView != null){
					convertView.setTag(cvHolder);
				}
			} else {
				cvHolder = (ContentViewHolder) convertView.getTag();
			}
			
			TradeRecord tradeRecord = child.get(groupPosition).get(childPosition);
			
			cvHolder.name.setText(tradeRecord.getProductName());
			cvHolder.dateDetail.setText(tradeRecord.getCreateTime());
			cvHolder.operation.setText(tradeRecord.getOrderStatusToCN());
			
			// The in and apply types show red with a plus sign and the out and redeem types green
			// with a minus, so an in record of 100 reads +100元; any other type shows no amount.
			if (tradeRecord.getOrderTypeId() == MENU_ITEM_IN || tradeRecord.getOrderTypeId() == MENU_ITEM_APPLY) {
				cvHolder.value.setTextColor(getResources().getColor(R.color.trade_record_list_value_red));
				cvHolder.value.setText("+" + tradeRecord.getTradeValue() + "元");
			} else if (tradeRecord.getOrderTypeId() == MENU_ITEM_OUT || tradeRecord.getOrderTypeId() == MENU_ITEM_REDEEM) {
				cvHolder.value.setTextColor(getResources().getColor(R.color.trade_record_list_value_green));
				cvHolder.value.setText("-" + tradeRecord.getTradeValue() + "元");
			} else {
				cvHolder.value.setText("");
			}
			
			// Set both ways because recycled rows keep their previous visibility; the last child
			// of a group has no divider.
			if (childPosition == getChildrenCount(groupPosition) - 1){
				cvHolder.line.setVisibility(View.GONE);
			}else{
				cvHolder.line.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 重新从第一页加载，避免重复追加记录
		currentPage = 1;
		group.clear();
		child.clear();
		tradeRecordAdapter.notifyDataSetChanged();
		// Runs on every resume, including the return from the detail screen, so the list is
		// rebuilt from a fresh first page.
		requestJsonData();
	}
	
	private class MenuListOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Every choice restarts from page 1; the all item sends no analytics event, and the in
			// and out event names depend on whether the screen was opened with extras.
			currentPage = 1;
			switch (v.getId()) {
			case R.id.all:
				tradeRecordAdapter.setCurrentDispType(MENU_ITEM_ALL);
				titleBar.setTitle("交易记录");
				break;
			case R.id.in:
				tradeRecordAdapter.setCurrentDispType(MENU_ITEM_IN);
				titleBar.setTitle("存入");
				if (getIntent().getExtras() != null){
					Analytics.trackEvent("Fund-yqz-cunru", "");
				}else{
					Analytics.trackEvent("Fund_yqz_trade_cunru", "");
				}
				break;
			case R.id.out:
				if (getIntent().getExtras() != null){
					Analytics.trackEvent("Fund-yqz-quchu", "");
				}else{
					Analytics.trackEvent("Fund_yqz_trade_quchu", "");
				}
				tradeRecordAdapter.setCurrentDispType(MENU_ITEM_OUT);
				titleBar.setTitle("取出");
				break;
			}
					
			// The same reset as onResume, plus hiding the footer until the new first page reports
			// that more exist.
			popupWindow.dismiss();
			group.clear();
			child.clear();
			tradeRecordAdapter.notifyDataSetChanged();
			loadMoreView.setVisibility(View.GONE);
			requestJsonData();
		}
		
	}

}
