/*
 * Shows a paged list of funds of one type, chosen by the fundTypeId extra, and opens FundDetailAty
 * for a tapped fund. The type id is mapped through fundTypesMap to the fundType string sent with
 * each request. onResume fetches the first page while the list is empty, and the footer view
 * fetches further pages. Each reply is appended to fundDetailArrayList, which the inner adapter
 * reads directly, and curPage and the footer's visibility follow the reply's hasNextPage flag. The
 * loading flag is set before a request and cleared in onFinish, so at most one list request is in
 * flight.
 */
package cn.galvizo.fund.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundDetail;
import cn.galvizo.fund.data.FundProductListMoreJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class FundProductMoreAty extends BaseAty {

	private ListView listView = null;
	private View vLoadMore = null;
	private ProductListMoreAdapter listMoreAdapter = null;
	private CTitleBar titleBar;
	/**
	 * Page number sent with the next request; it advances only after a reply that reports a
	 * further page, and falls back to 1 when the last page arrives.
	 */
	private int curPage = 1;
	/**
	 * True from the start of a request until its onFinish callback; requestJsonData returns at
	 * once while it is set.
	 */
	private boolean loading = false;
	/**
	 * Value sent as fundType; it stays null if no extras arrived or the type id has no entry in
	 * fundTypesMap.
	 */
	private String fundTypes = null;
	/**
	 * Shared with ProductListMoreAdapter, which reads it for its count and rows; replies only ever
	 * append to it.
	 */
	private ArrayList<FundDetail> fundDetailArrayList = new ArrayList<FundDetail>();
	/**
	 * Keys are the fundTypeId values received in the extras; there is no entry for 4.
	 */
	private SparseArray<String> fundTypesMap = new SparseArray<String>();

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_fund_product_more);
		// receiverData depends on titleBar from initTitle and on the entries added by
		// initFundTypesMap, so both must have run before initData.
		initTitle();
		initFundTypesMap();
		initListView();
		initTheme();
	}

	@Override
	public void initData() {
		receiverData();
	}

	private void initTheme() {
		findViewById(R.id.ll_fund_product_more).setBackgroundColor(
				ThemeUtils.getColor(
						FundProductMoreAty.this,
						ThemeRes.colorRes2.pageBackground));
	}

	private void receiverData() {
		Bundle bulle = getIntent().getExtras();
		if (bulle != null) {
			String fundName = bulle.getString("fundName");
			titleBar.setTitle(fundName);
			// Bundle.getInt returns 0 when the key is absent, so a missing id selects "Stock"; an
			// id with no entry, such as 4, leaves fundTypes null.
			int fundTypeId = bulle.getInt("fundTypeId");
			fundTypes = fundTypesMap.get(fundTypeId);
		}
	}

	private void initTitle() {

		titleBar = (CTitleBar) findViewById(R.id.tb_fund_product_more);

		// 背景灰色
		titleBar.setTitleBarBackground(0xffe9e9e9);
		// 文字黑色
		titleBar.setTitleBarTextColor(0xff000000);
		// 隐藏下划线
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(
				View.GONE);

		// Button 0 is the back icon; the listener below finishes the activity when it is pressed.
		titleBar.setIcon(0, ThemeUtils
				.getDrawable(ThemeRes.shareIds.backIcon));

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonId) {

				switch (buttonId) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

	}

	private void initFundTypesMap() {
		fundTypesMap.put(0, "Stock");
		fundTypesMap.put(1, "Bond");
		fundTypesMap.put(2, "Currency");
		fundTypesMap.put(3, "List");
		fundTypesMap.put(5, "Cpi");
		fundTypesMap.put(6, "Qdii");
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.lv_fund_product_list_more);
		// Header and footer are added before setAdapter, which ListView on older platform levels
		// requires.
		initListHeadView();
		initListFootView();
		listMoreAdapter = new ProductListMoreAdapter(this);
		listView.setAdapter(listMoreAdapter);
	}

	private void initListHeadView() {
		View vHead = getLayoutInflater().inflate(
				R.layout.cstock_fund_product_list_more_head, null);
		if (vHead != null) {
			listView.addHeaderView(vHead);
		}

	}

	private void initListFootView() {
		vLoadMore = getLayoutInflater().inflate(R.layout.cinfo_list_footer,
				null);
		if (vLoadMore != null) {
			// The footer stays hidden until a reply reports another page.
			vLoadMore.setVisibility(View.GONE);
		}

		listView.addFooterView(vLoadMore);
		vLoadMore.setOnClickListener(new ClickTracker.TrackedClickListener("") {
			@Override
			public void onClick(View v) {
				// Requests curPage, which the previous reply has already advanced.
				requestJsonData();
			}
		});
	}

	/**
	 * 请求list数据
	 */
	private void requestJsonData() {
		// A call made while a request is still in flight is ignored, as curPage changes only on
		// its reply.
		if (loading) {
			return;
		}
		loading = true;
		String url = "https://finance.example/api/mobile/fund/List";
		url = YMUser.appendDoubleInfo(url);

		RequestParams param = YMPackage
				.createHeader(YMUser.instance);
		param.addParam("page", curPage + "");
		// fundTypes may be null here when the extras gave no known type.
		param.addParam("fundType", fundTypes);

		HttpClient2.requester.request(url, param, new RequestCallback2() {

			@Override
			public void onStart(Bundle extra) {
				super.onStart(extra);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// Clearing the flag here lets the next footer click or resume send a new request.
				loading = false;
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle extra, String content) {
				FundProductListMoreJsonData jsonData = new FundProductListMoreJsonData(
						content);
				updateDataFromJson(jsonData);
			}

			@Override
			public void onErrorExt(Bundle extra) {

			}
		});
	}

	/**
	 * 解析JsonData数据
	 */
	private void updateDataFromJson(FundProductListMoreJsonData jsonData) {

		// Replies with a non-zero status change nothing: the list, curPage and the footer stay as
		// they were.
		if (jsonData.status == 0) {

			fundDetailArrayList.addAll(jsonData.getFundProductListMore());
			listMoreAdapter.notifyDataSetChanged();

			// Example: after page 1 arrives with a further page, curPage becomes 2 and the footer
			// shows; when the final page arrives curPage returns to 1 and the footer is removed
			// from the list, so no further loads are offered.
			if (jsonData.hasNextPage()) {
				curPage++;
				vLoadMore.setVisibility(View.VISIBLE);
			} else {
				curPage = 1;
				vLoadMore.setVisibility(View.GONE);
				listView.removeFooterView(vLoadMore);
			}
		}
	}

	// 重新进入页面是 刷新数据
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on resume while no fund is loaded yet, including the first display, and fetches
		// curPage.
		if (fundDetailArrayList.isEmpty()) {
			requestJsonData();
		}
	}

	private class ProductListMoreAdapter extends BaseAdapter {
		private Context mContext;

		public ProductListMoreAdapter(Context ctx) {
			mContext = ctx;
		}

		@Override
		public int getCount() {
			return (fundDetailArrayList != null) ? fundDetailArrayList.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {

			return (fundDetailArrayList != null) ? fundDetailArrayList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;

			// Only newly inflated rows get a ViewHolder; recycled rows already carry one in their
			// tag, which updateView reads.
			if (null == v) {
				v = LayoutInflater.from(mContext).inflate(
						R.layout.cstock_fund_product_list_content_item, null);
				ViewHolder vh = new ViewHolder(v);
				if (v != null) {
					v.setTag(vh);
				}
			}

			FundDetail mDetail = (FundDetail) getItem(position);
			updateView(v, mDetail, position);

			return v;
		}

		private void updateView(View v, final FundDetail detail,
				final int position) {
			ViewHolder vh = (ViewHolder) v.getTag();

			vh.fundName.setText(detail.getFundName());
			vh.fundCode.setText(detail.getFundCode());
			// Only the first tag is shown, loaded as an image into the heatRecommend view.
			if (detail.getTags().size() != 0) {
				vh.heatRecommend.setVisibility(View.VISIBLE);
				ImageLoader.load(vh.heatRecommend,
						detail.getTags().get(0));
			} else {
				vh.heatRecommend.setVisibility(View.GONE);
			}

			setFeatures(detail.getFeatures(), vh.featuresLayout);
			vh.sevenDaysDisplay.setText(detail.getDisplayExtraPercentSevenDays());
			// A value beginning with "-" is shown green and any other value red, e.g. "-0.12"
			// green and "3.40" red.
			if (detail.getExtraPercentSevenDays().startsWith("-")){
				vh.sevenDaysValue.setTextColor(getResources().getColor(R.color.fund_product_list_green_text));
			}else{
				vh.sevenDaysValue.setTextColor(getResources().getColor(R.color.fund_product_list_red_text));
			}
			vh.sevenDaysValue.setText(detail.getExtraPercentSevenDays());
			vh.tenThousandDisplay.setText(detail.getDisplayExtraIncomePerTenThousand());
			vh.tenThousandValue.setText(detail.getExtraIncomePerTenThousand());

			// The last row hides its divider; because rows are recycled, every other row must set
			// it visible again.
			if (position == getCount() - 1) {
				vh.splitView.setVisibility(View.GONE);
			} else {
				vh.splitView.setVisibility(View.VISIBLE);
			}

			v.setOnClickListener(new ClickTracker.TrackedClickListener(
					"FundProductMoreAty-cstock_fund_product_list_content_item") {
				@Override
				public void onClick(View v) {
					super.onClick(v);
					Bundle bulle = new Bundle();
					bulle.putString("fundName", detail.getFundName());
					bulle.putInt("fundId", detail.getFundId());
					bulle.putInt("fundTypeId", detail.getFundTypeId());
					bulle.putString("fundCode", detail.getFundCode());
					bulle.putString("vendorId", detail.getVendorId()+"");
					
					// The YQZ fund code takes precedence over the type; otherwise type id 2 gets
					// the currency array and every other type the general one.
					if (FundUtils.YQZ_FUND_CODE.equals(detail.getFundCode())){
						bulle.putStringArray(FundUtils.FUND_ARRAY,FundUtils.mYqzFundArray);
					}else{
						if (detail.getFundTypeId()==2){
							bulle.putStringArray(FundUtils.FUND_ARRAY,FundUtils.mCurrencyFundArray);
						}else{
							bulle.putStringArray(FundUtils.FUND_ARRAY,FundUtils.mOtherFundArray);
						}
						
					}
					
					
					Intent intent = new Intent(FundProductMoreAty.this,
							FundDetailAty.class);
					intent.putExtras(bulle);
					startActivity(intent);
				}
			});
		}

		/**
		 * Rows are recycled, so the feature layout may already hold TextViews from an earlier
		 * fund: existing children are reused in order, new ones are created only for extra
		 * features, and surplus children are hidden rather than removed. Example: a layout with 3
		 * children showing 1 feature sets child 0 and hides children 2 and 1.
		 */
		private void setFeatures(ArrayList<String> features,
				LinearLayout parent) {
			for (int i=0; i<features.size(); i++) {
				String featureName = features.get(i);
				if (i < parent.getChildCount()) {
					TextView textView = (TextView) parent.getChildAt(i);
					if (textView != null) {
						textView.setText(featureName);
						textView.setVisibility(View.VISIBLE);
					}
				} else {
					parent.addView(createFeatureView(featureName));
				}
			}
			int parentViewNum = parent.getChildCount();
			int dataNum = features.size();
			if (parentViewNum > dataNum) {
				// Hides children from the end backwards: i = 0 hides index parentViewNum - 1.
				for (int i = 0; i < parentViewNum - dataNum; i++) {
					View v = parent.getChildAt(parentViewNum - i - 1);
					if (v != null) {
						v.setVisibility(View.GONE);
					}
				}
			}
		}

		/**
		 * Builds one 12sp white tag with 4dp horizontal and 2dp vertical padding and 5dp side
		 * margins.
		 */
		private TextView createFeatureView(String featureName) {
			TextView featureView = new TextView(mContext);
			featureView.setText(featureName);
			featureView.setTextColor(mContext.getResources().getColor(
					R.color.fund_product_list_white_text));
			featureView.setTextSize(12);
			featureView
					.setBackgroundResource(R.drawable.fund_product_list_features_bg);
			featureView.setPadding(dip2px(mContext, 4), dip2px(mContext, 2),
					dip2px(mContext, 4), dip2px(mContext, 2));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(dip2px(mContext, 5), 0, dip2px(mContext, 5), 0);
			featureView.setLayoutParams(param);
			return featureView;
		}

		private int dip2px(Context context, float dipValue) {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 rounds to nearest before truncation: 5dp at density 2.75 gives 13.75 +
			// 0.5 = 14.25, so 14 px.
			return (int) (dipValue * scale + 0.5f);
		}

		/**
		 * Caches the row's child views so updateView need not call findViewById on each bind.
		 */
		class ViewHolder {
			TextView fundName;
			TextView fundCode;
			ImageView heatRecommend;
			LinearLayout featuresLayout;
			TextView sevenDaysDisplay;
			TextView sevenDaysValue;
			TextView tenThousandDisplay;
			TextView tenThousandValue;
			View splitView;

			ViewHolder(View v) {
				fundName = (TextView) v
						.findViewById(R.id.fund_product_list_fund_name);
				fundCode = (TextView) v
						.findViewById(R.id.fund_product_list_fund_code);
				heatRecommend = (ImageView) v
						.findViewById(R.id.fund_product_list_heat_recommend);
				featuresLayout = (LinearLayout) v
						.findViewById(R.id.fund_product_list_features_layout);
				sevenDaysDisplay = (TextView) v
						.findViewById(R.id.fund_product_list_seven_days);
				sevenDaysValue = (TextView) v
						.findViewById(R.id.fund_product_list_seven_days_value);
				tenThousandDisplay = (TextView) v
						.findViewById(R.id.fund_product_list_ten_thousand);
				tenThousandValue = (TextView) v
						.findViewById(R.id.fund_product_list_ten_thousand_value);
				splitView = v
						.findViewById(R.id.fund_product_list_content_split_view);
			}
		}
	}
}
