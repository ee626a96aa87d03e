/*
 * Shows a hot-recommendation page with an auto-scrolling image banner and two cards, the mid-term
 * stock card and the sector-opportunity card. On every resume, requestYiCaiData fetches the data
 * for the user's permission level. A success fills the banner's URL list and both cards; a failure
 * swaps the content for an error hint. Card taps go by login state, user level and purchase
 * permission to login, an upgrade dialog, a detail screen, or a coin purchase that posts an order,
 * updates the shared YMUser and reloads. The banner works as a pair: ListPagerAdapter caches page
 * views and drives BannerHeader's visibility and cursor, while the header reschedules a
 * five-second auto-advance on each scroll until onDestroy clears it.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.RefreshManager;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.TopicActions;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.syst.MyPrivilegeAty;
import cn.galvizo.choose.aty.ChooseBKJHAty;
import cn.galvizo.choose.aty.ChooseZXHGAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CChooseStockYiCaiDianJin;
import cn.galvizo.data.json.CChooseStockYiCaiDianJin.YiCaiItem;
import cn.galvizo.data.json.CCompleteOrder;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.AlertDialogBuilder;
import cn.galvizo.widget.CCursorView;
import cn.galvizo.widget.CNestedViewPager;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose host must be a MncgMyDetailAty, because the title-bar handler and StockClickSpan
 * cast getActivity() to it. Views are bound once in initView; their contents are rewritten on each
 * successful data load.
 */
public class MncgRecommendHotFrag extends BaseFragment {
    /**
     * Its progress bar is started and stopped by both the data request and the purchase request
     * callbacks.
     */
    CTitleBar titleBar;
    /**
     * Hidden when the data load or a purchase request fails, and shown again on the next
     * successful load.
     */
    RelativeLayout contentLayout;// 内容布局
    RelativeLayout loadingPage;// 加载界面
    /**
     * Reused as the general failure message. It is INVISIBLE rather than GONE on success, so it
     * keeps its layout space.
     */
    TextView adErrorHint;
    /**
     * Replaced by each successful response. Listeners capture their own final copy instead of
     * reading this field.
     */
    private CChooseStockYiCaiDianJin yiCaiData;// 一彩点金数据 
    /**
     * Views of the first card (中线好股). Its summary, note, expiry tip and arrow icon change with the
     * permission value.
     */
    private RelativeLayout firstRoot;
    private TextView firstName;
    private TextView firstTitle;
    private TextView firstMaxStock;
    private TextView firstChangePercent;
    private TextView firstSummary;
    private TextView firstNote;
    private TextView firstExpiredTip;
    private ImageView firstMoreIcon;
    /**
     * Views of the second card (板块机会). Its content does not depend on permission.
     */
    private RelativeLayout secondRoot;
    private TextView secondName;
    private TextView secondTitle;
    private TextView secondSummary;
    private ImageView secondMoreIcon;

    /**
     * Read by AdNewsAdapter for both count and image URLs. It is null until the first successful
     * load, so the banner starts with zero pages.
     */
    private ArrayList<String> adNewsUrls;// 广告地址集
    private AdNewsAdapter adNewsAdapter;// 广告适配器
    /**
     * Kept as a field so onDestroy can reach its auto-scroll handler.
     */
    private BannerHeader adHeader;

    /**
     * Builds the view tree once, binds every widget and applies theme colors. It also wires the
     * banner before any data arrives, so later adapter notifications find an attached header.
     */
    @Override
    public final void initView() {
        // 获取主界面View
        setContentLayout(R.layout.frag_mncg_recommend_hot);
        // 初始化控件
        titleBar = (CTitleBar) findView(R.id.tb_recommend_hot);
        // The icon slots 0 and 3 set here are the same position ids handled in the click switch
        // below.
        titleBar.setTitle("热点推荐");
        titleBar.setIcon(0, ThemeUtil.getResourceId(ResIds.ThemeDrawableKeys.backIcon));
        titleBar.setIcon(3, ThemeUtil.getResourceId(ResIds.ThemeColorKeys.titleRightIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int positionId) {
                // Any position other than 0 or 3 is ignored.
                switch (positionId) {
                    case 0:
                        // 返回键
                        MncgRecommendHotFrag.this.getActivity().onBackPressed();
                        break;
                    // The right button is delegated to the host activity, which must be a
                    // MncgMyDetailAty or the cast fails.
                    case 3:
                        ((MncgMyDetailAty) MncgRecommendHotFrag.this.getActivity()).handleTitleRightButton();
                        break;
                }
            }
        });

        // Content, loading page and error hint are toggled together by the request callbacks to
        // show one state at a time.
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        loadingPage = (RelativeLayout) findView(R.id.loading_page);
        adErrorHint = (TextView) findView(R.id.tv_ad_net_err_hint);

