/*
 * Same row inflation as the draggable binding adapter, but on the plain quick adapter base: each
 * row is inflated through DataBindingUtil without attaching to the parent. A null binding, from a
 * layout without data binding, falls back to the parent's default getItemView.
 */
package cn.galvizo.level2.util;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BindingQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BindingQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return null == binding ? super.getItemView(layoutResId, parent) : binding.getRoot();
    }
}
