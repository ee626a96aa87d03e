/*
 * Shows the user's paged history of played stock videos in a grid, with pull-to-refresh and
 * load-more, and plays a tapped entry. initBlock wires the title bar, refresh layout and grid,
 * then loads page one. loadHistory posts the page number and, in its callback, clears or appends
 * to the records list that the adapter reads directly, so each change is followed by
 * notifyDataSetChanged. pageIndex holds the next page to request and is reset by refresh. Tapping
 * an item needs a phone login; otherwise a dialog offers to open the login screen.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.VideoLauncher;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.Stock3MinuteData;
import cn.galvizo.pojo.Stock3MinuteResult;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;
import cn.galvizo.aty.syst.LoginAty;

import java.util.ArrayList;

/**股票三分钟视频播放记录Activity*/
public class Stock3MinuteHistoryRecordAty extends BaseAty {
	private CTitleBar titleBar;
	private GridView gridView;
	private RefreshLoadMoreLayout refreshLayout;
	private RecordAdapter adapter;
	/**
	 * The same list instance is handed to RecordAdapter, so it is changed in place with clear and
	 * addAll; reassigning it would leave the grid showing the old list.
	 */
	ArrayList<Stock3MinuteData> records = new ArrayList<Stock3MinuteData>();
	
	private YMRootEmptyView emptyView;
	
