/*
 * Shows a stock-choice screen: a list whose header holds a scaled title image, four history bar
 * columns, a link area and a grid of followed stocks, with news rows below. initBlock inflates and
 * wires the views; initData and pull-to-refresh both call loadData. loadData fetches one JSON
 * payload and, when its status is 0, refills newsList, stockList, xgslUrl and the bar columns,
 * then notifies the views. applyTheme colours the header views and dereferences fields that
 * initBlock assigns, so it needs initBlock to have run first. NewsAdapter reads the shared
 * newsList on every call.
 */
package cn.galvizo.choose.aty;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.StockInfo;
import cn.galvizo.data.json.ChooseNewsEntity;
import cn.galvizo.data.json.YGJJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.StockGridView;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;

public class ChooseYGJAty extends BaseAty
{
	private NewsAdapter			adapter;
	private YMRefreshListView	refreshListView;
	private View				loadingView;
	private CTitleBar			titleBar;
	private View				headerView;
	/**
	 * Cleared and refilled in place by each successful load; the adapter reads this same list for
	 * its row count and items.
	 */
	private ArrayList<ChooseNewsEntity>	newsList;
	private View xgslAreaView;
	private StockGridView stockGridView;
	private TextView noStockTipView;
	
	/**
	 * Indices from grid clicks look up entries here, so it must match what was last handed to the
	 * grid with setData.
	 */
	ArrayList<StockInfo> stockList;
	
	/**
	 * Null until a successful load stores the link; taps on the area before then are ignored.
	 */
	String xgslUrl;
	
	/**
	 * Each id is one bar column in the header, filled from the history entry at the same index.
	 */
	private final int[] columnarLineIds = new int[]{
		R.id.columnarLine1,
		R.id.columnarLine2,
		R.id.columnarLine3,
		R.id.columnarLine4
	};
	/**
	 * Divider views whose two edges are coloured in applyTheme.
	 */
	private final int[] dividerMarginIds = new int[]{
		R.id.dividerMargin1,
		R.id.dividerMargin2,
		R.id.dividerMargin3,
	};
	

	@Override
	public void initBlock()
	{
		setContentView(R.layout.activity_choose_you_gu_ji);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		//点击返回按钮
		titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
		titleBar.setOnClickListener(new cn.galvizo.widget.CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(final int arg0)
			{
				// Only button index 0, the back icon set above, is handled; other indices do
				// nothing.
				if (arg0 == 0)
				{
					// 返回
					finish();
				}
			}
		});
		loadingView = findViewById(R.id.loading);
		// Stays visible until a response with status 0 hides it, so a failed first load leaves it
		// showing.
		loadingView.setVisibility(View.VISIBLE);

		newsList = new ArrayList<ChooseNewsEntity>();
		refreshListView = (YMRefreshListView) findViewById(R.id.listView);
		// Only onRefresh does work; there is no paging, so load-more has nothing to fetch.
		refreshListView.setRefreshListener(new YMRefreshListView.OnRefreshListener()
		{

			@Override
			public void onScrolled(final int arg0)
			{

			}

			@Override
			public void onRefresh()
			{
				loadData();
			}

			@Override
			public void onLoadMore()
			{

			}
		});
		
		//初始化数据列表的列表头部
		headerView = getLayoutInflater().inflate(R.layout.choose_ygj_list_header, null);
		refreshListView.addHeaderView(headerView);
		
		//动态调整标题图片的尺寸
		ImageView ygjTitleImg = (ImageView)headerView.findViewById(R.id.img_ygj);
		Drawable d = getResources().getDrawable(R.drawable.ic_stock_choose_ygj_title_txt);
		int defaultWidth = d.getIntrinsicWidth();
		int defaultHeight = d.getIntrinsicHeight();
		LinearLayout.LayoutParams ygjTitleImgLayoutParams = (LinearLayout.LayoutParams) ygjTitleImg.getLayoutParams();
		// The image takes 762/960 of the screen width and keeps its intrinsic aspect ratio. For a
		// 1080 px screen: 1080*762/960 = 857 px wide; a 400x50 drawable then gets 50*857/400 = 107
		// px high. Multiplying before dividing keeps integer precision.
		ygjTitleImgLayoutParams.width = DeviceUtil.getInstance().getScreenWidth() * 762 / 960;
		ygjTitleImgLayoutParams.height =  defaultHeight * ygjTitleImgLayoutParams.width/defaultWidth;
		// Same 960-unit scale: 64*1080/960 = 72 px on a 1080 px screen.
		ygjTitleImgLayoutParams.leftMargin = 64 * DeviceUtil.getInstance().getScreenWidth()/960;
		ygjTitleImg.setLayoutParams(ygjTitleImgLayoutParams);
		
