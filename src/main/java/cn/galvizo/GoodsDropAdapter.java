/*
 * Adapts a list of Goods for the search box drop-down, showing each item's name and a six-digit
 * code. The list is read on every call, so changes the caller makes to it show on the next
 * refresh.
 */
package cn.galvizo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMSearchStockPopEditView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Drop-down of the older search box: the matches of the caller's list (kept by reference) by name
 * and six-digit code.
 */
public class GoodsDropAdapter extends YMSearchStockPopEditView.DropItemAdapter {

    private final Context context;
    private final ArrayList<Goods> goods;
    /**
     * Pads to six digits after the id is cut to its last six by the remainder: an id of 1000001
     * gives 1 and prints as 000001.
     */
    private final DecimalFormat codeFormat = new DecimalFormat("000000");

    public GoodsDropAdapter(Context context, ArrayList<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public View createItemView(int position, View convertView) {
        // A row is inflated only when no recycled view is offered; a reused row is just refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askstock_auto_item_layout, null, false);
        }
        Goods item = goods.get(position);
        ((TextView) convertView.findViewById(R.id.askstock_auto_goodname_tv)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.askstock_auto_goodcode_tv)).setText(codeFormat.format(item.id % 1000000));
        return convertView;
    }

    @Override
    public Goods getItem(int position) {
        return goods.get(position);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
