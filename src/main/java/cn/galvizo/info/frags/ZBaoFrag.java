/*
 * Shows a news feed from the endpoint set in the constructors, rendered by a single-type
 * MultiTypeAdapter that draws each entry with NewsItem. loadData pages by ids read from the
 * current items: a refresh sends the first News id as topid and prepends the results, while
 * load-more sends the last News id as lastid and appends. A cached reply sets needClear so the
 * following reply replaces the list instead of adding to it.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.NewsItem;
import cn.galvizo.info.pojo.News;
import cn.galvizo.info.pojo.ZBaoResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

public class ZBaoFrag extends ZXBaseFrag implements Refreshable {
    ZBaoAdapter adapter;

    private YMRefreshListView listView;
    private View emptyView;
    /**
     * Set after a cached reply so the next successful reply empties the items first, keeping
     * cached and network copies from both appearing.
     */
    private boolean needClear;

    public ZBaoFrag(BaseAty aty) {
        super(aty);
        requestUrl = "http://news.example/platform/news/MorningReport";
    }

    public ZBaoFrag(BaseFrag frag) {
        super(frag);
        requestUrl = "http://news.example/platform/news/MorningReport";
    }

    @Override
    public final void initViews() {
        setContentLayout(R.layout.cstock_zx_common);
        emptyView = findView(R.id.fl_load);
        ImageView noData = (ImageView) findView(R.id.iv_no_data);
        noData.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));
        listView = (YMRefreshListView) findView(R.id.listview);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        adapter = new ZBaoAdapter(getContext());
        listView.setAdapter(adapter);
        // Pull-to-refresh fetches newer items and load-more fetches older ones, neither using the
        // cache.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(true, false);
            }

            @Override
            public void onLoadMore() {
                loadData(false, false);
            }

            @Override
            public void onScrolled(int endIndex) {
            }
        });
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
    }

    @Override
    public final void refreshViews() {
        super.refreshViews();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStopView() {
        super.onStopView();
    }

    /**
     * showDialog is passed to the callback's cache setting, so caching is on only when the caller
     * asks for it.
     */
    private void loadData(final boolean refresh, boolean showDialog) {
        RequestParams param = YMPackage.createHeader(YMUser.instance);
        if (refresh) {
            // Scans from the top for the first News, skipping entries of other types; with no News
            // present no topid is sent.
            String firstID = null;
            if (!ListUtils.isEmpty(adapter.items)) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i) instanceof News) {
                        News news = (News) adapter.items.get(i);
                        firstID = news.newsId;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(firstID)) {
                param.addParam("topid", firstID);
            }
        } else {
            String lastID = null;
            if (!ListUtils.isEmpty(adapter.items)) {
                // Scans from the bottom for the last News, giving the cursor for older items.
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    if (adapter.items.get(i) instanceof News) {
                        News news = (News) adapter.items.get(i);
                        lastID = news.newsId;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(lastID)) {
                param.addParam("lastid", lastID);
            }
        }
        RequestCallback callback = new RequestCallback(getContext()) {
            @Override
            public void onSuccess(Object result, boolean fromCache) {
                if (result != null) {
                    ZBaoResult re = (ZBaoResult) result;
                    if (needClear) {
                        adapter.items.clear();
                        needClear = false;
                    }
                    if (refresh) {
                        // A List at position 0 is removed before the new items are prepended.
                        if (adapter.items.size() > 0 && adapter.items.get(0) instanceof List) {
                            adapter.items.remove(0);
                        }
                        if (!ListUtils.isEmpty(re.data.body)) {
                            // Inserting at index 0 places the new items above the existing ones,
                            // keeping their own order.
                            adapter.items.addAll(0, re.data.body);
                        }
                    } else {
                        if(re.data.body != null) {
                            adapter.items.addAll(re.data.body);
                        }
                    }
                    emptyView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE
                            : View.GONE);
                    adapter.notifyDataSetChanged();

                    if (!fromCache) {
                        // After a network refresh, load-more is always enabled; after load-more,
                        // it follows hasNextPage.
                        if (re.hasNextPage || refresh) {
                            listView.setLoading(true);
                        } else {
                            listView.setLoading(false);
                        }
                    } else {
                        needClear = true;
                    }
                }
            }

            @Override
            public void onError(Bundle extra) {
                super.onError(extra);
            }

            @Override
            public void onFinish(Bundle extra) {
                super.onFinish(extra);
                listView.resetRefresh();
            }
        };
        callback.setResultClass(ZBaoResult.class);
        // The cache key includes the module name, so each module keeps its own cached reply.
        callback.setCache(showDialog, "FragZXZBaoRequestInfo" + getModuleName());
        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), param, callback);
    }

    @Override
    public final void refresh() {
        // Acts only when the list reports state 3. The cache is used only when the list is still
        // empty.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            loadData(true, adapter.items.size() == 0 ? true : false);
        }
    }

    final class ZBaoAdapter extends MultiTypeAdapter {

        public ZBaoAdapter(Context context) {
            super(context);
        }

        /**
         * Every row uses type 0, the NewsItem registered below.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void registerItemTypes(SparseArray<Class> types, SparseArray<Object[]> args) {
            // NewsItem is registered for type 0 and receives this fragment as its constructor
            // argument.
            types.put(0, NewsItem.class);
            args.put(0, new Object[]{ZBaoFrag.this});
        }
    }

}
