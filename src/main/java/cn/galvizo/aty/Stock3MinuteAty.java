/*
 * Shows a grid of stock videos: on start it pages a default list from the server, sending the
 * user's watchlist codes kept in memory, and lets the user narrow the grid to one stock through a
 * local database search. Typing in the search field starts a background StockSearchTask whose
 * matches fill the drop-down; picking one calls loadStock, which swaps the grid for that single
 * result, and clearing the field restores the grid from cachedStockDataList. stockDataList is
 * shared with StockGridAdapter, so every load changes that list in place and then calls
 * notifyDataSetChanged. Pull-to-refresh and returning from login reload either the selected stock
 * or the first page, depending on whether selectedGoods is set.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.GoodsDropAdapter;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.VideoLauncher;
import cn.galvizo.data.Goods;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.Stock3MinuteData;
import cn.galvizo.pojo.Stock3MinuteResult;
import cn.galvizo.pojo.Stock3MinuteSearchResult;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.std.view.YMSearchStockPopEditView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *股票3分钟视频
 */
public class Stock3MinuteAty extends BaseAty{
    private CTitleBar titleBar;

    /**
     * Matches from the latest local search; the drop-down adapter is built on this same list, so
     * it is refilled in place rather than replaced.
     */
    ArrayList<Goods> searchGoods = new ArrayList<Goods>();
    private GoodsDropAdapter dropItemAdapter;
    YMSearchStockPopEditView searchEdit;
    /**
     * The search in flight, if any; a newer keystroke cancels it before starting another.
     */
    Stock3MinuteAty.StockSearchTask searchTask;
    /**
     * Stock picked from the drop-down; while non-null, refresh and login return reload only this
     * stock instead of the paged list. Cleared when the search text is emptied.
     */
    Goods selectedGoods;
    StockGridAdapter gridAdapter;
    private GridView gridView;
    private YMRootEmptyView emptyView;
    private RefreshLoadMoreLayout refreshLayout;