        // Container that receives the banner header created below.
        LinearLayout adNews = (LinearLayout) findView(R.id.ll_ad_news);

        firstRoot = (RelativeLayout) findView(R.id.rl_first_root);
        firstName = (TextView) findView(R.id.tv_first_name);
        firstTitle = (TextView) findView(R.id.tv_first_title);
        firstMaxStock = (TextView) findView(R.id.tv_first_max_stock);
        firstChangePercent = (TextView) findView(R.id.tv_first_zf);
        firstSummary = (TextView) findView(R.id.tv_frist_summary);
        firstNote = (TextView) findView(R.id.tv_first_note);
        firstExpiredTip = (TextView) findView(R.id.tv_first_is_expires);
        firstMoreIcon = (ImageView) findView(R.id.iv_first_more);

        secondRoot = (RelativeLayout) findView(R.id.rl_second_root);
        secondName = (TextView) findView(R.id.tv_second_name);
        secondTitle = (TextView) findView(R.id.tv_second_title);
        secondSummary = (TextView) findView(R.id.tv_second_summary);
        secondMoreIcon = (ImageView) findView(R.id.iv_second_more);
        // The header must be created and given the adapter before requestYiCaiData can call
        // notifyDataSetChanged. That method dereferences the header that setPagerAdapter attaches.
        adHeader = new BannerHeader(getActivity());
        adNews.addView(adHeader);
        adNewsAdapter = new AdNewsAdapter(getActivity());
        adHeader.setPagerAdapter(adNewsAdapter);

        // The page background comes from a theme resource looked up by its string key.
        findView(R.id.ll_recommend_hot).setBackgroundColor(getResources()
                .getColor(ThemeUtil.getResourceId("color.stock_chooser_yc_bg")));

