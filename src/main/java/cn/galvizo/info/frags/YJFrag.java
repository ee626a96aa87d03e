/*
 * Shows a ranked list of tags, each with a title, up to two stock links and a change value, paged
 * by a server token. getHostAty fetches one page, sending moreToken as lastid. refresh and
 * YJRefreshListener.onRefresh null moreToken first, so the reply replaces the list; load-more
 * appends instead. For each page of tags, it posts a YMGridPackage request for their tagcodes, and
 * YJPackageCallback fills goodsCache and redraws, so change values appear after the tags. Tapping
 * a row opens YJDetailAct with the tag.
 */
package cn.galvizo.info.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.YJDetailAct;
import cn.galvizo.info.pojo.YJResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class YJFrag extends ZXBaseFrag implements Refreshable {
    /**
     * Package-private so that YJPackageCallback can redraw it.
     */
    YJAdapter adapter;
    /**
     * Server paging token; when it is null or empty, the next result starts a new list.
     * YJRefreshListener also clears it.
     */
    String moreToken;
    /**
     * Goods per tagcode, filled by YJPackageCallback and read in getView to show the change value.
     */
    SparseArray<Goods> goodsCache = new SparseArray<Goods>();
    /**
     * Empty-state layout, shown while no tags are loaded.
     */
    private View loadLayout;

    private YMRefreshListView listView;

    public YJFrag(BaseFrag f) {
        super(f);
    }

    public YJFrag(BaseAty a) {
        super(a);
    }

    @Override
    public void initView() {
        setLayout(R.layout.cstock_zx_common);
        loadLayout = findView(R.id.fl_load);
        ImageView iv = (ImageView) findView(R.id.iv_no_data);
        iv.setImageResource(ThemeUtils.getRes(ThemeRes.DimenRes.noDataIcon));
        listView = (YMRefreshListView) findView(R.id.listview);

        //对listview设置去掉分割线样式
        listView.setHeaderDividersEnabled(false);
        // Zero divider height and a transparent cache hint remove list separators; rows draw their
        // own.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);

        adapter = new YJAdapter();
        listView.setAdapter(adapter);
        listView.setRefreshListener(new YJRefreshListener(this));
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.pageBackground));
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads one page: the first page when there is no token, otherwise the page after moreToken.
     * It needs initView to have created adapter and listView.
     */
    final void getHostAty() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (!TextUtils.isEmpty(moreToken)) {
            params.addParam("lastid", moreToken);
        }
        RequestCallback callback = new RequestCallback(getActivity()) {

            @Override
            public void onResult(Object r, boolean f) {
                if (r != null) {
                    YJResult result = (YJResult) r;
                    // moreToken still holds the token this request was sent with, because it is
                    // overwritten only further down; an empty token means the list restarts.
                    if (TextUtils.isEmpty(moreToken)) {
                        adapter.tags.clear();
                    }
                    if (result.tags != null) {

                        // Tags are appended in response order, before their prices are requested.
                        adapter.tags.addAll(result.tags);
                        final List<YJResult.Tag> tags = result.tags;
                        // Only this page's tagcodes are requested, with group ZXG and field PRICE,
                        // from offset 0 across all codes; with 20 tags, len is 20.
                        ArrayList<Integer> list = new ArrayList<>();
                        for (YJResult.Tag t : tags) {
                            list.add(t.tagcode);
                        }
                        YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
                        ymgp.group = Goods.GROUP.ZXG;
                        ymgp.id = Goods.ID.PRICE;
                        ymgp.sendGoods = list;
                        ymgp.offset = 0;
                        ymgp.len = list.size();
                        RequestParams params = new RequestParams();
                        params.content = ymgp.getData();
                        // The price reply arrives separately in YJPackageCallback, which stores
                        // the Goods and redraws the list.
                        HttpClient2.requester.post(AppContext.getContext(), params, new YJPackageCallback(YJFrag.this, ymgp, list));

                    }

                    loadLayout.setVisibility(adapter.tags.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    // A result flagged f leaves the token unchanged, so if another result follows,
                    // it still sees an empty token and clears the list again before storing its
                    // own more token. A more of "-1" turns loading off; any other value keeps it
                    // on.
                    if (!f) {
                        if (result.more != null && result.more.equals("-1"))
                            listView.setLoading(false);
                        else {
                            listView.setLoading(true);
                        }
                        // The next load-more sends this as lastid.
                        moreToken = result.more;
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

        callback.setResultClass(YJResult.class);
        // Fixed cache key; the flag is true only while no tags are loaded.
        callback.setCacheKey(adapter.tags.size() == 0, "FragYJRequestInfo");
        HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    @Override
    public void refresh() {
        // Acts only when the list view exists and reports state 3; clearing the token makes the
        // reply replace the list.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            moreToken = null;
            getHostAty();
        }
    }

    /**
     * Row child views, kept in the row's tag for reuse.
     */
    final class ViewHolder {
        TextView numView;
        TextView nameView;
        TextView zdfView;
        TextView descView;
        TextView linzhang1View;
        TextView linzhang2View;
    }

    final class YJAdapter extends BaseAdapter {
        /**
         * Shared with getHostAty, which fills it and then calls notifyDataSetChanged.
         */
        List<YJResult.Tag> tags = new ArrayList<YJResult.Tag>();

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cstock_yanjiu_adapter_item, null);

                holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.zdfView = (TextView) convertView.findViewById(R.id.tv_zdf);
                holder.linzhang1View = (TextView) convertView.findViewById(R.id.tv_linzhang_1);
                holder.linzhang2View = (TextView) convertView.findViewById(R.id.tv_linzhang_2);

                // Theme colours and backgrounds are applied once per created row; recycled rows
                // keep them.
                holder.numView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.numColor));
                holder.numView.setBackgroundResource(ThemeUtils.getRes(ThemeRes.ColorAttrs.numBg));
                holder.zdfView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.zdfColor));
                holder.zdfView.setBackgroundResource(ThemeUtils.getRes(ThemeRes.ColorAttrs.zdfBg));
                holder.nameView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.titleColor));
                holder.descView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.descColor));
                holder.linzhang1View.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.linzhangColor));
                holder.linzhang2View.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs.linzhangColor));

                convertView.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getRes(ThemeRes.IconAttrs.separator));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final YJResult.Tag item = ((YJResult.Tag) getItem(position));
            // Concatenating with an empty string turns tag into text, and a null tag becomes
            // "null".
            holder.nameView.setText(item.tag + "");
            holder.descView.setText(item.title);
            // Both stock links are cleared first, so a recycled row shows no text or click target
            // from an earlier tag; a tag with one stock leaves the second link empty.
            holder.linzhang1View.setText("");
            holder.linzhang1View.setOnClickListener(null);
            holder.linzhang2View.setText("");
            holder.linzhang2View.setOnClickListener(null);
            if (item.stocks != null) {
                final List<YJResult.Stock> stocks = item.stocks;
                if (stocks.size() > 0) {
                    holder.linzhang1View.setText(stocks.get(0).name);
                    holder.linzhang1View.setOnClickListener(new ClickTracker.TrackedClickListener("YJFrag-dataAdapter_tvLinZhang1") {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            // The listener captures this item's stocks list and is replaced on
                            // every rebind.
                            openStock(stocks.get(0).code);
                        }
                    });
                }
                if (stocks.size() > 1) {
                    holder.linzhang2View.setText(stocks.get(1).name);
                    holder.linzhang2View.setOnClickListener(new ClickTracker.TrackedClickListener("YJFrag-dataAdapter_tvLinZhang1") {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            openStock(stocks.get(1).code);
                        }
                    });
                }
            }
            // Rank is position plus one; from position 99 (rank 100) on, the badge takes the wider
            // yanjiu_num_size_scele width.
            holder.numView.setText((position + 1) + "");
            if (position >= 99) {
                holder.numView.getLayoutParams().width = (int) getActivity().getResources().getDimension(R.dimen.yanjiu_num_size_scele);
            } else {
                holder.numView.getLayoutParams().width = (int) getActivity().getResources().getDimension(R.dimen.yanjiu_num_size);
            }
            // The change value shows once the price reply has filled goodsCache for this tagcode;
            // until then, the cell is blank.
            Goods goods = goodsCache.get(item.tagcode);
            if (goods != null) {
                NewsUtils.bindZdf(holder.zdfView, goods, Goods.ID.ZDF, true);
            } else {
                holder.zdfView.setText("");
            }
            // The tracked event carries the module name and item.news.id, so item.news must be
            // non-null; the whole tag goes to YJDetailAct under the extra "data".
            convertView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + getModuleName(), item.news.id) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), YJDetailAct.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                }
            });
            return convertView;
        }

    }

}
