package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySeniorMore;

/**
 * Base binding for a label and value row with a divider.
 */
public abstract class StudyItemSeniorTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    @Bindable
    protected StudySeniorMore mViewState;

    /**
     * Defaults to 0 until set, the same value an empty count would carry.
     */
    @Bindable
    protected int mCount;

    @Bindable
    protected DataProvider mStateData;

    /**
     * The label comes before the value. Both are TextViews, so swapping them still compiles.
     */
    protected StudyItemSeniorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        , TextView valueText
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
    }
}
