/*
 * Builds and drives the "my center" side-menu panel: it inflates a fixed layout, applies theme
 * colours and drawables through ThemeUtils, and wires each row to an activity, a web page or a
 * network request. What it shows comes from the global YMUser.instance and CInformationCenter
 * data, not from constructor arguments. Three fields carry state between handlers: fxcpResp is
 * filled by refreshInfo and read by the fxcp row's click, upgradeChecking gates the upgrade
 * request until showUpgradeDialog or the error callback settles it, and nightMode mirrors the
 * stored theme style so the toggle knows which way to switch. The constructor has to look up every
 * view before it calls updateLoginView and refreshInfo at its end, because both write to those
 * fields.
 */
package cn.galvizo.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.level2.about.AboutActivity;
import cn.galvizo.aty.syst.CheckDueAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.syst.SigninAty;
import cn.galvizo.aty.syst.UserManagerAty;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.CUpgradeInfoData;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.InfoRootData;
import cn.galvizo.data.InfoRootJsonData;
import cn.galvizo.guider.GuiderDialog;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.ComResp;
import cn.galvizo.pojo.FxcpData;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.DownloadHelper;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.utils.QQGroupUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

/**
 * Several handlers cast getContext() to HomeAty, BaseAty or Activity without checking. The view
 * therefore has to be inflated with such an activity as its context, or those taps throw
 * ClassCastException.
 */
public class MyCenterView extends RelativeLayout {

    /**
     * Reassigned from YMUser.instance on every updateLoginView call. The rest of the class reads
     * YMUser.instance directly.
     */
    private YMUser user;

    /**
     * True while an upgrade request is in flight, and also after a reply says the app is current.
     * It drops back to false only on a request error or when an upgrade is offered.
     */
    boolean upgradeChecking;
    private LayoutInflater inflater;
    private LinearLayout loginNormalLayout;
    private LinearLayout loginedLayout;
    private TextView accountText;
    private TextView goldText;
    private TextView levelText;
    private TextView userLevelInfo;
    private TextView loginTextInfo;
    private TextView dayText;
    private ImageView dayIcon;
    /**
     * Initialised from SystemInfo.getThemeStyle() and flipped on every tap of the day/night row.
     * The handler tests the old value before flipping.
     */
    private boolean nightMode;
    private RoundImageView userIcon;
    private ImageView tipArrow;

    private GuiderDialog guiderDialog;
    /**
     * Kept so the buttons can dismiss it, and so an earlier dialog is closed before a new one
     * replaces it.
     */
    private YMAlertDialog upgradeDialog;
    /**
     * Last non-null response from refreshInfo's request. It stays null until that request returns,
     * so early taps on the fxcp row do nothing.
     */
    ComResp<FxcpData> fxcpResp;
    RelativeLayout fxcpLayout;
    private RelativeLayout upgradeLayout;


    public MyCenterView(Context context) {
        this(context, null);
    }

