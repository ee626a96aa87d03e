package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

/**
 * Abstract holder for a grid of eleven icon views, kept in layout order, plus one observable flag
 * named editable.
 */
public abstract class PopDrawLineBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView sixthIcon;
    @NonNull
    public final ImageView seventhIcon;
    @NonNull
    public final ImageView eighthIcon;
    @NonNull
    public final ImageView ninthIcon;
    @NonNull
    public final ImageView tenthIcon;
    @NonNull
    public final ImageView eleventhIcon;
    @Bindable
    protected ObservableBoolean editable;

    /**
     * A subclass passes the icons positionally. Swapping two arguments would silently bind the
     * wrong ImageView to a field, since all share one type.
     */
    protected PopDrawLineBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon
        , ImageView sixthIcon, ImageView seventhIcon, ImageView eighthIcon, ImageView ninthIcon, ImageView tenthIcon
        , ImageView eleventhIcon) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
    }

    /**
     * The concrete binding implements this. The annotation allows null, so implementations must
     * tolerate a missing flag.
     */
    public abstract void setEditable(@Nullable ObservableBoolean editable);

}
