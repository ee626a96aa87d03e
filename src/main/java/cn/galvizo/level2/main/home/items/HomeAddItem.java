/*
 * Home-list card that suggests a list of stocks and adds the checked ones to the selected
 * watchlist group in one tap. initView builds a nested vertical RecyclerView backed by
 * HomeAddAdapter, and bindData copies HomeAddData.goods into that adapter. Each nested row is a
 * HomeRecomendItem that asks this card's listener for its checkbox state and reports changes back,
 * and those changes go into HomeAddData.checkedMap. The card and its adapter share mAddData and
 * tvAdd, and the add button's enabled state is recomputed both on bind and on every checkbox
 * change.
 */
package cn.galvizo.level2.main.home.items;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemAdapter;
import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAddItem extends RecyclerItemHolder {

    /**
     * Inner adapter whose rows read mAddData and write tvAdd of this holder.
     */
    private HomeAddAdapter adapter;
    private RecyclerView rv;
    /**
     * Data from the last bindData call; the click and checkbox handlers read it, so it has to be
     * set before either can fire.
     */
    private HomeAddData mAddData;
    private TextView tvAdd;
    private View tvTitle;
    private View tvDesc;
    private View vSep;

    public HomeAddItem(View itemView, LayoutInflater inflater, Object[] mBindParams) {
        super(itemView, inflater, mBindParams);

    }

    @Override
    public void bindData(Object data, int position) {

        // The item must be a HomeAddData, or the cast throws ClassCastException.
        mAddData = (HomeAddData) data;
        // The adapter's list is cleared and refilled so it holds exactly the current goods, in the
        // same order, which keeps adapter positions equal to indexes into mAddData.goods.
        adapter.items.clear();
        adapter.items.addAll(mAddData.goods);
        adapter.notifyDataSetChanged();

        // When everything is already added, the title, description, separator and nested list are
        // hidden and only the button is left.
        tvTitle.setVisibility(mAddData.isAllAdded ? View.GONE : View.VISIBLE);
        tvDesc.setVisibility(mAddData.isAllAdded ? View.GONE : View.VISIBLE);
        vSep.setVisibility(mAddData.isAllAdded ? View.GONE : View.VISIBLE);


        rv.setVisibility(!mAddData.isAllAdded ? View.VISIBLE : View.GONE);
        // Nested scrolling is turned off so the inner list does not take scroll events from the
        // outer home list.
        rv.setNestedScrollingEnabled(false);

        tvAdd.setText(mAddData.isAllAdded ? "+添加自选股" : "一键添加");
        tvAdd.setTextColor(mAddData.isAllAdded ? Theme.T3 : Theme.T5);
        tvAdd.setBackgroundResource(mAddData.isAllAdded ? Theme.sp_zxg_add : Theme.btn_one_key_add);
        // The button is enabled if all stocks are already added, if the list is empty, or if at
        // least one stock counts as checked; a stock with no entry in checkedMap counts as
        // checked. Example: goods A, B with checkedMap {A=false} gives B null, so enable is true;
        // {A=false, B=false} leaves it false.
        boolean enable = mAddData.isAllAdded || ArrayUtils.isEmptyList(mAddData.goods);
        for (Goods goods : mAddData.goods) {
            Boolean checked = mAddData.checkedMap.get(goods.getGoodsId());
            if (checked == null || checked) {
                enable = true;
            }
        }
        tvAdd.setEnabled(enable);

        // The listener is set again on each bind, but it reads mAddData when the tap happens, so
        // it always acts on the latest data.
        tvAdd.setOnClickListener(v -> {
            if (mAddData.isAllAdded) {
                AppRouter.pageRoute(10100)
                        .withParams("group", String.valueOf(ZxgGroupManager.selectedGroupId))
                        .open();
            } else {
                // With nothing to add, the tap does nothing.
                if (ArrayUtils.isEmptyList(mAddData.goods)) {
                    return;
                }
                // Ids are collected with the same rule as the enable check: a stock that is
                // missing from checkedMap or mapped to true is added.
                List<Integer> ids = new ArrayList<>();
                for (Goods goods : mAddData.goods) {
                    Boolean checked = mAddData.checkedMap.get(goods.getGoodsId());
                    if (checked == null || checked) {
                        ids.add(goods.getGoodsId());
                    }
                }
                // Only the currently selected group is targeted, and null is passed as the third
                // argument.
                ZxgGroupManager.addStocksToGroups(new long[]{ZxgGroupManager.selectedGroupId}, ids, null);
            }
        });
    }

    @Override
    public void initView() {

        // The adapter is created before bindData can run, since bindData writes straight into
        // adapter.items.
        rv = (RecyclerView) findViewById(R.id.rv);
        adapter = new HomeAddAdapter(getContext());
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        vSep = findViewById(R.id.vSep);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);

        tvAdd = (TextView) findViewById(R.id.tvAdd);
    }

    /**
     * checkedMap is private, yet the enclosing holder and its inner adapter read and write it
     * directly, as nested classes may.
     */
    public static class HomeAddData {
        public List<Goods> goods = new ArrayList<>();
        public boolean isAllAdded;
        /**
         * Maps goods id to the checkbox state; ids with no entry are treated as checked.
         */
        private HashMap<Integer, Boolean> checkedMap = new HashMap<>();

        /**
         * Returns this so the call can be chained.
         */
        public HomeAddData setAllAdded(boolean allAdded) {
            isAllAdded = allAdded;
            return this;
        }
    }

    /**
     * Non-static inner class, so its callbacks use the enclosing holder's adapter, mAddData and
     * tvAdd fields.
     */
    class HomeAddAdapter extends RecyclerItemAdapter {
        public HomeAddAdapter(Context context) {
            super(context);

        }

        @Override
        protected void registerTypes(SparseArray<Class> typeMapHolder, SparseArray<Object[]> paramsMapHolder) {
            // Only one row type is registered, and getItemViewType always returns it, so every
            // nested row is a HomeRecomendItem.
            typeMapHolder.put(R.layout.home_recommend_item, HomeRecomendItem.class);
            HomeRecomendItem.OnCheckListener checkListener = new HomeRecomendItem.OnCheckListener() {
                @Override
                public void onCheckChanged(boolean checked, int position) {
                    // position indexes adapter.items, which bindData filled from mAddData.goods in
                    // the same order.
                    Goods goods = (Goods) adapter.items.get(position);
                    mAddData.checkedMap.put(goods.getGoodsId(), checked);

                    // 判断 是否有添加按钮
                    boolean enable = false;
                    // Counts the entries explicitly set to false in checkedMap; the button is
                    // disabled only when that count equals the number of goods. Example: three
                    // goods all unchecked gives count 3, so it is disabled; checking one again
                    // makes count 2, so it is enabled.
                    int count = 0;
                    for (Boolean b : mAddData.checkedMap.values()) {
                        if (!b) count++;
                    }
                    if (count == mAddData.goods.size()) {
                        enable = false;
                    } else {
                        enable = true;
                    }
                    tvAdd.setEnabled(enable);
                }

                @Override
                public boolean isChecked(Object o, int position) {
                    Goods goods = (Goods) adapter.items.get(position);
                    Boolean b = mAddData.checkedMap.get(goods.getGoodsId());
                    // A stock never toggled shows as checked.
                    return b == null ? true : b;
                }
            };
            // The listener becomes mBindParams[0] of each HomeRecomendItem, which its constructor
            // casts to OnCheckListener.
            paramsMapHolder.put(R.layout.home_recommend_item, new Object[]{checkListener});
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.home_recommend_item;
        }
    }
}
