/*
 * Shows a pageable list of grouped in-depth news from a fixed endpoint, turning each response into
 * a flat row list for a four-type MultiTypeAdapter. loadData sends lastId when it is set. A pull
 * gesture or refresh() clears lastId so the first page is fetched and the list rebuilt, while
 * load-more appends the next page. Each network response stores the returned lastid and
 * hasNextPage, which drive the next load-more; cached responses only update the rows. Image
 * loading is paused while the user drags the list and resumed when it stops.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseHandler;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.items.SDDivider;
import cn.galvizo.info.items.SDItem;
import cn.galvizo.info.items.SDSingle;
import cn.galvizo.info.items.SDTop;
import cn.galvizo.info.pojo.SDResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

public class SDFrag extends ZXBaseFrag implements Refreshable {

    YMRefreshListView listView;
    SDAdapter adapter;
    View loadLayout;
    /**
     * Paging cursor taken from the last network response. Null or empty means the next load is a
     * first-page refresh.
     */
    String lastId;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

    };

    public SDFrag(BaseAty aty) {
        super(aty);
        // The URL is fixed here, and setRequestUrl below has an empty body, so this fragment keeps
        // this endpoint.
        this.requestUrl = "http://news.example/platform/news/DepthGroup";
    }

    public SDFrag(BaseFrag frag) {
        super(frag);
        this.requestUrl = "http://news.example/platform/news/DepthGroup";
    }

    /**
     * View type codes that are written into each row's Data.type and registered with the adapter
     * below.
     */
    final private int itemViewType = 0x00;
    final private int singleViewType = 0x01;
    final private int topViewType = 0x02;
    final private int dividerViewType = 0x03;

    final class SDAdapter extends MultiTypeAdapter {

        public SDAdapter(Context context) {
            super(context);
        }

        @Override
        public void registerItemTypes(SparseArray<Class> typeClasses, SparseArray<Object[]> typeClassParams) {
            typeClasses.put(itemViewType, SDItem.class);
            typeClasses.put(singleViewType, SDSingle.class);
            typeClasses.put(topViewType, SDTop.class);
            typeClasses.put(dividerViewType, SDDivider.class);

            typeClassParams.put(0, new Object[]{SDFrag.this});
            typeClassParams.put(1, new Object[]{SDFrag.this});
            typeClassParams.put(2, new Object[]{SDFrag.this});
            typeClassParams.put(3, new Object[]{SDFrag.this});
        }

        @Override
        public int getItemViewType(int position) {
            // Every entry in items is expected to be SDResult.Data, whose type field selects the
            // row class.
            return ((SDResult.Data) items.get(position)).type;
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.cstock_zx_common);
        loadLayout = findViewById(R.id.fl_load);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));
        this.listView = (YMRefreshListView) findViewById(R.id.listview);
        this.listView.setDividerHeight(0);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.adapter = new SDAdapter(getAty());
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(itemClickListener);

        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int valueY) {
                // do nothing
            }

            @Override
            public void onRefresh() {
                // Clearing the cursor makes loadData request the first page and rebuild the list.
                lastId = null;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        listView.setOnScrollListenerEx(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Images load only while the list is idle: a finger drag pauses them, going idle
                // resumes them, and a fling leaves the current state unchanged.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: // 滑动停止时
                        ImageLoader.resume();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: // 正在滚动时
                        ImageLoader.pause();
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        findViewById(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));

        // themeMode 0 selects the lighter page colour; any other value selects the darker one.
        getRootView().setBackgroundColor(Color.parseColor(ThemeRes.themeMode == 0 ? "#ebebeb" : "#111112"));

    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Rebinds the visible rows each time the fragment resumes.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void refresh() {
        if (listView == null) {
            return;
        }
        // Proceeds only when the list reports state 3.
        if (listView.getState() != 3) {
            return;
        }
        listView.setSelection(0);
        listView.beginRefresh();
        // The reload is posted 100 ms later on a Handler for the current thread, after the list
        // has jumped to the top and shown its refresh header.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastId = null;
                loadData();
            }
        }, 100);
    }

    private void loadData() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // Without lastId no lastid parameter is sent, which marks a first-page request.
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        // Read when the request is made, so a later change to lastId does not affect this result.
        final boolean isRefresh = TextUtils.isEmpty(lastId);
        ResponseHandler handler = new ResponseHandler(getAty()) {
            @Override
            public void onResult(Object content, boolean isFromCache) {
                if (content == null) {
                    return;
                }
                SDResult sdResult = (SDResult) content;
                // A first-page result replaces all rows and starts with one divider row of type 3.
                if (isRefresh) {
                    adapter.items.clear();
                    SDResult.Data data = new SDResult.Data();
                    data.type = 3;
                    adapter.items.add(data);
                }
                if (!ListUtils.isEmpty(sdResult.data)) {
                    for (List<SDResult.Data> list : sdResult.data) {
                        // A one-entry group becomes a single row plus a divider. A larger group
                        // becomes a top row, its remaining entries with their own type values, and
                        // a divider, with the last entry flagged isBottom. A group of 3 therefore
                        // yields 4 rows.
                        if (list.size() == 1) {
                            SDResult.Data data = list.get(0);
                            data.type = 1;
                            adapter.items.add(data);
                            SDResult.Data data1 = new SDResult.Data();
                            data1.type = 3;
                            adapter.items.add(data1);
                        } else {
                            SDResult.Data data = list.get(0);
                            data.type = 2;
                            adapter.items.add(data);
                            list.get(list.size() - 1).isBottom = true;
                            adapter.items.addAll(list.subList(1, list.size()));
                            SDResult.Data data1 = new SDResult.Data();
                            data1.type = 3;
                            adapter.items.add(data1);
                        }
                    }
                }
                // A list of at most one row holds only the leading divider, so the empty view is
                // shown.
                loadLayout.setVisibility(adapter.items.size() <= 1 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // Cached data moves neither the cursor nor the paging state, so the next load-more
                // uses the lastid from the last network response.
                if (!isFromCache) {
                    if (!sdResult.hasNextPage) {
                        listView.setLoading(false);
                    } else {
                        // Load-more stays enabled only while the response reports another page.
                        listView.setLoading(true);
                    }
                    lastId = sdResult.lastid;
                }
            }

            @Override
            public void onError(Bundle _bundle) {
                super.onError(_bundle);
            }

            @Override
            public void onFinish(Bundle _bundle) {
                super.onFinish(_bundle);
                // Closes the refresh or load-more indicator once the request ends.
                listView.resetRefresh();
            }
        };
        handler.setResultClass(SDResult.class);
        // The cache flag uses the same first-page condition as isRefresh, with a key that differs
        // per module.
        handler.setCache(TextUtils.isEmpty(lastId), "FragZXSDRequestInfov1" + getModuleName());
        HttpClient2.INSTANCE.request(YMUser.appendDoubleInfo(requestUrl), params, handler);
    }

    @Override
    public void setRequestUrl(String _requestUrl) {

    }
}
