package cn.galvizo.level2.main.marketnew.pojo;

import android.view.View;

import java.util.List;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.pf.R;
import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * 涨平跌家数: one index of the market breadth row of the rank page. Shows the index name, its
 * price coloured by its change, and the shares of rising, flat and falling stocks (fractions of
 * their sum) for the progress bar. A click opens the quote of this index within the whole list.
 */
public class IndexZpsItemData {
    public String strName;
    public String strCounts;
    public int colorCounts;
    public int drawId;
    /**
     * 上涨家数占比
     */
    public float sZjs;
    /**
     * 平盘家数占比
     */
    public float pPjs;
    /**
     * 下跌家数占比
     */
    public float xDjs;
    public Goods goods;
    private final List<Goods> goodsList;
    private final int pos;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.getGoodsIds(goodsList))
                    .withParams("currentIndex", pos)
                    .open();
        }
    };

    /**
     * pos must be a valid index into goodsList.
     */
    public IndexZpsItemData(int pos, List<Goods> goodsList) {
        this.pos = pos;
        this.goodsList = goodsList;
        this.goods = goodsList.get(pos);
        strName = goods.getGoodsName();
        strCounts = DataUtils.formatPrice(goods, Field.PRICE.param);
        colorCounts = ColorUtils.getColorByZD(goods, Field.ZD.param);
        double zd = toDouble(goods.getValue(Field.ZD.param));
        drawId = zd > 0 ? R.mipmap.ic_sign_up_small : zd < 0 ? R.mipmap.ic_sign_down_small : 0;
        double up = toDouble(goods.getValue(Field.SZJS.param));
        double flat = toDouble(goods.getValue(Field.PPJS.param));
        double down = toDouble(goods.getValue(Field.XDJS.param));
        double total = up + flat + down;
        if (total > 0) {
            sZjs = (float) (up / total);
            pPjs = (float) (flat / total);
            xDjs = (float) (down / total);
        }
    }

    private static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
