/*
 * Shows one of two lists of BarEntity rows in a single screen: a user's fans or follows (listType
 * 1, with relationType 1 for fans and 2 for follows) or a list of recommended accounts (listType
 * 2), chosen from intent extras. initBlock builds the views, then initData reads the extras and
 * calls loadByType for the first page. Pull-to-refresh restarts from the first page, and load-more
 * asks for the next page using the lastId cursor. Both loaders fill the shared barEntities list
 * that FollowAdapter draws. Tapping a row's follow icon sends a request to the follow endpoint,
 * changes the count at once, and then takes the server's values from the reply.
 */
package cn.galvizo.community.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.FollowEntity;
import cn.galvizo.community.data.FollowJsonData;
import cn.galvizo.community.data.FollowRecommendJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.ImageHeaderView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 关注的人 和 我的粉丝  人的列表  共用页面
 * 根据页面传的type来判断，进行什么操作
 */
public class SQFansAndFollowsAty extends BaseAty {

    /**
     * Backing list for FollowAdapter. It is cleared when a first-page response arrives (lastId
     * empty) and appended to on later pages.
     */
    ArrayList<BarEntity> barEntities;
    FollowAdapter adapter;
    private YMRefreshListView listView;
    CTitleBar titleBar;
    private View emptyView;
    /**
     * 传过来的类型，1：查看粉丝或关注列表；2：关注推荐列表
     */
    int listType;
    /**
     * 如果第一个条件1成立，则该值有效；1：查看粉丝列表，2：查看关注列表
     */
    private int relationType;
    /**
     * Id of the user whose fans or follows are fetched, sent as "userid". Only loadFansOrFollows
     * reads it.
     */
    private String userId;
    /**
     * Paging cursor. An empty value means the next response is the first page. Each successful
     * response overwrites it, and it is also the key used to drop stale responses.
     */
    private String lastId;
    /**
     * Set before the login check, so it holds the tapped row even when the user is sent to log in
     * instead.
     */
    BarEntity selectedEntity;

    /**
     * initData sets the title on titleBar, and applyTheme styles listView and emptyView, so both
     * depend on the views created here.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.activity_sq_fans_and_follows);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ThemeAttr.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int anId) {
                // Only id 0, the back icon set above, is handled. Other button ids do nothing.
                switch (anId) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        barEntities = new ArrayList<BarEntity>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh goes through loadByType so the cursor is cleared and the list is
                // replaced rather than appended.
                loadByType();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current lastId, so the request asks for the page after the
                // rows already shown. Any other listType does nothing.
                if (listType == 1) {
                    loadFansOrFollows();
                } else if (listType == 2) {
                    loadRecommend();
                }
            }

            @Override
            public void onScrolled(int i) {

            }
        });
        emptyView = findViewById(R.id.sq_empty_page);
        // Hidden until a successful first page comes back with no items.
        emptyView.setVisibility(View.GONE);
        adapter = new FollowAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Missing keys leave listType and relationType at 0. With 0, loadByType and the load-more
        // handler start no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                listType = bundle.getInt("type");
            }
            if (bundle.containsKey("fansOrFollow")) {
                relationType = bundle.getInt("fansOrFollow");
            }
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId");
            }
            if (bundle.containsKey("title")) {
                String title = bundle.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    titleBar.setTitle(title);
                }
            }
        }
        // Runs after the extras are read, so it uses the passed listType and relationType.
        loadByType();
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.pageBackground));
        listView.setDivider(ThemeUtils.getDrawable(this, ThemeRes.DividerAttrs.listDivider));
        listView.setFooterDividersEnabled(false);
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.emptyImage));
        ((TextView) emptyView.findViewById(R.id.sq_empty_text)).setText("此地空空如也...");
    }

    /**
     * Clearing the cursor makes the next response count as a first page. A load-more still in
     * flight is then dropped by the stale check: with lastId "abc", a refresh sets lastId to "",
     * and the old reply's "abc" no longer matches.
     */
    final void loadByType() {
        lastId = "";
        if (listType == 1) {
            loadFansOrFollows();
        } else if (listType == 2) {
            loadRecommend();
        }
    }

