/*
 * Replaces the goods placeholders in a URL template. If the goods is null or has exchange -1 or
 * category 0, it returns about:blank instead.
 */
package cn.galvizo.level2.quote.field;

import data.Goods;

public class UrlTemplate {
    /**
     * 用商品信息替换url中的占位符，商品无效时返回about:blank
     */
    public static String fillPlaceholders(String url, Goods goods) {
        if (goods == null || goods.exchange == -1 || goods.category == 0) {
            return "about:blank";
        }
        if (url.contains("{stockid}")) {
            // For example, goods id 600000, exchange 1 and category 2 give 600000_1_2.
            url = url.replace("{stockid}", goods.getGoodsId() + "_" + goods.exchange + "_" + goods.category);
        }
        if (url.contains("{stockidOnly}")) {
            url = url.replace("{stockidOnly}", goods.getGoodsId() + "");
        }
        if (url.contains("{exchange}")) {
            url = url.replace("{exchange}", goods.exchange + "");
        }
        if (url.contains("{category}")) {
            url = url.replace("{category}", goods.category + "");
        }
        return url;
    }
}
