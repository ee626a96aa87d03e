package cn.galvizo;

import java.util.List;

import cn.galvizo.data.Goods;

/**
 * Receives the stocks that GoodsMatchWatcher found for the text typed into a stock code box
 * (null or empty when nothing matches).
 */
public interface Theme {

    void onGoodsMatched(List<Goods> list);
}
