/*
 * Supplies row views for a list of holdings, reusing a row view that is passed back. On each call
 * the row gets the shared click listener, its position and its data before bindData renders it.
 */
package cn.galvizo.level2.mncg.utils;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.view.View;

import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.view.MncgSecuSharesTradeItem;
import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel;

public class MncgSecuSharesTradeAdapter extends VerticalLinearListView.ListAdapter2 {
    public ObservableArrayList<MncgMyTradeViewModel.HoldingItem> items = new ObservableArrayList<>();
    private MncgMyTradeFrag.OnStockSelectedListener clickListener;

    /**
     * Rows built earlier keep the old listener until they are rebound through getView.
     */
    public void setClickListener(MncgMyTradeFrag.OnStockSelectedListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(VerticalLinearListView parent, View convertView, int position) {
        Context context = parent.getContext();
        MncgSecuSharesTradeItem item;
        if (convertView == null) {
            item = new MncgSecuSharesTradeItem(context);
        } else
            item = (MncgSecuSharesTradeItem) convertView;

        MncgMyTradeViewModel.HoldingItem data = items.get(position);
        item.setOnItemClickListener(clickListener);
        // A recycled view still holds its previous position and data, so both are replaced on
        // every call.
        item.setPosition(position);
        item.setData(data);
        item.bindData();
        return item;
    }
}
