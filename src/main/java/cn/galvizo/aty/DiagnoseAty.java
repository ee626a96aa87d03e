/*
 * Provides the stock search screen for the diagnosis feature. While the search box is empty it
 * shows a server-supplied list of hot stocks, and typing switches to matches from the local
 * database. Each text change runs queryGoods against DSQLiteDatabase and copies the result ids
 * into searchGoodsIds, which SearchAdapter resolves through YMDataMemory as rows are drawn.
 * Tapping a row in either list opens DiagnoseDetailAty with secucode and secuname extras. Both
 * adapters have an add control that sends a ZXGRequestManager request for stocks not yet in the
 * user's optional list, and an anonymous user's failure opens LoginAty with request code 1.
 * initBlock must run before initData and applyTheme, because both dereference views and lists it
 * creates.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.StockInfo;
import cn.galvizo.data.json.DiagnoseListJsonData;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ZXGRequestManager;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Iterator;

public class DiagnoseAty extends BaseAty {
    /**
     * Created in initData and shared by the add controls of both adapters.
     */
    private ZXGRequestManager zxgRequestManager;
    /**
     * Opened in initData, read only by queryGoods, and closed in onDestroy.
     */
    private DSQLiteDatabase database;
    TextView searchLabel;
    private TextView cancelButton;
    EditText searchEdit;
    TextView searchTip;
    ListView searchListView;
    HotStockAdapter hotStockAdapter;
    ListView hotStockListView;
    /**
     * Goods ids of the current search results, in query order; SearchAdapter and the result click
     * listener both index it by list position.
     */
    ArrayList<Integer> searchGoodsIds;
    /**
     * Appended to only by a successful hot-stock response and never cleared, so it stays empty
     * when that request fails.
     */
    ArrayList<StockInfo> hotStocks;
    DiagnoseAty.SearchAdapter searchAdapter;

    /**
     * Inflates the layout, wires every listener, and leaves the screen in its empty-query state
     * with the hot list shown and the result list hidden.
     */
    public void initBlock() {
        this.setContentView(R.layout.activity_diagnose);
        mPageID = 70000;
        AppHelper.instance.prepare();
        this.searchLabel = (TextView)this.findViewById(R.id.search_label);
        this.cancelButton = (TextView)this.findViewById(R.id.goods_search_cancle);
        // The cancel button closes the screen and does nothing else.
        this.cancelButton.setOnClickListener(new ClickTracker.TrackedClickListener("DiagnoseAty-tvCancel") {
            public final void onClick(View v) {
                super.onClick(v);
                DiagnoseAty.this.finish();
            }
        });
        this.searchEdit = (EditText)this.findViewById(R.id.yicai_info_search_edt);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Re-reads the field instead of using s. Each edit reruns a database query, so typing
            // "600" queries three times, once for each prefix.
            public final void afterTextChanged(Editable s) {
                String name = DiagnoseAty.this.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    DiagnoseAty.this.searchTip.setVisibility(View.GONE);
                    DiagnoseAty.this.searchLabel.setVisibility(View.GONE);
                    DiagnoseAty.this.hotStockListView.setVisibility(View.GONE);
                    DiagnoseAty.this.searchListView.setVisibility(View.VISIBLE);
                    // Digits-only text such as "600" searches by code; anything else, such as
                    // "pa", searches by pinyin, with at most 100 rows either way.
                    ArrayList<Goods> results = DiagnoseAty.this.queryGoods(name);
                    // Cleared before refilling, so a query with no matches leaves zero rows rather
                    // than the previous results.
                    DiagnoseAty.this.searchGoodsIds.clear();
                    if (!ListUtils.isEmpty(results)) {
                        Iterator<Goods> iterator = results.iterator();

                        while(iterator.hasNext()) {
                            Goods result = iterator.next();
                            DiagnoseAty.this.searchGoodsIds.add(result.id);
                        }
                    }

                    // Must follow the list update, since SearchAdapter.getCount reads
                    // searchGoodsIds directly.
                    DiagnoseAty.this.searchAdapter.notifyDataSetChanged();
                } else {
                    // Clearing the text shows the hot list again without emptying searchGoodsIds,
                    // so the hidden result list keeps its last rows.
                    DiagnoseAty.this.searchLabel.setVisibility(View.VISIBLE);
                    DiagnoseAty.this.hotStockListView.setVisibility(View.VISIBLE);
                    DiagnoseAty.this.searchListView.setVisibility(View.GONE);
                }

            }
        });
        this.searchEdit.requestFocus();
        // Touching the field opens the app's own keyboard and shows the tip. Returning true
        // consumes the event, so the EditText's default touch handling does not run.
        this.searchEdit.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.OnYmEditInputMethod(DiagnoseAty.this, DiagnoseAty.this.searchEdit, 30, (String)null);
                DiagnoseAty.this.searchTip.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // Assigned after the touch listener that uses it; that listener runs only on later
        // touches, when the field is already set.
        this.searchTip = (TextView)this.findViewById(R.id.search_tip);
        this.searchListView = (ListView)this.findViewById(R.id.goods_search_list);
        this.searchGoodsIds = new ArrayList();
        // Maps position back to a goods id, reads the goods from memory, and passes its id as the
        // secucode string along with its name.
        this.searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Analytics.onEvent("ZG_search", "");
                Goods goods = YMDataMemory.getInstance().getGoods(((Integer)DiagnoseAty.this.searchGoodsIds.get(position)).intValue());
                String name = GoodsUtils.getStr(goods, Goods.ID.NAME);
                Bundle bundle = new Bundle();
                bundle.putString("secucode", "" + goods.id);
                bundle.putString("secuname", name);
                Intent intent = new Intent(DiagnoseAty.this, DiagnoseDetailAty.class);
                intent.putExtras(bundle);
                DiagnoseAty.this.startActivity(intent);
            }
        });
        // Needs searchGoodsIds to exist already, since getCount reads it as soon as the adapter is
        // attached.
        this.searchAdapter = this.new SearchAdapter();
        this.searchListView.setAdapter(this.searchAdapter);
        // Touching the result list hides the custom keyboard and the tip. Returning false lets
        // scrolling and item clicks proceed as usual.
        this.searchListView.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                DiagnoseAty.this.searchTip.setVisibility(View.GONE);
                return false;
            }
        });
        this.hotStockListView = (ListView)this.findViewById(R.id.lv_top_level_up);
        this.hotStocks = new ArrayList();
        this.hotStockAdapter = this.new HotStockAdapter();
        this.hotStockListView.setAdapter(this.hotStockAdapter);
        // Hot-stock rows pass the server's secuCode and secuName unchanged; unlike search results,
        // they are not looked up in memory.
        this.hotStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Analytics.onEvent("ZG_reMenZhenGu", "");
                StockInfo stock = DiagnoseAty.this.hotStocks.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("secucode", stock.secuCode);
                bundle.putString("secuname", stock.secuName);
                Intent intent = new Intent(DiagnoseAty.this, DiagnoseDetailAty.class);
                intent.putExtras(bundle);
                DiagnoseAty.this.startActivity(intent);
            }
        });
        // Same keyboard-hiding behaviour as the result list, for touches on the hot list.
        this.hotStockListView.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                DiagnoseAty.this.searchTip.setVisibility(View.GONE);
                return false;
            }
        });
        this.searchLabel.setVisibility(View.VISIBLE);
        this.hotStockListView.setVisibility(View.VISIBLE);
        this.searchListView.setVisibility(View.GONE);
    }

    /**
     * Creates the database and the request manager, then fetches the hot stocks. Only a response
     * with status 0 fills the list; any other status, or an error, leaves it as it was.
     */
    public void initData() {
        super.initData();
        this.database = new DSQLiteDatabase(this);
        this.zxgRequestManager = new ZXGRequestManager(this);
        HttpClient2.instance.get("http://mt.quotes.example/platform/zhengu/hotstock", new RequestCallback2() {
            public final void onSuccessExt(Bundle bundle, String data) {
                DiagnoseListJsonData retData = new DiagnoseListJsonData(data);
                if (retData.status == 0) {
                    // Appends rather than replaces, then notifies so that HotStockAdapter's count
                    // catches up.
                    DiagnoseAty.this.hotStocks.addAll(retData.getDataList());
                    DiagnoseAty.this.hotStockAdapter.notifyDataSetChanged();
                }

            }

            public final void onErrorExt(Bundle bundle) {
            }
        });
    }

    /**
     * The null check covers a screen destroyed before initData created the database.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.database != null) {
            this.database.close();
        }

    }

    /**
     * Colors the fixed views from the current theme. Row views are colored separately, inside each
     * adapter's getView.
     */
    protected void applyTheme() {
        this.findViewById(R.id.goods_search).setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.background));
        this.findViewById(R.id.goods_searchbar).setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Common.barBackground));
        this.findViewById(R.id.linear_search).setBackgroundResource(ThemeUtils.getResId(ThemeRes.Search.searchBoxBackground));
        this.findViewById(R.id.ll_title).setBackgroundResource(ThemeUtils.getResId(ThemeRes.Search.titleBackground));
        this.findViewById(R.id.splite).setBackgroundResource(ThemeUtils.getResId(ThemeRes.Search.splitLine));
        ((ImageView)this.findViewById(R.id.search_icon)).setImageResource(ThemeUtils.getResId(ThemeRes.Common.searchIcon));
        this.searchLabel.setTextColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.labelText));
        this.searchLabel.setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.labelBackground));
        this.cancelButton.setTextColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.cancelText));
        this.searchTip.setTextColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.background));
        this.searchTip.setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.tipBackground));
        this.searchListView.setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.listBackground));
        this.hotStockListView.setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Search.listBackground));
    }

    // Digits search by stock code, anything else by pinyin
    final synchronized ArrayList<Goods> queryGoods(String name) {
        // Synchronized on the activity so that two queries never use the database at the same
        // moment.
        return TextUtils.isDigitsOnly(name) ? this.database.queryStockInfosByCode(name, 100) : this.database.queryStockInfosByPinyin(name, 100);
    }

    /**
     * A return from LoginAty (request code 1) with result code 1 redraws the search rows, so each
     * row's added state is read again from the optional list.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && 1 == resultCode) {
            this.searchAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rows are backed directly by hotStocks, and the item id is simply the position.
     */
    private final class HotStockAdapter extends BaseAdapter {
        private HotStockAdapter() {
        }

        public final int getCount() {
            return DiagnoseAty.this.hotStocks.size();
        }

        public final Object getItem(int position) {
            return DiagnoseAty.this.hotStocks.get(position);
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        /**
         * Reuses convertView through the holder stored in its tag. Theme colors are set only when
         * a row is first inflated, while the per-stock text and add state are set on every bind.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            HotStockAdapter.HotStockViewHolder holder;
            View tile;
            if (convertView == null) {
                tile = DiagnoseAty.this.getLayoutInflater().inflate(R.layout.diagnose_hot_stock_item, (ViewGroup)null);
                holder = HotStockAdapter.this.new HotStockViewHolder(tile);
                tile.setTag(holder);
                holder.rootView.setBackgroundColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.listBackground));
                holder.nameText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Common.nameText));
                holder.codeText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.codeText));
                holder.dividerLine.setBackgroundColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Page.divider));
            } else {
                tile = convertView;
                holder = (HotStockAdapter.HotStockViewHolder)convertView.getTag();
            }

            final StockInfo stock = (StockInfo)this.getItem(position);
            holder.marketText.setText(stock.market);
            holder.nameText.setText(stock.secuName);
            // Falls back to the raw server code if secuCode is not an integer. In that case the
            // row shows the not-added state.
            String code = stock.secuCode;

            // A numeric secuCode decides the added state from the optional list and replaces the
            // shown code with the code of the in-memory goods. For example, "600000" is looked up
            // as id 600000.
            try {
                int secuCode = Integer.parseInt(stock.secuCode);
                if (YMDataMemory.getInstance().getUserOptionalStockInfo().isContains(secuCode)) {
                    holder.addIcon.setVisibility(View.GONE);
                    holder.addText.setText("已添加");
                    holder.addText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.addedText));
                } else {
                    holder.addIcon.setVisibility(View.VISIBLE);
                    holder.addText.setText("未添加");
                    holder.addText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.codeText));
                }

                Goods goods = YMDataMemory.getInstance().getGoods(secuCode);
                code = GoodsUtils.getStr(goods, Goods.ID.CODE);
            } catch (NumberFormatException e) {
                holder.addIcon.setVisibility(View.VISIBLE);
                holder.addText.setText("未添加");
                holder.addText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.codeText));
            }

            holder.codeText.setText(code);
            // Captured for the async callback, which may run after this row view has been recycled
            // for another stock.
            final HotStockAdapter.HotStockViewHolder holder1 = holder;
            // Tags the icon with the bound stock, so onSuccess can compare by reference and skip a
            // row that now shows a different stock.
            holder.addIcon.setTag(stock);
            // A new listener replaces the old one on every bind, so each click acts on the stock
            // currently bound to the row.
            holder.addIcon.setOnClickListener(new ClickTracker.TrackedClickListener("") {
                public final void onClick(View v) {
                    super.onClick(v);

                    // A non-numeric code throws here and is swallowed, so no request is sent; a
                    // stock that is already added also sends nothing.
                    try {
                        int code = Integer.parseInt(stock.secuCode);
                        if (!YMDataMemory.getInstance().getUserOptionalStockInfo().isContains(code)) {
                            DiagnoseAty.this.zxgRequestManager.request(code, 3, new ZXGRequestManager.RequestCallback() {
                                public final void onSuccess() {
                                    // Updates the holder captured at bind time, if it still shows this stock.
                                    if (holder1.addIcon.getTag() != stock) {
                                        return;
                                    }
                                    holder1.addIcon.setVisibility(View.GONE);
                                    holder1.addText.setText("已添加");
                                    holder1.addText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.addedText));
                                }

                                public final void onFailure(String msg) {
                                    // Anonymous users go to login with request code 1, which
                                    // onActivityResult checks. Other failures show the server
                                    // message in a long toast.
                                    if (YMUser.instance.isLoginByAnonymous()) {
                                        Intent intent = new Intent(DiagnoseAty.this, LoginAty.class);
                                        DiagnoseAty.this.startActivityForResult(intent, 1);
                                    } else {
                                        Toast.makeText(DiagnoseAty.this, msg, Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                    }

                }
            });
            return tile;
        }

        /**
         * Caches the row's child views once per inflated row, so later binds avoid findViewById.
         */
        final class HotStockViewHolder {
            View rootView;
            TextView marketText;
            TextView nameText;
            TextView codeText;
            ImageView addIcon;
            TextView addText;
            View dividerLine;

            public HotStockViewHolder(View view) {
                this.rootView = view.findViewById(R.id.rootView);
                this.marketText = (TextView)view.findViewById(R.id.stockMarket);
                this.nameText = (TextView)view.findViewById(R.id.stockName);
                this.codeText = (TextView)view.findViewById(R.id.stockCode);
                this.addIcon = (ImageView)view.findViewById(R.id.addZXGIcon);
                this.addText = (TextView)view.findViewById(R.id.addZXG);
                this.dividerLine = view.findViewById(R.id.divider_line);
            }
        }
    }

    /**
     * Rows are backed by searchGoodsIds, and each goods object is looked up in memory when its row
     * is drawn.
     */
    private final class SearchAdapter extends BaseAdapter {
        private int addedTextColor;

        public SearchAdapter() {
            // The added color is read once, when the adapter is built, and reused for every row.
            this.addedTextColor = ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.MyStock.addedText);
        }

        public final int getCount() {
            return DiagnoseAty.this.searchGoodsIds.size();
        }

        public final Object getItem(int position) {
            return DiagnoseAty.this.searchGoodsIds.get(position);
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        /**
         * Inflates and themes a new row only when there is no view to recycle; otherwise it takes
         * the holder from the recycled view's tag.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            SearchAdapter.SearchViewHolder row;
            View tile;
            if (convertView == null) {
                tile = DiagnoseAty.this.getLayoutInflater().inflate(R.layout.diagnose_native_item, (ViewGroup)null);
                row = new SearchAdapter.SearchViewHolder(tile);
                tile.setTag(row);
                row.nameText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Common.nameText));
                row.codeText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Common.nameText));
                row.dividerLine.setBackgroundColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Page.divider));
                row.rootView.setBackgroundColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Search.listBackground));
            } else {
                tile = convertView;
                row = (SearchAdapter.SearchViewHolder)convertView.getTag();
            }

            Integer goodsId = (Integer)this.getItem(position);
            final Goods goods = YMDataMemory.getInstance().getGoods(goodsId.intValue());
            row.nameText.setText(GoodsUtils.getStr(goods, Goods.ID.NAME));
            row.codeText.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
            // Added stocks get the added color on both texts and a hidden icon. The other branch
            // restores the normal colors, because a recycled row may still carry them.
            if (YMDataMemory.getInstance().getUserOptionalStockInfo().isContains(goods.id)) {
                row.nameText.setTextColor(this.addedTextColor);
                row.codeText.setTextColor(this.addedTextColor);
                row.addIcon.setVisibility(View.GONE);
                row.hintText.setText("已添加");
            } else {
                row.nameText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Common.nameText));
                row.codeText.setTextColor(ThemeUtils.getColor(DiagnoseAty.this.getApplicationContext(), ThemeRes.Common.nameText));
                row.addIcon.setVisibility(View.VISIBLE);
                row.hintText.setText("");
            }

            final SearchAdapter.SearchViewHolder finalRow = row;
            // The tag holds the boxed id, and onSuccess compares it with equals, so a recycled row
            // showing a different goods is left alone.
            row.addIcon.setTag(goodsId);
            // The click target is the hint area around the icon, not the icon itself, and the
            // listener is replaced on every bind.
            row.hintParent.setOnClickListener(new ClickTracker.TrackedClickListener("DiagnoseAty-searchResult-addZXG") {
                public final void onClick(View v) {
                    super.onClick(v);
                    // Hides the custom keyboard before sending the request.
                    KeyboardUtilNew.HideYmEditInput();
                    if (!YMDataMemory.getInstance().getUserOptionalStockInfo().isContains(goods.id)) {
                        DiagnoseAty.this.zxgRequestManager.request(goods.id, 3, new ZXGRequestManager.RequestCallback() {
                            public final void onSuccess() {
                                if (!goodsId.equals(finalRow.addIcon.getTag())) {
                                    return;
                                }
                                finalRow.nameText.setTextColor(SearchAdapter.this.addedTextColor);
                                finalRow.codeText.setTextColor(SearchAdapter.this.addedTextColor);
                                finalRow.addIcon.setVisibility(View.GONE);
                                finalRow.hintText.setText("已添加");
                            }

                            // Same handling as the hot list: anonymous users go to login with
                            // request code 1, and other failures show the message in a long toast.
                            public final void onFailure(String msg) {
                                if (YMUser.instance.isLoginByAnonymous()) {
                                    Intent intent = new Intent(DiagnoseAty.this, LoginAty.class);
                                    DiagnoseAty.this.startActivityForResult(intent, 1);
                                } else {
                                    Toast.makeText(DiagnoseAty.this, msg, Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    }

                }
            });
            return tile;
        }

        /**
         * Here rootView is the inflated row itself, not a child looked up by id.
         */
        final class SearchViewHolder {
            TextView nameText;
            TextView codeText;
            View hintParent;
            ImageView addIcon;
            TextView hintText;
            View rootView;
            View dividerLine;

            SearchViewHolder(View view) {
                this.rootView = view;
                this.nameText = (TextView)view.findViewById(R.id.search_item_stockname);
                this.codeText = (TextView)view.findViewById(R.id.search_item_stockcode);
                this.hintParent = view.findViewById(R.id.search_item_hint_parent);
                this.addIcon = (ImageView)view.findViewById(R.id.iv_add);
                this.hintText = (TextView)view.findViewById(R.id.search_item_hint);
                this.dividerLine = view.findViewById(R.id.divider_line);
            }
        }
    }
}
