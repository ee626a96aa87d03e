/*
 * Shows a header holding a chart, a stock grid and a news list, all filled from two independent
 * HTTP requests that loadData issues together. initBlock inflates the views and wires their
 * listeners. The request callbacks touch titleBar, listView, illustrator and the header views, so
 * they rely on initBlock having set those fields first. The first request fills two rate labels
 * and the illustrator. The second refills newsList and guanZhuList, which NewsAdapter and the grid
 * read, and stores jqzjUrl for the jrzjArea click. Pull-to-refresh calls loadData again, which
 * replaces the list contents instead of appending to them.
 */
package cn.galvizo.choose.aty;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.StockInfo;
import cn.galvizo.data.ZYZHIllustratorData;
import cn.galvizo.data.json.ChooseNewsEntity;
import cn.galvizo.data.json.ZYZHJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.StockGridView;
import cn.galvizo.widget.ZhiYingIllustrator;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;

public class ChooseZYZHAty extends BaseAty {


    TextView noGuanZhuText;
    ZhiYingIllustrator illustrator;
    YMRefreshListView listView;
    View headerView;

    NewsAdapter adapter;
    /**
     * Backing list for NewsAdapter. The same instance is cleared and refilled on each successful
     * load, so the adapter never needs a new reference.
     */
    ArrayList<ChooseNewsEntity> newsList;

    /**
     * Shared by the grid and its click listener. A clicked position indexes into this list, so it
     * must match what the grid was last given.
     */
    ArrayList<StockInfo> guanZhuList;
    StockGridView guanZhuGridView;
    CTitleBar titleBar;
    View loadingView;
    private View jrzjArea;
    /**
     * Divider includes in the header that applyTheme recolours. Each one holds an up-edge child
     * and a down-edge child.
     */
    private final int[] dividerIds = new int[]{R.id.dividerMargin1, R.id.dividerMargin2, R.id.dividerMargin3};
    /**
     * Set only when the second request succeeds with status 0. Until then it is null, so taps on
     * jrzjArea do nothing.
     */
    String jqzjUrl;

    @Override
    public void initBlock() {

        setContentView(R.layout.activity_choose_zhi_ying_zu_he);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        // Icon slot 0 is the back button, and the title listener reacts only to index 0.
        titleBar.setIcon(0, ThemeUtils.getDrawableRes("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public final void onTitleButtonClicked(int i) {
                if (i == 0) {
                    finish();
                }
            }
        });


        // The loading view is hidden only when the second request succeeds with status 0 or fails.
        // A success with any other status leaves it visible.
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        newsList = new ArrayList<ChooseNewsEntity>();

