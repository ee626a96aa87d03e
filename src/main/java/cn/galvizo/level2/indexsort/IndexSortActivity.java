/*
 * Shows the fields for the sort type given in the intent and lets the user reorder them by
 * long-press dragging. onCreate reads the sort type into IndexSortViewModel, then builds
 * FieldListAdapter over the list IndexSortConfig returns for that type. An ItemTouchHelper
 * callback turns each drag step into a swap in the adapter's list. It highlights the row while it
 * is held and clears the highlight on release.
 */
package cn.galvizo.level2.indexsort;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.IndexSortBinding;
import cn.galvizo.level2.indexsort.config.IndexSortConfig;
import cn.galvizo.level2.indexsort.vm.IndexSortViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Field;

import java.util.Collections;
import java.util.List;

/**
 * 排序列表页(可拖拽).
 */
@RouterMap("emstockl2://indexsort")
@UB(alise = "FragEditRank")
public class IndexSortActivity extends BaseActivity {


    IndexSortBinding binding;

    IndexSortViewModel viewModel;

    FieldListAdapter adapter;

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    /**
     * 设置列表可拖拽和拖动后的UI
     */
    private void setupRecyclerView() {
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps and mutates this very list, so reordering changes the list object
        // IndexSortConfig handed out.
        adapter = new FieldListAdapter(IndexSortConfig.instance.getList(viewModel.sortType));
        binding.listView.setAdapter(adapter);

        binding.listView.addItemDecoration(new DividerItemDecoration(this, 1).setDivider(new ColorDrawable(Theme.L2)));
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the row is released and removes the highlight set in
                // onSelectedChanged.
                viewHolder.itemView.setBackgroundColor(0); // 清除背景
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is enabled; the swipe flags are 0.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 长按拖拽
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // ItemTouchHelper calls this once per row crossed, so swapping neighbours moves
                // the item. Dragging A from 0 to 2 in [A,B,C] swaps (0,1) then (1,2), giving
                // [B,C,A].
                adapter.moveItem(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                return true;
            }

            /**
             * 选中状态改变时调用。当长按拖动滑动的时候，为条目添加背景色
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape3);  // 拖拽条目(长按)
                    // A new drag clears the recorded positions, so moveItem records this drag's
                    // first position afresh.
                    adapter.resetDrag();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                adapter.removeItem(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.listView);
    }


    /**
     * 响应标题栏点击事件
     */
    private void onTitleBarClick(int position) {
        if (position == 0) {
            finish();
        }
    }

    /**
     * 参数提取
     */
    private void readArguments() {
        viewModel.readSortType(getIntent().getExtras());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_indexsort);
        viewModel = ViewModelProviders.of(this).get(IndexSortViewModel.class);
        binding.setVariable(52, viewModel);

        initTitleBar();
        // Must precede setupRecyclerView, which picks the list by viewModel.sortType.
        readArguments();
        setupRecyclerView();
    }


    private class FieldViewHolder extends RecyclerView.ViewHolder {

        public FieldViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FieldListAdapter extends RecyclerView.Adapter<FieldViewHolder> {

        /**
         * Two distinct sentinels that mean no drag has been recorded yet.
         */
        private final int defaultFrom = -1;
        private final int defaultTo = -2;

        private int dragFrom = defaultFrom;
        private int dragTo = defaultTo;

        public List<Field> fields;

        public FieldListAdapter(List<Field> fields) {
            this.fields = fields;
        }

        @Override
        public void onBindViewHolder(FieldViewHolder holder, int position) {
            // Each row shows only its field's name.
            TextView textView = (TextView) holder.itemView.findViewById(R.id.txtName);
            textView.setText(fields.get(position).name);
        }

        @Override
        public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = DataBindingUtil.inflate(LayoutInflater.from(IndexSortActivity.this), R.layout.indexsort_item, parent, false).getRoot();
            return new FieldViewHolder(view);
        }

        public void moveItem(int fromPosition, int toPosition) {
            if (ArrayUtils.isEmptyList(fields)) return;

            // dragFrom keeps the position where the current drag began, while dragTo follows the
            // latest target; after swaps (0,1) then (1,2) they are 0 and 2.
            if (dragFrom == defaultFrom) dragFrom = fromPosition;
            dragTo = toPosition;

            // 执行Item的拖拽
            Collections.swap(fields, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        public void resetDrag() {
            dragFrom = defaultFrom;
            dragTo = defaultTo;
        }

        public void removeItem(int position) {
            if (ArrayUtils.isEmptyList(fields)) return;
            // The RecyclerView is told exactly which position disappeared, so only that row is
            // removed and animated.
            fields.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows whenever ArrayUtils.isEmptyList holds, without calling size on the
            // list.
            return ArrayUtils.isEmptyList(fields) ? 0 : fields.size();
        }
    }
}
