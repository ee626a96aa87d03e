/*
 * Shows a pull-to-refresh list of further news sections and opens the tapped one in ZXNewsAty.
 * initView builds the list, the adapter and a fixed footer. A pull gesture or a call to refresh()
 * runs loadData, whose handler stores the whole NewsMoreResult in newsResult. The adapter reads
 * newsResult directly for its count and rows. Each response replaces the previous result rather
 * than being appended, and load-more is switched off, so the list shows only the latest response.
 */
package cn.galvizo.info.frags;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseHandler;
import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.ZXNewsAty;
import cn.galvizo.info.pojo.NewsMoreResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 更多资讯列表页面.
 */
public class NewsMoreFrag extends ZXBaseFrag implements Refreshable {

    /**
     * 列表.
     */
    private YMRefreshListView listView;

    /**
     * 适配器.
     */
    private NewsMoreAdapter adapter;

    /**
     * Empty-state view, shown whenever the adapter reports no rows after a response.
     */
    private View loadLayout;

    /**
     * Latest parsed response. It is null until the first result arrives, and while it is null the
     * adapter reports zero rows.
     */
    private NewsMoreResult newsResult;

    public NewsMoreFrag(BaseAty aty) {
        super(aty);
    }

    public NewsMoreFrag(BaseFrag _frag) {
        super(_frag);
    }

    @Override
    public void initView() {
        setContentView(R.layout.zx_news_more);
        this.loadLayout = findViewById(R.id.fl_load);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));


        this.listView = (YMRefreshListView) findViewById(R.id.listView);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        this.listView.setCacheColorHint(0);
        this.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Taps reach this callback from each row's own click listener in the adapter, not through
        // the ListView's item click.
        OnItemClickListener listener = new OnItemClickListener() {

            @Override
            public void onItemClick(NewsMoreResult.Data _data) {

                // The analytics event name is built from the item's Title, while the row text
                // shows its Name.
                Analytics.onEvent("InfoModule_" + _data.Title, "");
                Intent intent = new Intent(getContext(), ZXNewsAty.class);
                // The whole Data object travels with the intent as the key_data extra.
                intent.putExtra("key_data", _data);
                startActivity(intent);

            }
        };

        this.adapter = new NewsMoreAdapter(listener);
        this.listView.setAdapter(this.adapter);
        this.listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int firstVisibleItem) {
            }

            @Override
            public void onRefresh() {
                // A pull gesture reloads with false as the cache flag, unlike refresh(), which
                // passes true while the list is still empty.
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // do nothing
            }
        });
        this.listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));

        // A blank 60dp footer leaves space below the last row; dp2px converts the value for the
        // device density.
        View footerView = new View(getContext());
        int footHeight = DeviceUtil.getInstance().dp2px(getContext(), 60);
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, footHeight));
        this.listView.addFooterView(footerView);
        // Load-more is disabled, matching the empty onLoadMore above.
        this.listView.setLoading(false);
    }

    /**
     * Requests the list with the user's standard header. isShowProgress goes to setCache together
     * with a key that includes the module name, so each module uses a different cache key.
     */
    private void loadData(boolean isShowProgress) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        ResponseHandler handler = new ResponseHandler(getAty()) {


            @Override
            public void onFinish(Bundle _bundle) {
                super.onFinish(_bundle);
                // Closes the pull-to-refresh header once the request finishes.
                listView.resetRefresh();
            }

            @Override
            public void onError(Bundle _bundle) {
                super.onError(_bundle);
            }

            @Override
            public void onResult(Object content, boolean refresh) {
                // The new result is stored before the count is read, because getCount derives from
                // newsResult. For example, a response with 4 entries hides the empty view.
                newsResult = (NewsMoreResult) content;
                loadLayout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        };
        handler.setResultClass(NewsMoreResult.class);
        handler.setCache(isShowProgress, "FragZXNMRequestInfo" + getModuleName());
        HttpClient2.INSTANCE.request(YMUser.appendDoubleInfo(requestUrl), params, handler);
    }

    @Override
    public void refresh() {
        // If initView has not created the list yet, there is nothing to refresh.
        if (listView == null) {
            // 列表未创建
            return;
        }
        // Proceeds only when the list reports state 3; in any other state refresh does nothing.
        if (listView.getState() != 3) {
            return;
        }
        listView.setSelection(0);
        listView.beginRefresh();
        // The cache flag is true only while the list is empty, for example on a refresh before any
        // result has arrived.
        loadData(adapter.getCount() == 0);
    }

    /**
     * 列表项 click 响应.
     */
    interface OnItemClickListener {

        /**
         * 触发响应.
         *
         * @param _data 当前项数据
         */
        void onItemClick(NewsMoreResult.Data _data);

    }

    /**
     * Holds a row's views in its tag so that recycled rows skip findViewById.
     */
    private static final class ViewHolder {

        /**
         * 标题View.
         */
        TextView titleView;
        View dividerView;
    }

    private final class NewsMoreAdapter extends BaseAdapter {


        OnItemClickListener listener;

        NewsMoreAdapter(OnItemClickListener _listener) {
            listener = _listener;
        }

        @Override
        public int getCount() {
            // Zero when no response or no data list has arrived, which also keeps getDataAt from
            // being called on a null result.
            return newsResult != null && newsResult.data != null ? newsResult.data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getDataAt(position);
        }

        private NewsMoreResult.Data getDataAt(int position) {
            // Assumes position is below getCount, so newsResult and its data are non-null here.
            return newsResult.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Theme colours and icons are applied only when a row is inflated; recycled rows keep
            // the colours set when they were created.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.zx_news_more_item, null);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.dividerView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.listDivider));
                holder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.itemTextColor));
                convertView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.itemBackground));
                ImageView ivNavi = (ImageView) convertView.findViewById(R.id.iv_navi);
                ivNavi.setImageDrawable(ThemeUtils.getDrawable(getContext(), ThemeRes.ColorAttrs.arrowIcon));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewsMoreResult.Data item = getDataAt(position);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();
            // The last row's divider spans the full width while the others are inset 22.5dp. With
            // 5 rows, position 4 gets margin 0 and positions 0 to 3 get the inset.
            lp.leftMargin = position == getCount() - 1 ? 0 : DeviceUtil.getInstance().dp2px(getContext(), 22.5f);
            // The listener is set on every bind, so a recycled row opens the item it now shows,
            // not the one it was created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            holder.titleView.setText(item.Name);
            return convertView;
        }

    }
}
