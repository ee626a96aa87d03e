/*
 * Shows a paged list of hot sectors grouped under date header rows, and keeps each sector's quote
 * fields current while the screen is visible. initBlock wires the title bar and the list, then
 * loadList fetches a page of ten. Each response appends date and sector rows to the adapter,
 * stores the paging cursor and calls loadQuotes for every sector listed so far. The adapter's
 * items, nextPageId and hasMore fields and the activity's lastDate are shared by all of these, and
 * the footer row calls loadList again for the next page. onPause cancels the running quote request
 * and onResume sends a fresh one.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CRDBKJsonData;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.BaseViewHolder;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点版块集合Aty
 */
public class ChooseRDBKAty extends BaseAty {

    private CTitleBar titleBar;
    private RdbkAdapter adapter;
    /**
     * Date of the last row appended. It is kept across pages, so a page that continues the
     * previous page's date adds no second header for that date.
     */
    private String lastDate;
    /**
     * Quote request in flight, if any; it is passed back into QuoteRequester.obtain on each
     * loadQuotes call and cancelled in onPause.
     */
    private QuoteRequester quoteTask;
    private long refreshInterval = 6000L;

    @Override
    public void initBlock() {
        mPageID = 81900;
        setContentView(R.layout.cstock_rdbk);

        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        // Title button 0 is the back button whose icon applyTheme sets, so pressing it closes the
        // screen.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RdbkAdapter();
        rv.setAdapter(adapter);

        // First page request: the adapter's nextPageId is still empty here, so no lastid parameter
        // is sent.
        loadList();

    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.ll_root).setBackgroundColor(ThemeUtils
                .getColor(this, ThemeRes.ColorAttrs.pageBackground));

        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.titleBack));
    }

    /**
     * Requests the page after adapter.nextPageId, or the first page when that is empty, ten
     * entries at a time. The title-bar spinner shows while the request runs, and an error changes
     * neither the list nor hasMore.
     */
    private void loadList() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(adapter.nextPageId)) {
            params.addParam("lastid", adapter.nextPageId);
        }
        params.addParam("pagesize", "10");
        String url = YMUser.instance.appendDoubleInfo(
                "http://mt.market.example/platform/redian/rdbk");
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, String content) {
                // Rows are only ever appended, so each successful call extends the list built by
                // earlier pages.
                CRDBKJsonData jsonData = new CRDBKJsonData(content);
                List<CRDBKJsonData.RDBKData> list = jsonData.getDatalist();
                if (list != null) {
                    // Example: dates A, A, B on the first page give rows [A header, A1, A2, B
                    // header, B1]; if the next page starts with B, no header is added because
                    // lastDate is still B.
                    for (CRDBKJsonData.RDBKData item : list) {
                        // a date header row precedes each new date
                        if (lastDate == null || !lastDate.equals(item.date)) {
                            // Every field but date is null, and the null sector goods is what
                            // makes getItemViewType render this row as a date header.
                            adapter.items.add(new RdbkItem(null, null, null,
                                    null, item.date));
                            lastDate = item.date;
                        }
                        // The sector goods is looked up in the shared YMDataMemory store by code
                        // and name; its id is what loadQuotes later sends.
                        adapter.items.add(new RdbkItem(
                                item.detail,
                                YMDataMemory.getInstance().getGoods(
                                        item.bkCode, item.bkName),
                                item.summary, item.stocks, item.date));
                    }
                    // Quotes are requested only when the page carried a list, but a page with a
                    // null list still updates the paging state below.
                    adapter.notifyDataSetChanged();
                    loadQuotes();
                }

                // When no next page is reported, hasMore becomes false, which removes the footer
                // row, so nothing in the list can trigger loadList again.
                if (jsonData.isHasNextPage()) {
                    adapter.nextPageId = jsonData.getLastid();
                    adapter.hasMore = true;
                } else {
                    adapter.hasMore = false;
                }
            }

            @Override
            public void onErrorExt(Bundle bundle) {

            }
        });
    }

    /**
     * Sends one quote request covering the sector of every row loaded so far, not just the latest
     * page, and skips date rows because their bkGood is null. Example: rows [date, S1, S2, date,
     * S3] send the ids of S1, S2 and S3 with offset 0 and len 3. BkHolder reads the name and
     * change fields from each row's Goods when it binds, so the redraw after a valid reply shows
     * the values those objects now hold.
     */
    private void loadQuotes() {
        if (adapter.items != null) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < adapter.items.size(); i ++) {
                if (adapter.items.get(i).bkGood != null) {
                    ids.add(adapter.items.get(i).bkGood.id);
                }
            }

            YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
            ymgp.group = Goods.GROUP.ZXG;
            ymgp.id = Goods.ID.PRICE;
            ymgp.sendGoods = ids;
            ymgp.offset = 0;
            ymgp.len = ids.size();

            RequestParams rp = new RequestParams();
            rp.content = ymgp.getData();

            // The task returned by obtain is stored, so onPause always cancels the most recent
            // request.
            quoteTask = QuoteRequester.obtain(quoteTask);
            quoteTask.setKey(QuoteKeys.ofGroup(ymgp.group.id));
            quoteTask.request(AppContext.getQuoteServer(), rp, ymgp,
                    new QuoteRequester.QuoteCallback() {
                        @Override
                        public void onError(Bundle bundle) {

                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            // Only a package that passes isValidate triggers a redraw; otherwise
                            // the rows stay as they were.
                            if (ymgp.isValidate()) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onRequestStart() {
                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onRequestFinish() {
                            titleBar.getProgressBar().setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (quoteTask != null) {
            quoteTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quotes are requested again for all loaded rows each time the screen comes back to the
        // foreground.
        loadQuotes();
    }

    /**
     * Holds the list rows and the paging state. Positions 0 to items.size() - 1 map to items, and
     * one extra footer position follows while hasMore is true.
     */
    final class RdbkAdapter extends RecyclerView.Adapter {

        List<RdbkItem> items = new ArrayList<>();
        /**
         * Cursor from the last response, sent as lastid to fetch the following page.
         */
        String nextPageId;
        boolean hasMore;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            // Skips the footer position, which has no backing item.
            if (i < items.size()) {
                holder.bindData(items.get(i));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            BaseViewHolder holder = null;
            View view = getLayoutInflater().inflate(i, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            switch (i) {
                case R.layout.cinfo_list_footer:
                    holder = new FooterHolder(view);
                    break;
                case R.layout.item_rdbk_bk:
                    holder = new BkHolder(view);
                    break;
                case R.layout.item_rdbk_date:
                    holder = new DateHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer check must come first, because position items.size() has no item to
            // inspect. Example: 5 items with hasMore give a count of 6, and position 5 is the
            // footer.
            if (hasMore && position == items.size()) {
                return R.layout.cinfo_list_footer;
            } else if (items.get(position).bkGood == null) {
                return R.layout.item_rdbk_date;
            }
            return R.layout.item_rdbk_bk;
        }

        @Override
        public int getItemCount() {
            return hasMore ? items.size() + 1 : items.size();
        }
    }

    /**
     * One list row. When bkGood is null it is a date header; otherwise it is a sector with its
     * summary, its stocks and the detail string that the detail screen receives as its url.
     */
    final class RdbkItem {
        String detail;
        String summary;
        String date;
        List<Goods> stocks;
        Goods bkGood;

        RdbkItem(String detail, Goods bkGood, String summary, List<Goods> stocks, String date) {
            this.summary = summary;
            this.stocks = stocks;
            this.date = date;
            this.bkGood = bkGood;
            this.detail = detail;
        }
    }

    /**
     * Footer row shown while more pages exist; tapping it fetches the next page through loadList.
     */
    final class FooterHolder extends BaseViewHolder {

        public FooterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList();
                }
            });
        }

        @Override
        public void bindData(Object item) {

        }

    }

    final class DateHolder extends BaseViewHolder {
        private TextView dateView;

        public DateHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }

        @Override
        public void applyViewTheme(View view) {
            // The date layout must contain a view tagged sep0 for the themed separator.
            view.findViewWithTag("sep0").setBackgroundResource(ThemeUtils
                    .getResId(ThemeRes.IconAttrs.separator));
        }

        @Override
        public void bindData(Object item) {
            RdbkItem rdbkItem = (RdbkItem) item;
            dateView.setText(rdbkItem.date);
        }
    }

    final class BkHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView descView;
        private TextView linzhang1View;
        private TextView linzhang2View;
        private TextView numView;

        public BkHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            linzhang1View = (TextView) view.findViewById(R.id.tv_linzhang_1);
            linzhang2View = (TextView) view.findViewById(R.id.tv_linzhang_2);
            numView = (TextView) view.findViewById(R.id.tv_num);
        }

        @Override
        public void applyViewTheme(View view) {
            view.findViewById(R.id.ll_root).setBackgroundColor(ThemeUtils
                    .getColor(ChooseRDBKAty.this, ThemeRes.IconIds.rowBackground));

            view.findViewWithTag("sep0").setBackgroundResource(ThemeUtils
                    .getResId(ThemeRes.IconAttrs.separator));

            // Theme type 0 gets the fixed dark name colour, and any other theme gets white.
            nameView.setTextColor(Color.parseColor(ThemeRes.themeType == 0 ? "#3d3d3d" : "#FFFFFF"));
        }

        @Override
        public void bindData(Object item) {
            final RdbkItem listItem = (RdbkItem) item;
            String nameSum = GoodsUtils.getStr(listItem.bkGood, Goods.ID.NAME);
            nameView.setText(nameSum);
            descView.setText(listItem.summary);
            NewsUtils.showGoodsField(numView, listItem.bkGood, Goods.ID.ZDF, true);

            List<Goods> stocks = listItem.stocks;
            // Shows the first one or two stocks. With one stock the second view is blank, an empty
            // list puts dashes in both views, and a null list leaves both views as they are.
            if (stocks != null) {
                if (stocks.size() == 1) {
                    String stockName = GoodsUtils.getStr(stocks.get(0), Goods.ID.NAME);
                    linzhang1View.setText(stockName);
                    linzhang2View.setText("");
                } else if (stocks.size() > 1) {
                    String stockName = GoodsUtils.getStr(stocks.get(0), Goods.ID.NAME);
                    linzhang1View.setText(stockName);
                    stockName = GoodsUtils.getStr(stocks.get(1), Goods.ID.NAME);
                    linzhang2View.setText(stockName);
                } else {
                    linzhang1View.setText("-");
                    linzhang2View.setText("-");
                }
            }

            // The listener is set again on every bind, so it always opens the detail screen for
            // the row now bound, passing its detail string under the url key that
            // ChooseRDBKDetailAty reads.
            itemView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseRDBKAty-ll_root") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listItem.detail);
                    Intent intent = new Intent(getApplicationContext(), ChooseRDBKDetailAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

}
