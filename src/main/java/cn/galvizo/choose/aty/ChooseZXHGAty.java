/*
 * Shows a paged list of stock rows fetched from a remote source, with a themed header,
 * pull-to-refresh and load-more. initBlock builds the views and wires the list's refresh callbacks
 * to loadData, and initData reads an optional source URL from the intent extras and starts the
 * first load. loadData relies on those views and on the lastId cursor shared with its callbacks:
 * on success it replaces or extends dataList, advances lastId and tells the list whether another
 * page exists. ZXHGAdapter draws dataList through a view holder, and a tap on a row opens a screen
 * chosen from the row's parsed code.
 */
package cn.galvizo.choose.aty;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.ZXHGEntity;
import cn.galvizo.data.json.ZXHGJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class ChooseZXHGAty extends BaseAty {

    /**
     * Visible from startup until the first load either parses a status-0 response or fails.
     */
    private View loadingView;
    private YMRefreshListView listView;
    /**
     * Backing list for the adapter; only the success callback in loadData changes it.
     */
    private ArrayList<ZXHGEntity> dataList;
    private ZXHGAdapter adapter;
    private CTitleBar titleBar;

    /**
     * Paging cursor: null or empty means "first page", a successful response replaces it, and
     * pull-to-refresh clears it.
     */
    String lastId;
    /**
     * Request URL, taken from the "sourceData" extra or filled with the default on the first
     * loadData call.
     */
    private String sourceData;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhong_xian_hao_gu);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        // The back drawable goes into button slot 0, which is the only id the click handler below
        // acts on.
        titleBar.setIcon(0,
                ThemeUtils.getResourceId("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        dataList = new ArrayList<ZXHGEntity>();

        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int firstVisibleItem) {
            }

            @Override
            public void onLoadMore() {
                // lastId is left as is, so the request asks for the page after the last one
                // received.
                loadData();
            }

            @Override
            public void onRefresh() {
                // Clearing the cursor makes loadData leave out the lastid parameter and makes the
                // success handler replace the rows instead of appending.
                lastId = "";
                loadData();
            }
        });

        View headerView = getLayoutInflater().inflate(R.layout.yc_zxhg_stock_list_header, null);

        headerView.findViewById(R.id.yicai_zxhg_stock_header_wrapper).setBackgroundColor(
                ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_table_header_background"));
        headerView.findViewById(R.id.yicai_zxgh_stock_header_divider).setBackgroundColor(
                ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_border"));
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        adapter = new ZXHGAdapter();
        listView.setAdapter(adapter);

        YMRootEmptyView emptyView = (YMRootEmptyView) findViewById(R.id.emptyView);
        emptyView.setEmptyText("暂无数据");
        emptyView.setEmptyTextColor(Color.parseColor("#8e8e8e"));
        // The list switches to this view whenever the adapter reports zero rows.
        listView.setEmptyView(emptyView);


    }

    @Override
    public void initData() {
        super.initData();

        Bundle b = getIntent().getExtras();
        // Without this extra, sourceData stays unset and loadData falls back to its default URL.
        if (b != null && b.containsKey("sourceData")) {
            sourceData = b.getString("sourceData");
        }
        loadData();
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_yc_bg"));
    }

    void loadData() {
        // The default is stored in the field, so later calls reuse it without checking again.
        if (TextUtils.isEmpty(sourceData)) {
            sourceData = "http://mt.stockapp.example/platform/yicai/zxhg";
        }

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // The user's right value is sent as its decimal string on every request.
        params.addParam("userpermission", "" + YMUser.instance.getUserRight());
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        // The cursor is captured at send time so the callback can tell which request a response
        // answers. For example, if a load-more is sent with "A" and a refresh then sets lastId to
        // "" and sends again, the late "A" response sees "A" differ from "" and is dropped.
        final String requestLastId = lastId;

        HttpClient2.requester.request(sourceData, params, new RequestCallback2() {

            @Override
            public void onStart(Bundle bundleInfo) {
                super.onStart(bundleInfo);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle bundleInfo, String data) {
                ZXHGJsonData zxhgJsonData = new ZXHGJsonData(data);
                int status = zxhgJsonData.getStatus();
                // A non-zero status changes nothing here: rows and cursor stay, the loading view
                // stays visible, and only onFinish runs its cleanup.
                if (status == 0) {
                    // A load-more response whose cursor is no longer current (a refresh started
                    // meanwhile) is dropped.
                    if (!TextUtils.isEmpty(requestLastId) && !requestLastId.equals(lastId)) {
                        return;
                    }
                    // A request sent with an empty lastId is a first-page or pull-to-refresh
                    // load, so the old rows are dropped; a load-more request appends to them instead.
                    if (TextUtils.isEmpty(requestLastId)) {
                        dataList.clear();
                    }
                    ArrayList<ZXHGEntity> list = zxhgJsonData.getDataList();
                    if (!ListUtils.isEmpty(list)) {
                        dataList.addAll(list);
                    }
                    // The cursor is always taken from the response, even when the page came back
                    // with no rows.
                    lastId = zxhgJsonData.lastId;
                    boolean hasNextPage = zxhgJsonData.hasNextPage;
                    // hasNextPage decides whether the list keeps offering load-more.
                    listView.setLoading(hasNextPage);
                    adapter.notifyDataSetChanged();
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorExt(Bundle bundleInfo) {
                // On error the rows and cursor are untouched, so the next load-more asks for the
                // same page again.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(Bundle bundleInfo) {
                // Undoes what onStart showed and ends any pull-to-refresh animation on the list.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    final class ZXHGAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Only a newly inflated row is themed; a recycled row keeps its colors and reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.yicai_zxhg_stock_list_item, null);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

                viewHolder.stockName.setTextColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_stockname_clr"));
                viewHolder.stockCode.setTextColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_stockcode_clr"));
                viewHolder.selectedDate.setTextColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_bdsj_clr"));
                viewHolder.weekBDate.setTextColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_btime_clr"));
                viewHolder.weekB.setTextColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_cpx_clr"));
                viewHolder.itemWrapper.setBackgroundColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_detail_list_item_bg"));
                viewHolder.border.setBackgroundColor(ThemeUtils.getColor(ChooseZXHGAty.this, "color.stock_chooser_yicai_zxhg_border"));
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // ListView already subtracts the header, so position indexes dataList directly.
            final ZXHGEntity item = (ZXHGEntity) getItem(position);
            viewHolder.stockName.setText(item.getSecuName());
            String secuCode = item.getSecuCode();
            // long codes carry a market prefix; show only the last six digits
            if (secuCode.length() >= 7) {
                secuCode = secuCode.substring(secuCode.length() - 6, secuCode.length());
            }
            viewHolder.stockCode.setText(secuCode);
            viewHolder.selectedDate.setText(item.getSelectedDate());
            viewHolder.weekBDate.setText(item.getWeekBDate());
            viewHolder.weekB.setText(item.getWeekB());

            // The listener is rebuilt on every bind so a recycled row opens its current item, not
            // the one it showed before.
            viewHolder.itemWrapper.setOnClickListener(new ClickTracker.TrackedClickListener(
                    new String[]{"ChooseZXHGAty-yicai_zxhg_stock_list_item_wrapper"}) {
                // One list per listener, cleared on each click, so it always holds exactly one
                // code when passed on.
                ArrayList<Integer> codes = new ArrayList<Integer>();

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (!TextUtils.isEmpty(item.getSecuCode())) {
                        try {
                            codes.clear();
                            // The full, untrimmed code is parsed. A code that is not an integer
                            // throws, and the catch turns the click into a no-op.
                            int code = Integer.parseInt(item.getSecuCode());
                            codes.add(code);
                            // Codes for which GoodsUtils.IsBK is true go to startBKHome, others to
                            // startQuote, each with the one-element list and index 0.
                            if (!GoodsUtils.IsBK(code)) {
                                startQuote(null, codes, 0);
                            } else {
                                startBKHome(codes, 0, false, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views, looked up once per inflated row, so recycled rows skip the
         * findViewById calls.
         */
        final class ViewHolder {
            View itemWrapper;
            TextView stockName;
            TextView stockCode;
            TextView selectedDate;
            TextView weekBDate;
            TextView weekB;
            View border;

            public ViewHolder(View view) {
                itemWrapper = view.findViewById(R.id.yicai_zxhg_stock_list_item_wrapper);
                stockName = (TextView) view.findViewById(R.id.yicai_zxhg_stock_list_item_stock_name);
                stockCode = (TextView) view.findViewById(R.id.yicai_zxhg_stock_list_item_stock_code);
                selectedDate = (TextView) view.findViewById(R.id.yicai_zxhg_stock_list_item_bdsj);
                weekBDate = (TextView) view.findViewById(R.id.yicai_zxhg_stock_list_item_time);
                weekB = (TextView) view.findViewById(R.id.yicai_zxhg_stock_list_item_cpx);
                border = view.findViewById(R.id.zxhg_stock_list_item_border);
            }
        }
    }
}
