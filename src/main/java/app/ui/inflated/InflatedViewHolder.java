/*
 * Base for ListView row holders that inflate a data-binding layout and keep its root as the row
 * view. Subclasses call setItemView from initView. Until then contentView is null, and
 * findViewById, getResources and setBackgroundColor cannot be used.
 */
package app.ui.inflated;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public abstract class InflatedViewHolder {
    protected ViewDataBinding binding;
    protected LayoutInflater inflater;
    protected View contentView;
    protected Context context;
    protected Object[] args;

    public InflatedViewHolder(Context context, Object[] args) {
        this.context = context;
        this.args = args;
        init();
    }

    /**
     * args stays null when this constructor is used.
     */
    public InflatedViewHolder(Context context) {
        this.context = context;
        init();
    }


    public abstract void initView();

    public abstract void bindData(Object data, int position);

    private void init() {
        inflater = LayoutInflater.from(context);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return contentView.getResources();
    }

    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    public void setItemView(int layoutRes) {
        // The layout is inflated with no parent and not attached; the ListView adds the view
        // itself once getView returns it.
        binding = DataBindingUtil.inflate(inflater, layoutRes, null, false);
        contentView = binding.getRoot();
    }
}
