/*
 * Shows a refreshable list of the users a simulated-trading account follows, or of its fans,
 * chosen by the "followOrFans" extra. initView builds the list view, adapter, empty view and title
 * bar. initData then reads the intent extras, builds the first-page URL from the current account's
 * counter user id and zone id, and calls loadList. loadList replaces watchItems with the first
 * page and keeps the server's next-page URL; onLoadMore requests that URL and appends to the same
 * list, and both refresh the adapter, which reads watchItems directly. initData uses titleBar,
 * which is set in initView, so initView has to run first.
 */
package cn.galvizo.aty.mncg;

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

import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.MncgWatchList;
import cn.galvizo.data.json.MncgWatchListItem;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.MncgAccounts;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class MncgFansListAty extends BaseAty {

	/**
	 * Default list URL, used unchanged only when initData finds no current account; otherwise it
	 * is replaced by a paged query URL.
	 */
	private String listUrl = "http://t.mockstock.example/api/mobile/trade/WatchList";
	/**
	 * Next-page URL taken from the latest response; it is only overwritten by a non-empty value,
	 * so a response without one keeps the previous URL.
	 */
	String nextPage = "";

	/**
	 * Indexed by tabType: entry 0 is the title for the followed list, entry 1 the title for the
	 * fans list.
	 */
	private String[] tabTitles = { "炒股关注", "炒股粉丝" };

	/**
	 * Filled from the "postToken" extra; when non-empty, every request in this class adds it as
	 * the Impersonate-AccessToken header, so the list is fetched for that token.
	 */
	String accessToken = "";

	/**
	 * Set from the "followOrFans" extra; it picks both the title and the endpoint, and zero
	 * selects the watch list while any other value selects the fans list.
	 */
	private int tabType = 0;// 0:关注 其他:粉丝

	/**
	 * Backing data shared by the adapter, the item click handler and both load callbacks; loadList
	 * clears and refills it, onLoadMore only appends.
	 */
	ArrayList<MncgWatchListItem> watchItems = new ArrayList<MncgWatchListItem>();

	WatchListAdapter adapter = null;
	YMRefreshListView listView = null;
	CTitleBar titleBar = null;
	View emptyView = null;

	@Override
	public final void initView() {
		setContentView(R.layout.aty_mncg_fans_list);
		listView = (YMRefreshListView) findViewById(R.id.lv_mncg_fans_list);
		// Pull-to-refresh reloads the first page through loadList, while load-more requests the
		// stored nextPage URL.
		listView.setOnRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadList();
			}

			@Override
			public void onLoadMore() {
				// Built the same way as in loadList, so paged requests carry the same
				// impersonation header as the first page.
				RequestParams header = YMPackage
						.createHeader(YMUser.instance);
				if (!TextUtils.isEmpty(accessToken)) {
					header.addHeader("Impersonate-AccessToken", accessToken);
				}
				HttpRequester.instance.get(nextPage, header,
						new RequestCallback() {

							@Override
							public void onStart(Bundle outState) {
								super.onStart(outState);
								titleBar.getProgressBar().show();
							}

							@Override
							public void onFailure() {

							}

							@Override
							public void onSuccess(String content) {
								MncgWatchList list = new MncgWatchList(content);
								int count = list.getCount();

								// New items go after the existing ones, so earlier pages stay in
								// the list.
								if (count > 0) {
									emptyView.setVisibility(View.GONE);
									for (int i = 0; i < count; i++) {
										MncgWatchListItem item = list
												.getItemAt(i);
										watchItems.add(item);
									}
								} else {
									// The empty page only appears when nothing has been loaded at
									// all; an empty later page after earlier results leaves the
									// list visible.
									if (emptyView != null && watchItems.isEmpty()) {
										TextView searchResultText = (TextView) emptyView
												.findViewById(R.id.sq_empty_text);
										searchResultText.setTextSize(18);
										searchResultText.setText("此地空空如也...");
										emptyView.setVisibility(View.VISIBLE);
									}
								}

								// hasNextPage alone decides whether the list keeps offering
								// load-more, separately from whether nextPage was updated.
								if (!TextUtils.isEmpty(list.getNextPage())) {
									nextPage = list.getNextPage();
								}

								listView.setHasMore(list.hasNextPage());
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}

							@Override
							public void onFinish(Bundle outState) {
								super.onFinish(outState);
								if (listView != null)
									listView.finishLoading();
								titleBar.getProgressBar().hide();
							}

						});
			}

			@Override
			public void onStateChanged(int state) {

			}

		});

		// Transparent selector and cache hint with no divider, because each row draws its own
		// themed background and below_line view.
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);// 拖动背景为透明
		listView.setDividerHeight(0);
		listView.setDivider(null);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带有刷新头部，position 需减一
				if ((position - 1) >= 0 && (position - 1) < watchItems.size()) {
					Bundle bundle = new Bundle();
					bundle.putString("request_token", watchItems
							.get(position - 1).getRequestToken());
					Intent intent = new Intent(MncgFansListAty.this,
							MncgOtherDetailAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		// The adapter is created before any data arrives; it reads watchItems live, so a later
		// notifyDataSetChanged is enough to show loaded rows.
		adapter = new WatchListAdapter(this);
		listView.setListAdapter(adapter);

		// Kept hidden until a load returns zero items.
		emptyView = (View) findViewById(R.id.sq_empty_page);
		emptyView.setVisibility(View.GONE);

		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_fans_list);
		// Icon slot 0 is the back button; the listener below maps id 0 to finish().
		titleBar.setIcon(0,
				ThemeUtil.getResId(ResIds.ColorIds.titleBack));
		// Uses the default tabType of 0; initData sets the title again after reading the extras.
		titleBar.setTitle(tabTitles[tabType]);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		findViewById(R.id.ll_mncg_fans_list).setBackgroundColor(
				ThemeUtil.getColor(this, ResIds.ThemeColorKeys.pageBackground));

	}

	@Override
	public final void initData() {
		// Without extras no request is made, and the list stays empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("followOrFans")) {
				tabType = bundle.getInt("followOrFans");
			}
			if (bundle.containsKey("postToken")) {
				accessToken = bundle.getString("postToken");
			}
			// tabTitles has two entries, so tabType must be 0 or 1 here.
			titleBar.setTitle(tabTitles[tabType]);
			MncgAccounts act = YMUser.instance.currentMncgAccount;
			if (act != null) {
				String counterId = act.counterUserId;
				String zoneId = act.zoneId;
				// Only the first page is built locally, with page=1 and pagesize=10; later pages
				// come from the next-page URL in each response.
				if (tabType == 0) {
					listUrl = "http://t.mockstock.example/api/mobile/trade/WatchList?userid="
							+ counterId + "&page=1&pagesize=10&zoneid=" + zoneId;
				} else {
					listUrl = "http://t.mockstock.example/api/mobile/trade/FansList?userid="
							+ counterId + "&page=1&pagesize=10&zoneid=" + zoneId;
				}
			}
			loadList();
		}

	}

	/**
	 * Fetches listUrl and replaces watchItems rather than appending, so it serves both the initial
	 * load and pull-to-refresh.
	 */
	final void loadList() {

		RequestParams header = YMPackage.createHeader(YMUser.instance);
		if (!TextUtils.isEmpty(accessToken)) {
			header.addHeader("Impersonate-AccessToken", accessToken);
		}
		HttpRequester.instance.get(listUrl, header, new RequestCallback() {

			@Override
			public void onStart(Bundle outState) {
				super.onStart(outState);
				titleBar.getProgressBar().show();
			}

			@Override
			public void onFailure() {

			}

			@Override
			public void onSuccess(String content) {
				// Cleared before parsing so that a refresh does not duplicate rows.
				watchItems.clear();
				MncgWatchList list = new MncgWatchList(content);

				int count = list.getCount();

				// For example, a response with 10 items shows 10 rows and hides the empty view; a
				// response with 0 items shows the empty text at size 18.
				if (count > 0) {
					emptyView.setVisibility(View.GONE);
					for (int i = 0; i < count; i++) {
						MncgWatchListItem item = list.getItemAt(i);
						watchItems.add(item);
					}
				} else {
					if (emptyView != null) {
						TextView searchResultText = (TextView) emptyView
								.findViewById(R.id.sq_empty_text);
						searchResultText.setTextSize(18);
						searchResultText.setText("此地空空如也...");
						emptyView.setVisibility(View.VISIBLE);
					}

				}

				if (!TextUtils.isEmpty(list.getNextPage())) {
					nextPage = list.getNextPage();
				}

				listView.setHasMore(list.hasNextPage());
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinish(Bundle outState) {
				super.onFinish(outState);
				if (listView != null)
					listView.finishLoading();
				titleBar.getProgressBar().hide();
			}

		});

	}

	/**
	 * Caches a row's views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	private static final class ViewHolder {
        TextView talksNameText;
        TextView tieziValuesText;
        TextView changweiValueText;
        TextView zhongpaimingValueText;
        TextView zhoushouyulvValueText;
        TextView chenggonglvValueText;
        TextView fansValueText;
        RoundImageView avatarImage;
        TextView levelTagText;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Adapter over the activity's watchItems list; item ids are simply positions.
	 */
	private final class WatchListAdapter extends BaseAdapter {
		private Context context;

		WatchListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return watchItems != null ? watchItems.size() : 0;
		}

		private MncgWatchListItem getWatchItem(int position) {
			return watchItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getWatchItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated, themed once and stores its holder as a tag; a recycled row
			// reuses the holder, so theming is not repeated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.makestock_guanzhu, null);
				if (convertView != null) {
					convertView.setBackgroundColor(
							ThemeUtil.getColor(context, ResIds.ThemeColorKeys.pageBackground));
							
					// 8dp converted to pixels; at density 2.0 this gives 16px of padding on all
					// four sides.
					int rightSpace = (int) (8f * context.getResources()
							.getDisplayMetrics().density);
					View v = convertView
							.findViewById(R.id.mncg_watch_item_wrapper);
					v.setBackgroundResource(
							ThemeUtil
									.getResId(ResIds.ThemeColorKeys.itemBackground));
					v.setPadding(rightSpace, rightSpace, rightSpace, rightSpace);
					convertView.findViewById(R.id.below_line)
							.setBackgroundResource(
									ThemeUtil
											.getResId(ResIds.ThemeColorKeys.dividerLine));

					holder.talksNameText = (TextView) convertView
							.findViewById(R.id.talks_name_txt);
					holder.talksNameText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));
					holder.tieziValuesText = (TextView) convertView
							.findViewById(R.id.tiezi_values_txt);
					holder.changweiValueText = (TextView) convertView
							.findViewById(R.id.changwei_value_txt);
					holder.changweiValueText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));
					((TextView) convertView.findViewById(R.id.changwei_txt))
							.setTextColor(ThemeUtil.getColor(context,
									ResIds.ThemeColorKeys.textSecondary));
					holder.zhongpaimingValueText = (TextView) convertView
							.findViewById(R.id.zhongpaiming_value_s_txt);
					holder.zhongpaimingValueText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));
					((TextView) convertView.findViewById(R.id.zhongpaiming_txt))
							.setTextColor(ThemeUtil.getColor(context,
									ResIds.ThemeColorKeys.textSecondary));
					holder.zhoushouyulvValueText = (TextView) convertView
							.findViewById(R.id.zhoushouyulv_value_txt);
					holder.zhoushouyulvValueText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));

					holder.chenggonglvValueText = (TextView) convertView
							.findViewById(R.id.chenggonglv_val_txt);
					holder.chenggonglvValueText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));
					((TextView) convertView.findViewById(R.id.chenggonglv_txt))
							.setTextColor(ThemeUtil.getColor(context,
									ResIds.ThemeColorKeys.textSecondary));
					holder.fansValueText = (TextView) convertView
							.findViewById(R.id.fans_value_s_txt);
					holder.fansValueText.setTextColor(ThemeUtil.getColor(
							context, ResIds.ThemeColorKeys.textPrimary));

					holder.avatarImage = (RoundImageView) convertView
							.findViewById(R.id.left_img);

					holder.levelTagText = (TextView) convertView
							.findViewById(R.id.tv_level_tag);
					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MncgWatchListItem item = getWatchItem(position);
			// A null item leaves the row's views as they were.
			if (item != null) {
				holder.talksNameText.setText(item.getNick());
				// The fans count goes to tieziValuesText, and the glYield percentage goes to
				// fansValueText further down.
				holder.tieziValuesText.setText("" + item.getFans());
				holder.changweiValueText.setText(item.getLevel() + "%");
				holder.zhongpaimingValueText.setText("" + item.getRank());
				holder.zhoushouyulvValueText.setText(item.getWeekYield() + "%");

				// The success rate is cut to its first four characters before "%": 66.666 has
				// length 6, which is greater than 4, so it becomes "66.6%", while 5.5 stays
				// "5.5%".
				holder.chenggonglvValueText.setText(("" + item.getSucRate())
						.length() > 4 ? ("" + item.getSucRate()).substring(0,
						4)
						+ "%" : ("" + item.getSucRate()) + "%");
				holder.fansValueText.setText(item.getGlYield() + "%");

				// The user level picks the avatar icon through StockCodes.getLevelIcon and the tag
				// text, so level 3 shows "V3".
				int level = item.getUserLevel();

				holder.avatarImage.setImageResource(StockCodes.getLevelIcon(context,
						level));
				holder.levelTagText.setText("V" + level);

			}
			return convertView;
		}
	}

}
