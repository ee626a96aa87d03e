/*
 * Lets the user look up stocks: an empty search box lists recently asked stocks, and typed text
 * runs a database search on a background task. afterTextChanged drives the flow. It either calls
 * search, which replaces any running SearchTask, or cancels the task and calls refreshRecent. Both
 * paths end in showResults, which rebuilds resultMaps for the adapter and goodsIds, kept
 * index-aligned with the rows for click handling. Picking a row records it in the recent list and
 * opens MJDPListAty; the list footer clears the recent list.
 */
package cn.galvizo.askstock.aty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.KeyboardUtilNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskStockSearchAty extends BaseAty {

    protected EditText searchEdit = null;
    protected ListView listView = null;
    /**
     * Row data for the adapter: one map per stock, with keys Item_StockName, Item_GoodsId (which
     * holds the code text) and Item. It stays null until the first showResults call, and the
     * adapter's getCount and getItem allow for that.
     */
    protected List<Map<String, Object>> resultMaps = null;

    @Override
    public void initBlock() {

        setContentView(R.layout.ask_stock_search_layout);


        tipText = (TextView) findViewById(R.id.goods_search_tip);
        cancelView = findViewById(R.id.goods_search_cancle);
        cancelView.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        splitLine = findViewById(R.id.splite);

        searchEdit = (EditText) findViewById(R.id.yicai_info_search_edt);
        // 添加监听
        if (searchEdit != null) {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = searchEdit.getText().toString();

                    // Non-empty text hides the clear-recent footer and starts a search. Empty text
                    // cancels any search in flight, so its results cannot replace the recent list.
                    if (str.length() > 0) {
                        footerView.setVisibility(View.GONE);
                        tipText.setText("搜索结果");
                        search(str);
                    } else {
                        if (searchTask != null) {
                            searchTask.cancel(true);
                        }
                        tipText.setText("最近浏览");
                        refreshRecent();
                    }
                }
            });

            // Returning true consumes the touch, so the EditText's own touch handling does not
            // run. The custom keyboard call runs on every touch event instead.
            searchEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtilNew.OnYmEditInputMethod(AskStockSearchAty.this, searchEdit, 30,
                            null);
                    return true;
                }
            });
        }


        listView = (ListView) findViewById(R.id.goods_search_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes goodsIds directly, and showResults keeps goodsIds aligned with
                // resultMaps. The footer row falls outside that range and is ignored here.
                if (ListUtils.isValidIndex(goodsIds, pos)) {
                    int goodsId = goodsIds.get(pos);
                    // Recorded before leaving this screen, so the refreshRecent call in onResume
                    // shows the stock on return.
                    optionalStockInfo.add2AskRecent(goodsId);
                    Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
                    Bundle b = new Bundle();
                    // The code key carries the numeric goods id, not the display code shown in the
                    // row.
                    b.putString("code", String.valueOf(goodsId));
                    b.putString("name", GoodsUtils.getStr(goods, Goods.ID.NAME));

                    Intent intent = new Intent(AskStockSearchAty.this, MJDPListAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });

        // Footer below the rows that clears the recent list. Only refreshRecent makes it visible,
        // and only when that list is non-empty.
        footerView = LayoutInflater.from(this).inflate(R.layout.goods_search_lv_foot, null);
        ((TextView) footerView.findViewById(R.id.foot_tv_del)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.footTextColor));
        footerView.findViewById(R.id.foot_split).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.footSplitColor));
        if (footerView != null) {
            footerView.setOnClickListener(new ClickTracker.TrackedClickListener("AskStockSearchAty-foot_split") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Clears the shared askRecentAry list in place, then empties the rows on
                    // screen.
                    optionalStockInfo.askRecentAry.clear();
                    footerView.setVisibility(View.GONE);
                    resultMaps.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            });
            listView.addFooterView(footerView);
            listView.setFooterDividersEnabled(false);
        }

        resultAdapter = new SearchResultAdapter();
        listView.setAdapter(resultAdapter);
        // Returns false so that, after the keyboard is hidden, the list still scrolls and handles
        // clicks.
        listView.setOnTouchListener(new View.OnTouchListener() { // 键盘消失

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });

        findViewById(R.id.cstock_root_frame).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.rootBackground));
        findViewById(R.id.goods_searchbar).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.searchBarBackground));
        ((ImageView) findViewById(R.id.goods_search_icon)).setImageResource(ThemeUtils.getResId(ThemeRes.ThemeColors.searchIconRes));
        searchEdit.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.editTextColor));
        ((TextView) cancelView).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.cancelTextColor));
        tipText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.tipTextColor));
        findViewById(R.id.ll_goods_search_hint).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeDrawables.hintBackgroundRes));
        splitLine.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeColors.splitBackgroundRes));
        findViewById(R.id.ll_edit_container).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.editContainerBackground));

        searchEdit.setHintTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColors.hintTextColor));
        listView.setDivider(getResources().getDrawable(ThemeUtils.getResId(ThemeRes.IconAttrs.listDivider)));

    }

    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtilNew.HideYmEditInput();
    }


    @Override
    public void onResume() {
        // Each return to this screen reopens the custom keyboard and reloads the recent list,
        // picking up stocks added by row clicks.
        super.onResume();
        // 输入法直接起来
        KeyboardUtilNew.OnYmEditInputMethod(this, searchEdit, 30,
                null);

        // 更新最近浏览
        refreshRecent();
    }

    private TextView tipText;
    private View cancelView;
    private View splitLine;
    private View footerView;

    /**
     * Fetched once, when the activity object is created, from the shared YMDataMemory instance.
     * Its askRecentAry is read and changed in place here.
     */
    private UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

    private void refreshRecent() {
        // Each recent id is resolved through YMDataMemory. The footer is visible only if at least
        // one id exists, and the rows are shown with highlight on.
        ArrayList<Integer> stockIds = optionalStockInfo.askRecentAry;
        ArrayList<Goods> goodsList = new ArrayList<>();
        for (Integer goodsId : stockIds) {
            goodsList.add(YMDataMemory.getInstance().getGoods(goodsId));
        }

        if (goodsList.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        showResults(goodsList, true);
    }

    @Override
    public void initData() {
        super.initData();

    }

    private SearchTask searchTask; // 搜索任务
    protected SearchResultAdapter resultAdapter = null;

    final class SearchResultAdapter extends BaseAdapter {
        // 代码文字颜色随主题切换
        private int normalColor = ThemeRes.themeMode == 0 ? -12763843 : -2105377;
        private int highlightColor = -12152593;

        /**
         * True for the recent list and false for search results. It selects the name colour on
         * each bind.
         */
        private boolean highlight;

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ask_stock_search_item_layout, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.search_item_stockname);
                holder.codeView = (TextView) convertView.findViewById(R.id.search_item_stockcode);

                convertView.setBackgroundColor(ThemeUtils.getColor(AskStockSearchAty.this, ThemeRes.ThemeColors.itemBackground));
                // The code colour is set once at inflation because it does not change. The name
                // colour is set on every bind because highlight can differ between calls.
                holder.codeView.setTextColor(normalColor);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Map<String, Object> map = resultMaps.get(position);
            holder.nameView.setTextColor(highlight ? highlightColor : normalColor);
            holder.nameView.setText(String.valueOf(map.get("Item_StockName")));
            holder.codeView.setText(String.valueOf(map.get("Item_GoodsId")));

            return convertView;
        }

        @Override
        public Object getItem(int itemId) {
            return (null != resultMaps) ? resultMaps.get(itemId) : null;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getCount() {
            return null != resultMaps ? resultMaps.size() : 0;
        }

        final class ViewHolder {
            TextView nameView = null;
            TextView codeView = null;
        }
    }

    private ArrayList<Integer> goodsIds;

    public final void search(String keyword) {
        // An unfinished previous task is cancelled. A cancelled AsyncTask does not run
        // onPostExecute, so only the latest keyword's results reach the list.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            searchTask.cancel(true);
        }

        searchTask = new SearchTask(keyword);
        searchTask.execute();
    }

    final class SearchTask extends AsyncTask<Void, Void, Void> {
        String keyword;

        ArrayList<Goods> results;

        SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return queryInBackground();
        }

        /**
         * Any exception leaves results null, and onPostExecute then only clears the list.
         */
        private Void queryInBackground() {
            try {
                results = queryGoods(keyword);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 清空结果
            if (resultMaps != null) {
                // Rows are cleared before results are checked, so an empty or failed search shows
                // an empty list rather than the previous rows.
                resultMaps.clear();
                resultAdapter.notifyDataSetChanged();
            }

            if (results != null && results.size() > 0) {
                showResults(results, false);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Synchronized on the activity, so overlapping tasks, such as one cancelled while still
     * querying, take turns. Each call opens its own DSQLiteDatabase and closes it after the query.
     */
    protected final synchronized ArrayList<Goods> queryGoods(String keyword) {
        DSQLiteDatabase db = new DSQLiteDatabase(this);
        ArrayList<Goods> results = db.queryStockByAskStock(keyword);
        db.close();
        return results;
    }


    /**
     * Reuses the resultMaps list once it exists and replaces goodsIds with a new list, so row i
     * and goodsIds.get(i) refer to the same stock. A null results list yields no rows. For
     * example, two results with ids 7 and 9 give two maps and goodsIds [7, 9].
     */
    public final void showResults(ArrayList<Goods> results, boolean isHighLight) {
        if (null != resultMaps) {
            resultMaps.clear();
        } else {
            resultMaps = new ArrayList<>();
        }
        int size = results == null ? 0 : results.size();

        goodsIds = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            Goods goods = results.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("Item_StockName", goods.name);
            map.put("Item_GoodsId", GoodsUtils.getStr(goods, Goods.ID.CODE));
            goodsIds.add(goods.id);
            map.put("Item", goods);
            resultMaps.add(map);
        }

        resultAdapter.setHighlight(isHighLight);
        resultAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Hides the custom keyboard here as well as in onPause.
        super.onDestroy();

        // 输入法消失
        KeyboardUtilNew.HideYmEditInput();
    }


}
