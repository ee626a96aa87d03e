/*
 * Shows a paged, pull-to-refresh list of trader entries fetched from a remote master-list
 * endpoint. Each row shows a name, avatar, level tag and several formatted percentages, and
 * tapping a row opens a detail screen. A refresh or the first load replaces the shared items list,
 * while load-more appends to it and the page counter tracks progress. Both paths rebuild the list
 * through the adapter and toggle the empty view. The host's progress bar is shown for the whole of
 * each request.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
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
import android.content.Intent;

import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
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

/**
 * The host supplies the progress bar that every request shows on start and hides on finish.
 */
public class MncgGsbMonthFrag extends BaseFrag {
	YMRefreshListView listView = null;
	GsbAdapter adapter = null;
	ArrayList<MasterItem> items = new ArrayList<MasterItem>();
	/**
	 * This is the 1-based number of the last page requested. Load-more increments it before
	 * sending and rolls it back on error, so a failed page is requested again next time.
	 */
	int page = 1;
	View emptyView = null;
	ProgressBarProvider host;

	public MncgGsbMonthFrag(ProgressBarProvider host) {
		this.host = host;
	}

	@Override
	public void initBlock() {
		// The content view must be set first, because every findViewById below looks up views
		// inside it.
		this.setContentView(R.layout.frag_mncg_gsb_month);

		emptyView = findViewById(R.id.ll_mncg_empty_page);
		ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.iv_mncg_empty);
		emptyImg.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.mncgEmptyImage));
		TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_mncg_empty);
		emptyText.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.mncgEmptyTextColor));

		listView = (YMRefreshListView) this.findViewById(R.id.lv_gsb_month);
		// Pull-to-refresh reloads from page one, and load-more fetches the next page and appends
		// it to items.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {


			@Override
			public void onRefresh() {
				loadFirstPage();
			}

			@Override
			public void onLoadMore() {
				// The counter is raised before the params are built. For example, after page 1 has
				// loaded this requests Page=2, and if that request fails onErrorExt returns the
				// counter to 1.
				page++;

				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.put("masterType", "3");
				params.put("zoneid", "112");
				params.put("Page", String.valueOf(page));
				params.put("Pagesize", "20");

				// The parameters match loadFirstPage except for the page number, so both paths hit
				// the same list with 20 entries per page.
				HttpClient2.instance.request("https://t.galvizo.cn/api/mobile/trade/MasterV2", params, new RequestCallback2() {

					@Override

					public void onStart(Bundle bundle) {
						super.onStart(bundle);
						host.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish(Bundle bundle) {
						super.onFinish(bundle);
						host.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onSuccessExt(Bundle header, String rstText) {
						// Unlike loadFirstPage, the list is not cleared here, so the new entries
						// are added after the rows already shown.
						MncgMasterList rst = new MncgMasterList(rstText);
						boolean ishasNextPage = rst.hasNextPage();
						int rstCount = rst.getCount();
						if (rstCount > 0){
							for (int i = 0; i < rstCount; i++) {
								MncgMasterListItem item = rst.getItemAt(i);
								MasterItem mi = new MasterItem();
								mi.userId = item.getUserId();
								mi.username = item.getUsername();
								mi.headImageUrl = item.getHeadImageUrl();
								mi.userLevel = item.getUserLevel();
								mi.glYieldText = formatYield(item.getGlYield());
								mi.yieldLabel = "月收益率:";
								mi.monthYield = item.getMonthYield();
								mi.monthYieldText = formatYield(mi.monthYield);
								mi.succRateText = formatYield(item.getSuccRate());
								mi.sucRateText = formatYield(item.getSucRate());
								mi.counts = item.getCounts() + "";
								mi.rankId = item.getRankId() + "";
								mi.requestToken = item.getRequestToken();
								// The level is formatted the same way as formatYield, with two
								// decimals and a percent sign.
								mi.levelText = String.format("%.2f", item.getLevel()) + "%";
								items.add(mi);
							}
						}
						// The adapter reads items directly, so it must be notified after every
						// change for the rows to redraw.
						adapter.notifyDataSetChanged();
						if(items == null || items.size() == 0){
							emptyView.setVisibility(View.VISIBLE);
						}else{
							emptyView.setVisibility(View.GONE);
						}
						// Whether the server reports another page is passed to setLoading, and
						// then the refresh indicator is reset.
						listView.setLoading(ishasNextPage);
						listView.resetRefresh();
					}

					@Override
					public void onErrorExt(Bundle header) {
						// The page counter is rolled back so the failed page is not skipped, and
						// setLoading(true) is called again.
						page--;
						listView.setLoading(true);
					}
				});
			}

			@Override
			public void onScrolled(int pos) {
			}

		});
		// Setting no cache color hint, no divider and a transparent selector lets the themed item
		// backgrounds show unaltered.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int mypos, long arg3) {
				// List positions include header views, so the header count is subtracted to get an
				// index into items. Without a main account, or for a tap past the last item, an
				// anonymous user is sent to login and any other user gets the open-account prompt.
				if (YMUser.instance.mainMncgAccount == null || mypos - listView.getHeaderViewsCount() >= items.size()) {
					if (YMUser.instance.isLoginByAnonymous()) {
						Intent intent = new Intent(getActivity(), LoginAty.class);
						startActivity(intent);
					} else {
						LevelIcons.promptOpenAccount(getActivity());
					}

					return;
				}

				// For example, with one header view, tapping position 3 selects items index 2.
				MasterItem mi = items.get(mypos - listView.getHeaderViewsCount());

				// The detail screen opens only when the entry has a non-empty request token, which
				// is passed as the "request_token" extra.
				if (mi != null && !TextUtils.isEmpty(mi.requestToken)) {
					Bundle bundle = new Bundle();
					bundle.putString("request_token", mi.requestToken);
					Intent intent = new Intent(getActivity(), MncgOtherDetailAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// Rows are inflated with the application context, which the adapter keeps.
		adapter = new GsbAdapter(getActivity().getApplicationContext());
		listView.setAdapter(adapter);

		// The first load starts only after the adapter and empty view exist, because its callbacks
		// use both.
		loadFirstPage();
	}

	/**
	 * Resets to page 1 and replaces the whole list with the response.
	 */
	void loadFirstPage() {
		page = 1;
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("masterType", "3");
		params.put("zoneid", "112");
		params.put("Page", String.valueOf(page));
		params.put("Pagesize", "20");

		HttpClient2.instance.request("https://t.galvizo.cn/api/mobile/trade/MasterV2", params, new RequestCallback2() {

			@Override

			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				host.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				host.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle header, String rstText) {
				MncgMasterList rst = new MncgMasterList(rstText);
				// Items are cleared only once a response arrives, so the old rows stay visible
				// while the request runs and after it fails.
				items.clear();
				boolean ishasNextPage = rst.hasNextPage();
				int rstCount = rst.getCount();
				if (rstCount > 0){
					for (int i = 0; i < rstCount; i++) {
						MncgMasterListItem item = rst.getItemAt(i);
						MasterItem mi = new MasterItem();
						mi.userId = item.getUserId();
						mi.username = item.getUsername();
						mi.headImageUrl = item.getHeadImageUrl();
						mi.userLevel = item.getUserLevel();
						mi.glYieldText = formatYield(item.getGlYield());
						mi.yieldLabel = "月收益率:";
						mi.monthYield = item.getMonthYield();
						mi.monthYieldText = formatYield(mi.monthYield);
						mi.succRateText = formatYield(item.getSuccRate());
						mi.sucRateText = formatYield(item.getSucRate());
						mi.counts = item.getCounts() + "";
						mi.rankId = item.getRankId() + "";
						mi.requestToken = item.getRequestToken();
						mi.levelText = String.format("%.2f", item.getLevel()) + "%";
						items.add(mi);
					}
				}
				
				adapter.notifyDataSetChanged();
				// The empty-page view appears when the response yields no entries and is hidden
				// otherwise.
				if(items == null || items.size() == 0){
					emptyView.setVisibility(View.VISIBLE);
				}else{
					emptyView.setVisibility(View.GONE);
				}
				listView.setLoading(ishasNextPage);
				listView.resetRefresh();
			}

			@Override
			public void onErrorExt(Bundle header) {
				// On failure only the refresh indicator is reset, and the current items and page
				// stay as they were.
				listView.resetRefresh();
			}
		});
	}

	/**
	 * The value is printed with two decimals and a percent sign and is not scaled, so 3.5f becomes
	 * "3.50%".
	 */
	static String formatYield(float yield) {
		float value = yield;
		return String.format("%.2f", value) + "%";
	}

	/**
	 * Holds the display-ready data for one list entry, with most numbers stored as already
	 * formatted strings.
	 */
	static final class MasterItem {
		String userId;
		String username;
		String headImageUrl;
		int userLevel;
		String glYieldText;
		String yieldLabel; // label shown before the value: "月收益率:"
		float monthYield; // raw monthly yield, decides the value background
		String monthYieldText; // 月收益率
		String succRateText;
		String sucRateText;
		String counts;
		String rankId;
		String requestToken;
		String levelText; // 仓位
	}

	/**
	 * Reads the fragment's items list directly instead of keeping its own copy.
	 */
	private final class GsbAdapter extends BaseAdapter {

		private Context context;

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		private MasterItem getMasterItem(int pos) {
			return items.get(pos);
		}

		@Override
		public Object getItem(int pos) {
			return getMasterItem(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The position is used as the id, so ids are not stable across list reloads.
			return pos;
		}

		GsbAdapter(Context context) {
			this.context = context;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder holder;
			// A layout is inflated and wired to a new holder only when no recycled view is
			// supplied. Recycled views get their holder back from the tag.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.mncg_gsb_item, null);

				if (view != null) {
					View root = view.findViewById(R.id.rl_gsb_item);
					root.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.gsbItemBackground));
					// Converts 8 dp to pixels for the padding. For example, a density of 2.0 gives
					// 16 px on each side.
					int px = (int) (8 * context.getResources().getDisplayMetrics().density);
					root.setPadding(px, px, px, px);

					holder.avatar = (RoundImageView) view.findViewById(R.id.iv_gsb_item_head);
					holder.levelTag = (TextView) view.findViewById(R.id.tv_level_tag);
					holder.username = (TextView) view.findViewById(R.id.iv_gsb_item_username);
					holder.username.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbUsernameColor));
					holder.needBuyTips = (TextView) view.findViewById(R.id.tv_gsb_item_need_buy_tips);
					holder.sylLabel = (TextView) root.findViewById(R.id.tv_gsb_item_syl_label);
					holder.sylLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbLabelColor));
					holder.sylValue = (TextView) view.findViewById(R.id.tv_gsb_item_syl_value);
					View stock_item = root.findViewById(R.id.rl_gsb_item_stock_info);
					stock_item.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.gsbStockInfoBackground));
					TextView yl_label = (TextView) stock_item.findViewById(R.id.tv_gsb_item_cw_label);
					yl_label.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbLabelColor));
					holder.cwValue = (TextView) view.findViewById(R.id.tv_gsb_item_cw_value);
					holder.cwValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbValueColor));
					TextView zyl_label = (TextView) view.findViewById(R.id.tv_gsb_item_zyll_label);
					zyl_label.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbLabelColor));
					holder.zyllValue = (TextView) view.findViewById(R.id.tv_gsb_item_zyll_value);
					holder.zyllValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.gsbValueColor));
					view.setTag(holder);
				}
			} else {
				holder = (ViewHolder) view.getTag();
			}

			MasterItem mi = getMasterItem(pos);

			// An empty or null name clears the text view.
			if (mi.username != null && mi.username.length() > 0) {
				holder.username.setText(mi.username);
			} else {
				holder.username.setText("");
			}
			holder.sylLabel.setText(mi.yieldLabel);
			holder.sylValue.setText(mi.monthYieldText);
			// A negative monthly yield gets the down background, and zero or a positive yield gets
			// the up background.
			if(mi.monthYield < 0){
				holder.sylValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			}else{
				holder.sylValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}
			holder.cwValue.setText(mi.levelText);
			holder.zyllValue.setText(mi.glYieldText);
			// The tag is "V" followed by the level number, so level 3 shows "V3".
			holder.levelTag.setText("V" + mi.userLevel);
			// The avatar is loaded from the URL when one is present, and otherwise the icon for
			// the user's level is shown.
			if (!TextUtils.isEmpty(mi.headImageUrl)) {
				ImageLoader.load(holder.avatar, mi.headImageUrl, -1);
			} else {
				holder.avatar.setImageResource(LevelIcons.getLevelIcon(context, mi.userLevel));
			}
			return view;
		}
	}

	/**
	 * Caches the row's views so that recycled rows skip the findViewById lookups.
	 */
	private static final class ViewHolder {
		RoundImageView avatar;
		TextView levelTag;
		TextView username;
		TextView needBuyTips;
		TextView sylLabel;
		TextView sylValue;
		TextView cwValue;
		TextView zyllValue;

	}

	@Override
	public void applyTheme() {
		// Applies the theme's page background color to the fragment's root layout.
		View v = findViewById(R.id.ll_gsb_month);
		v.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.pageBackgroundColor));
		
	}
}
