/*
 * Shows a horizontally scrolling strip of recommended rooms inside one outer list row. initView
 * inflates the layout, gives the inner RecyclerView a horizontal LinearLayoutManager and a
 * RecommendAdapter, and routes taps on an entry to the RecommendItemClickListener. bindData
 * replaces the adapter's contents with the bound list. The follow listener is handed down to each
 * inner ItemSubRecommend through the adapter's create arguments.
 */
package cn.galvizo.level2.gszb.items;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import app.ui.inflated.InflatedViewHolder;
import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.level2.gszb.live.FocusClickListener;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.pf.R;

import java.util.List;

public class ItemRecommend extends InflatedViewHolder {

    private RecyclerView rv;
    private RecommendAdapter adapter;
    private FocusClickListener followListener;
    private RecommendItemClickListener recommendItemClick;

    public ItemRecommend(Context context, Object[] args) {
        super(context, args);
        // The argument order is fixed: args[0] is the follow listener and args[1] is the item
        // click listener.
        followListener= (FocusClickListener) args[0];
        recommendItemClick= (RecommendItemClickListener) args[1];
    }

    @Override
    public void bindData(Object data, int position) {
        List<LiveTelecastItemData> list = (List<LiveTelecastItemData>) data;
        // Clears and then refills the adapter's own list before redrawing, so the adapter keeps
        // its list object while showing only the new items.
        adapter.data.clear();
        adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        setItemView(R.layout.item_recommand);
        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        initTheme();
        adapter = new RecommendAdapter(context);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Position indexes the adapter's current data, and only LiveTelecastItemData entries
            // are forwarded.
            Object tag = adapter.data.get(position);
            if (tag instanceof LiveTelecastItemData) {
                LiveTelecastItemData itemData = (LiveTelecastItemData) tag;
                recommendItemClick.onItemClick(itemData);
            }
        });
    }

    private void initTheme() {

    }

    class RecommendAdapter extends RecyclerItemAdapter {


        public RecommendAdapter(Context context) {
            super(context);
        }

        /**
         * Registers one view type keyed by the layout id. Its create args carry followListener,
         * which ItemSubRecommend reads as args[0].
         */
        @Override
        protected void registerTypes(SparseArray<Class> holderTypes, SparseArray<Object[]> typeCreateArgs) {
            holderTypes.put(R.layout.gszb_item_sub_recommend, ItemSubRecommend.class);
            typeCreateArgs.put(R.layout.gszb_item_sub_recommend, new Object[]{followListener});
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.gszb_item_sub_recommend;
        }
    }

    /**
     * 点击事件
     */
    public interface RecommendItemClickListener{
        void onItemClick(LiveTelecastItemData item);
    }

}
