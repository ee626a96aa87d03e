/*
 * Shows the 股友汇 screen: a pull-to-refresh list of topics under a header of fans and follow
 * entries, loaded page by page from a community endpoint keyed by the URL-encoded postToken.
 * initView builds the views and wires the header, refresh, title bar and 我的股友 listeners. initData
 * reads postToken and followUserId from the launch intent, and onResume resets paging and calls
 * loadFriends. Paging state lives in lastId, hasMore and isRefreshing: a refresh clears lastId and
 * sets isRefreshing so the response replaces friendList, while the adapter's getView requests the
 * next page when the last row is drawn. The listener classes in this package read and write these
 * package-private fields directly.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ArrayUtils;
import cn.galvizo.EmptyHint;
import cn.galvizo.FriendListResponse;
import cn.galvizo.FriendPageInfo;
import cn.galvizo.FriendTopic;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.TopicActions;
import cn.galvizo.UserInfo2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MengYouQuanHeadView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * title: MncgStockFriendAty
 * desc: 模拟炒股_股友汇
 */
public class MncgStockFriendAty extends BaseAty {
    /**
     * Both stay -1 until page info arrives. MyselfFriendsClickListener passes contentLimit only
     * when it is above 0 and sets hasTitle only when barCategory is 12.
     */
    int contentLimit = -1;
    int barCategory = -1;
    /**
     * Follow target from the launch intent. HeadViewListener uses it once, then clears it.
     */
    String followUserId = "";
    /**
     * 用户id
     */
    String userId = "";

    /**
     * 炒股圈id
     */
    String barId = "";
    /**
     * 炒股圈类型id
     */
    String barType = "";
    /**
     * Paging cursor sent as lastid; empty means the first page. It is replaced with
     * response.lastId after each successful load.
     */
    String lastId = "";
    String postToken = "";

    MengYouQuanHeadView headView;

    UserInfo2 userInfo;//用户信息

    // URL编码后的TOKEN
    private String encodedPostToken = null;
    /**
     * Set from each successful response and cleared by getView before it requests a page.
     * Redrawing the last row therefore cannot start a second request while one is pending.
     */
    private boolean hasMore = false;
    /**
     * When true, the next successful response clears friendList before adding topics, and also
     * clears it if no topics come back. Paging sets it false so new topics are appended.
     */
    boolean isRefreshing = false;

    PullToRefreshListView pullToRefreshListView = null;
    CTitleBar titleBar = null;

    private RelativeLayout myselfFriendsLayout = null;//我的股友

    /**
     * 数据列表
     */
    private ListView listView = null;
    /**
     * 无条目空界面
     */
    private View emptyView = null;

    /**
     * 炒股圈列表缓存数据
     */
    private ArrayList<FriendTopic> friendList = null;

    FriendAdapter adapter = null;

    @Override
    public final void initView() {
        setContentView(R.layout.aty_mncg_stock_friend);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_mncg_stock_friend);
        pullToRefreshListView.setOnRefreshListener(new RefreshListener(this));

        listView = pullToRefreshListView.getRefreshableView();
        // A transparent selector, zero cache color hint and no divider leave row appearance to
        // TopicView and the page background.
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setDivider(null);

        headView = new MengYouQuanHeadView(this);
        headView.setFirstTitle("炒股粉丝");
        headView.setSecondTitle("炒股关注");
        int padding = DeviceUtil.getInstance().dp2px(this, 4);
        headView.setPadding(0, 0, 0, padding);
        headView.setOnHeadClickListener(new HeadViewListener(this));
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        listView.addHeaderView(headView);

        adapter = new FriendAdapter(this);

        listView.setAdapter(adapter);

        myselfFriendsLayout = (RelativeLayout) findViewById(R.id.myself_friends_rel);
        myselfFriendsLayout.setOnClickListener(new MyselfFriendsClickListener(this, "MncgStockFriendAty-myself_friends_rel"));

        // Inflated without a parent. It is attached as a list footer only when a response has no
        // topics and a page code of "0".
        emptyView = getLayoutInflater().inflate(R.layout.sq_empty_page, null);

        titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
        titleBar.setIcon(0, ThemeUtil.getDrawableId(ResIds.ColorIds.backIcon));
        // Title bar button clicks go to TitleBarListener; button type 0 is given the back icon on
        // the line above.
        titleBar.setOnClickListener(new TitleBarListener(this));