	@Override
	public void initBlock() {
		setContentView(R.layout.stock3minute_historyrecord_aty_layout);
		titleBar = (CTitleBar) findViewById(R.id.stock3minute_history_title);
		titleBar.setIcon(0, ThemeUtils.getResourceId(ThemeRes.DrawableAttrs.titleIcon));
		
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int which) {
				// Only button index 0 is handled, and it closes the page.
				switch (which) {
				case 0:
					//关闭页面
					finish();
					break;

				default:
					break;
				}
			}
		});
		
		
		refreshLayout = (RefreshLoadMoreLayout) findViewById(R.id.stock3minute_grid_refresh);
		refreshLayout.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.OnRefreshLoadMoreListener() {
			
			@Override
			public void onRefresh() {
				//下拉刷新
				loadHistory(true);
			}
			
			@Override
			public void onLoadMore() {
				//上拉加载更多
				loadHistory(false);
			}
			
		}));
		
		gridView = (GridView) findViewById(R.id.stock3minute_history_grid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//这里播放视频
				if(YMUser.instance.isLoginByPhone()) {
					// Skips a position that is no longer in records, for example after a refresh
					// has cleared the list.
					if(ListUtils.isValidIndex(records, position)) {
						final Stock3MinuteData flag = records.get(position);
						
						//记录用户播放的股票
						RequestParams rp = YMPackage.createHeader(YMUser.instance);
						rp.put("stockCode", flag.stockCode);
						rp.put("pid",""+YMProduct.PRODUCT_ID);
						// Reports the played stock. The callback ignores the reply, and playback
						// below starts without waiting for it.
						HttpClient2.instance.request("https://mt.app.example/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock", rp, new ResponseCallback<Object>(Stock3MinuteHistoryRecordAty.this) {

							@Override
							public void onResult(Bundle code, Object value, boolean isCache) {
								
							}
						});
						
						VideoLauncher.play(Stock3MinuteHistoryRecordAty.this,  flag.videoIdentity, "1");
					}
				} else {
					final YMAlertDialog dialog = new YMAlertDialog(Stock3MinuteHistoryRecordAty.this);
					dialog.setContentString("此功能手机号登录用户使用");
					dialog.addPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
							Intent toLogin = new Intent(Stock3MinuteHistoryRecordAty.this, LoginAty.class);
							Stock3MinuteHistoryRecordAty.this.startActivityForResult(toLogin, 404);
						}
					});
					dialog.addNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		
		adapter = new RecordAdapter(this, records);
		gridView.setAdapter(adapter);
		
		emptyView = (YMRootEmptyView) findViewById(R.id.stock3minute_emptyview);
		
		// The first load runs last, after the adapter and empty view exist, since the callback
		// uses both.
		loadHistory(true);
	}
	
	@Override
	protected void applyTheme() {
		// Runs the base theming first, then colors the root and grid backgrounds from the current
		// theme.
		super.applyTheme();
		findViewById(R.id.cstock_root_frame).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.Stock3MinuteAttrs.rootBackground));
		findViewById(R.id.stock3minute_grid_parent).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.Stock3MinuteAttrs.gridBackground));
	}
	
	/**
	 * Next page to request, counted from 1. It advances only when a page returns items.
	 */
	private int pageIndex = 1;
	
	/**
	 * resetPage is true for pull-to-refresh and the first load, which restart at page one;
	 * load-more keeps the current pageIndex.
	 */
	final void loadHistory(boolean resetPage) {
		RequestParams rp = YMPackage.createHeader(YMUser.instance);
		if(resetPage) {
			pageIndex = 1;
		}
		rp.put("pageIndex",""+pageIndex);
		rp.put("pid",""+YMProduct.PRODUCT_ID);
		HttpClient2.instance.request("https://mt.app.example/mobilevideo/api/Stock3Minutes/UserPlayHistoryList", rp, new ResponseCallback<Stock3MinuteResult>(Stock3MinuteHistoryRecordAty.this.getApplicationContext()) {

			@Override
			public void onResult(Bundle code, Stock3MinuteResult value, boolean isCache) {
				// pageIndex is read when the reply arrives, so a first-page reply replaces the
				// list instead of appending to it.
				if(pageIndex==1) {
					//重新加载，先清数据
					records.clear();
					adapter.notifyDataSetChanged();
				}
				if(value != null) {
					// An empty first page shows the empty view. An empty later page changes
					// nothing and leaves pageIndex where it is.
					if(ListUtils.isEmpty(value.data.list)) {
						//数据集为空
						if(pageIndex==1)
							emptyView.setVisibility(View.VISIBLE);
					} else {
						// Example: a refresh asks for page 1; if it returns items, pageIndex
						// becomes 2, so the next load-more asks for page 2 and appends its items.
						pageIndex++;
						emptyView.setVisibility(View.GONE);
						records.addAll(value.data.list);
						adapter.notifyDataSetChanged();
					}
					// hasNextPage decides whether load-more stays enabled. With a null value this
					// is left unchanged.
					refreshLayout.setCanLoadMore(value.data.hasNextPage);
				}
			}
			
			@Override
			public void onFinish(Bundle code) {
				super.onFinish(code);
				// Ends the refresh or load-more indicator in onFinish, whatever onResult received.
				refreshLayout.finishLoad();
			}
		});
	}
	
	/**
	 * Reads the activity's records list directly; getCount and getView index into it, so positions
	 * must stay within its size.
	 */
	final class RecordAdapter extends BaseAdapter {
		
		private Context context;
		private ArrayList<Stock3MinuteData> records;
		
		public RecordAdapter(Context context, ArrayList<Stock3MinuteData> records) {
			this.context = context;
			this.records = records;
		}
		
		@Override
		public int getCount() {
			return records.size();
		}
		
		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}
		
		private Stock3MinuteData getRecord(int index) {
			return records.get(index);
		}
		
		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids change whenever the list is refreshed.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A cell is inflated and themed only when no recycled view is passed in. Recycled
			// cells keep their theme colors and only get new text.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.stock3minute_search_grid_item_layout, null);
				holder.parentLayout = (LinearLayout)convertView.findViewById(R.id.stock3minute_grid_item_parent);
				holder.nameView = (TextView)convertView.findViewById(R.id.stock3minute_grid_item_stockname);
				holder.dateView = (TextView)convertView.findViewById(R.id.stock3minute_grid_item_stockdate);
				
				holder.nameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.Stock3MinuteAttrs.itemNameColor));			//名称
				holder.dateView.setTextColor(ThemeUtils.getColor(context, ThemeRes.Stock3MinuteAttrs.itemDateColor));			//日期
				holder.parentLayout.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.Stock3MinuteAttrs.itemBackground));	//背景
				
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			
			Stock3MinuteData autoData = this.getRecord(position);
			// Stock name and code are joined with no separator.
			holder.nameView.setText(autoData.stockName + autoData.stockCode);
			holder.dateView.setText(autoData.getVideoUpdateTime());
			return convertView;
		}

		/**
		 * Holds the cell's child views in its tag, so a recycled cell skips findViewById.
		 */
		final class ViewHolder {
			public LinearLayout parentLayout;
			public TextView nameView;
			public TextView dateView;
		}
	}
}
