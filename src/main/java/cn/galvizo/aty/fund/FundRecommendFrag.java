/*
 * Runs a fund recommendation screen. On each resume it makes three independent HTTP requests: one
 * for the fund list, one for banner ads and one for alert messages. The fund list becomes a
 * swipeable pager of cards, each with a drawn yield circle. The banners fill a second pager, and
 * the alerts feed a dismissible strip. The card pager's page selection sets currentIndex, which
 * ties the submit button text, the safety warning and the page templates to the visible card.
 * Pressing submit checks the login type, the user level and the vendor, then asks the version
 * manager for a plugin config behind a progress dialog. fundHandler relays the outcome to the
 * pending permission check, which opens either a buy page or an account-opening page as a local
 * web file.
 */
package cn.galvizo.aty.fund;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.LinkOpener;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.fund.CItemInfo;
import cn.galvizo.fund.CheckPermissionImp;
import cn.galvizo.fund.FundHandler;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.FundVersionManager;
import cn.galvizo.fund.data.AdData;
import cn.galvizo.fund.data.CFundInfo;
import cn.galvizo.fund.data.FundAlertData;
import cn.galvizo.fund.data.FundDataBase;
import cn.galvizo.fund.data.FundJptjJsonData;
import cn.galvizo.fund.data.FundJptjTopJsonData;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.ui.RedTextView;
import cn.galvizo.widget.CCursorView;
import cn.galvizo.widget.CNestedViewPager;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FundRecommendFrag extends BaseFragment {
    /**
     * Banner entries shared by reference with newsAdapter; they are cleared and refilled in place
     * so the adapter sees new data without being rebuilt.
     */
    ArrayList<CItemInfo> adItems;
    CTitleBar titleBar;
    LinearLayout withoutHeaderLayout;
    /**
     * Alert cursor sent with the alert request and saved under "alert_topid" after each successful
     * response.
     */
    String topId;
    /**
     * Position of the fund card currently shown; only onCyclePageSelected changes it after
     * construction.
     */
    int currentIndex;
    /**
     * Alert messages treated as a stack: refreshAlertMessage shows the last element, and closing
     * it removes that element.
     */
    ArrayList<FundAlertData.AlertMsg> alertMsgs;
    /**
     * Page templates appended to the local web file path when a buy page or account page is
     * opened; refreshed from the visible card or from the selected fund.
     */
    private String buyTemplate = "";
    private String openAccountTemplate = "";
    /**
     * Card views and their text maps are kept as parallel lists, so index i of each belongs to
     * fund i of the list given to refreshCycleViews.
     */
    ArrayList<View> cycleViews;
    ArrayList<HashMap<String, String>> cycleMaps;
    /**
     * Null until the first fund-list response arrives; each response replaces it with a new list.
     */
    ArrayList<FundDataBase> fundList;
    private FundVersionManager versionManager;
    /**
     * Fund and index captured when submit is pressed, so the asynchronous permission callback
     * still acts on that fund even if the user swipes meanwhile.
     */
    private FundDataBase selectedFund;
    private int selectedIndex;
    /**
     * Callback that fundHandler forwards success and failure to; set by checkLoginAndOpen before
     * the version request starts.
     */
    private CheckPermissionImp pendingCheck;
    /**
     * Created once on the first check and then shown again on later checks; progressText is found
     * inside its window and is only set when the dialog was built here.
     */
    private AlertDialog progressDialog;
    private TextView progressText;
    private FundHandler fundHandler;

    private LinearLayout safetyLayout;
    private TextView safetyText;
    private View netErrorView;
    ViewPager downPager;
    private FrameLayout headerFrame;

    AdHeaderAdapter newsAdapter;
    CCursorView downCursor;
    CCursorView newsCursor;
    CNestedViewPager newsPager;
    private RelativeLayout alertLayout;
    Button submitButton;
    CyclePagerAdapter cycleAdapter;
    private View.OnClickListener submitClickListener;
    private CheckPermissionImp checkPermission;

    /**
     * All listeners and handlers are built here, before initView, so initView can attach
     * submitClickListener to the submit button.
     */
    public FundRecommendFrag() {
        // Starting state: no funds loaded, the first card selected, and view fields left null
        // until initView finds them.
        this.topId = "";
        this.currentIndex = 0;
        this.adItems = new ArrayList();
        this.cycleViews = new ArrayList();
        this.cycleMaps = new ArrayList();
        this.fundList = null;
        this.netErrorView = null;
        this.downPager = null;
        this.downCursor = null;
        this.newsCursor = null;
        this.headerFrame = null;
        this.alertLayout = null;
        this.submitButton = null;
        this.newsPager = null;
        this.newsAdapter = null;
        this.cycleAdapter = null;
        this.submitClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // actFundLevel stays 0 and vendorId stays empty unless a fund exists at
                // currentIndex, in which case nothing is opened.
                int actFundLevel = 0;
                String vendorId = "";
                // Login type 0 and every type other than 2 both end in the phone-login tip, so
                // only type 2 reaches the fund checks.
                if (YMUser.instance.loginType == 0) {
                    FundRecommendFrag.this.showLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
                    return;
                }
                if (YMUser.instance.loginType != 2) {
                    FundRecommendFrag.this.showLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
                    return;
                }
                // The fund is captured only when fundList has an entry at currentIndex.
                if (!(FundRecommendFrag.this.fundList == null || FundRecommendFrag.this.fundList.size() <= FundRecommendFrag.this.currentIndex || FundRecommendFrag.this.fundList == null || FundRecommendFrag.this.fundList.size() <= FundRecommendFrag.this.currentIndex)) {
                    FundRecommendFrag.this.selectedFund = (FundDataBase) FundRecommendFrag.this.fundList.get(FundRecommendFrag.this.currentIndex);
                    FundRecommendFrag.this.selectedIndex = FundRecommendFrag.this.currentIndex;
                    actFundLevel = FundRecommendFrag.this.selectedFund.getProductLevel();
                    vendorId = FundRecommendFrag.this.selectedFund.getVendorId();
                }
                // A fund whose product level exceeds the user's level shows a long toast instead
                // of opening. For example, a level 3 fund and a level 2 user are refused. A fund
                // without a vendor id does nothing.
                if (YMUser.instance.level < actFundLevel) {
                    Toast.makeText(FundRecommendFrag.this.getActivity(), actFundLevel + "等级以上用户可先享受，赶紧做任务哦。", 1).show();
                } else if (!TextUtils.isEmpty(vendorId)) {
                    FundRecommendFrag.this.checkLoginAndOpen(FundRecommendFrag.this.checkPermission, vendorId);
                }
            }
        };
        // Receives the stages of versionManager.getVersionConfig. Each stage updates the dialog
        // text, and the final success or failure dismisses the dialog and reaches pendingCheck.
        this.fundHandler = new FundHandler() {
            @Override
            public final void onFileSuccess() {
                if (FundRecommendFrag.this.pendingCheck != null) {
                    FundRecommendFrag.this.pendingCheck.onCheckSuccess();
                }
                if (FundRecommendFrag.this.progressDialog != null) {
                    FundRecommendFrag.this.progressDialog.dismiss();
                }
            }

            @Override
            public final void onFileFailed(int i) {
                if (FundRecommendFrag.this.pendingCheck != null) {
                    Log.i("FragFundBase", "errorCode = " + i);
                    FundRecommendFrag.this.pendingCheck.onCheckFailed(i);
                }
                FundRecommendFrag.this.versionManager.deleteConfigFiles(FundRecommendFrag.this.versionManager.version);
                if (FundRecommendFrag.this.progressDialog != null) {
                    FundRecommendFrag.this.progressDialog.dismiss();
                }
            }

            @Override
            public final void onZipFile() {
                if (FundRecommendFrag.this.progressDialog != null) {
                    FundRecommendFrag.this.progressText.setText("更新成功，正在安装...");
                }
                super.onZipFile();
            }

            @Override
            public final void onRequestUpload() {
                if (FundRecommendFrag.this.progressDialog != null) {
                    FundRecommendFrag.this.progressText.setText("正在更新安全插件...");
                }
                super.onRequestUpload();
            }

            @Override
            public final void onRequestVersion() {
                if (FundRecommendFrag.this.progressDialog != null) {
                    FundRecommendFrag.this.progressText.setText("正在加载安全插件...");
                }
                super.onRequestVersion();
            }
        };
        // Runs after the plugin config loads. It reads the templates from the fund captured at
        // submit time, not from the visible card, then opens the buy page when CFundInfo reports
        // an account for that vendor, or the account-opening page otherwise.
        this.checkPermission = new CheckPermissionImp() {
            @Override
            public final void onCheckSuccess() {
                CFundInfo instance = CFundInfo.getInstance();
                FundRecommendFrag.this.buyTemplate = FundRecommendFrag.this.selectedFund.getBuytemplate();
                FundRecommendFrag.this.openAccountTemplate = FundRecommendFrag.this.selectedFund.getKaihuTemplate();
                if (instance.isAccountOpend(FundRecommendFrag.this.selectedFund.getVendorId())) {
                    FundRecommendFrag.this.openBuyPage(FundRecommendFrag.this.selectedIndex);
                    EventTracker.onEvent("Fund-cunru");
                } else {
                    FundRecommendFrag.this.openAccountPage(FundRecommendFrag.this.selectedFund.getFundId());
                }
            }

            @Override
            public final void onCheckFailed(int i) {
                String str = "";
                switch (i) {
                    case 3:
                        str = "获取版本信息失败，请检查网络后重试";
                        break;
                    case 4:
                        str = "下载更新文件失败，请检查网络后重试";
                        break;
                    case 5:
                        str = "文件解析异常，请检查网络后重试";
                        break;
                    default:
                        break;
                }
                Toast.makeText(FundRecommendFrag.this.getActivity(), str, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public final void initView() {
        // The layout must be set before any findView call; every view field used by onResume and
        // the adapters is assigned in this method.
        setContentLayout(R.layout.frag_fund_recommend);
        titleBar = (CTitleBar) findView(R.id.tb_fund_recommend);
        titleBar.setTitleBarBackground(-1447447);
        titleBar.setTitleBarTextColor(-16777216);
        titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(8);
        titleBar.setTitle("精品推荐");
        // Title button 0 is the back icon, and it forwards to the activity's back handling.
        titleBar.setIcon(0, ThemeUtil.getDrawableRes(getActivity(), ResIds.Fund.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public final void onTitleButtonClicked(int i) {
                switch (i) {
                    case 0:
                        FundRecommendFrag.this.getActivity().onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });
        // versionManager is set here, so checkLoginAndOpen and fundHandler.onFileFailed need
        // initView to have run first.
        versionManager = FundVersionManager.getInstance(getActivity());
        submitButton = (Button) findView(R.id.btn_fund_recommend_submit);
        submitButton.setOnClickListener(submitClickListener);
        alertLayout = (RelativeLayout) findView(R.id.fundMsgView);
        netErrorView = findView(R.id.widget_title_bar_net_err_notifier);
        withoutHeaderLayout = (LinearLayout) findView(R.id.ll_without_header);
        safetyLayout = (LinearLayout) findView(R.id.ll_fund_recommend_safety);
        safetyText = (TextView) findView(R.id.tv_fund_recommend_safety);
        headerFrame = (FrameLayout) findView(R.id.fl_recommend_header);
        newsPager = (CNestedViewPager) findView(R.id.important_news_pager);
        newsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float f, int i1) {
                // The news cursor follows the scroll only when there is more than one ad to page
                // through.
                if (newsCursor != null && adItems.size() > 1) {
                    newsCursor.update(i, f);
                }
            }

            @Override
            public final void onPageSelected(int i) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
                // State 0 is the idle state: once a swipe settles, the cursor snaps to the page
                // the pager landed on.
                if (i == 0 && newsCursor != null && adItems.size() > 1) {
                    newsCursor.focusItem(newsPager.getCurrentItem());
                }
            }
        });
        newsCursor = (CCursorView) findView(R.id.cursor);
        newsCursor.setNormalAndHightColor(true);
        // The adapter holds this same list, so clearing it empties the banner pager until the
        // banner response refills it.
        adItems.clear();
        if (newsAdapter == null) {
            newsAdapter = new AdHeaderAdapter(adItems);
        }
        // newsAdapter is only ever built from adItems, which was just cleared, so on this path the
        // count is zero and the divider line is hidden.
        if (newsAdapter.getCount() <= 0) {
            findView(R.id.v_fund_recommend_line).setVisibility(8);
        }
        BaseAdPagerAdapter adapter = newsAdapter;
        newsPager.setAdapter(adapter);
        if (adapter != null) {
            // The host is bound before any notifyDataSetChanged call, because BaseAdPagerAdapter
            // reads the host's headerFrame and cursor when notified.
            adapter.bindHost(this);
            if (adapter.getCount() <= 1) {
                setNewsCursorVisible(false);
            }
        }
        // The card adapter's host is bound later, in refreshCycleViews, once the cards exist.
        if (cycleAdapter == null) {
            cycleAdapter = new CyclePagerAdapter();
        }
        if (downPager == null) {
            downPager = (ViewPager) findView(R.id.vp_down);
        }
        downPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float f, int i1) {
                if (downCursor != null && cycleViews.size() > 1) {
                    downCursor.update(i, f);
                }
            }

            @Override
            public final void onPageSelected(int i) {
                // Page selection is the only place that moves currentIndex. It also updates the
                // templates, the safety warning and the button text.
                onCyclePageSelected(i);
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
                if (i == 0 && downCursor != null && cycleViews.size() > 1) {
                    downCursor.focusItem(downPager.getCurrentItem());
                }
            }
        });
        downPager.setAdapter(cycleAdapter);
        if (downCursor == null) {
            downCursor = (CCursorView) findView(R.id.cursor_down);
        }
        // On the first run alertMsgs is still null, so this call just hides the strip until the
        // alert response arrives.
        refreshAlertMessage();
        if (netErrorView != null) {
            netErrorView.setBackgroundColor(-3397);
            // The network error bar starts hidden, and its icons are hidden too, leaving only the
            // tappable text.
            netErrorView.setVisibility(8);
            // Tapping the bar or its text opens Wi-Fi settings.
            View.OnClickListener openWifiSettings = new ClickTracker.TrackedClickListener("") {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    FundRecommendFrag.this.getActivity().startActivity(intent);
                }
            };
            netErrorView.setOnClickListener(openWifiSettings);
            TextView errorText = (TextView) netErrorView.findViewById(R.id.widget_title_bar_net_err_text);
            errorText.setTextColor(ThemeUtil.getColor(ResIds.TitleBar.netErrorTextColor));
            ImageView netImg = (ImageView) findView(R.id.netImg);
            ImageView moreImg = (ImageView) findView(R.id.moreImg);
            netImg.setVisibility(8);
            moreImg.setVisibility(8);
            errorText.setTextColor(-8237278);
            errorText.setText("网络出问题了,待我去查看一下^-^");
            errorText.setOnClickListener(openWifiSettings);
        }
        // The themed page background is applied to both the main layout and the layout shown when
        // there are no banners.
        int background = ThemeUtil.getColor(getActivity(), ResIds.Fund.pageBackground);
        findView(R.id.ll_fund_recommend).setBackgroundColor(background);
        withoutHeaderLayout.setBackgroundColor(background);
        alertLayout.setBackgroundColor(-3397);
    }

    /**
     * The vendor id is stored in the static CFundInfo field and the callback in pendingCheck
     * before any check, so fundHandler has a target. Users not logged in with a non-anonymous
     * account get nothing. Logged-in users without real-name status get the login tip. Everyone
     * else gets the progress dialog and a version config request.
     */
    public final void checkLoginAndOpen(CheckPermissionImp permission, String str) {
        CFundInfo.KEY_VENDOR_ID = str;
        this.pendingCheck = permission;
        if (YMUser.instance.isLoginByNoneAnonymous()) {
            if (!YMUser.instance.isAutonym()) {
                showLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
            } else {
                // The dialog is reused after the first time. If the fragment is detached and no
                // dialog exists yet, no dialog is shown, but the request below still runs.
                if (this.progressDialog != null) {
                    this.progressDialog.show();
                } else if (getActivity() != null) {
                    this.progressDialog = new AlertDialog.Builder(getActivity()).create();
                    this.progressDialog.setCanceledOnTouchOutside(false);
                    this.progressDialog.show();
                    Window window = this.progressDialog.getWindow();
                    window.setContentView(R.layout.app_fund_progress_view);
                    View decorView = window.getDecorView();
                    if (decorView.getResources() != null) {
                        // The progress panel background is a themed drawable looked up by name,
                        // applied only when the window's resources are available.
                        decorView.findViewById(R.id.app_fund_progress).setBackgroundDrawable(decorView.getResources().getDrawable(ThemeUtil.getResId("drawable.toast_task_complete_bg")));
                    }
                    this.progressText = (TextView) decorView.findViewById(R.id.showText);
                }
                // Results come back asynchronously through fundHandler, which forwards them to
                // pendingCheck and dismisses the dialog.
                this.versionManager.getVersionConfig(0, false, null, this.fundHandler);
            }
        }
    }

    private void showLoginTip(String str) {
        // A new dialog is built on each call. Cancel only dismisses it, while the go-ahead button
        // dismisses it and opens LoginAty limited to phone login.
        final Dialog dialog = new Dialog(getActivity(), R.style.GuiderTipWindow);
        dialog.setContentView(R.layout.fund_home_rec_pop);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(str);
        ((TextView) dialog.findViewById(R.id.txt_cancel)).setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.txt_gohead)).setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-txt_gohead") {
            @Override
            public final void onClick(View view) {
                super.onClick(view);
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // The extras ask the login screen for phone-only login and turn off other login
                // methods.
                bundle.putBoolean("otherLogin", false);
                bundle.putBoolean("onlyPhone", true);
                Intent intent = new Intent(FundRecommendFrag.this.getActivity(), LoginAty.class);
                intent.putExtras(bundle);
                FundRecommendFrag.this.startActivity(intent);
            }
        });
        dialog.show();
    }

    // Shows the newest alert message; closing it drops it and shows the previous one
    final void refreshAlertMessage() {
        // Example: with messages A, B and C, C is shown. Closing C removes it and shows B, and
        // closing A last leaves the list empty and hides the strip.
        if (alertMsgs != null && alertMsgs.size() != 0) {
            final int size = alertMsgs.size();
            // The last element is the newest, because alert responses append their messages at the
            // end.
            final FundAlertData.AlertMsg msg = alertMsgs.get(size - 1);
            TextView messageText = (TextView) alertLayout.findViewById(R.id.messageText);
            ImageView closeImg = (ImageView) alertLayout.findViewById(R.id.closeImg);
            messageText.setTextColor(-8237278);
            // A message with an empty title hides the strip and leaves its previous listeners as
            // they were.
            if (msg != null && !TextUtils.isEmpty(msg.getTitle())) {
                messageText.setText(msg.getTitle());
                alertLayout.setVisibility(0);
                closeImg.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-closeImg") {
                    @Override
                    public final void onClick(View view) {
                        super.onClick(view);
                        // The message shown when this listener was built is removed by identity.
                        FundRecommendFrag.this.alertMsgs.remove(msg);
                        // Calling refreshAlertMessage again rebinds both listeners to the message
                        // now at the end of the list.
                        FundRecommendFrag.this.refreshAlertMessage();
                    }
                });
                messageText.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-messageText") {
                    @Override
                    public final void onClick(View view) {
                        super.onClick(view);
                        // Tapping the text opens the message's link through LinkOpener.
                        LinkOpener.open(FundRecommendFrag.this.getActivity(), msg.getUrl());
                    }
                });
            } else {
                alertLayout.setVisibility(8);
            }
        } else {
            alertLayout.setVisibility(8);
        }
    }

    final void refreshFundTemplates() {
        // Nothing changes when the list is missing or currentIndex is past its end, so the
        // previous templates and warning remain.
        if (fundList != null && fundList.size() > currentIndex) {
            buyTemplate = fundList.get(currentIndex).getBuytemplate();
            openAccountTemplate = fundList.get(currentIndex).getKaihuTemplate();
            String warn = fundList.get(currentIndex).getWarn();
            // An empty warning hides the safety row, and any other warning shows it with that
            // text.
            if (!TextUtils.isEmpty(warn)) {
                safetyLayout.setVisibility(0);
                safetyText.setText(warn);
            } else {
                safetyLayout.setVisibility(8);
            }
        }
    }

    private void onCyclePageSelected(int index) {
        currentIndex = index;
        refreshFundTemplates();
        FundDataBase fundDataBase = null;
        // The button text only changes when the selected position has a fund.
        if (fundList != null && fundList.size() > index) {
            fundDataBase = fundList.get(index);
        }
        if (fundDataBase != null) {
            submitButton.setText(fundDataBase.getBuyButtonText());
        }
    }

    private void setNewsCursorVisible(boolean visible) {
        if (newsCursor != null) {
            // 0 is VISIBLE and 8 is GONE.
            newsCursor.setVisibility(visible ? 0 : 8);
        }
    }

    private void openBuyPage(int index) {
        if (fundList != null && fundList.size() > index) {
            String fundId = fundList.get(index).getFundId();
            StringBuilder builder = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);
            if (ResIds.serverMode == 0) {
                builder.append(buyTemplate);
            } else {
                builder.append(buyTemplate);
            }
            if (!TextUtils.isEmpty(String.valueOf(fundId))) {
                if (builder.toString().contains("?")) {
                    builder.append("&fundId=").append(fundId);
                } else {
                    builder.append("?fundId=").append(fundId);
                }
                // The URL is passed through FundUtils.formatStringBuider before being handed to
                // the host activity, which must be a FundHomeAty for the cast that follows.
                FundUtils.formatStringBuider(builder);
                Bundle bundle = new Bundle();
                bundle.putString("key_title", "");
                bundle.putString("key_url", builder.toString());
                bundle.putBoolean("key_is_fund", true);
                ((FundHomeAty) getActivity()).openWebPage(bundle);
            }
        }
    }

    private void openAccountPage(String fundId) {
        // Works like openBuyPage but uses the account-opening template and takes the fund id
        // directly instead of looking it up by index.
        StringBuilder builder = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);
        if (ResIds.serverMode == 0) {
            builder.append(openAccountTemplate);
        } else {
            builder.append(openAccountTemplate);
        }
        if (!TextUtils.isEmpty(String.valueOf(fundId))) {
            // If the template already carries a query, the id is appended with "&"; otherwise it
            // starts the query with "?".
            if (builder.toString().contains("?")) {
                builder.append("&fundId=").append(fundId);
            } else {
                builder.append("?fundId=").append(fundId);
            }
            FundUtils.formatStringBuider(builder);
            Bundle bundle = new Bundle();
            bundle.putString("key_title", "");
            bundle.putString("key_url", builder.toString());
            bundle.putBoolean("key_is_fund", true);
            ((FundHomeAty) getActivity()).openWebPage(bundle);
        }
    }

    private void refreshCycleViews(final ArrayList<FundDataBase> list) {
        // A null or empty list returns at once and keeps the current cards. Otherwise two passes
        // follow: the first builds one view and one text map per fund, and the second fills each
        // view from its map.
        if (list != null && list.size() != 0) {
            cycleMaps.clear();
            int size = list.size();
            cycleViews.clear();
            for (int i = 0; i < size; i++) {
                // If the fragment is detached mid-loop, the method returns with the lists only
                // partly rebuilt and the adapter not notified.
                if (getActivity() == null) {
                    return;
                }
                View view = getActivity().getLayoutInflater().inflate(R.layout.fund_recomm_cycle, null);
                if (view != null) {
                    // The index is copied into a final local so each card's listener opens its own
                    // fund.
                    final int index = i;
                    view.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"FundRecommendFrag-fund_recomm_cycle_" + i}) {
                        @Override
                        public final void onClick(View clicked) {
                            super.onClick(clicked);
                            // The listener keeps the list it was built with, so a later response
                            // that replaces fundList does not change what an older card opens.
                            if (list.size() > index) {
                                FundDataBase base = list.get(index);
                                Bundle bundle = new Bundle();
                                bundle.putString("fundName", base.getFundName());
                                // The fund id must be a decimal integer string, since
                                // Integer.parseInt throws NumberFormatException on anything else.
                                bundle.putInt("fundId", Integer.parseInt(base.getFundId()));
                                bundle.putInt("fundTypeId", base.getFundTypeId());
                                bundle.putString("fundCode", base.getFundCode());
                                bundle.putString("vendorId", base.getVendorId());
                                // The detail screen's data array is chosen in order: the fund
                                // whose code equals FundUtils.YQZ_FUND_CODE, then fund type 2,
                                // then the general array.
                                if (FundUtils.YQZ_FUND_CODE.equals(base.getFundCode())) {
                                    bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
                                } else if (base.getFundTypeId() == 2) {
                                    bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mCurrencyFundArray);
                                } else {
                                    bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mOtherFundArray);
                                }
                                Intent intent = new Intent(FundRecommendFrag.this.getActivity(), FundDetailAty.class);
                                intent.putExtras(bundle);
                                FundRecommendFrag.this.startActivity(intent);
                            }
                        }
                    });
                }
                // The view is added even if inflation returned null, which keeps both lists
                // aligned by index; the second pass skips null views.
                cycleViews.add(view);
                HashMap<String, String> map = new HashMap<>();
                map.put("cycleyieldtop", list.get(i).getPercentSevendaysVal());
                map.put("cycleyield", list.get(i).getProfitPerSeven());
                map.put("cycletop0", list.get(i).getFundName());
                map.put("cycletop1", list.get(i).getTip());
                String[] features = list.get(i).getFeatures();
                // Up to three features are copied. For example, ["a","b"] sets cycletop2=a and
                // cycletop3=b with no cycletop4, so the third feature view is later hidden.
                if (features != null && features.length > 0) {
                    if (features.length > 0) {
                        map.put("cycletop2", features[0]);
                    }
                    if (features.length > 1) {
                        map.put("cycletop3", features[1]);
                        if (features.length > 2) {
                            map.put("cycletop4", features[2]);
                        }
                    }
                }
                cycleMaps.add(map);
            }
            for (int i = 0; i < cycleViews.size(); i++) {
                View view = cycleViews.get(i);
                if (view != null) {
                    HashMap<String, String> map = new HashMap<>();
                    // A missing map falls back to an empty one, so every text defaults to "".
                    if (cycleMaps.size() > i) {
                        map = cycleMaps.get(i);
                    }
                    String tip = "";
                    String feature1 = "";
                    String feature2 = "";
                    String feature3 = "";
                    String name = map.containsKey("cycletop0") ? map.get("cycletop0") : "";
                    if (map.containsKey("cycletop1")) {
                        tip = map.get("cycletop1");
                    }
                    if (map.containsKey("cycletop2")) {
                        feature1 = map.get("cycletop2");
                    }
                    if (map.containsKey("cycletop3")) {
                        feature2 = map.get("cycletop3");
                    }
                    if (map.containsKey("cycletop4")) {
                        feature3 = map.get("cycletop4");
                    }
                    TextView topText = (TextView) view.findViewById(R.id.top_txt);
                    topText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Fund.cycleTitleColor));
                    topText.setText(name);
                    TextView tipText = (TextView) view.findViewById(R.id.two_txt);
                    tipText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Fund.cycleTipColor));
                    tipText.setText(tip);
                    RedTextView firstFeature = (RedTextView) view.findViewById(R.id.frist_txt_);
                    firstFeature.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Fund.cycleFeatureColor));
                    firstFeature.applyStyle();
                    firstFeature.setGravity(17);
                    // setFeatureText hides a feature view whose text is empty and shows the text
                    // otherwise.
                    setFeatureText(firstFeature, feature1);
                    RedTextView secondFeature = (RedTextView) view.findViewById(R.id.two_txt_);
                    secondFeature.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Fund.cycleFeatureColor));
                    secondFeature.applyStyle();
                    secondFeature.setGravity(17);
                    setFeatureText(secondFeature, feature2);
                    RedTextView thirdFeature = (RedTextView) view.findViewById(R.id.three_txt_);
                    thirdFeature.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Fund.cycleFeatureColor));
                    thirdFeature.applyStyle();
                    thirdFeature.setGravity(17);
                    setFeatureText(thirdFeature, feature3);
                    // The seven-day yield label and the per-seven profit value go to the card's
                    // YieldView, which draws only when both are non-empty.
                    String yieldLabel = map.containsKey("cycleyieldtop") ? map.get("cycleyieldtop") : "";
                    String yieldValue = map.containsKey("cycleyield") ? map.get("cycleyield") : "";
                    ((YieldView) view.findViewById(R.id.fund_recommend_yield)).setValues(yieldLabel, yieldValue);
                }
            }
            // The host is bound first so the card cursor gets the new count. The adapter returns
            // POSITION_NONE, so notifying makes the pager rebuild every page from the new views.
            if (cycleAdapter != null) {
                cycleAdapter.bindHost(this);
                cycleAdapter.notifyDataSetChanged();
            }
        }
    }

    private static void setFeatureText(RedTextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(8);
        } else {
            view.showText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests are independent and may finish in any order. Each uses a fresh header
        // built from the current user.
        RequestParams createHeader = YMPackage.createHeader(YMUser.instance);
        HttpRequester.instance.request(YMUser.appendDoubleInfo("https://finance.example/api/mobile/fund/AllOnHomePage"), createHeader, new RequestCallback() {
            @Override
            public final void onStart(Bundle bundle) {
                super.onStart(bundle);
                // The title bar spinner is shown when a request starts and hidden when it
                // finishes, for both of the first two requests.
                titleBar.getProgressBar().show();
            }

            @Override
            public final void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().hide();
            }

            @Override
            public final void onResult(String str) {
                FundJptjJsonData fundJptjJsonData = new FundJptjJsonData(str);
                // fundList is replaced before the cards are rebuilt. The template refresh below
                // uses the existing currentIndex against the new list.
                FundRecommendFrag.this.fundList = fundJptjJsonData.getFundList();
                FundRecommendFrag.this.refreshCycleViews(FundRecommendFrag.this.fundList);
                if (FundRecommendFrag.this.fundList.size() > 0) {
                    FundRecommendFrag.this.refreshFundTemplates();
                    // The submit button is shown and labelled from the first fund only when the
                    // list is non-empty.
                    FundRecommendFrag.this.submitButton.setVisibility(0);
                    FundDataBase fundDataBase = (FundDataBase) FundRecommendFrag.this.fundList.get(0);
                    FundRecommendFrag.this.submitButton.setText(fundDataBase.getBuyButtonText());
                }
            }

            @Override
            public final void onFailed() {
            }
        });

        RequestParams header1 = YMPackage.createHeader(YMUser.instance);
        HttpRequester.instance.request(YMUser.appendDoubleInfo(new StringBuilder().append("https://finance.example/api/mobile/fund/settings").append("?Keys=fund.homebands").toString()), header1, new RequestCallback() {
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
            public final void onResult(String str) {
                ArrayList<AdData> activityList = new FundJptjTopJsonData(str).getActivityList();
                // With no banners, the layout for the no-header case is shown and the adapter is
                // not notified.
                if (activityList == null || activityList.size() == 0) {
                    withoutHeaderLayout.setVisibility(0);
                } else {
                    CItemInfo cItemInfo;
                    // Banner data is copied into adItems in place. Each entry keeps the image path
                    // as its URL and the link as its click URL.
                    adItems.clear();
                    int size = activityList.size();
                    Iterator<AdData> it = activityList.iterator();
                    while (it.hasNext()) {
                        AdData adData = it.next();
                        cItemInfo = new CItemInfo();
                        cItemInfo.setUrl(adData.getPath());
                        cItemInfo.setClickUrl(adData.getUrl());
                        adItems.add(cItemInfo);
                    }
                    if (size > 0) {
                        if (size > 1) {
                            // The news cursor is shown only for two or more banners. With a single
                            // banner it keeps whatever visibility initView gave it.
                            setNewsCursorVisible(true);
                        }
                        withoutHeaderLayout.setVisibility(View.GONE);
                    }
                    if (newsAdapter != null) {
                        // Notifying the adapter shows the header frame and resets the cursor count
                        // to the new banner count.
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public final void onFailed() {
            }
        });

        String alertUrl = YMUser.appendDoubleInfo(CUrlConstant.FUND_VERSION_CONIF_URL);
        RequestParams header2 = YMPackage.createHeader(YMUser.instance);
        header2.put("Keys", "fund.alert");
        // The stored alert cursor is read again on every resume and sent as "topid", together with
        // the "fund.alert" key.
        topId = PreferenceStore.getInstance().getString("alert_topid");
        header2.put("topid", topId);
        HttpRequester.instance.request(alertUrl, header2, new BaseRequestCallback() {
            @Override
            public final void onError(Bundle bundle) {
            }

            @Override
            public final void onFinish(Bundle bundle) {
            }

            @Override
            public final void onSuccess(Bundle bundle) {
                RequestParams requestParams = (RequestParams) bundle.getParcelable("param");
                // The raw response bytes are decoded with the platform default charset; a missing
                // parameter object yields an empty string.
                String str = requestParams != null ? new String(requestParams.responseData) : "";
                FundAlertData fundAlertData = new FundAlertData(str);
                topId = fundAlertData.getTopId();
                // A non-zero empty flag, or having no list yet, replaces the messages. Otherwise
                // new messages are appended. For example, [A] plus a response with [B] and flag 0
                // gives [A,B], and B is shown.
                if (fundAlertData.getIsEmpty() != 0 || alertMsgs == null) {
                    alertMsgs = fundAlertData.getAlertMsgList();
                } else {
                    alertMsgs.addAll(fundAlertData.getAlertMsgList());
                }
                // The new cursor is saved before the strip refreshes, so the next resume requests
                // from here.
                PreferenceStore.getInstance().putString("alert_topid", topId);
                refreshAlertMessage();
            }

            @Override
            public final void onStart(Bundle bundle) {
            }
        });
    }

    /**
     * Pager adapter that caches one view per position and reuses it when a page is instantiated
     * again. bindHost must be called before notifyDataSetChanged, because both that method and
     * updateCursor read the host's fields.
     */
    private abstract static class BaseAdPagerAdapter extends PagerAdapter {
        private List<View> itemViews;
        private FundRecommendFrag host;

        private BaseAdPagerAdapter() {
            this.itemViews = null;
            this.host = null;
        }

        private void updateCursor() {
            // The cursor count always follows getCount, and the highlighted dot follows the
            // pager's current page.
            if (this.host.newsCursor != null) {
                this.host.newsCursor.setCount(getCount());
                if (this.host.newsPager != null) {
                    this.host.newsCursor.focusItem(this.host.newsPager.getCurrentItem());
                }
            }
        }

        public abstract View getItemView(int i, View view);

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The page is only detached from the pager; its view stays cached for later reuse.
            if (this.itemViews != null && i >= 0 && i < this.itemViews.size()) {
                viewGroup.removeView((View) this.itemViews.get(i));
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            int count = getCount();
            if (!(this.host.headerFrame == null)) {
                // The banner header frame is visible only while there is at least one item.
                if (count > 0) {
                    this.host.headerFrame.setVisibility(View.VISIBLE);
                } else {
                    this.host.headerFrame.setVisibility(View.GONE);
                }
            }
            updateCursor();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View view;
            if (this.itemViews == null) {
                this.itemViews = new ArrayList();
            }
            // A position outside the cache gets a new view appended at the end, so cache indexes
            // match positions when pages are first requested in ascending order.
            if (i < 0 || i >= this.itemViews.size()) {
                view = getItemView(i, null);
                this.itemViews.add(view);
            } else {
                view = getItemView(i, (View) this.itemViews.get(i));
            }
            // A view can have only one parent, and adding it to a second one throws
            // IllegalStateException, so any previous parent releases it first.
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Binding also syncs the cursor with the current count and page.
         */
        public final void bindHost(FundRecommendFrag fundRecommendFrag) {
            this.host = fundRecommendFrag;
            updateCursor();
        }
    }

    private final class AdHeaderAdapter extends BaseAdPagerAdapter {
        private Context mContext;
        private ArrayList<CItemInfo> items;
        private LayoutInflater inflater;

        AdHeaderAdapter(ArrayList<CItemInfo> arrayList) {
            super();
            // The context comes from the fragment's activity at construction, so the adapter must
            // be created while the fragment is attached, as it is in initView.
            this.mContext = getActivity();
            this.inflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
            this.items = arrayList;
        }

        @Override
        public final View getItemView(int i, View view) {
            // The holder is stored in the view's tag. A new view gets a new holder, and a reused
            // view gets its stored holder back.
            final CItemInfo cItemInfo = (CItemInfo) this.items.get(i);
            AdItemHolder adItemHolder = new AdItemHolder();
            if (view == null) {
                view = this.inflater.inflate(R.layout.discovery_ad_news_header, null);
                if (view != null) {
                    view.setBackgroundColor(ThemeUtil.getColor(this.mContext, ResIds.Discovery.adBackground));
                    adItemHolder.image = (ImageView) view.findViewById(R.id.news_finance_header_img);
                    view.setTag(adItemHolder);
                }
            } else {
                adItemHolder = (AdItemHolder) view.getTag();
            }
            String url = cItemInfo.getUrl();
            // The image is loaded only when the item has a URL; otherwise the view keeps whatever
            // it showed before.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.load(adItemHolder.image, url);
            }
            if (view != null) {
                view.setOnClickListener(new ClickTracker.TrackedClickListener("Fund-yiqizhuan") {
                    @Override
                    public final void onClick(View view) {
                        super.onClick(view);
                        // A non-empty page id opens that page in the host activity. Otherwise a
                        // non-empty click URL opens through LinkOpener, and when both are empty
                        // the click does nothing.
                        if (cItemInfo.getPageid() == null || cItemInfo.getPageid().equals("")) {
                            if (cItemInfo.getClickUrl() != null && !cItemInfo.getClickUrl().equals("")) {
                                LinkOpener.open(FundRecommendFrag.this.getActivity(), cItemInfo.getClickUrl());
                            }
                        } else {
                            ((FundHomeAty) getActivity()).openPage(cItemInfo.getPageid());
                        }
                    }
                });
            }
            return view;
        }

        @Override
        public final int getCount() {
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Pages are the fragment's cycleViews themselves, so the page count always equals the number
     * of cards built by refreshCycleViews.
     */
    private final class CyclePagerAdapter extends PagerAdapter {
        private View currentView;
        private FundRecommendFrag host;

        private CyclePagerAdapter() {
            this.currentView = null;
            this.host = null;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        public final void bindHost(FundRecommendFrag fundRecommendFrag) {
            this.host = fundRecommendFrag;
            // The card cursor is sized and focused only when there are at least two cards.
            if (this.host.downCursor != null && getCount() > 1) {
                this.host.downCursor.setCount(getCount());
                if (this.host.downPager != null) {
                    this.host.downCursor.focusItem(this.host.downPager.getCurrentItem());
                }
            }
        }

        @Override
        public final int getCount() {
            return cycleViews.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public final int getItemPosition(Object obj) {
            // Reporting every item as gone makes notifyDataSetChanged drop all current pages and
            // instantiate them again from the new cycleViews.
            return POSITION_NONE;
        }

        @Override
        public final void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // The position wraps around the card count; with three cards, position 4 shows card 1.
            // With a count of 0 the pager requests no pages.
            this.currentView = (View) cycleViews.get(i % cycleViews.size());
            ViewGroup parent = (ViewGroup) this.currentView.getParent();
            if (parent != null) {
                // The card view is detached from any earlier parent before it is added to the
                // pager.
                parent.removeView(this.currentView);
            }
            viewGroup.addView(this.currentView);
            return this.currentView;
        }
    }

    private static final class AdItemHolder {
        ImageView image;

        private AdItemHolder() {
        }
    }

    /**
     * Draws a ringed circle holding a label and a percentage value. Text sizes and the circle
     * radius are fixed once from screen density, and values only take effect through setValues.
     */
    public static class YieldView extends View {
        private float ringGap;
        private float valueTextSize;
        private float labelTextSize;
        private float decimalTextSize;
        private float halfValueTextSize;
        private float percentTextSize;
        private float valueWidth;
        private float percentWidth;
        private float radius;
        private float ringWidth = -1.0f;
        private String label = "";
        private String value = "";
        private Rect bounds = new Rect();
        private int outerColor = -1;
        private int mainColor = -1;
        private int fallColor = -1;
        private int innerColor = -1;
        private int centerColor = -1;
        private int labelColor = -1;
        public int labelOffset = 40;
        public int valueOffset = 16;
        public boolean largeScreen = true;
        private final Paint paint;

        public YieldView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
            this.paint = new Paint(1);
            init(context);
        }

        public YieldView(Context context) {
            super(context);
            this.paint = new Paint(1);
            init(context);
        }

        public YieldView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.paint = new Paint(1);
            init(context);
        }

        private void init(Context context) {
            // Screens shorter than 1100 pixels use a smaller value font. At density 2: value text
            // 92 or 100, label 28, decimal 56, percent sign 32, gap 12.
            float density = DeviceUtil.getInstance().density;
            if (DeviceUtil.getInstance().screenHeight < 1100) {
                this.largeScreen = false;
            }
            this.ringGap = 6.0f * density;
            if (!this.largeScreen) {
                this.valueTextSize = 46.0f * density;
            } else {
                this.valueTextSize = 50.0f * density;
            }
            this.labelTextSize = 14.0f * density;
            this.decimalTextSize = 28.0f * density;
            this.percentTextSize = 16.0f * density;
            this.halfValueTextSize = this.valueTextSize / 2.0f;
            // The public offsets are scaled by density here. At density 2, labelOffset goes from
            // 40 to 80 and valueOffset from 16 to 32.
            this.labelOffset = (int) (((float) this.labelOffset) * density);
            this.valueOffset = (int) (density * ((float) this.valueOffset));
            this.paint.setTextSize(this.valueTextSize);
            // The radius is sized from the sample "00.0000" at full value size plus "%" at half
            // size. For example, widths of 300 and 30 with a gap of 12 give a radius of 150 + 15 +
            // 12 = 177.
            this.paint.getTextBounds("00.0000", 0, "00.0000".length(), this.bounds);
            this.valueWidth = (float) this.bounds.width();
            float halfWidth = 0.0f + this.valueWidth / 2.0f;
            this.paint.setTextSize(this.halfValueTextSize);
            this.paint.getTextBounds("%", 0, "%".length(), this.bounds);
            this.percentWidth = (float) this.bounds.width();
            // Circle radius fits a sample value plus the percent sign and a gap
            this.radius = halfWidth + this.percentWidth / 2.0f + this.ringGap;
            if (getResources() != null) {
                // The ring width stays -1 when no resources are available.
                this.ringWidth = getResources().getDimension(R.dimen.fund_rec_cycle_nav);
            }
            this.outerColor = ThemeUtil.getColor(context, ResIds.Fund.yieldOuterColor);
            this.mainColor = ThemeUtil.getColor(context, ResIds.Fund.yieldMainColor);
            this.fallColor = ThemeUtil.getColor(context, ResIds.Fund.yieldFallColor);
            this.innerColor = ThemeUtil.getColor(context, ResIds.Fund.yieldInnerColor);
            this.centerColor = ThemeUtil.getColor(context, ResIds.Fund.yieldCenterColor);
            this.labelColor = ThemeUtil.getColor(context, ResIds.Fund.yieldLabelColor);
        }

        public final void setValues(String str, String str2) {
            this.label = str;
            this.value = str2;
            // Invalidation happens only when the label is non-empty. onDraw also needs a non-empty
            // value before it draws anything.
            if (!TextUtils.isEmpty(this.label)) {
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int i, int i2) {
            super.onMeasure(i, i2);
            int mode = MeasureSpec.getMode(i);
            int size = MeasureSpec.getSize(i);
            int mode2 = MeasureSpec.getMode(i2);
            int size2 = MeasureSpec.getSize(i2);
            int width = (int) (this.radius * 2.0f);
            // The mode values are MeasureSpec's AT_MOST (Integer.MIN_VALUE), UNSPECIFIED (0) and
            // EXACTLY. At most the diameter is capped by the offered size, for example 354 capped
            // to 300. Unspecified keeps the diameter, and exactly takes the given size.
            switch (mode) {
                case Integer.MIN_VALUE:
                    width = (int) Math.min(this.radius * 2.0f, (float) size);
                    break;
                case 0:
                    break;
                case 1073741824:
                    width = size;
                    break;
                default:
                    width = size;
                    break;
            }
            // Height follows the same rules as width, so an unconstrained view is a square of side
            // twice the radius.
            int height = (int) (this.radius * 2.0f);
            switch (mode2) {
                case Integer.MIN_VALUE:
                    height = (int) Math.min(this.radius * 2.0f, (float) size2);
                    break;
                case 0:
                    break;
                case 1073741824:
                    height = size2;
                    break;
                default:
                    height = size2;
                    break;
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            if (!TextUtils.isEmpty(this.label) && !TextUtils.isEmpty(this.value)) {
                // The draw filter turns on anti-aliasing and bitmap filtering (flags 1 and 2) for
                // everything drawn on this canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                float f = this.radius;
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                this.paint.setStyle(Paint.Style.FILL);
                // Four filled circles share one centre, each smaller and painted over the last,
                // leaving rings. With a ring width of 12 the radii are r, r-6, r-10 and r-16.
                this.paint.setColor(this.outerColor);
                canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), f, this.paint);
                this.paint.setColor(this.mainColor);
                canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), f - (this.ringWidth / 2.0f), this.paint);
                this.paint.setColor(this.innerColor);
                canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), f - ((this.ringWidth * 5.0f) / 6.0f), this.paint);
                this.paint.setColor(this.centerColor);
                canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), f - ((this.ringWidth * 4.0f) / 3.0f), this.paint);
                // Density lifts the number baseline by two density units; it is 0 when no
                // resources are available.
                float f2 = getResources() != null ? getResources().getDisplayMetrics().density : 0.0f;
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setTextSize(this.labelTextSize);
                this.paint.setColor(this.labelColor);
                // The label is centred horizontally, with its baseline labelOffset above the
                // vertical centre.
                canvas.drawText(this.label, (((float) measuredWidth) - this.paint.measureText(this.label)) / 2.0f, (float) ((measuredHeight / 2) - this.labelOffset), this.paint);
                this.paint.setTextSize(this.percentTextSize);
                this.paint.getTextBounds(this.value, 0, this.value.length(), this.bounds);
                // Split the value into its integer part and its decimal part, dropping the percent sign
                String intPart = this.value;
                String decimalPart;
                boolean hasPercent;
                int percentIndex;
                // Example splits: "3.2456%" gives "3" and ".2456"; "12%" gives "12" and ""; "-1.5"
                // gives "-1" and ".5".
                if (this.value.contains("%")) {
                    hasPercent = true;
                    percentIndex = this.value.indexOf("%");
                } else {
                    hasPercent = false;
                    percentIndex = 0;
                }
                if (this.value.contains(".")) {
                    int dotIndex = this.value.indexOf(".");
                    intPart = this.value.substring(0, dotIndex);
                    if (hasPercent) {
                        decimalPart = this.value.substring(dotIndex, percentIndex);
                    } else {
                        decimalPart = this.value.substring(dotIndex);
                    }
                } else if (hasPercent) {
                    intPart = this.value.substring(0, percentIndex);
                    decimalPart = "";
                } else {
                    decimalPart = "";
                }
                // The value baseline sits valueOffset below the centre.
                float width = (float) measuredWidth;
                float baseline = (float) (measuredHeight / 2 + this.valueOffset);
                this.paint.setTextSize(this.valueTextSize);
                float intWidth = this.paint.measureText(intPart);
                this.paint.setTextSize(this.decimalTextSize);
                float numberWidth = intWidth + this.paint.measureText(decimalPart);
                this.paint.setTextSize(this.percentTextSize);
                // The integer part, the decimal part and a percent sign are measured at their own
                // sizes, and their total width is centred on the view.
                float startX = width / 2.0f - (numberWidth + this.paint.measureText("%")) / 2.0f;
                // Values starting with "-" are drawn in the fall colour, and all others in the
                // main colour.
                if (this.value.startsWith("-")) {
                    this.paint.setColor(this.fallColor);
                } else {
                    this.paint.setColor(this.mainColor);
                }
                this.paint.setTypeface(Typeface.DEFAULT_BOLD);
                this.paint.setTextSize(this.valueTextSize);
                // The integer part is drawn large and bold, and the decimal part is drawn right
                // after it at the smaller decimal size.
                canvas.drawText(intPart, startX, baseline - 2.0f * f2, this.paint);
                float drawnIntWidth = this.paint.measureText(intPart);
                this.paint.setTextSize(this.decimalTextSize);
                canvas.drawText(decimalPart, startX + drawnIntWidth, baseline - 2.0f * f2, this.paint);
                float offset = this.paint.measureText(decimalPart) + drawnIntWidth;
                // The percent sign is drawn after both parts in the regular typeface, even when
                // the value had none. Resetting the typeface also keeps the next draw's label from
                // being bold.
                this.paint.setTypeface(Typeface.DEFAULT);
                this.paint.setTextSize(this.percentTextSize);
                canvas.drawText("%", offset + startX, baseline - f2 * 2.0f, this.paint);
            }
        }
    }
}
