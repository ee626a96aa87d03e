/*
 * Shows a paged, pull-to-refresh list of simulated-trading users for the current account, either
 * the watch list or the fans list depending on an intent extra. initBlock builds the views and
 * wires refresh to loadList, which replaces the rows, and load-more to a request for nextPageUrl,
 * which appends rows. initData reads the extras, builds the first-page address and starts the
 * first load; it uses titleBar, so initBlock has to run before it. Both request paths share items,
 * nextPageUrl and the empty view, and FansAdapter renders items, while tapping a row opens
 * MncgOtherDetailAty with that row's request token.
 */
package cn.galvizo.mncg.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.MncgWatchList;
import cn.galvizo.data.json.MncgWatchListItem;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.MncgAccounts;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 模拟炒股关注和粉丝列表
 */
public class MncgFansListAty extends BaseAty {
	/**
	 * Default address, replaced in initData by a page-1, page-size-10 request carrying the user id
	 * and zone id; when there are no extras or no current account, this bare address stays in use
	 * for refreshes.
	 */
	private String listUrl = "http://t.stocktrade.example/api/mobile/trade/WatchList";
	/**
	 * Only overwritten when a response gives a non-empty next page, so an empty next page leaves
	 * the previous address in place.
	 */
	String nextPageUrl = "";
	/**
	 * Indexed by listMode, so listMode has to be 0 or 1.
	 */
	private String[] tabTitles = new String[] { "炒股关注", "炒股粉丝" };

	/**
	 * When non-empty, it is sent as the Impersonate-AccessToken header on both first-page and
	 * load-more requests.
	 */
	String accessToken = "";
	private int listMode = 0; // 0--关注，1--粉丝

