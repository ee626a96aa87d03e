/*
 * Runs the simulated stock trading home screen. The header shows either an account-opening prompt
 * or the main account's score figures, four entry panels sit below it, and one list mixes the
 * user's competitions with little games. Each onResume runs loadAccountInfo, which stores the
 * account list and the main-zone account in YMUser.instance and then requests the score. Each
 * score success calls updateAccountView, which fills the header and, for non-anonymous users,
 * chains an area-list request and then a settings request. Those requests rebuild dataList and set
 * ruleUrl, competitionUrl and gsbEntryList, which the click handlers in doEvent read later.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.PreferenceUtil;
import cn.galvizo.ProgressRequestCallback;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.UrlRouter;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.MncgMyAreaData;
import cn.galvizo.data.json.MncgGsbEntryList;
import cn.galvizo.data.json.MncgLittleGameList;
import cn.galvizo.data.json.MncgLittleGameListItem;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.data.json.MncgSettingsData;
import cn.galvizo.monichaogu.VerticalLinearListView;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.MncgInfoResult;
import cn.galvizo.pojo.MncgOpenResult;
import cn.galvizo.std.view.AlertDialogBuilder;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/**
 * 模拟炒股首页
 */
public class MncgHomeAty extends BaseAty {
    CTitleBar titleBar;
    PullToRefreshScrollView refreshView;

    private FrameLayout headerLayout;
    private FrameLayout unopenHeader;
    private FrameLayout openHeader;
    private TextView profitView;    // 持仓盈亏
    private TextView yieldView;     // 总盈利率(收益率)
    private TextView positionView;  // 持仓市值(仓位)
    private TextView fundView;
    private TextView assetView;     // 总资产
    LinearLayout emptyLayout;
    private LinearLayout middleLayout;
    private LinearLayout hotStockLayout;
    private LinearLayout jygzLayout;
    private LinearLayout gsbLayout;
    private LinearLayout bshdLayout;
    MyGameListAdapter adapter;
    VerticalLinearListView gameListView = null;
    /**
     * Stays null until a settings response arrives. Any later settings response overwrites it,
     * even with an empty value, and doEvent falls back to MncgBshdAty while it is empty.
     */
    String competitionUrl = null;
    /**
     * Default rule page. The settings callback replaces it only with a non-empty value, and the
     * title rule button may add a query parameter to it before opening it.
     */
    String ruleUrl = "http://t.tradeapp.example/api/Home/Rule";

    /**
     * Holds four drawables. The settings callback assigns them by list position, so changing their
     * order or count changes the icon each little game shows.
     */
    int[] gameIcons = { R.drawable.mncg_game_icon_dj, R.drawable.mncg_game_icon_ztpk,
            R.drawable.mncg_game_icon_ggdj, R.drawable.mncg_game_icon_bsdj };

    /**
     * Null until a score request succeeds. While it is null, updateAccountView switches the header
     * but leaves the five figure views untouched.
     */
    MncgScoreData scoreData = null;
    /**
     * Passed as a serializable extra to MncgGsbAty. It is still null if no settings response has
     * arrived.
     */
    MncgGsbEntryList gsbEntryList = null;
    /**
     * Holds MncgMyAreaData.MyArea and LittleGameItem objects, areas first and then little games.
     * The item click handler and the adapter both index into it, and an area response replaces it
     * with a new list object.
     */
    ArrayList<Object> dataList = new ArrayList<Object>();

