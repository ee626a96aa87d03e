/*
 * Supplies row views for a vertical list of order records, reusing a row view that is passed back
 * and rebinding it to the record at that position. Every row shares the same scroll and expand
 * observer lists, so a change raised in one row is relayed to all the others. Row actions are
 * dispatched by code: 1 opens a detail page over all listed goods, 2 and 3 open the buy or sell
 * trade panel, and 4 opens an alarm link for the goods.
 */
package cn.galvizo.level2.mncg.utils;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.view.View;

import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.view.MncgSecuSharesItem;
import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;

import java.util.ArrayList;
import java.util.List;

public class MncgSecuSharesAdapter extends VerticalLinearListView.ListAdapter2 {
    /**
     * Unlike expandObservers, this list is public, so outside code can join the same channel the
     * rows share.
     */
    public IntObserverList scrollObservers = new IntObserverList();
    private BooleanObserverList expandObservers = new BooleanObserverList();
    public ObservableArrayList<MncgFormatter.MncgOrderRecord> items = new ObservableArrayList<>();


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(VerticalLinearListView parent, View convertView, int position) {
        MncgSecuSharesItem item;
        Context context = parent.getContext();
        if (convertView == null)
            item = new MncgSecuSharesItem(context);
        else
            item = (MncgSecuSharesItem) convertView;

        successData(item, position, context);
        return item;
    }

    private void successData(MncgSecuSharesItem item, int position, Context context) {
        item.setData(items.get(position));
        item.setScrollerObserver(scrollObservers);
        item.setExpandObserver(expandObservers);
        // The lambda captures this position, and a recycled view gets a fresh listener on every
        // bind.
        item.setOnItemClickListener((itemId, id) -> onItemAction(position, context, itemId, id));
        item.bindData();
    }

    private void onItemAction(int position, Context context, int itemId, int id) {
        switch (itemId) {
            case 1:
                // 查看详情
                List<Object> list = new ArrayList<>();

                // The detail list is built in row order, so currentIndex equals the tapped row's
                // position.
                for (MncgFormatter.MncgOrderRecord item : items) {
                    list.add(data.GoodsCache.getGoodsDetail(item.goodsId));
                }
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toGoodIds(list)).withParams("currentIndex", position).open();

                break;
            case 2:
                // Actions 2 and 3 do nothing unless the row is hosted by MncgMyDetailActivity;
                // each opens the trade panel with the id, then switches to fragment 1.
                if (context instanceof MncgMyDetailActivity) {
                    MncgMyDetailActivity context2 = (MncgMyDetailActivity) context;
                    context2.showTradeWithType(MncgMyTradeFrag.TRADE_TYPE.BUY, id, 1);
                    context2.showFrag(1);
                }
                break;
            case 3:
                if (context instanceof MncgMyDetailActivity) {
                    MncgMyDetailActivity context2 = (MncgMyDetailActivity) context;
                    context2.showTradeWithType(MncgMyTradeFrag.TRADE_TYPE.SELL, id, 1);
                    context2.showFrag(1);
                }
                break;
            case 4:
                // 添加预警
                AppRouter.openSilently("emstockl2://alarm/add?goods=" + id);
                break;
        }
    }
}
