/*
 * Shows a paged news list under a themed header that holds a market summary block and a nested
 * list of stock items. initViews builds the header and list, and wires pull-to-refresh and
 * load-more to requestData. requestData sends a "lastid" cursor when it has one. Its callback
 * rebuilds the header and replaces the list only on the first page, then appends news and, for
 * non-cached responses, stores result.more as the next cursor. lastId is the shared paging state:
 * both refresh paths null it before requesting, and load-more leaves it as is.
 */
package cn.galvizo.info.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.JPResult;
import cn.galvizo.info.pojo.New;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.level2.widget.NoScrollListView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class JPFrag extends ZXBaseFrag implements Refreshable {
	private YMRefreshListView listView;

	public JPFrag(BaseFrag frag) {
		super(frag);
	}

	public JPFrag(BaseAty aty) {
		super(aty);
	}

	@Override
	public final void initViews() {

		setContentView(R.layout.cstock_zx_common);
		listView = (YMRefreshListView) findViewById(R.id.listview);
		// 去除listview的分割线
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);
		// A cache color hint of 0 is transparent, so ListView does not paint a solid colour behind
		// rows while scrolling.
		listView.setCacheColorHint(0);
		// onResult makes this container visible whenever the news list ends up with zero items.
		emptyView = findViewById(R.id.fl_load);

		ImageView noDataView = (ImageView) findViewById(R.id.iv_no_data);
		noDataView.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noData));

		// Inflated with no parent because it is attached to the list as a header view further
		// down.
		View headView = LayoutInflater.from(getContext()).inflate(
				R.layout.cstock_zx_jie_pan_header, null);

		// These two fields are filled from the first "dapan" entry when a first-page response
		// arrives.
		titleView = (TextView) headView.findViewById(R.id.tv_dp_title);
		descView = (TextView) headView.findViewById(R.id.tv_dp_desc);

		zsView = (TextView) headView.findViewById(R.id.tv_dp_zs);
		zsChangeView = (TextView) headView.findViewById(R.id.tv_dp_zs_zd);
		zsChangePctView = (TextView) headView.findViewById(R.id.tv_dp_zs_zdf);

		titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleText));
		descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.descText));

		ydggListView=(NoScrollListView) headView.findViewById(R.id.nlv_ydgg);
		ydggListView.setDivider(ThemeUtils.getDrawable(getContext(), ThemeRes.IconAttrs.divider));
		ydggListView.setFooterDividersEnabled(false);
        
		// The nested list has no header views, so the clicked position indexes ydggAdapter.items
		// directly. The adapter is only attached after it has been created in onResult.
		ydggListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JPResult.YDGG ydgg = ydggAdapter.items.get(position);
				openPage(ydgg.url);
			}
		});
		
		// firstNews stays null until a first-page response with a non-empty dapan list arrives, so
		// taps before that do nothing. super.onClick lets the tracker record the tap under the
		// given tag.
		headView.findViewById(R.id.ll_dp).setOnClickListener(
				new ClickTracker.TrackedClickListener("JPFrag-headView_ll_dp") {
					@Override
					public void onClick(View v) {
						super.onClick(v);
						if (firstNews != null)
							openPage(firstNews.url);
					}
				});

		headView.setBackgroundColor(ThemeUtils.getColor(getContext(),
				ThemeRes.IconAttrs.headerBg));
		headView.findViewById(R.id.ll_dp).setBackgroundResource(
				ThemeUtils.getResId(ThemeRes.ColorAttrs.blockBg));
		headView.findViewById(R.id.ll_item).setBackgroundResource(
				ThemeUtils.getResId(ThemeRes.ColorAttrs.itemBg));		
				
		borderLeftView = headView.findViewById(R.id.ll_dp_border_left);
		borderLeftView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.borderLeft));

		((ImageView) headView.findViewById(R.id.iv_dp_right_top_trangle))
				.setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.cornerTriangle));

		// 0xffbcbcbc is an opaque ARGB grey, applied whatever theme is active.
		zsView.setTextColor(0xffbcbcbc);
		zsChangeView.setTextColor(0xffbcbcbc);
		zsChangePctView.setTextColor(0xffbcbcbc);

		((TextView) headView.findViewById(R.id.tv_dp_label))
				.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.labelText));

		// This local variable shadows the titleView field. It styles the header's block heading
		// (tv_item_title), not the market title that onResult updates.
		TextView titleView = (TextView) headView
				.findViewById(R.id.tv_item_title);
		titleView.setCompoundDrawablePadding(getContext().getResources()
				.getDimensionPixelSize(R.dimen.cinfo_block_gap));
		titleView
				.setCompoundDrawablesWithIntrinsicBounds(
						ThemeUtils.getDrawable(getContext(), ThemeRes.ColorAttrs.titleIcon),
						null, null, null);
		titleView.setBackgroundColor(ThemeUtils.getColor(getContext(),
				ThemeRes.ColorAttrs.blockBg));

		((ImageView) headView.findViewById(R.id.iv_shangzheng))
				.setImageResource(ThemeUtils.getResId(
						ThemeRes.ColorAttrs.indexIcon));

		headView.findViewById(R.id.v_sep).setBackgroundResource(
				ThemeUtils.getResId(ThemeRes.IconAttrs.divider));

		// The header is added before setAdapter, because older Android ListView versions only
		// accept header views before an adapter is set.
		listView.addHeaderView(headView);
		newsAdapter = new NewsAdapter();
		listView.setAdapter(newsAdapter);
		// Positions passed to this listener count the header row as position 0.
		listView.setOnItemClickListener(onItemClickListener);

		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Clearing the cursor makes requestData fetch the first page, which refreshes the
				// header and replaces the list. Load-more keeps lastId, so the next page is
				// appended.
				lastId = null;
				requestData();
			}

			@Override
			public void onLoadMore() {
				requestData();
			}

			@Override
			public void onScrolled(int scrollState) {

			}
		});

        findViewById(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBg));
		listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBg));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// newsAdapter is null until initViews has run. Rebinding redraws rows so their colours
		// reflect each item's current state.
		if (newsAdapter != null)
			newsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Replaced by a new instance each time a first-page response carries a non-empty ydgg list.
	 */
	YDGGAdapter ydggAdapter;
	/**
	 * Backs the nested stock list. items is assigned right after construction, and every getView
	 * call inflates a fresh row without reusing convertView.
	 */
	public final class YDGGAdapter extends BaseAdapter{
		List<JPResult.YDGG> items = null;

		@Override
		public int getCount() {
			// items must be assigned before the adapter is attached to a list, as onResult does.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {	
			View v = getInflater().inflate(R.layout.cstock_zx_jp_ydgg_item, null);
			TextView tv_zdf = (TextView) v.findViewById(R.id.tv_item_zdf);
			TextView tv_desc = (TextView) v.findViewById(R.id.tv_item_desc);
			TextView tv_time = (TextView) v.findViewById(R.id.tv_item_time);
			TextView tv_name = (TextView) v.findViewById(R.id.tv_good_name);
			
			tv_zdf.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.changeText));
			tv_desc.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.ydggDescText));
			tv_time.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.timeText));
			tv_name.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleText));
			
			// "-" stays as the change value unless a Goods entry with the same code supplies one.
			tv_zdf.setText("-");
			JPResult.YDGG ydgg = (JPResult.YDGG) getItem(position);		
			if (goods != null) {
				for (Goods g : goods) {
					if (g.get(Goods.ID.CODE) == ydgg.stockcode) {
						NewsUtils.setGoodsValue(tv_zdf, g, Goods.ID.ZDF, false);
					}
				}
			}
			tv_desc.setText(ydgg.title);
			// Each item must carry a non-null date.
			tv_time.setText(NewsUtils.formatTime(ydgg.date.getTime()));
			tv_name.setText(ydgg.stockname);
			
			return v;
		}
	}

	public void requestData() {
		RequestParams params = new RequestParams();
		// With no cursor, the request asks for the first page.
		if (!TextUtils.isEmpty(lastId))
			params.addParam("lastid", lastId);
		RequestCallback requestCallback = new RequestCallback(getContext()) {

			@Override
			public final void onResult(Object res, boolean fromCache) {
				if (res != null) {
					JPResult result = (JPResult) res;
					// Header content and the stock list are only rebuilt for the first page; later
					// pages leave them untouched.
					if (TextUtils.isEmpty(lastId)) {
						if (result.dapan!=null && result.dapan.size()>0) {
							firstNews = result.dapan.get(0);
							titleView.setText(firstNews.title);
							descView.setText(firstNews.summary);
						}
						
						if (!ListUtils.isEmpty(result.ydgg)) {
							ydggAdapter = new YDGGAdapter();
							ydggAdapter.items = result.ydgg;
							ydggListView.setAdapter(ydggAdapter);
							
							List<Integer> codes = new ArrayList<Integer>();
							for(JPResult.YDGG ydgg:result.ydgg){
								codes.add(ydgg.stockcode);
							}
							codes.add(1);
						}
					}
					
					// On the first page, accumulated news is dropped. Only the first three new
					// items get their summary shown, and this is marked before they are appended.
					if (TextUtils.isEmpty(lastId)) {
						newsAdapter.items.clear();
						if (result.news != null)
							markSummaryShown(result.news);
					}
					if (result.news != null)
						newsAdapter.items.addAll(result.news);

					emptyView
							.setVisibility(newsAdapter.items.size() == 0 ? View.VISIBLE
									: View.GONE);
					newsAdapter.notifyDataSetChanged();

					// Cached results leave the cursor unchanged. If a cached first page is
					// delivered first, lastId stays empty, so a later network result again takes
					// the first-page branch and replaces the cached rows. A network result stores
					// result.more as the next cursor, for example "500" makes the next load-more
					// send lastid=500.
					if (!fromCache) {
						if (result.more != null && result.more.equals("-1")) {
							// 已经是最后一页
							listView.setLoading(false);
						} else {
							listView.setLoading(true);
						}
						lastId = result.more;
					}
				}
			}

			@Override
			public void onError(Bundle ext) {
				super.onError(ext);
			}

			@Override
			public void onFinish(Bundle ext) {
				super.onFinish(ext);
				// Runs after both success and error, so the refresh header is always reset.
				listView.resetRefresh();
			}
		};
		// Caching is enabled only for the first page. The cache key is suffixed with the module
		// name, so each module keeps its own cached copy.
		requestCallback.setResultType(JPResult.class);
		requestCallback.setCache(TextUtils.isEmpty(lastId), "FragJPRequestInfo"
				+ getModuleName());
		HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl), params,
				requestCallback);
	}

	@Override
	public final void refreshData() {
		// Only acts when the list reports state 3; otherwise the call is ignored.
		if (listView != null && listView.getState() == 3) {
			// The list scrolls to the top first so the refresh header is in view when the refresh
			// starts.
			listView.setSelection(0);
			listView.beginRefresh();
			lastId = null;
			requestData();
		}
	}

	/**
	 * Sets the summary flag on the first min(3, size) items. For example, 2 items flags both, and
	 * 10 items flags indices 0 to 2. It mutates the passed objects in place.
	 */
	private static void markSummaryShown(List<New> news) {
		for (int i = 0; i < Math.min(3, news.size()); i++) {
			news.get(i).isSummaryShow = true;
		}
	}

	/**
	 * Holds the accumulated news rows. onResult mutates items directly and then calls
	 * notifyDataSetChanged. Rows are recycled through the convertView and its NewsViewHolder tag.
	 */
	final class NewsAdapter extends BaseAdapter {

		List<New> items;

		NewsAdapter() {
			items = new ArrayList<New>();
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View cvt, ViewGroup parent) {
			NewsViewHolder holder;
			if (cvt == null) {
				holder = new NewsViewHolder();

				cvt = getInflater().inflate(R.layout.cinfo_list_today_item, null);

				holder.titleView = (TextView) cvt.findViewById(R.id.info_title);
				holder.descView = (TextView) cvt.findViewById(R.id.info_desc);
				holder.timeView = (TextView) cvt.findViewById(R.id.info_time);
				holder.importantFlagView = cvt
						.findViewById(R.id.info_important_flag);
				holder.iconView = (ImageView) cvt.findViewById(R.id.iv_jian);

                // The divider background is set once, when the row is created; recycled rows keep
                // it.
                cvt.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.divider));
				cvt.setTag(holder);
			} else {
				holder = (NewsViewHolder) cvt.getTag();
			}
			// Every field is rebound on each call because a recycled row still shows the previous
			// item's text, colours and visibility.
			New item = (New) getItem(position);
			holder.titleView.setText(item.title);
			holder.timeView.setText(NewsUtils.formatTime(item.date.getTime()));
			holder.descView.setText(item.summary);
			holder.descView.setVisibility(item.isSummaryShow ? View.VISIBLE : View.GONE);
			holder.importantFlagView.setVisibility(item.isImportantNews ? View.VISIBLE
					: View.GONE);

			// visited works as a tri-state cache: 0 means not yet checked. The first bind stores 1
			// or -1 from isUrlValid, so later binds skip the check. Rows with 1 use
			// visitedTitleText for the title, and all others use titleText.
			if (item.visited == 0)
				item.visited = isUrlValid(item.url) ? 1 : -1;
			if (item.visited == 1) {

				holder.titleView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.visitedTitleText));
				holder.timeView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.subText));
				holder.descView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.subText));

				cvt.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.itemBg));
			} else {
				holder.titleView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.titleText));
				holder.timeView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.subText));
				holder.descView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.subText));

				cvt.setBackgroundColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.itemBg));
			}

			// INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not
			// an item has a tp value.
			if (!TextUtils.isEmpty(item.tp)) {
				holder.iconView.setImageResource(R.drawable.ic_zx_yi);
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.iconView.setVisibility(View.INVISIBLE);
			}

			return cvt;
		}

	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			listView.getHeaderViewsCount();
		}
	};

	/**
	 * Caches the row's child views in the row tag, so recycled rows skip findViewById lookups.
	 */
	private static final class NewsViewHolder {
		TextView titleView;
		TextView descView;
		TextView timeView;
		View importantFlagView;
		ImageView iconView;
	}

	/**
	 * A null or empty value means the next request is for the first page; otherwise it holds the
	 * server's result.more cursor.
	 */
	private String lastId;

	private TextView titleView, descView;
	private View emptyView, borderLeftView;
	private TextView zsView, zsChangeView, zsChangePctView;

	private New firstNews;
	private NewsAdapter newsAdapter;
	private NoScrollListView ydggListView;
	private Goods[] goods = null;
}
