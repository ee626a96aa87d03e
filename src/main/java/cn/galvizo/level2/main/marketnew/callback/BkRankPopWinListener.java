package cn.galvizo.level2.main.marketnew.callback;

import java.util.List;

import data.Goods;

/**
 * Delivers the goods loaded for the stock picked in the board rank popup window; the list holds at least one goods.
 */
public interface BkRankPopWinListener {
    void onGoodsSelected(List<Goods> goodsList);
}
