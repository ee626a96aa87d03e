/*
 * Shows a pull-to-refresh list of fund groups fetched from the server, with a picture shown in
 * place of the list when nothing comes back. loadFundGroups runs on a pull, and on resume whenever
 * items is empty. It turns a successful response into the flat items list: a title row (type 0)
 * for each group that has funds, followed by one content row (type 1) per fund. ProductAdapter
 * reads that same items list to build both row kinds through view holders. Tapping a title's more
 * button opens FundProductMoreAty, and tapping a fund row opens FundDetailAty; each passes the
 * row's values in a Bundle.
 */
package cn.galvizo.aty.fund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundDetail;
import cn.galvizo.fund.data.FundProductGroupList;
import cn.galvizo.fund.data.FundProductListJsonData;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 理财产品列表
 */
public class FundProductListFrag extends BaseFragment {

	/**
	 * 标题栏控件
	 */
	private CTitleBar titleBar;

	/**
	 * 理财产品列表适配器
	 */
	private ProductAdapter adapter = null;

	/**
	 * 空状态的默认图片
	 */
	private ImageView emptyImage = null;

	/**
	 * 基金组列表
	 */
	private PullToRefreshListView listView = null;

	/**
	 * 理财产品列表项集合
	 */
	private ArrayList<ListItem> items = new ArrayList<ListItem>();

