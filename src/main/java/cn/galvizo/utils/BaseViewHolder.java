package cn.galvizo.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the stock-chooser lists: the constructor finds the row's views and applies the
 * theme once; the adapter then binds each item. The chooser screens spell the steps two ways
 * (bindData/applyViewTheme and bind/applyItemTheme): both reach the same steps.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
        applyViewTheme(itemView);
    }

    /** Looks up the row's child views. */
    public void findViews(View view) {
    }

    /** Colours the row after the current theme. */
    public void applyViewTheme(View view) {
        applyItemTheme(view);
    }

    public void applyItemTheme(View view) {
    }

    /** Shows one item in the row. */
    public void bindData(Object item) {
        bind(item);
    }

    public void bind(Object item) {
    }
}
