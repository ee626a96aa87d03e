/*
 * Fetches a paged ranking of players from a remote endpoint and shows it in a pull-to-refresh
 * list. Tapping a row opens that player's detail screen, or a login or level prompt instead.
 * initBlock builds the views, wires the refresh and click listeners, attaches the adapter and then
 * calls loadFirstPage. loadFirstPage replaces the shared items list with page 1, while onLoadMore
 * appends later pages to it. Both success callbacks turn each MncgMasterListItem into a
 * display-ready TotalItem, notify the adapter, toggle the empty page and pass hasNextPage to
 * setLoading. The host's progress bar is shown when a request starts and hidden when it finishes.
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
 * The host given to the constructor is read in every request's onStart and onFinish to show and
 * hide its progress bar.
 */
public class MncgGsbTotalFrag extends BaseFrag {
	YMRefreshListView refreshList = null;
	ItemAdapter adapter = null;
	/**
	 * Shared row data: cleared and refilled by a first-page success, appended to by a load-more
	 * success, and read by position in both the adapter and the click handler.
	 */
	ArrayList<TotalItem> items = new ArrayList<TotalItem>();
	/**
	 * Page number last requested, starting at 1: loadFirstPage resets it, onLoadMore increments it
	 * before requesting, and a failed load-more decrements it again.
	 */
	int page = 1;
	/**
	 * Shown after a successful response leaves items empty, hidden otherwise.
	 */
	View emptyView = null;
	ProgressBarProvider host;

	public MncgGsbTotalFrag(ProgressBarProvider host) {
		this.host = host;
	}

	@Override
	public void applyTheme() {
		// 背景设置
		findViewById(R.id.ll_gsb_total).setBackgroundColor(
				ThemeUtils.resolveColor(getActivity(),
						ThemeRes.ColorAttrs2.pageBackground));
	}

