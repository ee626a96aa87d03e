/*
 * Shows a feed list whose entries come from HTTP requests: a header list kept at position 0,
 * followed by body items. Pull-to-refresh rebuilds the list from the first page. Load-more sends
 * the id of the last body item as "lastid" so that the next page is appended. Each request's
 * callback fills `adapter.items`, switches the empty view, enables or disables load-more from
 * network results only, and resets the list's refresh header in `onFinish`. `ItemAdapter` picks
 * one of three row classes for each entry from its type and image URL.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.ImgItem;
import cn.galvizo.info.items.TTItem;
import cn.galvizo.info.items.TTSimpleItem;
import cn.galvizo.info.pojo.TTResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

@SuppressWarnings("rawtypes")
public class TTFrag extends ZXBaseFrag implements Refreshable {

    // 全局刷新
    private final boolean canRefresh = true;
    // views
    private YMRefreshListView listView;
    private View loadingView;
    /**
     * Holds mixed entries: a header `List` at index 0 when the response has one, then
     * `TTResult.Item` rows; `getItemViewType` relies on this mix.
     */
    private ItemAdapter adapter;
    // 数据来自缓存时置为true
    private boolean needRefresh;
    // 组件项点击
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
    Handler handler = new Handler();

    public TTFrag(BaseAty aty) {
        super(aty);
    }

    public TTFrag(BaseFrag f) {
        super(f);
    }

    @Override
    public final void initContentView() {
        setContentLayout(R.layout.cstock_zx_common);

        loadingView = findView(R.id.fl_load);
        ImageView iv = (ImageView) findView(R.id.iv_no_data);
        iv.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));

        listView = (YMRefreshListView) findView(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        adapter = new ItemAdapter(getAty());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down reload with no center dialog; because `isRefresh` is true, no "lastid"
                // is sent and the list is rebuilt.
                loadData(true, false);
            }

            @Override
            public void onScrolled(int firstVisibleItem) {
            }

            @Override
            public void onLoadMore() {
                // Appends the next page; `loadData` derives the cursor from the current rows.
                loadData(false, false);
            }
        });

        listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
    }

    @Override
    public final void onFragResume() {
        super.onFragResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFragPause() {
        super.onFragPause();
    }

    /**
     * 加载
     * 
     * @param isRefresh 刷新
     * @param showDialog 中心对话框
     */
    private void loadData(final boolean isRefresh, final boolean showDialog) {

        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (!isRefresh) {
            // 查找最后一项的id
            String lastId = null;
            if (!ListUtils.isEmpty(adapter.items)) {
                // Scans backward so that trailing non-Item entries are skipped; if no Item is
                // found, or its id is empty, no "lastid" is added and the first page is requested.
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    if (adapter.items.get(i) instanceof TTResult.Item) {
                        lastId = ((TTResult.Item) adapter.items.get(i)).id;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(lastId)) {
                params.addParam("lastid", lastId);
            }
        }

        RequestCallback callback = new RequestCallback(getAty()) {
            @Override
            public void onSuccess(Object obj, boolean fromCache) {
                if (obj != null) {
                    TTResult result = (TTResult) obj;

                    if (isRefresh) {
                        // Clearing first means the header-removal check below never finds an old
                        // header; the new header is then inserted at index 0 ahead of the body.
                        adapter.items.clear();
                    }
                    // 刷新
                    if (isRefresh) {
                        // 移除旧的头部数据
                        if (adapter.items.size() > 0 && adapter.items.get(0) instanceof List
                                && !ListUtils.isEmpty(result.data.header)) {
                            adapter.items.remove(0);
                        }
                        if (!ListUtils.isEmpty(result.data.header)) {
                            adapter.items.add(0, result.data.header);
                        }
                        if (!ListUtils.isEmpty(result.data.body)) {
                            adapter.items.addAll(result.data.body);
                        }
                    }
                    // 加载更多
                    else {
                        // Load-more keeps the existing header and body and only appends, so an
                        // empty page changes nothing but the flags below.
                        if (result.data.body != null) {
                            adapter.items.addAll(result.data.body);
                        }
                    }
                    // The no-data view shows only when the list ends up empty, for example after a
                    // refresh whose header and body are both empty.
                    loadingView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    // A cached result leaves the load-more state unchanged; only a network result
                    // decides whether another page exists.
                    if (fromCache) {
                        needRefresh = true;
                    } else {
                        // Load-more is switched off when a network result reports no next page.
                        if (!result.hasNextPage) {
                            listView.setLoading(false);
                        } else {
                            listView.setLoading(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Bundle err) {
                super.onError(err);
            }

            @Override
            public void onFinish(Bundle err) {
                super.onFinish(err);
                // Runs after both success and error, so the pull header or footer is always reset.
                listView.resetRefresh();
            }
        };
        callback.setResultClass(TTResult.class);
        if (canRefresh) {
            // The cache key adds the module name, so fragments in different modules keep separate
            // cached results; `showDialog` is passed as the first flag.
            callback.setCache(showDialog, "FragZXTTRequestInfo" + getModuleName());
        }
        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    /**
     * 全局刷新
     */
    @Override
    public void refresh() {

        if (!canRefresh) {
            return;
        }

        // Acts only when the list reports state 3; in any other state the call does nothing.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            // The dialog flag is true only when the list is still empty, for example on the first
            // global refresh before any data arrives.
            loadData(true, adapter.items.size() == 0);
        }
    }

    final class ItemAdapter extends MultiTypeAdapter {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(final int position) {

            // Example: an Item with an empty `imageUrl` gets type 2 (`TTSimpleItem`), one with a
            // URL gets type 1 (`TTItem`), and the header list falls to type 0 (`ImgItem`).
            if (items.get(position) instanceof TTResult.Item) {
                return TextUtils.isEmpty(((TTResult.Item) items.get(position)).imageUrl) ? 2 : 1;
            }

            return 0;
        }

        @Override
        public void registerItemTypes(SparseArray<Class> classes, SparseArray<Object[]> args) {
            classes.put(0, ImgItem.class);
            classes.put(1, TTItem.class);
            classes.put(2, TTSimpleItem.class);

            // Each of the three types receives the same argument array holding this fragment.
            args.put(0, new Object[] { TTFrag.this });
            args.put(1, new Object[] { TTFrag.this });
            args.put(2, new Object[] { TTFrag.this });
        }
    }
}
