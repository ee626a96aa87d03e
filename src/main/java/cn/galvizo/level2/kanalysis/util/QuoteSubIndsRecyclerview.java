/*
 * A vertical list of indicator names with a single selection. The selected name lives in one
 * ObservableField that every row binds to, so changing it updates all rows through data binding
 * without rebinding them. A tap on a name other than the selected one stores it and notifies the
 * listener. onMeasure sizes the view to its rows, up to a maximum height.
 */
package cn.galvizo.level2.kanalysis.util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.databinding.ToggleRowBinding;
import cn.galvizo.level2.util.BindingQuickAdapter;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuoteSubIndsRecyclerview extends RecyclerView {

    private SubIndAdapter adapter;
    private OnIndChangedListener indChangedListener;
    /**
     * The cap on the measured height; lists taller than this scroll.
     */
    private int maxHeight;

    /**
     * Shared by all rows. Changing it updates every row's bound title, and bindInds may set it to
     * null.
     */
    private ObservableField<String> selectedInd = new ObservableField<>("");

    public QuoteSubIndsRecyclerview(@NonNull Context context) {
        this(context, null);
    }

    public QuoteSubIndsRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteSubIndsRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        maxHeight = Theme.getDimm(R.dimen.px527);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubIndAdapter(new ArrayList<>());
        // Binds the adapter to this view with an empty list; bindInds later fills that same list
        // in place.
        adapter.bindToRecyclerView(this);
    }

    class SubIndAdapter extends BindingQuickAdapter<String, BaseViewHolder> {

        public SubIndAdapter(@Nullable List<String> data) {
            super(R.layout.item_sub_ind_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String inds) {
            ToggleRowBinding binding = (ToggleRowBinding) DataBindingUtil.getBinding(helper.itemView);

            // Every row receives the same observable, not a copy of the current value.
            binding.setObservableTitle(selectedInd);
            binding.setSubtitle(inds);
            // Only the last row is enabled.
            binding.setEnabled(helper.getAdapterPosition() == (getData().size() - 1));
            // Bindings are applied immediately, so the row has its values before it is measured.
            binding.executePendingBindings();
        }

        /**
         * A fixed row height that onMeasure uses instead of measuring the rows.
         */
        public int getItemHeight() {
            return Theme.getDimm(R.dimen.px80);
        }
    }

    private void onSubIndClick(BaseQuickAdapter adapter, View view, int position) {
        String ind = this.adapter.getItem(position);

        // Tapping the name that is already selected does nothing. A null selection treats any tap
        // as a change. The listener is optional.
        if (selectedInd.get() == null || !selectedInd.get().equals(ind)) {
            selectedInd.set(ind);

            if (indChangedListener != null) {
                indChangedListener.onIndSelected(ind);
            }
        }
    }

    public void bindInds(List<String> inds, String select) {
        selectedInd.set(select);

        // Replaces the adapter's list contents in place instead of swapping in a new list.
        adapter.getData().clear();
        adapter.getData().addAll(inds);

        adapter.notifyDataSetChanged();

        // Each bindInds call installs a new click handler that replaces the previous one.
        adapter.setOnItemClickListener((a, v, p) -> {
            onSubIndClick(a, v, p);
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        // The adapter is null while the RecyclerView super constructor runs, before init. With no
        // data, the incoming spec is used unchanged.
        if (adapter != null && ListUtil.isNotEmpty(adapter.getData())) {
            // With rows of 40 px, 10 px padding on each side and a 300 px cap, 6 rows give 260 px,
            // while 10 rows give 420 px, clamped to 300 px.
            height = adapter.getItemCount() * adapter.getItemHeight()
                    + getPaddingBottom() + getPaddingTop();
            height = Math.min(maxHeight, height);
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setOnIndChangedListener(OnIndChangedListener listener) {
        indChangedListener = listener;
    }

    public interface OnIndChangedListener {
        void onIndSelected(String ind);
    }
}
