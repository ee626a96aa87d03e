/*
 * Shows one fund type's funds as a list that is fetched page by page and grows as each page
 * arrives. initViews builds the title bar, the header, a hidden footer and the adapter. initData
 * then reads the title and type id from the intent extras and maps the id to the type string sent
 * to the server. onResume sends the first request while fundList is empty. Each successful
 * response appends to fundList, moves page on, and shows or removes the footer, and a footer tap
 * asks for the next page. The loading flag keeps to one request at a time, and tapping a row opens
 * FundDetailAty for that fund.
 */
package cn.galvizo.aty.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundDetail;
import cn.galvizo.fund.data.FundProductListMoreJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 按基金类型分页显示基金列表
 */
public class FundProductMoreAty extends BaseAty {
    private ListView listView = null;
    private View footerView = null;
    private FundListAdapter adapter = null;
    /**
     * Goes up by one after each successful page that reports a next page, and goes back to 1 when
     * the last page arrives.
     */
    private int page = 1;// 当前请求第几页
    /**
     * Set in requestFundList and cleared only in the request's onFinish callback.
     */
    private boolean loading = false;// 是否有请求正在进行
    private String fundType = null;// 基金类型
    private ArrayList<FundDetail> fundList = new ArrayList<>();// 用来存储请求到的基金
    private CTitleBar titleBar;
    /**
     * Filled in initViews and read in initData, so the lookup there depends on initViews having
     * run first.
     */
    private SparseArray<String> fundTypeNames = new SparseArray<>();// 存放基金类型名,fundTypeId作为key