	/**
	 * Must run before any request callback or adapter call, because those dereference titleBar,
	 * listView, emptyImage and adapter without null checks.
	 */
	@Override
	public final void initView() {
		// 加载布局文件
		setContentLayout(R.layout.frag_fund_product_list);

		// 初始化标题
		titleBar = (CTitleBar) findView(R.id.tb_fund_product_list);
		titleBar.setTitleBarBackground(0xffE9E9E9);
		titleBar.setTitleBarTextColor(0xff000000);
		// 隐藏标题栏底部的下划线
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(
				View.GONE);
		titleBar.setTitle("理财产品");

		// 初始化空状态的默认图片
		emptyImage = (ImageView) findView(R.id.iv_fund_product_list_empty_default);
		// Hidden until a successful response yields an empty list, so the empty picture does not
		// flash during the first load.
		emptyImage.setVisibility(View.GONE);

		// 初始化基金组列表
		listView = (PullToRefreshListView) findView(R.id.lv_fund_product_list);
		// 设置下拉刷新的加载布局
		listView.getLoadingLayoutProxy().setLoadingDrawable(
				ThemeUtil.resolve(getActivity(), ResIds.Attrs.LOADING_LAYOUT));
		// 为列表添加刷新事件
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull always refetches; the old rows stay on screen until a successful response
				// clears and rebuilds them.
				loadFundGroups();
			}
		});
		// The adapter reads the fragment's items list directly, so items must only change on the
		// main thread and be followed by notifyDataSetChanged.
		adapter = new ProductAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	/**
	 * 界面重新加载
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 如果列表为空，请求网络
		if (items == null || items.size() == 0) {
			// Items stay empty after a failed request or a non-zero status, so every resume in
			// that state retries the load; once rows exist, only a pull refreshes them.
			loadFundGroups();// 加载理财产品
		}

	}

	/**
	 * 加载基金组列表
	 * 
	 */
	final void loadFundGroups() {

		// 初始化参数
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String url = YMUser
				.appendDoubleInfo("http://finance.example/api/mobile/fund/Group");

		// onStart and onFinish drive the title bar progress bar, while onSuccess and onFailure end
		// the pull animation through onRefreshComplete.
		HttpRequester.instance.request(url, params, new RequestCallback() {

			@Override
			public final void onStart(Bundle state) {
				super.onStart(state);
				// 打开进度条
				titleBar.getProgressBar().show();
			}

			@Override
			public final void onFinish(Bundle result) {
				super.onFinish(result);
				// 隐藏loading条
				titleBar.getProgressBar().hide();
			}

			@Override
			public final void onSuccess(String result) {
				// 隐藏刷新进度条
				if (null != listView) {
					// Called before parsing so the pull animation stops even when the status is
					// non-zero and the list is left untouched.
					listView.onRefreshComplete();
				}

				// 解析json数据
				FundProductListJsonData json = new FundProductListJsonData(
						result);
				// 如果状态对
				if (0 == json.status) {
					// 清空列表
					items.clear();
					// 解析json字符串的data
					Map<Integer, FundProductGroupList> fundGroupListMap = json
							.getFundGroupListMap();

					// Rows follow the map's iteration order. Example: groups holding 2, 0 and 3
					// funds give 7 rows: title, fund, fund(last), then title, fund, fund,
					// fund(last); the empty group adds nothing.
					for (Map.Entry<Integer, FundProductGroupList> entry : fundGroupListMap
							.entrySet()) {

						FundProductGroupList fundGroupList = entry.getValue();
						// 如果该基金组没有基金，则不列入列表
						if (fundGroupList.getFundDetailList().size() == 0) {
							continue;
						}
						// 基金组列表应该新建标题
						ListItem title = new ListItem();
						// Type values feed getItemViewType, so they must stay within 0 and 1 to
						// match getViewTypeCount.
						title.type = 0;
						title.fundTypeId = fundGroupList.getFundTypeId();
						title.fundTypeName = fundGroupList
								.getDisplayFundTypeName();
						items.add(title);

						// 对于每一个基金组，都添加该组下的所有基金
						for (int i = 0; i < fundGroupList.getFundDetailList()
								.size(); i++) {

							ListItem item = new ListItem();
							item.type = 1;
							item.fundDetail = fundGroupList.getFundDetailList()
									.get(i);

							// 如果是基金组的最后一项，设置标志位，标志本项在基金组中的位置
							if (i == fundGroupList.getFundDetailList().size() - 1) {
								// Lets the adapter hide the divider under a group's final fund; a
								// one-fund group marks its only fund as last.
								item.lastInGroup = true;
							}

							items.add(item);
						}

					}

					// 定义两种情况显示界面
					// 一种是列表显示有数据
					if (items.size() != 0) {
						listView.setVisibility(View.VISIBLE);
						// 隐藏空状态的默认图片
						emptyImage.setVisibility(View.GONE);
					}
					// 一种是列表显示为空
					else
					{
						// Only a successful status with every group empty reaches this branch; a
						// failed request leaves visibility as it was.
						listView.setVisibility(View.GONE);
						// 显示空状态的默认图片
						emptyImage.setVisibility(View.VISIBLE);
					}

					// 通知listview适配器，更新界面
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public final void onFailure() {
				if (null != listView) {
					listView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 理财产品列表项的每一项
	 * 
	 */
	final class ListItem {
		/**
		 * Which of the remaining fields are filled depends on this value; title rows leave
		 * fundDetail null, and content rows leave the group id and name unset.
		 */
		int type; // 0表示标题，1表示内容。其他类型表示标题/内容之外的类型
		int fundTypeId; // 如果type=0，该标志位有效，基金组ID
		String fundTypeName = ""; // 如果type=0，该标志位有效，基金组名称
		boolean lastInGroup = false; // 如果type=1，该标志位有效，标志本项在基金组中的位置
		FundDetail fundDetail = null; // 如果type=1，该标志位有效，基金产品详细信息类
	}

	/**
	 * 理财产品列表适配器
	 * 
	 */
	final class ProductAdapter extends BaseAdapter {
		/**
		 * 基金产品列表子项View
		 * 
		 */
		final class ContentViewHolder {

			/**
			 * 基金名称
			 */
			TextView fundName;

			/**
			 * 基金代码
			 */
			TextView fundCode;

			/**
			 * 热门推荐基金
			 */
			ImageView heatRecommend;

			/**
			 * 个性化特征的容器
			 */
			LinearLayout featuresLayout;

			/**
			 * 7日年化收益率
			 */
			TextView sevenDays;

			/**
			 * 7日年化收益率的值
			 */
			TextView sevenDaysValue;

			/**
			 * 万份收益
			 */
			TextView tenThousand;

			/**
			 * 万份收益的值
			 */
			TextView tenThousandValue;

			/**
			 * 分割线的View
			 */
			View splitView;

			/**
			 * Looks up every child view once per inflated row, so later binds of a recycled row
			 * avoid repeated findViewById calls.
			 */
			ContentViewHolder(View v) {

				fundName = (TextView) v
						.findViewById(R.id.fund_product_list_fund_name);
				fundCode = (TextView) v
						.findViewById(R.id.fund_product_list_fund_code);
				heatRecommend = (ImageView) v
						.findViewById(R.id.fund_product_list_heat_recommend);
				featuresLayout = (LinearLayout) v
						.findViewById(R.id.fund_product_list_features_layout);
				sevenDays = (TextView) v
						.findViewById(R.id.fund_product_list_seven_days);
				sevenDaysValue = (TextView) v
						.findViewById(R.id.fund_product_list_seven_days_value);
				tenThousand = (TextView) v
						.findViewById(R.id.fund_product_list_ten_thousand);
				tenThousandValue = (TextView) v
						.findViewById(R.id.fund_product_list_ten_thousand_value);
				splitView = (View) v
						.findViewById(R.id.fund_product_list_content_split_view);
			}

		}

		/**
		 * 基金产品列表的title
		 * 
		 */
		final class TitleViewHolder {

			/**
			 * 基金类型名称
			 */
			TextView fundKind;

			/**
			 * 基金的更多点击按钮
			 */
			TextView fundMore;

			TitleViewHolder(View v) {

				fundKind = (TextView) v
						.findViewById(R.id.fund_product_list_fund_kind);
				fundMore = (TextView) v
						.findViewById(R.id.fund_product_list_fund_more);
			}
		}

		private Context context;

		ProductAdapter(Context context) {
			this.context = context;
		}

		/**
		 * 根据条目的位置，获得条目的类型，为adapter提供设置
		 * 
		 * @see android.widget.BaseAdapter#getItemViewType(int)
		 */
		@Override
		public final int getItemViewType(int position) {
			// ListView uses this to hand getView a recycled view of the same kind, so a holder
			// read from the tag matches the row being bound.
			return ((ListItem) getItem(position)).type;
		}

		/**
		 * 返回视图类型总数
		 * 
		 * @see android.widget.BaseAdapter#getViewTypeCount()
		 */
		@Override
		public final int getViewTypeCount() {
			// Must equal the number of distinct type values, since ListView expects each view type
			// to be at least 0 and below this count.
			return 2;
		}

		/**
		 * 返回listview的条目数
		 * 
		 * @see android.widget.BaseAdapter#getCount()
		 */
		@Override
		public final int getCount() {
			return items.size();
		}

		/**
		 * 根据条目的位置，获得条目对象
		 * 
		 * @see android.widget.BaseAdapter#getItem(int)
		 */
		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * 根据条目的位置，获得条目ID
		 * 
		 * @see android.widget.BaseAdapter#getItemId(int)
		 */
		@Override
		public final long getItemId(int position) {
			// Ids are plain positions, so they change whenever the list is rebuilt.
			return position;
		}

		/**
		 * 每次加载一个条目的内容
		 * 
		 * @see android.widget.BaseAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			int type = getItemViewType(position);
			View view = convertView;

			// Layouts are inflated only for new rows; recycled rows keep the holder stored in
			// their tag from the first inflation.
			if (convertView == null) {

				LayoutInflater inflater = LayoutInflater.from(this.context);

				switch (type) {
				case 0: {// 子项布局类型为类型0
					view = inflater.inflate(
							R.layout.cstock_fund_product_list_title_item, null);

					if (null != view) {
						TitleViewHolder holder = new TitleViewHolder(view);
						view.setTag(holder);
					}
				}
					break;
				case 1: {// 子项布局类型为类型1
					view = inflater.inflate(
							R.layout.cstock_fund_product_list_content_item,
							null);

					if (null != view) {
						ContentViewHolder holder = new ContentViewHolder(view);
						view.setTag(holder);
					}
				}
					break;
				}
			}

			// Final so the click listeners below capture the item bound now; they are replaced on
			// every bind, so a recycled view never opens a stale item.
			final ListItem item = (ListItem) getItem(position);
			switch (type) {
			case 0: {// 显示子项布局类型为类型0
				TitleViewHolder holder = (TitleViewHolder) view.getTag();

				holder.fundKind.setText(item.fundTypeName);
				holder.fundMore.setOnClickListener(new ClickTracker.TrackedClickListener(
						new String[] { "FundProductListFrag-fund_product_list_fund_kind" }) {

					@Override
					public void onClick(View v) {
						super.onClick(v);
						Bundle bundle = new Bundle();
						bundle.putString("fundName", item.fundTypeName);
						bundle.putInt("fundTypeId", item.fundTypeId);

						Intent intent = new Intent(getActivity(),
								FundProductMoreAty.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});

			}
				break;
			case 1: {// 显示子项布局类型为类型1
				ContentViewHolder holder = (ContentViewHolder) view.getTag();

				if (null != item.fundDetail) {
					holder.fundName.setText(item.fundDetail.getFundName()
							.trim());
					holder.fundCode.setVisibility(View.GONE);

					// 如果是热门推荐，出现彩色图标
					if (0 != item.fundDetail.getTags().size()) {
						holder.heatRecommend.setVisibility(View.VISIBLE);
						ImageLoader.display(holder.heatRecommend,
								item.fundDetail.getTags().get(0));
					} else {
						holder.heatRecommend.setVisibility(View.GONE);
					}

					// 个性化特征
					{
						// Feature views are kept on the row and reused. Example: 3 child views and
						// 1 feature fill child 0 and hide children 2 and 1; 3 children and 4
						// features fill three and create a fourth.
						ArrayList<String> featuresList = item.fundDetail
								.getFeatures();
						LinearLayout featuresLayout = holder.featuresLayout;

						for (int i = 0; i < featuresList.size(); ++i) {
							String feature = featuresList.get(i);

							// 已经有足够的控件
							if (i < featuresLayout.getChildCount()) {
								TextView detail = (TextView) featuresLayout
										.getChildAt(i);
								if (null != detail) {
									detail.setText(feature);
									detail.setVisibility(View.VISIBLE);
								}

							}
							// 如果数目不够，需要新建
							else {
								// 先创建textview控件
								TextView detail = new TextView(context);

								detail.setText(feature);

								detail.setTextColor(context
										.getResources()
										.getColor(
												R.color.fund_product_list_white_text));
								detail.setTextSize(12);

								detail.setBackgroundResource(R.drawable.fund_product_list_features_bg);

								detail.setPadding(dpToPx(context, 4),
										dpToPx(context, 2),
										dpToPx(context, 4),
										dpToPx(context, 2));

								// -2 is WRAP_CONTENT in Android's layout params, so each feature
								// chip sizes to its text.
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										-2, -2);
								lp.setMargins(dpToPx(context, 5), 0,
										dpToPx(context, 5), 0);
								detail.setLayoutParams(lp);

								// 然后，将控件添加到容器中
								featuresLayout.addView(detail);
							}
						}

						// 如果特征数目比加载的控件数目少，需要隐藏多余的控件
						int featureCount = featuresList.size();
						int controlCount = featuresLayout.getChildCount();
						// Needed because a recycled row may have built more chips for an earlier
						// fund; without hiding them, stale features would show.
						if (controlCount > featureCount) {
							for (int i = 0; i < controlCount - featureCount; ++i) {
								View control = featuresLayout
										.getChildAt(controlCount - i - 1);
								if (null != control) {
									control.setVisibility(View.GONE);
								}
							}
						}

					}

					holder.sevenDays.setText(item.fundDetail
							.getDisplayExtraPercentSevenDays());

					// 对于以数字进行增长/跌落的数据，应该显示不同的字体颜色
					String percent7Day = item.fundDetail
							.getExtraPercentSevenDays();
					Resources resources = getActivity().getResources();
					// 百分比小于0，表示跌，则设置为绿色
					if (percent7Day.startsWith("-")) {
						holder.sevenDaysValue.setTextColor(resources
								.getColor(R.color.fund_product_list_green_text));
					}
					// 百分比不为负，则设置为红色
					else {
						holder.sevenDaysValue.setTextColor(resources
								.getColor(R.color.fund_product_list_red_text));
					}
					holder.sevenDaysValue.setText(percent7Day);

					holder.tenThousand
							.setText(item.fundDetail
									.getDisplayExtraIncomePerTenThousand());
					holder.tenThousandValue.setText(item.fundDetail
							.getExtraIncomePerTenThousand());

					// 如果是基金组的最后一项，不显示分割线
					if (item.lastInGroup) {
						holder.splitView.setVisibility(View.GONE);
					} else {
						holder.splitView.setVisibility(View.VISIBLE);
					}

					view.setOnClickListener(new ClickTracker.TrackedClickListener(
							new String[] { "FundProductListFrag-cstock_fund_product_list" }) {

						@Override
						public void onClick(View v) {
							super.onClick(v);
							Bundle bundle = new Bundle();
							bundle.putString("fundName",
									item.fundDetail.getFundName());
							bundle.putInt("fundId",
									item.fundDetail.getFundId());
							bundle.putInt("fundTypeId",
									item.fundDetail.getFundTypeId());
							bundle.putString("fundCode",
									item.fundDetail.getFundCode());
							bundle.putString("vendorId",
									"" + item.fundDetail.getVendorId());

							// 如果是YQZ基金，则使用预定义数组
							if (FundUtils.YQZ_FUND_CODE.equals(item.fundDetail
									.getFundCode())) {
								bundle.putStringArray(FundUtils.FUND_ARRAY,
										FundUtils.mYqzFundArray);
							} else {
								// 如果是货币类型基金，则赋值一种预设的数组
								if (item.fundDetail.getFundTypeId() == 2) {
									bundle.putStringArray(
											FundUtils.FUND_ARRAY,
											FundUtils.mCurrencyFundArray);

								}
								// 如果不是货币类型基金，则赋值另外一种预设的数组
								else {
									bundle.putStringArray(
											FundUtils.FUND_ARRAY,
											FundUtils.mOtherFundArray);
								}
							}

							Intent intent = new Intent(getActivity(),
									FundDetailAty.class);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});

				}
			}
				break;
			}

			return view;
		}

		/**
		 * 用来将dp转为px
		 */
		private int dpToPx(Context context, float dp) {
			// Rounds to the nearest pixel: at density 1.5, 4dp gives 6.0 + 0.5 = 6.5, truncated to
			// 6; at density 2.75, 5dp gives 14.25, truncated to 14.
			float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dp * scale + 0.5f);
		}
	}
}
