/*
 * Fragment that shows a pull-to-refresh list of entries fetched from a remote endpoint, with an
 * empty-state panel in place of the list when nothing can be shown. initBlock inflates the layout,
 * wires refresh to loadData and row taps to a detail screen keyed by request_token, and creates
 * the adapter. onResume either shows the empty panel for anonymous users or starts loadData, which
 * turns each parsed record into a GsbItem of preformatted strings in the shared items list.
 * GsbAdapter renders that same list with recycled rows and adds an expiry hint from each end date.
 * loadData and setEmptyVisible use views and the adapter that initBlock assigns, so they rely on
 * it having run first.
 */
package cn.galvizo.mncg.frag;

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

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.json.MncgSecushareExperiencesData;
import cn.galvizo.data.json.MncgSecushareExperiencesData.SecushareExperiences;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.aty.MncgGsbAty;
import cn.galvizo.mncg.aty.MncgOtherDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MncgGsbOpenFrag extends BaseFrag {
	private View emptyView;
	/**
	 * Supplied by the host; its progress bar is made visible when a request starts and hidden when
	 * it finishes.
	 */
	private ProgressBarProvider loadingHost;

	public MncgGsbOpenFrag(ProgressBarProvider pbHost) {
		super();
		this.loadingHost = pbHost;
	}

	@Override
	public void initBlock() {
		setContentView(R.layout.frag_mncg_gsb_open);
		emptyView = findViewById(R.id.rl_open_empty);
		ImageView ivEmpty = ((ImageView) findViewById(R.id.iv_open_empty));
		ivEmpty.setImageResource(ThemeUtils
				.getResId(ThemeRes.DrawableAttrs.emptyImage));
		// The empty panel's action button is themed here; it is styled from theme attributes, not
		// from the layout.
		TextView toTotalTv = (TextView) findViewById(R.id.tv_go_to_total);
		toTotalTv.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableAttrs.emptyActionText));
		toTotalTv.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.ThemeBackgroundAttrs.buttonBackground));
		toTotalTv.setOnClickListener(new ClickTracker.TrackedClickListener(
				"MncgGsbOpenFrag-tv_go_to_total") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				((MncgGsbAty) getActivity()).resetTabs();
			}
		});

		// Hidden until onResume or a load result decides whether there is anything to show.
		setEmptyVisible(false);

		listView = (YMRefreshListView) findViewById(R.id.lv_gsb_open);

		// A transparent cache hint, zero divider height and a transparent selector leave row
		// styling entirely to the item layout.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		// Only pull-to-refresh triggers a reload; scroll and load-more callbacks do nothing, so
		// each load replaces the whole list rather than paging.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onScrolled(int sy) {

			}

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position_, long id) {
				// list positions include the header views
				int position = position_ - listView.getHeaderViewsCount();
				// Raw positions count header rows, so with one header a tap at raw position 3 maps
				// to items index 2; positions past the data are ignored.
				if (position < items.size()) {
					GsbItem tag = items.get(position);
					// Rows without a request token cannot open the detail screen and are silently
					// ignored.
					if (tag == null || TextUtils.isEmpty(tag.requestToken)) {
						return;
					}
					Bundle bd = new Bundle();
					bd.putString("request_token", tag.requestToken);
					Intent i = new Intent(getActivity(),
							MncgOtherDetailAty.class);
					i.putExtras(bd);
					startActivity(i);
				}
			}
		});

		// The application context is kept by the adapter and used for inflation and theme lookups
		// in getView.
		adapter = new GsbAdapter(getActivity().getApplicationContext());
		listView.setAdapter(adapter);
	}

	private GsbAdapter adapter;
	YMRefreshListView listView;
	/**
	 * Written by loadData's success callback and read by GsbAdapter; the adapter holds no copy, so
	 * it must be notified after every change.
	 */
	ArrayList<GsbItem> items = new ArrayList<GsbItem>();

	final void loadData() {

		// The request header is built from the current user, plus fixed viewType and zoneid
		// parameters.
		RequestParams header = YMPackage.createHeader(YMUser.instance);
		header.addParam("viewType", "2");
		header.addParam("zoneid", "112");
		HttpClient2.instance
				.request("https://t.trading-app.example/api/mobile/trade/GetSecushareExperiences", header,
						new RequestCallback2() {

							@Override
							public void onErrorExt(Bundle bundle) {
							}

							@Override
							public void onStart(Bundle bundle) {
								super.onStart(bundle);
								loadingHost.getProgressBar().setVisibility(View.VISIBLE);
							}

							@Override
							public void onFinish(Bundle bundle) {
								super.onFinish(bundle);
								loadingHost.getProgressBar().setVisibility(View.GONE);
							}

							@Override
							public void onSuccessExt(Bundle bundle, String s) {
								MncgSecushareExperiencesData parser = new MncgSecushareExperiencesData(
										s);
								// On a failed parse the old items are kept, yet the adapter is
								// still notified and the empty state is recomputed from them.
								if (parser.success) {
									ArrayList<SecushareExperiences> list = parser
											.getData()
											.getSecushareExperiencesList();
									int size = list.size();
									// Clearing before refilling makes a refresh replace the list
									// instead of appending duplicates.
									items.clear();
									if (size != 0) {
										for (SecushareExperiences exs : list) {
											GsbItem e = new GsbItem();
											e.name = exs.getName();
											e.headUrl = exs.getHeadUrl();
											// The label is fixed; yieldTrend is not assigned here,
											// so it keeps its default 0.
											e.yieldLabel = "总盈利率:";
											// Values are formatted as they come, not multiplied by
											// 100, so 3.5 becomes "3.50%".
											e.monthYield = formatPercent((float) exs
													.getMonthYield());
											e.rankId = exs.getRankId() + "";
											e.glYield = formatPercent((float) exs
													.getGlyield());
											e.userLevel = exs.getUserLevel();
											// Formatted like formatPercent but without the float
											// cast, so the level value keeps its own precision
											// before rounding to two places.
											e.levelText = String.format("%.2f",
													exs.getLevel())
													+ "%";
											e.sucRate = formatPercent((float) exs
													.getSucrate());
											e.requestToken = exs
													.getRequestToken();
											e.endDate = exs.getEndDate();
											GsbItem item = e;
											items.add(item);
										}
									}
								}

								// The empty panel is shown only when the refreshed list has no
								// entries.
								adapter.notifyDataSetChanged();
								if (items != null && items.size() != 0) {
									setEmptyVisible(false);
								} else {
									setEmptyVisible(true);
								}

								// Ends both the loading state and the pull-to-refresh indicator
								// once the result has been applied.
								listView.setLoading(false);
								listView.resetRefresh();
							}
						});

	}

	@Override
	public void applyTheme() {
		findViewById(R.id.ll_gsb_open).setBackgroundColor( ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.pageBackground));
	}

	/**
	 * Visibility is changed only when it differs from the requested state, so repeated calls are
	 * harmless.
	 */
	private void setEmptyVisible(boolean visible) {
		if (visible && emptyView.getVisibility() != View.VISIBLE) {
			emptyView.setVisibility(View.VISIBLE);
		}
		if (!visible && emptyView.getVisibility() != View.GONE) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Rounds to two decimals and appends a percent sign, e.g. 12.5f gives "12.50%".
	 */
	private static String formatPercent(float f) {
		return String.format("%.2f", f) + "%";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Anonymous users get the empty panel and no request; logged-in users reload on every
		// resume.
		if (YMUser.instance.isLoginByAnonymous()) {
			setEmptyVisible(true);
		} else {
			setEmptyVisible(false);
			loadData();
		}

	}

	/**
	 * Display-ready row data: most fields are strings already formatted in loadData, so getView
	 * only assigns them.
	 */
	static final class GsbItem {
		String headUrl;
		int userLevel;
		String levelText;
		String name;
		String yieldLabel;
		float yieldTrend;

		String sucRate;
		String glYield;

		String requestToken;
		String endDate;
		String monthYield;

		String rankId;
	}

	/**
	 * Inner class so it reads the fragment's items list directly; getItemId is simply the
	 * position.
	 */
	private final class GsbAdapter extends BaseAdapter {
		public Object getItem(int position) {
			return getItemAt(position);
		}

		private Context context;

		GsbAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return items != null ? items.size() : 0;
		}

		private GsbItem getItemAt(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused, with child views cached in a ViewHolder
			// stored as the row's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mncg_gsb_item, null);

				if (convertView != null) {
					View rlGsbItem = convertView.findViewById(R.id.rl_gsb_item);
					rlGsbItem.setBackgroundResource(ThemeUtils
							.getResId(ThemeRes.ColorAttrs2.itemBackground));
					// Converts 8dp to pixels, e.g. a density of 2.0 gives 16px of padding on each
					// side.
					int pad = (int) (8 * context.getResources()
							.getDisplayMetrics().density);
					rlGsbItem.setPadding(pad, pad, pad, pad);
					holder.headView = (RoundImageView) convertView
							.findViewById(R.id.iv_gsb_item_head);
					
					holder.levelTag = (TextView) convertView.findViewById(R.id.tv_level_tag);
					
					holder.userNameView = ((TextView) convertView
							.findViewById(R.id.iv_gsb_item_username));
					holder.userNameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.nameText));
					
					holder.needBuyTips = (TextView) convertView.findViewById(R.id.tv_gsb_item_need_buy_tips);
					holder.sylLabel = ((TextView) rlGsbItem
							.findViewById(R.id.tv_gsb_item_syl_label));
					holder.sylLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.sylValue = ((TextView) convertView
							.findViewById(R.id.tv_gsb_item_syl_value));

					View llStockInfo = rlGsbItem
							.findViewById(R.id.rl_gsb_item_stock_info);
					llStockInfo.setBackgroundResource(ThemeUtils
							.getResId(ThemeRes.ColorAttrs2.infoBackground));
					TextView tvCwLable = (TextView) llStockInfo
							.findViewById(R.id.tv_gsb_item_cw_label);
					tvCwLable.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.cwValue = ((TextView) convertView
							.findViewById(R.id.tv_gsb_item_cw_value));
					holder.cwValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.valueText));
					TextView zyllLabel = ((TextView) convertView
							.findViewById(R.id.tv_gsb_item_zyll_label));
					zyllLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					holder.zyllValue = ((TextView) convertView
							.findViewById(R.id.tv_gsb_item_zyll_value));
					holder.zyllValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.valueText));
					// The label text is set in code; only the value view is updated per row.
					zyllLabel.setText("月收益率:");

					
					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GsbItem item = getItemAt(position);

			if (item.name != null && item.name.length() > 0) {
				holder.userNameView.setText(item.name);
			}
			// The hint view is hidden explicitly when there is no tip, so a recycled row does not
			// keep an earlier row's hint.
			String expireTip = getExpireTip(item.endDate);
			if (!TextUtils.isEmpty(expireTip)) {
				holder.needBuyTips.setText(expireTip);
				holder.needBuyTips.setVisibility(View.VISIBLE);
			} else {
				holder.needBuyTips.setVisibility(View.GONE);
			}
			holder.sylLabel.setText(item.yieldLabel);
			holder.sylValue.setText(item.glYield);
			// yieldTrend chooses the value's background; 0 or above gets the up style.
			if (item.yieldTrend < 0) {
				holder.sylValue
						.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			} else {
				holder.sylValue
						.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}
			holder.cwValue.setText(item.levelText);
			holder.zyllValue.setText(item.monthYield);
			// Level 3, for example, is shown as "V3".
			holder.levelTag.setText("V" + item.userLevel);
			
			// Without a head image URL the row falls back to the icon for the user's level.
			if (!TextUtils.isEmpty(item.headUrl)) {
				ImageLoader.display(holder.headView, item.headUrl, -1);
			} else {
				holder.headView.setImageResource(LevelIcons
						.getLevelIcon(context, item.userLevel));
			}

			return convertView;
		}
		
		// Hint shown when the end date is today or already past; null otherwise
		private static String getExpireTip(String date) {
			if (!TextUtils.isEmpty(date)) {
				try {
					Calendar now = Calendar.getInstance();
					Calendar calendar = Calendar.getInstance();
					// The end date must match this pattern and is read in the device's default
					// time zone; an unparseable date yields no hint.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					calendar.setTime(format.parse(date));
					
					// Any time on the current calendar day counts as today, even if that time has
					// already passed.
					if ((now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
							&& (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
							&& (now.get(Calendar.DAY_OF_MONTH) == calendar
									.get(Calendar.DAY_OF_MONTH))) {
						return "（今天到期啦！）";
						
					} else if (calendar.before(now)) {
						return "（过期啦！重新开通吧！）";
					}
				} catch (ParseException e) {
				}
			}
			return null;
		}
	}

	/**
	 * Caches the row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	private static final class ViewHolder {
		RoundImageView headView;
		TextView userNameView;
		TextView needBuyTips;
		TextView sylLabel;
		TextView sylValue;
		TextView cwValue;
		TextView zyllValue;
		TextView levelTag;
	}
}
