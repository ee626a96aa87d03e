/*
 * Maps pattern screen entries field by field into XingTaiItemViewModel rows that all use one
 * layout, with the entry's model becoming the row's modelId. A successful rebind replaces the
 * previous rows and notifies the adapter.
 */
package cn.galvizo.level2.intelligent.item;

import cn.galvizo.level2.intelligentxuangu.pojo.TsxtResp;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import app.binding.DataProvider;

import java.util.List;

public class XingTaiListViewModel {

    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.xtxgiteminner;
        }
    };

    public void bindItems(List<TsxtResp.xingTaiPickStock> items) {

        // Input that ArrayUtils reports as empty returns before the clear, so the old rows stay
        // displayed.
        if (ArrayUtils.isEmptyList(items)) {
            return;
        }

        int count = items.size();
        adapter.datas.clear();

        for (int i = 0; i < count; i++) {
            TsxtResp.xingTaiPickStock pickStock = items.get(i);

            XingTaiItemViewModel item = new XingTaiItemViewModel();
            item.modelId = pickStock.model;
            item.imageUrl = pickStock.img;
            item.title = pickStock.name;
            item.period = pickStock.period;
            item.number = pickStock.number;

            adapter.datas.add(item);
        }

        adapter.notifyDataChanged();

    }
}
