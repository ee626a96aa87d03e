/*
 * Abstract binding for an indicator layout with one content TextView. It has two bindable values:
 * a News item and an int index. The constructor calls ViewDataBinding and keeps the TextView.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.News;

public abstract class YwIndicatorLayoutBinding extends ViewDataBinding {
    @Bindable
    protected News mNews;

    /**
     * An int, so it starts at 0 before any index is bound.
     */
    @Bindable
    protected int mIndex;


    @NonNull
    public final TextView contentText;

    protected YwIndicatorLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView contentText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.contentText = contentText;
    }
}
