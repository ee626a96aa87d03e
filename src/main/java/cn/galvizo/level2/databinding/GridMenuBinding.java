/*
 * Abstract binding base for an ImageView and an AutoShrinkTextView, with a bindable GridMenu, an
 * index and a DataProvider state that subclasses bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class GridMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AutoShrinkTextView shrinkText;

    @Bindable
    protected GridMenu menu;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * Each view argument is stored once in its matching final field; a non-null o that is not a
     * DataBindingComponent makes the cast throw.
     */
    protected GridMenuBinding(Object o, View v, int i, ImageView imageView, AutoShrinkTextView autoShrinkTextView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.iconView = imageView;
        this.shrinkText = autoShrinkTextView;
    }
}
