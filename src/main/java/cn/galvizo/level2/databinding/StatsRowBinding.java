/*
 * Binds a row of seven text views to one bindable Object. The constructor passes the component,
 * root view and int to ViewDataBinding and then keeps each TextView in its same-named final field.
 * data starts as null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class StatsRowBinding extends ViewDataBinding {
    /**
     * An untyped Object, so consumers must cast it.
     */
    @Bindable
    protected Object data;

        /**
         * All seven view fields are TextView, so the constructor's argument order alone decides
         * which view is titleText, subtitleText, openText, highText, lowText, closeText or
         * volumeText.
         */
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView subtitleText;
        @NonNull
    public final TextView openText;
        @NonNull
    public final TextView highText;
        @NonNull
    public final TextView lowText;
        @NonNull
    public final TextView closeText;
        @NonNull
    public final TextView volumeText;

    protected StatsRowBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  TextView titleText,
                  TextView subtitleText,
                  TextView openText,
                  TextView highText,
                  TextView lowText,
                  TextView closeText,
                  TextView volumeText) {
        // A non-null first argument that is not a DataBindingComponent makes this cast throw.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.openText = openText;
        this.highText = highText;
        this.lowText = lowText;
        this.closeText = closeText;
        this.volumeText = volumeText;
    }
}
