/*
 * Base for RecyclerView holders built by RecyclerItemAdapter. It keeps the inflater, the optional
 * data binding and the registered argument array, and leaves view lookup and data binding to
 * subclasses through initView and bindData.
 */
package app.ui.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public LayoutInflater inflater;
    protected ViewDataBinding binding;
    protected Object[] args;

    /**
     * The adapter looks up exactly this signature by reflection, so subclasses must keep a public
     * constructor with it.
     */
    public RecyclerItemHolder(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView);
        this.inflater = inflater;
        this.args = args;
        init();
    }

    public abstract void bindData(final Object data, int position);

    public abstract void initView();

    public void onRecycle() {
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    private void init() {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public void setBackgroundColor(int color) {
        itemView.setBackgroundColor(color);
    }
}
