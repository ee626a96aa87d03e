/*
 * Holds one row's binding and sets its data, index and item variables, then runs the bindings at
 * once so the row is current before RecyclerView lays it out.
 */
package app.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import cn.galvizo.tableview.BR;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object data, int index, DataProvider item) {
        binding.setVariable(BR.data, data);
        binding.setVariable(BR.index, index);
        binding.setVariable(BR.item, item);
        binding.executePendingBindings();
    }

}
