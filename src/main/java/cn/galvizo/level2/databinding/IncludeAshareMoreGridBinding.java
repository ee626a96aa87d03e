package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.widget.NsGridView;

/**
 * A grid under a header binding, with a bindable keyword string.
 */
public abstract class IncludeAshareMoreGridBinding extends ViewDataBinding {

    @NonNull
    public final NsGridView gridView;

    @NonNull
    public final TitleTextBinding header;

    @Bindable
    protected String keyword;

    protected IncludeAshareMoreGridBinding(Object o, View v, int i, NsGridView nsGridView, TitleTextBinding titleTextBinding) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.gridView = nsGridView;
        this.header = titleTextBinding;
    }

    /**
     * Abstract so that code holding this base type can set the keyword. Null is accepted.
     */
    public abstract void setKeyword(@Nullable String str);
}
