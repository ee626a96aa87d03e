/*
 * Shows a paged list of upcoming videos grouped by day. onCreate builds the title bar and the
 * list, then requests the first page. Pull-to-refresh requests a page that replaces the list, and
 * load-more requests one that is appended. fillList flattens each response into one adapter list
 * that mixes date headers, videos and plain separator objects, and ZbygAdapter picks a row holder
 * by the class of each entry. Request subscriptions are collected in requestManager and cleared in
 * onDestroy.
 */
package cn.galvizo.video;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import app.ui.inflated.InflatedViewAdapter;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;
import cn.galvizo.video.items.YGDivItem;
import cn.galvizo.video.items.YGItem;
import cn.galvizo.video.items.YgDateItem;
import cn.galvizo.video.pojo.JxspResult;
import cn.galvizo.video.pojo.Video;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 直播预告
 */
@RouterMap("emstockl2://119500")
public class ZbygAty extends BaseActivity {

    private ZbygAdapter adapter;
    /**
     * Day of month of the last header added; reset to 0 on refresh so the first video always gets
     * a header.
     */
    private int lastDay;
    private YMRefreshListView listView;
    private TitleBar titleBar;
    /**
     * Holds every request subscription so onDestroy can clear them together.
     */
    private SubscriptionManager requestManager = new SubscriptionManager();

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("视频预告");
        // 0: 左侧返回按钮
        titleBar.setIcon(0, R.mipmap.ic_back);
        // Icon slot 0 set above is the id that onTitleBarClick reacts to by finishing the
        // activity.
        titleBar.setOnClickListener(this::onTitleBarClick);
    }

    private String cursor;

    class ZbygAdapter extends InflatedViewAdapter {

        public ZbygAdapter(Context context) {
            super(context);
        }

        @Override
        public void registerTypes(SparseArray<Class> classMap, SparseArray<Object[]> argsMap) {
            // View types 0, 1 and 2 must match the values returned by getItemViewType, and each
            // type gets an empty constructor argument array.
            classMap.put(0, YgDateItem.class);
            classMap.put(1, YGItem.class);
            classMap.put(2, YGDivItem.class);
            argsMap.put(0, new Object[0]);
            argsMap.put(1, new Object[0]);
            argsMap.put(2, new Object[]{});
        }

        @Override
        public int getItemViewType(int position) {
            // Any entry that is neither a Video nor a Date, such as the plain Object separators
            // added by fillList, becomes type 2.
            Object object = items.get(position);
            if (object instanceof Video) {
                return 1;
            } else if (object instanceof Date) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    /**
     * The moreButton flag is true for the first load and for pull-to-refresh, and it makes
     * fillList clear the list before adding.
     */
    private void loadResult(JxspResult result, boolean fromCache, boolean moreButton) {
        if (result != null) {
            fillList(result, moreButton);

            // Cached responses fill the list but leave the footer alone; fresh ones pass true
            // while the result is not marked end.
            if (!fromCache) {
                listView.updateFooterView(!result.end);
            }
        }
    }

    /**
     * Each video is compared only with the one before it, so headers follow the order the server
     * sends. For videos on the 3rd, 3rd and 4th, an empty list becomes [Date 3rd, video, video,
     * separator, Date 4th, video].
     */
    private void fillList(JxspResult result, boolean refresh) {
        if (refresh) {
            adapter.items.clear();
            lastDay = 0;
        }

        if (result.list != null) {
            Calendar instance = Calendar.getInstance();

            instance.setTime(new Date());
            for (Video entry : result.list) {
                instance.setTime(new Date(entry.videoStartTime));
                int day = instance.get(Calendar.DAY_OF_MONTH);

                if (lastDay != day) {
                    // No separator goes before the very first header. Appended pages keep lastDay,
                    // so a page that starts on the same day continues under the existing header.
                    if (!ArrayUtils.isEmptyList(adapter.items)) {
                        adapter.items.add(new Object());
                    }
                    adapter.items.add(new Date(entry.videoStartTime));

                    lastDay = day;
                }
                adapter.items.add(entry);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        adapter = new ZbygAdapter(this);
        listView = (YMRefreshListView) findViewById(R.id.lv_zbyg);
        // Dividers are disabled and the selector and cache color hint are set to fully
        // transparent, so the only separation between days comes from the separator rows.
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(0));
        listView.setAdapter(adapter);
        listView.setRefreshListener(new YMRefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                cursor = "";
                loadVideos(true);
            }

            @Override
            public void onLoadMore() {
                loadVideos(false);
            }

            @Override
            public void onScrollPosition(int position, int top) {

            }
        });
    }

    private void initBackground() {
        findViewById(R.id.ll_root).setBackgroundColor(Color.parseColor("#1f1f1f"));
    }

    private void onTitleBarClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    /**
     * Refresh and load-more hit the same endpoint. The flag only drives setDirection, with its
     * inverse, and decides whether the list is cleared. Responses are parsed into
     * ComResp<JxspResult> and handled on the main thread.
     */
    private void loadVideos(boolean moreButton) {
        Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://app.stockvideo.example/Video/Video/GetVideoList")
                .setDirection(!moreButton)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<JxspResult>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<JxspResult>>() {
                    @Override
                    public void onNext(ComResp<JxspResult> t) {
                        // refreshComplete runs on both success and error so the list's refresh or
                        // load-more indicator always finishes.
                        listView.refreshComplete();
                        loadResult(t.detail, t.isFromCache, moreButton);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listView.refreshComplete();
                    }
                });
        requestManager.add(subscription);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods look up views, and initListView must
        // create the adapter before loadVideos can fill it.
        DataBindingUtil.setContentView(this, R.layout.cstock_zbyg);
        initTitleBar();
        initListView();
        initBackground();
        loadVideos(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestManager.clear();
    }
}