    /**
     * Rows the grid shows; the adapter holds this same list, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    ArrayList<Stock3MinuteData> stockDataList = new ArrayList<Stock3MinuteData>();
    /**
     * Copy of the paged default list after its latest non-empty page, used to put the grid back
     * when the search text is cleared.
     */
    ArrayList<Stock3MinuteData> cachedStockDataList = new ArrayList<Stock3MinuteData>();
    /**
     * Formats the id remainder that loadStock keeps into the six-digit code sent with the search
     * request.
     */
    private DecimalFormat sixDigitCodeFormat = new DecimalFormat("000000");
    /**
     * Pads each watchlist id to seven digits, so 12345 becomes 0012345.
     */
    private DecimalFormat sevenDigitCodeFormat = new DecimalFormat("0000000");
    /**
     * Next page to ask for; reset to 1 on refresh and advanced after each response that carries
     * data.
     */
    private int pageIndex = 1;
  /**
   * Builds the screen, wires every listener and then asks for the first page; gridAdapter and
   * emptyView are assigned before that first loadStockList so its callbacks and the text watcher
   * can use them.
   */
  @Override
    public void initBlock() {
        setContentView( R.layout.stock3minute_aty_layout);
        titleBar = (CTitleBar)findViewById(R.id.stock3minute_title);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        TextView volV = (TextView)getLayoutInflater().inflate( R.layout.cstock_top_right_button, null );
        volV.setTextColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.rightButtonTextColor)));
        // Opens the watch history only when isLoginByNoneAnonymous is true; otherwise a dialog's
        // confirm button starts login with request code 404, which onActivityResult answers with a
        // reload.
        volV.setOnClickListener(new ClickTracker.TrackedClickListener("Stock3Minute_click_historyRecord")
        {
            @Override
            public final void onClick(View v)
            {
                super.onClick(v);
                if(YMUser.instance.isLoginByNoneAnonymous()){
                    Intent intent = new Intent(Stock3MinuteAty.this, Stock3MinuteHistoryRecordAty.class);
                    startActivity(intent);
                }else{
                    final YMAlertDialog dialog = new YMAlertDialog(Stock3MinuteAty.this);
                    dialog.setContentString("此功能手机号登录用户使用");
                    dialog.addPositiveButton("确定", new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            Intent intent = new Intent(Stock3MinuteAty.this, LoginAty.class);
                            startActivityForResult(intent, 404);
                        }
                    });
                    dialog.addNegativeButton("取消", new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }




        });
        volV.setText("我看过的");
        titleBar.customizeRightArea(volV);

        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
        {
            @Override
            public final void onTitleButtonClicked(int index)
            {
                // Index 0 is the back icon set on the title bar above, so it closes the screen;
                // other indexes do nothing.
                switch (index)
                {
                    case 0:
                        Stock3MinuteAty.this.finish();
                        break;

                }
            }
        });
        searchEdit = (YMSearchStockPopEditView) findViewById(R.id.stock3minute_et);
        // Returning true consumes the touch, so the keyboard from KeyboardUtilNew is shown in
        // place of the edit view's own touch handling.
        searchEdit.setOnEditTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Analytics.trackEvent("Stock3Minute_stock_search", "");
                KeyboardUtilNew.OnYmEditInputMethod(Stock3MinuteAty.this, searchEdit.getEditText(), 30, null);

                return true;
            }
        });

        searchEdit.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String words = editable.toString();
                    // A drop-down pick sets the match-only flag before writing the stock name into
                    // the field; this branch swallows that one text change and clears the flag, so
                    // the name does not start a new search.
                    if (searchEdit.isSearchMatchOnly()) {
                        searchEdit.setSearchMacthOnly(false);
                    } else {
                        if (!TextUtils.isEmpty(words)) {
                            // Cancels an unfinished older search so its results cannot overwrite
                            // the newer one's; a cancelled AsyncTask does not reach onPostExecute.
                            // A finished task is left alone.
                            if (searchTask!= null && searchTask.getStatus() != android.os.AsyncTask.Status.FINISHED)
                                searchTask.cancel(true);
                            searchTask = new StockSearchTask(words);
                            searchTask.execute();
                        } else {
                            // Empty text drops the search state and puts back the cached default
                            // list, hiding the empty view a previous single-stock search may have
                            // shown.
                            searchGoods.clear();
                            selectedGoods = null;
                            emptyView.setVisibility(View.GONE);
                            stockDataList.clear();
                            stockDataList.addAll(cachedStockDataList);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        searchEdit.setOnItemClickListener(new YMSearchStockPopEditView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside searchGoods, so a click on a stale row does nothing.
                if (ListUtils.isValidIndex(searchGoods, position)) {
                    searchEdit.dismissDropPopup();
                    Goods goods = searchGoods.get(position);
                    KeyboardUtilNew.HideYmEditInput();
                    hideKeyboard();
                    selectedGoods = goods;
                    // Set before setEditText so the text watcher treats the name it writes as a
                    // pick, not as a new search.
                    searchEdit.setSearchMacthOnly(true);
                    searchEdit.setEditText(goods.name);
                    //股票搜索
                    loadStock(goods);
                }
            }
        });
        dropItemAdapter = new GoodsDropAdapter(this, searchGoods);
        searchEdit.setDropItemAdapter(dropItemAdapter);
        refreshLayout = (RefreshLoadMoreLayout)findViewById(R.id.stock3minute_grid_refresh);
        // Refresh follows the same rule as onActivityResult; load more always continues the
        // default list, and loadStock turns load more off, so it is not offered while one stock is
        // shown.
        refreshLayout.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                if(selectedGoods != null){
                    loadStock(selectedGoods);
                }else{//默认刷新
                    loadStockList(true);
                }
            }

            @Override
            public void onLoadMore() {
                loadStockList(false);
            }
        }));
        gridView = (GridView) findViewById(R.id.stock3minute_grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Playing needs a phone login; otherwise the same login dialog as the history
                // button is shown, with the same request code.
                if(YMUser.instance.isLoginByPhone()){
                    if (ListUtils.isValidIndex(stockDataList, i)) {
                        Stock3MinuteData stockData = stockDataList.get(i);
                        // Reports the play to the server with the stock code and product id; the
                        // response is ignored and the video opens at once without waiting for it.
                        RequestParams params = YMPackage.createHeader(YMUser.instance);
                        params.addParam("stockCode", stockData.stockCode);
                        params.addParam("pid", YMProduct.PRODUCT_ID + "");
                        HttpClient2.instance.request("https://mt.stockvideo.example/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock", params, new ResponseCallback(Stock3MinuteAty.this) {
                            @Override
                            public void onResponse(Bundle bundle, Object obj, boolean b) {
                            }
                        });
                        VideoLauncher.openVideo(Stock3MinuteAty.this, stockData.videoIdentity, "1");
                    }
                }else{
                    final YMAlertDialog dialog = new YMAlertDialog(Stock3MinuteAty.this);
                    dialog.setContentString("此功能手机号登录用户使用");
                    dialog.addPositiveButton("确定", new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            Intent intent = new Intent(Stock3MinuteAty.this, LoginAty.class);
                            startActivityForResult(intent, 404);
                        }
                    });
                    dialog.addNegativeButton("取消", new View.OnClickListener() {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }

        });

        gridAdapter = new StockGridAdapter(this, stockDataList);
        gridView.setAdapter(gridAdapter);
        emptyView = (YMRootEmptyView)findViewById(R.id.stock3minute_emptyview);
        loadStockList(true);
    }
    /**
     * Colors the root, both panels and the two separators from the current theme, after the base
     * class applies its own.
     */
    protected void applyTheme() {
        super.applyTheme();
        findViewById(R.id.cstock_root_frame).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.Stock3MinuteTheme.rootBackground));
        findViewById(R.id.stock3minute_search_parent).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.Stock3MinuteTheme.panelBackground));
        findViewById(R.id.stock3minute_grid_parent).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.Stock3MinuteTheme.panelBackground));
        findViewById(R.id.v_sep1).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.SeparatorTheme.lineColor));
        findViewById(R.id.v_sep2).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.SeparatorTheme.lineColor));
    }


    /**
     * Requests one page of the default list. The watchlist codes go as stocks only when non-empty.
     * A refresh resets pageIndex to 1, and the response handler uses pageIndex == 1 to tell a
     * refresh, which clears the grid, from a load more, which appends.
     */
    private void loadStockList(boolean isRefresh) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        if(!TextUtils.isEmpty(buildStockCodesParam())){
            params.addParam("stocks", buildStockCodesParam());
        }
        if(isRefresh){
            pageIndex = 1;
        }
        params.addParam("pageIndex", pageIndex + "");
        HttpClient2.instance.request("https://mt.stockvideo.example/mobilevideo/api/Stock3Minutes/DefaultStockList", params, new ResponseCallback(getApplicationContext()) {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
                // Ends the refresh or load-more animation once the request finishes.
                refreshLayout.finishLoad();
            }
            @Override
            public void onResponse(Bundle bundle, Object obj, boolean b) {
                Stock3MinuteResult stock3MinuteResult = (Stock3MinuteResult)obj;
                if(pageIndex == 1){//刷新
                    stockDataList.clear();
                    gridAdapter.notifyDataSetChanged();
                }
                if(stock3MinuteResult.data != null){
                    // Advanced only when data is present, so a reply without data asks for the
                    // same page next time.
                    pageIndex++;
                    if(!ListUtils.isEmpty(stock3MinuteResult.data.list)){
                        stockDataList.addAll(stock3MinuteResult.data.list);
                        // The cache is rebuilt from the whole grid, so after pages 1 and 2 it
                        // holds both.
                        cachedStockDataList.clear();
                        cachedStockDataList.addAll(stockDataList);
                        gridAdapter.notifyDataSetChanged();
                    }else{
                        // An empty page shows the server's message and leaves the grid as it is.
                        Toast.makeText(getApplicationContext(), stock3MinuteResult.message, Toast.LENGTH_SHORT).show();
                    }
                    // hasNextPage decides whether pull-up may ask for pageIndex, which now points
                    // at the following page.
                    refreshLayout.setCanLoadMore(stock3MinuteResult.data.hasNextPage);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data)
    {
        // Reloads after any activity returns resultCode 9901, or after the login screen started
        // with request code 404 returns, whatever its result.
        if(resultCode == 9901  || requestCode == 404){
            if(selectedGoods != null){
                loadStock(selectedGoods);
            }else{
                loadStockList(true);
            }
        }
    }

    /**
     * Asks the server for the video of one stock, sending only the id's last six digits: id
     * 1600519 gives 600519 and is sent as "600519", while id 2000001 gives 1 and is sent as
     * "000001". The reply replaces the grid with its single item, or empties it and shows
     * emptyView, and load more is turned off.
     */
    private void loadStock(Goods selectedGoods) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("stockCode", sixDigitCodeFormat.format(selectedGoods.id % 1000000));
        HttpClient2.instance.request("https://mt.stockvideo.example/mobilevideo/api/Stock3Minutes/SearchStock", params, new ResponseCallback(getApplicationContext()) {

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                refreshLayout.finishLoad();
            }

            @Override
            public void onResponse(Bundle bundle, Object obj, boolean b) {
                Stock3MinuteSearchResult searchResult = (Stock3MinuteSearchResult)obj;
                // A null reply leaves the grid as it was; onFinish still stops the refresh
                // animation.
                if(searchResult == null){
                    return;
                }
                stockDataList.clear();
                if(searchResult.data != null){
                    emptyView.setVisibility(View.GONE);
                    stockDataList.add(searchResult.data);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
                gridAdapter.notifyDataSetChanged();
                refreshLayout.setCanLoadMore(false);
            }

        });

    }

    /**
     * Joins the in-memory watchlist ids, each padded to seven digits, with commas and no trailing
     * comma: ids 1600519 and 12345 give "1600519,0012345", and an empty watchlist gives an empty
     * string.
     */
    private String buildStockCodesParam() {
        StringBuffer codesParam = new StringBuffer();
        ArrayList<Integer> zxgAry = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;// 这里从缓存中拿自选股的ID列表
        for(int i = 0; i < zxgAry.size(); i++){
            codesParam.append(sevenDigitCodeFormat.format(zxgAry.get(i)));
            if(i < zxgAry.size() - 1){
                codesParam.append(",");
            }
        }
        return codesParam.toString();
    }

    /**
     * Searches the local stock database off the UI thread for one keyword, then copies the matches
     * into searchGoods and refreshes the drop-down on the UI thread.
     */
    final class StockSearchTask extends AsyncTask<Void, Void, Void> {

        String keyword;
        ArrayList<Goods> foundGoods;
        boolean searched;

        StockSearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return searchInDatabase();
        }

        /**
         * Any exception leaves searched false, so onPostExecute keeps the previous matches but
         * still refreshes the drop-down.
         */
        private Void searchInDatabase() {
            try{
                foundGoods = searchStocks(keyword);
                searched = true;
            }catch(Exception e){

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (searched) {
                // searchGoods is changed here, on the UI thread where the drop-down adapter reads
                // it; a search that found nothing empties it.
                searchGoods.clear();
                if (!ListUtils.isEmpty(foundGoods)) {
                    searchGoods.addAll(foundGoods);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchEdit.refreshDropList();
                }
            });
        }
    }

    /**
     * Opens a new database handle for each call and closes it after the query; synchronized so
     * overlapping search tasks query one at a time.
     */
    protected final synchronized ArrayList<Goods> searchStocks(String key) {
        DSQLiteDatabase db = new DSQLiteDatabase(this);
        ArrayList<Goods> goodsAry = db.queryStockByAskStock(key);
        db.close();
        return goodsAry;
    }


    /**
     * Grid adapter over the activity's own stockDataList, so changes to that list show after
     * notifyDataSetChanged.
     */
    final class StockGridAdapter extends BaseAdapter {

        private ArrayList<Stock3MinuteData> items;
        private Context context;

        public StockGridAdapter(Context context, ArrayList<Stock3MinuteData> stockAry) {
            this.context = context;
            this.items = stockAry;
        }

        public final int getCount() {
            return items.size();
        }


        public final Object getItem(int pos) {
            return getStockData(pos);
        }


        private Stock3MinuteData getStockData(int pos){
            return items.get(pos);
        }

        public final long getItemId(int pos) {
            return pos;
        }

        /**
         * Reuses recycled cells through ViewHolder; text colors are set only when a cell is
         * inflated, while the background, the name joined with the code, and the update time are
         * set on every bind.
         */
        public final View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.stock3minute_search_grid_item_layout, null);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.stock3minute_grid_item_parent);
                holder.nameView = (TextView) convertView.findViewById(R.id.stock3minute_grid_item_stockname);
                holder.dateView = (TextView) convertView.findViewById(R.id.stock3minute_grid_item_stockdate);
                holder.nameView.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.Stock3MinuteTheme.stockNameColor));
                holder.dateView.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.Stock3MinuteTheme.stockDateColor));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Stock3MinuteData stockData = getStockData(pos);
            holder.parentLayout.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Stock3MinuteTheme.gridItemBackground));
            holder.nameView.setText(stockData.stockName + stockData.stockCode);
            holder.dateView.setText(stockData.getVideoUpdateTime());
            return convertView;
        }

        final class ViewHolder {
            public LinearLayout parentLayout;
            public TextView nameView;
            public TextView dateView;

        }
    }

}
