/*
 * Binds a quote row, made of a container, seven text views and a divider, to a StudySystemEntry,
 * an int status and a DataProvider. The constructor forwards the component, root view and int to
 * ViewDataBinding, then stores the nine views. The bindable fields start as null, 0 and null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySystemList;

public abstract class QuoteInfoBinding extends ViewDataBinding {
    @Bindable
    protected StudySystemList.StudySystemEntry item;
    /**
     * A primitive int, so it reads 0 until something sets it.
     */
    @Bindable
    protected int status;
    @Bindable
    protected DataProvider state;

        @NonNull
    public final LinearLayout container;
        /**
         * nameText through timeText are seven consecutive TextView arguments; the field each view
         * lands in depends only on its position at the call site.
         */
        @NonNull
    public final TextView nameText;
        @NonNull
    public final TextView valueText;
        @NonNull
    public final TextView rateText;
        @NonNull
    public final TextView priceText;
        @NonNull
    public final TextView volumeText;
        @NonNull
    public final TextView amountText;
        @NonNull
    public final TextView timeText;
        @NonNull
    public final View divider;

    protected QuoteInfoBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  LinearLayout container,
                  TextView nameText,
                  TextView valueText,
                  TextView rateText,
                  TextView priceText,
                  TextView volumeText,
                  TextView amountText,
                  TextView timeText,
                  View divider) {
        // A non-null localFieldCount that is not a DataBindingComponent throws ClassCastException
        // here.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.container = container;
        this.nameText = nameText;
        this.valueText = valueText;
        this.rateText = rateText;
        this.priceText = priceText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.timeText = timeText;
        this.divider = divider;
    }
}