		xgslAreaView = headerView.findViewById(R.id.xgslArea);
		xgslAreaView.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseYGJAty-xuanGuSiLu"}){
			@Override
			public void onClick(View v)
			{
				super.onClick(v);
				// The tracking call above still runs even when there is no link to open.
				if(TextUtils.isEmpty(xgslUrl)) return;
				Bundle bundle = new Bundle();
				bundle.putString("key_url", xgslUrl);
				bundle.putString("key_title", "选股思路");
				startWebPage(bundle);
			}
		});
		
		stockList = new ArrayList<StockInfo>();
		stockGridView = (StockGridView) headerView.findViewById(R.id.stockList);
		stockGridView.setOnItemClickListener(new StockGridView.OnItemClickListener(){
			// Reused across clicks and cleared each time, so it always holds exactly one code.
			private ArrayList<Integer> secuCodes = new ArrayList<Integer>();
			@Override
			public void onItemClick(int index)
			{
				Analytics.trackEvent("YGJ_guanzhugu","");
				StockInfo stockInfo = stockList.get(index);
				secuCodes.clear();
				// secuCode is parsed as a decimal integer; a non-numeric code throws
				// NumberFormatException.
				int secucode = Integer.valueOf(stockInfo.secuCode);
				secuCodes.add(Integer.valueOf(secucode));
				startQuote(null, secuCodes, 0);
			}
		});
		noStockTipView = (TextView) headerView.findViewById(R.id.noGuanZhuGu);
		
		adapter = new NewsAdapter();
		refreshListView.setAdapter(adapter);
		refreshListView.setDefaultPageSize(Integer.MAX_VALUE);
		refreshListView.setLoading(false);
		
	}

	@Override
	public void initData()
	{
		super.initData();
		loadData();
	}
	
	@Override
	protected void applyTheme()
	{
		//应用主题到UI元素上
		View rootView = findViewById(R.id.rootView);
		rootView.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_content_bg"));
		refreshListView.setSelector(ThemeUtils.getDrawable(this, "color.stock_chooser_ygj_content_bg"));
		
		// Resets every column's colours and clears the bar's own text, so only its height and
		// background show.
		for (int i = 0; i < columnarLineIds.length; i++)
		{
			View langYaJinLine = headerView.findViewById(columnarLineIds[i]);
			TextView columnarBottomTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_bottom_text);
			columnarBottomTextView.setTextColor(getResources().getColor(R.color.stock_chooser_big_news_expired_columnar_bottom_text_clr));
			TextView columnarTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_text);
			columnarTextView.setTextColor(getResources().getColor(R.color.stock_chooser_big_news_expired_columnar_bottom_text_clr));
			columnarTextView.setBackgroundColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.ColorKeys.columnarBg)));
			columnarTextView.setText("");
			TextView columnarTopTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_top_text);
			columnarTopTextView.setTextColor(getResources().getColor(R.color.stock_chooser_big_news_expired_columnar_bottom_text_clr));
			
			
		}
		
		xgslAreaView.setBackgroundColor(ThemeUtils.getColor(this,"color.stock_chooser_ygj_block_bg")); 
		headerView.findViewById(R.id.jrgzgArea).setBackgroundColor(ThemeUtils.getColor(this,"color.stock_chooser_ygj_block_bg")); 
		headerView.findViewById(R.id.hangYeYanJiu).setBackgroundColor(ThemeUtils.getColor(this,"color.stock_chooser_ygj_block_bg")); 
		
		//设置分割线的颜色
		for (int j = 0; j < dividerMarginIds.length; j++)
		{
			View dividerMargin = headerView.findViewById(dividerMarginIds[j]);
			View upEdge = dividerMargin.findViewById(R.id.stock_chooser_yicai_frm_divider_up_edge);
			upEdge.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_up_edge"));
			View downEdge = dividerMargin.findViewById(R.id.stock_chooser_yicai_frm_divider_down_edge);
			downEdge.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_down_edge"));
		}
		
		noStockTipView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.textColor));
	}

	/**
	 * Requests the same fixed URL each time. onStart shows the title-bar progress indicator and
	 * onFinish hides it and ends the pull-to-refresh state; errors change nothing else.
	 */
	final void loadData()
	{
		HttpClient2.INSTANCE.request("http://mt.stockapp.example/platform/stockchoice/ygj", new RequestCallback2()
		{
			@Override
			public void onStart(Bundle s)
			{
				super.onStart(s);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccessExt(Bundle status, String response)
			{
				YGJJsonData ygjJsonData = new YGJJsonData(response);
				// A non-zero status keeps the previous data, columns and loading view untouched.
				if(ygjJsonData.getStatus()==0)
				{
					xgslUrl = ygjJsonData.getXgslUrl();
					newsList.clear();
					ArrayList<ChooseNewsEntity> chooseNewsList = ygjJsonData.getChooseNewsList();
					if(!ListUtils.isEmpty(chooseNewsList))
					{
						newsList.addAll(chooseNewsList);
					}
					
					// 更新顶部的四条历史柱状
					ArrayList<Pair<String, String>> langYangJinHistoryList = ygjJsonData.getSycglHistory();
					// Stops at the first missing entry, so with only two history items columns 3
					// and 4 keep their earlier text and height.
					for (int i = 0; i < columnarLineIds.length; i++)
					{
						View langYaJinLine = headerView.findViewById(columnarLineIds[i]);
						TextView columnarTopTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_top_text);
						TextView columnarTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_text);
						TextView columnarBottomTextView = (TextView)langYaJinLine.findViewById(R.id.bignews_expired_columnar_bottom_text);
						if(!ListUtils.isValidIndex(langYangJinHistoryList,i)) break;
						Pair<String, String> period = langYangJinHistoryList.get(i);
						String updown = period.second;
						columnarTopTextView.setText(updown);
						// 更新时间
						String date = period.first;
						columnarBottomTextView.setText(date);
						// 更新柱状长度
						double value;
						try
						{
							// "+3.5%" becomes 3.5; anything that fails to parse gives 0 and a flat
							// bar.
							value = Double.valueOf(updown.replace("%", ""));
						}
						catch (Exception e)
						{
							value = 0;
						}
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) columnarTextView.getLayoutParams();
						// 计算柱状长度
						lp.height = (int) (Math.abs(value) * getResources().getDisplayMetrics().density + 0.5);

						columnarTextView.setLayoutParams(lp);
					}
					
					stockList.clear();
					ArrayList<StockInfo> temStockList = ygjJsonData.getJrgzStockList();
					// On an empty list the grid is hidden but keeps its old data, while stockList
					// is already empty.
					if(ListUtils.isEmpty(temStockList))
					{
						noStockTipView.setVisibility(View.VISIBLE);
						stockGridView.setVisibility(View.GONE);
					}
					else
					{
						// The grid gets the shared stockList itself, which click handling indexes
						// into.
						stockList.addAll(temStockList);
						
						stockGridView.setData(stockList);
						stockGridView.notifyDataSetChanged();
						
						noStockTipView.setVisibility(View.GONE);//不是空的，那就隐藏掉提示信息
						stockGridView.setVisibility(View.VISIBLE);
					}
					
					// Called only after newsList has been refilled, so the adapter's count matches
					// its items.
					adapter.notifyDataSetChanged();
					loadingView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorExt(Bundle s)
			{

			}

			@Override
			public void onFinish(Bundle s)
			{
				super.onFinish(s);
				// Runs after both success and error callbacks, clearing the pull-to-refresh state
				// either way.
				refreshListView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

		});
	}
	
	/**
	 * Builds one row per newsList entry, reading the outer list directly on every call.
	 */
	final class NewsAdapter extends BaseAdapter
	{
		final class ViewHolder
		{
			View rootView;
			TextView titleView;
			View dividerView;
			TextView dateView;

			public ViewHolder(View convertView)
			{
				rootView = convertView.findViewById(R.id.rootView);
				titleView = (TextView) convertView.findViewById(R.id.title);
				dateView = (TextView) convertView.findViewById(R.id.date);
				dividerView = convertView.findViewById(R.id.divider);
			}
		}

		@Override
		public int getCount()
		{
			return newsList.size();
		}

		@Override
		public Object getItem(final int position)
		{
			return newsList.get(position);
		}

		@Override
		public long getItemId(final int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent)
		{
			ViewHolder holder;
			View view = convertView;
			// Theme colours are set only when a row is inflated; recycled rows keep the colours
			// they got then.
			if (view == null)
			{
				view = getLayoutInflater().inflate(R.layout.choose_zyzh_list_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);

				holder.rootView.setBackgroundColor(ThemeUtils.getColor(ChooseYGJAty.this, "color.stock_chooser_ygj_block_bg"));
				holder.titleView.setTextColor(ThemeUtils.getColor(ChooseYGJAty.this, "color.stock_chooser_ygj_hangye_list_item_title_clr"));
				holder.dividerView.setBackgroundColor(ThemeUtils.getColor(ChooseYGJAty.this, "color.stock_chooser_ygj_hangye_list_item_line_clr"));				
			}
			else {
				holder = (ViewHolder) view.getTag();
			}
			final ChooseNewsEntity item = (ChooseNewsEntity) getItem(position);
			holder.titleView.setText(item.getTitle());
			holder.dateView.setText(item.getDate());
			
			// A fresh listener on each bind captures this position's item, so a recycled row opens
			// its current URL; unlike the link area, no title is passed.
			holder.rootView.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseYGJAty-hyyj_list_item"}){
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					Bundle bundle = new Bundle();
					bundle.putString("key_url", item.getUrl());
					startWebPage(bundle);
				}
			});
			
			return view;
		}
		
	}
	
}
