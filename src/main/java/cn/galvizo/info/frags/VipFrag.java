/*
 * Shows a list of VIP news items with pull-to-refresh and load-more. initView must run first: it
 * builds the list view, its VipAdapter and the VIP hint, and it wires VipRefreshListener so that
 * list gestures call requestNews. requestNews sends the id of the first or last loaded item and
 * merges the response into the adapter's items, at the top or at the bottom. A result delivered
 * with f true sets resetPending, which makes the next result replace the list instead of adding to
 * it. Tapping a row opens its url and logs an analytics event.
 */
package cn.galvizo.info.frags;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.VipHint;
import cn.galvizo.info.pojo.VipResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP资讯页面
 */
public class VipFrag extends ZXBaseFrag implements Refreshable {
    /**
     * Holds the loaded items; it is created in initView, so requestNews relies on initView having
     * run.
     */
    private VipAdapter adapter;
    /**
     * Last more value from a result not flagged f; this class only writes it.
     */
    private String moreToken;
    private YMRefreshListView listView;
    /**
     * Empty-state layout, made visible after a result only while the item list is empty.
     */
    private View loadLayout;
    /**
     * Set when a result arrives with f true, so that the next result clears the list before
     * merging instead of adding to it.
     */
    private boolean resetPending;
    private VipHint vipHint;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions count header views, so the header count is subtracted to index items;
            // with one header, tapped position 1 maps to item 0.
            position -= listView.getHeaderViewsCount();
            VipResult.VipNew info = adapter.items.get(position);
            openPage(info.url);
            // The event name carries the module name and is sent with the item id.
            Analytics.onEvent("zx_open_detail_" + getModuleName(), info.id);
        }
    };

    public VipFrag(BaseFrag f) {
        super(f);
    }

    public VipFrag(BaseAty a) {
        super(a);
    }

    @Override
    public void initView() {
        setLayout(R.layout.cstock_zx_vip);
        
        vipHint=(VipHint) findView(R.id.vipHint);
        vipHint.setOnHintClickListener(new VipHintListener(this));
        vipHint.setHintText("已过期仅看7天前信息\n开通VIP资讯及时把握股市动态");
        // The hint shows for users without level-1 permission 524288L and is hidden otherwise;
        // visibility is changed only when it differs.
        if(!YMUser.instance.isLevel1Permission(524288L)) {
            if(vipHint.getVisibility()!=View.VISIBLE) vipHint.setVisibility(View.VISIBLE);
        } else {
            if(vipHint.getVisibility()!=View.GONE) vipHint.setVisibility(View.GONE);
        }

        loadLayout = findView(R.id.fl_load);
        ImageView iv = (ImageView) findView(R.id.iv_no_data);
        iv.setImageResource(ThemeUtils.getRes(ThemeRes.DimenRes.noDataIcon));
        listView = (YMRefreshListView) findView(R.id.listview);

        //对listview设置去掉分割线样式
        listView.setHeaderDividersEnabled(false);
        // Zero divider height, a transparent cache hint and a transparent selector remove
        // separators and the tap highlight; rows draw their own separator.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new VipAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setRefreshListener(new VipRefreshListener(this));
        // The empty-state layout and the refresh header both take the theme's page background.
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.pageBackground));

    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Guards the case where initView has not yet created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With topDir true, the id of the first loaded item is sent as topid; with topDir false, the
     * id of the last item is sent as lastid. With items a, b, c, a refresh sends topid=a and a
     * load-more sends lastid=c. If there are no items or the id is empty, no id is sent. The clear
     * flag only feeds the cache key.
     */
    void requestNews(final boolean topDir, final boolean clear) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (topDir) {
            String t = "";
            if (!ListUtils.isEmpty(adapter.items)) {
                t = adapter.items.get(0).id;
            }
            if (!TextUtils.isEmpty(t)) {
                params.addParam("topid", t);
            }
        } else {
            String t = "";
            if (!ListUtils.isEmpty(adapter.items)) {
                t = adapter.items.get(adapter.items.size() - 1).id;
            }
            if (!TextUtils.isEmpty(t)) {
                params.addParam("lastid", t);
            }
        }

        RequestCallback callback = new RequestCallback(getActivity()) {
            @Override
            public void onResult(Object r, boolean f) {
                if (r != null) {
                    VipResult result = (VipResult) r;
                    // Items from an earlier result flagged f stay on screen until this result
                    // replaces them.
                    if (resetPending) {
                        adapter.items.clear();
                        resetPending = false;
                    }
                    // Top results go in front in response order, so items c, d plus news a, b
                    // become a, b, c, d.
                    if (topDir) {
                        adapter.items.addAll(0, result.news);
                    } else {
                        adapter.items.addAll(result.news);
                    }

                    loadLayout.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();

                    // Only unflagged results touch the loading state and moreToken. A more of "-1"
                    // turns loading off only on a bottom load; a top refresh always turns it back
                    // on.
                    if (!f) {
                        if (result.more != null && result.more.equals("-1") && !topDir)
                            listView.setLoading(false);
                        else {
                            listView.setLoading(true);
                        }
                        moreToken = result.more;
                    } else {
                        // A flagged result stays on screen but is marked to be replaced by the
                        // next result.
                        resetPending = true;
                    }
                }
            }

            @Override
            public void onError(Bundle extData) {
                super.onError(extData);
            }

            @Override
            public void onFinish(Bundle extData) {
                super.onFinish(extData);
                // Stops the refresh or loading indicator once the request is done.
                listView.resetRefresh();
            }
        };

        callback.setResultClass(VipResult.class);
        // The cache key is per module name; refresh passes true only when the list is empty, and
        // the listener always passes false.
        callback.setCacheKey(clear, "FragVIPRequestInfo" + getModuleName());
        HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    @Override
    public void refresh() {
        // Acts only when the list view exists and reports state 3. It scrolls to the top, shows
        // the refresh header and fetches the items above the first one.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            requestNews(true, adapter.items.size() == 0);
        }
    }

    /**
     * Caches a row's child views in its tag so that recycled rows skip findViewById.
     */
    private final static class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView timeView;
        View importantFlagView;
        ImageView jianIcon;
    }

    final class VipAdapter extends BaseAdapter {
        /**
         * Shared with requestNews, which changes it and then calls notifyDataSetChanged.
         */
        List<VipResult.VipNew> items = new ArrayList<VipResult.VipNew>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift when items are inserted at the top.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getInflater().inflate(R.layout.cinfo_list_today_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.info_title);
                holder.descView = (TextView) convertView.findViewById(R.id.info_desc);
                holder.timeView = (TextView) convertView.findViewById(R.id.info_time);
                holder.importantFlagView = convertView.findViewById(R.id.info_important_flag);
                holder.jianIcon = (ImageView) convertView.findViewById(R.id.iv_jian);

                // The themed separator is set once, when the row is created; recycled rows keep
                // it.
                convertView.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getRes(ThemeRes.IconAttrs.separator));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VipResult.VipNew item = ((VipResult.VipNew) getItem(position));
            holder.titleView.setText(item.title);
            // item.date must be non-null here.
            holder.timeView.setText(NewsUtils.formatTime(item.date.getTime()));
            holder.descView.setText(item.summary);
            holder.descView.setVisibility(View.VISIBLE);

            // visited is recomputed on each bind from isUrlValid: 1 gives the read title colour
            // and -1 the unread one, while time and summary use subColor either way.
            item.visited = isUrlValid(item.url) ? 1 : -1;
            if (item.visited == 1) {
                holder.titleView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.titleReadColor));
                holder.timeView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.subColor));
                holder.descView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.subColor));
            } else {
                holder.titleView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.titleColor));
                holder.timeView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.subColor));
                holder.descView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.subColor));
            }
            return convertView;
        }

    }
}
