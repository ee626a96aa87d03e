/*
 * Shows a news list that grows at both ends. A pull gesture or refresh() asks for items newer than
 * the first GeneralNews shown, sending its id as topid, and load-more asks for older ones, sending
 * the last such id as lastid. Newer results are inserted at the top and older ones appended. A
 * cached response sets needRefresh, so the next response clears the list before adding and live
 * data replaces the cached copy. An error drops that flag.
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
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseHandler;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.NewsItem;
import cn.galvizo.info.pojo.GeneralNews;
import cn.galvizo.info.pojo.SJResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

/**
 * 新闻列表，支持下拉刷新和加载更多.
 */
public class SJFrag extends ZXBaseFrag implements Refreshable {

    /**
     * Set after a cached response is shown. The next response clears all rows first and then
     * resets the flag.
     */
    private boolean needRefresh;
    private YMRefreshListView listView;
    private SJAdapter adapter;
    private View loadLayout;

    public SJFrag(BaseAty aty) {
        super(aty);
    }

    public SJFrag(BaseFrag _frag) {
        super(_frag);
    }

    @Override
    public void initView() {
        setContentView(R.layout.cstock_zx_common);
        this.listView = (YMRefreshListView) findViewById(R.id.listview);
        this.listView.setDividerHeight(0);
        this.loadLayout = findViewById(R.id.fl_load);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));
        this.listView.setHeaderDividersEnabled(false);
        this.adapter = new SJAdapter(getAty());
        this.listView.setAdapter(adapter);
        this.listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int valueY) {
                // do nothing
            }

            @Override
            public void onRefresh() {
                loadData(true, false);
            }

            @Override
            public void onLoadMore() {
                loadData(false, false);
            }
        });
        findViewById(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
    }

    final class SJAdapter extends MultiTypeAdapter {

        public SJAdapter(Context context) {
            super(context);
        }

        @Override
        public void registerItemTypes(SparseArray<Class> typeClasses, SparseArray<Object[]> typeClassParams) {
            typeClasses.put(0, NewsItem.class);
            // The only row type is NewsItem, built with this fragment as its argument.
            typeClassParams.put(0, new Object[]{SJFrag.this});
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadData(final boolean refresh, boolean showLoading) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);

        // Refresh scans from the front for the newest GeneralNews and load-more scans from the
        // back. With rows [A id 9, B id 7], a refresh sends topid 9 and a load-more sends lastid
        // 7.
        if (refresh) {
            String id = "";
            if (!ListUtils.isEmpty(adapter.items)) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i) instanceof GeneralNews) {
                        id = ((GeneralNews) adapter.items.get(i)).getNewsId();
                        break;
                    }
                }
            }
            // An empty list, or one without GeneralNews rows, sends no topid.
            if (!TextUtils.isEmpty(id)) {
                params.addParam("topid", id);
            }
        } else {
            String id = "";
            if (!ListUtils.isEmpty(adapter.items)) {
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    if (adapter.items.get(i) instanceof GeneralNews) {
                        id = ((GeneralNews) adapter.items.get(i)).getNewsId();
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(id)) {
                params.addParam("lastid", id);
            }
        }
        ResponseHandler handler = new ResponseHandler(getAty()) {
            @Override
            public void onResult(Object content, boolean isFromCache) {
                if (content == null) {
                    return;
                }
                SJResult mainResult = (SJResult) content;
                if (needRefresh) {
                    adapter.items.clear();
                    needRefresh = false;
                }
                if (refresh) {
                    // A leading row that is a List rather than a news item is dropped before the
                    // new items are inserted in front.
                    if (adapter.items.size() > 0 && adapter.items.get(0) instanceof List) {
                        adapter.items.remove(0);
                    }
                    if (!ListUtils.isEmpty(mainResult.data)) {
                        adapter.items.addAll(0, mainResult.data);
                    }
                } else if (mainResult.data != null) {
                    // Load-more appends an empty data list with no effect, and a null one is
                    // skipped.
                    adapter.items.addAll(mainResult.data);
                }

                loadLayout.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();

                // Only live responses set the load-more state, which follows hasNextPage in either
                // branch; a cached response instead marks the list for clearing.
                if (!isFromCache) {
                    if (!mainResult.hasNextPage && !refresh) {
                        listView.setLoading(false);
                    } else {
                        listView.setLoading(mainResult.hasNextPage);
                    }
                } else {
                    needRefresh = true;
                }
            }

            @Override
            public void onError(Bundle _bundle) {
                super.onError(_bundle);
                // After an error the cached rows are kept, so a later response adds to them
                // instead of replacing them.
                needRefresh = false;
            }

            @Override
            public void onFinish(Bundle _bundle) {
                super.onFinish(_bundle);
                listView.resetRefresh();
            }
        };
        handler.setResultClass(SJResult.class);
        // showLoading is true only when refresh() runs on an empty list; pull and load-more
        // gestures pass false.
        handler.setCache(showLoading, "FragZXSJRequestInfo" + getModuleName());
        HttpClient2.INSTANCE.request(YMUser.appendDoubleInfo(requestUrl), params, handler);
    }

    @Override
    public final void refresh() {

        if (listView == null) {
            // 列表未创建
            return;
        }
        if (this.listView != null
                && listView.getState() != 3) {
            return;
        }
        listView.setSelection(0);
        listView.beginRefresh();
        // Passes true as the cache flag only while no rows are shown.
        loadData(true, adapter.items.size() == 0);

    }
}
