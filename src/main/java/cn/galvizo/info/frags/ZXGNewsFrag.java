/*
 * Shows news for the user's watch-list stocks in a pull-to-refresh list that pages with a cursor
 * returned by the server. initBlock builds the views and the adapter and wires refresh and
 * load-more to loadNews. loadNews joins the watch-list codes into one comma string and posts it
 * with the current cursor to requestUrl. On success it either replaces the items (empty cursor) or
 * appends them, then stores the new cursor. lastId is the shared state: clearing it before
 * loadNews means a full reload, and keeping it means the next page.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.ZXGNewsJsonData;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.ZXGItem;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * 自选股新闻 frag
 * 
 */
public class ZXGNewsFrag extends ZXBaseFrag implements Refreshable {

	/**
	 * Overlay holding the progress bar and the no-data text; it is visible only while the list has
	 * nothing to show.
	 */
	private View loadContainer;
	private View progressView;
	private TextView noDataText;
	private YMRefreshListView listView;

	private NewsAdapter adapter;
	/**
	 * Paging cursor; an empty value makes the next response replace the list and keeps the lastid
	 * parameter out of the request.
	 */
	String lastId = "";
	private String stockCodes = "";
	/**
	 * Taken from the shared memory singleton when the fragment is built; loadNews reads its zxgAry
	 * at every load.
	 */
	protected UserOptionalStockInfo optionalStockInfo;

	public ZXGNewsFrag(BaseAty aty) {
		super(aty);
		optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
	}

	public ZXGNewsFrag(BaseFrag baseFrag) {
		super(baseFrag);
		optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
	}

	@Override
	public final void initBlock() {
		setLayout(R.layout.zxg_news_frag);

		loadContainer = findView(R.id.fl_load);
		noDataText = (TextView) findView(R.id.tv_no_data);
		progressView = findView(R.id.pb);
		((ImageView) findView(R.id.iv_no_data)).setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));

		listView = (YMRefreshListView) findView(R.id.zxg_news_list);
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		adapter = new NewsAdapter(getActivityContext());
		listView.setAdapter(adapter);
		// onRefresh clears the cursor so the response replaces the list; onLoadMore keeps it so
		// the response is appended.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 重置lastId
				lastId = "";
				loadNews();
			}

			@Override
			public void onLoadMore() {
				loadNews();
			}

			@Override
			public void onScrolled(int scrollY) {

			}
		});

		findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
		listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
	}

	final void loadNews() {
		RequestParams params = new RequestParams();

		ArrayList<Integer> zxgAry = optionalStockInfo.zxgAry;
		int size = zxgAry.size();
		StringBuffer sb = new StringBuffer();

		// Example: zxgAry [101, 202, 303] gives "101,202,303". An empty watch list gives "", which
		// is still sent as secuCodes.
		for (int i = 0; i < size; i++) {
			sb.append(zxgAry.get(i));
			if (i < size - 1) {
				sb.append(",");
			}
		}
		stockCodes = sb.toString();

		if (!TextUtils.isEmpty(lastId)) {
			params.addParam("lastid", lastId);
		}
		params.addParam("secuCodes", stockCodes);

		HttpClient2.instance.request(requestUrl, params, new RequestCallback2() {
			@Override
			public void onStart(Bundle extras) {
				super.onStart(extras);
				// The progress bar appears only when the overlay is visible, meaning the list was
				// empty; a pull over existing items shows only the refresh header.
				if (loadContainer.isShown()) {
					progressView.setVisibility(View.VISIBLE);
					noDataText.setVisibility(View.GONE);
				}
			}

			@Override
			public void onSuccessExt(Bundle extras, String result) {
				// This check must come before lastId is overwritten below, because it has to see
				// the cursor the request was sent with.
				if (TextUtils.isEmpty(lastId)) {// 如果是刷新就先清掉所有数据
					adapter.items.clear();
				}
				ZXGNewsJsonData jd = new ZXGNewsJsonData(result);
				lastId = jd.getLastid();
				if (TextUtils.isEmpty(lastId)) {// lastId为null时置为空串
					lastId = "";
				}

				adapter.items.addAll(jd.getmNewsData());

				// Emptiness is checked after the merge, so a page with no new items still shows
				// the no-data overlay only if nothing was loaded before.
				if (ListUtils.isEmpty(adapter.items)) {
					loadContainer.setVisibility(View.VISIBLE);
					progressView.setVisibility(View.GONE);
					noDataText.setText(R.string.zxg_no_news);
					noDataText.setVisibility(View.VISIBLE);
				} else {
					loadContainer.setVisibility(View.GONE);
				}
				// The server's has-next flag is passed to the list on each success, replacing the
				// value from the previous page.
				listView.setLoading(jd.isHasNextPage());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorExt(Bundle extras) {
				// A failure leaves loaded items in place; the overlay text changes only when the
				// list was empty.
				if (loadContainer.isShown()) {
					progressView.setVisibility(View.GONE);
					noDataText.setText(R.string.zxg_no_news);
					noDataText.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinish(Bundle extras) {
				super.onFinish(extras);
				// The refresh header is reset here rather than in onSuccessExt, so that it is also
				// reset when the request fails.
				listView.resetRefresh(); // refresh结束了
			}
		});
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The adapter is null before initBlock. Afterwards, rows are rebound on resume so they
		// reflect data changed while away.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void refresh() {
		// Does nothing unless the list exists and reports state 3. Otherwise it scrolls to the
		// top, shows the refresh header and reloads from an empty cursor.
		if (listView != null && listView.getState() == 3) {
			listView.setSelection(0);
			listView.beginRefresh();
			lastId = "";
			loadNews();
		}
	}

	/**
	 * Registers a single item type, 0 → ZXGItem, and passes this fragment as the item's
	 * constructor argument array. The constructor also sets the global AppStatus mode to 2 every
	 * time an adapter is created.
	 */
	final class NewsAdapter extends MultiTypeAdapter {

		public NewsAdapter(Context context) {
			super(context);
			AppStatus.getInstance().setMode(2);
		}

		@Override
		public void registerItemTypes(SparseArray<Class> itemClass, SparseArray<Object[]> itemArgs) {
			itemClass.put(0, ZXGItem.class);
			itemArgs.put(0, new Object[] { ZXGNewsFrag.this });
		}
	}
}
