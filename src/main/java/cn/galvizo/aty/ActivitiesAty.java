/*
 * Shows a pull-to-refresh list of gift activities fetched from a server, with a local database
 * copy so rows can appear before the network answers. initBlock builds the title bar, loading
 * animation, list and adapter, then creates an ActivityStore, which fills its items from the
 * database at construction, and sends a first request. Every request goes through loadActivities,
 * whose success callback passes the raw response to ActivityStore.handleResponse. That method
 * replaces the in-memory items, saves newly seen ones to the database, stores the server update
 * time in preferences and tells ActivityListCallback, which redraws the list and adds or removes a
 * "load more" footer. Tapping a row opens its link in a web page with user info and encrypted
 * credentials appended.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.CActivitiesDatabaseHelper;
import cn.galvizo.data.CActivitiesDatabaseHelper.DataItem;
import cn.galvizo.data.json.CActivityGiftItem;
import cn.galvizo.data.json.CActivityGiftList;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.CtrlEviewAnim;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ActivitiesAty extends BaseAty {
    protected CTitleBar titleBar;
    private PullToRefreshListView listView = null;
    private ActivityAdapter adapter = null;
    private TextView emptyTip = null;
    private View footerView = null;
    private ActivityStore dataStore;
    /**
     * Callback from the store to the screen: onLoadComplete gets the server's "has more" flag
     * (false on failure or a missing list), and onRequestDone runs after every parsed response,
     * after any onLoadComplete call.
     */
    private interface ActivityLoadListener {
        void onRequestDone();

        void onLoadComplete(boolean hasMore);
    }

    /**
     * Caches a row's subviews; getView stores it as the row view's tag so findViewById runs once
     * per inflated row, not on every rebind.
     */
    private static final class ViewHolder {
        ImageView imageView;
        TextView  titleView;
        TextView summaryView;
        TextView timeView;
        View rootView;
    }

    /**
     * One list row, built from either a server item or a database row; the adapter and the click
     * handler both read it.
     */
    private static final class ActivityItem {
        int     activityId;
        String  title;
        String  imageUrl;
        String  linkUrl;
        String  summary;
        String startDate;
        String endDate;

        /**
         * Equal only when ids match and linkUrl is non-null and equal, so an item with a null
         * linkUrl never equals anything, not even itself, and removeAll never drops it. Example:
         * (5, "a") equals (5, "a") but not (5, null) or (6, "a"). hashCode uses the id alone,
         * which stays consistent because equal items share an id.
         */
        @Override
        public final boolean equals(Object object) {
            return ((object instanceof ActivityItem) ?
                        (activityId == ((ActivityItem)object).activityId && linkUrl != null && linkUrl.equals(((ActivityItem)object).linkUrl)) : false);
        }

        @Override
        public final int hashCode() {
            return activityId;
        }

        /**
         * A null giftItem yields an item with id 0 and every string null.
         */
        static ActivityItem fromGiftItem(CActivityGiftItem giftItem) {
            ActivityItem item = new ActivityItem();

            if (giftItem != null) {
                item.activityId = giftItem.getId();
                item.title = giftItem.getTitle();
                item.imageUrl = giftItem.getImg();
                item.linkUrl = giftItem.getLinkUrl();
                item.summary = giftItem.getSummary();
                item.startDate = giftItem.getStartDate();
                item.endDate = giftItem.getEndDate();
            }

            return item;
        }

        /**
         * Dates are not copied, so items restored from the database keep null dates and show an
         * empty time line.
         */
        static ActivityItem fromDataItem(DataItem dataItem) {
            ActivityItem item = new ActivityItem();

            if (dataItem != null) {
                item.activityId = dataItem.idx;
                item.title = dataItem.title;
                item.linkUrl = dataItem.url;
                item.imageUrl = dataItem.imagePath;
                item.summary = dataItem.summary;
            }

            return item;
        }
    }

    private final class ActivityListCallback implements ActivityLoadListener {
        @Override
        public final void onRequestDone() {
            getSharedPreferences("EStockPreferences",
                    Context.MODE_PRIVATE);
            
        }

        @Override
        public final void onLoadComplete(boolean hasMore) {
            adapter.notifyDataSetChanged();
            ListView lv = listView.getRefreshableView();
            // Checking the footer count keeps repeated pages from adding the footer twice, and the
            // else branch removes it only when one is present.
            if (hasMore && lv.getFooterViewsCount() == 0) {
                if (footerView == null) {
                    TextView moreBtn = new TextView(ActivitiesAty.this);
                    moreBtn.setText("加载更多");
                    moreBtn.setTextSize(18);
                    moreBtn.setTextColor(Color.BLACK);
                    moreBtn.setGravity(Gravity.CENTER);
                    moreBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.center_list_more_item_height)));
                    LinearLayout layout = new LinearLayout(ActivitiesAty.this);
                    layout.addView(moreBtn);
                    layout.setOnClickListener(new ClickTracker.TrackedClickListener("") {
                        @Override
                        public void onClick(View view) {
                            dataStore.loadMore();
                        }
                    });
                    footerView = layout;
                }
                lv.addFooterView(footerView);
            } else if (!hasMore && lv.getFooterViewsCount() > 0) {
                if (footerView != null) {
                    lv.removeFooterView(footerView);
                }
            }
            // The same callback also serves the automatic first load and footer loads, so the
            // pull-to-refresh header is closed only if a pull started this request.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }
    }

    /**
     * Owns the items the adapter shows. The adapter reads them through getCount2 and getItem2, and
     * handleResponse mutates the same list in place, so every change must be followed by a call to
     * notifyDataSetChanged; the listener does that.
     */
    private final class ActivityStore {
        private ActivityLoadListener listener = null;
        private Context              context;
        private List<ActivityItem> items = null;
        /**
         * Read from the "act_lud" preference at construction, overwritten by each successful
         * response and written back after a non-empty batch.
         */
        private String  lastUpdateTime = null;
        /**
         * maxId and minId start at opposite extremes so the first id seen sets both; maxId still
         * at MIN_VALUE means no server item has been handled since this store was created.
         * Example: a first batch with ids 3, 7 and 9 gives minId 3 and maxId 9.
         */
        private int     maxId = Integer.MIN_VALUE;//已获取的最大ID
        private int     minId = Integer.MAX_VALUE;//已获取的最小ID
        private boolean visited = false;

        /**
         * Set by requestPage before each request; the two constants below are its only values.
         */
        private int  requestType = 1;  //刷新为1；加载更多为2
        private static final int REQUEST_TYPE_REFRESH = 1;
        private static final int REQUEST_TYPE_LOADMORE = 2;
        private CActivitiesDatabaseHelper dbHelper = null;
        
        /**
         * Reads the saved update time (empty string when none) and loads cached rows
         * synchronously, so the adapter attached later can show them at once.
         */
        ActivityStore(ActivitiesAty aty) {
            this.context = aty;
            
            dbHelper = new CActivitiesDatabaseHelper(context);
            
            SharedPreferences preferences = context.getSharedPreferences("EStockPreferences", Context.MODE_PRIVATE);
            lastUpdateTime = preferences.getString("act_lud", "");
            
            loadFromDb();
        }
        
        /**
         * A null or empty query leaves items untouched, so on the first call it stays null and
         * getCount2 reports 0. Otherwise the list is cleared and refilled in query order.
         */
        private void loadFromDb() {
            DataItem[] dbItems = dbHelper.query();
            
            if (dbItems != null && dbItems.length > 0) {
                final int N = dbItems.length;
                if (items == null) {
                    items = new ArrayList<ActivityItem>(N);
                } else {
                    items.clear();
                }
                for (int i = 0; i < N; ++i) {
                    ActivityItem item = ActivityItem.fromDataItem(dbItems[i]);
                    items.add(item);
                }
            }
        }

        final void setListener(ActivityLoadListener listener) {
            this.listener = listener;
        }

        final void refresh() {
            requestPage(REQUEST_TYPE_REFRESH);
        }
        
        final void loadMore() {
            requestPage(REQUEST_TYPE_LOADMORE);
        }

        private void requestPage(int type){
            requestType = type;
            loadActivities();
        }

        /**
         * Parses the response. A status of -1 reports "no more" at once. Otherwise the batch
         * replaces the current items, newly seen items are saved, and the listener is told whether
         * the server has more.
         */
        final void handleResponse (String jsonObject) {
            CActivityGiftList list = new CActivityGiftList(jsonObject);
            if (list.getStatus() == -1) {
                if (listener != null) {
                    listener.onLoadComplete(false);
                }
            } else {
                lastUpdateTime = list.getUpdateTime();
                List<CActivityGiftItem> _datalist = list.getDatalist();
                if (_datalist != null) {
                    final int N = _datalist.size();
                    if (N > 0) {
                        // Captured before the loop below raises maxId, so the later check can tell
                        // whether this is the first server batch handled since the store was
                        // created.
                        final int originalMaxId = maxId;
                        List<ActivityItem> itemList = new ArrayList<ActivityItem>(N);
                        CActivityGiftItem giftItem;
                        ActivityItem item = null;
                        for (int i = 0; i < N; ++i) {
                            giftItem = _datalist.get(i);
                            item = ActivityItem.fromGiftItem(giftItem);
                            minId = Math.min(item.activityId, minId);
                            maxId = Math.max(item.activityId, maxId);
                            itemList.add(item);
                        }
                        if (items == null) {
                            items = new ArrayList<ActivityItem>();
                        }
                        // The old contents are copied before clearing because items is the same
                        // list the adapter reads; the batch replaces it rather than being
                        // appended. Example: old [A, B] and new [B, C] leave items as [B, C].
                        List<ActivityItem> oldItems = new ArrayList<ActivityItem>(items);
                        items.clear();
                        items.addAll(itemList);
                        if (!oldItems.isEmpty()) {
                            // Only on the first server batch are old rows (from the database) that
                            // are missing from the new batch gathered; with the example above,
                            // collectList is [A].
                            if (originalMaxId == Integer.MIN_VALUE) {
                                List<ActivityItem> collectList = new ArrayList<ActivityItem>();
                                collectList.addAll(oldItems);
                                collectList.removeAll(itemList);
                                if (!collectList.isEmpty()) {
                                    collectIds(collectList);
                                }
                            }
                            // Leaves in itemList only items not held before (by id plus linkUrl),
                            // so with old [A, B] and new [B, C] only C remains to be saved.
                            itemList.removeAll(oldItems);
                        }
                        
                        if (itemList.size() > 0) {
                            saveToDb(itemList);
                        } else {
                            if (this != null) {
                                SharedPreferences preferences = context.getSharedPreferences("EStockPreferences",
                                        Context.MODE_PRIVATE);
                                preferences.getBoolean("act_visited", false);
                            }
                        }
                        
                        // The listener runs before the update time is written, so the list and
                        // footer update even if the write is slow.
                        if (listener != null) {
                            listener.onLoadComplete(list.hasMore());
                        }

                        SharedPreferences preferences = context.getSharedPreferences("EStockPreferences",
                                Context.MODE_PRIVATE);
                        Editor editor = preferences.edit();
                        // commit writes the update time synchronously, so it is stored before the
                        // method goes on.
                        editor.putString("act_lud", lastUpdateTime);
                        editor.commit();

                    } else {
                        // An empty batch leaves items unchanged. lastUpdateTime was already
                        // updated in memory but is not written to preferences on this path.
                        SharedPreferences preferences = context.getSharedPreferences("EStockPreferences",
                                Context.MODE_PRIVATE);
                        preferences.getBoolean("act_visited", false);
                        if (listener != null) {
                            listener.onLoadComplete(list.hasMore());
                        }
                    }
                } else {
                    // A response without a list is treated as "no more pages", which removes any
                    // footer.
                    if (listener != null) {
                        listener.onLoadComplete(false);
                    }
                }
            }

            // Runs after every branch above, including status -1.
            if(listener != null){
                listener.onRequestDone();
            }
        }
        
        /**
         * Converts rows to database records and writes them in one insertAll call. Dates are not
         * stored, which is why restored rows lack them.
         */
        private void saveToDb(List<ActivityItem> dataItems) {
            if (dataItems.size() > 0) {
                final int N = dataItems.size();
                ActivityItem item;
                DataItem dataItem;
                DataItem[] $dataItems = new DataItem[N];
                for (int i = 0; i < N; ++i) {
                    item = dataItems.get(i);
                    dataItem = new DataItem();
                    dataItem.idx = item.activityId;
                    dataItem.title = item.title;
                    dataItem.url = item.linkUrl;
                    dataItem.imagePath = item.imageUrl;
                    dataItem.summary = item.summary;
                    $dataItems[i] = dataItem;
                }
                dbHelper.insertAll($dataItems);
            }
        }
      
        private static void collectIds(List<ActivityItem> ableCollectActivitys) {
            if (ableCollectActivitys.size() > 0) {
                final int N = ableCollectActivitys.size();
                int[] ids = new int[N];
                for (int i = 0; i < N; ++i) {
                    ids[i] = ableCollectActivitys.get(i).activityId;
                }
            }
        }

        /**
         * Returns 0 while items is still null, that is, when there are no cached rows and no
         * response has arrived yet.
         */
        final int getCount2() {
            return items == null ? 0 : items.size();
        }

        /**
         * Has no bounds check: callers must pass an index below getCount2, and items must already
         * exist.
         */
        final ActivityItem getItem2(int shift) {
            return items.get(shift);
        }
    }

    /**
     * Reads straight from dataStore on each call and keeps no copy, so it shows the store's
     * current list after each notifyDataSetChanged.
     */
    private final class ActivityAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        
        ActivityAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final int getCount() {
            int count = dataStore.getCount2();
            return count;
        }

        private final ActivityItem getItemData(int pos) {
            return dataStore.getItem2(pos);
        }

        @Override
        public final Object getItem(int pos) {
            return getItemData(pos);
        }

        @Override
        public final long getItemId(int pos) {
            // The position itself serves as the row id.
            return pos;
        }

        @Override
        public final View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent. Later rebinds reuse the view and its tagged holder.
                convertView = inflater.inflate(R.layout.gift_activity_list_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.activity_image);
                holder.titleView = (TextView) convertView.findViewById(R.id.titleText);
                holder.timeView = (TextView) convertView.findViewById(R.id.timeText);
                holder.summaryView = (TextView) convertView.findViewById(R.id.activity_title);
                holder.rootView = convertView.findViewById(R.id.itemViewRoot);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ActivityItem item = getItemData(pos);
            holder.titleView.setText(item.title);
            holder.titleView.setTextColor((ThemeUtils.getColor(ActivitiesAty.this, ThemeRes.ColorIds.ITEM_TEXT)));
            // The time line reads "start--end" only when both dates are present; for example "S"
            // and "E" give "S--E". Rows restored from the database always show it empty.
            holder.timeView.setText((item.startDate == null || item.endDate == null) ? "" : item.startDate +"--"+item.endDate);
            holder.summaryView.setText(item.summary);
            // Theme colors and the background are applied on every bind, so a rebind after a theme
            // change (as onResume triggers) picks up the new theme.
            holder.timeView.setTextColor(ThemeUtils.getColor(ActivitiesAty.this, ThemeRes.ColorIds.ITEM_TIME_TEXT));
            holder.summaryView.setTextColor(ThemeUtils.getColor(ActivitiesAty.this, ThemeRes.ColorIds.ITEM_TEXT));
            holder.rootView.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorIds.ITEM_BG));
            
            ImageLoader.loadImage(holder.imageView, item.imageUrl);

            return convertView;
        }
    }
    private CtrlEviewAnim loadingAnim;

    /**
     * The order matters: the store is created and given its listener before the adapter is
     * attached and the first request is sent, so the response always finds both.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_activities);

        titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
        titleBar.setTitle("好礼活动");
        titleBar.setIcon(0, ThemeUtils.getResourceId(ThemeRes.DrawableAttrs.TITLE_BACK));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public final void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.act_e_anim_frame);
        layout.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorIds.ANIM_FRAME_BG));
        if (layout != null) {
            // The handle is kept so the success and error callbacks of loadActivities can stop the
            // animation.
            loadingAnim = CtrlEviewAnim.startRefresh(layout, 1);
        }   
        dataStore = new ActivityStore(this);
        dataStore.setListener(new ActivityListCallback());
        listView = (PullToRefreshListView) findViewById(R.id.activity_list);
        listView.getLoadingLayoutProxy().setLoadingDrawable(
                ThemeUtils.getDrawable(this, ThemeRes.DrawableIds.PULL_LOADING));
        // A pull gesture starts a refresh; ActivityListCallback or the error callback closes the
        // header afterwards.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                dataStore.refresh();
            }
        });
        final ListView refreshableList = listView.getRefreshableView();
        refreshableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header views the pull-to-refresh list adds, so the
                // header count is subtracted to get the store index.
                ActivityItem item = dataStore.getItem2(position
                        - refreshableList.getHeaderViewsCount());

                final String linkUrl = item.linkUrl;
                if (!TextUtils.isEmpty(linkUrl)) {
                    String url = linkUrl;
                    // Picks the separator by whether the link already has a query: "/p" becomes
                    // "/p?" and "/p?a=1" becomes "/p?a=1&".
                    if (url.indexOf("?") < 0) {
                        url = linkUrl + "?";
                    } else {
                        url = linkUrl + "&";
                    }
                    // Any user info string is appended directly after the separator when it is
                    // non-empty.
                    String urlPram = YMUser.instance.getDoubleInfo();
                    if (urlPram != null && urlPram.length() > 0) {
                        url = url + YMUser.instance.getDoubleInfo();
                    }
                    // The parameter name is always added. Its value is filled only when both user
                    // name and password are non-empty: "name|pwd" is encrypted with the public key
                    // through RSAHelper and URL-encoded so that Base64 characters such as +, / and
                    // = survive in the query. If encoding throws, the value stays empty.
                    url = url + "&UsernameAndPassword=";
                    if (!TextUtils.isEmpty(YMUser.instance.userName) 
                            && !TextUtils.isEmpty(YMUser.instance.pwd)) {
                        String value = YMUser.instance.userName + "|" + YMUser.instance.pwd;
                        String codeValue = RSAHelper.getInstance().getRsaBase64ByPublicKey(value);
                        try {
                            String urlTailValue = URLEncoder.encode(codeValue, "UTF-8");
                            url = url + urlTailValue;
                        } catch (Exception e) {
                        }
                    }

                    // The finished URL goes to the web page under "key_url". The analytics event
                    // fires only for rows that have a link, and tapping a row with an empty link
                    // does nothing.
                    Bundle b = new Bundle();
                    b.putString("key_url", url);
                    startWebPage(b);
                    Analytics.onEvent("ActivitiesAty-haolihuodong_item","");
                }
            }
        });
        // A zero (transparent) cache color hint stops the list from painting a solid color behind
        // rows while scrolling, so themed row backgrounds stay visible.
        refreshableList.setCacheColorHint(0);

        adapter = new ActivityAdapter(this);
        refreshableList.setAdapter(adapter);

        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorIds.EMPTY_TIP_BG));
        // The first request goes out at setup, while the loading animation is running.
        loadActivities();
    }

    /**
     * Refresh and load-more both send this same request, with headers built from the current user
     * and user info added to the URL. onStart and onFinish show and hide the title bar progress
     * bar. Success stops the animation and hands the body to the store. Errors stop the animation
     * and close any pull-to-refresh header but do not call the store's listener, so the footer and
     * the rows stay as they were.
     */
    private void loadActivities() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        String url = "https://mt.stockapp.example/platform/activity/mlist";
        url = YMUser.appendDoubleInfo(url);
        HttpClient2.requester.request(url, params, new RequestCallback2() {

            @Override
            public void onStart(Bundle extra) {
                super.onStart(extra);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle extra, String response) {
                if (loadingAnim != null) {
                    loadingAnim.stopRefresh();
                }
                dataStore.handleResponse(response);
            }

            @Override
            public void onErrorExt(Bundle extra) {
                if (loadingAnim != null) {
                    loadingAnim.stopRefresh();
                }
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public final void onFinish(Bundle extra) {
                super.onFinish(extra);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        dataStore.refresh();
    }

    @Override
    public void onResume() {    
        super.onResume();
        // Rebinds visible rows so current theme colors are applied. The null check covers the case
        // where the adapter has not been created yet.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
