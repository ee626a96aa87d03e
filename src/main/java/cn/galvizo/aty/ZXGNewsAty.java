/*
 * Shows a paged, pull-to-refresh list of news items for the user's watch-list stock codes, and on
 * tap passes the item's url and name to startWebPage and marks the item read. initBlock builds the
 * title bar, list and adapter, then calls loadNews; refresh clears lastId first, while load-more
 * keeps it so the request continues from the previous page. loadNews posts lastid plus a
 * comma-joined secuCodes string, and its callback clears newsList only when lastId was empty,
 * appends the results and switches between the empty view and the list. newsList is the same list
 * object the adapter reads, so appended items appear after notifyDataSetChanged. Read state lives
 * in AppStatus under group 2, loaded when the adapter is built and updated on click.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.RequestCallback2;
import cn.galvizo.community.data.ZXGNewsData;
import cn.galvizo.community.data.ZXGNewsJsonData;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class ZXGNewsAty extends BaseAty {
    private YMRefreshListView listView;
    /**
     * Paging cursor sent as lastid; an empty value means the first page, and the success callback
     * then replaces the list instead of appending.
     */
    String lastId = "";
    private YMRootEmptyView emptyView;
    /**
     * Built from the watch list on the first load and reused afterwards, because loadNews only
     * rebuilds it while it is empty.
     */
    private String secuCodes = "";
    ArrayList<ZXGNewsData> newsList = new ArrayList<>();
    NewsAdapter newsAdapter;
    private CTitleBar titleBar;
    protected UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

    @Override
    public void initBlock() {
        setContentView(R.layout.zxg_news_layout);
        findViewById(R.id.zxg_news_parent).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeAttr.pageBackground));

        titleBar = (CTitleBar) findViewById(R.id.zxg_news_title);
        // The back icon sits in slot 0, which is the index the click listener below treats as
        // finish.
        titleBar.setIcon(0, ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int i) {
                switch (i) {
                    case 0:
                        finish();
                        break;

                    default:
                        break;
                }
            }
        });

        listView = (YMRefreshListView) findViewById(R.id.zxg_news_list);
        emptyView = (YMRootEmptyView) findViewById(R.id.zxg_news_loading);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int y) {
            }

            @Override
            public void onRefresh() {
                // Clearing the cursor makes onSuccessExt clear newsList before adding the new
                // page.
                lastId = "";
                loadNews();
            }

            @Override
            public void onLoadMore() {
                loadNews();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of newsList, so position 1 maps to item 0; the
                // index check then drops position 0 and any row past the end.
                position = position - 1;
                if (ListUtils.isValidIndex(newsList, position)) {
                    ZXGNewsData bean = newsList.get(position);
                    String title = bean.getSecuName();
                    String url = bean.getUrl();
                    Bundle bd = new Bundle();
                    bd.putString("key_url", url);
                    bd.putString("key_title", title);
                    startWebPage(bd);
                    //更新状态
                    AppStatus.getInstance().markRead(2, bean.getId());
                    // Redraws the rows so the tapped item picks up the read text color.
                    newsAdapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter keeps a reference to this same newsList, not a copy.
        newsAdapter = new NewsAdapter(getApplicationContext(), newsList);
        listView.setAdapter(newsAdapter);
        loadNews();
    }

    void loadNews() {
        RequestParams param = new RequestParams();
        // The codes are joined with a comma placed only between items, so [1, 2, 3] becomes
        // "1,2,3"; an empty watch list yields "" and the join is repeated on the next call.
        if (TextUtils.isEmpty(secuCodes)) {
            ArrayList<Integer> zxgAry = optionalStockInfo.zxgAry;
            int size = zxgAry.size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                Integer integer = zxgAry.get(i);
                sb.append(integer);
                if (i < size - 1) {
                    sb.append(",");
                }
            }
            secuCodes = sb.toString();
        }
        param.addParam("lastid", lastId);
        param.addParam("secuCodes", secuCodes);

        HttpClient2.INSTANCE.post("http://mt.example/platform/zxg/news", param,
                new RequestCallback2() {

                    @Override
                    public void onStart(Bundle bd) {
                        super.onStart(bd);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccessExt(Bundle bd, String rtn) {
                        // Refresh and load-more state is reset before parsing, whether or not the
                        // page has any items.
                        listView.resetRefresh();
                        // Checks the cursor as it was sent, before it is replaced by the server's
                        // value below.
                        if (TextUtils.isEmpty(lastId)) {
                            newsList.clear();
                        }

                        ZXGNewsJsonData json = new ZXGNewsJsonData(rtn);
                        lastId = json.getLastid();
                        // A missing cursor is stored as "", so a later load-more would clear the
                        // list as if it were a refresh.
                        if (TextUtils.isEmpty(lastId)) {
                            lastId = "";
                        }

                        newsList.addAll(json.getmNewsData());
                        // The empty message depends on the combined list, so a later page with no
                        // items leaves already loaded items visible; in the empty branch the
                        // adapter is not notified and the loading flag is not updated.
                        if (ListUtils.isEmpty(newsList)) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setEmptyText("主人，自选股暂无大事，\r\n移驾他处看看~");
                        } else {
                            emptyView.setVisibility(View.GONE);
                            newsAdapter.setNewsList(newsList);
                            // Load-more stays enabled only while the server reports another page.
                            listView.setLoading(json.isHasNextPage());
                            newsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorExt(Bundle bd) {
                        // On failure the list and cursor stay as they were, so a retry asks for
                        // the same page again.
                        listView.resetRefresh();
                        showTip("加载失败，请稍后重试");
                    }

                    @Override
                    public void onFinish(Bundle bd) {
                        super.onFinish(bd);
                        // Hides the progress bar that onStart showed.
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Binds ZXGNewsData items to rows, coloring read items differently using the AppStatus state
     * for group 2.
     */
    final class NewsAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ZXGNewsData> newsList;

        public NewsAdapter(Context context, ArrayList<ZXGNewsData> newsList) {
            this.context = context;
            this.newsList = newsList;

            // Read state must be loaded before getView calls isRead on any row.
            AppStatus.getInstance().loadReadState(2);
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public Object getItem(int position) {
            return getNewsItem(position);
        }

        private ZXGNewsData getNewsItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids describe slots, not items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflation and the theme colors that do not change are set up once per new row; the
            // holder is stored as the tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.zxg_news_item_layout, null);
                holder.container = convertView.findViewById(R.id.zxg_news_item);
                holder.nameView = (TextView) convertView.findViewById(R.id.zxg_news_item_name_tv);
                holder.contentView = (TextView) convertView.findViewById(R.id.zxg_news_item_content_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.zxg_news_item_time_tv);
                holder.dividerView = convertView.findViewById(R.id.zxg_news_item_divier_v);

                holder.container.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemBackground));
                holder.nameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemTextColor));
                holder.contentView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemTextColor));
                holder.timeView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemTimeColor));
                holder.dividerView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemDividerColor));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ZXGNewsData data = getNewsItem(position);
            // The read color is set on every bind because a recycled row may still carry the color
            // of the item it last showed.
            if (data != null) {
                if (AppStatus.getInstance().isRead(2, data.getId())) {
                    holder.nameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemReadTextColor));
                    holder.contentView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemReadTextColor));
                } else {
                    holder.nameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemTextColor));
                    holder.contentView.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.itemTextColor));
                }

                holder.nameView.setText(data.getSecuName());
                holder.contentView.setText(data.getTitle());
                holder.timeView.setText(data.getShowDateStr());
            }
            return convertView;
        }

        /**
         * Replaces the adapter's list reference; the activity passes the same newsList here, so
         * the adapter keeps reading the shared list.
         */
        public void setNewsList(ArrayList<ZXGNewsData> newsList) {
            this.newsList = newsList;
        }

        /**
         * Holds a row's views so findViewById runs only when the row is first inflated.
         */
        final class ViewHolder {
            View container;
            TextView nameView;
            TextView contentView;
            TextView timeView;
            View dividerView;
        }

    }


}
