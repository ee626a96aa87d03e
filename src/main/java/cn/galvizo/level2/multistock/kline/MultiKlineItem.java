/*
 * Binds one Goods to a list row that shows its name, code, margin-trading mark, price, change and
 * a small kline chart. initView looks up the child views and the MultiKlineContainer once, and
 * bindData fills them on each bind, so initView must have run before any bind. The period label is
 * read from StockDataCache rather than from the Goods, so every row shows the same period name.
 */
package cn.galvizo.level2.multistock.kline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.recyclerview.GoodRecyclerItem;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * 多股同列K线列表项
 */

public class MultiKlineItem extends GoodRecyclerItem {

    /**
     * Set only in initView; bindData hands it each row's Goods so the chart follows the bound
     * stock.
     */
    public MultiKlineContainer container;
    private TextView tvName, tvCode, tvPrice, tvZdf, tvPeriod;
    private ImageView ivRzrq;

    public MultiKlineItem(View itemView, LayoutInflater mLayoutInflater, Object[] mCallBacks) {
        super(itemView, mLayoutInflater, mCallBacks);
    }

    @Override
    public void bindData(Object obj, int position) {
        // Any object other than a Goods leaves the row's views showing whatever they showed
        // before.
        if (obj instanceof Goods) {
            Goods item = (Goods) obj;
            container.setGoods(item);
            tvPeriod.setText(StockDataCache.getKlineType().name);
            String nameStr = DataUtils.getValue(item, Field.NAME.param);
            // An empty value clears the text, so a recycled row keeps none of the old goods'
            // text; the same applies to code, price and change below.
            if (!TextUtils.isEmpty(nameStr)) {
                tvName.setText(nameStr);
            } else {
                tvName.setText("");
            }
            String codeStr = DataUtils.getValue(item, Field.CODE.param);
            if(!TextUtils.isEmpty(codeStr)) {
                tvCode.setText(codeStr);
            } else {
                tvCode.setText("");
            }
            // 融资融券标记
            String rzrqStr = item.getValue(-9);
            // An empty value counts as 0, which hides the mark; only a value above 0 shows it.
            int rzrqInt = TextUtils.isEmpty(rzrqStr) ? 0 : Integer.valueOf(rzrqStr);
            if (rzrqInt > 0) {
                ivRzrq.setVisibility(View.VISIBLE);
            } else {
                ivRzrq.setVisibility(View.GONE);
            }
            String priceStr = DataUtils.formatPrice(item, Field.PRICE.param);
            if (!TextUtils.isEmpty(priceStr)) {
                tvPrice.setText(priceStr);
            } else {
                tvPrice.setText("");
            }
            // Price and change are both coloured from the change field, so the two texts always
            // share one colour.
            tvPrice.setTextColor(ColorUtils.getColorByZD(item, Field.ZF.param));
            String zdfStr = DataUtils.formatZDF(item, Field.ZF.param);
            if (!TextUtils.isEmpty(zdfStr)) {
                tvZdf.setText(zdfStr);
            } else {
                tvZdf.setText("");
            }
            tvZdf.setTextColor(ColorUtils.getColorByZD(item, Field.ZF.param));
        }
    }

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_item_multi_stock_name);
        tvCode = (TextView) findViewById(R.id.tv_item_multi_stock_code);
        ivRzrq = (ImageView) findViewById(R.id.iv_item_multi_stock_rzrq);
        tvPrice = (TextView) findViewById(R.id.tv_item_multi_stock_price);
        tvZdf = (TextView) findViewById(R.id.tv_item_multi_stock_zdf);
        tvPeriod = (TextView) findViewById(R.id.tv_period);
        container = (MultiKlineContainer) findViewById(R.id.container_kline);
    }
}