    @Override
    public final void initViews() {

        setContentView(R.layout.aty_fund_product_more);

        titleBar = (CTitleBar) findViewById(R.id.tb_fund_product_more);
        titleBar.setTitleBarBackground(0xFFE9E9E9);
        titleBar.setTitleBarTextColor(Color.BLACK);
        titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);
        // The back icon sits in slot 0, which is the id the click listener below handles in case
        // 0.
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.Title.backIcon));//返回按钮
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int buttonId) {
                switch (buttonId) {
                    case 0:
                        finish();
                        break;
                }
            }
        });

        // Key 4 is not mapped, so a fundTypeId of 4, or any other unlisted value, leaves fundType
        // null for the request.
        fundTypeNames.put(0, "Stock");//股票型基金
        fundTypeNames.put(1, "Bond");//债券型基金
        fundTypeNames.put(2, "Currency");//货币型基金
        fundTypeNames.put(3, "List");//基金列表
        fundTypeNames.put(5, "Cpi");//CPI甄选
        fundTypeNames.put(6, "Qdii");//QDII精选


        listView = (ListView) findViewById(R.id.lv_fund_product_list_more);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        View headView = getLayoutInflater().inflate(R.layout.cstock_fund_product_list_more_head, null);
        if (headView != null) {
            listView.addHeaderView(headView);
        }

        // 底部的"更多"，点击时请求下一页
        footerView = getLayoutInflater().inflate(R.layout.cinfo_list_footer, null);
        // The footer stays hidden until a response reports that another page exists.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        listView.addFooterView(footerView);

        // A tap asks for whatever page currently holds, and taps made while a request is running
        // are dropped by requestFundList.
        footerView.setOnClickListener(new TrackedClickListener("") {
            @Override
            public final void onClick(View v) {
                requestFundList();
            }
        });

        // The adapter reads the activity's fundList directly, so each append must be followed by
        // notifyDataSetChanged.
        adapter = new FundListAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.ll_fund_product_more).setBackgroundColor(ThemeUtil.getColor(this, ResIds.Colors.pageBackground));
    }

    @Override
    public final void initData() {
        // Bundle.getInt returns 0 when "fundTypeId" is missing, so an intent without it maps to
        // "Stock".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("fundName");
            titleBar.setTitle(title);
            int fundTypeId = bundle.getInt("fundTypeId");
            fundType = fundTypeNames.get(fundTypeId);// fundTypeId 映射为请求用的 fundType
        }
    }

    /**
     * 功能描述：请求当前页的基金列表并追加到列表中。
     * 如果还有下一页，page加1，footView仍然显示，用户点击footView时再次请求；
     * 否则page重置为1并移除footView。
     */
    final void requestFundList() {
        // Each call fetches one page and appends it. A call made while a request is still in
        // flight is ignored, because page changes only in onSuccess.
        if (loading) {
            return;
        }
        loading = true;
        String url = "https://finance.galvizo.cn/api/mobile/fund/List";
        url = YMUser.appendDoubleInfo(url);
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // The page number is sent as text, for example "2" after one page that reported a next
        // page.
        params.put("page", "" + page);// 当前请求第几页
        params.put("fundType", fundType);// 基金类型

        HttpRequester.instance.request(url, params, new RequestCallback() {
            @Override
            public final void onStart(Bundle data) {
                super.onStart(data);
                titleBar.getProgressBar().show();
            }

            @Override
            public final void onFinish(Bundle data) {
                super.onFinish(data);
                // loading is cleared only here, so a footer tap or resume can send the next
                // request only after this callback has run.
                loading = false;
                titleBar.getProgressBar().hide();

            }

            @Override
            public final void onFailure() {
            }

            @Override
            public final void onSuccess(String response) {
                FundProductListMoreJsonData data = new FundProductListMoreJsonData(response);
                // Any status other than 0 leaves the list, page and footer as they were, so the
                // next request asks for the same page again.
                if (data.status == 0) {
                    fundList.addAll(data.getFundProductListMore());
                    adapter.notifyDataSetChanged();
                    // Example: page 1 comes back with a next page, so page becomes 2 and the
                    // footer shows. If the last page comes back, page resets to 1 and the footer
                    // is removed, and onResume sends nothing more because fundList is no longer
                    // empty.
                    if (data.hasNextPage()) {
                        page++;
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        page = 1;
                        footerView.setVisibility(View.GONE);// 隐藏更多基金页面
                        listView.removeFooterView(footerView);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A request is sent on resume only while no fund has been loaded yet, including the first
        // one after initData.
        if (fundList.isEmpty()) {
            requestFundList();
        }
    }

    final class FundListAdapter extends BaseAdapter {
        private Context context;

        public FundListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            // Rows are built from the activity's fundList, so their count follows its size.
            return fundList != null ? fundList.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return fundList != null ? fundList.get(position) : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {

            // A holder is made only when a row view is inflated and is kept in its tag, so
            // recycled rows reuse the same lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cstock_fund_product_list_content_item, null);

                ViewHolder holder = new ViewHolder(convertView);

                if (convertView != null) {
                    convertView.setTag(holder);
                }

            }

            final FundDetail fundDetail = (FundDetail) getItem(position);// 获取当前位置的item

            ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.fundNameView.setText(fundDetail.getFundName());

            holder.fundCodeView.setText(fundDetail.getFundCode());

            // 热,荐
            String heatRecommend = "";
            // Only the first entry of getTags is shown, cast to String and handed to ImageLoader
            // for heatView. heatView is hidden when the fund has no tags.
            if (fundDetail.getTags().size() != 0) {
                heatRecommend = (String) fundDetail.getTags().get(0);
                holder.heatView.setVisibility(View.VISIBLE);
                ImageLoader.load(holder.heatView, heatRecommend);
            } else {
                holder.heatView.setVisibility(View.GONE);
            }

            // 获取基金的特点,并动态设置文本
            ArrayList<String> features = fundDetail.getFeatures();
            LinearLayout featuresLayout = holder.featuresLayout;
            // Existing children of a recycled row are reused by index, and new TextViews are added
            // only when this fund has more features than the row has children. Example: 2 children
            // and 3 features reuse children 0 and 1 and add a third view.
            for (int i = 0; i < features.size(); i++) {
                String feature = features.get(i);
                if (i < featuresLayout.getChildCount()) {
                    TextView feaTextView = (TextView) featuresLayout.getChildAt(i);
                    if (feaTextView != null) {
                        feaTextView.setText(feature);
                        feaTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView textView = new TextView(context);
                    textView.setText(feature);
                    textView.setTextColor(context.getResources().getColor(R.color.fund_product_list_white_text));
                    textView.setTextSize(12);
                    textView.setBackgroundResource(R.drawable.fund_product_list_features_bg);
                    textView.setPadding(dp2px(context, 4), dp2px(context, 2), dp2px(context, 4), dp2px(context, 2));// 左,上,右,下
                    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textLayoutParams.setMargins(dp2px(context, 5), 0, dp2px(context, 5), 0);
                    textView.setLayoutParams(textLayoutParams);
                    featuresLayout.addView(textView);
                }

            }
            // After the loop above, the child count is never below the number of features, so only
            // surplus views remain to hide.
            int featureCount = featuresLayout.getChildCount();// 原有的textview总个数
            int currentFeaCount = features.size();// 当前需要显示的文本个数
            if (featureCount > currentFeaCount) {
                // Surplus views are hidden from the end backward. Example: 3 children and 1
                // feature give i=0, which hides child 2, then i=1, which hides child 1.
                for (int i = 0; i < featureCount - currentFeaCount; i++) {
                    View view = featuresLayout.getChildAt(featureCount - i - 1);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }

            holder.sevenDaysView.setText(fundDetail.getDisplayExtraPercentSevenDays());
            // 七天收益
            if (fundDetail.getExtraPercentSevenDays().startsWith("-")) {
                holder.sevenDaysValueView.setTextColor(FundProductMoreAty.this.getResources().getColor(R.color.fund_product_list_green_text));
            } else {
                holder.sevenDaysValueView.setTextColor(FundProductMoreAty.this.getResources().getColor(R.color.fund_product_list_red_text));
            }
            holder.sevenDaysValueView.setText(fundDetail.getExtraPercentSevenDays());

            holder.tenThousandView.setText(fundDetail.getDisplayExtraIncomePerTenThousand());// 万份收益
            holder.tenThousandValueView.setText(fundDetail.getExtraIncomePerTenThousand());// 万份收益

            // The separator is hidden under the last row, for example position 19 of 20 funds. It
            // is set both ways because a recycled row keeps its old visibility.
            if (position == getCount() - 1) {
                holder.splitView.setVisibility(View.GONE);
            } else {
                holder.splitView.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so that it captures the fundDetail for this
            // position rather than that of the row's earlier use.
            convertView.setOnClickListener(new TrackedClickListener("FundProductMoreAty-cstock_fund_product_list_content_item") {
                @Override
                public final void onClick(View v) {
                    super.onClick(v);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", fundDetail.getFundName());
                    bundle.putInt("fundId", fundDetail.getFundId());
                    bundle.putInt("fundTypeId", fundDetail.getFundTypeId());
                    bundle.putString("fundCode", fundDetail.getFundCode());
                    // The vendor id is turned into text by string concatenation before it is
                    // stored.
                    bundle.putString("vendorId", fundDetail.getVendorId() + "");

                    // The fund code check comes first, so a fund matching YQZ_FUND_CODE gets the
                    // YQZ array even when its type id is 2. Other funds of type 2, the key mapped
                    // to "Currency" above, get the currency array, and every other fund gets the
                    // general array.
                    if (FundUtils.YQZ_FUND_CODE.equals(fundDetail.getFundCode())) {
                        bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
                    } else if (fundDetail.getFundTypeId() == 2) {
                        bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mCurrencyFundArray);
                    } else {
                        bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mOtherFundArray);
                    }

                    Intent intent = new Intent(FundProductMoreAty.this, FundDetailAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        // 把dp值转为px
        private int dp2px(Context context, float dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        /**
         * Child views are looked up once per inflated row and then read on every bind.
         */
        final class ViewHolder {
            TextView fundNameView;
            TextView fundCodeView;
            ImageView heatView;
            LinearLayout featuresLayout;
            TextView sevenDaysView;
            TextView sevenDaysValueView;
            TextView tenThousandView;
            TextView tenThousandValueView;
            View splitView;

            ViewHolder(View convertView) {
                fundNameView = (TextView) convertView.findViewById(R.id.fund_product_list_fund_name);
                fundCodeView = (TextView) convertView.findViewById(R.id.fund_product_list_fund_code);
                heatView = (ImageView) convertView.findViewById(R.id.fund_product_list_heat_recommend);
                featuresLayout = (LinearLayout) convertView.findViewById(R.id.fund_product_list_features_layout);
                sevenDaysView = (TextView) convertView.findViewById(R.id.fund_product_list_seven_days);
                sevenDaysValueView = (TextView) convertView.findViewById(R.id.fund_product_list_seven_days_value);
                tenThousandView = (TextView) convertView.findViewById(R.id.fund_product_list_ten_thousand);
                tenThousandValueView = (TextView) convertView.findViewById(R.id.fund_product_list_ten_thousand_value);
                splitView = convertView.findViewById(R.id.fund_product_list_content_split_view);
            }

        }
    }
}
