/*
 * Backs the header strip of index quotes. updateGoods replaces the adapter's items with one
 * IndexTopItem per Goods, each tagged with its list position, and sets the title. A click on any
 * item opens route 140000 with the ids of every listed goods and the clicked position.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.pojo.IndexTopItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘头部view model
 */

public class IndexTopModel extends BaseViewModel {

    /**
     * Holds IndexTopItem entries in display order; onItemClick casts every entry to IndexTopItem,
     * so nothing else may be added to datas.
     */
    public DataProvider adapter;
    public ObservableField<String> titleField;
    public OnItemEventListener itemClickListener;

    public IndexTopModel(@NonNull Application application) {
        super(application);

        adapter = new DataProvider() {
            @Override
            public int getLayout(int pos, Object data) {
                return R.layout.index_top_gv_item;
            }
        };
        titleField = new ObservableField<>();

        itemClickListener = (v, obj, pos) -> onItemClick(v, obj, pos);
    }

    private void onItemClick(View v, Object obj, int pos) {
        if (obj instanceof IndexTopItem) {

            ArrayList<Object> goodsList = new ArrayList<>();
            // Collects the goods of all items in list order, so the goodIds list and currentIndex
            // refer to the same positions.
            for (int i = 0; i < adapter.datas.size(); i++) {
                goodsList.add(((IndexTopItem) adapter.datas.get(i)).goods);
            }
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.toGoodsIds(goodsList))
                    .withParams("currentIndex",pos)
                    .open();

        }

    }

    public void updateGoods(List<Goods> goodses,String title) {
        titleField.set(title);
        // The title is set even for a null or empty list; in that case the previous items stay
        // shown and the adapter is not notified.
        if(!ArrayUtils.isEmptyList(goodses)) {
            adapter.datas.clear();
            for (int i = 0; i < goodses.size(); i++) {
                IndexTopItem item = new IndexTopItem(goodses.get(i));
                // pos equals the index in datas, matching the order used when building goodIds on
                // click.
                item.pos = i;
                adapter.datas.add(item);
            }
            adapter.notifyDataChanged();
        }

    }
}