    // 将text中的part部分设为12sp粗斜体
    private static CharSequence getUpDownStr(String text, String part) {
        // If part is not found, the plain text is returned unchanged with no spans.
        CharSequence result = text;
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Only the first occurrence of part is styled.
        int start = text.indexOf(part);
        if (start >= 0) {
            style.append(text.substring(0, start));
            // The prefix is copied verbatim, so builder positions equal positions in text. That
            // lets end double as the index into text for the tail. For example, "3.50%" with "%"
            // gives start 4 and end 5, the spans cover [4,5), and the tail is text.substring(5),
            // which is empty.
            start = style.length();
            style.append(part);
            int end = style.length();
            // The true flag makes 12 a density-independent size rather than raw pixels.
            style.setSpan(new AbsoluteSizeSpan(12, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(text.substring(end, text.length()));
            result = style;
        }
        return result;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.aty_mncg_home);
        pageId = 130000;

        titleBar = (CTitleBar) this.findViewById(R.id.tb_mncg_home);
        titleBar.setTitle("模拟炒股");
        // Icon slots 0 and 3 are the only ids the title button listener below handles.
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBack));
        titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.titleRule));

        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        // 规则
                        EventTracker.onEvent("MncgHomeAty-mock_rules");
                        String url = ruleUrl;
                        // When themeType is 1, the rule page gets a css=b query parameter. The
                        // default ruleUrl has no query string, which is why the separator is "?".
                        if (ResIds.themeType == 1) {
                            url = url + "?css=b";
                        }

                        Bundle bnd = new Bundle();
                        bnd.putString("key_title", "模拟炒股规则");
                        bnd.putString("key_url", url);
                        openWebPage(bnd);
                        break;
                }
            }
        });

        refreshView = (PullToRefreshScrollView) findViewById(R.id.sv_mncg_home);
        // The score is fetched only when a main account exists. Otherwise the refresh ends at once
        // so the pull indicator does not stay open.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> base) {
                MncgHomeAty.this.refreshView.setRefreshing();
                if (YMUser.instance.mainMncgAccount != null) {
                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    params.put("Userid", YMUser.instance.mainMncgAccount.counterUserId);
                    params.put("zoneid", YMUser.instance.mainMncgAccount.zoneId);
                    HttpRequester.instance.get("http://t.tradeapp.example/api/mobile/trade/Score",
                            params, new RequestCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // The new score replaces the old one before updateAccountView
                                    // runs. That call also sends the area-list and settings
                                    // requests again.
                                    scoreData = new MncgScoreData(result);

                                    // The refresh is completed only if it is still showing, so a
                                    // score arriving after the pull has already ended is harmless.
                                    if (refreshView != null && refreshView.isRefreshing()) {
                                        refreshView.onRefreshComplete();
                                    }

                                    updateAccountView();
                                }

                                @Override
                                public void onFailure() {
                                    // On failure only the pull indicator is closed. scoreData and
                                    // the header keep their previous values.
                                    refreshView.onRefreshComplete();
                                }

                                @Override
                                public void onStart(Bundle data) {
                                    super.onStart(data);
                                    // onStart and onFinish pair up to start and stop the title bar
                                    // progress indicator around the request.
                                    titleBar.getProgressBar().start();
                                }

                                @Override
                                public void onFinish(Bundle data) {
                                    super.onFinish(data);
                                    titleBar.getProgressBar().stop();
                                }
                            });
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });

        headerLayout = (FrameLayout) findViewById(R.id.fl_mncg_home_header);
        unopenHeader = (FrameLayout) findViewById(R.id.fl_unopen_header);

        ImageView openBtn = (ImageView) findViewById(R.id.iv_mncg_home_open);
        openBtn.setImageResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.openButton));
        // TrackedClickListener takes a tracking name. Its super.onClick runs before doEvent
        // dispatches on the view id.
        openBtn.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-iv_mncg_home_open") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        TextView bottomTv = (TextView) findViewById(R.id.tv_mncg_home_bottom);

        String bottomStr = "开通就送10万模拟炒股资金";
        SpannableStringBuilder style = new SpannableStringBuilder();

        // "10万" is found at index 4 in this string and is 3 characters long. The prefix "开通就送" is
        // appended, end temporarily holds text index 4, and substring(4, 7) is appended. The red
        // and 16dp spans then cover builder positions [4,7), and substring(7) adds the rest.
        int start = bottomStr.indexOf("10万");
        if (start >= 0) {
            style.append(bottomStr.substring(0, start));
            int end = start;
            start = style.length();
            style.append(bottomStr.substring(end, end + "10万".length()));
            end = style.length();
            style.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(16, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.append(bottomStr.substring(end, bottomStr.length()));
            bottomTv.setText(style);
        } else {
            // This branch keeps the text readable without highlighting if the marker is ever
            // missing.
            bottomTv.setText(bottomStr);
        }

        openHeader = (FrameLayout) findViewById(R.id.fl_open_header);
        openHeader.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-fl_open_header") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        ImageView entryflag = (ImageView) findViewById(R.id.tv_entry_flag);
        // The flag defaults to true, and false is written as soon as the first-time image is set.
        // So only the first creation of this screen with those preferences shows
        // mncg_home_header_entry_flag_first, whether or not it was seen.
        if (PreferenceUtil.getInstance(this).getBoolean("isfirst", true)) {
            entryflag.setImageResource(R.drawable.mncg_home_header_entry_flag_first);
            PreferenceUtil.getInstance(this).putBoolean("isfirst", false);
        }
        profitView = (TextView) findViewById(R.id.tv_ccyk_value);
        yieldView = (TextView) findViewById(R.id.tv_zyll_value);
        positionView = (TextView) findViewById(R.id.tv_ccsz_value);
        fundView = (TextView) findViewById(R.id.tv_zjje_value);
        assetView = (TextView) findViewById(R.id.tv_zzc_value);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_my_game_empty);

        middleLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_middle);
        hotStockLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_hot_stock);
        hotStockLayout.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-ll_mncg_home_hot_stock") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });
        jygzLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_jygz);
        jygzLayout.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-ll_mncg_home_jygz") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });
        gsbLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_gsb);
        gsbLayout.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-ll_mncg_home_gsb") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });
        bshdLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_bshd);
        bshdLayout.setOnClickListener(new ClickTracker.TrackedClickListener(
                "MncgHomeAty-ll_mncg_home_bshd") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        gameListView = (VerticalLinearListView) this.findViewById(R.id.lv_mncg_my_game);
        // Receives a position in the linear list view. It resolves the item against dataList,
        // which is the same list object the adapter renders once one is built.
        gameListView.setOnItemClickListener(new VerticalLinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                EventTracker.onEvent("MncgHomeAty-mncg_my_game");
                // Rejects stale positions. With an empty dataList, size() - 1 is -1, so every
                // index is rejected.
                if (index <= dataList.size() - 1) {
                    if (dataList.get(index) instanceof MncgMyAreaData.MyArea) {
                        MncgMyAreaData.MyArea area = (MncgMyAreaData.MyArea) dataList
                                .get(index);
                        // Competition rows open whatever URL the area data carries, through
                        // UrlRouter.
                        UrlRouter.open(MncgHomeAty.this, area.getUrl());
                    } else if (dataList.get(index) instanceof LittleGameItem) {
                        // Little game rows react only once loadAccountInfo has stored a non-null
                        // account list. Before that, a tap only logs the tracking event.
                        if (YMUser.instance.mncgAccounts != null) {
                            trackEvent(130006);
                            LittleGameItem itemData = (LittleGameItem) dataList.get(index);
                            // A game with no clickUrl opens the local demo activity instead of a
                            // web page.
                            if (!TextUtils.isEmpty(itemData.clickUrl)) {
                                Bundle bnd = new Bundle();
                                bnd.putString("key_title", itemData.title);
                                bnd.putString("key_url", itemData.clickUrl);
                                openWebPage(bnd);
                            } else {
                                Intent intent = new Intent(MncgHomeAty.this,
                                        MncgGameDemoAty.class);
                                startActivity(intent);
                            }
                        }
                    }
                }

            }
        });

        findViewById(R.id.ll_mncg_home).setBackgroundColor(ThemeUtil
                .getColor(this, ResIds.ThemeColorKeys.homeBackground));
        // Replaces the pull-to-refresh spinner drawable with the themed one.
        refreshView
                .getLoadingLayoutProxy()
                .setLoadingDrawable(
                        ThemeUtil.getThemeDrawable(this,
                                ResIds.ResValues.refreshLoading));
        headerLayout.setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.headerBackground));
        middleLayout.setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.middleBackground));
        findViewById(R.id.view_mncg_home_line_bg).setBackgroundColor(ThemeUtil.getColor(this, "color.wdbs_line_bg_color"));

        // applyTheme only recolours child views tagged "text" or "icon", so any panel layout must
        // keep those tags.
        applyTheme(this, hotStockLayout);
        applyTheme(this, jygzLayout);
        applyTheme(this, gsbLayout);
        applyTheme(this, bshdLayout);

        // The first call happens before any score is loaded. It therefore only switches header
        // visibility from the cached YMUser account and starts the area-list request.
        updateAccountView();
    }

    // 加载首页收益部分
    final void updateAccountView() {
        // Visibility follows mainMncgAccount alone. scoreData then decides whether the numbers are
        // refreshed.
        if (YMUser.instance.mainMncgAccount != null) {
            openHeader.setVisibility(View.VISIBLE);
            unopenHeader.setVisibility(View.GONE);

            if (scoreData != null) {
                // Uses two decimals in the default locale. A profit of -12.3 becomes "-12.30" in
                // the down colour, and zero counts as up.
                profitView.setText(String.format("%.2f", scoreData.getGlpl()));
                // 持仓盈亏颜色
                if (scoreData.getGlpl() < 0) {
                    profitView.setTextColor(ThemeUtil.getColor(this,
                            ResIds.UpDownColorKeys.down));
                } else {
                    profitView.setTextColor(ThemeUtil.getColor(this,
                            ResIds.UpDownColorKeys.up));
                }
                // The yield value is shown as a percentage with the same two-decimal format, so
                // 4.5 becomes "4.50%".
                yieldView.setText(String.format("%.2f", scoreData.getGlyield()) + "%");
                // 总盈利率颜色
                if (scoreData.getGlyield() < 0) {
                    yieldView.setTextColor(ThemeUtil.getColor(this,
                            ResIds.UpDownColorKeys.down));
                } else {
                    yieldView.setTextColor(ThemeUtil.getColor(this,
                            ResIds.UpDownColorKeys.up));
                }

                positionView.setText(String.format("%.2f", scoreData.getGlmkval()));
                fundView.setText(String.format("%.2f", scoreData.getFundBanlances()));
                assetView.setText(String.format("%.2f", scoreData.getGlcpt()));
            }
        } else {
            openHeader.setVisibility(View.GONE);
            unopenHeader.setVisibility(View.VISIBLE);
        }

        // 底部区域
        if (!YMUser.instance.isLoginByAnonymous()) {
            // 我的比赛列表
            String url = YMUser.appendDoubleInfo("http://t.tradeapp.example/api/mobile/trade/Area?filter=1");
            RequestParams params = YMPackage.createHeader(YMUser.instance);

            HttpRequester.instance.get(url, params, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // 我的比赛列表
                    MncgMyAreaData areaData = new MncgMyAreaData(result);
                    // Replaces the whole list, so little games from earlier calls are dropped here
                    // and added again by the settings callback. The parser may return null.
                    dataList = areaData.getDataList();
                    if (dataList != null) {
                        if (dataList.size() > 0) {
                            findViewById(R.id.tv_mncg_home_wdbs).setVisibility(
                                    View.VISIBLE);
                            gameListView.setBackgroundResource(ThemeUtil
                                    .getResId(ResIds.PanelColors.gameListBackground));
                            // A new adapter is built on each non-empty response and holds the new
                            // dataList object. Later in-place changes to dataList therefore reach
                            // it through notifyDataSetChanged.
                            adapter = new MyGameListAdapter(dataList);
                            gameListView.setAdapter(adapter);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            // For an empty area list, any adapter set by an earlier call stays
                            // attached to the view.
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // 模拟炒股大游戏 小游戏
                    RequestParams params = new RequestParams();
                    params.put("keys", "trade.game,trade.mastermenu,trade.rule,trade.defaultInvestType,trade.competition");
                    params.put("zoneid", "112");
                    HttpRequester.instance.get("http://t.tradeapp.example/api/mobile/trade/Settings", params, new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            MncgSettingsData settingsData = new MncgSettingsData(result);
                            MncgLittleGameList littleGameList = settingsData.getLittleGameList();
                            if (littleGameList != null) {
                                // Guards against the area parser having returned null, so the
                                // little games still get a list.
                                if (dataList == null)
                                    dataList = new ArrayList<Object>();

                                // Every call replaces the little games in dataList, and
                                // updateAccountView runs on each score success as well as at
                                // start.
                                for (int j = dataList.size() - 1; j >= 0; j--) {
                                    if (dataList.get(j) instanceof LittleGameItem)
                                        dataList.remove(j);
                                }
                                for (int i = 0; i < littleGameList.getCount(); i++) {
                                    LittleGameItem populer = new LittleGameItem(
                                            littleGameList.getItemAt(i));

                                    // The little games cycle through the entries of gameIcons. The
                                    // icon follows list position, not anything in the server item.
                                    populer.iconRes = gameIcons[i % gameIcons.length];
                                    dataList.add(populer);
                                }
                                // When no adapter has been built yet, dataList changes but no
                                // redraw is requested.
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                // An empty rule URL from the server keeps the previous one, while
                                // competitionUrl is replaced unconditionally.
                                if (!TextUtils.isEmpty(settingsData.getRuleUrl())) {
                                    ruleUrl = settingsData.getRuleUrl();
                                }
                                competitionUrl = settingsData.getCompetitionUrl();
                            }

                            // Assigned even when the little game list is missing, so the GSB entry
                            // data does not depend on it.
                            gsbEntryList = settingsData.getGsbEntryList();
                        }

                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onStart(Bundle data) {
                            super.onStart(data);
                            titleBar.getProgressBar().start();
                        }

                        @Override
                        public void onFinish(Bundle data) {
                            super.onFinish(data);
                            titleBar.getProgressBar().stop();
                        }
                    });
                }

                // A failed area request leaves dataList, the adapter and the empty layout as they
                // were.
                @Override
                public void onFailure() {
                }

                @Override
                public void onStart(Bundle data) {
                    super.onStart(data);
                    titleBar.getProgressBar().start();
                }

                @Override
                public void onFinish(Bundle data) {
                    super.onFinish(data);
                    titleBar.getProgressBar().stop();
                }
            });
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up children by tag rather than id, so the same helper serves all four entry panels. A
     * child without the tag is skipped.
     */
    private static void applyTheme(Context context, View view) {
        TextView textView = (TextView) view.findViewWithTag("text");
        if (textView != null) {
            textView.setTextColor(ThemeUtil
                    .getColor(context, ResIds.ThemeColorKeys.entryTextColor));
        }

        ImageView imageView = (ImageView) view.findViewWithTag("icon");
        if (imageView != null) {
            // The themed icon is applied as the view's background, not its image.
            imageView.setBackgroundResource((ThemeUtil
                    .getResId(ResIds.ThemeColorKeys.entryIcon)));
        }
    }

    /**
     * Shared click dispatcher for the open button, the account header and the four panels. Views
     * with any other id do nothing.
     */
    public void doEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_mncg_home_open:
                // 底部开通
                if (YMUser.instance.isLoginByAnonymous()) {
                    Intent intent = new Intent(MncgHomeAty.this, LoginAty.class);
                    startActivity(intent);
                } else {
                    trackEvent(130001);
                    openAccount();
                }
                break;
            case R.id.fl_open_header:
                // 模拟炒股账号
                if (YMUser.instance.isLoginByNoneAnonymous() && YMUser.instance.mainMncgAccount != null) {
                    trackEvent(130007);
                    startActivity(new Intent(MncgHomeAty.this, MncgMyDetailAty.class));
                } else {
                    startActivity(new Intent(MncgHomeAty.this, LoginAty.class));
                }
                break;
            case R.id.ll_mncg_home_hot_stock:
                startActivity(new Intent(this, MncgTopStockAty.class));
                break;
            case R.id.ll_mncg_home_gsb:
                trackEvent(130004);
                Bundle bnd = new Bundle();
                // gsbEntryList may still be null here if settings have not loaded.
                bnd.putSerializable("gsb_entry_list", gsbEntryList);
                Intent gsbIt = new Intent(this, MncgGsbAty.class);
                gsbIt.putExtras(bnd);
                startActivity(gsbIt);
                break;
            case R.id.ll_mncg_home_jygz:
                trackEvent(130003);
                startActivity(new Intent(this, MncgJygzAty.class));
                break;
            case R.id.ll_mncg_home_bshd:
                // 比赛活动
                if (YMUser.instance.isLoginByAnonymous()) {
                    Intent intent = new Intent(MncgHomeAty.this, LoginAty.class);
                    startActivity(intent);
                } else {
                    // Competitions need an opened account. Without one, a dialog offers to open it
                    // instead.
                    if (YMUser.instance.mainMncgAccount != null) {
                        trackEvent(130005);
                        // 比赛活动链接
                        if (!TextUtils.isEmpty(competitionUrl)) {
                            Bundle bnd1 = new Bundle();
                            bnd1.putString("key_title", "比赛活动");
                            bnd1.putString("key_url", competitionUrl);
                            // A server-provided competition URL takes precedence over the built-in
                            // MncgBshdAty screen.
                            openWebPage(bnd1);
                        } else {
                            startActivity(new Intent(this, MncgBshdAty.class));
                        }
                    } else {
                        // 弹出窗口提示开通
                        new AlertDialogBuilder(this).setTitle("提示").setMessage("您尚未开通模拟炒股账号，请先开通再继续。")
                                .setNegativeButton("关闭", null)
                                .setPositiveButton("立即开通", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's confirm button runs the same
                                        // account-opening request as the bottom button.
                                        openAccount();
                                    }
                                }).show();
                    }

                }
                break;
        }
    }

    /**
     * Fetches the account list and picks the main-zone account, then chains the score request,
     * whose success redraws the header through updateAccountView. It runs on every resume and
     * after a successful account opening.
     */
    private void loadAccountInfo() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        ProgressRequestCallback progressRequestCallback = new ProgressRequestCallback(this) {
            @Override
            public void onStart(Bundle data) {
                super.onStart(data);
                titleBar.getProgressBar().start();
            }

            @Override
            public void onFinish(Bundle data) {
                super.onFinish(data);
                titleBar.getProgressBar().stop();
            }

            @Override
            public void onResult(Object object, boolean resumed) {
                MncgInfoResult infoResult = (MncgInfoResult) object;
                // Only status 0 with a non-null counterAccounts changes anything. Any other
                // response leaves the stored accounts and the refresh state as they were.
                if (infoResult.status == 0) {
                    if(infoResult.data.counterAccounts != null){
                        YMUser.instance.mncgAccounts = infoResult.data.counterAccounts;
                        // If several accounts have mainZone set, the last one wins. For accounts
                        // [A false, B true, C true], C ends up as both current and main. If none
                        // has it set, the previously stored main account is kept.
                        for (int i = 0; i < YMUser.instance.mncgAccounts.size(); i++) {
                            if(YMUser.instance.mncgAccounts.get(i).mainZone){
                                YMUser.instance.currentMncgAccount = YMUser.instance.mncgAccounts.get(i);
                                YMUser.instance.mainMncgAccount = YMUser.instance.mncgAccounts.get(i);
                            }
                        }
                        
                        // This may also be an account stored earlier by openAccount, since the
                        // loop never clears it.
                        if (YMUser.instance.mainMncgAccount != null) {
                            RequestParams params1 = YMPackage.createHeader(YMUser.instance);
                            params1.put("Userid", YMUser.instance.mainMncgAccount.counterUserId);
                            params1.put("zoneid", YMUser.instance.mainMncgAccount.zoneId);
                            HttpRequester.instance.get("http://t.tradeapp.example/api/mobile/trade/Score",
                                    params1, new RequestCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            scoreData = new MncgScoreData(result);

                                            if (refreshView != null && refreshView.isRefreshing()) {
                                                refreshView.onRefreshComplete();
                                            }

                                            updateAccountView();
                                        }

                                        // A failed score request leaves scoreData and the header
                                        // unchanged.
                                        @Override
                                        public void onFailure() {
                                        }

                                        @Override
                                        public void onStart(Bundle data) {
                                            super.onStart(data);
                                            titleBar.getProgressBar().start();
                                        }

                                        @Override
                                        public void onFinish(Bundle data) {
                                            super.onFinish(data);
                                            titleBar.getProgressBar().stop();
                                        }
                                    });
                        } else {
                            // Ends a pull-to-refresh that may be waiting, because no score request
                            // will follow to complete it.
                            refreshView.onRefreshComplete();
                        }
                    }
                }
            }
        };
        // The result class must be set before the request, because onResult casts the parsed
        // object to MncgInfoResult.
        progressRequestCallback.setResultClass(MncgInfoResult.class);
        HttpRequester.instance.get("http://t.tradeapp.example/api/mobile/trade/Info",
                params, progressRequestCallback);
    }

    // 开通账户
    final void openAccount() {
        // Posts an account-opening request with InvestType 0 and zone "112". A returned account
        // becomes both main and current, the header switches to the opened state, and
        // loadAccountInfo reloads the full list and score. If data is null, nothing changes.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("InvestType", String.valueOf(0));
        params.put("zoneid", "112");
        ProgressRequestCallback progressRequestCallback = new ProgressRequestCallback(this) {
            @Override
            public void onStart(Bundle data) {
                super.onStart(data);
                titleBar.getProgressBar().start();
            }

            @Override
            public void onFinish(Bundle data) {
                super.onFinish(data);
                titleBar.getProgressBar().stop();
            }

            @Override
            public void onResult(Object object, boolean resumed) {
                MncgOpenResult openResult = (MncgOpenResult) object;
                if (openResult.data != null) {
                    YMUser.instance.mainMncgAccount = openResult.data;
                    YMUser.instance.currentMncgAccount = openResult.data;
                    // The header is switched right away instead of waiting for updateAccountView,
                    // and the score figures keep whatever they showed until loadAccountInfo's
                    // chained score arrives.
                    openHeader.setVisibility(View.VISIBLE);
                    unopenHeader.setVisibility(View.GONE);
                    loadAccountInfo();
                }
            }
        };
        progressRequestCallback.setResultClass(MncgOpenResult.class);
        HttpRequester.instance.post("http://t.tradeapp.example/api/mobile/trade/KaiHu",
                params, progressRequestCallback);
    }

    /**
     * Renders the two row kinds in dataList by checking each item's runtime type. Competition rows
     * inflate mncg_my_game_item, and little games inflate mncg_game_item with a holder.
     */
    final class MyGameListAdapter extends VerticalLinearListView.Adapter {
        private ArrayList<Object> items;

        public MyGameListAdapter(ArrayList<Object> list) {
            this.items = list;
        }

        @Override
        public final int getCount() {
            // Treats a null list as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public final View getView(View convertView, int position) {
            if (items.get(position) instanceof MncgMyAreaData.MyArea) {
                MncgMyAreaData.MyArea item = (MncgMyAreaData.MyArea) items.get(position);

                if (convertView == null) {
                    // Competition rows keep no holder, so every bind looks the child views up
                    // again.
                    convertView = getLayoutInflater().inflate(R.layout.mncg_my_game_item,
                            null);
                }

                if (convertView != null) {
                    convertView.findViewById(R.id.my_game_bottom).setBackgroundColor(
                            ThemeUtil.getColor(MncgHomeAty.this, "color.wdbs_line_bg_color"));

                    ImageView logoIv = (ImageView) convertView
                            .findViewById(R.id.my_game_iv);
                    // The icon string is compared with a fixed marker value. A match uses the
                    // bundled drawable, and anything else is loaded by ImageLoader.
                    if (item.getIcon().equals("R.drawable.ic_bshd")) {
                        logoIv.setImageResource(R.drawable.ic_bshd);
                    }
                    if (!item.getIcon().equals("R.drawable.ic_bshd")) {
                        ImageLoader.load(logoIv, item.getIcon());
                    }
                    ((TextView) convertView.findViewById(R.id.my_game_name)).setText(item
                            .getTitle());
                    ((TextView) convertView.findViewById(R.id.my_game_title)).setText(item
                            .getDescription());
                    ((TextView) convertView.findViewById(R.id.my_game_time)).setText("参与时间："
                            + item.getTime());
                    TextView numTv = ((TextView) convertView
                            .findViewById(R.id.my_game_number));
                    numTv.setTextColor(ThemeUtil.getColor(MncgHomeAty.this,
                            "color.share_text_color"));
                    // Appending "" converts the number to its decimal string.
                    numTv.setText(item.getUserTotal() + "");

                    TextView tsTv = ((TextView) convertView.findViewById(R.id.my_game_ts));
                    TextView blTv = ((TextView) convertView.findViewById(R.id.my_game_bl));
                    // The sign of glyield picks the colour: above zero is red, below zero is
                    // green, and exactly zero shows the tsTv hint in grey. A negative value is
                    // negated, so the magnitude is shown and the
                    // colour carries the direction. For example, -3.5 becomes 3.5 and is shown as
                    // "3.50%" in green.
                    double glyield = item.getGlyield();
                    if (glyield > 0.0) {
                        blTv.setTextColor(Color.parseColor("#f5380a"));
                    } else if (glyield < 0.0) {
                        glyield = -glyield;
                        blTv.setTextColor(Color.parseColor("#00a727"));
                    } else {
                        tsTv.setVisibility(View.VISIBLE);
                        blTv.setTextColor(Color.parseColor("#91928f"));
                    }

                    // The formatted magnitude is passed through getUpDownStr so that only the "%"
                    // sign is restyled.
                    blTv.setText(getUpDownStr(String.format("%.2f", glyield) + "%", "%"));
                    // The last row hides its bottom line with INVISIBLE, which keeps the row
                    // height unchanged.
                    if (position == this.getCount() - 1) {
                        convertView.findViewById(R.id.my_game_bottom).setVisibility(
                                View.INVISIBLE);
                    } else {
                        convertView.findViewById(R.id.my_game_bottom).setVisibility(
                                View.VISIBLE);
                    }
                }
            } else if (items.get(position) instanceof LittleGameItem) {
                GameItemHolder holder;
                // The holder is created and tagged only when a row is inflated. Recycled views
                // reuse it from the tag.
                if (convertView == null) {
                    holder = new GameItemHolder();
                    convertView = LayoutInflater.from(MncgHomeAty.this).inflate(
                            R.layout.mncg_game_item, null);

                    if (convertView != null) {
                        holder.icon = (ImageView) convertView
                                .findViewById(R.id.mncg_game_item_icon);
                        holder.title = (TextView) convertView
                                .findViewById(R.id.mncg_game_item_title);
                        holder.title.setTextColor(ThemeUtil.getColor(MncgHomeAty.this,
                                ResIds.ThemeColorKeys.gameTitleColor));
                        holder.summary = (TextView) convertView
                                .findViewById(R.id.mncg_game_item_summary);
                        holder.summary.setTextColor(ThemeUtil.getColor(MncgHomeAty.this,
                                ResIds.ThemeColorKeys.gameSummaryColor));
                        holder.divider = convertView
                                .findViewById(R.id.mncg_game_item_divider);
                        holder.divider.setBackgroundColor(ThemeUtil.getColor(MncgHomeAty.this,
                                ResIds.ThemeColorKeys.gameDividerColor));

                        convertView.setTag(holder);
                    }
                } else {
                    holder = (GameItemHolder) convertView.getTag();
                }

                LittleGameItem item = (LittleGameItem) items.get(position);

                // iconRes comes from gameIcons, set by the settings callback when the item is
                // built.
                holder.icon.setImageDrawable(getResources().getDrawable(item.iconRes));
                holder.title.setText(item.title);
                holder.summary.setText(item.description);

                // Every little game row except the last shows a divider. The last one uses GONE,
                // so it takes no space.
                if (position < this.getCount() - 1) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

    }

    /**
     * Caches a little game row's child views so a recycled row is not searched again.
     */
    private static final class GameItemHolder {
        ImageView icon;
        TextView title;
        TextView summary;
        View divider;
    }

    /**
     * A view-side copy of a little game's text fields. iconRes is not part of the server item and
     * is filled in by the settings callback.
     */
    static final class LittleGameItem {
        int iconRes;
        String title;
        String description;
        String clickUrl;

        LittleGameItem(MncgLittleGameListItem item) {
            this.title = item.getTitle();
            this.description = item.getDescription();
            this.clickUrl = item.getClickUrl();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }

}
