/*
 * Abstract data-binding holder for a header made of a RelativeLayout container and three text
 * views, with one bindable GdDataHeader for layout expressions. No setter is declared here, so
 * assigning the header is left to a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.GdDataHeader;

public abstract class GdDataHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Starts as null, so there is no header until a subclass assigns one.
     */
    @Bindable
    protected GdDataHeader header;

    protected GdDataHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, TextView firstText, TextView secondText, TextView thirdText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
