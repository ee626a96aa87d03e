/*
 * Shows a paged, pull-to-refresh list of ranked users fetched from a remote endpoint with
 * masterType 3, zone 112 and 20 rows per page. refresh() loads page 1 and replaces the shared
 * items list, while the list's load-more callback requests the next page and appends to that list.
 * Both success paths turn each MncgMasterListItem into a MasterItem with pre-formatted percent
 * strings, notify GsbAdapter, toggle the empty view and pass the server's has-next flag to the
 * list. Each request shows the host's progress view on start and hides it on finish. Tapping a row
 * opens a detail screen with that row's request token, or asks the user to log in or open an
 * account.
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
import cn.galvizo.ImageFetcher;
import cn.galvizo.LoadingHost;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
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

public class MncgGsbMonthFrag extends BaseFragment {
	
	YMRefreshListView listView = null;
	GsbAdapter adapter = null;
	/**
	 * Shared by refresh(), load-more, GsbAdapter and the click listener. Only a successful refresh
	 * clears it, load-more appends to it, and the adapter indexes it by row position.
	 */
	ArrayList<MasterItem> items = new ArrayList<MasterItem>();
	/**
	 * Number of the last page requested. Load-more increments it before sending, a failed
	 * load-more decrements it again, and refresh() resets it to 1.
	 */
	int page = 1;
	View emptyView = null;

	/**
	 * Host that supplies the progress view shown while any request is running.
	 */
	LoadingHost loader;
	
	public MncgGsbMonthFrag(LoadingHost callBack) {
		loader = callBack;
	}
	
	@Override
	public void initView() {
		setContentLayout(R.layout.frag_mncg_gsb_month);
		// The empty-state view is themed here and only made visible after a successful load that
		// leaves items empty.
		emptyView = findView(R.id.ll_mncg_empty_page);
		ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_mncg_empty);
		iv.setImageResource(ThemeUtil.getResId(ResIds.ThemeImageKeys.mncgEmpty));
		TextView tv = (TextView) emptyView.findViewById(R.id.tv_mncg_empty);
		tv.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.mncgEmptyText));
		listView = (YMRefreshListView) findView(R.id.lv_gsb_month);
		listView.setOnRefreshListener(new YMRefreshListView.OnRefreshListener () {

			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				// Incremented before building the parameters so the request asks for the next
				// page. After a refresh page is 1, so the first load-more asks for page 2.
				page++;
				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.put("masterType", String.valueOf(3));
				params.put("zoneid", "112");
				params.put("Page", String.valueOf(page));
				params.put("Pagesize", String.valueOf(20));
				HttpRequester.instance.request("https://t.market.example/api/mobile/trade/MasterV2", params,new RequestCallback() {

					@Override
					public void onStart(Bundle savedInstanceState){
						super.onStart(savedInstanceState);
						loader.getProgressView().show();
					}
					
					@Override
					public void onFinish(Bundle savedInstanceState) {
						super.onFinish(savedInstanceState);
						loader.getProgressView().hide();
					}
					@Override
					public void onFailure() {
						// Rolls the counter back so the next load-more retries the same page
						// number instead of skipping it.
						page--;
						listView.onLoadComplete();
					}

					@Override
					public void onSuccess(java.lang.String response) {
						MncgMasterList masterList = new MncgMasterList(response);
						// Read before rows are appended and handed to setHasMore at the end, which
						// controls whether further load-more calls are offered.
						boolean hasNext = masterList.hasNextPage();
						
						int count = masterList.getCount();
						if ( count > 0 ) {
							for (int i = 0; i < count; ++i) {
								MncgMasterListItem data = masterList.getItemAt(i);
								MasterItem item = new MasterItem();
								item.userId = data.getUserId();
								item.username = data.getUsername();
								item.headImageUrl = data.getHeadImageUrl();
								item.userLevel = data.getUserLevel();
								// Percent fields are stored as display strings, for example -1.5f
								// becomes "-1.50%". The raw month yield is kept as well for the
								// sign check in getView.
								item.glYield = formatPercent(data.getGlYield());
								item.yieldLabel = "月收益率:";
								item.monthYield = data.getMonthYield();
								item.monthYieldText = formatPercent(item.monthYield);
								item.succRate = formatPercent(data.getSuccRate());
								item.sucRate = formatPercent(data.getSucRate());
								item.counts = ""+data.getCounts();
								item.rankId = ""+data.getRankId();
								item.requestToken = data.getRequestToken();
								// Formatted the same way as formatPercent, two decimals plus a
								// percent sign.
								item.level = String.format("%.2f", data.getLevel())+"%";
								items.add(item);
							}
						}
						adapter.notifyDataSetChanged();
						// Tests the whole list, not just this page, so once an earlier page had
						// rows the empty view stays hidden.
						if ( items == null || items.size() == 0 ) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
						listView.setHasMore(hasNext);
						// Called after setHasMore so the list ends its loading state with the
						// updated has-more flag.
						listView.onLoadComplete();
					}
				});
			}

			@Override
			public void onStateChanged(int position) {}
		});
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions count header views, so the header count is subtracted to get an items
				// index. With no main account, or an index past the end such as a footer row,
				// anonymous users go to the login screen and others get the open-account prompt.
				if ( YMUser.instance.mainMncgAccount == null || position-listView.getHeaderViewsCount() >= items.size() ) {
					if (YMUser.instance.isLoginByAnonymous()) {
						Intent i = new Intent(getActivity(), LoginAty.class);
						startActivity(i);
					} else {
						StockCodes.promptOpenAccount(getActivity());
					}
				} else {
					MasterItem item = items.get(position-listView.getHeaderViewsCount());
					// Rows without a request token do nothing when tapped.
					if ( item != null && !TextUtils.isEmpty(item.requestToken) ) {
						Bundle bundle = new Bundle();
						bundle.putString("request_token", item.requestToken);
						Intent i = new Intent(getActivity(), MncgOtherDetailAty.class);
						i.putExtras(bundle);
						startActivity(i);
					}
				}
			}
			
		});

		// The adapter must exist before refresh() runs, because its success callback calls
		// notifyDataSetChanged on it.
		adapter = new GsbAdapter(getActivity().getApplicationContext());
		listView.setListAdapter(adapter);
		// Initial load of page 1 when the view is first built.
		refresh();
	}

	final void refresh()  {
		// Resetting here means a later load-more continues from page 2 regardless of how far the
		// user had scrolled.
		page = 1;
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("masterType", String.valueOf(3));
		params.put("zoneid", "112");
		params.put("Page", String.valueOf(page));
		params.put("Pagesize", String.valueOf(20));
		HttpRequester.instance.request("https://t.market.example/api/mobile/trade/MasterV2", params, new RequestCallback() {
			@Override
			public void onStart(Bundle savedInstanceState){
				super.onStart(savedInstanceState);
				loader.getProgressView().show();
			}
			
			@Override
			public void onFinish(Bundle savedInstanceState) {
				super.onFinish(savedInstanceState);
				loader.getProgressView().hide();
			}
			@Override
			public void onFailure() {
				// A failed refresh only ends the loading state, so the rows already shown and the
				// reset page counter stay as they are.
				listView.onLoadComplete();
			}
			
			@Override
			public void onSuccess(java.lang.String response) {
				MncgMasterList masterList = new MncgMasterList(response);
				// Cleared only once a response has arrived, so a failed refresh never empties the
				// list.
				items.clear();
				boolean hasNext = masterList.hasNextPage();

				int count = masterList.getCount();
				if ( count > 0 ) {
					for (int i = 0; i < count; ++i) {
						MncgMasterListItem data = masterList.getItemAt(i);
						MasterItem item = new MasterItem();
						item.userId = data.getUserId();
						item.username = data.getUsername();
						item.headImageUrl = data.getHeadImageUrl();
						item.userLevel = data.getUserLevel();
						item.glYield = formatPercent(data.getGlYield());
						item.yieldLabel = "月收益率:";
						item.monthYield = data.getMonthYield();
						item.monthYieldText = formatPercent(item.monthYield);
						item.succRate = formatPercent(data.getSuccRate());
						item.sucRate = formatPercent(data.getSucRate());
						item.counts = ""+data.getCounts();
						item.rankId = ""+data.getRankId();
						item.requestToken = data.getRequestToken();
						item.level = String.format("%.2f", data.getLevel())+"%";
						items.add(item);
					}
				}
				adapter.notifyDataSetChanged();
				if ( items == null || items.size() == 0 ) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				listView.setHasMore(hasNext);
				listView.onLoadComplete();
			}
		});
	}
	
	@Override
	public void applyTheme() {
		findView(R.id.ll_gsb_month).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.gsbMonthBackground));
	}
	
	/**
	 * Formats with two decimals using the default locale and appends a percent sign, for example
	 * 3.5f becomes "3.50%".
	 */
	static String formatPercent(float value) {
		return String.format("%.2f", value)+"%";
	}
	
	private final class GsbAdapter extends BaseAdapter {
		private Context context = null;
		
		GsbAdapter(Context context) {
			this.context = context;
			
		}

		/**
		 * Reads the fragment's shared items list directly, so the adapter holds no copy and always
		 * reflects the latest refresh or append.
		 */
		private MasterItem getEntry(int position) {
			return items.get(position);
		}
		@Override
		public int getCount() {
			// Null-guarded count. An empty list yields zero rows, and the fragment then shows the
			// empty view.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated, themed and given a ViewHolder once. Recycled rows reuse the
			// holder stored in the tag and only have their data rebound below.
			if ( convertView == null ) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mncg_gsb_item, null);
				if ( convertView != null ) {
					View rl = convertView.findViewById(R.id.rl_gsb_item);
					rl.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.gsbItemBackground));
					// Padding of 8 dp converted to pixels, for example 16 px at a display density
					// of 2.0.
					int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
					rl.setPadding(padding, padding, padding, padding);
					holder.headImage = (RoundImageView) convertView.findViewById(R.id.iv_gsb_item_head);
					holder.levelTag = (TextView) convertView.findViewById(R.id.tv_level_tag);
					holder.username = (TextView) convertView.findViewById(R.id.iv_gsb_item_username);
					holder.username.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbUsername));
					holder.needBuyTips = (TextView) convertView.findViewById(R.id.tv_gsb_item_need_buy_tips);
					holder.sylLabel = (TextView) rl.findViewById(R.id.tv_gsb_item_syl_label);
					holder.sylLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbLabel));
					holder.sylValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_syl_value);
					View rl2 = rl.findViewById(R.id.rl_gsb_item_stock_info);
					rl2.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.gsbStockInfoBackground));
					TextView label = (TextView) rl2.findViewById(R.id.tv_gsb_item_cw_label);
					label.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbLabel));
					holder.cwValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_cw_value);
					holder.cwValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbValue));
					label = (TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_label);
					label.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbLabel));
					holder.zyllValue = (TextView) convertView.findViewById(R.id.tv_gsb_item_zyll_value);
					holder.zyllValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.gsbValue));
					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MasterItem item = getEntry(position);
			// An empty or null name is set to "" so a recycled row never keeps the previous user's
			// name.
			if ( item.username != null && item.username.length() > 0 ) {
				holder.username.setText(item.username);
			} else {
				holder.username.setText("");
			}
			holder.sylLabel.setText(item.yieldLabel);
			holder.sylValue.setText(item.monthYieldText);
			// A negative month yield gets the "down" background, and zero or positive gets the
			// "up" background.
			if ( item.monthYield < 0 ) {
				holder.sylValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			} else {
				holder.sylValue.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}
			holder.cwValue.setText(item.level);
			holder.zyllValue.setText(item.glYield);
			// The level is shown with a V prefix, for example level 3 displays as "V3".
			holder.levelTag.setText("V"+item.userLevel);
			// Without an image URL, a default head image chosen by user level is used instead of a
			// remote fetch.
			if ( !TextUtils.isEmpty(item.headImageUrl) ) {
				ImageFetcher.load(holder.headImage, item.headImageUrl, -1);
			} else {
				holder.headImage.setImageResource(StockCodes.getLevelHeadRes(context, item.userLevel));
			}
			
			return convertView;
			
		}

	}
	private final static class ViewHolder {
		RoundImageView headImage;
		TextView levelTag;
		TextView username;
		TextView needBuyTips;
		TextView sylLabel;
		TextView sylValue;
		TextView cwValue;
		TextView zyllValue;
	}

	
	/**
	 * Display-ready row model built from MncgMasterListItem, with most numbers already turned into
	 * text; monthYield stays numeric so getView can choose the up or down background.
	 */
	static final class MasterItem {
		String userId;
		String username;
		String headImageUrl;
		int userLevel;
		String glYield;
		String yieldLabel;
		float monthYield;
		String monthYieldText;
		String succRate;
		String sucRate;
		String counts;
		String rankId;
		String requestToken;
		String level;
	}
	

}
