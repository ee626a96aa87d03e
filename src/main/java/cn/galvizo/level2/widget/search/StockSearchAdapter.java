/*
 * Supplies the drop-down rows of the stock search pop-up edit view, one row per Goods in the list
 * given at construction, each showing the goods name and code. Rows are inflated once and then
 * reused through a ViewHolder stored in the row's tag. Every lookup goes through getItem, which
 * turns a rejected position into null.
 */
package cn.galvizo.level2.widget.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.YMSearchStockPopEditView;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.ArrayList;

public class StockSearchAdapter extends YMSearchStockPopEditView.DropItemAdapter {

    private Context context;
    private ArrayList<Goods> goods;

    public StockSearchAdapter(Context context, ArrayList<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views looked up only when no recycled view is
        // supplied; a recycled row already carries its holder as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.askstock_auto_item_layout, null, false).getRoot();
            holder.bgView = convertView.findViewById(R.id.askstock_auto_item_bg);
            holder.goodNameView = (TextView) convertView.findViewById(R.id.askstock_auto_goodname_tv);
            holder.goodCodeView = (TextView) convertView.findViewById(R.id.askstock_auto_goodcode_tv);
            holder.bottomView = convertView.findViewById(R.id.viewbottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves the recycled row's previous texts in place.
        Goods item = getItem(position);
        if (item != null) {
            holder.goodNameView.setText(item.goodsName.get());
            holder.goodCodeView.setText(item.goodsCode.get());
        }
        return convertView;
    }

    @Override
    public Goods getItem(int position) {
        // Positions rejected by ArrayUtils.isValidListIndex yield null rather than an element.
        return ArrayUtils.isValidListIndex(goods, position) ? goods.get(position) : null;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        View bgView;
        TextView goodNameView;
        TextView goodCodeView;
        View bottomView;
    }
}
