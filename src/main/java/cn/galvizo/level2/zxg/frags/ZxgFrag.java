/*
 * Manages the goods in one watch-list group: it lists them, lets the user drag rows to reorder
 * them, tick rows for bulk deletion, and open a row's detail or holding page. The group's ids come
 * from ZxgGroupStore and are resolved to Goods through the local database. They are then wrapped
 * as SelectableGoods in the adapter's list, which every handler reads and edits in place. Drag
 * moves set orderChanged, and saveOrder sends the current row order through ZxgGroupManager only
 * while that flag is set, on pause or before a group switch. Deletion and reordering both update
 * ZxgGroupStore only after the request reports success.
 */
package cn.galvizo.level2.zxg.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.EventDriven;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.databinding.ZxgFragBinding;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged;
import cn.galvizo.level2.zxg.vm.ZxgFragViewModel;
import cn.galvizo.pf.R;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZxgFrag extends BaseFrag {
    /**
     * Set through setGroupId before the views are built, and replaced by
     * ZxgGroupManager.selectedGroupId when a group-change event arrives; loadGoods and both
     * requests read it.
     */
    private long groupId; // 组id

    private ZxgFragViewModel viewModel;
    private ZxgFragBinding binding;
    private GoodsAdapter adapter;
    /**
     * Created in initViews and kept so onDestroyView can unregister it, which stops events from
     * reaching a fragment that has no view.
     */
    private EventDriven eventRegistry;

    // 标识是否进行排序了
    private boolean orderChanged = false;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onFragPause() {
        super.onFragPause();
        // Pausing is where a pending drag order is sent; otherwise a reorder is only sent when a
        // group change arrives first.
        saveOrder();
    }

    @Override
    public void onFragResume() {
        super.onFragResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.eventRegistry.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: the binding must exist before the recycler view and listeners are wired,
        // and the adapter must exist before loadGoods fills it.
        binding = (ZxgFragBinding) inflateBinding(R.layout.frag_zxg);
        viewModel = ViewModelProviders.of(this).get(ZxgFragViewModel.class);
        binding.setVariable(52, viewModel);
        initRecyclerView();
        bindListeners();
        loadGoods();

        eventRegistry = new EventDriven().register(EventZxgChanged.class, EventZxgGroupChanged.class)
                .setOnEventListener(this::onEvent);
    }

    private void bindListeners() {
        binding.checkBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        // Delete starts disabled; onCheckClick, select-all and loadGoods keep it enabled only
        // while at least one row is selected.
        binding.button.setEnabled(false);
        binding.button.setOnClickListener(this::onDeleteClick);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsAdapter();
        binding.recyclerView.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                    RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is enabled, and no swipe direction is given.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                    RecyclerView.ViewHolder target) {
                // Positions are read at each step, so a long drag arrives as a series of adjacent
                // moves, each swapped into the list at once.
                adapter.onItemMove((GoodsViewHolder) viewHolder, viewHolder.getAdapterPosition(),
                        target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                adapter.removeItem(position);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the drag ends. The full refresh rebinds every row because each
                // holder's click lambdas captured its bind-time index, which notifyItemMoved
                // leaves stale.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                super.clearView(recyclerView, viewHolder);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When a drag starts, the row is highlighted and the drag start is cleared, so
                // onItemMove records the first position of this gesture.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape3);
                    adapter.resetDrag();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }


    // 删除按钮被点击
    private void onDeleteClick(View view) {
        UBLogger.logEvent("zxgManager_delete");
        deleteSelected();
    }

    // 全选按钮被点击，或状态发生变化时
    private void onSelectAllChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked calls from code also fire this listener. Only a real press goes on, so
        // loadGoods and onCheckClick can update the box without selecting or clearing every row.
        if (!compoundButton.isPressed()) {
            return;
        }

        if (isChecked) {
            UBLogger.logEvent("zxgManager_selectall");
            int count = 0;
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).selected = true;
                count++;
            }
            // count always equals the list size, so with an empty list delete stays disabled even
            // though the box is ticked.
            binding.button.setEnabled(count > 0);
        } else {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).selected = false;
            }
            binding.button.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    // 消息驱动处理
    private void onEvent(Object event) {
        if (event instanceof EventZxgChanged) {
            //自选股变化了，要刷新列表
            loadGoods();
        } else if (event instanceof EventZxgGroupChanged) {
            // 自选分组变化了
            saveOrder();
            // saveOrder runs first so a pending reorder is sent for the old groupId before it is
            // replaced.
            groupId = ZxgGroupManager.selectedGroupId;
            loadGoods();
        }
    }

    // 加载商品
    private void loadGoods() {
        // Entries that come back null are dropped, so the adapter may hold fewer rows than the
        // group has ids.
        List<Integer> goodIds = ZxgGroupStore.instance.getStocksInGroup(groupId);
        List<Goods> goods = DbManager.getInstance().getSQLiteDBHelper().queryGoodsList(
                goodIds);
        adapter.items.clear();
        for (Goods g : goods) {
            if (g != null) {
                SelectableGoods sg = new SelectableGoods(g, false);
                adapter.items.add(sg);
            }
        }

        // A fresh list starts with nothing selected. The select-all box is unticked without a
        // press, so its listener ignores it, and it is disabled when the list is empty.
        binding.checkBox.setChecked(false);
        binding.checkBox.setEnabled(!ArrayUtils.isEmptyList((adapter.items)));
        binding.button.setEnabled(false);

        adapter.notifyDataSetChanged();
    }

    // 排序
    private void saveOrder() {
        // Nothing is sent when no drag changed the order, or when the list is empty.
        if (!orderChanged) {
            return;
        }

        int size = adapter.items.size();
        if (size == 0) {
            return;
        }

        // A snapshot of the ids in displayed order. For rows 11, 22, 33 with 33 dragged to the
        // top, it holds [33, 11, 22].
        final int[] goodIds = new int[size];
        for (int i = 0; i < size; i++) {
            goodIds[i] = adapter.items.get(i).goods.getGoodsId();
        }
        // Captured so the callback updates the group the order was sent for, even if groupId
        // changes before the reply.
        final long gid = groupId;
        ZxgGroupManager.requestSetGroupGoods(0, goodIds,
                new ZxgGroupManager.GroupOpCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // Cleared only on success; after onFailure the flag stays set, so the next
                        // pause or group change sends the order again.
                        orderChanged = false;

                        // 更新本地集合
                        ZxgGroupStore.instance.getStocksInGroup(gid).clear();
                        for (int i = 0; i < goodIds.length; i++) {
                            if (!ZxgGroupStore.instance
                                    .containsStock(gid, goodIds[i])) {
                                ZxgGroupStore.instance.getStocksInGroup(gid)
                                        .add(goodIds[i]);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }, new long[]{groupId});
    }

    // 删除
    private void deleteSelected() {
        // Read once, so the same ids are sent in the request and later removed locally.
        final List<Integer> selectedIds = getSelectedGoodIds();
        if (ArrayUtils.isEmptyList(selectedIds)) {
            return;
        }

        final long gid = groupId;
        ZxgGroupManager.requestSetGroupGoods(2,
                ArrayUtils.unboxInts(selectedIds.toArray(new Integer[0])),
                new ZxgGroupManager.GroupOpCallback() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the store and rows are untouched and the selection stays, so
                        // delete is re-enabled for another try.
                        Log.w("lifem", String.format("failUpdateZxg: %s", msg));
                        Toast.makeText(getContext(), "删除失败！", Toast.LENGTH_SHORT).show();
                        binding.button.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // 请求成功后，完成后续

                        // 1. 从本地集合中删除选中的id
                        ZxgGroupStore.instance.getStocksInGroup(gid)
                                .removeAll(selectedIds);

                        // 2. 从数据项里把它们一个个删除
                        for (Integer integer : selectedIds) {
                            // For each id only the first matching row is removed, through the
                            // iterator so removal does not break the traversal.
                            for (Iterator<SelectableGoods> iterator = adapter.items.iterator();
                                    iterator.hasNext(); ) {
                                SelectableGoods selectableGoods = iterator.next();
                                if (selectableGoods.goods.getGoodsId() == integer) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Every selected row has just been removed, so none remain selected.
                        binding.button.setEnabled(false);
                    }
                }, new long[]{groupId});
    }

    @NotNull
    private List<Integer> getSelectedGoodIds() {
        // Returns the ids of ticked rows in list order, or an empty list when none are ticked.
        List<Integer> ids = new ArrayList<>();
        for (SelectableGoods goods : adapter.items) {
            if (goods.selected) {
                ids.add(goods.goods.getGoodsId());
            }
        }
        return ids;
    }

    private String buildGoodIdsString(List<Goods> goods) {
        // Joins the ids with commas and none after the last, so 11, 22, 33 gives "11,22,33". As a
        // side effect it copies each goods' category and exchange into its GoodsCache detail
        // entry.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goods.size(); i++) {
            Goods g = goods.get(i);
            int goodId = g.getGoodsId();
            GoodsCache.getGoodsDetail(goodId).category = g.category;
            GoodsCache.getGoodsDetail(goodId).exchange = g.exchange;
            sb.append(goodId);
            if (i != goods.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Holds the row's selection in the model rather than in the checkbox, so it survives view
     * recycling.
     */
    private class SelectableGoods {
        public Goods goods;
        public boolean selected;

        public SelectableGoods(Goods goods, boolean selected) {
            this.goods = goods;
            this.selected = selected;
        }
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public CheckBox checkBox;
        public TextView nameView;
        public TextView codeView;
        public TextView subCodeView;
        public ImageView icon;
        private TextView holdButton;

        /**
         * Set by bind and read by onCheckClick, so it always refers to the row this holder last
         * displayed.
         */
        private SelectableGoods item;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.zxglinroot);
            checkBox = itemView.findViewById(R.id.addzxgRadio);
            nameView = itemView.findViewById(R.id.zxgName);
            codeView = itemView.findViewById(R.id.zxgCode);
            subCodeView = itemView.findViewById(R.id.zxgCode1);
            icon = itemView.findViewById(R.id.icon);
            holdButton = itemView.findViewById(R.id.tvEditHold);
        }

        private void onHoldClick(Goods goods, View v) {
            // 游客身份
            if (YMUser.instance.isGuest()) {
                // Guests get a login prompt instead of the hold editor.
                LoginRequiredDialog.showLoginRequired(getActivity(), "持仓");
                return;
            }

            // Opens the hold editor for this single goods id.
            AppRouter.buildRoute("holdEdit")
                    .withParams("goodIds", String.valueOf(goods.getGoodsId())).open();
        }

        private void onRootClick(String goodName, int index, View view) {
            // 埋点
            UBLogger.logEvent("zxgManagerGoodName" + goodName);

            // 转发路由
            List<Goods> goods = new ArrayList<>();
            // The whole current list is passed with the tapped index, so the detail page receives
            // the group in displayed order.
            for (SelectableGoods g : adapter.items) {
                goods.add(g.goods);
            }
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", buildGoodIdsString(goods))
                    .withParams("currentIndex", index).open();
        }

        private void onCheckClick(List<SelectableGoods> items, View view) {
            // The click has already toggled the box; this copies the change into the model and
            // recomputes both controls. Select-all is ticked only when every row is selected, such
            // as 3 of 3, and that setChecked is ignored by its listener because it is not pressed.
            item.selected = !item.selected;
            List<Integer> ids = getSelectedGoodIds();
            binding.button.setEnabled(ids.size() > 0);
            binding.checkBox.setChecked(ids.size() == items.size());
        }

        public void bind(final int index) {
            List<SelectableGoods> items = adapter.items;
            item = items.get(index);
            final Goods goods = item.goods;
            if (goods != null) {
                Hold hold = HoldCache.findByCode(goods.getGoodsId());
                // Label and colour depend on whether HoldCache holds an entry for this id.
                holdButton.setText(hold == null ? "加入持仓" : "编辑持仓");
                holdButton.setTextColor(hold == null ? Theme.C7 : Theme.C5);
                holdButton.setOnClickListener(v -> onHoldClick(goods, v));

                String name = goods.getValue(0);
                // When the quote value is empty or "--", the stored goods name is shown instead;
                // the code below falls back to the numeric id the same way.
                if (TextUtils.isEmpty(name) || name.equals("--")) {
                    name = goods.goodsName.get();
                }
                nameView.setText(name);
                String code = goods.getValue(1);
                if (TextUtils.isEmpty(code) || code.equals("--")) {
                    code = String.valueOf(goods.getGoodsId());
                }
                codeView.setText(code);
                subCodeView.setText(code);
                final String goodName = name;
                // The index is fixed at bind time and stays correct only because clearView rebinds
                // every row after a drag.
                rootLayout.setOnClickListener(v -> onRootClick(goodName, index, v));

                //选中状态
                if (item.selected) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // A click listener rather than a change listener, so the setChecked calls above do
                // not toggle the selection.
                checkBox.setOnClickListener(v -> onCheckClick(items, v));
            }
        }
    }

    public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        public List<SelectableGoods> items = new ArrayList<>();

        /**
         * Distinct sentinels: -1 means no drag start has been recorded yet, and because the two
         * differ a reset pair never compares equal.
         */
        private final int noDragFrom = -1;
        private final int noDragTo = -2;
        private int dragFrom = noDragFrom;
        private int dragTo = noDragTo;

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; only the root view is used to build the holder.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.zxgnewitem,
                    null, false);
            GoodsViewHolder holder = new GoodsViewHolder(binding.getRoot());
            return holder;
        }

        public void onItemMove(GoodsViewHolder holder, int fromPosition, int toPosition) {
            // The first move of a gesture records its origin, and later moves only advance dragTo.
            // A drag from 2 to 0 arrives as 2→1 then 1→0, leaving dragFrom 2 and dragTo 0, so
            // orderChanged is true. Dragging back to 2 makes them equal and clears the flag.
            if (dragFrom == noDragFrom) {
                dragFrom = fromPosition;
            }
            dragTo = toPosition;

            if (dragFrom == dragTo) {
                orderChanged = false;
            } else {
                orderChanged = true;
            }

            UBLogger.logEvent("zxgManager_drag");

            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        public void resetDrag() {
            dragFrom = noDragFrom;
            dragTo = noDragTo;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void removeItem(int position) {
            // The model row is removed first, so the removal notice matches the new list size.
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

}
