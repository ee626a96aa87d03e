/*
 * Builds the toolbar entries shown under a quote page for one security, choosing them by the
 * security's exchange and category. getItems creates six candidate entries in a fixed order. Each
 * entry carries a condition and, except the watchlist entry, a click action that opens a route or
 * a dialog and sometimes logs an event. getItemsBy keeps only the entries whose condition passes.
 * When more than four pass, it shows the first three and folds the rest into a "更多" entry that
 * opens a popup. The watchlist entry gets an id instead of a click action and is kept in zxgItem
 * so other code can reach it.
 */
package cn.galvizo.level2.quote.pojo;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.quote.view.MorePopDialog;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;

import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 行情页面下方的工具栏 数据源
 */

public class BottomBarData {
    /**
     * Reassigned on every getItems call, so it points at the watchlist entry from the most recent
     * build.
     */
    public BottomBarItem zxgItem;

    private List<BottomBarItem> getItems(final Goods goods) {
        List<BottomBarItem> items = new ArrayList<>();

        items.add(new BottomBarItem("快买", Theme.ic_quote_buy, (exchange, category) -> {
            return DataUtils.isA(exchange, category) || DataUtils.isJJ(exchange, category);
        }).setOnItemClick(view -> {
            AppRouter.buildRoute("tab").withParams("tabName", "trade").open();
        }));
        items.add(new BottomBarItem("快卖", Theme.ic_quote_sell, (exchange, category) -> {
            return DataUtils.isA(exchange, category) || DataUtils.isJJ(exchange, category);
        }).setOnItemClick(view -> {
            AppRouter.buildRoute("tab").withParams("tabName", "trade").open();
        }));
        // The label and icon are each picked from default-group membership at the moment the list
        // is built: "已添加" with the minus icon if the security is already in the group, otherwise
        // "加自选" with the add icon.
        items.add(zxgItem = new BottomBarItem(ZxgGroupStore.instance.isInDefaultGroup(goods.getGoodsId()) ? "已添加" : "加自选",
                ZxgGroupStore.instance.isInDefaultGroup(goods.getGoodsId()) ? Theme.ic_quote_min : Theme.ic_quote_add
                , (exchange, category) -> {
            return true;
        }).setId(BottomBarItem.ID_ZXG));
        items.add(new BottomBarItem("板块个股", Theme.ic_quote_bk_goods, (exchange, category) -> {
            // Only goods whose exchange equals 2 get this entry.
            return 2 == exchange;
        }).setOnItemClick(view -> {
            UBLogger.logEvent("Quote_TitleMore_BKDetail");

            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(goods.getGoodsId());
            // The target page receives a one-element id list and position 0, so it opens on this
            // security.
            AppRouter.pageRoute(30301).withParams("list", ids).withParams("pos", 0).open();
        }));

        items.add(new BottomBarItem("分享", Theme.ic_quote_share, (exchange, category) -> {
            return true;
        }).setOnItemClick(view -> {
            new ShareMenuDialog(ActivityTracker.instance.currentActivity).show(true);
        }));
        items.add(new BottomBarItem("预警", Theme.ic_quote_alert, (exchange, category) -> {
            return DataUtils.isA(exchange, category);
        }).setOnItemClick(view -> {
            UBLogger.logEvent("Quote_TitleMore_AlertSet");

            String redirectUri = "emstockl2://alarm/add?goods=" + goods.getGoodsId();
            // A guest gets a login dialog whose confirm action opens login with the alert URI as
            // redirectUri, so the alert page can follow once login succeeds; a logged-in user goes
            // straight to the alert route.
            if (YMUser.instance.isGuest()) {
                new LoginRequiredDialog(view.getContext())
                        .setMessage("预警功能，需要登录后使用。")
                        .setListener(v -> {
                            AppRouter.buildRoute("login")
                                    .withParams("redirectUri", redirectUri)
                                    .withParams("phoneOnly", "true")
                                    .open();
                        }).showDialog();

            } else {
                AppRouter.waitForRoute(redirectUri).open();
            }
        }));

        return items;
    }

    public List<BottomBarItem> getItemsBy(Goods goods) {
        List<BottomBarItem> results = new ArrayList<>();

        List<BottomBarItem> items = getItems(goods);
        /*
         *移除不满足条件的item
         */
        List<BottomBarItem> morePopDatas = new ArrayList<>();
        int gExchange = goods.exchange;
        // Read once here so every condition is checked against the same exchange and category
        // values.
        long gCategory = goods.category;
        for (BottomBarItem item : items) {
            if (item.condition.isMeet(gExchange, gCategory)) {
                morePopDatas.add(item);
            }
        }

        // With five survivors (for example 快买, 快卖, 加自选, 分享, 预警) the bar shows 快买, 快卖, 加自选 and 更多,
        // and 更多 pops up 分享 and 预警; with exactly four survivors all four are shown and no 更多 is
        // added.
        if (morePopDatas.size() > 4) {
            // 只显示前 3 项 + “更多”
            results.addAll(new ArrayList<>(morePopDatas.subList(0, 3)));

            // A null condition is workable only because this entry is added after filtering;
            // calling isMeet on it would throw. The popup gets a subList view of the local
            // morePopDatas list.
            results.add(new BottomBarItem("更多", Theme.ic_quote_more, null)
                    .setOnItemClick(view -> {
                        //弹出更多项目
                        new MorePopDialog(view.getContext()).setData(morePopDatas.subList(3, morePopDatas.size())).show();
                    }));
        } else {
            results.addAll(morePopDatas);
        }
        return results;
    }
}
