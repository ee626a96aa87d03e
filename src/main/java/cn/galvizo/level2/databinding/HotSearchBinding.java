/*
 * Abstract binding base for two TextViews, leftText and rightText, with bindable HotSearchResp
 * data, index and DataProvider state for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.search.pojo.HotSearchResp;

public abstract class HotSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @Bindable
    protected HotSearchResp data;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * The first TextView argument goes to leftText and the second to rightText, so callers must
     * pass them in that order.
     */
    protected HotSearchBinding(Object o, View v, int i, TextView textView, TextView textView2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.leftText = textView;
        this.rightText = textView2;
    }
}