	/**
	 * setContentView must run first because every findViewById below resolves against that layout.
	 * The adapter must be attached before loadFirstPage, since its callbacks call
	 * adapter.notifyDataSetChanged.
	 */
	@Override
	public void initBlock() {
		setContentView(R.layout.frag_mncg_gsb_total);
		emptyView = findViewById(R.id.ll_mncg_empty_page);
		// 空结果 图标 文字设置
		ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_mncg_empty);
		iv.setImageResource(ThemeUtils
				.resolveDrawable(ThemeRes.DrawableAttrs.emptyIcon));
		TextView tv = (TextView) emptyView.findViewById(R.id.tv_mncg_empty);
		tv.setTextColor(ThemeUtils.resolveColor(getActivity(),
				ThemeRes.ColorAttrs2.emptyTextColor));
		refreshList = (YMRefreshListView) findViewById(R.id.lv_gsb_total);
		refreshList
				.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadFirstPage();
					}

					@Override
					public void onLoadMore() {
						// The increment comes before the params are built, so the request asks for
						// the next page; after page 1 is shown, this asks for page 2.
						page++;
						RequestParams params = YMPackage
								.createHeader(YMUser.instance);
						params.addParam("masterType", "7");
						params.addParam("zoneid", "112");
						params.addParam("Page", String.valueOf(page));
						// Page size matches loadFirstPage, so the pages line up without gaps or
						// overlap.
						params.addParam("Pagesize", "20");

						HttpClient2.requester
								.request("https://trade.example/api/mobile/trade/MasterV2",
										params, new RequestCallback2() {
											public void onStart(Bundle savedInstance) {
												super.onStart(savedInstance);
												host
														.getProgressBar()
														.setVisibility(
																View.VISIBLE);
											}

											public void onFinish(
													Bundle savedInstance) {
												super.onFinish(savedInstance);
												host
														.getProgressBar()
														.setVisibility(
																View.GONE);
											}

											@Override
											public void onSuccessExt(
													Bundle savedInstance,
													String result) {
												MncgMasterList mml = new MncgMasterList(
														result);

												// getCount decides how many entries are copied; a
												// count of zero adds nothing, but the adapter, empty
												// page and loading state are still updated.
												int count = mml.getCount();

												boolean hasNext = mml
														.hasNextPage();
												if (count > 0) {
													for (int i = 0; i < count; ++i) {
														MncgMasterListItem magc = mml
																.getItemAt(i);

														TotalItem item = new TotalItem();
														item.userId = magc
																.getUserId();
														item.username = magc
																.getUsername();
														item.headImageUrl = magc
																.getHeadImageUrl();
														item.userLevel = magc
																.getUserLevel();
														item.monthYieldText = formatPercent(magc
																.getMonthYield());
														item.yieldLabel = "总收益率:";
														item.glYield = magc
																.getGlYield();
														item.glYieldText = formatPercent(item.glYield);
														// 胜第率
														item.succRate = formatPercent(magc
																.getSuccRate());
														item.sucRate = formatPercent(magc
																.getSucRate());
														// 操作次数 排名
														item.counts = ""
																+ magc.getCounts();
														item.rankId = ""
																+ magc.getRankId();
														item.requestToken = magc
																.getRequestToken();
														item.levelText = (String.format(
																"%.2f",
																magc.getLevel())
																+ "%");

														// Rows are appended without clearing, so the new
														// page follows the rows already on screen.
														items.add(item);
													}
												}

												adapter.notifyDataSetChanged();
												if (items == null
														|| items.size() == 0) {
													emptyView
															.setVisibility(View.VISIBLE);
												} else {
													emptyView
															.setVisibility(View.GONE);
												}
												// Load-more stays enabled only while the response
												// reports another page.
												refreshList
														.setLoading(hasNext);
												refreshList.resetRefresh();
											}

											@Override
											public void onErrorExt(
													Bundle savedInstance) {
												// Undoing the increment means the next onLoadMore
												// asks for the same page again. setLoading(true)
												// keeps load-more available so that retry can
												// happen.
												page--;
												refreshList.setLoading(true);
											}
										}

								);
					}

					@Override
					public void onScrolled(int firstVisibleItem) {
					}
				});
		// No cache hint, no dividers and a transparent selector, so each row's look comes only
		// from the backgrounds set in getView.
		refreshList.setCacheColorHint(0);
		refreshList.setDividerHeight(0);
		refreshList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// 未登录时跳到登录界面
				if (!(YMUser.instance.mainMncgAccount != null && 
						(position - refreshList.getHeaderViewsCount()) < items
						.size())) {
					if (YMUser.instance.isLoginByAnonymous()) {
						Intent login_page = new Intent(getActivity(),
								LoginAty.class);
						startActivity(login_page);
					} else {
						cn.galvizo.LevelIcons.showLevelDialog(getActivity());
					}
				} else {// 登录后 查看其他玩家详情
					int p = position - refreshList.getHeaderViewsCount();
					TotalItem item = items.get(p);
					// Rows without a request token do nothing when tapped, because the token is
					// the only data passed to the detail screen.
					if (item != null && !TextUtils.isEmpty(item.requestToken)) {
						Bundle data = new Bundle();
						data.putString("request_token", item.requestToken);
						Intent intent = new Intent(getActivity(),
								MncgOtherDetailAty.class);
						intent.putExtras(data);
						startActivity(intent);
					}

				}
			}
		});
		// The adapter inflates and resolves theme colors with the application context held here.
		adapter = new ItemAdapter(getActivity().getApplicationContext());
		refreshList.setAdapter(adapter);// 设置适配器
		loadFirstPage();

	}

	/**
	 * Requests page 1 with the same parameters as load-more. Items are cleared only inside the
	 * success callback, so a failed refresh keeps the old rows and just resets the refresh
	 * indicator.
	 */
	final void loadFirstPage() {
		page = 1;
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("masterType", "7");
		params.addParam("zoneid", "112");
		params.addParam("Page", String.valueOf(page));
		params.addParam("Pagesize", "20");

		HttpClient2.requester.request("https://trade.example/api/mobile/trade/MasterV2", params,
				new RequestCallback2() {
					public void onStart(Bundle savedInstance) {
						super.onStart(savedInstance);
						host.getProgressBar()
								.setVisibility(View.VISIBLE);
					}

					public void onFinish(Bundle savedInstance) {
						super.onFinish(savedInstance);
						host.getProgressBar()
								.setVisibility(View.GONE);
					}

					@Override
					public void onSuccessExt(Bundle savedInstance, String result) {
						MncgMasterList mml = new MncgMasterList(result);
						// Clearing here, after the response arrives, keeps the old rows visible
						// until the new ones are ready.
						items.clear();
						boolean hasNext = mml.hasNextPage();
						int count = mml.getCount();
						if (count > 0) {
							for (int i = 0; i < count; ++i) {
								MncgMasterListItem magc = mml.getItemAt(i);

								TotalItem item = new TotalItem();
								item.userId = magc.getUserId();
								item.username = magc.getUsername();
								item.headImageUrl = magc.getHeadImageUrl();
								item.userLevel = magc.getUserLevel();
								item.monthYieldText = formatPercent(magc
										.getMonthYield());
								item.yieldLabel = "总收益率:";
								item.glYield = magc.getGlYield();
								item.glYieldText = formatPercent(item.glYield);
								// 胜第率
								item.succRate = formatPercent(magc.getSuccRate());
								item.sucRate = formatPercent(magc.getSucRate());
								// 操作次数 排名
								item.counts = "" + magc.getCounts();
								item.rankId = "" + magc.getRankId();
								item.requestToken = magc.getRequestToken();
								item.levelText = (String.format("%.2f",
										magc.getLevel()) + "%");

								items.add(item);
							}
						}

						adapter.notifyDataSetChanged();
						if (items == null || items.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
						// Same rule as load-more: further pages are enabled only when the response
						// says one exists.
						refreshList.setLoading(hasNext);
						refreshList.resetRefresh();
					}

					@Override
					public void onErrorExt(Bundle savedInstance) {
						refreshList.resetRefresh();
					}
				});
	}

	/**
	 * Formats a value with two decimals and a trailing percent sign; for example, 3.5f becomes
	 * "3.50%" and -0.25f becomes "-0.25%".
	 */
	static String formatPercent(float v) {
		return String.format("%.2f", v) + "%";
	}

	/**
	 * Binds items to rows using the view-holder pattern. getCount, getItem and getView all read
	 * the fragment's items list directly.
	 */
	private final class ItemAdapter extends BaseAdapter {
		private Context context;

		@Override
		public final Object getItem(int position) {
			return itemAt(position);
		}

		ItemAdapter(Context context) {

			this.context = context;
		}

		@Override
		public final int getCount() {
			// Row count follows items, so notifyDataSetChanged after each callback is what makes
			// new data visible.
			return (items != null ? items.size() : 0);
		}

		private TotalItem itemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, so ids are not stable when items is cleared and
			// refilled.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and themed only when no recycled view is supplied. Recycled
			// rows reuse the ViewHolder stored in their tag and skip the styling work.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mncg_gsb_item, null);
				if (convertView != null) {
					View rootItemView = convertView
							.findViewById(R.id.rl_gsb_item);
					rootItemView
							.setBackgroundResource(ThemeUtils
									.resolveDrawable(ThemeRes.ColorAttrs2.gsbItemBackground));
					// 8dp converted to pixels; at a density of 2.0 this gives 16px on every side.
					int padding = (int) (8.0f * context.getResources()
							.getDisplayMetrics().density);

					rootItemView
							.setPadding(padding, padding, padding, padding);
					holder.head = (RoundImageView) convertView
							.findViewById(R.id.iv_gsb_item_head);
					holder.levelTag = (TextView) convertView
							.findViewById(R.id.tv_level_tag);
					holder.username = (TextView) convertView
							.findViewById(R.id.iv_gsb_item_username);
					holder.username.setTextColor(ThemeUtils.resolveColor(
							context, ThemeRes.ColorAttrs2.nameColor));
					holder.needBuyTips = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_need_buy_tips);
					holder.sylLabel = (TextView) rootItemView
							.findViewById(R.id.tv_gsb_item_syl_label);
					holder.sylLabel.setTextColor(ThemeUtils.resolveColor(
							context, ThemeRes.ColorAttrs2.labelColor));
					holder.sylValue = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_syl_value);
					View gipv = rootItemView
							.findViewById(R.id.rl_gsb_item_stock_info);
					gipv.setBackgroundResource(ThemeUtils
							.resolveDrawable(ThemeRes.ColorAttrs2.stockInfoBackground));
					TextView tv = (TextView) gipv
							.findViewById(R.id.tv_gsb_item_cw_label);
					tv.setTextColor(ThemeUtils.resolveColor(context,
							ThemeRes.ColorAttrs2.labelColor));
					holder.cwValue = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_cw_value);
					holder.cwValue.setTextColor(ThemeUtils.resolveColor(
							context, ThemeRes.ColorAttrs2.valueColor));
					tv = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_zyll_label);
					tv.setTextColor(ThemeUtils.resolveColor(context,
							ThemeRes.ColorAttrs2.labelColor));
					// Static label text is set once here, because recycled rows keep it.
					tv.setText("月收益率:");
					holder.zyllValue = (TextView) convertView
							.findViewById(R.id.tv_gsb_item_zyll_value);
					holder.zyllValue.setTextColor(ThemeUtils.resolveColor(
							context, ThemeRes.ColorAttrs2.valueColor));

					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Row content is rebound on every call, because a recycled view still shows the
			// previous row's data.
			TotalItem item = itemAt(position);
			if (item.username != null && item.username.length() > 0) {
				holder.username.setText(item.username);
			} else {
				holder.username.setText("");
			}
			holder.sylLabel.setText(item.yieldLabel);
			holder.sylValue.setText(item.glYieldText);

			// A negative total yield gets the down background; zero and positive values get the up
			// background.
			if (item.glYield < 0.0f) {
				holder.sylValue
						.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
			} else {
				holder.sylValue
						.setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
			}

			holder.cwValue.setText(item.levelText);
			holder.zyllValue.setText(item.monthYieldText);
			holder.levelTag.setText("V" + item.userLevel);
			// Uses the remote head image when a URL is present; otherwise shows the icon for the
			// user's level.
			if (!TextUtils.isEmpty(item.headImageUrl)) {
				ImageLoader.display(holder.head, item.headImageUrl, -1);
			} else {
				holder.head.setImageResource(LevelIcons.getLevelIcon(context,
						item.userLevel));
			}
			return convertView;
		}
	}

	/**
	 * One display-ready row: most values are preformatted strings, while glYield stays a float so
	 * getView can check its sign.
	 */
	final static class TotalItem {
		String userId;
		String username;
		int userLevel;
		String headImageUrl;
		String monthYieldText;
		String yieldLabel, counts, rankId, levelText;
		String sucRate, succRate, glYieldText, requestToken;
		float glYield;
	}

	/**
	 * Caches a row's child views so binding does not repeat findViewById lookups.
	 */
	private final static class ViewHolder {
		RoundImageView head;
		TextView levelTag,
				username, needBuyTips,
				sylLabel, sylValue, cwValue,
				 zyllValue;

	}
}