    // 加载粉丝或关注列表
    final void loadFansOrFollows() {
        String url = "";
        // relationType 1 selects the fans endpoint and 2 the follows endpoint.
        if (relationType == 1) {// 粉丝列表
            url = YMUser.appendDoubleInfo("https://community.example/bbs/my/fans");
        } else if (relationType == 2) {
            url = YMUser.appendDoubleInfo("https://community.example/bbs/my/follows");
        }
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("userid", userId);
        // A snapshot of the cursor this request was sent with. The callback compares it with the
        // live field to detect replies that are out of date.
        final String requestLastId = lastId;
        // The first page sends no lastid parameter at all.
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        HttpClient2.instance.request(url, params, new RequestCallback2() {

            @Override
            public void onStart(Bundle request) {
                super.onStart(request);
                // The title-bar spinner stays visible until onFinish hides it.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccessExt(Bundle request, String result) {
                // A response for a page that no longer follows the current list is dropped.
                if (!TextUtils.equals(requestLastId, lastId)) {
                    return;
                }
                FollowRecommendJsonData jsonData = new FollowRecommendJsonData(result);
                // A non-zero status changes nothing in the list. Only onFinish still runs.
                if (jsonData.getStatus() == 0) {
                    // Only a first-page reply replaces the rows. Later pages are appended.
                    if (TextUtils.isEmpty(lastId)) {
                        barEntities.clear();
                    }
                    ArrayList<BarEntity> data = jsonData.getDataList();
                    // A response with no items and no rows already loaded shows the empty page
                    // and hides the list.
                    if (ListUtils.isEmpty(data)) {
                        if (barEntities.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-empty page shows the list again, for example after an earlier
                        // first page came back empty.
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        barEntities.addAll(data);
                    }
                    // Saving the new cursor also changes the key for later replies, so a duplicate
                    // first-page reply is dropped. For example, a request sent with "" returns
                    // lastId "p2", and a second reply sent with "" then sees "p2" and returns
                    // early.
                    lastId = jsonData.lastId;
                    boolean hasNextPage = jsonData.hasNextPage;
                    // Passes the server's hasNextPage flag on to the list view.
                    listView.setLoading(hasNextPage);
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored, so the rows already shown stay as they are.
            @Override
            public void onErrorExt(Bundle request) {

            }

            @Override
            public void onFinish(Bundle request) {
                super.onFinish(request);
                // Resets the list's refresh state and hides the spinner once the request ends.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

        });
    }

    /**
     * Follows the same flow as loadFansOrFollows, using the same cursor, list and stale check, but
     * with a fixed endpoint and no userid parameter.
     */
    final void loadRecommend() {// 关注推荐列表
        String url = "https://community.example/bbs/follow/recommend";
        url = YMUser.appendDoubleInfo(url);
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        final String requestLastId = lastId;
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle request) {
                super.onStart(request);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccessExt(Bundle request, String result) {
                // A response for a page that no longer follows the current list is dropped.
                if (!TextUtils.equals(requestLastId, lastId)) {
                    return;
                }
                FollowRecommendJsonData jsonData = new FollowRecommendJsonData(result);
                if (jsonData.getStatus() == 0) {
                    if (TextUtils.isEmpty(lastId)) {
                        barEntities.clear();
                    }
                    ArrayList<BarEntity> data = jsonData.getDataList();
                    if (ListUtils.isEmpty(data)) {
                        if (barEntities.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        barEntities.addAll(data);
                    }
                    lastId = jsonData.lastId;
                    boolean hasNextPage = jsonData.hasNextPage;
                    listView.setLoading(hasNextPage);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onErrorExt(Bundle request) {

            }
            @Override
            public void onFinish(Bundle request) {
                super.onFinish(request);
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Draws barEntities in order. The item id is just the position.
     */
    final class FollowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return barEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return barEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Theme colours are applied only when a row is inflated, because they are the same for
            // every row. Recycled views reuse their holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.myextention_list_item_content, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // 主题色
                holder.wrapperView.setBackgroundColor(ThemeUtils.getColor(SQFansAndFollowsAty.this, ThemeRes.ThemeBorderColor.itemBackground));
                holder.nameText.setTextColor(ThemeUtils.getColor(SQFansAndFollowsAty.this, ThemeRes.TextColorKeys.nameText));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BarEntity entity = (BarEntity) getItem(position);
            AuthorEntity authorEntity = entity.getAuthor();
            if (authorEntity != null) {
                holder.headerView.setHeaderInfo(authorEntity.getAvatarUrl(), authorEntity.getBadgeUrl(), authorEntity.getUserType(), authorEntity.getLevel());
            }
            holder.nameText.setText(entity.getUserName());
            holder.fansCountText.setText(entity.getFansCount());
            holder.topicCountText.setText(entity.getTopicCount());
            // isAllowFollow decides whether the icon is shown, and isFollowed decides which image
            // it uses.
            if (entity.isAllowFollow()) {
                holder.followIcon.setVisibility(View.VISIBLE);
            } else {
                holder.followIcon.setVisibility(View.GONE);
            }
            if (entity.isFollowed()) {
                holder.followIcon.setImageResource(R.drawable.guanzhu_cancel_d);
            } else {
                holder.followIcon.setImageResource(R.drawable.guanzhu__plus);
            }
            // The listener is bound again on every getView call, so it captures this position's
            // entity and not that of the row the view was recycled from.
            holder.followIcon.setOnClickListener(new ClickTracker.TrackedClickListener("SQFansAndFollowsAty-right_img") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    selectedEntity = entity;
                    // Anonymous users are sent to LoginAty with request code 404. onActivityResult
                    // reloads the list after a successful login, but the tap itself is not
                    // repeated.
                    if(YMUser.instance.isLoginByAnonymous()){
                        Intent loginIntent = new Intent(SQFansAndFollowsAty.this, LoginAty.class);
                        startActivityForResult(loginIntent, 404);
                        return;
                    }
                    if (selectedEntity != null) {
                        // A local variable that hides the field of the same name. It holds the
                        // tapped row's user id, which is sent as "userId" and later used to find
                        // the row in the reply.
                        final String userId = selectedEntity.getUserId();
                        String url = "https://community.example/bbs/my/follow";
                        url = YMUser.appendDoubleInfo(url);
                        RequestParams params = YMPackage.createHeader(YMUser.instance);
                        params.addParam("userId", userId);
                        HttpClient2.instance.request(url, params, new RequestCallback2() {
                            @Override
                            public void onStart(Bundle request) {
                                super.onStart(request);
                                titleBar.getProgressBar().setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onSuccessExt(Bundle request, String result) {
                                FollowJsonData jsonData = new FollowJsonData(result);
                                if (jsonData.getStatus() == 0) {
                                    // Sets result code 2 for the activity that started this screen
                                    // once a follow request succeeds.
                                    setResult(2);
                                    for (BarEntity entityTemp : barEntities) {
                                        // Rows are matched by the row's user id and only the
                                        // first match is updated. The server's count and follow
                                        // flag replace the values guessed before the reply.
                                        if (userId.equals(entityTemp.getUserId())) {
                                            FollowEntity info = jsonData.getFollowEntity();
                                            String fansCount = info.getFollowCount();
                                            entityTemp.setFansCount(fansCount);
                                            boolean followStatus = info.isFollowed();
                                            entityTemp.setFollowed(followStatus);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } else {
                                    // Any non-zero status shows a failure toast and leaves the
                                    // estimated count in place.
                                    Toast.makeText(SQFansAndFollowsAty.this, "关注失败！",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onErrorExt(Bundle request) {

                            }

                            @Override
                            public void onFinish(Bundle request) {
                                super.onFinish(request);
                                titleBar.getProgressBar().setVisibility(View.GONE);
                            }

                        });
                        // Runs as soon as the request is queued, before any reply, and changes
                        // only the count, not the follow flag. For example, fans "10" on a row
                        // that is not followed becomes "11", and on a followed row becomes "9". A
                        // count that is not a number throws, is caught, and leaves the row
                        // unchanged.
                        try {
                            BarEntity entity = selectedEntity;
                            int followCount = Integer.valueOf(entity.getFansCount());
                            if (entity.isFollowed()) {
                                followCount--;
                                entity.setFansCount(followCount + "");
                            } else {
                                followCount++;
                                entity.setFansCount(followCount + "");
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            return;
                        }

                    }
                }
            });

            holder.headerView.setOnClickListener(new ClickTracker.TrackedClickListener("SQFansAndFollowsAty-imageHeaderView") {
                // 吧类型为1时打开吧，否则打开用户
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // If barTypeMap has no entry for this bar type, unboxing the null throws, so
                    // the click does nothing.
                    int barType = 0;
                    try {
                        barType = Navigator.barTypeMap.get(entity.getBarType());
                    } catch (Exception e) {
                        return;
                    }
                    String id = barType == 1 ? entity.getBarId() : entity.getUserId();
                    Navigator.openPage(SQFansAndFollowsAty.this, id);
                }
            });

            return convertView;
        }

        /**
         * Caches the lookups for one row's views so recycled rows skip findViewById. The layout
         * ids are used as they stand.
         */
        final class ViewHolder {
            View wrapperView;
            ImageHeaderView headerView;
            TextView nameText, fansCountText, topicCountText;
            ImageView followIcon;

            public ViewHolder(View view) {
                wrapperView = view.findViewById(R.id.mncg_watch_item_wrapper);
                headerView = (ImageHeaderView) view.findViewById(R.id.imageHeaderView);
                nameText = (TextView) view.findViewById(R.id.talks_name_txt);
                fansCountText = (TextView) view.findViewById(R.id.liulan_txt);
                topicCountText = (TextView) view.findViewById(R.id.tiezi_value_txt);
                followIcon = (ImageView) view.findViewById(R.id.right_img);
            }
        }
    }

    /**
     * Both reloads go through loadByType, so the list starts again from the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理登录返回
        if (404 == requestCode) {
            // Result code 1 from the login screen counts as a successful login.
            if (1 == resultCode) {// 登录成功
                this.loadByType();
            }
        } else if (3 == requestCode) {
            // Request code 3 with result code 2 also triggers a full reload.
            if (2 == resultCode) {
                this.loadByType();
            }
        }
    }
}
