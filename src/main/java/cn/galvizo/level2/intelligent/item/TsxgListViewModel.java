/*
 * Turns feature screen entries into TsxgItemViewModel rows that all use one layout. For each entry
 * it copies the name, the description and a count label. It reveals the first stock's name only
 * when the entry name contains a marker whose permission is granted, and masks it otherwise. A
 * successful rebind replaces all rows and notifies the adapter once.
 */
package cn.galvizo.level2.intelligent.item;

import cn.galvizo.level2.intelligentxuangu.pojo.TsxtResp;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import app.binding.DataProvider;

import java.util.List;

public class TsxgListViewModel {

    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.tsxgiteminner;
        }
    };

    public void bindItems(List<TsxtResp.teSePickStock> items) {

        // Input that ArrayUtils reports as empty returns before the clear, so the previous rows
        // stay on screen.
        if (ArrayUtils.isEmptyList(items)) {
            return;
        }

        int count = items.size();
        adapter.datas.clear();

        for (int i = 0; i < count; i++) {
            TsxtResp.teSePickStock pickStock = items.get(i);

            TsxgItemViewModel item = new TsxgItemViewModel();
            item.title = pickStock.name;
            item.summary = pickStock.describe;
            // For example, totalSize 12 gives the label "12只入选".
            item.countText = pickStock.totalSize + "只入选";
            if (!ArrayUtils.isEmptyList(pickStock.stockList)) {

                TsxtResp.teSePickStock.stockList stock = pickStock.stockList.get(0);
                String maskedName;
                boolean hasPermission;
                // 有对应权限时才显示首只股票名称
                if ((pickStock.name.contains("B点") || pickStock.name.contains("S点")) && Auth.checkPermission("cpx")) {

                    maskedName = stock != null ? stock.name : "";
                    hasPermission = true;
                } else if (pickStock.name.contains("资金上穿") && Auth.checkPermission("zjsc")) {

                    maskedName = stock != null ? stock.name : "";
                    hasPermission = true;
                } else if (pickStock.name.contains("资金下穿") && Auth.checkPermission("zjxc")) {

                    maskedName = stock != null ? stock.name : "";
                    hasPermission = true;
                } else {

                    // Reached when no marker has its permission; for example, a name with 资金上穿
                    // when zjsc is not granted. A tap on this row then follows its link instead of
                    // opening the prototype.
                    maskedName = "****";
                    hasPermission = false;
                }

                item.link = pickStock.link;

                item.maskedName.set(maskedName);
                item.hasPermission = hasPermission;
                item.stockNum = stock != null ? stock.stock : 0;
                item.stockCode = stock != null ? stock.code : "0";

            } else {
                item.link = pickStock.link;
                // Entries with no stocks keep the fresh row's hasPermission false and stockNum 0,
                // so a tap goes to the link.
                item.maskedName.set(" ");
            }

            adapter.datas.add(item);
        }

        adapter.notifyDataChanged();

    }
}
