package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySeniorGroup;

/**
 * Base for a master list row. It holds eight views plus the root and divider, and binds a
 * StudySeniorItem, its position and a handler.
 */
@SuppressWarnings("unchecked")
public abstract class StudyItemSeniorInnerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final View divider;
    @Bindable
    protected StudySeniorGroup.StudySeniorItem itemVm;
    @Bindable
    protected int itemPosition;
    @Bindable
    protected DataProvider handler;

    /**
     * Views are stored in exactly this parameter order. Swapping two TextView arguments would
     * silently swap the fields, since they share one type.
     */
    protected StudyItemSeniorInnerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LinearLayout container, TextView nameText, TextView codeText, TextView priceText, TextView changeText, TextView volumeText, TextView amountText, TextView rateText, View divider) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.nameText = nameText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.rateText = rateText;
        this.divider = divider;
    }

}
