package cn.galvizo;

import android.content.Context;

import java.util.HashMap;

import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.ColorTextExt;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.utils.PriceColorUtils;

/**
 * Builds the cells that YMQuote5 draws: cell id = (row + 1) * 10 + base + (column + 1).
 * Base 2000 (normal mode, title 2000): the quote details, one label and one value per row.
 * Base 1000 (flipped mode, title 1000): the five-level order book, sell 5..1 then buy 1..5, with a
 * label, the price (coloured against the previous close) and the volume per row.
 */
public class QuoteBuilder {

    /** Rows of the details table (base 2000). */
    public static final int defaultRowCount = 10;
    /** Rows of the order book (base 1000): five sell levels and five buy levels. */
    public static final int flippedRowCount = 10;

    private static final Goods.ID[] DETAIL_IDS = {
            Goods.ID.ZDF, Goods.ID.ZD, Goods.ID.OPEN, Goods.ID.CLOSE, Goods.ID.HIGH,
            Goods.ID.LOW, Goods.ID.VOLUMN, Goods.ID.AMOUNT, Goods.ID.HSL, Goods.ID.TTMSYL};

    private static final Goods.ID[] PSELL = {Goods.ID.PSELL5, Goods.ID.PSELL4, Goods.ID.PSELL3,
            Goods.ID.PSELL2, Goods.ID.PSELL1};
    private static final Goods.ID[] VSELL = {Goods.ID.VSELL5, Goods.ID.VSELL4, Goods.ID.VSELL3,
            Goods.ID.VSELL2, Goods.ID.VSELL1};
    private static final Goods.ID[] PBUY = {Goods.ID.PBUY1, Goods.ID.PBUY2, Goods.ID.PBUY3,
            Goods.ID.PBUY4, Goods.ID.PBUY5};
    private static final Goods.ID[] VBUY = {Goods.ID.VBUY1, Goods.ID.VBUY2, Goods.ID.VBUY3,
            Goods.ID.VBUY4, Goods.ID.VBUY5};

    public static HashMap<Integer, ColorTextExt> build(Context context, Goods goods) {
        HashMap<Integer, ColorTextExt> map = new HashMap<Integer, ColorTextExt>();
        int titleSize = CFontAndColor.g_fontWDPKTitleTextSize;
        int size = CFontAndColor.g_fontWDPKContentTextSize;
        map.put(2000, new ColorTextExt(titleSize, "明细", CFontAndColor.g_rgbWDPKTitleNormal));
        map.put(1000, new ColorTextExt(titleSize, "五档", CFontAndColor.g_rgbWDPKTitleNormal));

        for (int row = 0; row < DETAIL_IDS.length && row < defaultRowCount; row++) {
            Goods.ID id = DETAIL_IDS[row];
            int key = (row + 1) * 10 + 2000;
            map.put(key + 1, new ColorTextExt(size, id.name, CFontAndColor.g_rgbText));
            map.put(key + 2, new ColorTextExt(size, GoodsUtils.getStr(goods, id),
                    PriceColorUtils.getColor(goods, id)));
        }

        for (int level = 0; level < 5; level++) {
            putLevel(map, goods, level, "卖" + PSELL[level].name, PSELL[level], VSELL[level], size);
            putLevel(map, goods, level + 5, "买" + PBUY[level].name, PBUY[level], VBUY[level], size);
        }
        return map;
    }

    private static void putLevel(HashMap<Integer, ColorTextExt> map, Goods goods, int row, String label,
                                 Goods.ID priceId, Goods.ID volId, int size) {
        int key = (row + 1) * 10 + 1000;
        long close = goods.get(GoodsUtils.IsFutureGoods(goods.id) ? Goods.ID.SETTLEMENT_PER : Goods.ID.CLOSE);
        long price = GoodsUtils.GetValue(goods, priceId);
        long vol = GoodsUtils.GetValue(goods, volId);
        map.put(key + 1, new ColorTextExt(size, label + " ", CFontAndColor.g_rgbText)); // the price drawn after it
        map.put(key + 2, new ColorTextExt(size, price == 0 ? "--" : GoodsUtils.valueOfByID(goods, priceId, price),
                PriceColorUtils.getColorByCompare(price, close)));
        map.put(key + 3, new ColorTextExt(size, vol == 0 ? "--" : GoodsUtils.valueOfByID(goods, volId, vol),
                CFontAndColor.g_rgbVolumn));
    }
}
