/*
 * Row of the recommended-stock list inside HomeAddItem: it shows a numbered icon, the stock's ZF
 * change text with its colour, the stock name, and a checkbox. The checkbox state is owned by the
 * parent through OnCheckListener, so this holder keeps no check state itself. Tapping the row logs
 * "hot_goods_click" with the goods id and opens page route 140000 with that id under "goodIds".
 */
package cn.galvizo.level2.main.home.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.DataUtils;
import data.Field;
import data.Goods;

public class HomeRecomendItem extends RecyclerItemHolder {

    private final OnCheckListener onCheckListener;
    /**
     * There are three icons, so bindData only works for positions 0 to 2; a larger position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] imgs = new int[]{R.mipmap.ic_home_1, R.mipmap.ic_home_2, R.mipmap.ic_home_3};
    private ImageView iv;
    private TextView tvPrice;
    private TextView tvName;
    private CheckBox cb;

    public HomeRecomendItem(View itemView, LayoutInflater inflater, Object[] mBindParams) {
        super(itemView, inflater, mBindParams);
        // The first bind parameter has to be an OnCheckListener; HomeAddItem's adapter supplies
        // it.
        onCheckListener = (OnCheckListener) mBindParams[0];
    }

    @Override
    public void bindData(Object item, int position) {

        Goods data = (Goods) item;
        // The icon is chosen by list position, not by the stock, so the first three rows always
        // get icons 1, 2 and 3.
        iv.setImageResource(imgs[position]);
        tvPrice.setText(DataUtils.formatZDF(data, Field.ZF.param));
        tvPrice.setTextColor(ColorUtils.getTextColor(data, Field.ZF, Theme.T1));
        tvName.setText(data.getGoodsName());
        // The old listener is removed before setChecked, so restoring the state of a recycled view
        // does not report a false change for the previous position.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(onCheckListener.isChecked(item, position));
        // The new listener captures this bind's position, so a change is reported against the row
        // that is bound now.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckListener.onCheckChanged(isChecked, position));

        // The goods id is turned into a string and used both as the event attribute and as the
        // route parameter.
        findViewById(R.id.row0).setOnClickListener(v -> {
            String param = data.getGoodsId() + "";
            UBLogger.logEventWithAttr("hot_goods_click", param);
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", param)
                    .open();

        });

    }

    @Override
    public void initView() {
        iv = (ImageView) findViewById(R.id.iv0);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvName = (TextView) findViewById(R.id.tvName);
        cb = (CheckBox) findViewById(R.id.cb);
    }

    public interface OnCheckListener {
        boolean isChecked(Object o, int position);

        void onCheckChanged(boolean checked, int position);

    }
}
