/*
 * Binds one goods row of the chart list: name, code, a flag icon, price and change percent, and
 * passes the goods to the row's chart container. Each text field is set to empty when its value is
 * missing, so a recycled row keeps nothing from the goods it showed before.
 */
package cn.galvizo.level2.multistock.fs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.recyclerview.GoodRecyclerItem;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class MultiFsItem extends GoodRecyclerItem {

    private TextView tvName;
    private TextView tvCode;
    private ImageView ivRzrq;
    private TextView tvPrice;
    private TextView tvZdf;
    /**
     * Public so the fragment can reach it from a view holder to start loading charts.
     */
    public MultiFsContainer container;


    public MultiFsItem(View itemView, LayoutInflater inflater, Object[] params) {
        super(itemView, inflater, params);
    }

    @Override
    public void bindData(Object data, int position) {
        if (data instanceof Goods) {
            Goods goods = (Goods)data;

            // Only the goods is handed on here. Chart data is loaded separately, by the fragment
            // calling loadGoods.
            container.setGoods(goods);

            String value = DataUtils.getValue(goods, Field.NAME.param);
            // An empty value clears the previous text, so a recycled row shows none of the old
            // goods' text for that field.
            if (!TextUtils.isEmpty(value)) {
                tvName.setText(value);
            } else {
                tvName.setText("");
            }

            value = DataUtils.getValue(goods, Field.CODE.param);
            if (!TextUtils.isEmpty(value)) {
                tvCode.setText(value);
            } else {
                tvCode.setText("");
            }

            value = goods.getValue(-9);
            // The value under key -9 is parsed as an integer. Empty counts as 0, and the icon
            // shows only for values above 0.
            int total = TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
            if (total > 0) {
                ivRzrq.setVisibility(View.VISIBLE);
            } else {
                ivRzrq.setVisibility(View.GONE);
            }

            value = DataUtils.formatPrice(goods, Field.PRICE.param);
            if (!TextUtils.isEmpty(value)) {
                tvPrice.setText(value);
            } else {
                tvPrice.setText("");
            }
            // Price and change percent both take their colour from the ZF field, so they always
            // share one colour.
            tvPrice.setTextColor(ColorUtils.getColorByZD(goods, Field.ZF.param));

            value = DataUtils.formatZDF(goods, Field.ZF.param);
            if (!TextUtils.isEmpty(value)) {
                tvZdf.setText(value);
            } else {
                tvZdf.setText("");
            }
            tvZdf.setTextColor(ColorUtils.getColorByZD(goods, Field.ZF.param));
        }
    }

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_item_multi_stock_name);
        tvCode = (TextView) findViewById(R.id.tv_item_multi_stock_code);
        ivRzrq = (ImageView) findViewById(R.id.iv_item_multi_stock_rzrq);
        tvPrice = (TextView) findViewById(R.id.tv_item_multi_stock_price);
        tvZdf = (TextView) findViewById(R.id.tv_item_multi_stock_zdf);
        container = (MultiFsContainer) findViewById(R.id.containerFs);
    }
}
