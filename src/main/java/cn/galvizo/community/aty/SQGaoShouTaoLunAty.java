/*
 * Shows a discussion bar's topics as a paged list under a profile-style header, with follow, fans,
 * follows and trading shortcuts on that header. initData reads barId from the intent extras and
 * starts the first load. Pull-to-refresh clears lastId so the next response replaces the list, and
 * load-more sends the stored lastId so the response is appended. Each accepted response updates
 * the shared topicList, lastId, authorId and header, then notifies the inner adapter, which draws
 * topicList as TopicView rows. The load callbacks use the title bar, list, header and empty view
 * that initBlock creates, so initBlock must have run first.
 */
package cn.galvizo.community.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.FollowEntity;
import cn.galvizo.community.data.FollowJsonData;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.mncg.aty.MncgOtherDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MengYouQuanHeadView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class SQGaoShouTaoLunAty extends BaseAty {
    // titleBar
    CTitleBar titleBar;

    // listView
    YMRefreshListView listView;

    // 头部view
    MengYouQuanHeadView headView;

    // data
    private ArrayList<TopicEntity> topicList;
    /**
     * The adapter reads topicList directly rather than a copy, so every change to the list is
     * followed by notifyDataSetChanged.
     */
    private TopicAdapter adapter;

    // lastid
    String lastId;

    // barId
    String barId;
    // 主帖作者id
    String authorId;

    // 空view
    private LinearLayout emptyView;

    @Override
    public void initBlock() {
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_gao_shou_tao_lun);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getDrawableId(ThemeRes.Icons.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int pos) {
                // Position 0 is the left icon set to the back icon above and closes the screen;
                // any other position is ignored.
                switch (pos) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // Created before the adapter, because getCount reads it as soon as the list asks for rows.
        topicList = new ArrayList<TopicEntity>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setSelector(ThemeUtils.getDrawable(SQGaoShouTaoLunAty.this, ThemeRes.Backgrounds.listBackground));
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int vertivalOffset) {

            }

            @Override
            public void onRefresh() {
                // An empty lastId makes loadTopics leave out the lastid parameter and makes the
                // success handler clear topicList, so the first page replaces what was shown.
                lastId = "";
                loadTopics();
            }

            @Override
            public void onLoadMore() {
                // lastId is kept, so the request continues after the last page received and its
                // topics are appended.
                loadTopics();
            }
        });

        headView = new MengYouQuanHeadView(this);
        // A 4dp gap below the header, converted to pixels for this screen.
        int padding = DeviceUtil.getInstance().dp2px(this, 4.0F);
        headView.setPadding(0, 0, 0, padding);
        headView.setShowMNCG(true);
        headView.setOnMengYouQuanHeadClickListener(new MengYouQuanHeadView.OnHeadClickListener() {
            @Override
            public void onAddFocusClick() {
                // The follow request is sent for barId, the same id the fans and follows screens
                // receive.
                final String userId = barId;
                RequestParams params = YMPackage.createHeader(YMUser.instance);

                params.addParam("userId", userId);
                // Only a status of 0 updates the header's follow count and state; errors are
                // ignored and the header keeps its old state.
                HttpClient2.requester.request("http://community.example/bbs/my/follow", params, new RequestCallback2() {

                    @Override
                    public void onStart(Bundle bundle) {
                        super.onStart(bundle);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(Bundle bundle) {
                        super.onFinish(bundle);
                        // Also resets the list's refresh state, since the progress shown comes
                        // from the shared title bar.
                        listView.resetRefresh();
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccessExt(Bundle bundle, String data) {
                        FollowJsonData jsonData = new FollowJsonData(data);
                        if (jsonData.getStatus() == 0) {
                            FollowEntity followEntity = jsonData.getFollowEntity();
                            boolean isFollowed = followEntity.isFollowed();
                            if (headView != null) {
                                headView.setFollowState(followEntity.getFollowCount(), isFollowed);
                            }
                        }
                    }

                    @Override
                    public void onErrorExt(Bundle bundle) {
                    }
                });
            }

            @Override
            public void onFansViewClick() {
                Bundle bundle = new Bundle();
                // Both header links open the same screen; fansOrFollow 1 asks for this user's fans
                // and 2 for whom they follow.
                bundle.putInt("type", 1);
                bundle.putString("title", "他的粉丝");
                bundle.putString("userId", barId);
                bundle.putInt("fansOrFollow", 1);
                Intent i = new Intent(SQGaoShouTaoLunAty.this, SQFansAndFollowsAty.class);
                i.putExtras(bundle);
                startActivity(i);

            }

            @Override
            public void onFollowViewClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", "关注");
                bundle.putString("userId", barId);
                bundle.putInt("fansOrFollow", 2);
                Intent intent = new Intent(SQGaoShouTaoLunAty.this, SQFansAndFollowsAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onThirdViewClick() {
            }

            @Override
            public void onMncgViewClick() {
                Bundle bundle = new Bundle();
                // authorId is only filled by a successful loadTopics, so a tap before the first
                // page arrives passes null as request_token.
                bundle.putString("request_token", authorId);
                bundle.putString("user_id", barId);
                Intent intent = new Intent(SQGaoShouTaoLunAty.this, MncgOtherDetailAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The header is added before setAdapter, which ListView required before API 19.
        listView.addHeaderView(headView);

        // 空view
        emptyView = (LinearLayout) getLayoutInflater().inflate(R.layout.sq_empty_page, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_img);
        imageView.setImageResource(ThemeUtils.getDrawableId(ThemeRes.Images.emptyPage));
        TextView text = (TextView) emptyView.findViewById(R.id.sq_empty_text);
        text.setTextColor(ThemeUtils.getColor(this, ThemeRes.TextColors.emptyHint));
        text.setText("此地空空如也...");
        emptyView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Colors.pageBackground));
        // adapter
        adapter = new TopicAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        // Without a barId extra, barId stays null and loadTopics sends the text "null", since
        // string concatenation turns a null into that word.
        if (bundle != null && bundle.containsKey("barId")) {
            barId = bundle.getString("barId");
        }
        // lastId is still null here, which TextUtils.isEmpty treats like "", so this is a
        // first-page load.
        loadTopics();
    }

    @Override
    protected void applyTheme() {
        View rootView = findViewById(R.id.rootView);
        rootView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Backgrounds.listBackground));
    }

    /**
     * 加载论坛
     */
    final void loadTopics() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);

        String url = YMUser.appendDoubleInfo("http://community.example/bbs/bar");

        // Concatenation with "" turns the id into a string and never yields null.
        String base = "" + barId;
        params.addParam("barId", base);
        params.addParam("barType", "64");

        // Captured at send time so the success handler can tell whether the list moved on; if a
        // load-more with "120" is in flight and a refresh sets lastId to "", the "120" response no
        // longer matches and is dropped.
        final String requestLastId = lastId;
        // A null or empty lastId sends no cursor, so the server returns the first page.
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }

        HttpClient2.requester.request(url, params, new RequestCallback2() {

            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                // Stops the refresh or load-more indicator so the list accepts the next gesture.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, String data) {
                // A response for a page that no longer follows the current list is dropped.
                if (!TextUtils.equals(requestLastId, lastId)) {
                    return;
                }
                TopicJsonData jsonData = new TopicJsonData(data);
                // A non-zero status leaves topicList and lastId as they were.
                if (jsonData.getStatus() != 0) {
                    return;
                }

                // Clearing happens only after the status check, so a refresh that fails keeps the
                // old rows on screen.
                if (TextUtils.isEmpty(lastId)) {
                    topicList.clear();
                }

                TopicDataEntity topicDataEntity = jsonData.getTopicDataEntity();
                ArrayList<TopicEntity> tempList = topicDataEntity.getTopicList();
                if (!ListUtils.isEmpty(tempList)) {
                    topicList.addAll(tempList);
                }

                // 主帖作者
                authorId = topicDataEntity.getMainTopic().getAuthor().getAuthorId();

                // title
                titleBar.setTitle("高手讨论");

                // head data
                headView.setData(topicDataEntity);

                // The server's cursor becomes the lastid of the next load-more.
                lastId = jsonData.lastId;
                // Removed before any re-add, so the empty view never sits in the list twice and
                // goes away once topics arrive.
                listView.removeFooterView(emptyView);
                // hasNextPage sets the list's loading state, which decides whether more pages are
                // asked for.
                if (jsonData.hasNextPage) {
                    listView.setLoading(true);
                } else {
                    listView.setLoading(false);
                    if (ListUtils.isEmpty(topicList)) {
                        // Sizes the empty view to fill the rest of the window: a visible frame of
                        // 1800 px, a 120 px title bar and a 400 px header give a 1280 px footer.
                        Rect outRect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                        float height = outRect.height()
                                - titleBar.getHeight() - headView.getHeight();
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT, (int) height);
                        emptyView.setLayoutParams(params);
                        listView.addFooterView(emptyView);
                    }
                }
                // Runs for every accepted response, including a refresh that returned no topics.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onErrorExt(Bundle bundle) {

            }
        });
    }

    /**
     * Presents topicList row by row; positions count from the first topic, and the list view
     * itself adds the header above them.
     */
    private final class TopicAdapter extends BaseAdapter {
        private Context context;

        public TopicAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return topicList.size();
        }

        @Override
        public Object getItem(int i) {
            return topicList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A recycled row is reused as is; new rows use the application context and hide the
            // topic-from label once, which holds for reuse because every row is built this way.
            TopicView view = null;
            if (convertView == null) {
                view = new TopicView(getApplicationContext());
                view.setTopicFromVisible(false);
            } else {
                view = (TopicView) convertView;
            }

            final TopicEntity topic = (TopicEntity) getItem(i);
            view.setData(topic);
            // The listener is replaced on every bind, so clicks on a recycled row act on the topic
            // now shown, not the one it showed before.
            view.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
                @Override
                public void onRewordClick(int userId, int rewordId) {
                    Navigator.openRewordDetail(context, topic.getPostId(), userId, rewordId);
                }

                @Override
                public void onReplyClick() {
                    Navigator.openTopicDetail(context, topic.getTopicId(), topic.getBarId(), topic.getBarType());
                }

                @Override
                public void onHeaderClick() {
                    AuthorEntity authorEntity = topic.getAuthorEntity();
                    // A topic without an author opens no user page.
                    if (authorEntity != null) {
                        Navigator.openUserPage(context, authorEntity.getUserId());
                    }
                }

                @Override
                public void onContentClick() {
                    Navigator.openTopicDetail(context, topic.getTopicId(), topic.getBarId(), topic.getBarType());
                }

                @Override
                public void onFromClick() {
                }
            });
            // Called after setData and the listener, so the row draws the topic just set.
            view.bindData();
            return view;
        }
    }
}
