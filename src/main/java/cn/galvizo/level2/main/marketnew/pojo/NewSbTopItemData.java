/*
 * Display item for one goods in a list: it formats the name, price, ZD and ZF of the entry at pos,
 * with a color taken from ZF. It keeps the whole list and the position so that a click can open
 * the routed page with the ids of every goods in the list and the index of this one, letting that
 * page move between neighbors.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import android.view.View;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.GoodsIdUtil;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.List;

/**
 * 新三板
 */

public class NewSbTopItemData {

    public String strStockName;
    public String strPrice;
    public String strZd;
    public String strZf;
    public int zdZfColor;
    public Goods goods;
   private List goodsList;
   private int pos;
    /**
     * Reads goodsList and pos when the click happens; an empty list ignores the click.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(ArrayUtils.isEmptyList(goodsList)){
              return;
            }
            AppRouter.pageRoute(140000)
                    .withParams("goodIds",GoodsIdUtil.getGoodsIds(goodsList))
                    .withParams("currentIndex",pos)
                    .open();
        }
    };

    /**
     * pos must be a valid index into goodsList; get throws otherwise, and a null list fails here
     * too.
     */
    public NewSbTopItemData(List<Goods> goodsList, int pos) {
        this.goodsList=goodsList;
        this.pos=pos;
        this.goods= goodsList.get(pos);
        strStockName = this.goods.getGoodsName();
        strPrice = DataUtils.formatPrice(this.goods, Field.PRICE.param);
        strZd = DataUtils.formatPrice(this.goods, Field.ZD.param);
        strZf = DataUtils.formatZDF(this.goods, Field.ZF.param);
        zdZfColor = ColorUtils.getColorByZD(this.goods, Field.ZF.param);

    }
}
