/*
 * Shows a paged list of ranked users with their weekly yield, fetched from a remote endpoint into
 * a pull-to-refresh list. initView builds the views, wires refresh and load-more, attaches the
 * adapter and only then calls loadFirstPage, so refreshListView, adapter and emptyView are set
 * before any response arrives. A refresh replaces the shared items list with page 1. Load-more
 * raises pageIndex and appends the next page, and rolls the index back if the request fails. Each
 * response entry becomes a WeekItem whose percent texts are already formatted, and the adapter
 * copies those strings into recycled row views.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.HttpRequester;
import cn.galvizo.RequestParams;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.ResIds;
import cn.galvizo.RequestCallback;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.LoadingHost;
import cn.galvizo.data.json.MncgMasterList;
import cn.galvizo.data.json.MncgMasterListItem;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class MncgGsbWeekFrag extends BaseFragment {
	/**
	 * Supplies the loading indicator that every request shows on start and hides on finish.
	 */
	LoadingHost host;

	public MncgGsbWeekFrag(LoadingHost host) {
		this.host = host;
	}

	@Override
	public final void initView() {
		setContentLayout(R.layout.frag_mncg_gsb_week);
		emptyView = findView(R.id.ll_mncg_empty_page);
		ImageView emptyBg = (ImageView) emptyView.findViewById(R.id.iv_mncg_empty);
		emptyBg.setImageResource(ThemeUtil.getResId(ResIds.ThemeImageKeys.mncgEmptyImage));
		TextView emptyTip = (TextView) emptyView.findViewById(R.id.tv_mncg_empty);
		emptyTip.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.mncgEmptyText));

		refreshListView = (YMRefreshListView) findView(R.id.lv_gsb_week);
		// Refresh and load-more use the same endpoint and parameters; they differ only in the page
		// number sent and in whether items is cleared first.
		refreshListView.setOnRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onStateChanged(int status) {
			}

			@Override
			public void onRefresh() {
				loadFirstPage();
			}

			@Override
			public void onLoadMore() {
				// The index is raised before the request so the Page parameter names the next
				// page: after page 1 this sends Page=2, and onFailure undoes the step so a retry
				// asks for the same page.
				pageIndex++;
				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.put("masterType", String.valueOf(2));
				params.put("zoneid", "112");
				params.put("Page", String.valueOf(pageIndex));
				params.put("Pagesize", String.valueOf(20));
				HttpRequester.instance.request("https://trade.example/api/mobile/trade/MasterV2", params, new RequestCallback() {
					@Override
					public void onStart(Bundle responseHeaders) {
						super.onStart(responseHeaders);
						host.getLoadingView().show();
					}

					@Override
					public void onFinish(Bundle responseHeaders) {
						super.onFinish(responseHeaders);
						host.getLoadingView().hide();
					}

					// Appends to items without clearing, so rows from earlier pages stay above the
					// new ones.
					public final void onSuccess(String responseString) {
						MncgMasterList list = new MncgMasterList(responseString);
						boolean hasMore = list.hasNextPage();
						int nCount = list.getCount();
						if (nCount > 0) {
							for (int i = 0; i < nCount; i++) {
								MncgMasterListItem listItem = list.getItemAt(i);
								WeekItem item = new WeekItem();
								item.userId = listItem.getUserId();
								item.username = listItem.getUsername();
								item.headImageUrl = listItem.getHeadImageUrl();
								item.userLevel = listItem.getUserLevel();
								item.glYieldText = formatPercent(listItem.getGlYield());
								item.yieldLabel = "周收益率:";
								item.weekYield = listItem.getWeekYield();
								item.weekYieldText = formatPercent(item.weekYield);
								item.succRateText = formatPercent(listItem.getSuccRate());
								item.sucRateText = formatPercent(listItem.getSucRate());
								item.counts = "" + listItem.getCounts();
								item.rankId = "" + listItem.getRankId();
								item.requestToken = listItem.getRequestToken();
								// The level value gets the same two-decimal percent format as
								// formatPercent, done inline.
								item.levelText = String.format("%.2f", listItem.getLevel()) + "%";
								items.add(item);
							}
						}
						// The empty view shows only when no rows exist after the append, so an
						// empty later page still leaves earlier rows visible.
						adapter.notifyDataSetChanged();
						if (items == null || items.size() == 0)
							emptyView.setVisibility(View.VISIBLE);
						else
							emptyView.setVisibility(View.GONE);
						// hasNextPage from the response decides whether the list keeps offering
						// load-more; onRefreshComplete ends the loading state either way.
						refreshListView.setHasMore(hasMore);
						refreshListView.onRefreshComplete();
					}

					@Override
					public final void onFailure() {
						// items is left untouched here, so the rows already loaded stay on screen.
						pageIndex--;
						refreshListView.onRefreshComplete();
					}
				});
			}
		});

		refreshListView.setCacheColorHint(0);
		refreshListView.setDividerHeight(0);
		refreshListView.setSelector(new ColorDrawable(0));
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The list position counts header rows, so the header count is subtracted to get
				// the index into items. The upper bound keeps a tap below the last item, such as
				// on a footer row, from reading past the list.
				if(YMUser.instance.mainMncgAccount != null && (arg2 - refreshListView.getHeaderViewsCount()) < items.size()){
					WeekItem item = items.get(arg2 - refreshListView.getHeaderViewsCount());
					// A row without a request token cannot open the detail screen, so the tap is
					// ignored.
					if (item == null || TextUtils.isEmpty(item.requestToken))
						return;
					Bundle bundle = new Bundle();
					bundle.putString("request_token",
							item.requestToken);
					Intent intent = new Intent(getActivity(),
							MncgOtherDetailAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}else if(YMUser.instance.isLoginByAnonymous()){
					Intent intent = new Intent(getActivity(), LoginAty.class);
					startActivity(intent);
				}else{
					// logged in but without a simulated trading account
					StockCodes.promptOpenAccount(getActivity());
				}
			}
		});
		// The application context is handed to the adapter for inflating rows and reading theme
		// colors.
		adapter = new GsbAdapter(getActivity().getApplicationContext());
		refreshListView.setListAdapter(adapter);
		// The first request is sent only after the adapter is attached, because the success
		// callback calls adapter.notifyDataSetChanged.
		loadFirstPage();
	}

	/**
	 * Resets paging to page 1 and reloads. It is called at start-up and by pull-to-refresh.
	 */
	final void loadFirstPage() {
		pageIndex = 1;

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("masterType", String.valueOf(2));
		params.put("zoneid", "112");
		params.put("Page", String.valueOf(pageIndex));
		params.put("Pagesize", String.valueOf(20));
		HttpRequester.instance.request("https://trade.example/api/mobile/trade/MasterV2", params, new RequestCallback() {
			@Override
			public void onStart(Bundle responseHeaders) {
				super.onStart(responseHeaders);
				host.getLoadingView().show();
			}

			@Override
			public void onFinish(Bundle responseHeaders) {
				super.onFinish(responseHeaders);
				host.getLoadingView().hide();
			}

			public final void onSuccess(String responseString) {
				MncgMasterList list = new MncgMasterList(responseString);
				// Old rows are cleared only once a response arrives, so a failed refresh keeps the
				// previous list on screen.
				items.clear();
				boolean hasMore = list.hasNextPage();
				int nCount = list.getCount();
				if (nCount > 0) {
					for (int i = 0; i < nCount; i++) {
						MncgMasterListItem listItem = list.getItemAt(i);
						WeekItem item = new WeekItem();
						item.userId = listItem.getUserId();
						item.username = listItem.getUsername();
						item.headImageUrl = listItem.getHeadImageUrl();
						item.userLevel = listItem.getUserLevel();
						item.glYieldText = formatPercent(listItem.getGlYield());
						item.yieldLabel = "周收益率:";
						item.weekYield = listItem.getWeekYield();
						item.weekYieldText = formatPercent(item.weekYield);
						item.succRateText = formatPercent(listItem.getSuccRate());
						item.sucRateText = formatPercent(listItem.getSucRate());
						item.counts = "" + listItem.getCounts();
						item.rankId = "" + listItem.getRankId();
						item.requestToken = listItem.getRequestToken();
						item.levelText = String.format("%.2f", listItem.getLevel()) + "%";
						items.add(item);
					}
				}
				adapter.notifyDataSetChanged();
				// items is created with the fragment and is not null here, so only the size check
				// decides whether the empty page shows.
				if (items == null || items.size() == 0)
					emptyView.setVisibility(View.VISIBLE);
				else
					emptyView.setVisibility(View.GONE);
				refreshListView.setHasMore(hasMore);
				refreshListView.onRefreshComplete();
			}

			@Override
			public final void onFailure() {
				refreshListView.onRefreshComplete();
			}
		});
	}

	@Override
	public final void applyTheme() {
		// Only the root background follows the theme here; row colors are set in the adapter when
		// a row is inflated.
		View root = findView(R.id.ll_gsb_week);
		root.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.pageBackground));
	}

	/**
	 * Two decimals plus a percent sign: 3.1f gives "3.10%" and -0.5f gives "-0.50%". String.format
	 * uses the default locale, so the decimal separator can differ by device.
	 */
	static String formatPercent(float value) {
		return String.format("%.2f", Float.valueOf(value)) + "%";
	}

	/**
	 * Both stay null until initView runs, and the request callbacks rely on that order.
	 */
	YMRefreshListView refreshListView = null;
	GsbAdapter adapter = null;

	private final class GsbAdapter extends BaseAdapter {
		private Context context;

		GsbAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			// Reads the fragment's shared items list directly, so calling notifyDataSetChanged
			// after items changes is what redraws the rows.
			return items != null ? items.size() : 0;
		}

		@Override
		public final Object getItem(int position) {
			return itemAt(position);
		}

		private WeekItem itemAt(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Row ids are positions, so they shift when a refresh replaces the list.
			return position;
		}

		/**
		 * Uses the view holder pattern. Child views are looked up and themed once, when a row is
		 * inflated, and stored as the tag. Recycled rows only rebind the item data, so their
		 * colors are the ones set at inflation.
		 */
		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mncg_gsb_item, null);
				if (convertView != null) {

					View rootView = convertView.findViewById(R.id.rl_gsb_item);
					rootView.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.listItemBackground));
					// Converts 8 dp to pixels: at a density of 2.0 this gives 16 px on each side.
					int padding = (int) (8.0f * context.getResources()
							.getDisplayMetrics().density);
					rootView.setPadding(padding, padding, padding, padding);

					vh.headImage = (RoundImageView) convertView
							.findViewById(R.id.iv_gsb_item_head);
					vh.levelTag = (TextView) convertView
							.findViewById(R.id.tv_level_tag);
					vh.username = (TextView) convertView
							.findViewById(R.id.iv_gsb_item_username);
					vh.username.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.usernameText));
					vh.needBuyTips = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_need_buy_tips);

					vh.weekYieldLabel = (TextView) rootView.findViewById(R.id.tv_gsb_item_syl_label);
					vh.weekYieldLabel.setTextColor(ThemeUtil.getColor(context,
							ResIds.ThemeColorKeys.labelText));
					vh.weekYieldValue = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_syl_value);

					View subView = rootView.findViewById(R.id.rl_gsb_item_stock_info);
					subView.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.subItemBackground));
					TextView tv = (TextView) subView.findViewById(R.id.tv_gsb_item_cw_label);
					tv.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

					vh.cwValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_cw_value);
					vh.cwValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

					tv = (TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_label);
					tv.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

					vh.zyllValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_value);
					vh.zyllValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

					convertView.setTag(vh);
				}
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			WeekItem item = itemAt(position);
			// Both branches set the text, so a recycled row never keeps the previous user's name.
			if (item.username != null && item.username.length() > 0) {
				vh.username.setText(item.username);
			} else {
				vh.username.setText("");
			}
			vh.weekYieldLabel.setText(item.yieldLabel);
			vh.weekYieldValue.setText(item.weekYieldText);

			// Only a negative yield gets the down background; zero and positive yields get the up
			// background.
			if(item.weekYield < 0f){
				vh.weekYieldValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			}else{
				vh.weekYieldValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}
			
			vh.cwValue.setText(item.levelText);

			vh.zyllValue.setText(item.glYieldText);

			// Level label: level 3 shows "V3".
			vh.levelTag.setText("V" + item.userLevel);

			// With no head image URL, a picture chosen from the user level is shown instead.
			if (!TextUtils.isEmpty(item.headImageUrl)) {
				ImageLoader.displayImage(vh.headImage, item.headImageUrl, -1);
			} else {
				vh.headImage
						.setImageResource(StockCodes.getLevelHeadImageRes(context, item.userLevel));
			}

			return convertView;
		}
	}

	/**
	 * Data for one row, built from one response entry, with its numbers already turned into
	 * display text so getView does no formatting.
	 */
	final static class WeekItem {
		String userId;
		String username;
		String headImageUrl;
		int userLevel;
		String glYieldText;
		String yieldLabel;
		/**
		 * Kept as a number beside its text so getView can pick the background by its sign.
		 */
		float weekYield;
		String weekYieldText;
		String succRateText;
		String sucRateText;
		String counts;
		String rankId;
		String requestToken;
		String levelText;
	}

	/**
	 * Holds a row's looked-up child views so recycled rows skip findViewById.
	 */
	private final static class ViewHolder {
		RoundImageView headImage;
		TextView username;
		TextView levelTag;
		TextView needBuyTips;
		TextView weekYieldLabel;
		TextView weekYieldValue;
		TextView cwValue;
		TextView zyllValue;
	}

	/**
	 * Shared by both response callbacks, the adapter and the click handler. It holds every loaded
	 * page in order.
	 */
	ArrayList<WeekItem> items = new ArrayList<MncgGsbWeekFrag.WeekItem>();
	/**
	 * One-based number of the last page requested.
	 */
	int pageIndex = 1;
	/**
	 * Assigned in initView, and shown when items is empty after a successful response.
	 */
	View emptyView = null;
}
