/*
 * A card row binding with a title text, an arrow icon and a divider inside a ConstraintLayout. It
 * carries three bindable values: a StudyLesson, an int index and a DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.StudySystemCard.StudyLesson;

public abstract class MasterCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @Bindable
    protected StudyLesson mSectionState;

    /**
     * A primitive int, so it defaults to 0 rather than null and cannot signal that it was never
     * set.
     */
    @Bindable
    protected int mSectionIndex;

    @Bindable
    protected DataProvider mSectionData;

    /**
     * Views arrive after the base arguments in field order.
     */
    protected MasterCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView arrowIcon
        , TextView titleText
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.divider = divider;
    }
}