    public MyCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All views live in the inflated layout, so every findViewById below depends on the inflate
     * call coming first.
     */
    public MyCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.cstock_hq_sidemenu, this);
        loginNormalLayout = findViewById(R.id.linear_login_normal);
        loginedLayout = findViewById(R.id.linear_login_logined);
        dayText = findViewById(R.id.day_text);
        dayIcon = findViewById(R.id.day_icon);

        (findViewById(R.id.linear_login)).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-linear_login") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(getContext(), UserManagerAty.class);
                getContext().startActivity(intent);
            }
        });
        (findViewById(R.id.ll_signin)).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-ll_signin") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(getContext(), SigninAty.class);
                getContext().startActivity(intent);
            }
        });
        (findViewById(R.id.mycenter_shopping)).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-mycenter_shopping") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                ((HomeAty) getContext()).finishTask(160007);
                // The shopping page opens only once SystemInfo.configs and its systemConfig are
                // loaded. Otherwise the tap ends after finishTask.
                if (SystemInfo.configs != null && SystemInfo.configs.systemConfig != null) {
                    Bundle data = new Bundle();
                    data.putString("key_url", SystemInfo.configs.systemConfig.vipShopURL);
                    ((BaseAty) getContext()).startWebPage(data);
                }
            }
        });


        ImageView aboutIcon = findViewById(R.id.about_icon);
        // The icon comes from the current theme, so it matches whichever style was active when the
        // view was built.
        aboutIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.aboutIcon));
        aboutIcon.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-about_icon") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                ((HomeAty) getContext()).finishTask(160010);
                Intent intent = new Intent(getContext(), AboutActivity.class);
                getContext().startActivity(intent);
            }
        });
        // Only the background is themed here; the text and icon of this row are themed further
        // down.
        RelativeLayout layout = findViewById(R.id.rel_checkup);
        layout.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.itemBackgroundColor));
        layout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterView-rel_checkup") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(getContext(), CheckDueAty.class);
                getContext().startActivity(intent);
            }
        });

        // Kept as a field because its visibility is switched later, once YMProduct.isShowUpdate()
        // has been checked.
        upgradeLayout = findViewById(R.id.rel_upgrade);
        upgradeLayout.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.itemBackgroundColor));
        upgradeLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rel_upgrade") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                ((HomeAty) getContext()).finishTask(160001);
                // A second tap while the flag is true sends nothing. For example, two quick taps
                // produce one request and one dialog.
                if (!upgradeChecking) {
                    upgradeChecking = true;
                    // The query string is the product id followed, after "&", by whatever
                    // YMUser.getDoubleInfo() returns.
                    String url = CUrlConstant.getUpdateUrl() +
                            "?productId=" + YMProduct.PRODUCT_ID + "&" + YMUser.instance.getDoubleInfo();
                    HttpClient2.requester.send(url, new RequestCallback2() {
                        @Override
                        public final void onSuccessExt(Bundle request, String content) {
                            // showUpgradeDialog decides the flag's next value: false when an
                            // upgrade is offered, true when the version is current.
                            showUpgradeDialog(content);
                        }

                        @Override
                        public final void onErrorExt(Bundle request) {
                            Toast.makeText(getContext(), "升级信息没有拿到", Toast.LENGTH_SHORT).show();
                            // Resetting the flag on failure lets the user tap again to retry.
                            upgradeChecking = false;
                        }
                    });
                }
            }
        });

        RelativeLayout rlJoinGroup = findViewById(R.id.rl_join_group);
        rlJoinGroup.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.itemBackgroundColor));
        rlJoinGroup.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rl_join_group") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                joinQQGroup();
            }
        });

        // Kept as a field because refreshInfo shows or hides this row once its response arrives.
        fxcpLayout = findViewById(R.id.rl_fxcp);
        fxcpLayout.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.itemBackgroundColor));
        fxcpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike the other rows, this listener is a plain OnClickListener and records its
                // click through Analytics.trackEvent directly.
                Analytics.trackEvent("system_fxcp_click", "");
                // 判断是否登录，如果未登录则启动登录
                if (YMUser.instance.isLoginByAnonymous()) {
                    // Anonymous users are sent to the login screen instead of the assessment page,
                    // and the handler returns.
                    Intent intent = new Intent(getContext(), LoginAty.class);
                    getContext().startActivity(intent);
                    return;
                }
                // With no response yet, no detail or an empty url, the tap does nothing.
                if (fxcpResp == null || fxcpResp.detail == null || TextUtils.isEmpty(fxcpResp.detail.url)) {
                    return;
                }
                Bundle data = new Bundle();
                data.putString("key_title", "风险测评");
                data.putString("key_url", fxcpResp.detail.url);
                ((BaseAty) getContext()).startWebPage(data);
            }
        });
        // 切换白天/夜晚模式
        (findViewById(R.id.ll_middle_day)).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-ll_middle_day") {
            @Override
            public final void onClick(View v) {
                super.onClick(v);
                if (!nightMode) { // 夜间模式
                    // The style is written both to SystemInfo and to ThemeRes.themeStyle, so the
                    // ThemeUtils lookups below already resolve against the new theme.
                    SystemInfo.setThemeStyle(1);
                    ThemeRes.themeStyle = 1;
                    // The icon and label show the mode the next tap will switch to. After moving
                    // to night style, the button offers day.
                    dayIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.dayModeIcon));
                    dayText.setText("白天");
                    Analytics.trackEvent("my_center_switch_black", "");
                } else { // 白天模式
                    SystemInfo.setThemeStyle(0);
                    ThemeRes.themeStyle = 0;
                    dayIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.nightModeIcon));
                    dayText.setText("夜间");
                    Analytics.trackEvent("my_center_switch_white", "");
                }
                // Flipped after the branch because the branch tests the old value.
                nightMode = !nightMode;
                // Tab reset and pane closing happen only when the host is HomeAty. Otherwise only
                // this view's own widgets change.
                if (getContext() instanceof HomeAty) {
                    ((HomeAty) getContext()).resetTabs();
                    ((HomeAty) getContext()).getSideMenuView().closePane();
                }
                // updateLoginView is not called here, so the anonymous placeholder avatar is
                // re-themed by hand. A signed-in user's avatar comes from a URL or level badge and
                // is left alone.
                if (YMUser.instance.isLoginByAnonymous()) {
                    userIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.defaultUserIcon));
                }
                if (guiderDialog != null) {
                    // The dialog is dismissed and cleared only if it is showing. A hidden one is
                    // kept as is.
                    if (guiderDialog.isShowing() && getContext() != null) {
                        guiderDialog.dismiss();
                        guiderDialog = null;
                    }
                }
            }
        });

        // 主题化
        ((RelativeLayout) findViewById(R.id.rel_main)).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainBackgroundColor));
        userIcon = findViewById(R.id.user_icon);
        // This is the starting avatar; updateLoginView replaces it for signed-in users.
        userIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.defaultUserIcon));
        ((ImageView) findViewById(R.id.signin_icon)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.signinIcon));
        ((ImageView) findViewById(R.id.mycenter_shopping_icn)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.shoppingIcon));
        ((TextView) findViewById(R.id.signin_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.mycenter_shopping_txt)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));

        // The rest of the constructor themes text and icons once. They are not refreshed later,
        // apart from the explicit updates in the day/night handler.
        findViewById(R.id.linear_logined_info).setBackgroundResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.loginedInfoBackground));
        ((TextView) findViewById(R.id.zf)).setTextSize(16f);
        ((TextView) findViewById(R.id.zf)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.login_text)).setTextSize(16f);
        ((TextView) findViewById(R.id.login_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.regist_text)).setTextSize(16f);
        ((TextView) findViewById(R.id.regist_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        loginTextInfo = findViewById(R.id.login_text_info);
        loginTextInfo.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.loginInfoTextColor));
        accountText = findViewById(R.id.login_account);
        accountText.setTextSize(18);
        accountText.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        goldText = findViewById(R.id.logined_text_gold);
        goldText.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        levelText = findViewById(R.id.logined_text_level);
        levelText.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        userLevelInfo = findViewById(R.id.user_level_info);
        userLevelInfo.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.ThemeDimenAttrs.levelInfoTextColor));

        // Any non-zero stored style counts as night. For example, style 1 gives true and style 0
        // gives false.
        nightMode = SystemInfo.getThemeStyle() != 0;
        if (nightMode) {
            dayIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.dayModeIcon));
            dayText.setText("白天");
        } else {
            dayIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.nightModeIcon));
            dayText.setText("夜晚");
        }
        ((TextView) findViewById(R.id.checkup_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.upgrade_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.privilege_text)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.tv_join_qq)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));
        ((TextView) findViewById(R.id.tv_fxcp)).setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.mainTextColor));

        ((ImageView) findViewById(R.id.logined_icon_gold)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.goldIcon));
        ((ImageView) findViewById(R.id.logined_icon_level)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.levelIcon));
        ((ImageView) findViewById(R.id.checkup_icon)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.checkupIcon));
        ((ImageView) findViewById(R.id.upgrade_icon)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.upgradeIcon));
        ((ImageView) findViewById(R.id.privilege_icon)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.privilegeIcon));
        ((ImageView) findViewById(R.id.iv_join_qq)).setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.joinQqIcon));

        findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));
        findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));

        findViewById(R.id.line_3).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));
        // Held in a variable because this divider is shown or hidden with the upgrade row below.
        TextView viewById = findViewById(R.id.line_4);
        viewById.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));
        findViewById(R.id.line_5).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));
        findViewById(R.id.line_left).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));
        findViewById(R.id.line_right).setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.DrawableAttrs.dividerColor));

        tipArrow = findViewById(R.id.tip_arrow);
        // The cast on the next line requires this resource to inflate to an AnimationDrawable; any
        // other drawable type throws ClassCastException.
        tipArrow.setImageResource(R.drawable.anim_user_tip_arrow);
        AnimationDrawable tipAnimation = (AnimationDrawable) tipArrow.getDrawable();
        // The animation starts here unconditionally. updateLoginView then only toggles the arrow's
        // visibility.
        tipAnimation.start();

        // When updates are disabled, both the upgrade row and its divider are removed from layout
        // with GONE.
        if (YMProduct.isShowUpdate()) {
            viewById.setVisibility(VISIBLE);
        } else {
            upgradeLayout.setVisibility(GONE);
            viewById.setVisibility(GONE);
        }
        // Runs after every field is assigned, because both calls write to those views.
        updateLoginView();
        refreshInfo();
    }

    /**
     * Public so the host can call it again, for example after a login change. It redraws the login
     * area, sets the registration hint from the info root, and for signed-in users asks the server
     * whether to show the fxcp row. For anonymous users the row's visibility is left as it was.
     */
    public final void refreshInfo() {
        updateLoginView();
        InfoRootJsonData infoRoot = CInformationCenter.getInfoRoot();
        InfoRootData.MSG msg = null;
        if (infoRoot != null) {
            // Only the null check on infoRoot is done here; getData() is dereferenced directly.
            msg = infoRoot.getData().getMsg();
        }
        // Defaults to an empty string, so a missing message or missing regist value clears the
        // hint rather than leaving old text.
        String loginInfo = "";
        if (msg != null) {
            loginInfo = msg.getRegist() == null ? "" : msg.getRegist();
        }
        if (loginTextInfo != null) {
            loginTextInfo.setText(loginInfo);
        }
        // No request is sent for anonymous users, so fxcpResp keeps its previous value.
        if (!YMUser.instance.isLoginByAnonymous()) {
            new HttpRequest().setUrl("https://api.example/user/suit/geturl")
                    .request(new ResponseCallback<ComResp<FxcpData>>(getContext()) {
                        @Override
                        public void onResult(Bundle request, ComResp<FxcpData> result, boolean succeed) {
                            ComResp resp = (ComResp) result;
                            // A null result leaves both fxcpResp and the row's visibility
                            // unchanged.
                            if (resp == null) {
                                return;
                            }
                            fxcpResp = resp;
                            // The row is shown only when detail exists and isBindPhone is true.
                            // Any other non-null response hides it.
                            if (resp.detail != null && ((FxcpData) resp.detail).isBindPhone) {
                                fxcpLayout.setVisibility(VISIBLE);
                            } else {
                                fxcpLayout.setVisibility(GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Reads the Android group key from the info root message and passes an empty string when the
     * message or key is missing.
     */
    private void joinQQGroup() {
        Activity context = (Activity) getContext();
        // Runs only when getContext() returns non-null. The Activity cast above has already
        // happened by this point.
        if (context != null) {
            InfoRootJsonData infoRoot = CInformationCenter.getInfoRoot();
            InfoRootData.MSG msg = null;
            if (infoRoot != null) {
                msg = infoRoot.getData().getMsg();
            }
            QQGroupUtils.joinQQGroup(context, msg == null || msg.getQqGroupKeyAndroid() == null ? "" : msg.getQqGroupKeyAndroid());
        }
    }

    /**
     * Fills the login area from YMUser.instance. Anonymous users get the login prompt and "未登录".
     * Signed-in users get a display name, gold, level and the experience still needed, followed by
     * the avatar.
     */
    private void updateLoginView() {

        String destiny;
        user = YMUser.instance;
        if (user != null) {
            if (YMUser.instance.isLoginByAnonymous()) {
                loginNormalLayout.setVisibility(VISIBLE);
                loginedLayout.setVisibility(GONE);
                tipArrow.setVisibility(GONE);

                if (accountText != null) {
                    accountText.setText("未登录");
                }
            } else {

                // The display name depends on loginType: 1 uses userName, 2 uses a masked
                // userName, 4 and 5 use fixed platform labels, and any other value gives an empty
                // string.
                switch (YMUser.instance.loginType) {
                    case 1:
                        destiny = YMUser.instance.userName;
                        break;
                    case 2:
                        destiny = YMUser.instance.userName;
                        // Worked example: "13812345678" has 11 characters, so it becomes "138" +
                        // "****" + "5678" = "138****5678". A name of 8 characters or fewer is
                        // shown unchanged.
                        if (destiny.length() > 8) {
                            String hide = destiny.substring(3, 8);
                            if (!hide.equals("")) {
                                hide = "****";
                            }
                            destiny = destiny.substring(0, 3) + hide + destiny.substring(7);
                        }
                        break;

                    case 4:
                        destiny = "QQ";
                        break;
                    case 5:
                        destiny = "新浪微博";
                        break;
                    default:
                        destiny = "";
                        break;
                }

                if (!TextUtils.isEmpty(YMUser.instance.nickName)) {// use nick name instead
                    destiny = YMUser.instance.nickName;
                }

                // These views are null-checked here, while the anonymous branch above uses the
                // layouts and arrow without checks.
                if (tipArrow != null) {
                    tipArrow.setVisibility(VISIBLE);
                }
                if (loginNormalLayout != null) {
                    loginNormalLayout.setVisibility(GONE);
                }
                if (loginedLayout != null) {
                    loginedLayout.setVisibility(VISIBLE);
                }

                if (accountText != null) {
                    accountText.setText(destiny);
                }


                if (goldText != null) {
                    // Shows the raw coin count with the gold suffix, for example 120 becomes
                    // "120金币".
                    goldText.setText(YMUser.instance.coin + "金币");
                }
                if (levelText != null) {
                    levelText.setText("V" + YMUser.instance.level);
                }
                // When nextEXP equals YMUser.maxNextEXP, the top-level message is shown instead of
                // a gap.
                if (YMUser.instance.nextEXP == YMUser.maxNextEXP) {
                    destiny = "恭喜你已经是超级VIP了";
                } else {
                    int gap = YMUser.instance.nextEXP - YMUser.instance.exp;
                    // Example: level 2, exp 150 and nextEXP 200 give gap 50 and the text
                    // "距离V3还差50经验值". Math.abs turns a negative gap into a positive number.
                    destiny = String.format("距离V%d还差%d经验值", YMUser.instance.level + 1, Math.abs(gap));
                }
                if (userLevelInfo != null) {
                    userLevelInfo.setText(destiny);
                }
            }
        }
        // The avatar branch uses isLoginByNoneAnonymous, separately from the isLoginByAnonymous
        // test above. It loads the icon URL when present and otherwise draws a level badge; the
        // themed default covers every other case.
        if (YMUser.instance.isLoginByNoneAnonymous()) {
            if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
                ImageLoader.load(userIcon, YMUser.instance.iconUrl);
            } else {
                LevelBadge.show(userIcon, YMUser.instance.level);
            }
        } else {
            if (userIcon != null) {
                userIcon.setImageResource(ThemeUtils.getThemeDrawable(ThemeRes.DrawableAttrs.defaultUserIcon));
            }
        }
    }

    /**
     * Parses the raw response into CUpgradeInfoData. isNeedUpgradeAlways then returns the text to
     * show, or null when no upgrade is needed.
     */
    public final void showUpgradeDialog(final String content) {
        final CUpgradeInfoData upgradeInfo = new CUpgradeInfoData(content);

        final String upgradeInfoStr = YMUser.instance.isNeedUpgradeAlways(
                upgradeInfo.getMaxVersion(), upgradeInfo.getMidVersion(), upgradeInfo.getMinVersion(),
                upgradeInfo.getUpgradeInfo());
        if (upgradeInfoStr != null) {// 需要更新
            // Sets the global has-update flag and clears upgradeChecking, so the user can tap the
            // row again after closing the dialog.
            SystemInfo.g_hasUpdateInfo = true;
            upgradeChecking = false;
            // The title joins the three version parts with dots. For example, 3, 2 and 1 give
            // "版本：3.2.1".
            String tip = "版本：" + upgradeInfo.getMaxVersion() + "." +
                    upgradeInfo.getMidVersion() + "." +
                    upgradeInfo.getMinVersion();

            // Closes any earlier dialog before the field is replaced, so two upgrade dialogs never
            // stack.
            if (upgradeDialog != null) {
                upgradeDialog.dismiss();
            }
            upgradeDialog = new YMAlertDialog(getContext());
            upgradeDialog.setTitleText(tip)
                    .setContentString(upgradeInfoStr)
                    .addNegativeButton("下次再说", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            upgradeDialog.dismiss();
                            // Besides closing the dialog, this button sets the global counter
                            // SystemInfo.g_updateDialogShowTimes to 3.
                            SystemInfo.g_updateDialogShowTimes = 3;

                        }
                    })
                    .addPositiveButton("马上升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upgradeDialog.dismiss();
                            Context context = getContext();
                            // The download starts only when the host is HomeAty; in any other
                            // context the button just closes the dialog.
                            if (context instanceof HomeAty) {
                                DownloadHelper.download(context, upgradeInfo.getUpgradeUrl());
                            }
                        }
                    }).show();
        } else {
            // The flag stays true, so later taps on the upgrade row send no request for the rest
            // of this view's lifetime.
            upgradeChecking = true;// is the newest version
            TextView viewById = findViewById(R.id.upgrade_text);
            // The row label is replaced as well as the toast being shown, so the result stays
            // visible after the toast disappears.
            viewById.setText("已是最新版本");
            Toast.makeText(getContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

}