        findViewById(R.id.ll_mncg_stock_friend).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.pageBackground));
        pullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtil.getThemeValue(this, ResIds.ResValues.loadingStyle));

        //我的股友
        myselfFriendsLayout.setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.panelBackground));
        myselfFriendsLayout.findViewById(R.id.view_one_verc).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.divider));
        myselfFriendsLayout.findViewById(R.id.view_three_verc).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.divider));
        myselfFriendsLayout.findViewById(R.id.view_two_horiz).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.divider));
        myselfFriendsLayout.findViewById(R.id.gray_one_txt).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.grayBackground));
        myselfFriendsLayout.findViewById(R.id.white_two_txt).setBackgroundColor(ThemeUtil.getColor(getApplicationContext(), ResIds.ThemeColors.whiteBackground));
    }

    @Override
    public final void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("postToken")) {
                postToken = extras.getString("postToken");
            }
            if (!TextUtils.isEmpty(postToken)) {

                // Only a non-empty token is encoded. loadFriends sends an empty userToken whenever
                // encodedPostToken is null or empty.
                encodedPostToken = URLEncoder.encode(postToken);
            }
            if (extras.containsKey("followUserId")) {
                followUserId = extras.getString("followUserId");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the screen reloads from the first page and replaces whatever list was
        // shown before.
        isRefreshing = true;
        lastId = "";
        loadFriends();
    }

    final void loadFriends() {
        // The query carries the encoded token, the paging cursor and the zone of the current mncg
        // account, whose zoneId is read directly and so must be set. A first load sends lastid
        // empty; later pages send the cursor from the previous response.
        String url = "https://community.example/bbs/my/PracticeTopics?userToken=" + (!TextUtils.isEmpty(encodedPostToken) ? encodedPostToken : "") + "&lastid=" + this.lastId + "&zoneid=" + YMUser.instance.currentMncgAccount.zoneId;
        url = YMUser.appendDoubleInfo(url);

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        HttpRequester.httpClient.post(url, params, new RequestCallback() {
            @Override
            public final void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().show();
            }

            @Override
            public final void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().hide();
            }

            @Override
            public final void onSuccess(String s) {
                FriendListResponse response = new FriendListResponse(s);
                // Status 0 runs the update below. Any other status only shows the server message,
                // and only if that message is non-empty.
                if (response.getStatus() == 0) {
                    FriendPageInfo pageInfo = response.getData().getPageInfo();
                    if (pageInfo != null) {
                        // Kept for HeadViewListener's third header item, which needs isTeacher and
                        // the user id.
                        userInfo = pageInfo.getUserInfo();
                        if (userInfo != null) {
                            if (userInfo.isMyself()) {
                                titleBar.setTitle("我的股友汇");
                            } else {
                                titleBar.setTitle("Ta的股友汇");
                            }
                        }
                    }
                    headView.setData(response.getData());

                    // When page info is present it sets the 我的股友 panel's visibility. It also
                    // supplies the ids and limits read by MyselfFriendsClickListener and the
                    // follow request.
                    FriendPageInfo myFrPageInfo = response.getData().getPageInfo();
                    if (myFrPageInfo != null) {
                        if (myselfFriendsLayout != null) {
                            if (myFrPageInfo.isShowMyself()) {
                                myselfFriendsLayout.setVisibility(View.VISIBLE);
                            } else {
                                myselfFriendsLayout.setVisibility(View.GONE);
                            }
                        }

                        userId = myFrPageInfo.getUserId();
                        barId = myFrPageInfo.getBarId();
                        barType = "" + myFrPageInfo.getBarType();
                        contentLimit = myFrPageInfo.getContentLimit();
                        barCategory = myFrPageInfo.getBarCategory();
                    }
                    ArrayList<FriendTopic> lst = response.getData().getTopics();
                    // The first non-empty response adopts the returned list itself; later ones
                    // append to it, clearing it first on a refresh. For example, a first page of
                    // 20 plus a second page of 20 gives 40, and a pull refresh returning 20 brings
                    // it back to 20.
                    if (!ArrayUtils.isEmpty(lst)) {
                        if (friendList == null) {
                            friendList = lst;
                        } else {
                            if (isRefreshing) {
                                friendList.clear();
                            }
                            friendList.addAll(lst);
                        }
                        listView.removeFooterView(emptyView);
                    } else {
                        // A paging load that returns no topics keeps the rows already shown; only
                        // a refresh empties the list.
                        if (isRefreshing && friendList != null) {
                            friendList.clear();
                        }
                        FriendPageInfo emptyPage = response.getData().getPageInfo();
                        if (emptyView != null) {                            //空界面设置
                            if (emptyPage != null) {
                                // For any code other than "0" the footer is left as it was.
                                if ("0".equals(emptyPage.getCode())) {
                                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                                    int screenHeight = metrics.heightPixels;
                                    // Example: a screen 1920 px high gives 240 px of padding above
                                    // and below the empty message.
                                    int paddingHeight = screenHeight / 8;
                                    emptyView.setPadding(0, paddingHeight, 0, paddingHeight);
                                    TextView textView = (TextView) emptyView.findViewById(R.id.sq_empty_text);
                                    textView.setTextColor(ThemeUtil.getColor(MncgStockFriendAty.this, ResIds.ThemeColorKeys.emptyText));
                                    ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_img);
                                    imageView.setImageResource(ThemeUtil.getDrawableId(ResIds.Drawables.emptyImage));
                                    textView.setTextSize(18);
                                    EmptyHint hint = response.getEmptyHint();
                                    if (hint != null) {
                                        // Example: a hint with 5 coins shows the hint text
                                        // followed by "5金币..." in orange. The hint text is parsed
                                        // as HTML in both branches that use it.
                                        if (hint.getCoins() > 0) {
                                            String str = hint.getHint() + "<font color=#ff9735>" + hint.getCoins() + "金币</font>...";
                                            textView.setText(Html.fromHtml(str));
                                        } else {
                                            if (!TextUtils.isEmpty(hint.getHint())) {
                                                textView.setText(Html.fromHtml(hint.getHint()));
                                            } else {
                                                textView.setText("此地空空如也...");
                                            }
                                        }
                                    } else {
                                        textView.setText("此地空空如也...");
                                    }
                                    // The footer is removed before it is added, so repeated empty
                                    // responses never attach it twice.
                                    if (listView != null && emptyView != null) {
                                        listView.removeFooterView(emptyView);
                                    }
                                    listView.addFooterView(emptyView);
                                }
                            }
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The cursor and hasMore are updated only for status 0, so a failed page keeps
                    // the old cursor.
                    lastId = String.valueOf(response.lastId);
                    hasMore = response.hasMore;
                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    showMessage(response.getMessage());
                }
                // Runs for every status, ending the pull animation even when the server reports a
                // failure.
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.onRefreshComplete();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // hasMore is left unchanged here. After a failed page request it stays false, so the
            // last row no longer triggers paging until a refresh or resume.
            @Override
            public final void onError() {
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.onRefreshComplete();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads the activity's friendList directly. getItem assumes a non-null list, which holds
     * because getCount returns 0 while the list is null.
     */
    private final class FriendAdapter extends BaseAdapter {
        private Context context;

        public FriendAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return friendList != null ? friendList.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return friendList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            TopicView topicView;
            if (convertView == null) {
                // Rows are always TopicView, so a recycled convertView can be cast back and
                // refilled.
                topicView = new TopicView(getApplicationContext());
            } else {
                topicView = (TopicView) convertView;
            }

            final FriendTopic topic = (FriendTopic) getItem(position);

            topicView.setTopic(topic);
            topicView.setOnTopicActionListener(new TopicView.OnTopicActionListener() {
                @Override
                public final void onLinkClicked() {
                    // Any exception from the type lookup leaves type at -1, which uses the
                    // author's user id as the link tag.
                    int type = -1;
                    try {
                        type = TopicActions.typeMap.get(topic.getTopicType());
                    } catch (Exception e) {
                        type = -1;
                    }
                    UserInfo2 userInfo = topic.getUserInfo();
                    if (userInfo != null) {

                        String tag = null;
                        // Type 1 topics open a link tagged with the topic title; every other type,
                        // including -1, uses the author's id.
                        if (type == 1) {
                            tag = topic.getTitle();
                        } else {
                            tag = userInfo.getUserId();
                        }
                        TopicActions.openLink(context, tag);
                    }
                }

                @Override
                public final void onTopicClicked() {
                    TopicActions.openTopic(context, topic);
                }

                @Override
                public final void onShareClicked() {
                    TopicActions.shareTopic(context, topic.getBarId(), topic.getBarType(), topic.getContentLimit());
                }

                @Override
                public final void onShareIconClicked() {
                    // The share icon shares with the same bar id, bar type and content limit as
                    // the share action.
                    TopicActions.shareTopic(context, topic.getBarId(), topic.getBarType(), topic.getContentLimit());
                }

                @Override
                public final void onReplyClicked(int height, int offsetY) {
                    TopicActions.replyTopic(context, topic.getPostId(), height, offsetY);

                }

            });

            topicView.refresh();

            // Paging starts when the last topic row is drawn. Example: with 20 topics, drawing
            // position 19 while hasMore is true and lastId is "123" sets isRefreshing and hasMore
            // to false, then loads the next page to append.
            if (getCount() - 1 == position) {
                if (hasMore && !TextUtils.isEmpty(lastId)) {
                    isRefreshing = false;
                    hasMore = false;
                    loadFriends();
                }
            }
            return topicView;
        }
    }

}
