/*
 * Supplies a divider row holder that inflates the gszb_div layout and binds nothing, so any data
 * passed to bindData is ignored.
 */
package cn.galvizo.level2.gszb.items;

import android.content.Context;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.pf.R;

public class ItemDiv extends InflatedViewHolder{


    public ItemDiv(Context context, Object[] args) {
        super(context, args);
    }

    @Override
    public void initView() {
        setItemView(R.layout.gszb_div);
    }

    @Override
    public void bindData(Object data, int position) {

    }
}
