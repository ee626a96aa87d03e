/*
 * Shows a news list: a header presents one featured picture entry, and a pull-to-refresh list
 * below shows the rest. loadData requests a DJResult from requestUrl. A refresh asks for items
 * newer than the first shown id (topid) and puts them at the front; load-more asks for items after
 * the last shown id (lastid) and adds them at the end. The callback carries state between requests
 * in refreshing, moreKey and refreshToken. Titles whose url passes isUrlValid use the visited
 * colour, and onResume recolours them.
 */
package cn.galvizo.info.frags;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.DJResult;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 独家
 */
public class DuJiaFrag extends ZXBaseFrag implements Refreshable {

	/**
	 * Holds a row's views, stored with setTag, so recycled rows skip the lookups and theme
	 * colours.
	 */
	final class ViewHolder {
		TextView descView;
		TextView timeView;
		TextView titleView;
		TextView tagView;
	}

	/**
	 * Its items list is shared with loadData and the item click listener. Item ids are simply
	 * positions.
	 */
	final class NewsListAdapter extends BaseAdapter {

		List<DJResult.DJNew> items;

		NewsListAdapter() {
			items = new ArrayList<DJResult.DJNew>();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View resView = convertView;
			// Inflating and theming happen only for new rows. Recycled rows reuse the holder.
			if (resView == null) {
				holder = new ViewHolder();
				resView = LayoutInflater.from(getContext()).inflate(
						R.layout.cstock_dujia_adapter_item, null);

				holder.descView = (TextView) resView.findViewById(R.id.tv_desc);
				holder.timeView = (TextView) resView.findViewById(R.id.tv_time);
				holder.titleView = (TextView) resView
						.findViewById(R.id.tv_title);
				holder.tagView = (TextView) resView
						.findViewById(R.id.tv_bankua);

				holder.descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.descTextColor));
				holder.timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.timeTextColor));
				holder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleTextColor));
				holder.tagView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.tagTextColor));
				holder.tagView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.tagBackground));

				resView.findViewById(R.id.v_sep).setBackgroundResource(
						ThemeUtils.getResId(ThemeRes.IconAttrs.separatorBackground));
				resView.setTag(holder);
			} else {
				holder = (ViewHolder) resView.getTag();
			}
			DJResult.DJNew item = (DJResult.DJNew) getItem(pos);
			holder.titleView.setText(item.title);
			holder.descView.setText(item.subtitle);
			if (!TextUtils.isEmpty(item.tag)) {
				holder.tagView.setText(item.tag);
				holder.tagView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE instead of GONE keeps the tag's space, so rows line up whether or not
				// they have a tag.
				holder.tagView.setVisibility(View.INVISIBLE);
			}
			holder.timeView.setText(NewsUtils.formatTime(item.date.getTime()));
			// visited is worked out again on every bind, so re-binding after onResume picks up
			// URLs opened in between.
			item.visited = isUrlValid(item.url) ? 1 : -1;
			if (item.visited == 1) {
				holder.titleView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.visitedTitleTextColor));
			} else {
				holder.titleView.setTextColor(ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.titleTextColor));
			}

			return resView;
		}

	}

	private YMRefreshListView listView;
	private NewsListAdapter adapter;

	private View loadingLayout;

	private ImageView coverImage;
	private TextView descView;
	private TextView timeView;
	private TextView titleView;
	private TextView tagView;

	/**
	 * The last "more" value from the server. While it is empty, a successful response also fills
	 * the header.
	 */
	private String moreKey;
	/**
	 * Top responses always overwrite it. Load-more responses set it only while it is empty.
	 */
	private String refreshToken;
	/**
	 * Set after a cached response, so the next successful response clears the list before adding
	 * its items.
	 */
	private boolean refreshing;

	/**
	 * The entry shown in the header. It stays null until a response brings imgnews, and until then
	 * header clicks do nothing.
	 */
	DJResult.DJNew currentNew;

	public DuJiaFrag(BaseAty frag) {
		super(frag);
	}

	public DuJiaFrag(BaseFrag frag) {
		super(frag);
	}

	@Override
	public void initBlock() {
		setContentLayout(R.layout.cstock_zx_common);

		listView = (YMRefreshListView) findViewById(R.id.listview);

		// No dividers, a transparent cache colour hint and, below, a transparent selector leave
		// row drawing to the row layout and its own separator.
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);

		listView.setCacheColorHint(0);

		loadingLayout = findViewById(R.id.fl_load);

		ImageView iv = (ImageView) findViewById(R.id.iv_no_data);
		iv.setImageResource(ThemeUtils
				.getResId(ThemeRes.DimenRes.noDataImage));

		View headView = LayoutInflater.from(getContext()).inflate(
				R.layout.cstock_zx_dujia_header, null);

		descView = (TextView) headView.findViewById(R.id.tv_desc);
		timeView = (TextView) headView.findViewById(R.id.tv_time);
		titleView = (TextView) headView.findViewById(R.id.tv_title);
		tagView = (TextView) headView.findViewById(R.id.tv_bankua);

		descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.descTextColor));
		timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.timeTextColor));
		titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleTextColor));
		tagView.setTextColor(ThemeUtils.getColor(getContext(),
				ThemeRes.ColorAttrs.tagTextColor));
		tagView.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.ColorAttrs.tagBackground));

		headView.findViewById(R.id.v_sep).setBackgroundResource(
				ThemeUtils.getResId(ThemeRes.IconAttrs.separatorBackground));

		headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentNew == null) {
					return;
				}
				openPage(currentNew.url);
				Analytics.onEvent("zx_open_detail_pic_" + getModuleName(),
						currentNew.id);
			}
		});

		coverImage = (ImageView) headView.findViewById(R.id.iv);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headView);

		adapter = new NewsListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(pageItemClickListener);
		listView.setSelector(new ColorDrawable(0));
		// Neither refresh nor load-more passes the cache flag; only refresh() can.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(true, false);
			}

			@Override
			public void onLoadMore() {
				loadData(false, false);
			}

			@Override
			public void onScrolled(int position) {
			}
		});

		findViewById(R.id.fl_load).setBackgroundColor(
				ThemeUtils.getColor(getContext(),
						ThemeRes.ColorAttrs.pageBackground));
		listView.setRefreshHeadTheme(ThemeUtils.getColor(
				getContext(), ThemeRes.ColorAttrs.pageBackground));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Re-binding the rows recomputes their visited colour. The header is not an adapter
			// row, so its title is recoloured below.
			adapter.notifyDataSetChanged();
		}

		if (titleView != null && currentNew != null) {
			if (isUrlValid(currentNew.url)) {
				titleView.setTextColor(ThemeUtils
						.getColor(getContext(),
								ThemeRes.ColorAttrs.visitedTitleTextColor));
			} else {
				titleView.setTextColor(ThemeUtils
						.getColor(getContext(),
								ThemeRes.ColorAttrs.titleTextColor));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadData(final boolean top, final boolean cache) {
		final RequestParams params = new RequestParams();
		// Example: with shown ids [a, b, c], a top load sends topid=a and a more load sends
		// lastid=c. With an empty list, neither parameter is sent.
		if (top) {
			String id = null;
			if (!ListUtils.isEmpty(adapter.items)) {
				id = adapter.items.get(0).id;
			}
			if (!TextUtils.isEmpty(id)) {
				params.addParam("topid", id);
			}
		} else {
			String id = null;
			if (!ListUtils.isEmpty(adapter.items)) {
				id = adapter.items.get(adapter.items.size() - 1).id;
			}
			if (!TextUtils.isEmpty(id)) {
				params.addParam("lastid", id);
			}
		}
		final RequestCallback callback = new RequestCallback(getContext()) {

			@Override
			public void onSuccess(Object data, boolean cached) {
				if (data != null) {
					DJResult result = (DJResult) data;

					if (refreshing) {
						adapter.items.clear();
						refreshing = false;
					}

					// The header is filled only while moreKey is empty. Once a response stores a
					// non-empty moreKey, later responses leave the header alone.
					if (moreKey == null || TextUtils.isEmpty(moreKey)) {
						if (!ListUtils.isEmpty(result.imgnews)) {
							currentNew = result.imgnews.get(0);
							descView.setText(currentNew.subtitle);
							timeView.setText(NewsUtils
									.formatTime(currentNew.date.getTime()));
							titleView.setText(currentNew.title);
							if (!TextUtils.isEmpty(currentNew.tag)) {
								tagView.setText(currentNew.tag);
							} else {
								tagView.setVisibility(View.INVISIBLE);
							}

							// A full http or https name is loaded as is. Any other name is
							// appended to a fixed image base path.
							if (currentNew.imgname.startsWith("http://")
									|| currentNew.imgname.startsWith("https://")) {
								ImageLoader.loadImage(coverImage, currentNew.imgname);
							} else {
								ImageLoader.loadImage(
										coverImage,
										"http://static.newsapp.example/www/imgnews/"
												+ currentNew.imgname);
							}

							if (isUrlValid(currentNew.url)) {
								titleView.setTextColor(ThemeUtils.getColor(getContext(),
										ThemeRes.ColorAttrs.visitedTitleTextColor));
							} else {
								titleView.setTextColor(ThemeUtils.getColor(getContext(),
										ThemeRes.ColorAttrs.titleTextColor));
							}
						}
					}

					// New items from a top load go in front of the current ones, keeping their own
					// order. A load-more adds them at the end.
					if (top) {
						adapter.items.addAll(0, result.news);
					} else {
						adapter.items.addAll(result.news);
					}

					// fl_load, which holds the no-data image, is shown only while the list is
					// empty.
					loadingLayout
							.setVisibility(adapter.items.size() == 0 ? View.VISIBLE
									: View.GONE);
					adapter.notifyDataSetChanged();

					if (!cached) {
						// Only a network load-more answer with more "-1" calls setLoading(false).
						// Any other answer, and every top answer, calls setLoading(true).
						if (result.more != null && result.more.equals("-1")
								&& !top) {
							listView.setLoading(false);
						} else {
							listView.setLoading(true);
						}

						moreKey = result.more;
					} else {
						refreshing = true;
					}

					if (top) {
						refreshToken = result.refresh;
					} else {
						if (TextUtils.isEmpty(refreshToken)) {
							refreshToken = result.refresh;
						}
					}

					// For a network response, moreKey was already overwritten above. This block
					// matters for cached responses: a cached top answer sets moreKey only if it is
					// empty, and a cached load-more answer always sets it.
					if (top) {
						if (TextUtils.isEmpty(moreKey)) {
							moreKey = result.more;
						}
					} else {
						moreKey = result.more;
					}
				}
			}

			@Override
			public void onError(Bundle bundle) {
				super.onError(bundle);
				// Clearing refreshing means a later success appends instead of replacing the list.
				refreshing = false;
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// Stops the list's refresh indicator when the request ends.
				listView.resetRefresh();
			}
		};

		callback.setResultClass(DJResult.class);
		// The cache key includes the module name, so each module gets its own entry; for example,
		// module X uses "FragDJRequestInfoX".
		callback.setCache(cache, "FragDJRequestInfo" + getModuleName());

		HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl),
				params, callback);
	}

	AdapterView.OnItemClickListener pageItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			// pos counts the header rows, so they are subtracted. With one header, tapping pos 1
			// opens items[0]. The header has its own click listener.
			int trualPos = pos - listView.getHeaderViewsCount();
			DJResult.DJNew item = adapter.items.get(trualPos);
			openPage(item.url);

			Analytics.onEvent("zx_open_detail_" + getModuleName(), item.id);
		}
	};

	@Override
	public void refresh() {
		// Runs only when the list reports state 3; otherwise the call does nothing. It scrolls to
		// the top, starts the indicator and loads newer items, and passes cache=true only while
		// the list is still empty.
		if (listView != null && listView.getState() == 3) {
			listView.setSelection(0);
			listView.beginRefresh();
			loadData(true, adapter.items.size() == 0);
		}
	}
}
