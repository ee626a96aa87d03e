/*
 * Binds one study category row (a root layout, a cycle bar view, title and value labels and a
 * divider) with the StudyCategory, its index and the owning adapter as bindable inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyCategory;
import cn.galvizo.level2.main.master.views.StudyCycleBarView;

public abstract class StudyCycleBinding extends ViewDataBinding {

    @Bindable
    protected StudyCategory mData;
    @Bindable
    protected int mIndex;
    @Bindable
    protected DataProvider mAdapter;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final StudyCycleBarView cycleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    /**
     * titleText and valueText are both TextView, so only their position in this list keeps them
     * apart; a swap compiles and puts each label in the other's place.
     */
    protected StudyCycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout rootLayout, StudyCycleBarView cycleBar, TextView titleText,
                                TextView valueText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cycleBar = cycleBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }


}