	/**
	 * Shared by both request callbacks and the adapter: loadList clears it and onLoadMore appends
	 * to it; adapter row i shows items.get(i).
	 */
	ArrayList<MncgWatchListItem> items = new ArrayList<MncgWatchListItem>();
	FansAdapter adapter = null;
	YMRefreshListView listView = null;
	CTitleBar titleBar = null;
	View emptyView = null;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_fans_list);

		listView = (YMRefreshListView) findViewById(R.id.lv_mncg_fans_list);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onScrolled(int firstItem) {
			}

			@Override
			public void onRefresh() {
				loadList();
			}

			@Override
			public void onLoadMore() {
				// Builds the same headers as loadList, but requests nextPageUrl and appends
				// instead of clearing.
				RequestParams params = YMPackage.createHeader(YMUser.instance);
				if (!TextUtils.isEmpty(accessToken))
					params.addHeader("Impersonate-AccessToken", accessToken);
				HttpClient2.instance.get(nextPageUrl, params, new RequestCallback2() {
					@Override
					public void onStart(Bundle args) {
						super.onStart(args);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccessExt(Bundle args, String result) {
						MncgWatchList list = new MncgWatchList(result);
						int count = list.getCount();
						if (count > 0) {
							emptyView.setVisibility(View.GONE);
							for (int i = 0; i < count; i++) {
								MncgWatchListItem item = list.getItemAt(i);
								items.add(item);
							}
						} else if (emptyView != null && items.isEmpty()) {
							TextView tv = (TextView) emptyView.findViewById(R.id.sq_empty_text);
							tv.setTextSize(18);
							tv.setText("此地空空如也...");
							emptyView.setVisibility(View.VISIBLE);
						}
						if (!TextUtils.isEmpty(list.getNextPage()))
							nextPageUrl = list.getNextPage();
						// Passes whether the server reports another page, as in loadList.
						listView.setLoading(list.hasNextPage());
						if (adapter != null)
							adapter.notifyDataSetChanged();
					}

					@Override
					public void onErrorExt(Bundle args) {
					}

					@Override
					public void onFinish(Bundle args) {
						// Runs after success or error alike, so the refresh state and the progress
						// bar are always reset.
						super.onFinish(args);
						if (listView != null)
							listView.resetRefresh();
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
				});
			}
		});
		// Transparent selector, no cache hint and no list dividers; each row draws its own
		// below_line divider instead.
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list header
				if (position >= 1 && position - 1 < items.size()) {
					// Example: tapping list position 3 skips the header and opens items.get(2),
					// passing its token under the key request_token.
					Bundle b = new Bundle();
					b.putString("request_token", items.get(position - 1).getRequestToken());
					Intent intent = new Intent(MncgFansListAty.this, MncgOtherDetailAty.class);
					intent.putExtras(b);
					startActivity(intent);
				}
			}
		});
		// emptyView and titleBar are assigned below; the request callbacks touch them only after
		// loadList runs from initData.
		adapter = new FansAdapter(this);
		listView.setAdapter(adapter);

		// Hidden until a response comes back with zero rows.
		emptyView = findViewById(R.id.sq_empty_page);
		emptyView.setVisibility(View.GONE);

		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_fans_list);
		titleBar.setIcon(0, ThemeUtils.attrRes(ThemeRes.Mncg.fansListBackIcon));
		// Uses the default listMode 0 here; initData sets the title again after reading the
		// extras.
		titleBar.setTitle(tabTitles[listMode]);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int btnId) {
				switch (btnId) {
				// Button 0 is the back icon set above.
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		findViewById(R.id.ll_mncg_fans_list).setBackgroundColor(ThemeUtils.attrColor(this, ThemeRes.Common.pageBackground));
	}

	@Override
	public void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (b.containsKey("followOrFans"))
				listMode = b.getInt("followOrFans");
			if (b.containsKey("postToken"))
				accessToken = b.getString("postToken");
			titleBar.setTitle(tabTitles[listMode]);

			// The list address is rebuilt only when a current account exists; otherwise listUrl
			// keeps its default.
			MncgAccounts cur = YMUser.instance.currentMncgAccount;
			if (cur != null) {
				String uid = cur.counterUserId;
				String zid = cur.zoneId;
				// Mode 0 requests the WatchList path and any other mode the FansList path, both at
				// page 1 with 10 per page.
				if (listMode == 0)
					listUrl = "http://t.stocktrade.example/api/mobile/trade/WatchList?userid=" + uid
							+ "&page=1&pagesize=10&zoneid=" + zid;
				else
					listUrl = "http://t.stocktrade.example/api/mobile/trade/FansList?userid=" + uid + "&page=1&pagesize=10&zoneid="
							+ zid;
			}
			// The first load runs only when the intent carries extras.
			loadList();
		}
	}

	/**
	 * Fetches listUrl and replaces all rows with the result; it is used for the first load and for
	 * pull-to-refresh.
	 */
	final void loadList() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		if (!TextUtils.isEmpty(accessToken))
			params.addHeader("Impersonate-AccessToken", accessToken);
		HttpClient2.instance.get(listUrl, params, new RequestCallback2() {
			@Override
			public void onStart(Bundle args) {
				super.onStart(args);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccessExt(Bundle args, String result) {
				// Cleared before parsing, so a refresh replaces the rows rather than adding to
				// them.
				items.clear();
				MncgWatchList list = new MncgWatchList(result);
				int count = list.getCount();
				if (count > 0) {
					emptyView.setVisibility(View.GONE);
					for (int i = 0; i < count; i++) {
						MncgWatchListItem item = list.getItemAt(i);
						items.add(item);
					}
				} else if (emptyView != null) {
					TextView tv = (TextView) emptyView.findViewById(R.id.sq_empty_text);
					tv.setTextSize(18);
					tv.setText("此地空空如也...");
					emptyView.setVisibility(View.VISIBLE);
				}
				if (!TextUtils.isEmpty(list.getNextPage()))
					nextPageUrl = list.getNextPage();
				listView.setLoading(list.hasNextPage());
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorExt(Bundle args) {
			}

			@Override
			public void onFinish(Bundle args) {
				super.onFinish(args);
				if (listView != null)
					listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Renders items with a view holder: a new row is inflated and themed once, and recycled rows
	 * only get their data rebound.
	 */
	private final class FansAdapter extends BaseAdapter {
		private Context context;

		FansAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Zero when items is null, so the list shows nothing instead of failing.
			return items != null ? items.size() : 0;
		}

		private MncgWatchListItem getWatchItem(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getWatchItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			// A new row is inflated and its label and value colours are themed; the holder is
			// stored in the view's tag for reuse.
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.makestock_guanzhu, null);
				if (convertView != null) {
					convertView.setBackgroundColor(ThemeUtils.attrColor(context, ThemeRes.Common.pageBackground));
					// Converts 8 dp to pixels; for example, a density of 2.0 gives 16 px of
					// padding on every side.
					int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
					View v = convertView.findViewById(R.id.mncg_watch_item_wrapper);
					v.setBackgroundResource(ThemeUtils.attrRes(ThemeRes.Common.itemBackground));
					((View) v).setPadding(padding, padding, padding, padding);
					convertView.findViewById(R.id.below_line).setBackgroundResource(ThemeUtils.attrRes(ThemeRes.Common.dividerBackground));

					holder.nameView = (TextView) convertView.findViewById(R.id.talks_name_txt);
					holder.nameView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					holder.fansView = (TextView) convertView.findViewById(R.id.tiezi_values_txt);
					holder.levelView = (TextView) convertView.findViewById(R.id.changwei_value_txt);
					holder.levelView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					TextView mncg_tvChangwei = (TextView) convertView.findViewById(R.id.changwei_txt);
					mncg_tvChangwei.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.labelTextColor));
					holder.rankView = (TextView) convertView.findViewById(R.id.zhongpaiming_value_s_txt);
					holder.rankView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					TextView mncg_tvRank = (TextView) convertView.findViewById(R.id.zhongpaiming_txt);
					mncg_tvRank.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.labelTextColor));
					holder.weekYieldView = (TextView) convertView.findViewById(R.id.zhoushouyulv_value_txt);
					holder.weekYieldView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					holder.successRateView = (TextView) convertView.findViewById(R.id.chenggonglv_val_txt);
					holder.successRateView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					TextView mncg_tvDssuchanggonglv = (TextView) convertView.findViewById(R.id.chenggonglv_txt);
					mncg_tvDssuchanggonglv.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.labelTextColor));
					holder.glYieldView = (TextView) convertView.findViewById(R.id.fans_value_s_txt);
					holder.glYieldView.setTextColor(ThemeUtils.attrColor(context, ThemeRes.Common.valueTextColor));
					holder.avatarView = (RoundImageView) convertView.findViewById(R.id.left_img);
					holder.levelTagView = (TextView) convertView.findViewById(R.id.tv_level_tag);
					convertView.setTag(holder);
				}
			} else
				holder = (ItemViewHolder) convertView.getTag();

			MncgWatchListItem item = getWatchItem(position);
			if (item != null) {
				// Numbers are turned into text by string concatenation, and the success rate text
				// is cut to its first four characters, so 66.667 shows as 66.6% and 5.5 shows as
				// 5.5%.
				holder.nameView.setText(item.getNick());
				holder.fansView.setText("" + item.getFans());
				holder.levelView.setText(item.getLevel() + "%");
				holder.rankView.setText("" + item.getRank());
				holder.weekYieldView.setText(item.getWeekYield() + "%");
				// success rate is cut to at most 4 characters
				holder.successRateView
						.setText((("" + item.getSucRate()).length() > 4 ? ("" + item.getSucRate()).substring(0, 4) : ""
								+ item.getSucRate()) + "%");
				holder.glYieldView.setText(item.getGlYield() + "%");

				// The avatar shows the icon LevelIcons picks for the level, and the tag reads "V"
				// plus the level, for example V3 for level 3.
				int userLevel = item.getUserLevel();
				int rid = LevelIcons.iconFor(context, userLevel);
				holder.avatarView.setImageResource(rid);
				holder.levelTagView.setText("V" + userLevel);
			}
			return convertView;
		}
	}

	/**
	 * Holds the views looked up once per inflated row so that getView does not search for them
	 * again.
	 */
	private final static class ItemViewHolder {
		RoundImageView avatarView;
		TextView nameView;
		TextView fansView;
		TextView levelView;
		TextView rankView;
		TextView weekYieldView;
		TextView successRateView;
		TextView glYieldView;
		TextView levelTagView;
	}
}
