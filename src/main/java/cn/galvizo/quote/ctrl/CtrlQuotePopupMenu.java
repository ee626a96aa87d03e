/*
 * Shows the quote screen's "more" drop-down menu and carries out the chosen action. The caller
 * sets goodsId before showMenu, and the goods' group picks which menu items appear. A click passes
 * the item's numeric id to handleMenuAction. That method shares a screenshot, opens alert settings
 * or login, searches, opens the sector home, or fetches related sectors over HTTP and shows them
 * in a BKLenovoPopup. The menu popup, the related-sector popup and the share dialog are kept in
 * fields so later calls can reuse them and dismissAll can close them.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.DataCallback;
import cn.galvizo.HttpRequester;
import cn.galvizo.ShareContent;
import cn.galvizo.alert.aty.AlertSettingAty;
import cn.galvizo.aty.PMAty;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.BKLenovoResult;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.std.view.BKLenovoPopup;
import cn.galvizo.std.view.SharePopup;
import cn.galvizo.utils.SnapshotUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 实时行情更多菜单的弹出显示类
 */
public final class CtrlQuotePopupMenu {

    /**
     * Created fresh on each share action; kept here only so dismissAll can close the latest one.
     */
    private SharePopup shareDialog;

    /** 更多菜单项 */
    @SuppressWarnings("UnusedDeclaration")
    public enum MENU_ITEM {
        BKGG("板块个股", ThemeRes.ListColorKeys.ICON_BKGG, 11),
        FX("分享", ThemeRes.ListColorKeys.ICON_SHARE, 7),
        BKLL("板块联想", ThemeRes.ListColorKeys.ICON_BKLL, 10),// 板块联想
        SS("搜索", ThemeRes.ListColorKeys.ICON_SEARCH, 16),// 搜索
        YJ("预警", ThemeRes.ListColorKeys.ICON_ALERT, 8),// 设置相关预警
        FRISTBUY("快买", ThemeRes.ListColorKeys.ICON_QUICK_BUY, 12), // 快买
        FRISTSELL("快卖", ThemeRes.ListColorKeys.ICON_QUICK_SELL, 13), // 快卖
        MONIBUYSELL("模拟买卖", ThemeRes.ListColorKeys.ICON_SIM_TRADE, 17); // 模拟买卖

        /**
         * name is the label shown in the menu row, and icon is a theme key that
         * ThemeUtils.getIconRes turns into a drawable resource when the list is built.
         */
        public String icon;
        public String name;
        /**
         * The action code passed to handleMenuAction when the item is clicked, e.g. FX carries 7,
         * which selects the share branch.
         */
        public int id;

        MENU_ITEM(String name, String icon, int id) {
            this.name = name;
            this.icon = icon;
            this.id = id;
        }
    }

    /** 菜单动作侦听 */
    public interface MenuActionListener {
    }

    /**
     * 菜单项适配器
     */
    final class MenuAdapter extends SimpleAdapter {

        private int gravity = Gravity.CENTER;
        /**
         * The same list SimpleAdapter binds from, so getView can read the icon resource and the
         * item count for each row.
         */
        private final List<? extends Map<String, ?>> items;

        private Context context;

