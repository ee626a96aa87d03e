/*
 * RecyclerView adapter base with item dragging whose rows are inflated through data binding,
 * unattached to the parent, so each row root carries its binding. A layout that is not a
 * data-binding layout gives a null binding and falls back to the parent's own inflation.
 */
package cn.galvizo.level2.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BindingBaseAdapter<T, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {

    public BindingBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return null == binding ? super.getItemView(layoutResId, parent) : binding.getRoot();
    }
}
