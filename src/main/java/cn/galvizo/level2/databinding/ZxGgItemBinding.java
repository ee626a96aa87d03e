/*
 * Binds a list row, with a ConstraintLayout root and five text views, to a GGInfo item, an int
 * index and a DataProvider. The constructor forwards the component, root view and int to
 * ViewDataBinding and keeps the six views in final fields. The bindable values start as null, 0
 * and null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.ZXGongGaoResult;

public abstract class ZxGgItemBinding extends ViewDataBinding {
    @Bindable
    protected ZXGongGaoResult.GGInfo ggInfo;
    /**
     * Defaults to 0 before assignment because it is a primitive int.
     */
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

        @NonNull
    public final ConstraintLayout rootLayout;
        /**
         * titleText through linkText are five consecutive TextView arguments; the name each view
         * gets depends only on its position.
         */
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView dateText;
        @NonNull
    public final TextView contentText;
        @NonNull
    public final TextView sourceText;
        @NonNull
    public final TextView linkText;

    protected ZxGgItemBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ConstraintLayout rootLayout,
                  TextView titleText,
                  TextView dateText,
                  TextView contentText,
                  TextView sourceText,
                  TextView linkText) {
        // A non-null localFieldCount of the wrong type throws here, before the views are stored.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.sourceText = sourceText;
        this.linkText = linkText;
    }
}
