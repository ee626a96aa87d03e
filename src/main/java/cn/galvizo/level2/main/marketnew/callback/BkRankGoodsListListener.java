package cn.galvizo.level2.main.marketnew.callback;

import java.util.List;

import data.Goods;

/**
 * Delivers a loaded page of goods of a board rank list, with the title of the first item (may be null).
 */
public interface BkRankGoodsListListener {
    void onGoodsLoaded(List<Goods> goodsList, String firstItem);
}
