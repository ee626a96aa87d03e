/*
 * Holds a row made of a ConstraintLayout, a LinearLayout and three AutoShrinkTextView and TextView
 * pairs. Its bindable variables are a SouthlyTopItemData, a text colour and a DataProvider click
 * handler. A concrete subclass reads those variables and writes them to the views; this class only
 * stores the references handed to its constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.SouthlyTopItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class SouthlyTopBinding extends ViewDataBinding {

    @Bindable
    protected SouthlyTopItemData itemData;
    /**
     * A primitive int, so it reads 0 until a subclass sets it.
     */
    @Bindable
    protected int textColor;
    @Bindable
    protected DataProvider clickHandler;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final AutoShrinkTextView valueShrinkView;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final AutoShrinkTextView changeShrinkView;
    @NonNull
    public final TextView changeLabel;
    @NonNull
    public final AutoShrinkTextView extraShrinkView;
    @NonNull
    public final TextView extraLabel;
    protected SouthlyTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, LinearLayout itemLayout, AutoShrinkTextView valueShrinkView, TextView valueLabel
        , AutoShrinkTextView changeShrinkView, TextView changeLabel, AutoShrinkTextView extraShrinkView, TextView extraLabel) {
        // Views are assigned in parameter order after super returns; the three shrink views share
        // one type, as do the three labels, so reordering them compiles but binds the wrong view.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.valueShrinkView = valueShrinkView;
        this.valueLabel = valueLabel;
        this.changeShrinkView = changeShrinkView;
        this.changeLabel = changeLabel;
        this.extraShrinkView = extraShrinkView;
        this.extraLabel = extraLabel;
    }

}
