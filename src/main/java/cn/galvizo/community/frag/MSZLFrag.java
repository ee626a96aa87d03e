/*
 * Shows a paged list of topics fetched by POST from the bbs teacher-topics endpoint in a
 * pull-to-refresh list. initBlock builds the list and wires refresh (restart from the first page)
 * and load-more (continue from lastId), and onFragVisible starts the first load while topicList is
 * empty. loadTopics either replaces or extends topicList, copies each topic's view and reply
 * counts into CounterCache, and advances the lastId cursor. The inner adapter draws topicList
 * through TopicView and routes row clicks to Navigator.
 */
package cn.galvizo.community.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.Analytics;
import cn.galvizo.CounterCache;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.community.data.MSZLListJsonData;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class MSZLFrag extends BaseFrag {
	
    private Context context;
    private YMRefreshListView listView;
    private MSZLAdapter adapter;
    private ArrayList<TopicEntity> topicList;
    /**
     * Supplied by the host through setLoadingHelper; the request callbacks dereference it without
     * a null check, so it must be set before any load starts.
     */
    private ProgressBarProvider loadingHelper;
    
    public final void setLoadingHelper(ProgressBarProvider loadingHelper) {
		this.loadingHelper = loadingHelper;
	}

	/**
	 * topicList is created before the adapter is attached because the adapter's getCount reads it
	 * directly.
	 */
	@Override
    public void initBlock() {
        setContentView(R.layout.community_mszl_layout);
        context = getActivity();
        topicList = new ArrayList<TopicEntity>();
        listView = (YMRefreshListView) findViewById(R.id.mszlListView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int firstVisiblePos) {
            	
            }

            @Override
            public void onRefresh() {
                // Clearing the cursor does two things: loadTopics omits Lastid, and the success
                // handler clears topicList, so a refresh replaces the rows instead of appending to
                // them.
                lastId = "";
                loadTopics();
            }

            @Override
            public void onLoadMore() {
                loadTopics();
            }
        });
        adapter = new MSZLAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // Loads only while nothing is held; otherwise the existing rows are just redrawn.
        if(ListUtils.isEmpty(topicList)){
            loadTopics();
        }
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        View view = findViewById(R.id.rootView);
        view.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.borderColor));

    }

    /**
     * Paging cursor: null or empty means the first page, and each successful response overwrites
     * it with the server's lastId.
     */
    String lastId;

    final void loadTopics() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        String url = YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/teacher/topics");
        params.addParam("barType","2");
        // The first page is requested with barType only; later pages add the cursor as Lastid.
        if(!TextUtils.isEmpty(lastId)){
            params.addParam("Lastid",lastId);
        }

        HttpClient2.requester.post(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundleResult) {
                super.onStart(bundleResult);
                loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle bundleResult, String data) {
                MSZLListJsonData json = new MSZLListJsonData(data);
                // A non-zero status leaves the rows, the cursor and the loading flag unchanged.
                if(json.getStatus() == 0){
                    // This reads the cursor before it is overwritten below, so a first-page
                    // response replaces the list and any later page is appended.
                    if (TextUtils.isEmpty(lastId)) {
                        topicList.clear();
                    }
                    ArrayList<TopicEntity> list = json.getDataList();
                    if(!ListUtils.isEmpty(list)){
                        topicList.addAll(list);
                        if(!ListUtils.isEmpty(topicList)){
                            // keep the cached view/reply counts in line with the loaded topics
                            for(TopicEntity entity: topicList){
                                // Upsert keyed by topic ID: an existing cache entry is updated in
                                // place, otherwise a new one is stored. The loop covers all of
                                // topicList, not just the new page.
                                String key = entity.getTopicId();
                                CounterCache.ReplyInfo info = CounterCache.ReplyInfo.get(key);
                                if(info!=null){
                                    info.viewCount = entity.getViewCount();
                                    info.replyCount = entity.getReplyCount();
                                }else{
                                    info = new CounterCache.ReplyInfo();
                                    info.viewCount = entity.getViewCount();
                                    info.replyCount = entity.getReplyCount();
                                    CounterCache.ReplyInfo.put(key, info);
                                }
                            }
                        }
                    }
                    // The cursor and hasNextPage are taken from the response even when the page
                    // held no topics.
                    lastId = json.lastId;
                    boolean hasNext = json.hasNextPage;
                    listView.setLoading(hasNext);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish(Bundle bundleResult) {
                super.onFinish(bundleResult);
                // Ends the pull-to-refresh state and hides the shared progress bar that onStart
                // showed.
                listView.resetRefresh();
                loadingHelper.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle bundleResult) {

            }
        });
    }

    /**
     * Rows map one-to-one onto topicList, and the item ID is simply the position.
     */
    private final class MSZLAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return topicList.size();
        }

        @Override
        public Object getItem(int position) {
            return topicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicView topicView;
            // A new TopicView hides its source line once at creation; recycled views already carry
            // that setting.
            if (convertView == null) {
                topicView = new TopicView(getApplicationContext());
                topicView.setTopicFromVisible(false);
            } else {
                topicView = (TopicView) convertView;
            }
            final TopicEntity topic = (TopicEntity) getItem(position);
            topicView.setData(topic);
            // The listener is replaced on every bind, so a recycled view reacts for the topic now
            // at this position, not the one it was first created for.
            topicView.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
                @Override
                public void onHeaderClick() {
                    // The user screen opens only when an author object is present, and it is
                    // opened by the topic's user ID.
                    if (topic.getAuthor() != null) {
                        Navigator.openUser(context, topic.getUserId());
                    }
                }

                @Override
                public void onFromClick() {

                }

                @Override
                public void onContentClick() {
                    // Content and reply clicks open the same bar by type, ID and name; only the
                    // content click is tracked.
                    Analytics.track("mszl_topic_detail_click",topic.getBarId());
                    Navigator.openTopic(context, topic.getBarType(), topic.getBarId(), topic.getBarName());
                }

                @Override
                public void onReplyClick() {
                    Navigator.openTopic(context, topic.getBarType(), topic.getBarId(), topic.getBarName());
                }

                @Override
                public void onRewordClick(int position, int coin) {
                    // The tracked value is the label text followed by the coin count, and the
                    // reward screen gets the topic ID plus the position and coin passed in by
                    // TopicView.
                    Analytics.track("mszl_topic_reword_click","打赏金币数:"+coin);
                    Navigator.openReword(context, topic.getTopicId(), position, coin);
                }
            });
            topicView.bindData();
            return topicView;
        }


    }
}