        public MenuAdapter(Context context, List<? extends Map<String, ?>> data,
                           String[] from, int[] to) {
            super(context, data, R.layout.list_item_quote_popup_menu, from, to);
            this.items = data;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter already binds the icon and label through the from/to keys; the code
            // below only overrides styling, which the row layout would otherwise supply.
            View v = super.getView(position, convertView, parent);
            v.setBackgroundDrawable(null);
            TextView textView = (TextView) v.findViewById(R.id.r_column1);
            if (textView != null) {
                textView.setGravity(gravity);

                textView.setTextColor(ThemeUtils.getColor(context,
                        ThemeRes.ListColorKeys.MENU_TEXT_COLOR));
                textView.setTextSize(15);

                textView.setBackgroundDrawable(null);
            }
            // 设置icon
            Map<String, ?> data = items.get(position);
            // Entries without an icon key keep whatever image the layout or recycled view already
            // has.
            if (data != null && data.containsKey("r_column0")) {
                ImageView ivIcon = (ImageView) v.findViewById(R.id.lv_icon);
                Integer iconRes = (Integer) data.get("r_column0");
                if (ivIcon != null) {
                    ivIcon.setImageResource(iconRes);
                }
            }
            // 设置底部分隔线, 最后一项不显示
            View viewBottomBorder = v.findViewById(R.id.lv_border);
            viewBottomBorder.setBackgroundColor(ThemeUtils.getColor(context,
                    ThemeRes.ListColorKeys.BORDER_COLOR));
            // Visibility is set in both branches because recycled rows keep their old state. With
            // three items, rows 0 and 1 show the divider and row 2 hides it.
            if (position == items.size() - 1) {
                viewBottomBorder.setVisibility(View.GONE);
            } else {
                viewBottomBorder.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }

    /**
     * Set by createMenuList and read by the click listener, so position N in the list maps to
     * currentMenuItems[N].
     */
    private MENU_ITEM[] currentMenuItems; // 当前菜单
    QuoteAty quoteAty;
    private MenuActionListener listener;
    private PopupWindow morePopup;
    /**
     * Fixed item sets; createMenuList assigns one of them to currentMenuItems according to the
     * goods' group.
     */
    private final MENU_ITEM[] stockBkggFxMenu = {MENU_ITEM.BKGG,
            MENU_ITEM.FX};
    private final MENU_ITEM[] bkllFxMenu = {MENU_ITEM.BKLL, MENU_ITEM.FX};
    private final MENU_ITEM[] ssBkllFxMenu = {MENU_ITEM.SS, MENU_ITEM.BKLL,
            MENU_ITEM.FX};
    private final MENU_ITEM[] yjBkllFxMenu = {MENU_ITEM.YJ, MENU_ITEM.BKLL,
            MENU_ITEM.FX};
    private final MENU_ITEM[] yjFxMenu = {MENU_ITEM.YJ, MENU_ITEM.FX};
    private final MENU_ITEM[] bkggFxMenu = {MENU_ITEM.BKGG, MENU_ITEM.FX};
    private final MENU_ITEM[] bkllFxMenuShort = {MENU_ITEM.BKLL,
            MENU_ITEM.FX};
    private final MENU_ITEM[] fxMenu = {MENU_ITEM.FX};
    private final MENU_ITEM[] ssBkllFxMenuAlt = {MENU_ITEM.SS, MENU_ITEM.BKLL,
            MENU_ITEM.FX};
    private final MENU_ITEM[] yjBkllFxMenuAlt = {MENU_ITEM.YJ, MENU_ITEM.BKLL,
            MENU_ITEM.FX};

    public CtrlQuotePopupMenu(QuoteAty quoteAty) {
        this.quoteAty = quoteAty;
    }

    /**
     * 当前代码的板块联想
     */
    BKLenovoPopup bkLenovoPopup = null;
    /**
     * 当前显示的商品id
     */
    public int goodsId = -1;

    public Goods.PERIOD period = null;

    /**
     * Acts as a toggle: a second call while the popup is showing dismisses it. Each time the popup
     * is shown, its list is rebuilt, so it reflects the current goodsId.
     */
    public final void showMenu(View anchor) {
        if (morePopup == null) {
            morePopup = new PopupWindow(quoteAty);
        }
        if (!morePopup.isShowing()) {
            // #region analytics
            Analytics.onEvent("CtrlQuotePopupMenu-stock_more", "");
            // #endregion

            View v = createMenuList(goodsId);
            // A transparent background drawable goes with setOutsideTouchable so that touches
            // outside the popup close it.
            morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            morePopup.setOutsideTouchable(true);
            QuotePopupWindowContainer quotePopupWindowContainer = new QuotePopupWindowContainer(
                    quoteAty);
            quotePopupWindowContainer
                    .setDirection(2);
            quotePopupWindowContainer
                    .setFillColor(ThemeUtils.getColor(quoteAty,
                            ThemeRes.ListColorKeys.POPUP_FILL_COLOR));
            quotePopupWindowContainer.setStrokeColor(ThemeUtils.getColor(quoteAty,
                    ThemeRes.ListColorKeys.BORDER_COLOR));
            quotePopupWindowContainer.setAnchor(anchor);
            quotePopupWindowContainer.addView(v);
            morePopup.setContentView(quotePopupWindowContainer);
            morePopup.setWidth(quoteAty.getResources().getDimensionPixelSize(
                    R.dimen.quote_more_drop_list_width));
            morePopup.setFocusable(true);
            morePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            morePopup.setAnimationStyle(R.style.QuoTeAnimationPreview);

            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (morePopup != null)
                        morePopup.dismiss();
                }
            });

