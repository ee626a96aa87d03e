/*
 * Shows a pull-to-refresh news list in which every row is drawn as a NewsItem. Pull-to-refresh
 * asks for news newer than the first GeneralNews in the list (topid), and load-more asks for news
 * older than the last one (lastid). Both cursors are read from the adapter contents rather than
 * stored. resetPending links consecutive callbacks: once a cached result has been shown, the next
 * result clears the list before merging, so network data replaces the cached copy. refreshData is
 * the external entry point.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.NewsItem;
import cn.galvizo.info.pojo.GeneralNews;
import cn.galvizo.info.pojo.JiePanResult;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

public class JiePanFrag extends ZXBaseFrag implements Refreshable {

    public JiePanFrag(BaseFrag frag) {
        super(frag);
    }

    public JiePanFrag(BaseAty aty) {
        super(aty);
    }

    // 视图
    private YMRefreshListView listView;
    /**
     * Its items list is the single source of both the displayed rows and the paging cursors.
     */
    private JiePanAdapter adapter;
    private View emptyView;

    // 状态
    private boolean resetPending;

    @Override
    public final void initViews() {
        setContentView(R.layout.cstock_zx_common);

        emptyView = findViewById(R.id.fl_load);
        ImageView noDataView = (ImageView) findViewById(R.id.iv_no_data);
        noDataView.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noData));

        listView = (YMRefreshListView) findViewById(R.id.listview);

        // 去除listview的分割线
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);

        adapter = new JiePanAdapter(getContext());
        listView.setAdapter(adapter);

        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // showLoading is false here, so manual refreshes and load-more requests never use
                // the cache.
                loadData(true, false);
            }

            @Override
            public void onLoadMore() {
                loadData(false, false);
            }

            @Override
            public void onScrolled(int scrollState) {
            }
        });

        findViewById(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBg));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBg));
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    // isRefresh 为 true 时前向刷新，否则后向追加
    private void loadData(final boolean isRefresh, final boolean showLoading) {

        // Every request starts from the common header parameters built for the current user.
        RequestParams p = YMPackage.createHeader(YMUser.instance);

        if (isRefresh) {
            // Scans from the top for the first GeneralNews, skipping entries of other types. For
            // example, [List, GeneralNews "A", GeneralNews "B"] gives topid=A.
            String topId = null;
            if (!ListUtils.isEmpty(adapter.items))
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i) instanceof GeneralNews) {
                        topId = ((GeneralNews) adapter.items.get(i)).getNewsId();
                        break;
                    }
                }
            // With an empty list, or no GeneralNews in it, no topid is sent and the server returns
            // its default page.
            if (!TextUtils.isEmpty(topId)) {
                p.addParam("topid", topId);
            }
        } else {
            // Scans from the bottom, so the cursor is the oldest GeneralNews currently shown.
            String lastId = null;
            if (!ListUtils.isEmpty(adapter.items))
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    if (adapter.items.get(i) instanceof GeneralNews) {
                        lastId = ((GeneralNews) adapter.items.get(i)).getNewsId();
                        break;
                    }
                }
            if (!TextUtils.isEmpty(lastId))
                p.addParam("lastid", lastId);
        }

        RequestCallback c = new RequestCallback(getContext()) {

            @Override
            public final void onResult(Object res, boolean fromCache) {
                if (res == null) {
                    return;
                }
                JiePanResult result = (JiePanResult) res;
                // Set after a cached delivery, so this result starts from an empty list instead of
                // merging with the cached rows and duplicating them.
                if (resetPending) {
                    adapter.items.clear();
                    resetPending = false;
                }
                if (isRefresh) {
                    // A leading entry that is itself a List is removed before the refreshed data
                    // is inserted at the top.
                    if (adapter.items.size() > 0 && adapter.items.get(0) instanceof List) {
                        adapter.items.remove(0);
                    }
                    if (!ListUtils.isEmpty(result.data)) {
                        // Inserting at index 0 puts newer items above existing ones while keeping
                        // the server's order within the batch.
                        adapter.items.addAll(0, result.data);
                    }
                } else if (result.data != null) {
                    adapter.items.addAll(result.data);
                }

                emptyView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();

                if (fromCache) {
                    // 缓存数据之后到达的数据替换整个列表
                    resetPending = true;
                } else {
                    // Both branches pass the same value. For example, a refresh with hasNextPage
                    // false gives false, and a load-more with hasNextPage true gives true, so the
                    // loading flag always equals result.hasNextPage.
                    if (result.hasNextPage || isRefresh) {
                        listView.setLoading(result.hasNextPage);
                    } else {
                        listView.setLoading(false);
                    }
                }
            }

            @Override
            public void onError(Bundle ext) {
                super.onError(ext);
            }

            @Override
            public void onFinish(Bundle ext) {
                super.onFinish(ext);
                listView.resetRefresh();
            }
        };
        c.setResultType(JiePanResult.class);
        // Caching is only on when showLoading is true, which refreshData passes only for an empty
        // list. The key is suffixed with the module name so each module keeps its own cache.
        c.setCache(showLoading, "FragZXJiePanRequestInfo" + getModuleName());

        HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl), p, c);
    }

    @Override
    public final void refreshData() {
        // Only acts when the list reports state 3; otherwise the call is ignored.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            // Passing true only when the list is empty means the cache is used just for the
            // initial fill.
            loadData(true, adapter.items.size() == 0);
        }
    }

    /**
     * Registers a single row type, 0, bound to NewsItem, with an argument array that holds this
     * fragment.
     */
    final class JiePanAdapter extends MultiTypeAdapter {

        public JiePanAdapter(Context c) {
            super(c);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position uses type 0, so all rows are rendered by NewsItem whatever the data
            // type.
            return 0;
        }

        @Override
        public final void registerItemTypes(SparseArray<Class> tc, SparseArray<Object[]> ca) {
            tc.put(0, NewsItem.class);
            ca.put(0, new Object[]{JiePanFrag.this});
        }
    }
}
