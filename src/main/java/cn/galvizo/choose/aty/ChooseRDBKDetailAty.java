/*
 * Shows one hot sector's detail: a header with the sector's name, price, change and expandable
 * description, then one row per related stock. initBlock reads the url extra passed by the list
 * screen, fetches the detail into the adapter, and then loadQuotes requests quotes for the sector
 * and its stocks in a single package. After a quote reply, the sector and stock Goods are reloaded
 * from YMDataMemory by id in their original order and the list redraws. onPause cancels the quote
 * request, and onResume sends it again once the detail has loaded.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CRDBKDetailJsonData;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.BaseViewHolder;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 热点版块详细Aty
 */
public class ChooseRDBKDetailAty extends BaseAty {
    /**
     * Detail address taken from the starting intent's url extra; it stays null when the extra is
     * absent.
     */
    private String url;
    CTitleBar titleBar;
    DetailAdapter adapter;
    private RecyclerView recyclerView;
    private QuoteRequester quoteTask;
    /**
     * Line limit of the collapsed description; expanding lifts it to Integer.MAX_VALUE.
     */
    private int maxDescLines = 5;

    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_rdbk_detail);

        // Each level is checked for null, so a missing intent, missing extras or a missing key
        // simply leave url unset.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("url")) {
                    url = bundle.getString("url");
                }
            }
        }

        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        // Title button 0 is the back button whose icon applyTheme sets; pressing it closes the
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

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);

        // YMUser extends the address with the user's info before the request is made.
        String newUrl = YMUser.instance.appendDoubleInfo(url);
        HttpClient2.instance.requestUrl(newUrl, new RequestCallback2() {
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
                CRDBKDetailJsonData jsonData = new CRDBKDetailJsonData(content);
                // The adapter shows no rows until detail is set here; the notify call makes it lay
                // out the header and the stock rows.
                adapter.detail = jsonData.getData();
                adapter.notifyDataSetChanged();

                // Quotes can only be requested at this point, because loadQuotes needs the sector
                // and stock ids from the detail.
                loadQuotes();
            }

            @Override
            public void onErrorExt(Bundle bundle) {

            }
        });

    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.ll_root).setBackgroundColor(ThemeUtils
                .getColor(this, ThemeRes.ColorAttrs.pageBackground));

        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.titleBack));
    }

    /**
     * Requests quotes for the sector and all of its stocks in one package. Nothing is sent while
     * the detail has not loaded yet.
     */
    final void loadQuotes() {
        if (adapter.detail != null) {
            // first id is the sector itself, the rest are its stocks
            final ArrayList<Integer> ids = new ArrayList<>();
            // Example: a sector with id 10 and stocks with ids 20 and 30 gives ids [10, 20, 30],
            // offset 0 and len 3.
            ids.add(adapter.detail.bkGood.id);
            for (Goods g : adapter.detail.stocks) {
                ids.add(g.id);
            }
            final YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
            ymgp.group = Goods.GROUP.ZXG;
            ymgp.id = Goods.ID.PRICE;
            ymgp.sendGoods = ids;
            ymgp.offset = 0;
            ymgp.len = ids.size();

            RequestParams rp = new RequestParams();
            rp.content = ymgp.getData();

            // The task returned by obtain is stored, so onPause cancels the most recent request.
            quoteTask = QuoteRequester.obtain(quoteTask);
            quoteTask.setKey(QuoteKeys.ofGroup(ymgp.group.id));
            quoteTask.request(AppContext.getQuoteServer(), rp, ymgp,
                    new QuoteRequester.QuoteCallback() {
                        @Override
                        public void onError(Bundle bundle) {

                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            // Rebuilds the detail from the shared store by position in ids: index
                            // 0 becomes bkGood, and indices 1 onward refill stocks in the same
                            // order, so the stock rows keep their order. With ids [10, 20, 30],
                            // bkGood becomes goods 10 and stocks becomes [goods 20, goods 30].
                            if (!ListUtils.isEmpty(ids)) {
                                adapter.detail.bkGood = YMDataMemory.getInstance().getGoods(ids.get(0));
                                adapter.detail.stocks.clear();
                                for (int i = 1; i < ids.size(); i ++) {
                                    adapter.detail.stocks.add(YMDataMemory.getInstance().getGoods(ids.get(i)));
                                }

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
        loadQuotes();
    }

    /**
     * Position 0 is the header, bound to the whole detail; positions 1 to stocks.size() are stock
     * rows, bound to stocks.get(position - 1).
     */
    final class DetailAdapter extends RecyclerView.Adapter {

        CRDBKDetailJsonData.RDBKDetail detail;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            if (i == 0) {
                holder.bindData(detail);
            } else if (i > 0 && i < detail.stocks.size() + 1) {
                holder.bindData(detail.stocks.get(i - 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            BaseViewHolder holder = null;
            // View types are layout ids and are inflated directly; a view inflated without a
            // parent needs the explicit full-width, wrap-content params set below.
            View view = getLayoutInflater().inflate(i, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            switch (i) {
                case R.layout.item_rdbk_detail_header:
                    holder = new HeaderHolder(view);
                    break;
                case R.layout.item_rdbk_detail_stock:
                    holder = new StockHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            // Zero rows until the detail response arrives, then the header plus one row per stock.
            return detail == null ? 0 : (detail.stocks.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? R.layout.item_rdbk_detail_header : R.layout.item_rdbk_detail_stock;
        }
    }

    final class HeaderHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView zdfView;
        private TextView descView;
        private ImageView moreIcon;
        /**
         * Used to post the list redraw after a change to the line limit.
         */
        Handler handler = new Handler();

        /**
         * This state lives on the holder and bindData does not touch it, so a header rebound after
         * a quote refresh keeps its expanded or collapsed state.
         */
        boolean expanded = false;

        public HeaderHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            zdfView = (TextView) view.findViewById(R.id.tv_zdf);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            moreIcon = (ImageView) view.findViewById(R.id.iv_more);

            descView.setMaxLines(maxDescLines);

            view.findViewById(R.id.ll_desc).setOnClickListener(new ClickTracker.TrackedClickListener("ChooseRDBKDetailAty-ll_desc") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Switches between the collapsed limit with a down arrow and no limit with an
                    // up arrow.
                    if (expanded) {
                        moreIcon.setImageResource(R.drawable.ic_action_down_gray);
                        descView.setMaxLines(maxDescLines);
                        expanded = false;
                    } else {
                        moreIcon.setImageResource(R.drawable.ic_action_up_gray);
                        descView.setMaxLines(Integer.MAX_VALUE);
                        expanded = true;
                    }
                    // The list is invalidated on a later pass so that the header's new height gets
                    // drawn.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.postInvalidate();
                        }
                    });
                }
            });
        }

        @Override
        public void applyViewTheme(View view) {

            // The header layout must carry views tagged sep0, sep1 and sep2, and each gets the
            // themed separator.
            for (int i = 0; i < 3; i ++) {
                view.findViewWithTag("sep" + i).setBackgroundResource(ThemeUtils
                        .getResId(ThemeRes.IconAttrs.separator));
            }

            view.findViewById(R.id.ll_border).setBackgroundColor(ThemeUtils
                    .getColor(ChooseRDBKDetailAty.this, ThemeRes.ColorAttrs.itemBackground));

            nameView.setTextColor(ThemeUtils.getColor(ChooseRDBKDetailAty.this, ThemeRes.ColorAttrs.nameText));
            descView.setTextColor(ThemeUtils.getColor(ChooseRDBKDetailAty.this, ThemeRes.ColorAttrs.descText));
        }

        @Override
        public void bindData(Object item) {
            CRDBKDetailJsonData.RDBKDetail detail = (CRDBKDetailJsonData.RDBKDetail) item;
            String headerText = GoodsUtils.getStr(detail.bkGood, Goods.ID.NAME);
            nameView.setText(headerText);
            descView.setText(detail.content);
            NewsUtils.showGoodsField(zdfView, detail.bkGood, Goods.ID.ZDF, true);
            // The change field is shown with the flag true and the price with false, the same
            // split the stock rows use.
            NewsUtils.showGoodsField(priceView, detail.bkGood, Goods.ID.PRICE, false);
        }
    }

    final class StockHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView codeView;
        private TextView remarkView;
        private TextView zdView;
        private TextView zdfView;

        public StockHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_stock_name);
            codeView = (TextView) view.findViewById(R.id.tv_stock_code);
            remarkView = (TextView) view.findViewById(R.id.tv_remark);
            zdView = (TextView) view.findViewById(R.id.tv_zd);
            zdfView = (TextView) view.findViewById(R.id.tv_zdf);

        }

        @Override
        public void bindData(Object item) {
            final Goods g = (Goods) item;
            String name = GoodsUtils.getStr(g, Goods.ID.NAME);
            nameView.setText(name);
            String code = GoodsUtils.getStr(g, Goods.ID.CODE);
            codeView.setText(code);
            // A null goods shows the fixed placeholder text instead of asking GoodsUtils for its
            // rank.
            String rank = g == null ? "无" : GoodsUtils.getStr(g, Goods.ID.RANK);
            remarkView.setText(rank);
            NewsUtils.showGoodsField(zdView, g, Goods.ID.PRICE, false);
            NewsUtils.showGoodsField(zdfView, g, Goods.ID.ZDF, true);

            // A new listener is set on each bind, so a click uses the stock now bound. Its id list
            // is created once per listener and cleared before each use.
            itemView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseRDBKDetailAty-ll_border") {
                ArrayList<Integer> ids = new ArrayList<>();

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    ids.clear();
                    ids.add(g.id);
                    // Passes a one-element list holding this stock's id to the activity's
                    // startQuote, with null as the first argument and 0 as the index.
                    ChooseRDBKDetailAty.this.startQuote(null, ids, 0);
                }
            });
        }

        @Override
        public void applyViewTheme(View view) {
            // The stock layout needs a v_sep view for the themed separator.
            view.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils
                    .getResId(ThemeRes.IconAttrs.separator));

            nameView.setTextColor(ThemeUtils
                    .getColor(ChooseRDBKDetailAty.this, ThemeRes.ColorAttrs.nameText));

            view.setBackgroundColor(ThemeUtils
                    .getColor(ChooseRDBKDetailAty.this, ThemeRes.ColorAttrs.itemBackground));
        }
    }
}