            // The popup is placed just below the anchor's left edge, e.g. an anchor at screen
            // (300, 120) with height 48 puts the popup's top-left at (300, 168).
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            morePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                    location[1] + anchor.getHeight());

        } else {
            morePopup.dismiss();
        }
    }

    /**
     * Builds a borderless, transparent ListView whose rows come from the item set chosen for the
     * goods' group.
     */
    private View createMenuList(int goodsId) {
        ListView l = new ListView(quoteAty);
        LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setLayoutParams(rLayoutParams);
        l.setBackgroundDrawable(null);
        l.setCacheColorHint(Color.TRANSPARENT);
        l.setDividerHeight(0);
        l.setVerticalFadingEdgeEnabled(false);
        l.setLayoutParams(rLayoutParams);
        l.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除按下态背景颜色

        // 按商品的分组类型选择菜单
        switch (GroupTypeUtils.getGroup(goodsId)) {
            // GroupTypeUtils.getGroup maps the goods id to a group number, and each case list
            // shares one item set, e.g. group 42 gets alert and share only.
            case -14:
            case 1:
            case 3:
            case 9:
                currentMenuItems = yjBkllFxMenuAlt;
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
                currentMenuItems = bkllFxMenuShort;
                break;
            case 7:
            case 8:
            case 19:
            case 41:
                currentMenuItems = fxMenu;
                break;
            case 14:
            case 15:
            case 16:
            case 18:
            case 44:
            case 45:
            case 46:
                currentMenuItems = bkggFxMenu;
                break;
            case 20:
            case 21:
                currentMenuItems = ssBkllFxMenuAlt;
                break;
            case 42:
                currentMenuItems = yjFxMenu;
                break;
        }

        // Each row map holds the icon resource under r_column0, the label under r_column1 and the
        // enum itself under obj; the adapter binds only the first two.
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (MENU_ITEM item : currentMenuItems) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("r_column0", ThemeUtils.getIconRes(item.icon));
            map.put("r_column1", item.name);
            map.put("obj", item);

            data.add(map);
        }
        l.setAdapter(new MenuAdapter(quoteAty, data, new String[]{
                "r_column0", "r_column1"}, new int[]{R.id.lv_icon,
                R.id.r_column1}));

        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The menu popup closes after the action starts, so any screen or popup the action
                // opens stays on top.
                handleMenuAction(currentMenuItems[position].id);
                morePopup.dismiss();
            }
        });

        return l;
    }

    /**
     * 菜单按钮的处理
     *
     * @param id 当前点击的菜单的id
     */
    public final void handleMenuAction(int id) {
        JavaScriptUsingObj.JSCallShare jsCallShare = null;
        ShareContent shareContent = null;
        switch (id) {
            // Share: the whole window is captured first, and that file and bitmap are handed to
            // SharePopup as the share content.
            case 7: {
                jsCallShare = new JavaScriptUsingObj.JSCallShare();
                shareContent = new ShareContent();
                final View bodyView = quoteAty.getWindow().getDecorView();
                SnapshotUtils.capture(bodyView);
                shareContent.setImageFile(SnapshotUtils.captureFile);
                shareContent.setImage(SnapshotUtils.getCapture());
                shareContent.setShareType(0);
                jsCallShare.showItem = 15;
                jsCallShare.obj = shareContent;
                shareDialog = new SharePopup(quoteAty,
                        jsCallShare);
                shareDialog.show(
                        quoteAty.getWindow().getDecorView());

                // #region analytics
                Analytics.onEvent("CtrlQuotePopupMenu-stock_more_share", "");
                // #endregion

                break;
            }
            case 8: {// 预警
                // #region analytics
                Analytics.onEvent("CtrlQuotePopupMenu-stock_more_yj", "");
                // #endregion

                if (YMUser.instance.isAlertPremission()) {
                    // Users with alert permission go to alert settings for the current goodsId;
                    // the others are sent to the login screen.
                    Intent it = new Intent(quoteAty, AlertSettingAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodsId", goodsId);
                    it.putExtras(bundle);
                    quoteAty.startActivity(it);
                } else {
                    Intent it = new Intent(quoteAty, LoginAty.class);
                    quoteAty.startActivity(it);
                }
                break;
            }
            case 10: {// 板块联想
                // The id is copied at request time, so the callback uses the goods that was shown
                // when the menu item was clicked, even if goodsId changes before the response
                // arrives.
                final int _gid = goodsId;
                // The id is padded by codeFormat into the file name, e.g. 600519 becomes
                // "0600519".
                HttpRequester.instance.get(String.format(
                        "http://ms.quotes.example/json/stocks/bk/%s.json",
                        codeFormat.format(_gid)),
                        new DataCallback<BKLenovoResult>() {
                            @Override
                            public void onError(Bundle bundle) {
                                super.onError(bundle);
                                Toast.makeText(quoteAty, "无法检索到相关板块联想！",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void onSuccess(
                                    ArrayList<BKLenovoResult> results) {
                                // The related-sector popup is created once and reused; each
                                // success replaces its data and its selection listener.
                                if (bkLenovoPopup == null) {
                                    bkLenovoPopup = new BKLenovoPopup(
                                            quoteAty);
                                }
                                bkLenovoPopup.setData(_gid,
                                        toGoodsList(results));
                                bkLenovoPopup
                                        .setOnItemSelectListener(new BKLenovoPopup.OnItemSelectListener() {

                                            @Override
                                            public void onItemSelect(
                                                    BKLenovoPopup.Item item) {
                                                // An "other" entry opens the ranking screen for
                                                // group A only when it is a group that has children;
                                                // other "other" entries do nothing.
                                                if (item.isOther) {// other
                                                    if (item.isGroup
                                                            && item.children
                                                            .size() > 0) {
                                                        Intent it = new Intent();
                                                        it.setClass(
                                                                quoteAty,
                                                                PMAty.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable(
                                                                "keyGroupId",
                                                                Goods.GROUP.A);
                                                        bundle.putInt(
                                                                "keyGroupShortId",
                                                                Goods.ID.ZDF.id);
                                                        it.putExtras(bundle);
                                                        quoteAty.startActivity(it);
                                                    }
                                                } else {
                                                    // A sector or index opens the ranking screen; index
                                                    // entries use the index group, and sector entries
                                                    // use the group derived from their own goods id.
                                                    if (item.isGroup) {// 板块或指数
                                                        Intent it = new Intent();
                                                        it.setClass(
                                                                quoteAty,
                                                                PMAty.class);
                                                        Bundle bundle = new Bundle();

                                                        if (item.isIndex) {
                                                            bundle.putSerializable(
                                                                    "keyGroupId",
                                                                    Goods.GROUP.ZS);
                                                        } else {
                                                            bundle.putSerializable(
                                                                    "keyGroupId",
                                                                    GoodsUtils
                                                                            .getGroup(item.goodsId));
                                                        }
                                                        bundle.putString(
                                                                "keyGroupName",
                                                                item.name);
                                                        bundle.putInt(
                                                                "keyGroupShortId",
                                                                Goods.ID.ZDF.id);
                                                        it.putExtras(bundle);
                                                        quoteAty.startActivity(it);

                                                    } else {// 个股
                                                        // A single stock opens the sector home with a list
                                                        // of ids and a start position. A stock with no
                                                        // parent opens alone at index 0.
                                                        BKLenovoPopup.Item parent = item.parent;
                                                        ArrayList<Integer> sublist = new ArrayList<Integer>();
                                                        int index = 0;
                                                        if (parent == null) {// 联想的数据
                                                            sublist.add(item.goodsId);
                                                            quoteAty.startBKHome(
                                                                    sublist,
                                                                    0,
                                                                    false,
                                                                    0);
                                                        } else {// 板块数据
                                                            Vector<BKLenovoPopup.Item> v = parent.children;
                                                            // All siblings are listed so the user can move
                                                            // between them, and index marks the selected one.
                                                            // With children [a, b, c] and b selected, the list
                                                            // is [a, b, c] and the index is 1. If an id repeats,
                                                            // the last match wins.
                                                            for (int j = 0; j < v
                                                                    .size(); j++) {
                                                                if (item.goodsId == v
                                                                        .get(j).goodsId) {
                                                                    index = j;
                                                                }
                                                                sublist.add(v
                                                                        .get(j).goodsId);
                                                            }
                                                            quoteAty.startBKHome(
                                                                    sublist,
                                                                    index,
                                                                    false,
                                                                    0);
                                                        }
                                                    }
                                                }
                                            }

                                        });
                                bkLenovoPopup
                                        .showAtLocation(
                                                quoteAty.getWindow()
                                                        .getDecorView(),
                                                Gravity.CENTER, 0, 0);
                            }

                            @Override
                            protected void onFailure(String error) {
                                Toast.makeText(quoteAty, error,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                // #region analytics
                Analytics.onEvent("CtrlQuotePopupMenu-stock_more_bklx", "");
                // #endregion

                break;
            }
            // Opens the sector home for the current goods alone, starting at index 0.
            case 11: { // 个股板块
                ArrayList<Integer> slist = new ArrayList<Integer>();
                slist.add(goodsId);
                quoteAty.startBKHome(slist, 0, false, 0);

                break;
            }
            case 16: {// 搜索
                quoteAty.startGoodSeach();
                break;
            }
        }

    }

    /**
     * Converts result codes to ids and looks up each Goods by code and name. Any entry whose code
     * fails to parse, or whose lookup throws, is skipped, so the list can be shorter than the
     * input.
     */
    private static ArrayList<Goods> toGoodsList(ArrayList<BKLenovoResult> list) {
        ArrayList<Goods> retls = new ArrayList<Goods>();

        for (BKLenovoResult result : list) {
            try {
                int code = Integer.parseInt(result.code);
                Goods g = YMDataMemory.getInstance().getGoods(code, result.name);
                retls.add(g);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return retls;
    }

    /**
     * 销毁所有可能显示的菜单
     */
    public final void dismissAll() {
        // 更多菜单
        if (morePopup != null && morePopup.isShowing()) {
            // Each popup is closed only if it exists and is showing, so this is a no-op before any
            // menu has been opened.
            morePopup.dismiss();
        }

        if (bkLenovoPopup != null && bkLenovoPopup.isShowing()) {
            bkLenovoPopup.dismiss();
        }

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    public final void setMenuActionListener(MenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Seven-digit zero-padded format used in the related-sector URL; ids longer than seven digits
     * are printed in full.
     */
    private DecimalFormat codeFormat = new DecimalFormat("0000000");
}