        // First-card theming: background, arrow, name, title and summary colors, and both
        // dividers.
        firstRoot.setBackgroundColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemBackground));
        firstMoreIcon.setBackgroundResource(ThemeUtil
                .getResourceId(ResIds.CommonKeys.moreArrow));
        firstName.setTextColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemName));
        firstTitle.setTextColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemTitle));

        firstSummary.setTextColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemSummary));
        findView(R.id.v_first_divder_1).setBackgroundColor(ThemeUtil.getColor(
                this.getActivity(), ResIds.ItemColorKeys.divider));
        findView(R.id.v_first_divder_2).setBackgroundColor(ThemeUtil.getColor(
                this.getActivity(), ResIds.ItemColorKeys.divider));

        // Second-card theming mirrors the first card, with the same item color keys.
        secondSummary
                .setTextColor(ThemeUtil.getColor(this.getActivity(),
                        ResIds.ItemColorKeys.itemSummary));
        secondTitle.setTextColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemTitle));
        secondMoreIcon.setBackgroundResource(ThemeUtil
                .getResourceId(ResIds.CommonKeys.moreArrow));
        secondRoot.setBackgroundColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemBackground));
        secondName.setTextColor(ThemeUtil.getColor(this.getActivity(),
                ResIds.ItemColorKeys.itemName));

        findView(R.id.v_second_divider_1).setBackgroundColor(ThemeUtil.getColor(
                this.getActivity(), ResIds.ItemColorKeys.divider));
        findView(R.id.v_second_divider_2).setBackgroundColor(ThemeUtil.getColor(
                this.getActivity(), ResIds.ItemColorKeys.divider));

    }

    /**
     * 请求一彩点金数据
     */
    final void requestYiCaiData() {
        // Starts from the common header parameters built from the current user and adds the user's
        // right level as "userpermission". The server response therefore depends on that level.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("userpermission",
                String.valueOf(YMUser.instance.getUserRight()));
        String url = CUrlConstant.getYiCaiChooseStockUrl();
        // The callback methods run on the request lifecycle: onStart and onFinish bracket the
        // title-bar progress animation, and onSuccess or onFailure handles the result.
        HttpRequester.instance.get(url, params, new RequestCallback() {

            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                // The spinner runs until onFinish, which fires whether the request succeeds or
                // fails.
                titleBar.getProgressBar().startLoading();
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().stopLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed into the field. Only status 0 is rendered; any other
                // status leaves the views as they were.
                yiCaiData = new CChooseStockYiCaiDianJin(result);
                if (yiCaiData.getStatus() == 0) {
                    // The final local pins this response for the click listeners and dialogs
                    // below. A later reload that replaces yiCaiData does not change what an
                    // already-attached listener uses.
                    final CChooseStockYiCaiDianJin dataModel = yiCaiData;
                    // Switches to the content state. The expiry tip is reset to GONE here so a tip
                    // shown by an earlier load does not stay visible after renewal.
                    contentLayout.setVisibility(View.VISIBLE);
                    loadingPage.setVisibility(View.GONE);
                    firstExpiredTip.setVisibility(View.GONE);
                    adErrorHint.setVisibility(View.INVISIBLE);
                    // 广告
                    adNewsUrls = dataModel.getAdList();
                    adNewsAdapter.notifyDataSetChanged();
                    firstName.setText("中线好股");
                    // The highest-change security name is wrapped in parentheses, for example
                    // "(ABC)".
                    firstMaxStock.setText("(" + dataModel.getHighChangeSecuName()
                            + ")");
                    firstTitle.setText(dataModel.getMonth());
                    // Only its emptiness is used: a non-empty value marks the locked card as
                    // expired.
                    String expire = dataModel.getExpireTip();
                    // Permission 0 means not purchased. The card shows price and level requirement
                    // instead of stocks, and the arrow is hidden.
                    if (dataModel.getPermission() == 0) {
                        firstNote.setVisibility(View.VISIBLE);
                        firstMoreIcon.setVisibility(View.INVISIBLE);
                        // Price and unit are joined by the coin label, for example price "30" and
                        // unit "月" give "30金币/月".
                        firstNote.setText(dataModel.getPrice() + "金币/"
                                + dataModel.getPriceUint());
                        // With required level 3 the summary becomes "V3等级以上专享", and the "V3" part
                        // is passed to TopicActions.highlight.
                        String note = "V" + dataModel.getRequireLevel() + "等级以上专享";
                        String v = "V" + dataModel.getRequireLevel();
                        // ARGB color passed to TopicActions.highlight along with the "V"
                        // substring.
                        int color = 0xFFDE9200;
                        firstSummary.setText(TopicActions.highlight(note, v, color, 0));
                        // The expiry tip appears only in the unpurchased state, and only when the
                        // server sent a non-empty expire text.
                        if (!TextUtils.isEmpty(expire)) {
                            firstExpiredTip.setVisibility(View.VISIBLE);
                            firstExpiredTip.setText("已到期，请兑换");
                        }
                    } else {
                        // Any non-zero permission shows the purchased view: the note is hidden,
                        // the arrow is shown, and the summary lists today's stocks.
                        firstNote.setVisibility(View.INVISIBLE);
                        firstMoreIcon.setVisibility(View.VISIBLE);
                        ArrayList<YiCaiItem> stockList = dataModel
                                .getZxhgStockList();
                        // The returned text carries one StockClickSpan per stock name.
                        firstSummary.setText(buildStockLinks("今日好股：", stockList));
                        // ClickableSpan only receives taps when the TextView uses
                        // LinkMovementMethod. Without this, tapping a stock name would do nothing.
                        firstSummary.setMovementMethod(LinkMovementMethod
                                .getInstance());
                    }

                    // The click goes through ClickTracker.TrackedClickListener with an id string;
                    // super.onClick(v) is called first so that tracker's handling runs before
                    // navigation.
                    firstRoot.setOnClickListener(new ClickTracker.TrackedClickListener(
                            new String[]{"MncgRecommendHotFrag-rl_first_root"}) {

                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            // The title is a constant, so the 中线好股 branch below is the one taken
                            // from this card.
                            final String title = "中线好股";
                            int requireLevel = dataModel.getRequireLevel();
                            String consumePrice = dataModel.getPrice();
                            int permission = dataModel.getPermission();

                            // Anonymous users are sent to login first. The level and purchase
                            // checks only apply to logged-in users.
                            if (YMUser.instance.isLoginByAnonymous()) {
                                // 未登录--跳转登录
                                Intent i = new Intent(getActivity(),
                                        LoginAty.class);
                                startActivity(i);
                            } else {
                                // The checks run in order: level first, then permission. A user
                                // below the required level never sees the purchase dialog.
                                if (title.equals("中线好股")) {
                                    // For example, a user at level 2 with required level 3 gets
                                    // the upgrade dialog, whose positive button opens
                                    // MyPrivilegeAty.
                                    if (YMUser.instance.level < requireLevel) {
                                        // 未达到等级,提示去特权页面升级
                                        new AlertDialogBuilder(getActivity())
                                                .setTitle("提示")
                                                .setMessage("您还未达到" + requireLevel
                                                        + "等级,请先去升级吧")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("去升级",
                                                        new OnClickListener() {

                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                Intent intent = new Intent(
                                                                        getActivity(),
                                                                        MyPrivilegeAty.class);
                                                                startActivity(intent);
                                                            }
                                                        }).show();
                                    } else {
                                        // Permission 1 opens the detail screen and passes the
                                        // mid-term source string as "sourceData". Permission
                                        // values other than 0 and 1 do nothing on tap.
                                        if (permission == 1) {
                                            // 已购买-进详情页面
                                            String zxhgSource = dataModel
                                                    .getZxhgSource();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sourceData",
                                                    zxhgSource);
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ChooseZXHGAty.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);

                                        } else if (permission == 0) {
                                            // 未购买-跳出购买对话框
                                            String note = "购买\"" + title
                                                    + "\"将扣除" + consumePrice
                                                    + "个金币";

                                            // The dialog message reads 购买"中线好股"将扣除30个金币 for price
                                            // "30", and the price substring is highlighted in the
                                            // given color.
                                            final AlertDialogBuilder aBuilder = new AlertDialogBuilder(
                                                    getActivity());
                                            aBuilder.setTitle("提示")
                                                    .setStyledMessage(TopicActions
                                                            .highlight(note,
                                                                    consumePrice,
                                                                    0xFFF5380A,
                                                                    0))
                                                    .setPositiveButton("购买", new OnClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            // The item id comes from the captured response. An
                                                            // id of 0 returns before any request is built.
                                                            int itemId = dataModel
                                                                    .getItemId();
                                                            if (itemId == 0) {
                                                                // 商品Id为0时不请求
                                                                return;
                                                            }

                                                            // The order uses the common user header plus the
                                                            // item id and a fixed quantity of 1.
                                                            RequestParams params = YMPackage
                                                                    .createHeader(YMUser.instance);
                                                            params.put("itemId",
                                                                    String.valueOf(itemId));
                                                            params.put(
                                                                    "quantity",
                                                                    "1");

                                                            // Posts the order. The callback mirrors the data
                                                            // request: spinner handling, then a toast and a
                                                            // reload.
                                                            HttpRequester.instance.post(
                                                                    "https://mt.shop.example/api/mobile/shop/CompleteOrder",
                                                                    params,
                                                                    new RequestCallback() {

                                                                        @Override
                                                                        public void onStart(
                                                                                Bundle bundle) {
                                                                            super.onStart(bundle);
                                                                            titleBar.getProgressBar()
                                                                                    .startLoading();
                                                                        }

                                                                        @Override
                                                                        public void onFinish(
                                                                                Bundle bundle) {
                                                                            super.onFinish(bundle);
                                                                            titleBar.getProgressBar()
                                                                                    .stopLoading();
                                                                        }

                                                                        @Override
                                                                        public void onSuccess(
                                                                                String result) {
                                                                            // Parses the order response. On success the returned
                                                                            // coin, experience, level, next-level experience and
                                                                            // right values overwrite the shared YMUser, so later
                                                                            // level checks use the new level.
                                                                            CCompleteOrder mOrder = new CCompleteOrder(
                                                                                    result);
                                                                            if (mOrder.isSuccess()) {
                                                                                // 请求成功
                                                                                YMUser.instance.coin = mOrder
                                                                                        .getUsePoint();
                                                                                YMUser.instance.exp = mOrder
                                                                                        .getExp();
                                                                                YMUser.instance.level = mOrder
                                                                                        .getLevel();
                                                                                YMUser.instance.nextEXP = mOrder
                                                                                        .getNextlvexp();
                                                                                YMUser.instance.rightHight = mOrder
                                                                                        .getBitmapNewapp();
                                                                                // The global refresh is triggered only when the
                                                                                // server flags it in the order response.
                                                                                if (mOrder
                                                                                        .getNeedRefresh()) {
                                                                                    RefreshManager.instance
                                                                                            .refresh();
                                                                                }
                                                                                String msg = mOrder
                                                                                        .getMessage();
                                                                                // The response can arrive after the fragment is
                                                                                // detached. getActivity() is then null and the toast
                                                                                // is skipped.
                                                                                if (msg != null
                                                                                        && getActivity() != null) {
                                                                                    Toast.makeText(
                                                                                            getActivity(),
                                                                                            msg,
                                                                                            Toast.LENGTH_SHORT)
                                                                                            .show();
                                                                                }
                                                                            } else {
                                                                                String msg = mOrder
                                                                                        .getMessage();
                                                                                // A failed order with no server message falls back
                                                                                // to "购买失败".
                                                                                if (msg == null) {
                                                                                    msg = "购买失败";
                                                                                }

                                                                                if (getActivity() != null) {
                                                                                    Toast.makeText(
                                                                                            getActivity(),
                                                                                            msg,
                                                                                            Toast.LENGTH_SHORT)
                                                                                            .show();
                                                                                }
                                                                            }
                                                                            // Reloads the page on both success and failure, so
                                                                            // the card reflects the new permission and price
                                                                            // from the server.
                                                                            requestYiCaiData();
                                                                        }

                                                                        @Override
                                                                        public void onFailure() {
                                                                            // A network failure on the purchase uses the same
                                                                            // error state as a failed page load, hiding the
                                                                            // content.
                                                                            contentLayout
                                                                                    .setVisibility(View.GONE);
                                                                            adErrorHint
                                                                                    .setText("抱歉，数据获取失败。");
                                                                            adErrorHint
                                                                                    .setVisibility(View.VISIBLE);
                                                                            loadingPage
                                                                                    .setVisibility(View.GONE);
                                                                        }
                                                                    });
                                                        }
                                                    }).setNegativeButton("取消", null).show();
                                        }
                                    }
                                } else if (title.equals("板块机会")) {
                                    // The sector source string is passed to ChooseBKJHAty under
                                    // the same "sourceData" key the mid-term screen uses.
                                    String source = dataModel.getBkjhSoucce();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sourceData", source);
                                    Intent intent = new Intent(getActivity(),
                                            ChooseBKJHAty.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                    // Sector stocks feed the second card's clickable summary. An empty list yields
                    // empty text.
                    ArrayList<YiCaiItem> stockList = dataModel
                            .getBkjhStockList();
                    // Builds a text from getHighChage() and hands it to TopicActions.highlight
                    // with "%" as the substring to style.
                    firstChangePercent.setText(TopicActions.highlight(
                            String.valueOf(dataModel.getHighChage()), "%", 0, 12)); // 幅度
                    // The second card's name and title are fixed text; only its summary comes from
                    // the response.
                    secondName.setText("板块机会");
                    secondTitle.setText("每日分析热点板块，抓热点股");
                    // Tapping a name opens that stock or sector detail. Tapping the card outside
                    // the links opens the sector screen.
                    secondSummary.setText(buildStockLinks("今日热点股：", stockList));
                    secondSummary
                            .setMovementMethod(LinkMovementMethod.getInstance());

                    // Tracked the same way as the first card, with its own id string.
                    secondRoot.setOnClickListener(new ClickTracker.TrackedClickListener(
                            new String[]{"MncgRecommendHotFrag-rl_second_root"}) {

                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            final String title = "板块机会";
                            int requireLevel = dataModel.getRequireLevel();
                            String consumePrice = dataModel.getPrice();
                            int permission = dataModel.getPermission();

                            if (YMUser.instance.isLoginByAnonymous()) {
                                // 未登录--跳转登录
                                Intent i = new Intent(getActivity(),
                                        LoginAty.class);
                                startActivity(i);
                            } else {
                                // The title here is the constant 板块机会, so after the login check
                                // the sector branch at the end opens ChooseBKJHAty.
                                if (title.equals("中线好股")) {
                                    if (YMUser.instance.level < requireLevel) {
                                        // 未达到等级,提示去特权页面升级
                                        new AlertDialogBuilder(getActivity())
                                                .setTitle("提示")
                                                .setMessage("您还未达到" + requireLevel
                                                        + "等级,请先去升级吧")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("去升级",
                                                        new OnClickListener() {

                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                Intent intent = new Intent(
                                                                        getActivity(),
                                                                        MyPrivilegeAty.class);
                                                                startActivity(intent);
                                                            }
                                                        }).show();
                                    } else {
                                        if (permission == 1) {
                                            // 已购买-进详情页面
                                            String zxhgSource = dataModel
                                                    .getZxhgSource();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sourceData",
                                                    zxhgSource);
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ChooseZXHGAty.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);

                                        } else if (permission == 0) {
                                            // 未购买-跳出购买对话框
                                            String note = "购买\"" + title
                                                    + "\"将扣除" + consumePrice
                                                    + "个金币";

                                            final AlertDialogBuilder aBuilder = new AlertDialogBuilder(
                                                    getActivity());
                                            aBuilder.setTitle("提示")
                                                    .setStyledMessage(TopicActions
                                                            .highlight(note,
                                                                    consumePrice,
                                                                    0xFFF5380A,
                                                                    0))
                                                    .setPositiveButton("购买", new OnClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            int itemId = dataModel
                                                                    .getItemId();
                                                            if (itemId == 0) {
                                                                // 商品Id为0时不请求
                                                                return;
                                                            }

                                                            RequestParams params = YMPackage
                                                                    .createHeader(YMUser.instance);
                                                            params.put("itemId",
                                                                    String.valueOf(itemId));
                                                            params.put(
                                                                    "quantity",
                                                                    "1");

                                                            HttpRequester.instance.post(
                                                                    "https://mt.shop.example/api/mobile/shop/CompleteOrder",
                                                                    params,
                                                                    new RequestCallback() {

                                                                        @Override
                                                                        public void onStart(
                                                                                Bundle bundle) {
                                                                            super.onStart(bundle);
                                                                            titleBar.getProgressBar()
                                                                                    .startLoading();
                                                                        }

                                                                        @Override
                                                                        public void onFinish(
                                                                                Bundle bundle) {
                                                                            super.onFinish(bundle);
                                                                            titleBar.getProgressBar()
                                                                                    .stopLoading();
                                                                        }

                                                                        @Override
                                                                        public void onSuccess(
                                                                                String result) {
                                                                            CCompleteOrder mOrder = new CCompleteOrder(
                                                                                    result);
                                                                            if (mOrder.isSuccess()) {
                                                                                // 请求成功
                                                                                YMUser.instance.coin = mOrder
                                                                                        .getUsePoint();
                                                                                YMUser.instance.exp = mOrder
                                                                                        .getExp();
                                                                                YMUser.instance.level = mOrder
                                                                                        .getLevel();
                                                                                YMUser.instance.nextEXP = mOrder
                                                                                        .getNextlvexp();
                                                                                YMUser.instance.rightHight = mOrder
                                                                                        .getBitmapNewapp();
                                                                                if (mOrder
                                                                                        .getNeedRefresh()) {
                                                                                    RefreshManager.instance
                                                                                            .refresh();
                                                                                }
                                                                                String msg = mOrder
                                                                                        .getMessage();
                                                                                if (msg != null
                                                                                        && getActivity() != null) {
                                                                                    Toast.makeText(
                                                                                            getActivity(),
                                                                                            msg,
                                                                                            Toast.LENGTH_SHORT)
                                                                                            .show();
                                                                                }
                                                                            } else {
                                                                                String msg = mOrder
                                                                                        .getMessage();
                                                                                if (msg == null) {
                                                                                    msg = "购买失败";
                                                                                }

                                                                                if (getActivity() != null) {
                                                                                    Toast.makeText(
                                                                                            getActivity(),
                                                                                            msg,
                                                                                            Toast.LENGTH_SHORT)
                                                                                            .show();
                                                                                }
                                                                            }
                                                                            requestYiCaiData();
                                                                        }

                                                                        @Override
                                                                        public void onFailure() {
                                                                            contentLayout
                                                                                    .setVisibility(View.GONE);
                                                                            adErrorHint
                                                                                    .setText("抱歉，数据获取失败。");
                                                                            adErrorHint
                                                                                    .setVisibility(View.VISIBLE);
                                                                            loadingPage
                                                                                    .setVisibility(View.GONE);
                                                                        }
                                                                    });
                                                        }
                                                    }).setNegativeButton("取消", null).show();
                                        }
                                    }
                                } else if (title.equals("板块机会")) {
                                    // Opens the sector screen with the sector source from the
                                    // captured response.
                                    String source = dataModel.getBkjhSoucce();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sourceData", source);
                                    Intent intent = new Intent(getActivity(),
                                            ChooseBKJHAty.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            }

            // A failed page load hides both the content and the loading page and shows the error
            // text.
            @Override
            public void onFailure() {
                contentLayout.setVisibility(View.GONE);
                adErrorHint.setText("抱歉，数据获取失败。");
                adErrorHint.setVisibility(View.VISIBLE);
                loadingPage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds "prefix + names joined by 、" and makes each name clickable with its stock code. For
     * prefix "今日好股：" (5 chars) and names "AB", "CD", "AB" spans [5,7) and "、CD" spans [7,10), so
     * the separator is part of the second link.
     */
    private CharSequence buildStockLinks(String prefix,
            ArrayList<YiCaiItem> stockList) {
        CharSequence result = "";
        // A null prefix or an empty list returns empty text, so no prefix is shown without stocks.
        if (prefix == null || stockList.size() == 0) {
            return result;
        }

        // Spans are set right after each append, while start and end still bound that name.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int size = stockList.size();
        ssb.append(prefix);
        for (int i = 0; i < size; i++) {
            // Read before appending, so the span starts at the first character of this name or of
            // its leading separator.
            int startIndex = ssb.length();// 开始下标
            String stockName = stockList.get(i).getStockName();
            // Only names after the first get the "、" separator.
            if (i != 0) {
                stockName = "、" + stockList.get(i).getStockName();
            }
            ssb.append(stockName);
            int endIndex = ssb.length();// 结束下标

            // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto text appended at either end, so
            // the next name does not join this link.
            ssb.setSpan(new StockClickSpan(stockList.get(i).getStockCode()),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 给股票名设置点击事件

        }

        // The builder is returned as a CharSequence so the spans reach the TextView.
        result = ssb;
        return result;
    }

    /**
     * Link span carrying one stock code. A tap opens the stock or sector detail in the host
     * activity; drawing gives blue, un-underlined text.
     */
    final class StockClickSpan extends ClickableSpan {
        private String stockCode;

        public StockClickSpan(String stockCode) {
            super();
            this.stockCode = stockCode;
        }

        @Override
        public void onClick(View widget) {
            // The cast holds because this span is only set on TextView summaries.
            TextView tv = (TextView) widget;

            // Setting the highlight color to transparent stops the TextView from tinting the
            // tapped link.
            tv.setHighlightColor(getResources().getColor(
                    android.R.color.transparent));

            // Only all-digit codes are acted on. An empty or non-numeric code makes the tap a
            // no-op.
            if (!TextUtils.isEmpty(stockCode) && stockCode.matches("[0-9]+")) {
                int code = Integer.parseInt(stockCode);
                ArrayList<Integer> sl = new ArrayList<Integer>();
                sl.add(code);
                // GoodsUtils.IsBK picks the screen: a true result opens block detail, otherwise
                // stock detail. Either way the single code is passed in a one-element list.
                if (GoodsUtils.IsBK(code)) {
                    ((MncgMyDetailAty) getActivity()).showBlockDetail(sl, 0, 0);
                } else {
                    ((MncgMyDetailAty) getActivity()).showStockDetail(null, sl, 0);
                }
            }
        }

        /**
         * Keeps the base link styling, then overrides the color with a fixed ARGB value, removes
         * the underline and clears any shadow.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF4690EF);// 链接文字颜色
            ds.setUnderlineText(false);// 设置为非下划线清除下划线
            // 清除阴影
            ds.clearShadowLayer();
        }
    }

    // 顶部焦点图
    public static abstract class ListPagerAdapter extends PagerAdapter {
        // 创建页面控件
        public abstract View getItemView(int position, View convertView);

        /**
         * Page views cached by position: instantiateItem reuses an entry when it exists and
         * destroyItem only detaches it.
         */
        private List<View> itemViews = null;
        /**
         * Set by attachHeader. It must be set before notifyDataSetChanged or refreshIndicator
         * runs, as both dereference it.
         */
        private BannerHeader header = null;

        /**
         * Syncs the cursor to the page count and, when the pager exists, to the currently shown
         * page.
         */
        private void refreshIndicator() {
            if (header.cursor != null) {
                header.cursor.setCount(getCount());
                if (header.pager != null) {
                    header.cursor.focusItem(header.pager.getCurrentItem());
                }
            }
        }

        /**
         * Called from BannerHeader.setPagerAdapter, which links the adapter back to its header.
         */
        final void attachHeader(BannerHeader header) {
            this.header = header;
            refreshIndicator();
        }

        /**
         * Removes the view from the container but keeps it in the cache, so the page can be shown
         * again without re-inflating.
         */
        @SuppressWarnings("ucd")
		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (itemViews != null && position >= 0
                    && position < itemViews.size()) {
                container.removeView((View) itemViews.get(position));
            }
        }

        /**
         * Returns the page view itself as the key object, which isViewFromObject compares by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (itemViews == null) {
                itemViews = new ArrayList<View>();
            }

            View v = null;
            // A position outside the cache gets a new view that is appended to the list. A cached
            // position passes its old view to getItemView as convertView.
            if (position < 0 || position >= itemViews.size()) {
                v = getItemView(position, null);
                itemViews.add(v);
            } else {
                v = getItemView(position, itemViews.get(position));

            }

            // A View can have only one parent, and adding it again while attached elsewhere makes
            // addView throw. A cached view is therefore detached from any old parent first.
            if (v.getParent() != null) {
                ViewParent vp = v.getParent();
                if (vp instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) vp;
                    vg.removeView(v);
                }
            }

            // The pager only shows the view after it is added to the container.
            container.addView(v);

            return v;
        }

        /**
         * Identity comparison works because instantiateItem returns the view object itself.
         */
        @SuppressWarnings("ucd")
		@Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Extends the pager notification so the header and its cursor follow the data.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // With zero pages the whole header is GONE, so the banner takes no space until ad URLs
            // arrive.
            if (getCount() > 0) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }

            refreshIndicator();
        }
    }

    /**
     * Banner frame holding a nested view pager and a cursor indicator. Any scroll movement
     * schedules an auto-advance five seconds later, which in turn scrolls and reschedules.
     */
    public static final class BannerHeader extends FrameLayout {
        private CNestedViewPager pager = null;
        private CCursorView cursor = null;

        /**
         * Carries the pending auto-advance runnable. Handler.postDelayed queues it as a message
         * with what 0, which is why the scroll callback checks what 0.
         */
        private Handler autoScrollHandler = new Handler();

        public BannerHeader(Context context) {
            super(context);
            // Inflates directly into this frame, so the pager and cursor become its children.
            View v = LayoutInflater.from(context).inflate(
                    R.layout.cinfo_sq_list_header, this, true);
            if (v != null) {
                pager = (CNestedViewPager) v
                        .findViewById(R.id.important_news_pager);
                // The listener is set before the cursor is looked up, so both callbacks check the
                // cursor for null.
                pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float distanse,
                            int distansePixel) {
                        // Moves the indicator along with the scroll fraction.
                        if (cursor != null) {
                            cursor.update(position, distanse);
                        }

                        // Auto-advance runs only with two or more pages. With one page there is
                        // nowhere to advance to.
                        if (pager.getAdapter().getCount() > 1) {
                            // Drops the pending advance before posting a new one, so each scroll
                            // movement, including a user swipe, restarts the five-second wait.
                            if (autoScrollHandler.hasMessages(0)) {
                                autoScrollHandler.removeMessages(0);
                            }
                            autoScrollHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int count = pager.getAdapter().getCount();
                                    int index = pager.getCurrentItem();
                                    // The index wraps to the start: with 3 pages, index 2 becomes
                                    // 0, and index 0 becomes 1.
                                    index = index < count - 1 ? index + 1 : 0;
                                    pager.setCurrentItem(index);
                                }
                            }, 5000);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Once scrolling settles, the cursor's focus snaps to the current page.
                        if (state == ViewPager.SCROLL_STATE_IDLE
                                && cursor != null) {
                            cursor.focusItem(pager.getCurrentItem());
                        }
                    }
                });

                cursor = (CCursorView) v.findViewById(R.id.cursor);
            }
        }

        /**
         * Sets the adapter on the pager and then attaches this header, so the adapter's later
         * notifications can reach the cursor.
         */
        public final void setPagerAdapter(ListPagerAdapter adapter) {
            pager.setAdapter(adapter);
            if (adapter != null) {
                adapter.attachHeader(this);
                // With at most one page at attach time the cursor is hidden. In initView the ad
                // list is still null, so the count is 0 here.
                if (adapter.getCount() <= 1) {
                    if (cursor != null)
                        cursor.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Tag holder that stores the banner image view on each inflated page.
     */
    private static final class AdViewHolder {
        ImageView image;
    }

    /**
     * Banner adapter whose pages are images for the fragment's adNewsUrls; the count and the URL
     * for each position come from that list.
     */
    private final class AdNewsAdapter extends ListPagerAdapter {
        private Context context = null;
        private LayoutInflater inflater = null;

        AdNewsAdapter(Context c) {
            context = c;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses the holder stored in the view's tag when a cached view is passed in. Otherwise it
         * inflates a page, applies the ad background color and stores a new holder.
         */
        @Override
        public View getItemView(int position, View convertView) {
            AdViewHolder holder = new AdViewHolder();
            View v = null;
            if (convertView != null) {
                v = convertView;
                holder = (AdViewHolder) v.getTag();
            } else {
                // Inflated with no parent; instantiateItem adds it to the pager's container.
                v = inflater.inflate(R.layout.discovery_ad_news_header, null);
                if (v != null) {
                    v.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.CommonKeys.adBackground));
                    holder.image = (ImageView) v
                            .findViewById(R.id.news_finance_header_img);
                    v.setTag(holder);
                }
            }

            // Reads the URL for this position from the fragment's current list, or null when the
            // list is null or empty.
            String imgUrl = adNewsUrls != null && adNewsUrls.size() != 0 ? adNewsUrls
                    .get(position) : null;
            ImageView view = holder.image;
            // An empty URL skips loading, leaving whatever image the reused view already shows.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.load(view, imgUrl);
            }
            return v;
        }

        /**
         * Returns 0 for both a null and an empty list, so the header hides itself on notification.
         */
        @Override
        public int getCount() {
            return adNewsUrls != null && adNewsUrls.size() != 0 ? adNewsUrls
                    .size() : 0;
        }
    }

    /**
     * Reloads on every resume, so returning from login, upgrade or detail screens shows fresh
     * permission and content.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestYiCaiData();
        // Passes HttpRequester's current handle to BaseFragment.trackRequest.
        trackRequest(HttpRequester.instance.getHandle());
    }

    /**
     * Clears all pending auto-advance runnables. Without this, the self-rescheduling loop could
     * keep scrolling the pager after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adHeader != null) {
            adHeader.autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
