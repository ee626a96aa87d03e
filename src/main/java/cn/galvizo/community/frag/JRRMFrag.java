/*
 * Builds a community home tab: a refreshable list whose header holds an ad carousel, a short
 * recommended-topic list, a paged grid of accounts worth following and a vote card, and whose rows
 * are followed-topic posts. initBlock inflates and wires every view once. requestData clears the
 * paging cursor and calls loadHomeData, which on a first page rebuilds each header section from
 * the response and on later pages only appends rows. Fields carry the shared state: lastId drives
 * paging, the lists feed TopicAdapter and BarPagerAdapter, and discussEntity feeds the vote and
 * detail handlers. setLoadingHelper must be called before any request starts, since every callback
 * shows and hides its progress bar.
 */
package cn.galvizo.community.frag;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AdBannerAdapter;
import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.aty.SQFansAndFollowsAty;
import cn.galvizo.community.aty.SQJRTJListAty;
import cn.galvizo.community.data.AdEntity;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.DiscussEntity;
import cn.galvizo.community.data.JRRMJsonData;
import cn.galvizo.community.data.QmhtVoteJsonData;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.std.view.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.std.view.ImageHeaderView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.WhatsNewIndicator;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class JRRMFrag extends BaseFrag {
    /**
     * Delay in milliseconds handed to the ad pager's setInterval on each first-page load.
     */
    public final int AD_INTERVAL_MS = 4000;
    /**
     * Cells per page of the follow grid; it sets the page count, the cell-to-index mapping and the
     * avatar width in loadHomeData.
     */
    public final int ITEMS_PER_PAGE = 4;
    /**
     * Set from getActivity() in initBlock and used for intents, resources, toasts and the BaseAty
     * checks.
     */
    Context context;
    /**
     * Supplies the progress bar shown in onStart and hidden in onFinish of every request in this
     * class.
     */
    ProgressBarProvider loadingHelper;

    private YMRefreshListView listView;
    private TopicAdapter topicAdapter;

    private LinearLayout headerView;
    private View footerView;
    private TextView emptyMessageView;

    private AutoScrollViewPager adPager;
    private CirclePageIndicator adIndicator;
    private View adLayout;
    private View marginDivider1;

    private ImageView jrtjMoreIcon;
    private LinearLayout jrtjListLayout;

    private View zdgzLayout;
    private View marginDivider3;
    private ViewPager zdgzViewPager;
    private WhatsNewIndicator zdgzIndicator;
    private BarPagerAdapter zdgzAdapter;

    private View qmhtLayout;
    private View marginDivider4;
    TextView joinCountView;
    private ImageView discussImage;
    private TextView discussTitleView;
    private TextView discussContentView;
    private TextView agreeButton;
    private TextView disagreeButton;
    TextView showResultsButton;

    /**
     * Paging cursor from the last response; empty means the next load is a first page that
     * rebuilds the header and replaces the rows.
     */
    private String lastId;
    /**
     * Page views for the follow grid, rebuilt on each first-page load and served by
     * BarPagerAdapter.
     */
    private ArrayList<View> zdgzPages;
    /**
     * Ads bound to the carousel; the item click handler indexes into this list by pager position.
     */
    ArrayList<AdEntity> adList;
    /**
     * Rows shown by TopicAdapter; cleared on a first page and appended to on later pages.
     */
    private ArrayList<TopicEntity> topicList;
    private ArrayList<TopicEntity> jrtjList;
    private ArrayList<BarEntity> zdgzList;

    /**
     * Vote card data from the latest first-page response, or null when that response had none;
     * read by the card, vote and result handlers.
     */
    DiscussEntity discussEntity;
    /**
     * Holds both vote buttons; it is shown only while the user has not voted, and always opposite
     * to showResultsButton.
     */
    View voteLayout;
    /**
     * Must be called before a load or vote starts, because each request callback dereferences
     * loadingHelper.
     */
    public final void setLoadingHelper(ProgressBarProvider loadingHelper) {
        this.loadingHelper = loadingHelper;
    }

    /**
     * Inflates the layout and wires every view once; headerView and footerView are built here but
     * only attached to the list by loadHomeData.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.community_jrrm_layout);

        context = getActivity();
        topicList = new ArrayList<>();

        listView = (YMRefreshListView) findViewById(R.id.listView);
        // Pull-down refresh restarts from the first page through requestData, while load-more
        // keeps lastId so loadHomeData fetches the next page.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int position) {
            }

            @Override
            public void onLoadMore() {
                loadHomeData();
            }

            @Override
            public void onRefresh() {
                requestData();
            }
        });

        // Inflated with no parent; it becomes a list header only after the first successful
        // response.
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.community_jrrm_head, null);

        adList = new ArrayList<>();
        adLayout = headerView.findViewById(R.id.adLayout);
        adPager = (AutoScrollViewPager) headerView.findViewById(R.id.adViewPager);

        adIndicator = (CirclePageIndicator) headerView.findViewById(R.id.adIndicator);

        marginDivider1 = headerView.findViewById(R.id.marginDivider1);

        jrtjMoreIcon = (ImageView) headerView.findViewById(R.id.jrtjMoreIcon);
        // Opens the full recommended-topic list screen.
        jrtjMoreIcon.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-jrtjMoreIcon") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                Intent i = new Intent(context, SQJRTJListAty.class);
                startActivity(i);
            }
        });
        jrtjList = new ArrayList<>();
        jrtjListLayout = (LinearLayout) headerView.findViewById(R.id.jrtjList);

        zdgzLayout = headerView.findViewById(R.id.ZDGZLayout);
        marginDivider3 = headerView.findViewById(R.id.marginDivider3);
        zdgzList = new ArrayList<>();
        zdgzPages = new ArrayList<>();
        zdgzViewPager = (ViewPager) headerView.findViewById(R.id.zdgzViewPager);
        zdgzIndicator = (WhatsNewIndicator) headerView.findViewById(R.id.zdgzIndicator);
        // The adapter reads zdgzPages, which stays empty until a response arrives, so the pager
        // starts with no pages.
        zdgzAdapter = new BarPagerAdapter();
        zdgzViewPager.setAdapter(zdgzAdapter);

        qmhtLayout = headerView.findViewById(R.id.QMHTLayout);
        // Opens the vote card's detail page in the in-app web view with sharing on, only when the
        // host is a BaseAty; it reads discussEntity, which a first-page load sets.
        qmhtLayout.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-QMHTLayout") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (context instanceof BaseAty) {
                    Analytics.onEvent("qmht_detail_click", discussEntity.getDetailUrl());
                    BaseAty curAty = (BaseAty) context;
                    Bundle params = new Bundle();
                    params.putString("key_url", discussEntity.getDetailUrl());
                    params.putString("key_title", "话题PK台");
                    params.putString("EXTRA_KEY_SHARE_TITLE", "股友社区");
                    params.putBoolean("key_show_share", true);
                    params.putString("EXTRA_KEY_SHARE_CONTENT", discussEntity.getTitle());
                    curAty.startWebPage(params);
                }
            }
        });
        marginDivider4 = headerView.findViewById(R.id.marginDivider4);

        joinCountView = (TextView) headerView.findViewById(R.id.joinCount);
        discussImage = (ImageView) headerView.findViewById(R.id.discussImage);
        discussTitleView = (TextView) headerView.findViewById(R.id.discussTitle);
        discussContentView = (TextView) headerView.findViewById(R.id.discussContent);

        voteLayout = headerView.findViewById(R.id.voteLayout);
        agreeButton = (TextView) headerView.findViewById(R.id.agree);
        // Votes with value 1; anonymous users are sent to the login screen instead and no request
        // is sent.
        agreeButton.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-agree") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                Analytics.onEvent("qmht_vote_click", "");
                if (YMUser.instance.isLoginByAnonymous())
                    startActivity(new Intent(context, LoginAty.class));
                else {
                    // The request carries the user header from YMPackage plus the card's topicId
                    // and the vote value.
                    String url = "https://mt.forum.example/bbs/discuss/vote";
                    url = YMUser.appendDoubleInfo(url);

                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    params.addParam("topicId", discussEntity.getTopicId());
                    params.addParam("vote", String.valueOf(1));

                    HttpClient2.instance.request(url, params, new RequestCallback2() {
                        @Override
                        public void onStart(Bundle params) {
                            super.onStart(params);
                            loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccessExt(Bundle params, String jsonStr) {
                            QmhtVoteJsonData data = new QmhtVoteJsonData(jsonStr);
                            // On status 0 with the fragment still attached, the buttons give way
                            // to the results button and the shown participant count goes up by
                            // one, since the card itself is not reloaded.
                            if (0 == data.getStatus() && getActivity() != null) {//投票成功
                                voteLayout.setVisibility(View.GONE);
                                showResultsButton.setVisibility(View.VISIBLE);
                                String result = joinCountView.getText().toString();
                                Integer count = 0;
                                try {
                                    // Strips the suffix and parses the rest, e.g. "37人参与" → 37 →
                                    // "38人参与"; if the text does not parse, the exception is
                                    // swallowed and the text stays as it was.
                                    count = Integer.valueOf(result.replace("人参与", ""));
                                    joinCountView.setText((count + 1) + "人参与");
                                } catch (Exception ignored) {

                                }

                            } else {//投票失败
                                // A non-zero status, or a fragment no longer attached, lands here
                                // and shows the failure toast while the buttons stay in place.
                                Toast.makeText(context, "投票失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onErrorExt(Bundle params) {
                        }

                        @Override
                        public void onFinish(Bundle params) {
                            super.onFinish(params);
                            // Hides the bar that onStart showed once the request ends.
                            loadingHelper.getProgressBar().setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        disagreeButton = (TextView) headerView.findViewById(R.id.disagree);
        // Same flow as the agree handler, but sends vote value 2.
        disagreeButton.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-disagree") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Analytics.onEvent("qmht_vote_click", "");
                if (YMUser.instance.isLoginByAnonymous())
                    startActivity(new Intent(context, LoginAty.class));
                else {
                    String url = "https://mt.forum.example/bbs/discuss/vote";
                    url = YMUser.appendDoubleInfo(url);

                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    params.addParam("topicId", discussEntity.getTopicId());
                    params.addParam("vote", String.valueOf(2));

                    HttpClient2.instance.request(url, params, new RequestCallback2() {
                        @Override
                        public void onStart(Bundle params) {
                            super.onStart(params);
                            loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccessExt(Bundle params, String jsonStr) {
                            QmhtVoteJsonData data = new QmhtVoteJsonData(jsonStr);
                            if (0 == data.getStatus() && getActivity() != null) {//投票成功
                                voteLayout.setVisibility(View.GONE);
                                showResultsButton.setVisibility(View.VISIBLE);
                                String result = joinCountView.getText().toString();
                                Integer count = 0;
                                try {
                                    count = Integer.valueOf(result.replace("人参与", ""));
                                    joinCountView.setText((count + 1) + "人参与");
                                } catch (Exception ignored) {

                                }

                            } else {//投票失败
                                Toast.makeText(context, "投票失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onErrorExt(Bundle params) {
                        }

                        @Override
                        public void onFinish(Bundle params) {
                            super.onFinish(params);
                            loadingHelper.getProgressBar().setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // Opens the same detail page as tapping the card; it takes the place of the vote buttons
        // once the user has voted.
        showResultsButton = (TextView) headerView.findViewById(R.id.showResults);
        showResultsButton.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-showResults") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (context instanceof BaseAty) {
                    Analytics.onEvent("qmht_detail_click", discussEntity.getDetailUrl());
                    BaseAty curAty = (BaseAty) context;
                    Bundle params = new Bundle();
                    params.putString("key_url", discussEntity.getDetailUrl());
                    params.putString("key_title", "话题PK台");
                    params.putString("EXTRA_KEY_SHARE_TITLE", "股友社区");
                    params.putBoolean("key_show_share", true);
                    params.putString("EXTRA_KEY_SHARE_CONTENT", discussEntity.getTitle());
                    curAty.startWebPage(params);
                }
            }
        });

        footerView = getLayoutInflater().inflate(R.layout.community_jrrm_footer, null);
        // Fixes the footer height from a dimension resource; AbsListView.LayoutParams is the
        // params type a list footer takes.
        float height = context.getResources().getDimension(R.dimen.sq_jrrm_footer_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) height);
        footerView.setLayoutParams(layoutParams);
        emptyMessageView = (TextView) footerView.findViewById(R.id.emptyMessage);
        emptyMessageView.setOnClickListener(new ClickTracker.TrackedClickListener("JRRMFrag-emptyMessage") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Anonymous users go to login; others open the follow list with type 2 under
                // request code 2, and onActivityResult reloads when it returns result 2.
                if (YMUser.instance.isLoginByAnonymous()) {
                    startActivity(new Intent(context, LoginAty.class));
                } else {
                    Intent intent = new Intent(context, SQFansAndFollowsAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("title", "值得关注");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
            }
        });

        // The adapter reads topicList directly, so notifyDataSetChanged after each load is what
        // refreshes the rows.
        topicAdapter = new TopicAdapter();
        listView.setAdapter(topicAdapter);

    }

    /**
     * Loads only when both the followed rows and the recommended topics are empty, so returning to
     * the tab keeps what was already fetched.
     */
    @Override
    public void onFragVisible() {
        super.onFragVisible();

        if (ListUtils.isEmpty(topicList) && ListUtils.isEmpty(jrtjList)) {
            requestData();
        }
    }

    /**
     * Recolours the page, header blocks, buttons and footer from the current theme; it reads
     * headerView and footerView, so initBlock must have run first.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();

        getRootFrame().setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.pageBg));

        View jrtjLayout = headerView.findViewById(R.id.JRTJLayout);
        jrtjLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.blockBg));

        TextView jrtjLabel = (TextView) headerView.findViewById(R.id.jrtjLabel);
        jrtjLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.labelText));

        jrtjMoreIcon.setImageResource(ThemeUtils.getResource(ThemeRes.ThemeBorderColor.moreIcon));

        View dividerLabel = headerView.findViewById(R.id.jrtjDivider);
        dividerLabel.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));

        zdgzLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.blockBg));
        TextView zdgzLabel = (TextView) headerView.findViewById(R.id.zdgzLabel);
        zdgzLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.labelText));

        qmhtLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.blockBg));
        TextView qmhtLabel = (TextView) headerView.findViewById(R.id.qmhtLabel);
        qmhtLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.labelText));
        joinCountView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.subText));
        discussTitleView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.titleText));
        discussContentView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.subText));

        agreeButton.setBackgroundDrawable(ThemeUtils.getDrawable(context, ThemeRes.ThemeBorderColor.buttonBg));
        disagreeButton.setBackgroundDrawable(ThemeUtils.getDrawable(context, ThemeRes.ThemeBorderColor.buttonBg));
        showResultsButton.setBackgroundDrawable(ThemeUtils.getDrawable(context, ThemeRes.ThemeBorderColor.buttonBg));

        TextView gznrLabel = (TextView) headerView.findViewById(R.id.gznrLabel);
        gznrLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.labelText));
        gznrLabel.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.blockBg));

        footerView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.blockBg));
        emptyMessageView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.hintText));

        Drawable focusedDrawable = ThemeUtils.getDrawable(context, ThemeRes.ThemeBorderColor.buttonBg);
        emptyMessageView.setBackgroundDrawable(focusedDrawable);
    }

    /**
     * Clearing lastId makes loadHomeData treat the response as a first page.
     */
    @Override
    public void requestData() {
        lastId = "";
        loadHomeData();
    }

    /**
     * Fetches one page of home data; with lastId empty it rebuilds every header section and
     * replaces the rows, otherwise it only appends rows.
     */
    final void loadHomeData() {
        String url = "https://mt.forum.example/bbs/home/index";
        url = YMUser.appendDoubleInfo(url);

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // A first request sends no cursor; later pages pass the id returned by the previous
        // response as "lastid".
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }

        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle params) {
                super.onStart(params);
                loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle params, String jsonStr) {
                JRRMJsonData data = new JRRMJsonData(jsonStr);
                // Drops responses with a non-zero status or ones that arrive after the fragment
                // has left its activity, so no views are touched.
                if (0 != data.getStatus() || getActivity() == null) { // 过滤无效data
                    return;
                }

                // Only a first page rebuilds the header; inside this callback, locals named
                // adList, jrtjList, zdgzList and topicList shadow the fields, so the fields are
                // reached through JRRMFrag.this.
                if (TextUtils.isEmpty(lastId)) {
                    // Removing before adding keeps a refresh from attaching the header a second
                    // time.
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);

                    ArrayList<Pair<String, String>> adList = data.getAdList();
                    if (ListUtils.isEmpty(adList)) {
                        adLayout.setVisibility(View.GONE);
                        marginDivider1.setVisibility(View.GONE);
                    } else {
                        // Each pair maps first to the image url and second to the link url.
                        JRRMFrag.this.adList.clear();
                        for (Pair<String, String> pair : adList) {
                            AdEntity entity = new AdEntity();
                            entity.setImageUrl(pair.first);
                            entity.setLinkUrl(pair.second);
                            JRRMFrag.this.adList.add(entity);
                        }

                        adLayout.setVisibility(View.VISIBLE);
                        marginDivider1.setVisibility(View.VISIBLE);
                        // Keeps the banner at a fixed ratio to the screen width, e.g. 1080 px wide
                        // → 1080 × 0.40625 = 438.75, truncated to 438 px tall.
                        adPager.getLayoutParams().height = (int) (DeviceUtil.getInstance().getScreenWidth() * 0.406250f);

                        AdBannerAdapter adAdapter = new AdBannerAdapter(context, JRRMFrag.this.adList);
                        adAdapter.setOnItemClickListener(new AdBannerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Checks the index against the current list before use, and opens
                                // the link only when it is non-empty and the host is a BaseAty.
                                if (ListUtils.isValidIndex(JRRMFrag.this.adList, position)) {
                                    AdEntity adEntity = JRRMFrag.this.adList.get(position);
                                    if (!TextUtils.isEmpty(adEntity.getLinkUrl())) {
                                        Analytics.onEvent("jrrm_ad_click", "");
                                        Bundle params = new Bundle();
                                        params.putString("key_url", adEntity.getLinkUrl());
                                        params.putString("key_title", "");
                                        if (context instanceof BaseAty){
                                            BaseAty baseAty = (BaseAty)context;
                                            baseAty.startWebPage(params);
                                        }
                                    }
                                }
                            }
                        });
                        adPager.setAdapter(adAdapter);
                        adPager.setParent(headerView);
                        adPager.setSideBuffer(adList.size());

                        adIndicator.setViewPager(adPager);
                        // The dots show only with two or more ads, since a single ad has nothing
                        // to page to.
                        if (adList.size() > 1) {
                            adIndicator.setVisibility(View.VISIBLE);
                        } else {
                            adIndicator.setVisibility(View.GONE);
                        }
                        adIndicator.requestLayout();

                        adPager.setInterval(AD_INTERVAL_MS);
                        // Starts far from index 0 at a multiple of the ad count, e.g. 3 ads → item
                        // 3000.
                        adPager.setCurrentItem(adList.size() * 1000);
                        // Auto scroll runs only with more than one ad; stopping it first makes
                        // each first-page load restart it.
                        if (adList.size() > 1) {
                            adPager.stopAutoScroll();
                            adPager.startAutoScroll();
                        }
                    }

                    // The field is cleared before copying, so the recommended list holds only this
                    // response's topics.
                    JRRMFrag.this.jrtjList.clear();
                    ArrayList<TopicEntity> jrtjList = data.getJrtjList();
                    if (!ListUtils.isEmpty(jrtjList)) {
                        JRRMFrag.this.jrtjList.addAll(jrtjList);
                    }
                    if (!ListUtils.isEmpty(JRRMFrag.this.jrtjList)) {
                        jrtjListLayout.removeAllViews();
                        for (int i = 0; i < JRRMFrag.this.jrtjList.size(); i++) {
                            final TopicEntity topicEntity = JRRMFrag.this.jrtjList.get(i);
                            // Rows use the application context and the same display flags as
                            // TopicAdapter rows, without tags or the bottom bar.
                            TopicView topicView = new TopicView(getApplicationContext());
                            topicView.setData(topicEntity);
                            topicView.setItemBottomViewVisible(false);
                            topicView.setViewCountVisible(true);
                            topicView.setItemMarginVisible(false);
                            topicView.setTagsViewVisible(false);
                            // Every row but the last gets a divider with text, so none trails
                            // below the final topic.
                            if (i != JRRMFrag.this.jrtjList.size() - 1) {
                                topicView.setDividerWithText(true);
                            }
                            topicView.setDividerTopVisible(false);
                            topicView.setDividerBottomVisible(false);

                            // Each row gets its own listener bound to its topic, so a click opens
                            // that topic.
                            topicView.setOnTopicViewListener(new TopicViewListener(topicEntity));
                            topicView.bindData();
                            jrtjListLayout.addView(topicView);
                        }
                    }

                    JRRMFrag.this.zdgzList.clear();
                    ArrayList<BarEntity> zdgzList = data.getZdgzList();
                    // An empty or missing list hides the follow block and its divider; the pages
                    // below are still rebuilt, here to zero pages.
                    if (ListUtils.isEmpty(zdgzList)) {
                        zdgzLayout.setVisibility(View.GONE);
                        marginDivider3.setVisibility(View.GONE);
                    } else {
                        zdgzLayout.setVisibility(View.VISIBLE);
                        marginDivider3.setVisibility(View.VISIBLE);
                        JRRMFrag.this.zdgzList.addAll(zdgzList);
                    }
                    // Rebinds the indicator to the pager on every first-page load.
                    zdgzIndicator.setViewPager(zdgzViewPager);
                    zdgzPages.clear();
                    int size = JRRMFrag.this.zdgzList.size();
                    // Ceiling division of items by ITEMS_PER_PAGE, e.g. 10 items → 10 % 4 = 2, so
                    // 10 / 4 + 1 = 3 pages; 8 items → 2 pages; 0 items → 0 pages.
                    int pagerSize = size % ITEMS_PER_PAGE == 0 ? size / ITEMS_PER_PAGE : size / ITEMS_PER_PAGE + 1;
                    for (int i = 0; i < pagerSize; i++) {
                        LinearLayout gridLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.community_jrrm_zdgz_pager_item, null);
                        for (int j = 0; j < gridLayout.getChildCount(); j++) {
                            // Maps a page and cell to a list index, e.g. page 1, cell 2 → 1 × 4 +
                            // 2 = 6.
                            int pos = i * ITEMS_PER_PAGE + j;
                            RelativeLayout relativeLayout = (RelativeLayout) gridLayout.getChildAt(j);
                            if (ListUtils.isValidIndex(JRRMFrag.this.zdgzList, pos)) {
                                ImageHeaderView imageView = (ImageHeaderView) relativeLayout.findViewById(R.id.image);
                                TextView nameView = (TextView) relativeLayout.findViewById(R.id.name);
                                nameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.nameText));
                                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                {
                                    Resources res = context.getResources();
                                    // Subtracts two grid paddings, three gaps between the four
                                    // cells and four level margins from the screen width, then
                                    // divides by ITEMS_PER_PAGE, e.g. paddings of 30, gaps of 20
                                    // and margins of 10 on 1080 px → 1080 − (60 + 60 + 40) = 920 →
                                    // 230 px square avatars.
                                    float space = 2 * res.getDimension(R.dimen.sq_jrrm_zdgz_grid_padding);
                                    space += 3 * res.getDimension(R.dimen.sq_jrrm_zdgz_item_spacing);
                                    space += 4 * res.getDimension(R.dimen.image_header_view_level_margin);

                                    float width = DeviceUtil.getInstance().getScreenWidth() - space;
                                    float height = width / ITEMS_PER_PAGE;
                                    imageView.setSize(height, height);
                                }

                                final BarEntity barEntity = JRRMFrag.this.zdgzList.get(pos);
                                AuthorEntity authorEntity = barEntity.getAuthor();
                                // Without an author the avatar is left unset, and the tracking
                                // name below is empty.
                                if (authorEntity != null) {
                                    imageView.setAuthorInfo(authorEntity.getAvatarUrl(), authorEntity.getLevel(), authorEntity.getUserName(), authorEntity.getVipType());
                                }
                                nameView.setText(barEntity.getBarName());
                                relativeLayout.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"JRRMFrag-ZDGZ-ViewPager-item", authorEntity != null ? authorEntity.getNickName() : ""}) {
                                    @Override
                                    public void onClick(View v) {
                                        super.onClick(v);
                                        int barType;
                                        try {
                                            // A bar type missing from the map throws inside the
                                            // try and the click returns; type 1 opens the bar by
                                            // bar id, any other type opens the user's home by user
                                            // id.
                                            barType = Navigator.BAR_TYPE_MAP.get(barEntity.getBarType()).intValue();
                                        } catch (Exception ignored) {
                                            return;
                                        }
                                        if (barType == 1) {
                                            Navigator.openHome(context, barEntity.getBarId());
                                        } else {
                                            Navigator.openHome(context, barEntity.getUserId());
                                        }
                                    }
                                });
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the empty cells' space, so a
                                // partly filled last page keeps its grid alignment.
                                relativeLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                        zdgzPages.add(gridLayout);
                    }
                    // The indicator appears only with more than one page and is sized one
                    // indicator width per page, e.g. 10 items → ceil(2.5) = 3 widths.
                    if (JRRMFrag.this.zdgzList.size() > ITEMS_PER_PAGE) {
                        Resources res = context.getResources();
                        int width = (int) (res.getDimension(R.dimen.whats_new_indicator_width) * Math.ceil(JRRMFrag.this.zdgzList.size() / (double) ITEMS_PER_PAGE));
                        ViewGroup.LayoutParams lp = zdgzIndicator.getLayoutParams();
                        lp.width = width;
                        lp.height = (int) res.getDimension(R.dimen.whats_new_indicator_height);
                        zdgzIndicator.setLayoutParams(lp);
                        zdgzIndicator.setVisibility(View.VISIBLE);
                    } else {
                        zdgzIndicator.setVisibility(View.GONE);
                    }
                    // Works with BarPagerAdapter returning POSITION_NONE, so the pager drops the
                    // old pages and reads the rebuilt zdgzPages.
                    zdgzAdapter.notifyDataSetChanged();

                    discussEntity = data.getDiscussEntity();
                    if (discussEntity != null) {
                        qmhtLayout.setVisibility(View.VISIBLE);
                        marginDivider4.setVisibility(View.VISIBLE);
                        // The shown count is agrees plus disagrees, e.g. 20 + 17 → "37人参与", the
                        // text the vote handlers later parse and increment.
                        int count = discussEntity.getAgreeCount() + discussEntity.getDisagreeCount();
                        joinCountView.setText(count + "人参与");
                        ImageLoader.display(discussImage, discussEntity.getImageUrl());
                        discussTitleView.setText(discussEntity.getTitle());
                        discussContentView.setText(discussEntity.getContent());
                        // Vote status 0 shows the vote buttons with the server's labels; any other
                        // value shows only the results button.
                        if (discussEntity.getVoteStatus() == 0) {
                            voteLayout.setVisibility(View.VISIBLE);
                            showResultsButton.setVisibility(View.GONE);
                            agreeButton.setText(discussEntity.getAgreeText());
                            disagreeButton.setText(discussEntity.getDisagreeText());
                        } else {
                            voteLayout.setVisibility(View.GONE);
                            showResultsButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        qmhtLayout.setVisibility(View.GONE);
                        marginDivider4.setVisibility(View.GONE);
                    }


                    // Cleared here so the rows appended below replace those of the previous load.
                    topicList.clear();
                }

                // Rows are read on every page, first or later.
                ArrayList<TopicEntity> topicList = data.getTrackList();

                // Anonymous users get no rows, which sends them to the empty branch and its login
                // prompt.
                if (YMUser.instance.isLoginByAnonymous()) {
                    topicList.clear();
                }

                // With rows the footer is detached; with none it is re-attached, removed first so
                // it is never added twice, with a prompt that depends on login state.
                if (!ListUtils.isEmpty(topicList)) {
                    JRRMFrag.this.topicList.addAll(topicList);
                    listView.removeFooterView(footerView);
                } else {
                    if (YMUser.instance.isLoginByAnonymous())
                        emptyMessageView.setText("登录后可关注高手动态哦！ >>");
                    else
                        emptyMessageView.setText("赶快去关注高手吧！ >>");
                    listView.removeFooterView(footerView);
                    listView.addFooterView(footerView);
                }

                // Stores the cursor for the next load-more; hasNextPage is passed to the list's
                // setLoading.
                lastId = data.lastId;
                if (data.hasNextPage) {
                    listView.setLoading(true);
                } else {
                    listView.setLoading(false);
                }

                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorExt(Bundle params) {
            }

            // Ends the refresh state, reveals the header and hides the progress bar in the
            // callback's finish step.
            @Override
            public void onFinish(Bundle params) {
                super.onFinish(params);
                listView.resetRefresh();
                headerView.setVisibility(View.VISIBLE);
                loadingHelper.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads from the first page for request 2 or 3 with result 2, and for request 17 with result
     * 3; other codes are ignored. Request 2 is the follow list opened from the empty footer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2 == requestCode) {//点击了值得关注
            switch (resultCode) {
                case 2:
                    requestData();
                    break;
                default:
                    break;
            }
        } else if (3 == requestCode) {
            switch (resultCode) {
                case 2:
                    requestData();
                    break;
                default:
                    break;
            }
        } else if (17 == requestCode) {
            switch (resultCode) {
                case 3:
                    requestData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves topicList by position; item ids are the positions themselves.
     */
    private final class TopicAdapter extends BaseAdapter {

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
            TopicView topicView = null;
            // Display flags are set once when a row view is created; recycled views keep them and
            // only get new data and a new listener below.
            if (convertView == null) {
                topicView = new TopicView(getApplicationContext());
                topicView.setItemBottomViewVisible(false);
                topicView.setViewCountVisible(true);
                topicView.setItemMarginVisible(false);
                topicView.setTagsViewVisible(false);
                topicView.setDividerWithText(true);
                topicView.setDividerTopVisible(false);
                topicView.setDividerBottomVisible(false);
            } else {
                topicView = (TopicView) convertView;
            }

            final TopicEntity entity = (TopicEntity) getItem(position);
            topicView.setData(entity);

            // A fresh listener on every bind, since a recycled view may have shown another topic.
            topicView.setOnTopicViewListener(new TopicViewListener(entity));
            topicView.bindData();
            return topicView;
        }

    }

    /**
     * Routes clicks on a topic row's header, source and content to navigation for the topic it was
     * built with, logging an analytics event first.
     */
    private final class TopicViewListener implements TopicView.OnTopicViewListener {
        private TopicEntity topic;

        public TopicViewListener(TopicEntity topic) {
            this.topic = topic;
        }

        @Override
        public void onHeaderClick() {
            Analytics.onEvent("JRRMFrag-user_home", "");
            AuthorEntity authorEntity = topic.getAuthor();
            // Does nothing without an author; a bar type missing from the map throws inside the
            // try and the click returns; type 1 opens the bar home by bar id, others the author's
            // home.
            if (authorEntity != null) {
                int barType;
                try {
                    barType = Navigator.BAR_TYPE_MAP.get(topic.getBarType()).intValue();
                } catch (Exception ignored) {
                    return;
                }
                if (barType == 1) {
                    Navigator.openHome(context, topic.getBarId());
                } else {
                    Navigator.openHome(context, authorEntity.getUserId());
                }
            }
        }

        @Override
        public void onFromClick() {
            Analytics.onEvent("JRRMFrag-topic_from_click", topic.getSourceName());
            Navigator.openTopicSource(context, topic);
        }

        @Override
        public void onContentClick() {
            Analytics.onEvent("JRRMFrag-topic_detail", topic.getTopicId());
            Navigator.openTopicDetail(context, topic.getTopicType(), topic.getTopicId(), topic.getTitle());
        }

        @Override
        public void onReplyClick() {

        }

        @Override
        public void onRewordClick(int currentState, int oldState) {

        }
    }

    /**
     * Serves the prebuilt zdgzPages views as pages instead of creating views on demand.
     */
    private final class BarPagerAdapter extends PagerAdapter {
        private View currentView;

        @Override
        public int getCount() {
            return zdgzPages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity comparison matches a page to its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            currentView = zdgzPages.get(position);
            ViewGroup parent = (ViewGroup) currentView.getParent();

            // 缓存的页面可能仍挂在旧容器上，先移除再添加
            if (parent != null) {
                // Android throws when adding a view that still has a parent, which is why the
                // removal comes first.
                parent.removeView(currentView);
            }
            container.addView(currentView);
            // Returns the view itself as the page key, matching isViewFromObject.
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and re-add all pages, which is
         * needed because loadHomeData replaces the page views in zdgzPages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
