/*
 * Fragment screen that lists recommended funds. It has a top banner pager and a bottom pager of
 * fund cards, each filled by its own request, plus an alert bar and a submit button that opens a
 * purchase or account-opening web page. Each time the fragment becomes visible it sends three
 * requests; their callbacks rebuild itemList, views with arrayList, and alertList, then refresh
 * the matching views. The bottom pager's page sets position, which picks the fund whose templates,
 * warning text and button label are shown. Submit checks the login type, runs a version-config
 * check with a progress dialog, and only on success builds a local file URL from the stored
 * template and fund id.
 */
package cn.galvizo.fund.aty;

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
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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

import cn.galvizo.BundleResponseCallback;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Analytics;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.BaseFrag;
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
import cn.galvizo.fund.utils.NoUnderLineSpan;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.ui.RedTextView;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.widget.CCursorView;
import cn.galvizo.widget.CNestedViewPager;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundRecommendFrag extends BaseFrag {


    /**
     * URL templates for the purchase page and the kaiHu page. getApplyAndReddem refreshes them
     * from the fund at position, and onCheckSuccess sets them again from the tapped fund; they are
     * appended after the local web file path.
     */
    private String buyTemplate = "";
    private String kaiHuTemplate = "";
    /**
     * topid returned with the last alert reply; it is loaded from and saved to PreferenceStore
     * under "alert_topid" and sent as "topid" with the next alert request.
     */
    private String mTopId = "";
    private TextView tvSafety;
    private LinearLayout llSafety;
    private LinearLayout llWithoutHeader;

    /**
     * Index of the selected bottom page, used to index fundDataBaseArrayList for templates,
     * warning, button label and the submit click; starts at 0 and changes only in setPosition.
     */
    private int position = 0;

    /**
     * Banner items; this same list object is given to ImageNewsAdapter, so clearing and refilling
     * it here changes the top pager once notifyDataSetChanged runs.
     */
    private ArrayList<CItemInfo> itemList = new ArrayList<>();
    /**
     * One inflated card per fund, read directly by MPagerAdapter; index i here matches map i in
     * arrayList, which holds the texts bound into that card.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Funds from the last successful bottom request; null until then, so each read checks both
     * null and size against the index.
     */
    private ArrayList<FundDataBase> fundDataBaseArrayList = null;
    /**
     * Keys of each arrayList map: the two yield keys feed YieldView, and the top keys feed the
     * card's texts, with top2 to top4 holding up to three features.
     */
    private final static String CYCLE_YIELD_TOP = "cycleyieldtop";
    private final static String CYCLE_YIELD = "cycleyield";
    private final static String CYCLE_TOP0 = "cycletop0";
    private final static String CYCLE_TOP1 = "cycletop1";
    private final static String CYCLE_TOP2 = "cycletop2";
    private final static String CYCLE_TOP3 = "cycletop3";
    private final static String CYCLE_TOP4 = "cycletop4";

    private View netView = null;
    private ViewPager viewPager = null;
    private CCursorView vpCursor = null;
    private CCursorView cursorView = null;
    private FrameLayout flHeader = null;

    private TextView txtPhone, txtPhone1, txtPhone2;
    private RelativeLayout rlMsgView = null;
    private Button btnSubmit = null;

    private CNestedViewPager nestedViewPager = null;
    private ImageNewsAdapter imageNewsAdapter = null;
    private MPagerAdapter pagerAdapter = null;

    /**
     * Pending alert messages; the bar always shows the last entry, and closing it removes that
     * entry so the one before it shows.
     */
    private ArrayList<FundAlertData.AlertMsg> alertList;
    private FundVersionManager versionManager;
    /**
     * Built on the first showProgressDialog and reused after that; showText is the message view
     * inside its custom layout and is set only when the dialog is built.
     */
    private AlertDialog progressDialog;
    private TextView showText;
    private CTitleBar titleBar;

    @Override
    public void initBlock() {
        setContentView(R.layout.frag_fund_recommend);
        // The order matters: initView finds rlMsgView and llWithoutHeader, which updateAlertView
        // and initTheme use, and initTopViewPage must set nestedViewPager and cursorView before
        // initAdapter attaches the banner adapter.
        initTitle();
        initView();
        initTopViewPage();
        initAdapter();
        initDownPage();
        updateAlertView();
        initNetErrorView();
        initTheme();
    }

    private void initView() {
        // Shared manager used later by getVersionConfig and by fundHandler's failure path to
        // delete config files.
        versionManager = FundVersionManager.getInstance();
        btnSubmit = (Button) findViewById(R.id.btn_fund_recommend_submit);
        btnSubmit.setOnClickListener(listener);

        rlMsgView = (RelativeLayout) findViewById(R.id.fundMsgView);
        netView = findViewById(R.id.widget_title_bar_net_err_notifier);
        llWithoutHeader = (LinearLayout) findViewById(R.id.ll_without_header);
        llSafety = (LinearLayout) findViewById(R.id.ll_fund_recommend_safety);
        tvSafety = (TextView) findViewById(R.id.tv_fund_recommend_safety);
        flHeader = (FrameLayout) findViewById(R.id.fl_recommend_header);

        //去除拨打电话下划线
        NoUnderLineSpan textSpan = new NoUnderLineSpan();
        txtPhone1 = (TextView) findViewById(R.id.txtPhone1);
        // The span goes on only when the layout text is already Spannable, and it covers the whole
        // text from 0 to its length; plain text is left as it is.
        if (txtPhone1.getText() instanceof Spannable) {
            Spannable text = (Spannable) txtPhone1.getText();
            text.setSpan(textSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        txtPhone2 = (TextView) findViewById(R.id.txtPhone2);
        if (txtPhone2.getText() instanceof Spannable) {
            Spannable spannableString = (Spannable) txtPhone2.getText();
            spannableString.setSpan(textSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

	/*初始化titleBar*/

    private void initTitle() {
        titleBar = (CTitleBar) findViewById(R.id.tb_fund_recommend);
        // This bar uses fixed colors, not theme colors, and its bottom line is hidden.
        titleBar.setTitleBarBackground(0xffE9E9E9);
        titleBar.setTitleBarTextColor(0xff000000);
        titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);
        titleBar.setTitle("理财产品");
        titleBar.setIcon(0, ThemeUtils.getIcon(getActivity(), ThemeRes.Fund.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int iD) {
                // Button id 0 is the icon set by setIcon(0, ...) above and acts as back.
                switch (iD) {
                    case 0:
                        getActivity().onBackPressed();
                        break;
                }
            }
        });
    }


    private void initDownPage() {
        // Adapter and pager are created once, so a repeated call reuses them and only reattaches
        // the listener and adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new MPagerAdapter();
        }
        if (viewPager == null) {
            viewPager = (ViewPager) findViewById(R.id.vp_down);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int arg2) {
                // The cursor follows scrolling only when there are at least two cards.
                if (vpCursor != null && views.size() > 1) {
                    vpCursor.update(pos, posOffset);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // Selecting a page is the only thing that moves position, and that in turn
                // refreshes templates, warning and button label.
                setPosition(pos);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // When scrolling settles, the cursor snaps to the current item so it ends exactly
                // on the page after partial offset updates.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    if (vpCursor != null && views.size() > 1) {
                        vpCursor.focusItem(viewPager.getCurrentItem());
                    }
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // vpCursor is looked up after the listener is attached; the listener's null checks cover
        // any scroll before that.
        if (vpCursor == null) {
            vpCursor = (CCursorView) findViewById(R.id.cursor_down);
        }
    }

    private void initNetErrorView() {
        if (netView != null) {
            netView.setBackgroundColor(0xFFFFF2BB);
            // The bar starts hidden with a fixed yellow background.
            netView.setVisibility(View.GONE);
            // One listener serves both the bar and its text and opens the system Wi-Fi settings
            // screen through the settings intent action.
            View.OnClickListener openWifiSettings = new ClickTracker.TrackedClickListener("") {
                @Override
                public void onClick(View v) {
                    Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                    getActivity().startActivity(wifiSettingsIntent);
                }
            };
            netView.setOnClickListener(openWifiSettings);
            TextView txtView = (TextView) netView.findViewById(R.id.widget_title_bar_net_err_text);
            // This theme color is overwritten by the fixed color set a few lines below, so the
            // fixed one is what shows.
            txtView.setTextColor(ThemeUtils.getColor(ThemeRes.TitleBar.netErrorText));
            // These icons are looked up in the fragment layout, not inside netView.
            ImageView net_img = (ImageView) findViewById(R.id.netImg);
            ImageView more_img = (ImageView) findViewById(R.id.moreImg);
            net_img.setVisibility(View.GONE);
            more_img.setVisibility(View.GONE);
            txtView.setTextColor(0xFF824F22);
            txtView.setText("网络出问题了,待我去查看一下^-^");
            txtView.setOnClickListener(openWifiSettings);
        }
    }

    /**
     * 检测用户是否是手机登录
     *
     * @param callBack 回调接口
     * @param vendorId 当前产品所属供应商ID
     */
    public void checkUserPermission(CheckPermissionImp callBack, String vendorId) {
        // The vendor id is written to a static field of CFundInfo before any check, so it stays
        // set even when no check follows.
        CFundInfo.KEY_VENDOR_ID = vendorId;
        // Stored so fundHandler can report the result later; a later call replaces it.
        this.callBack = callBack;
        // Only users logged in by a non-anonymous method go on; anyone else returns with no dialog
        // and no callback.
        if (YMUser.instance.isLoginByNoneAnonymous()) {
            // A user who is not autonym gets the phone-login prompt instead of the version check,
            // and the callback is not called.
            if (!YMUser.instance.isAutonym()) {
                showUsePhoneLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
            } else {
                getVersionConfig();
            }
        }
    }

    /**
     * Receives the stages of the version-config check started by getVersionConfig. Each stage hook
     * sets the progress text and then calls super, while success and failure both close the
     * dialog.
     */
    private FundHandler fundHandler = new FundHandler() {
        @Override
        public void onFileSuccess() {
            //版本匹配成功，回调用户接口检测
            if (FundRecommendFrag.this.callBack != null) {
                FundRecommendFrag.this.callBack.onCheckSuccess();
            }
            dissmissProgressDialog();
        }

        @Override
        public void onFileFailed(int errorCode) {
            // On failure the callback turns the code into a toast through showErrorToast, and the
            // config files for the manager's current version are deleted before the dialog closes.
            if (callBack != null) {
                callBack.onCheckFailed(errorCode);
            }
            versionManager.deleteConfigFiles(versionManager.version);
            dissmissProgressDialog();
        }

        @Override
        public void onRequestVersion() {
            updateDialogMessage("正在加载安全插件...");
            super.onRequestVersion();
        }

        @Override
        public void onRequestUpload() {
            updateDialogMessage("正在更新安全插件...");
            super.onRequestUpload();
        }

        @Override
        public void onZipFile() {
            updateDialogMessage("更新成功，正在安装...");
            super.onZipFile();
        }

    };

    /**
     * 获取产品配置文件
     */
    private void getVersionConfig() {
        // The dialog is shown first so that fundHandler's stage hooks have a text view to update.
        showProgressDialog();
        versionManager.getVersionConfig(0,
                false, null, fundHandler);
    }

    private CheckPermissionImp callBack;


    /**
     * 弹出进度对话框 并修改对话框内容
     *
     * @param message
     */
    private void updateDialogMessage(String message) {
        // Guarded on the dialog because showText exists only after showProgressDialog has built
        // it.
        if (progressDialog != null) {
            showText.setText(message);
        }

    }

    private void showProgressDialog() {
        // A dialog built earlier is shown again as it is, still holding the last message it had.
        if (progressDialog != null) {
            progressDialog.show();
        } else {
            // With no attached activity nothing is built, and progressDialog stays null.
            if (getActivity() != null) {
                progressDialog = new AlertDialog.Builder(getActivity()).create();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The window content is set after show(), so the custom progress layout replaces
                // the dialog's default content.
                Window window = progressDialog.getWindow();
                window.setContentView(R.layout.app_fund_progress_view);
                View decorView = window.getDecorView();
                if (decorView.getResources() != null) {
                    // The panel background comes from a theme drawable looked up by name through
                    // ThemeUtils.
                    decorView.findViewById(R.id.app_fund_progress)
                            .setBackgroundDrawable(decorView.getResources().getDrawable(
                                    ThemeUtils.getResId("drawable.toast_task_complete_bg")));
                }
                showText = (TextView) decorView.findViewById(R.id.showText);
            }
        }
    }

    /**
     * 销毁对话框
     */
    private void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // 手机登录提示对话框
    private void showUsePhoneLoginTip(final String showString) {
        // A new dialog is built on each call; both buttons close it.
        final Dialog dialog = new Dialog(getActivity(), R.style.GuiderTipWindow);
        dialog.setContentView(R.layout.fund_home_rec_pop);


        TextView txtContent = (TextView) dialog.findViewById(R.id.txt_content);
        txtContent.setText(showString);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtGoHead = (TextView) dialog.findViewById(R.id.txt_gohead);
        txtGoHead.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-txt_gohead") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                dialog.dismiss();
                // 跳转到登录界面

                Bundle bundle = new Bundle();
                // These flags ask LoginAty for a phone-only login.
                bundle.putBoolean("otherLogin", false);
                bundle.putBoolean("onlyPhone", true);
                Intent intent = new Intent(getActivity(), LoginAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        dialog.show();

    }

    /**
     * Codes 3, 4 and 5 map to messages about version info, download and file parsing. Any other
     * code leaves the message empty, and the toast is still shown.
     */
    private void showErrorToast(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 3:
                errorMessage = "获取版本信息失败，请检查网络后重试";
                break;
            case 4:
                errorMessage = "下载更新文件失败，请检查网络后重试";
                break;
            case 5:
                errorMessage = "文件解析异常，请检查网络后重试";
                break;
            default:
                break;
        }
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only login type 2 gets through; any other type, 0 included, gets the phone-login
            // prompt and stops here.
            if (YMUser.instance.loginType == 0 || YMUser.instance.loginType != 2) {
                showUsePhoneLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
                return;
            }
            String vendorId = "";
            // The fund at the current page is kept in the fundDataBase field because
            // onCheckSuccess reads it later. With no fund at that index the vendor id stays empty.
            if (fundDataBaseArrayList != null && fundDataBaseArrayList.size() > position) {
                fundDataBase = fundDataBaseArrayList.get(position);
                fundDataBase.getProductLevel();
                vendorId = fundDataBase.getVendorId();
            }
            // An empty vendor id ends the click without any check.
            if (!TextUtils.isEmpty(vendorId)) {
                checkUserPermission(checkPermissionCallBack, vendorId);
            }
        }
    };

    /**
     * Receives the result of the version check that checkUserPermission started.
     */
    private CheckPermissionImp checkPermissionCallBack = new CheckPermissionImp() {
        @Override
        public void onCheckSuccess() {
            // Uses the fundDataBase stored by the click listener, not the position at the moment
            // the check succeeds.
            buyTemplate = fundDataBase.getBuytemplate();
            kaiHuTemplate = fundDataBase.getKaihuTemplate();
            // If the fund's vendor already has an opened account, the purchase page opens and a
            // "Fund-cunru" event is logged; otherwise the account-opening page opens.
            if (CFundInfo.getInstance().isAccountOpend(fundDataBase.getVendorId())) {
                activateDespositWeb(fundDataBase.getFundId());
                Analytics.onEvent("Fund-cunru", "");
            } else {
                activateOpenAccountWeb(fundDataBase.getFundId());
            }
        }

        @Override
        public void onCheckFailed(int errorCode) {
            showErrorToast(errorCode);
        }
    };

    private void activateOpenAccountWeb(String fundID) {
        // Builds a local file URL from kaiHuTemplate. With template "a.html" and fund id "12" it
        // ends in "a.html?fundId=12"; with "a.html?x=1" it ends in "a.html?x=1&fundId=12".
        StringBuilder urlNew = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);

        if (ThemeRes.currentTheme == 0) {
            urlNew.append(kaiHuTemplate);
        } else {
            urlNew.append(kaiHuTemplate);
        }
        if (!TextUtils.isEmpty(String.valueOf(fundID))) {
            if (urlNew.toString().contains("?"))
                urlNew.append("&fundId=").append(fundID);
            else
                urlNew.append("?fundId=").append(fundID);
            FundUtils.formatStringBuider(urlNew);

            // The bundle carries the URL, an empty title and the fund flag; it goes to the hosting
            // activity, which must be a FundHomeAty or the cast throws ClassCastException.
            Bundle b = new Bundle();
            b.putString("key_title", "");
            b.putString("key_url", urlNew.toString());
            b.putBoolean("key_is_fund", true);
            ((FundHomeAty) getActivity()).startWebPage(b);
        }
    }

    /**
     * 获取基金短消息
     */
    private void onRequestFundMessage() {

        // The alert request uses the version config URL, with Keys set to "fund.alert" and the
        // stored topid as "topid".
        String url = CUrlConstant.FUND_VERSION_CONIF_URL;
        url = YMUser.appendDoubleInfo(url);

        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("Keys", "fund.alert");

        //读取本地的topid
        mTopId = PreferenceStore.getInstance().getString("alert_topid");
        params.addParam("topid", mTopId);

        // Only success is handled; start, error and finish do nothing, so a failed request leaves
        // the bar as it was.
        HttpClient2.instance.request(url, params, new BundleResponseCallback() {
            @Override
            public void onSuccess(Bundle b) {

                // The raw body is read from the "param" parcelable in the result bundle and
                // decoded with the platform default charset; without that parcelable the text
                // stays empty.
                RequestParams pm = b.getParcelable("param");
                String text = "";
                if (pm != null) {
                    text = new String(pm.bodyBytes);
                }
                FundAlertData data = new FundAlertData(text);
                onMsgUpdateSuccess(data);
            }

            @Override
            public void onStart(Bundle b) {
            }

            @Override
            public void onError(Bundle b) {

            }

            @Override
            public void onFinish(Bundle b) {
            }
        });
    }

    private void onMsgUpdateSuccess(FundAlertData data) {
        //更新topId
        mTopId = data.getTopId();
        // When getIsEmpty() is 0 and a list already exists, the new messages are appended;
        // otherwise the reply's list replaces the old one. For example, two pending messages plus
        // a reply of one with getIsEmpty 0 gives three, and the bar shows the new one because it
        // is last.
        if (data.getIsEmpty() == 0 && alertList != null) {
            alertList.addAll(data.getAlertMsgList());
        } else {
            alertList = data.getAlertMsgList();
        }

        //在更新TopId
        PreferenceStore.getInstance().putString("alert_topid", mTopId);

        updateAlertView();
    }

    private void updateAlertView() {
        // A null or empty list hides the bar.
        if (alertList == null || alertList.size() == 0) {
            rlMsgView.setVisibility(View.GONE);
        } else {
            final int size = alertList.size();
            // Only the last message is shown.
            final FundAlertData.AlertMsg msg = alertList.get(size - 1);
            final TextView textView = (TextView)rlMsgView.findViewById(R.id.messageText);
            final ImageView closeImg = (ImageView)rlMsgView.findViewById(R.id.closeImg);
            textView.setTextColor(0xFF824F22);
            // A last message with an empty title hides the bar.
            if (msg != null && !TextUtils.isEmpty(msg.getTitle())) {
                textView.setText(msg.getTitle());
                rlMsgView.setVisibility(View.VISIBLE);
                closeImg.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-closeImg") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // Removes this exact message and redraws, so the one before it shows, or
                        // the bar hides once none remain.
                        alertList.remove(msg);
                        updateAlertView();
                    }
                });

                textView.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-messageText") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // Tapping the text opens the message's URL through UrlOpener.
                        UrlOpener.open(getActivity(), msg.getUrl());
                    }
                });
            } else {
                rlMsgView.setVisibility(View.GONE);
            }
        }
    }


    private FundDataBase fundDataBase;

    /**
     * Opens the purchase page for the fund at the given index, using buyTemplate as it stands; an
     * out-of-range index or a null list does nothing.
     */
    private void activiateDesposet(int position1) {
        if (fundDataBaseArrayList != null && fundDataBaseArrayList.size() > position1) {
            FundDataBase fundDataBase = fundDataBaseArrayList.get(position1);
            activateDespositWeb(fundDataBase.getFundId());
        }
    }

    /**
     * 申购操作
     *
     * @param fundID 基金ID
     */
    private void activateDespositWeb(String fundID) {
        // The template is the one onCheckSuccess took from the fund that was tapped.
        StringBuilder urlNew = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);

        if (ThemeRes.currentTheme == 0) {
            urlNew.append(buyTemplate);
        } else {
            urlNew.append(buyTemplate);
        }
        // Same URL assembly as activateOpenAccountWeb but with buyTemplate: if the template
        // already holds a "?", the fund id joins with "&"; otherwise it starts the query with "?".
        if (!TextUtils.isEmpty(String.valueOf(fundID))) {
            if (urlNew.toString().contains("?"))
                urlNew.append("&fundId=").append(fundID);
            else
                urlNew.append("?fundId=").append(fundID);
            FundUtils.formatStringBuider(urlNew);

            // Handed to the hosting activity, which must be a FundHomeAty for the cast to succeed.
            Bundle b = new Bundle();
            b.putString("key_title", "");
            b.putString("key_url", urlNew.toString());
            b.putBoolean("key_is_fund", true);
            ((FundHomeAty) getActivity()).startWebPage(b);
        }
    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // All three requests run on every visibility change, so coming back to the fragment
        // refreshes cards, banners and alerts; the two fund requests each show the title bar
        // progress on start and hide it on finish.
        requestFundJPT();
        requestFundJPTTop();
        onRequestFundMessage();
    }

    private void initAdapter() {
        // Banner items are cleared before the adapter is built; the adapter is created once and
        // keeps its reference to itemList.
        itemList.clear();
        if (imageNewsAdapter == null) {
            imageNewsAdapter = new ImageNewsAdapter(itemList);
        }
        // With no banners yet, the divider line under the header is hidden.
        if (imageNewsAdapter.getCount() <= 0) {
            findViewById(R.id.v_fund_recommend_line).setVisibility(View.GONE);
        }
        // Attaching the adapter also makes this fragment its host, which its cursor and header
        // updates need.
        setAdapter(imageNewsAdapter);
    }

    private void setPosition(int position) {
        this.position = position;
        // Templates and warning follow the new page first; the button label then comes from the
        // same fund if one exists at that index.
        getApplyAndReddem();
        FundDataBase fundDataBase = null;
        if (fundDataBaseArrayList != null && fundDataBaseArrayList.size() > position) {
            fundDataBase = fundDataBaseArrayList.get(position);
        }
        if (fundDataBase != null)
            btnSubmit.setText(fundDataBase.getBuyButtonText());

    }

    private void setDownPage(int p, View view) {
        if (view != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // A page index past arrayList falls back to an empty map, so every text on that card
            // becomes empty.
            if (arrayList.size() > p) {
                map = arrayList.get(p);
            }
            String top0 = map.containsKey(CYCLE_TOP0) ? map.get(CYCLE_TOP0) : "";
            String top1 = map.containsKey(CYCLE_TOP1) ? map.get(CYCLE_TOP1) : "";
            String top2 = map.containsKey(CYCLE_TOP2) ? map.get(CYCLE_TOP2) : "";
            String top3 = map.containsKey(CYCLE_TOP3) ? map.get(CYCLE_TOP3) : "";
            String top4 = map.containsKey(CYCLE_TOP4) ? map.get(CYCLE_TOP4) : "";


            TextView top0txt = ((TextView) view.findViewById(R.id.top_txt));
            top0txt.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.Fund.cycleTitleFont));
            top0txt.setText(top0);

            TextView top1txt = ((TextView) view.findViewById(R.id.two_txt));
            top1txt.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.Fund.cycleTipFont));
            top1txt.setText(top1);

            // Features go into red-dot text views; an empty feature hides its view through
            // setText.
            RedTextView top2txt = ((RedTextView) view.findViewById(R.id.frist_txt_));
            top2txt.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.Fund.cycleFeatureFont));
            top2txt.setRedDoat(true);
            top2txt.setGravity(Gravity.CENTER);
            setText(top2txt, top2);
            RedTextView top3txt = ((RedTextView) view.findViewById(R.id.two_txt_));
            top3txt.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.Fund.cycleFeatureFont));
            top3txt.setRedDoat(true);
            top3txt.setGravity(Gravity.CENTER);
            setText(top3txt, top3);
            RedTextView top4txt = ((RedTextView) view.findViewById(R.id.three_txt_));
            top4txt.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.Fund.cycleFeatureFont));
            top4txt.setRedDoat(true);
            top4txt.setGravity(Gravity.CENTER);
            setText(top4txt, top4);
            // The value under CYCLE_YIELD_TOP is passed first, as YieldView's small caption, and
            // the value under CYCLE_YIELD second, as the large number drawn with the percent sign.
            final String yieldBottom = map.containsKey(CYCLE_YIELD_TOP) ? map.get(CYCLE_YIELD_TOP)
                    : "";
            final String yieldTop = map.containsKey(CYCLE_YIELD) ? map.get(CYCLE_YIELD) : "";

            ((YieldView) view.findViewById(R.id.fund_recommend_yield)).setYield(yieldBottom,
                    yieldTop);
        }
    }

    private void setText(RedTextView textView, String text) {
        // Hides the view on empty text and never makes it visible again; this holds because
        // updateCyclePage inflates fresh card views each time.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setTxt(text);
        }
    }

    private void initTheme() {
        int bodyColor = ThemeUtils.getColor(getActivity(),
                ThemeRes.Fund.bodyBg);
        // The body color comes from the theme, while the alert bar gets the same fixed yellow as
        // the network bar.
        findViewById(R.id.ll_fund_recommend).setBackgroundColor(bodyColor);
        llWithoutHeader.setBackgroundColor(bodyColor);
        rlMsgView.setBackgroundColor(0xFFFFF2BB);
    }

    /**
     * 顶滚动图
     */
    private void initTopViewPage() {
        nestedViewPager = (CNestedViewPager) findViewById(R.id.important_news_pager);
        nestedViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int arg2) {
                // The banner cursor follows scrolling only when there are at least two banners.
                if (cursorView != null && itemList.size() > 1) {
                    cursorView.update(pos, posOffset);
                }
            }

            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // When scrolling settles, the cursor snaps to the current banner.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    if (cursorView != null && itemList.size() > 1) {
                        cursorView.focusItem(nestedViewPager.getCurrentItem());
                    }
                }
            }
        });
        cursorView = (CCursorView) findViewById(R.id.cursor);
        // Switches the cursor to its normal and highlight colors.
        cursorView.setNormalAndHightColor(true);

    }

    private void setAdapter(CImportantNewsAdapter adapter) {
        // With one banner or none the cursor is hidden; updateTopViewPage shows it again once two
        // or more arrive.
        nestedViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.setHost(this);
            if (adapter.getCount() <= 1) {
                setCursorVisibility(false);
            }

        }
    }

    private void setCursorVisibility(boolean isVisible) {
        if (cursorView != null) {
            cursorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 请求顶部推荐数据源
     */
    private void requestFundJPTTop() {
        // The banner list is requested with Keys set to "fund.homebands".
        String url = "https://service.example/api/mobile/fund/settings" + "?Keys=fund.homebands";
        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        url = YMUser.appendDoubleInfo(url);
        // Errors are ignored, so a failed request keeps the current banners.
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle param) {
                super.onStart(param);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle param) {
                super.onFinish(param);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle arg0) {
            }

            @Override
            public void onSuccessExt(Bundle arg0, String text) {
                FundJptjTopJsonData data1 = new FundJptjTopJsonData(text);
                // The parsed activity list may be null or empty; updateTopViewPage handles that by
                // showing the layout without a header.
                ArrayList<AdData> adFunds = data1.getActivityList();
                updateTopViewPage(adFunds);
            }
        });
    }

    /**
     * 请求底部滚动数据源
     */
    private void requestFundJPT() {
        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        String url = "https://service.example/api/mobile/fund/AllOnHomePage";
        url = YMUser.appendDoubleInfo(url);
        // Only success changes data; on error the cards stay as they were.
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle param) {
                super.onStart(param);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle param) {
                super.onFinish(param);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle arg0) {

            }

            @Override
            public void onSuccessExt(Bundle arg0, String text) {
                FundJptjJsonData data = new FundJptjJsonData(text);
                // The field is replaced before the pages are rebuilt, so card clicks, setPosition
                // and submit read the new list.
                fundDataBaseArrayList = data.getFundList();
                updateCyclePage(fundDataBaseArrayList);
                if (fundDataBaseArrayList.size() > 0) {
                    // After a refresh, templates and warning follow the current position, while
                    // the button label is taken from the first fund.
                    getApplyAndReddem();
                    FundDataBase fundDataBase = fundDataBaseArrayList.get(0);
                    btnSubmit.setText(fundDataBase.getBuyButtonText());
                }
            }
        });
    }

    // 申赎协议
    private void getApplyAndReddem() {
        // Does nothing when no fund exists at position, leaving the previous templates and warning
        // in place.
        if (fundDataBaseArrayList != null && fundDataBaseArrayList.size() > position) {
            buyTemplate = fundDataBaseArrayList.get(position).getBuytemplate();
            kaiHuTemplate = fundDataBaseArrayList.get(position).getKaihuTemplate();
            //安全提示语
            String warn = fundDataBaseArrayList.get(position).getWarn();
            // A non-empty warning shows the safety row with its text; an empty one hides the row.
            if (!TextUtils.isEmpty(warn)){
                llSafety.setVisibility(View.VISIBLE);
                tvSafety.setText(warn);
            } else {
                llSafety.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新顶部图片
     */
    private void updateTopViewPage(ArrayList<AdData> adFunds) {
        // With no banners the layout without a header is shown, but itemList and the adapter keep
        // their previous contents.
        if (adFunds == null || adFunds.size() == 0) {
            llWithoutHeader.setVisibility(View.VISIBLE);
        } else {
            itemList.clear();
            int count = adFunds.size();

            for (AdData adFund : adFunds) {
                // Each banner becomes an item that holds its image path and its click URL.
                CItemInfo item = new CItemInfo();
                item.setUrl(adFund.getPath());
                item.setClickUrl(adFund.getUrl());
                itemList.add(item);
            }
            // count is at least 1 in this branch; the cursor is shown only for two or more
            // banners.
            if (count > 0) {
                if (count > 1) {
                    setCursorVisibility(true);
                }
                llWithoutHeader.setVisibility(View.GONE);
            }

            if (imageNewsAdapter != null) {
                // Notifying the adapter also shows or hides flHeader and resets the cursor count.
                imageNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 底部叶面数据更新
     */
    private void updateCyclePage(final ArrayList<FundDataBase> adFunds) {
        // A null or empty list returns at once and keeps the old cards.
        if (adFunds == null || adFunds.size() == 0) {
            return;
        }
        arrayList.clear();
        int count = adFunds.size();
        views.clear();
        for (int i = 0; i < count; i++) {
            // If the fragment detaches partway, the method returns with views and arrayList
            // holding only the cards built so far, and the pager is not notified.
            if (getActivity() == null) {
                return;
            }
            View convertView = getActivity().getLayoutInflater()
                    .inflate(R.layout.fund_recomm_cycle, null);
            if (convertView != null) {
                final int index = i;
                // Each card's tracker tag ends in its index, for example
                // "FundRecommendFrag-fund_recomm_cycle_0" for the first.
                convertView.setOnClickListener(new ClickTracker.TrackedClickListener("FundRecommendFrag-fund_recomm_cycle_" + i) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // The click reads from the list captured when the card was built, not from
                        // fundDataBaseArrayList.
                        if (adFunds.size() > index) {
                            FundDataBase fundDataBase = adFunds.get(index);
                            Bundle bundle = new Bundle();
                            bundle.putString("fundName", fundDataBase.getFundName());
                            // The fund id must be a numeric string; otherwise Integer.parseInt
                            // throws NumberFormatException.
                            bundle.putInt("fundId", Integer.parseInt(fundDataBase.getFundId()));
                            bundle.putInt("fundTypeId", fundDataBase.getFundTypeId());
                            bundle.putString("fundCode", fundDataBase.getFundCode());
                            bundle.putString("vendorId", fundDataBase.getVendorId());
                            // The array passed to the detail screen depends on the fund: the YQZ
                            // fund code gets mYqzFundArray, fund type 2 gets the currency array,
                            // and any other fund gets the other array.
                            if (FundUtils.YQZ_FUND_CODE.equals(fundDataBase.getFundCode())) {
                                bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
                            } else if (fundDataBase.getFundTypeId() == 2) {// 货币型基金
                                bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mCurrencyFundArray);
                            } else {
                                bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mOtherFundArray);
                            }

                            Intent intent = new Intent(getActivity(), FundDetailAty.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
            views.add(convertView);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put(CYCLE_YIELD_TOP, adFunds.get(i).getPercentSevendaysVal());
            map.put(CYCLE_YIELD, adFunds.get(i).getProfitPerSeven());
            map.put(CYCLE_TOP0, adFunds.get(i).getFundName());// 基金名字
            map.put(CYCLE_TOP1, adFunds.get(i).getTip());
            // Up to three features are stored. For ["A","B"], top2 is "A", top3 is "B" and top4 is
            // absent, so setDownPage hides the third feature view.
            String[] feastures = adFunds.get(i).getFeatures();
            if (feastures != null && feastures.length > 0) {
                if (feastures.length > 0) {
                    map.put(CYCLE_TOP2, feastures[0]);
                }
                if (feastures.length > 1) {
                    map.put(CYCLE_TOP3, feastures[1]);

                    if (feastures.length > 2) {
                        map.put(CYCLE_TOP4, feastures[2]);
                    }
                }
            }

            arrayList.add(map);
        }
        // Binding runs only after all maps exist, so views index i matches arrayList index i.
        for (int i = 0; i < views.size(); i++) {
            setDownPage(i, views.get(i));
        }
        if (pagerAdapter != null) {
            // setHost refreshes the bottom cursor; notifyDataSetChanged, combined with
            // POSITION_NONE, makes the pager drop and rebuild every page from the new views.
            pagerAdapter.setHost(this);
            pagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Base pager adapter that caches one view per position and lets subclasses bind through
     * showView and release through hideView. Its host reference lets it update the top cursor and
     * header.
     */
    private static abstract class CImportantNewsAdapter extends PagerAdapter {

        private List<View> mItemView = null;
        private FundRecommendFrag mHostView = null;

        /**
         * Needs mHostView set; setHost is the first caller, and notifyDataSetChanged relies on
         * that having happened.
         */
        private void updateCursor() {
            if (mHostView.cursorView != null) {
                mHostView.cursorView.setCount(getCount());
                if (mHostView.nestedViewPager != null) {
                    mHostView.cursorView.focusItem(mHostView.nestedViewPager.getCurrentItem());
                }
            }

        }

        void setHost(FundRecommendFrag host) {
            mHostView = host;
            updateCursor();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mItemView == null) {
                mItemView = new ArrayList<View>();
            }
            View childView;
            // A cached view for the position is rebound through showView; any other position
            // builds a new view and appends it to the cache.
            if (position >= 0 && position < mItemView.size()) {
                childView = mItemView.get(position);
                childView = showView(position, childView);
            } else {
                childView = showView(position, null);
                mItemView.add(childView);
            }

            // A view can have only one parent, so it is removed from any old container before
            // addView; otherwise addView throws IllegalStateException.
            if (childView.getParent() != null) {
                ViewParent parent = childView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup groupParent = (ViewGroup) parent;
                    groupParent.removeView(childView);
                }
            }
            container.addView(childView);
            return childView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Out-of-range positions are ignored; the removed view stays in the cache so the next
            // instantiateItem can reuse it.
            if (mItemView == null || position < 0 || position >= mItemView.size())
                return;
            View childView = mItemView.get(position);
            container.removeView(childView);
            hideView(position, childView);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The identity test works because instantiateItem returns the page view itself as its
            // key.
            return arg0 == arg1;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            int num = getCount();
            // The header is shown only while there are pages, and the cursor count is refreshed
            // afterwards.
            if (mHostView.flHeader != null) {
                if (num > 0) {
                    mHostView.flHeader.setVisibility(View.VISIBLE);
                } else {
                    mHostView.flHeader.setVisibility(View.GONE);
                }


            }
            updateCursor();
        }

        public abstract Object getItem(int position);

        public abstract View showView(int position, View convertView);

        public abstract void hideView(int position, View view);
    }

    /**
     * Binds banner items to image views; as an inner class it can reach the fragment's activity.
     */
    private class ImageNewsAdapter extends CImportantNewsAdapter {

        private Context mContext = null;
        private ArrayList<CItemInfo> itemList;
        private LayoutInflater mInflater = null;

        /**
         * Needs an attached activity for the context and inflater; the given list is kept by
         * reference, so the fragment's changes to it show here.
         */
        ImageNewsAdapter(ArrayList<CItemInfo> items) {
            mContext = getActivity();
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemList = items;
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public View showView(int position, View convertView) {
            final CItemInfo element = itemList.get(position);
            // A fresh holder is created on each call but is replaced by the view's tag when an
            // existing view is rebound.
            ImportantViewHolder holder = new ImportantViewHolder();
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.discovery_ad_news_header, null);
                if (convertView != null) {
                    convertView.setBackgroundColor(ThemeUtils.getColor(mContext, ThemeRes.Discovery.adHeaderBg));
                    holder.mImgNewFace = (ImageView) convertView
                            .findViewById(R.id.news_finance_header_img);
                    convertView.setTag(holder);
                }
            } else {
                holder = (ImportantViewHolder) convertView.getTag();
            }
            String url = element.getUrl();
            // An empty URL skips loading, so a reused view keeps the image it had before.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.load(holder.mImgNewFace, url);
            }
            if (convertView != null) {
                // The listener is replaced on each bind. A non-empty pageid is tried first, then
                // the click URL; if both are empty the tap does nothing.
                convertView.setOnClickListener(new ClickTracker.TrackedClickListener("Fund-yiqizhuan") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (element.getPageid() != null && !element.getPageid().equals("")) {
                            ((FundHomeAty) getActivity()).startActivity(element.getPageid());
                        } else if (element.getClickUrl() != null && !element.getClickUrl().equals("")) {
                            UrlOpener.open(getActivity(), element.getClickUrl());
                        }
                    }
                });
            }

            return convertView;
        }

        @Override
        public void hideView(int position, View view) {

        }

        @Override
        public int getCount() {
            // A null list counts as zero banners.
            return itemList == null ? 0 : itemList.size();
        }
    }

    private static class ImportantViewHolder {
        ImageView mImgNewFace;
    }

    /**
     * Pager adapter over the fragment's views list; besides the host, it keeps only the last view
     * it instantiated.
     */
    private class MPagerAdapter extends PagerAdapter {

        private View current = null;
        private FundRecommendFrag mHostView = null;

        void setHost(FundRecommendFrag h) {
            mHostView = h;
            updateCursor();
        }

        private void updateCursor() {
            // The cursor count changes only when there are at least two cards.
            if (mHostView.vpCursor != null && getCount() > 1) {
                mHostView.vpCursor.setCount(getCount());
                if (mHostView.viewPager != null) {
                    mHostView.vpCursor.focusItem(mHostView.viewPager.getCurrentItem());
                }
            }

        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position wraps by the list size; for example, position 5 with 3 views gives view
            // 2.
            current = views.get(position % views.size());
            // Detached from any old container first, because a view can belong to only one parent.
            ViewGroup parent = (ViewGroup) current.getParent();
            if (parent != null) {
                parent.removeView(current);
            }
            container.addView(current);
            return current;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public int getItemPosition(Object object) {
            // Telling the pager that every page is stale makes notifyDataSetChanged destroy and
            // rebuild all pages from the current views.
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

        }
    }

    /**
     * Draws four concentric circles, and centered on them a small caption above the middle and a
     * large number split into whole part, fraction and percent sign below it. Its size comes from
     * the measured width of a sample number.
     */
    public static class YieldView extends View {

        /**
         * These sizes are dp values turned into pixels by init through the device density.
         */
        private float BORDER_WIDTH;// 边框的宽度
        private float YIELD_TEXT_SIZE,
                YIELD_TEXT_USE_SIZE;// 收益率limit字体大小
        private float TAG_TEXT_POINT_LEFT_SIZE;
        private float TAG_TEXT_SIZE;// tag字体大小
        private float PRECENT_TEXT_SIZE;// 百分号字体大小

        private float mR;
        private float mYieldStrWidth, mPrecentStrWidth;// 字符串的宽度
        /**
         * Ring width from a dimension resource; the inner circles shrink by fractions of it.
         */
        private float cycle_bj_width = -1;// 原点边框的宽度

        private String mYieldStr = "";
        private String mTagStr = "";

        private Rect mTextRect = new Rect();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //color
        private int color_rec_cycle_gray_out_bg = -1;
        private int color_rec_cycle_red_bg = -1;
        private int color_rec_cycle_green_bg = -1;
        private int color_rec_cycle_gray_inner_bg = -1;
        private int color_rec_cycle_white_inner = -1;
        private int color_rec_cycle_top_font = -1;

        /**
         * TOP and DOWN start in dp and are converted to pixels once in init; with density 2 they
         * become 80 and 32.
         */
        public int TOP = 40;//顶部下移位置
        public int DOWN = 16;//底部下移位置
        /**
         * Screens shorter than this height count as small screens.
         */
        public static final int ORIENTATIONLLINE = 1100;
        public boolean isBigScreen = true;

        public YieldView(Context context) {
            super(context);
            init(context);
        }

        public YieldView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public YieldView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            float density = DeviceUtil.getInstance().density;
            // Small screens use a 46dp number size, all others 50dp.
            if (DeviceUtil.getInstance().getScreenHeight() < ORIENTATIONLLINE) {
                isBigScreen = false;
            }
            BORDER_WIDTH = 6 * density;
            if (!isBigScreen) {
                YIELD_TEXT_SIZE = 46 * density;
            } else {
                YIELD_TEXT_SIZE = 50 * density;
            }
            YIELD_TEXT_USE_SIZE = 14 * density;
            TAG_TEXT_POINT_LEFT_SIZE = 28 * density;
            TAG_TEXT_SIZE = 16 * density;
            // The percent sign is measured at half the number size. Changing YIELD_TEXT_SIZE
            // therefore changes mR through both terms of measureRadius().
            PRECENT_TEXT_SIZE = YIELD_TEXT_SIZE / 2;
            TOP = (int) (TOP * density);
            DOWN = (int) (DOWN * density);
            // measureRadius() reads YIELD_TEXT_SIZE, PRECENT_TEXT_SIZE and BORDER_WIDTH, so it must run after
            // all three are set. For example, if "00.0000" measures 200px, "%" measures 30px and
            // the border is 12px, mR = 100 + 15 + 12 = 127.
            mR = measureRadius();
            // Without resources, cycle_bj_width keeps its initial -1.
            if (getResources() != null) {
                cycle_bj_width = (getResources().getDimension(R.dimen.fund_rec_cycle_nav));
            }
            // Colors are read from the theme once, here.
            color_rec_cycle_gray_out_bg = ThemeUtils.getColor(context, ThemeRes.Fund.cycleGrayOutBg);
            color_rec_cycle_red_bg = ThemeUtils.getColor(context, ThemeRes.Fund.cycleRedBg);
            color_rec_cycle_green_bg = ThemeUtils.getColor(context, ThemeRes.Fund.cycleGreenBg);
            color_rec_cycle_gray_inner_bg = ThemeUtils.getColor(context, ThemeRes.Fund.cycleGrayInnerBg);
            color_rec_cycle_white_inner = ThemeUtils.getColor(context, ThemeRes.Fund.cycleWhiteInner);
            color_rec_cycle_top_font = ThemeUtils.getColor(context, ThemeRes.Fund.cycleTopFont);
        }

        /**
         * 设置待显示的数值, 空字符串不显示, 同时触发重绘
         *
         * @param yield 待显示的数值
         */
        public void setYield(String yield, String tag) {
            // Both strings are stored, but a redraw is requested only when the caption is
            // non-empty; onDraw draws nothing unless both are non-empty.
            mYieldStr = yield;
            mTagStr = tag;
            if (!TextUtils.isEmpty(mYieldStr))
                invalidate();
        }

        /**
         * Half the width of "00.0000" at the number size, plus half the width of "%" at half that
         * size, plus the border. The two widths are kept in fields, and the paint is left at
         * PRECENT_TEXT_SIZE.
         */
        private float measureRadius() {
            mPaint.setTextSize(YIELD_TEXT_SIZE);
            mPaint.getTextBounds("00.0000", 0, 7, mTextRect);
            mYieldStrWidth = mTextRect.width();
            float squareLineLen = 0;
            squareLineLen += mYieldStrWidth / 2;

            mPaint.setTextSize(PRECENT_TEXT_SIZE);
            mPaint.getTextBounds("%", 0, 1, mTextRect);
            mPrecentStrWidth = mTextRect.width();
            squareLineLen += mPrecentStrWidth / 2;
            squareLineLen += BORDER_WIDTH;
            return squareLineLen;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int widthSize = 0;
            int heightSize = 0;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Both sides use 2 * mR as their preferred size, so an unconstrained view is square.
            widthSize = resolveMeasuredSpec(mR, widthMode, widthSize);
            heightSize = resolveMeasuredSpec(mR, heightMode, heightSize);
            setMeasuredDimension(widthSize, heightSize);
        }

        /**
         * With mR 127: UNSPECIFIED gives 254, AT_MOST 200 gives 200, AT_MOST 300 gives 254, and
         * EXACTLY 300 gives 300. The float is truncated by the int cast.
         */
        private int resolveMeasuredSpec(float squareLineLen, int mode, int specSize) {//由父级决定
            int size;
            switch (mode) {
                case MeasureSpec.UNSPECIFIED:
                    size = (int) (2 * squareLineLen);
                    break;
                case MeasureSpec.AT_MOST:
                    size = (int) Math.min(2 * squareLineLen, specSize);
                    break;
                case MeasureSpec.EXACTLY:
                    size = specSize;
                    break;
                default:
                    size = specSize;
                    break;
            }
            return size;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            // Nothing is drawn when either string is empty.
            if (TextUtils.isEmpty(mYieldStr) || TextUtils.isEmpty(mTagStr)) {
                return;
            }
            // Forces anti-aliasing and bitmap filtering on for everything drawn to this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            float r = mR;
            int ox = getMeasuredWidth();
            int oy = getMeasuredHeight();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color_rec_cycle_gray_out_bg);
            // Each circle is painted over the previous one, centered on the measured size. With r
            // 127 and a ring width of 12, the radii are 127, 121, 117 and 111.
            canvas.drawCircle(ox / 2, oy / 2, r, mPaint);

            mPaint.setColor(color_rec_cycle_red_bg);
            canvas.drawCircle(ox / 2, oy / 2, r - cycle_bj_width / 2, mPaint);

            mPaint.setColor(color_rec_cycle_gray_inner_bg);
            canvas.drawCircle(ox / 2, oy / 2, r - cycle_bj_width * 5 / 6, mPaint);

            mPaint.setColor(color_rec_cycle_white_inner);
            canvas.drawCircle(ox / 2, oy / 2, r - cycle_bj_width * 4 / 3, mPaint);

            // Without resources, density stays 0 and the 2 * density lift used below becomes 0.
            float density = 0.0f;
            if (getResources() != null) {
                density = getResources().getDisplayMetrics().density;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(YIELD_TEXT_USE_SIZE);
            mPaint.setColor(color_rec_cycle_top_font);
            // The caption is centered horizontally with its baseline TOP above the center.
            float textWidth = mPaint.measureText(mYieldStr);
            canvas.drawText(
                    mYieldStr,
                    (ox - textWidth) / 2,
                    oy / 2 - TOP,
                    mPaint);

            mPaint.setTextSize(TAG_TEXT_SIZE);
            mPaint.getTextBounds(mTagStr, 0, mTagStr.length(), mTextRect);

            // Splits the tag at the first "." and before "%". For "4.5230%" the parts are "4" and
            // ".5230"; "3%" gives "3" and ""; "12" gives "12" and "". A "%" is drawn after them in
            // every case.
            boolean isPre = false;

            int firstPreNum = 0;
            String firstPre = mTagStr;
            if (mTagStr.contains("%")) {
                isPre = true;
                firstPreNum = mTagStr.indexOf("%");
            }
            String tailPre = "";
            if (mTagStr.contains(".")) {
                firstPreNum = mTagStr.indexOf(".");
                firstPre = mTagStr.substring(0, firstPreNum);
                if (isPre) {
                    tailPre = mTagStr.substring(firstPreNum, firstPreNum = mTagStr.indexOf("%"));
                } else {
                    tailPre = mTagStr.substring(firstPreNum);
                }
            } else {
                if (isPre) {
                    firstPre = mTagStr.substring(0, firstPreNum);
                }
            }
            float marginLeft = (float) (ox);
            float marginTop = (float) (oy / 2 + DOWN);

            mPaint.setTextSize(YIELD_TEXT_SIZE);
            float firstPreWidth = mPaint.measureText(firstPre);

            mPaint.setTextSize(TAG_TEXT_POINT_LEFT_SIZE);
            float tailPreWidth = mPaint.measureText(tailPre);

            mPaint.setTextSize(TAG_TEXT_SIZE);
            float preWidth = mPaint.measureText("%");
            float PointAreaWidth = firstPreWidth + tailPreWidth;
            float lineWeight = PointAreaWidth + preWidth;

            // Half the view width minus half the combined width of the three pieces, which centers
            // the line.
            float marginLeftStart = (marginLeft / 2 - lineWeight / 2);

            // A leading "-" draws the number in green; anything else draws it in red.
            if (mTagStr.startsWith("-")) {
                mPaint.setColor(color_rec_cycle_green_bg);
            } else {
                mPaint.setColor(color_rec_cycle_red_bg);
            }
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);

            mPaint.setTextSize(YIELD_TEXT_SIZE);

            // The whole part is drawn bold at YIELD_TEXT_SIZE, the fraction bold at
            // TAG_TEXT_POINT_LEFT_SIZE, and the percent sign plain at TAG_TEXT_SIZE, all on one
            // baseline DOWN below the center, less 2 * density.
            canvas.drawText(
                    firstPre,
                    marginLeftStart,
                    marginTop - 2 * density,
                    mPaint);
            // Each piece starts where the measured width of the previous piece ends.
            float floatFirstLeft = marginLeftStart + mPaint.measureText(firstPre);

            mPaint.setTextSize(TAG_TEXT_POINT_LEFT_SIZE);

            canvas.drawText(
                    tailPre,
                    floatFirstLeft,
                    marginTop - 2 * density,
                    mPaint);

            float floatLeft = floatFirstLeft + mPaint.measureText(tailPre);

            // Plain typeface for the percent sign; the paint keeps this setting into the next
            // draw.
            mPaint.setTypeface(Typeface.DEFAULT);
            mPaint.setTextSize(TAG_TEXT_SIZE);

            canvas.drawText(
                    "%",
                    floatLeft,
                    marginTop - 2 * density,
                    mPaint);
        }
    }
}
