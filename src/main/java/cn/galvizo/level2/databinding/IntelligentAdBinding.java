/*
 * Abstract binding base for an ad item that keeps the IntelligentCycleRectImage view and three
 * bindable variables: an int index, a DataProvider holder and the CombineAdData.AdItem to show.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.views.IntelligentCycleRectImage;
import cn.galvizo.level2.pojo.CombineAdData;

public abstract class IntelligentAdBinding extends ViewDataBinding {

    @Bindable
    protected int index;
    @Bindable
    protected DataProvider holder;
    @Bindable
    protected CombineAdData.AdItem adItem;
    @NonNull
    public final IntelligentCycleRectImage adView;

    protected IntelligentAdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IntelligentCycleRectImage adView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
