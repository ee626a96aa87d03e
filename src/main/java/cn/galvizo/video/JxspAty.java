/*
 * Shows a paged list of video entries fetched from a remote video list endpoint, optionally
 * filtered by a column id passed in the launching intent. onCreate sets the layout, wires the
 * title bar and refreshable list, reads the extras and then requests the first page. Each
 * loadVideos call builds a request, parses the reply into ComResp<JxspResult> and, on the main
 * thread, hands it to showResult, which replaces or extends the adapter's list. Request
 * subscriptions are kept in one manager that is cleared in onDestroy. Each row is bound through a
 * ViewHolder, and tapping it logs analytics events and opens the video player route.
 */
package cn.galvizo.video;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.video.helper.TimeFormatter;
import cn.galvizo.video.pojo.JxspResult;
import cn.galvizo.video.pojo.Video;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

@RouterMap("emstockl2://110300")
public class JxspAty extends BaseActivity {

    /**
     * Every request subscription is added here so that onDestroy can clear them all in one call.
     */
    private SubscriptionManager subscriptions = new SubscriptionManager();
    private YMRefreshListView listView;
    private VideoAdapter adapter;
    private TitleBar titleBar;
    /**
     * Value of the "tagName" extra; when null or empty, no columnId parameter is sent and the
     * cache name gets no suffix. It is also appended to the per-item analytics event name.
     */
    private String tagName;

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("视频回顾");
        titleBar.setIcon(0, R.mipmap.ic_back);
        // The cast selects TitleBarListener as the target type for the method reference, so title
        // bar clicks arrive as an int command.
        titleBar.setOnClickListener((TitleBar.TitleBarListener) this::onTitleBarClick);
    }

    private void initRefreshList() {
        adapter = new VideoAdapter();
        listView = findViewById(R.id.lv_szpx);
        listView.setAdapter(adapter);

        // Pull-to-refresh reloads the first page and replaces the rows, while load-more fetches a
        // further page that is appended to them.
        listView.setRefreshListener(new YMRefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true);
            }

            @Override
            public void onLoadMore() {
                loadVideos(false);
            }

            @Override
            public void onScrollPosition(int firstItem, int lastItem) {
            }
        });
    }

    private void initBackground() {
        findViewById(R.id.ll_root).setBackgroundColor(0xFF121212);
    }

    /**
     * Command 0 is the same index that initTitleBar passed to setIcon for the back icon, so it
     * closes the screen; other commands are ignored.
     */
    private void onTitleBarClick(int command) {
        if (command == 0) {
            this.finish();
        }
    }

    /**
     * A null response changes nothing. A response with an empty list still updates the footer but
     * leaves the current rows in place, even on a refresh.
     */
    private void showResult(JxspResult resp, boolean isFromCache, boolean isLoadFromTop) {
        if (null == resp) return;

        // The footer is kept while the server reports more pages (end is false) and removed on the
        // last page.
        listView.updateFooterView(!resp.end);
        if (!ArrayUtils.isEmptyList(resp.list)) {
            // Only a top load clears the list, so load-more appends. For example, with 20 rows
            // shown, a 10-item load-more gives 30 rows, but a 10-item refresh gives 10.
            if (isLoadFromTop) {
                adapter.videos.clear();
            }
            adapter.videos.addAll(resp.list);
            adapter.notifyDataSetChanged();
        }
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            tagName = bundle.getString("tagName");
            String name = bundle.getString("title");
            if (!TextUtils.isEmpty(name)) {
                titleBar.setTitle(name);
            }
        }
    }

    /**
     * Top loads use a cache name of "fragjxsp1" plus the tag, so a tag "abc" gives "fragjxsp1abc"
     * and each column gets its own name. Load-more requests pass a null cache name and set the
     * direction flag to true.
     */
    private void loadVideos(boolean isLoadFromTop) {
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());

        if (!TextUtils.isEmpty(tagName)) {
            request.addParam("columnId", tagName);
        }

        subscriptions.add(request
                .setUrl("http://video-api.example/Video/Video/GetVideoList")
                .setDirection(!isLoadFromTop)
                .setCacheName(isLoadFromTop ? "fragjxsp1" + (TextUtils.isEmpty(tagName) ? "" : tagName) : null)
                .get()
                .flatMap(new ComRespMapper<ComResp<JxspResult>>(new TypeToken<ComResp<JxspResult>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<JxspResult>>() {
                    @Override
                    public void onNext(ComResp<JxspResult> resp) {
                        // refreshComplete runs after the result is shown here and also in onError,
                        // so the list's refresh state ends on both success and failure.
                        showResult(resp.detail, resp.isFromCache, isLoadFromTop);
                        listView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the list is told the
                        // refresh is over.
                        super.onError(e);
                        listView.refreshComplete();
                    }
                })
        );
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the init methods, because each of them looks up
        // views with findViewById.
        DataBindingUtil.setContentView(this, R.layout.cstock_jxsp);
        initTitleBar();
        initRefreshList();
        initBackground();
        // readExtras must follow initTitleBar because it may set a new title on titleBar. It must
        // also come before loadVideos so that the first request already carries tagName.
        readExtras();

        loadVideos(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions here keeps pending requests tied to this activity's lifetime.
        subscriptions.clear();
    }

    /**
     * The videos list is changed directly by showResult, which then calls notifyDataSetChanged;
     * the adapter itself only reads it.
     */
    private class VideoAdapter extends BaseAdapter {
        List<Video> videos = new ArrayList<>();

        @Override
        public int getCount() {
            return videos == null ? 0 : videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            final ViewHolder holder;
            View rootView;
            // A row is inflated and its child views looked up only when there is no recycled view.
            // The holder is stored in the view's tag so a recycled row can skip the lookups.
            if (v == null) {
                holder = new ViewHolder();

                //szpx_item_vip_item.xml
                ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.szpx_item_vip_item, null, false);
                rootView = binding.getRoot();
                holder.imageView = rootView.findViewById(R.id.iv);
                holder.tagView = rootView.findViewById(R.id.tv_jxsp_item_tag);
                holder.titleView = rootView.findViewById(R.id.tv_title);
                holder.guestView = rootView.findViewById(R.id.tv_szpx_item_vip_guest);
                holder.descView = rootView.findViewById(R.id.tv_desc);
                holder.timeView = rootView.findViewById(R.id.tv_time);
                holder.startTimeView = rootView.findViewById(R.id.tv_szpx_item_vip_before);
                rootView.setTag(holder);
            } else {
                rootView = v;
                holder = (ViewHolder) rootView.getTag();
            }
            final Video item = (Video) getItem(position);
            Glide.with(JxspAty.this)
                    .load(item.videoImg)
                    .into(holder.imageView);
            // Concatenating with an empty string means a null displayName is shown as the text
            // "null" rather than throwing.
            holder.titleView.setText(item.displayName + "");

            // 设置標籤
            if (!TextUtils.isEmpty(item.videoTag)) {
                // Recycled rows keep their old state, so each optional field sets both its text
                // and its visibility. The GONE branch hides a tag left over from a previous item.
                holder.tagView.setText(item.videoTag);
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(item.guest)) {
                holder.guestView.setText("嘉宾：" + item.guest);
                holder.guestView.setVisibility(View.VISIBLE);
            } else {
                holder.guestView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.videoDocent)) {
                holder.descView.setText("讲师：" + item.videoDocent);
                holder.descView.setVisibility(View.VISIBLE);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.videoDuration)) {
                holder.timeView.setText("时长 " + item.videoDuration);
            }

            // The start time is shown as relative text built by TimeFormatter from a Date made
            // from videoStartTime.
            holder.startTimeView.setText(TimeFormatter.formatTimeAgo(new Date(item.videoStartTime)));

            // The click listener is set again on every bind so it captures the item now at this
            // position, not the one a recycled view showed before.
            rootView.setOnClickListener(v1 -> playVideo(item, v1));
            return rootView;
        }

        /**
         * A generic event is always logged. Pinned items (isTop == 1) then log a top-click event;
         * all others log an event whose name ends with tagName, giving "-null" when no tag was
         * passed, with the video id as its attribute. Both paths open the "videoPlay" route with
         * the video id.
         */
        private void playVideo(Video item, View v) {
            UBLogger.logEvent("JxspAty-szpx_item_vip_item");
            if (item.isTop == 1) {
                UBLogger.logEvent("JxspAty-top-click");
            } else {
                UBLogger.logEventWithAttr("JxspAty-item-click-" + tagName, item.videoIdentity);
            }
            AppRouter.buildRoute("videoPlay")
                    .withParams("keyVideoId", item.videoIdentity)
                    .open();
        }


        /**
         * Holds the row's child views so that binding a recycled row needs no findViewById calls.
         */
        class ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView tagView;
            TextView guestView;
            TextView descView;
            TextView timeView;
            public TextView startTimeView;
        }
    }
}
