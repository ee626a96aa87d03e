/*
 * Binds a title TextView, a time TextView and a LinearLayout container for one entry to a
 * ZXYanjiuResult.Info, an int position and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.ZXYanjiuResult;

public abstract class ZxYanjiuBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected ZXYanjiuResult.Info info;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * titleText and timeText are both TextViews, so passing them in swapped order still compiles
     * and stores each view in the other's field.
     */
    protected ZxYanjiuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView timeText, LinearLayout container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
        this.container = container;
    }

}
