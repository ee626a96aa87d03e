/*
 * Shows a paged, pull-to-refresh ranking of traders by weekly yield, with each row linking to that
 * trader's detail screen. initBlock inflates and themes the layout, wires the refresh, load-more
 * and row-click listeners, creates the adapter, and then requests the first page. The first-page
 * and load-more paths send the same parameters to the same endpoint. Each turns the returned
 * master entries into display-ready WeekItem rows and redraws the adapter. The items list and the
 * page counter are shared between the two paths: a refresh clears the list and resets the counter
 * to 1, while load-more appends rows and advances the counter.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import cn.galvizo.RequestParams;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgMasterList;
import cn.galvizo.data.json.MncgMasterListItem;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.aty.MncgOtherDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class MncgGsbWeekFrag extends BaseFrag {

	/**
	 * Supplies the progress bar that every request shows in onStart and hides in onFinish, so it
	 * must be non-null before the first load.
	 */
	ProgressBarProvider progressHost;
	YMRefreshListView listView = null;
	WeekAdapter adapter = null;
	/**
	 * Backing rows for the adapter, which reads this list directly; any change must be followed by
	 * notifyDataSetChanged, as both success callbacks do.
	 */
	ArrayList<WeekItem> items = new ArrayList<WeekItem>();
	/**
	 * Number of the last page requested; load-more raises it before sending and lowers it again if
	 * the request fails.
	 */
	int page = 1;
	View emptyView = null;

	public MncgGsbWeekFrag(ProgressBarProvider progressHost) {
		super();
		this.progressHost = progressHost;
	}

	@Override
	public void initBlock() {
		// 设定布局
		this.setContentView(R.layout.frag_mncg_gsb_week);
		// The empty page is shown only when the list is still empty after a successful load.
		emptyView = findViewById(R.id.ll_mncg_empty_page);
		((ImageView) emptyView.findViewById(R.id.iv_mncg_empty)).setImageResource(ThemeUtils.getThemeResId(ThemeRes.DrawableAttrs.emptyPageIcon));
		((TextView) emptyView.findViewById(R.id.tv_mncg_empty)).setTextColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ColorAttrs2.emptyPageText));

		listView = (YMRefreshListView) findViewById(R.id.lv_gsb_week);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadFirstPage();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the parameters are built, so after page 1 has loaded the next
				// request asks for page 2.
				page++;
				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.addParam("masterType", "2");
				params.addParam("zoneid", "112");
				params.addParam("Page", String.valueOf(page));
				params.addParam("Pagesize", "20");

				HttpClient2.instance.request("https://trade.example/api/mobile/trade/MasterV2", params, new RequestCallback2() {
					@Override
					public void onStart(Bundle resultData) {
						super.onStart(resultData);
						progressHost.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onErrorExt(Bundle resultData) {
						// Restores the counter so the next load-more asks for the same page again,
						// and passes true to setLoading so the user can retry.
						page--;
						listView.setLoading(true);
					}

					@Override
					public void onSuccessExt(Bundle resultData, String resultString) {
						// Unlike loadFirstPage, this does not clear items, so the new rows are
						// appended after the ones already shown.
						MncgMasterList list = new MncgMasterList(resultString);
						boolean bNextPage = list.hasNextPage();
						int masterAmount = list.getCount();

						if (masterAmount > 0) {
							for (int i = 0; i < masterAmount; i++) {
								MncgMasterListItem mmlItem = list.getItemAt(i);
								WeekItem pageItem = new WeekItem();
								pageItem.userId = mmlItem.getUserId();
								pageItem.username = mmlItem.getUsername();
								pageItem.headImageUrl = mmlItem.getHeadImageUrl();
								pageItem.userLevel = mmlItem.getUserLevel();
								// Every yield and rate is stored as preformatted text so getView
								// only has to set strings; for example, 3.1f becomes "3.10%".
								pageItem.totalYieldText = formatYield(mmlItem.getGlYield()); // 总收益率
								pageItem.yieldLabel = "周收益率:";
								pageItem.weekYield = mmlItem.getWeekYield(); // 周收益率
								pageItem.weekYieldText = formatYield(pageItem.weekYield); // 周收益率
								pageItem.succRateText = formatYield(mmlItem.getSuccRate());
								pageItem.sucRateText = formatYield(mmlItem.getSucRate());
								pageItem.countsText = mmlItem.getCounts() + "";
								pageItem.rankIdText = mmlItem.getRankId() + "";
								pageItem.requestToken = mmlItem.getRequestToken();
								// Formatted inline the same way as formatYield, with two decimals
								// and a percent sign.
								pageItem.levelText = String.format("%.2f", mmlItem.getLevel()) + "%"; // 仓位
								items.add(pageItem);
							}
						}

						adapter.notifyDataSetChanged();
						if (items == null || items.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
						// Passes the server's has-next-page flag, so load-more stays enabled only
						// while more pages exist.
						listView.setLoading(bNextPage);
						listView.resetRefresh();
					}

					@Override
					public void onFinish(Bundle resultData) {
						super.onFinish(resultData);
						progressHost.getProgressBar().setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onScrolled(int scrollY) {
			}
		});
		// Removes the cache colour hint, row dividers and the default press highlight, leaving row
		// backgrounds fully to the item layout.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter position counts header views, so the header count is subtracted to
				// get an index into items; with one header, position 1 maps to items[0]. Users
				// without a simulated-trading account, and taps that fall past the rows, are sent
				// to login if anonymous or are prompted to open an account otherwise.
				if (YMUser.instance.mainMncgAccount == null
						|| (position - listView.getHeaderViewsCount()) >= items.size()) {
					if (YMUser.instance.isLoginByAnonymous()) {
						Intent intent = new Intent(getActivity(), LoginAty.class);
						startActivity(intent);
					} else {
						LevelIcons.promptOpenMncgAccount(getActivity());
					}
				} else {
					WeekItem pageitem = items.get(position - listView.getHeaderViewsCount());
					// Rows without a request token ignore the tap, because the detail screen is
					// opened by that token alone.
					if (pageitem != null && !TextUtils.isEmpty(pageitem.requestToken)) {
						Bundle b = new Bundle();
						b.putString("request_token", pageitem.requestToken);
						Intent intent = new Intent(getActivity(), MncgOtherDetailAty.class);
						intent.putExtras(b);
						startActivity(intent);
					}
				}
			}
		});

		// The adapter must exist before loadFirstPage runs, because its success callback calls
		// adapter.notifyDataSetChanged.
		adapter = new WeekAdapter(getActivity().getApplicationContext());
		listView.setAdapter(adapter);

		loadFirstPage();
	}

	final void loadFirstPage() {
		// Resetting to 1 means a load-more after a refresh continues from page 2, not from the old
		// position.
		page = 1;
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("masterType", "2");
		params.addParam("zoneid", "112");
		params.addParam("Page", String.valueOf(page));
		params.addParam("Pagesize", "20");

		HttpClient2.instance.request("https://trade.example/api/mobile/trade/MasterV2", params, new RequestCallback2() {
			@Override
			public void onStart(Bundle resultData) {
				super.onStart(resultData);
				progressHost.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onErrorExt(Bundle resultData) {
				// On failure only the refresh indicator is cleared, and the rows already shown
				// stay in place.
				listView.resetRefresh();
			}

			@Override
			public void onSuccessExt(Bundle resultData, String resultString) {
				MncgMasterList list = new MncgMasterList(resultString);
				// The list is cleared only inside the success callback, so a failed refresh never
				// blanks the existing rows.
				items.clear();
				boolean bNextPage = list.hasNextPage();
				int masterAmount = list.getCount();

				if (masterAmount > 0) {
					for (int i = 0; i < masterAmount; i++) {
						MncgMasterListItem mmlItem = list.getItemAt(i);
						WeekItem pageItem = new WeekItem();
						pageItem.userId = mmlItem.getUserId();
						pageItem.username = mmlItem.getUsername();
						pageItem.headImageUrl = mmlItem.getHeadImageUrl();
						pageItem.userLevel = mmlItem.getUserLevel();
						pageItem.totalYieldText = formatYield(mmlItem.getGlYield()); // 总收益率
						pageItem.yieldLabel = "周收益率:";
						pageItem.weekYield = mmlItem.getWeekYield(); // 周收益率
						pageItem.weekYieldText = formatYield(pageItem.weekYield); // 周收益率
						pageItem.succRateText = formatYield(mmlItem.getSuccRate());
						pageItem.sucRateText = formatYield(mmlItem.getSucRate());
						pageItem.countsText = mmlItem.getCounts() + "";
						pageItem.rankIdText = mmlItem.getRankId() + "";
						pageItem.requestToken = mmlItem.getRequestToken();
						pageItem.levelText = String.format("%.2f", mmlItem.getLevel()) + "%"; // 仓位
						items.add(pageItem);
					}
				}

				adapter.notifyDataSetChanged();
				if (items == null || items.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				listView.setLoading(bNextPage);
				listView.resetRefresh();
			}

			@Override
			public void onFinish(Bundle resultData) {
				super.onFinish(resultData);
				progressHost.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	/** 接口方法初始化变色 */
	@Override
	public void applyTheme() {
		// Recolours only the page container; the row colours are applied by the adapter when each
		// row view is created.
		findViewById(R.id.ll_gsb_week).setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ColorAttrs2.pageBackground));
	}

	/**
	 * Formats with two decimals followed by a percent sign, using the default locale, so the
	 * decimal separator may not be a dot; for example, -1.5f becomes "-1.50%".
	 */
	final static String formatYield(float value) {
		return String.format("%.2f", value) + "%";
	}

	/**
	 * Holds one row already in display form. weekYield is also kept as a number so getView can
	 * choose the up or down background from its sign.
	 */
	final static class WeekItem {
		String userId;
		String username;
		String headImageUrl;
		int userLevel;
		String totalYieldText;
		String yieldLabel;
		float weekYield;
		String weekYieldText;
		String succRateText;
		String sucRateText;
		String countsText;
		String rankIdText;
		String requestToken;
		String levelText;
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	private final static class ItemViewHolder {
		RoundImageView avatar;
		TextView levelTag;
		TextView nameText;
		TextView needBuyTips;
		TextView yieldLabel;
		TextView yieldValue;
		TextView positionValue;
		TextView totalYieldValue;
	}

	private final class WeekAdapter extends BaseAdapter {
		private Context context;

		WeekAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			// Returns 0 when there is no list, so the list view renders empty rather than failing.
			if (items != null) {
				return items.size();
			}

			return 0;
		}

		private WeekItem getItemAt(int pos) {
			return items.get(pos);
		}

		public Object getItem(int pos) {
			return getItemAt(pos);
		}

		/**
		 * Uses the position as the id, so ids are not stable across a refresh that reorders rows.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null;

			// A row is inflated and themed only when there is no view to recycle; recycled views
			// reuse their tagged holder. Theme colours are therefore fixed when a row is first
			// created.
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mncg_gsb_item, null);
				if (convertView != null) {
					View stockInfoRow;

					stockInfoRow = convertView.findViewById(R.id.rl_gsb_item);
					stockInfoRow.setBackgroundResource(ThemeUtils.getThemeResId(ThemeRes.ColorAttrs2.itemBackground));
					// Converts 8dp to pixels using the screen density; at a density of 2.0 this
					// gives 16px on each side.
					int padding = (int) (context.getResources().getDisplayMetrics().density * 8); // 8dp 转换为 px
					stockInfoRow.setPadding(padding, padding, padding, padding);

					holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_gsb_item_head);
					holder.levelTag = (TextView) convertView.findViewById(R.id.tv_level_tag);
					holder.nameText = (TextView) convertView.findViewById(R.id.iv_gsb_item_username);
					holder.nameText.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.usernameText));
					holder.needBuyTips = (TextView) convertView.findViewById(R.id.tv_gsb_item_need_buy_tips);
					holder.yieldLabel = (TextView) stockInfoRow.findViewById(R.id.tv_gsb_item_syl_label);
					holder.yieldLabel.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.yieldValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_syl_value);
					// The variable now points to the inner stock-info block, which gets its own
					// background and label colour; the lookups after this go through convertView
					// instead.
					stockInfoRow = stockInfoRow.findViewById(R.id.rl_gsb_item_stock_info);
					stockInfoRow.setBackgroundResource(ThemeUtils.getThemeResId(ThemeRes.ColorAttrs2.stockInfoBackground));
					((TextView) stockInfoRow.findViewById(R.id.tv_gsb_item_cw_label)).setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.positionValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_cw_value);
					holder.positionValue.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.valueText));
					((TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_label)).setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.totalYieldValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_value);
					holder.totalYieldValue.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ColorAttrs2.valueText));

					convertView.setTag(holder);
				}
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			WeekItem probe = getItemAt(position);

			// A blank name is set explicitly, so a recycled row never keeps the previous user's
			// name.
			if (probe.username != null && probe.username.length() > 0) {
				holder.nameText.setText(probe.username);
			} else {
				holder.nameText.setText("");
			}

			holder.yieldLabel.setText(probe.yieldLabel);
			holder.yieldValue.setText(probe.weekYieldText); // 统一保留两位小数
			// Only negative yields get the down background; a yield of exactly zero uses the up
			// background.
			if (probe.weekYield < 0) {
				holder.yieldValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			} else {
				holder.yieldValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}

			holder.positionValue.setText(probe.levelText);
			holder.totalYieldValue.setText(probe.totalYieldText);
			// The level is shown with a V prefix; for example, level 3 displays as "V3".
			holder.levelTag.setText("V" + probe.userLevel);

			// A non-empty avatar URL is loaded into the image view; otherwise the icon for the
			// user's level is shown.
			if (!TextUtils.isEmpty(probe.headImageUrl)) {
				ImageLoader.load(holder.avatar, probe.headImageUrl, -1);
			} else {
				holder.avatar.setImageResource(LevelIcons.getLevelIcon(context, probe.userLevel));
			}

			return convertView;
		}
	}
}
