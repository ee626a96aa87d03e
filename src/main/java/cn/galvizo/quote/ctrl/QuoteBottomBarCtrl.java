/*
 * Listens to the bar's menu clicks through a listener set in the constructor and acts for the
 * goods that setGoods gave, reading that goods and the optional stock list from YMDataMemory.
 * Clicks do nothing until setGoods has run, and setGoods also clears a pause; pause and destroy
 * stop clicks from acting, and destroy also detaches the listener. Each handled click logs an
 * Analytics event named after its cell.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.quote.QuoteBottomBar;
import cn.galvizo.utils.PrefUtil;

import java.util.ArrayList;

/**
 * Drives the quote screen's bottom bar for the goods shown: the stock forum cell (its dot goes
 * once the forum was opened), ask-a-stock, and the cell that adds the goods to or removes it from
 * the optional stocks.
 */
public class QuoteBottomBarCtrl {
    /**
     * A preference flag written on every forum tap, just before the bar's dot is updated.
     */
    public static final String KEY_FORUM_READ = "quote_forum_dot_read";

    private final QuoteBottomBar bottomBar;
    private final Context context;
    private GGParam goodsParam;
    private boolean paused;

    public QuoteBottomBarCtrl(QuoteBottomBar bottomBar, Context context) {
        this.bottomBar = bottomBar;
        this.context = context;
        bottomBar.setOnMenuItemClickListener(new QuoteBottomBar.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, int id) {
                onItemClick(id);
            }
        });
    }

    public void setGoods(GGParam param) {
        this.goodsParam = param;
        // A new goods clears an earlier pause, so the bar acts again.
        paused = false;
        bottomBar.updateGroupVisibility(param.goodsID);
        bottomBar.updateOptionalState(param.goodsID);
        bottomBar.updateDot();
    }

    void onItemClick(int id) {
        // Clicks that come before setGoods, or after pause or destroy, are ignored.
        if (goodsParam == null || paused) {
            return;
        }
        // May be null when the goods is not in memory; the forum then gets an empty bar name.
        Goods goods = YMDataMemory.getInstance().getGoods(goodsParam.goodsID);
        switch (id) {
            case 0: {
                Analytics.onEvent("QuoteBottomBar-forum", "");
                PrefUtil.setFlag(context, KEY_FORUM_READ);
                bottomBar.updateDot();
                Intent it = new Intent();
                it.setClassName(context, "cn.galvizo.community.aty.SQStockBarAty");
                Bundle bundle = new Bundle();
                bundle.putString("barId", String.valueOf(goodsParam.goodsID));
                bundle.putString("barName", goods == null ? "" : goods.name);
                it.putExtras(bundle);
                context.startActivity(it);
                break;
            }
            case 2: {
                Analytics.onEvent("QuoteBottomBar-wengu", "");
                Intent it = new Intent();
                it.setClassName(context, "cn.galvizo.askstock.aty.WenGuHomeAty");
                it.putExtra("goodsId", goodsParam.goodsID);
                context.startActivity(it);
                break;
            }
            case 3: {
                // Toggles membership. removeZxg takes a list, so the single id is wrapped; the
                // cell's state is redrawn afterwards in either case.
                if (YMDataMemory.getInstance().getUserOptionalStockInfo().isContains(goodsParam.goodsID)) {
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    ids.add(goodsParam.goodsID);
                    YMDataMemory.getInstance().getUserOptionalStockInfo().removeZxg(ids);
                    Analytics.onEvent("QuoteBottomBar-delete_zxg", "");
                } else {
                    YMDataMemory.getInstance().getUserOptionalStockInfo().addZxg(goodsParam.goodsID);
                    Analytics.onEvent("QuoteBottomBar-add_zxg", "");
                }
                bottomBar.updateOptionalState(goodsParam.goodsID);
                break;
            }
            default:
                // Any other id, such as 1, only logs an event named by the id, e.g.
                // QuoteBottomBar-1.
                Analytics.onEvent("QuoteBottomBar-" + id, "");
                break;
        }
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        paused = true;
        // Detaching the listener stops the bar from calling back; the paused flag also blocks a
        // direct call to onItemClick.
        bottomBar.setOnMenuItemClickListener(null);
    }
}