        listView = (YMRefreshListView) findViewById(R.id.listView);
        // Only refresh does work here, rerunning both requests. onLoadMore and onScrolled are
        // empty.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public final void onLoadMore() {
            }

            @Override
            public final void onRefresh() {
                loadData();
            }

            @Override
            public final void onScrolled(int i) {
            }
        });
        // The header is inflated without a parent and added before setAdapter, which ListView
        // requires on older platform versions.
        headerView = getLayoutInflater().inflate(R.layout.choose_zyzh_list_header, null);
        listView.addHeaderView(headerView);

        ImageView titleImg = (ImageView) headerView.findViewById(R.id.img_choose_zyzh_title);
        //get drawable
        Drawable titImgDrawable = getResources().getDrawable(R.drawable.ic_stock_choose_zyzh_title);
        //cal image ratio
        int h = DeviceUtil.getInstance().getScreenWidth() * titImgDrawable.getIntrinsicHeight() / titImgDrawable.getIntrinsicWidth();
        ViewGroup.LayoutParams params = titleImg.getLayoutParams();
        params.height = h;
        titleImg.setLayoutParams(params);

        illustrator = (ZhiYingIllustrator) headerView.findViewById(R.id.zhiYingIllustrator);
        final ImageView vsImg = (ImageView) headerView.findViewById(R.id.vsImg);
        vsImg.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseZYZHAty-vsImg"}){
            @Override
            public void onClick(View v) {
                super.onClick(v);

                // GONE becomes VISIBLE with an up arrow. Any other state, VISIBLE or INVISIBLE,
                // becomes GONE with a down arrow.
                if(illustrator.getVisibility()==View.GONE) {
                    illustrator.setVisibility(View.VISIBLE);
                    vsImg.setImageResource(R.drawable.ic_stock_choose_zyzh_up_arrow);
                }
                else {
                    illustrator.setVisibility(View.GONE);
                    vsImg.setImageResource(R.drawable.ic_stock_choose_zyzh_down_arrow);
                }

            }
        });

        jrzjArea = headerView.findViewById(R.id.jrzjArea);
        jrzjArea.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZYZHAty-jqzjArea") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // jqzjUrl stays empty until the second request succeeds, so earlier taps are
                // ignored.
                if(!TextUtils.isEmpty(jqzjUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", jqzjUrl);
                    bundle.putString("key_title", "近期战绩");
                    startWebPage(bundle);
                }
            }
        });

        // 今日推荐关注股
        guanZhuList = new ArrayList<>();
        guanZhuGridView = (StockGridView) headerView.findViewById(R.id.guanZhuGuList);
        guanZhuGridView.setOnItemClickListener(new StockGridView.OnItemClickListener() {

            // Reused list, cleared on each click so that startQuote always receives exactly one
            // code.
            private ArrayList<Integer> selectedCodes = new ArrayList<>();

            @Override
            public void onItemClick(int position) {
                Analytics.onEvent("ZYZH_guanzhugu","");
                StockInfo info = guanZhuList.get(position);
                selectedCodes.clear();
                // secuCode is parsed as a decimal int, so leading zeros are dropped; for example
                // "000001" becomes 1.
                int code = Integer.valueOf(info.secuCode);
                selectedCodes.add(code);
                startQuote(null, selectedCodes, 0);
            }
        });

        noGuanZhuText = (TextView) headerView.findViewById(R.id.noGuanZhuGu);

        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        listView.setDefaultPageSize(Integer.MAX_VALUE);
        listView.setLoading(false);

    }

    @Override
    public void initData() {
        // Starts the first load after the superclass setup. Later loads come only from
        // pull-to-refresh.
        super.initData();
        loadData();
    }

    @Override
    protected void applyTheme() {
        // Uses listView, headerView, jrzjArea and noGuanZhuText, which initBlock sets, so this
        // method needs initBlock to have run first.
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_content_bg"));
        findViewById(R.id.vsLayout).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_block_bg"));
        listView.setSelector(ThemeUtils.getDrawable(this, "color.stock_chooser_ygj_content_bg"));

        // Each divider include gets the same two edge colours.
        for (int dividerId : dividerIds) {
            View divider = headerView.findViewById(dividerId);
            divider.findViewById(R.id.stock_chooser_yicai_frm_divider_up_edge)
                    .setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_up_edge"));

            divider.findViewById(R.id.stock_chooser_yicai_frm_divider_down_edge)
                    .setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_down_edge"));
        }


        jrzjArea.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_block_bg"));
        headerView.findViewById(R.id.jrgzgArea).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_block_bg"));
        ((TextView) headerView.findViewById(R.id.jinRiGuanZhu)).setTextColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_btn_desc_txt_bg"));
        ((TextView) headerView.findViewById(R.id.zhiYingGuanDian)).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_block_bg"));
        noGuanZhuText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.hintText));
    }

    final void loadData() {

        // Both requests fire back to back without waiting for each other. Each one shows the
        // title-bar progress bar on start and hides it on finish, so whichever finishes first
        // hides the bar even if the other is still running.
        HttpClient2.instance.request("http://mt.stockapp.example/platform/stockchoice/zyVSsz", new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle param, String result) {
                // The rate labels are found from the activity root, which also searches the
                // attached header.
                ZYZHIllustratorData data = new ZYZHIllustratorData(result);
                ((TextView) findViewById(R.id.zhiYingShouYi)).setText(data.getZyrate());
                ((TextView) findViewById(R.id.shangZhengShouYi)).setText(data.getSzrate());
                // The illustrator's data set is replaced on every success, and its colours are
                // reapplied from the current theme.
                illustrator.setDataSet(data.getDataList());
                illustrator.setTableColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_zyzh_illustrator_tbl_clr"));
                illustrator.setDateTextColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_zyzh_illustrator_date_clr"));
                illustrator.setDateTextColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_zyzh_illustrator_date_clr"));
                illustrator.setBackgroundColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_zyzh_title_bg"));

            }

            @Override
            public void onErrorExt(Bundle bundle) {

            }

            @Override
            public void onFinish(Bundle bundle) {
                // Ends the pull-to-refresh state whether the request succeeded or failed.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });


        HttpClient2.instance.request("http://mt.stockapp.example/platform/stockchoice/zyzh", new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle param, String result) {
                ZYZHJsonData data = new ZYZHJsonData(result);
                // Only status 0 updates the screen. Any other status leaves the previous lists,
                // header texts and loading view unchanged.
                if(data.getStatus()==0) {

                    jqzjUrl = data.getJqzjUrl();

                    {
                        // News List
                        newsList.clear();
                        // newsList is cleared before this, so a refresh replaces the old entries.
                        // An empty result leaves the list empty.
                        ArrayList<ChooseNewsEntity> list = data.getZyzhlist();
                        if (!ListUtils.isEmpty(list)) {
                            newsList.addAll(list);
                        }
                    }

                    {
                        // Guan Zhu List
                        guanZhuList.clear();
                        ArrayList<StockInfo> list = data.getGuanZhuList();
                        // An empty result shows the hint text in place of the grid. Otherwise the
                        // grid receives the same guanZhuList instance that its clicks index into.
                        if (ListUtils.isEmpty(list)) {
                            noGuanZhuText.setVisibility(View.VISIBLE);
                            guanZhuGridView.setVisibility(View.GONE);
                        } else {
                            guanZhuList.addAll(list);
                            guanZhuGridView.setData(guanZhuList);
                            guanZhuGridView.notifyDataSetChanged();
                            noGuanZhuText.setVisibility(View.GONE);
                            guanZhuGridView.setVisibility(View.VISIBLE);
                        }
                    }

                    TextView guanZhuReason = (TextView) headerView.findViewById(R.id.guanZhuReason);
                    guanZhuReason.setText(data.getGuanZhuReason());
                    TextView guanZhuDate = (TextView)headerView.findViewById(R.id.guanZhuDate);
                    guanZhuDate.setText(data.getGuanZhuDate());


                    // A single notify runs after newsList is refilled, since the adapter reads
                    // newsList directly.
                    adapter.notifyDataSetChanged();
                    loadingView.setVisibility(View.GONE);

                }
            }

            @Override
            public void onErrorExt(Bundle bundle) {
                // Hides the loading view even when no data arrived, so the screen is not left
                // blocked.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reads newsList directly for both count and rows. ListView wraps this adapter when a header
     * is present, so positions here exclude the header row.
     */
    final class NewsAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return newsList.size();
        }

        @Override
        public final Object getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids are stable only until the list is refilled.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Theme colours are applied only when a row is inflated. Recycled rows keep the
            // colours they were created with.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.choose_zyzh_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                holder.rootView.setBackgroundColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_ygj_block_bg"));
                holder.titleView.setTextColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_ygj_hangye_list_item_title_clr"));
                holder.dividerView.setBackgroundColor(ThemeUtils.getColor(ChooseZYZHAty.this, "color.stock_chooser_ygj_hangye_list_item_line_clr"));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ChooseNewsEntity item = (ChooseNewsEntity) getItem(position);
            holder.titleView.setText(item.getTitle());
            holder.dateView.setText(item.getDate());
            // A fresh listener is set on every bind, so a recycled row opens the entry it now
            // shows.
            holder.rootView.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseZYZHAty-zygd_list_item"}) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", item.getUrl());
                    // Unlike the header click, this puts no key_title in the bundle, only the
                    // item's URL.
                    startWebPage(bundle);
                }
            });

            return convertView;
        }

        final class ViewHolder {
            View rootView;
            TextView titleView;
            TextView dateView;
            View dividerView;


            /**
             * The parameter shadows the field. this.rootView is the R.id.rootView child found
             * inside the row, while the other lookups search the parameter.
             */
            public ViewHolder(View rootView) {
                this.rootView = rootView.findViewById(R.id.rootView);
                titleView = (TextView) rootView.findViewById(R.id.title);
                dateView = (TextView) rootView.findViewById(R.id.date);
                dividerView = rootView.findViewById(R.id.divider);
            }
        }
    }
}
