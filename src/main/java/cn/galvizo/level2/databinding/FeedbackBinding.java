/*
 * Holds the views of a feedback form, including two text inputs, several icons, layouts and text
 * views, together with the view model bound to them. Callers can reach each view as a field
 * instead of looking it up. A concrete subclass passes every view in through the protected
 * constructor and implements setViewModel, which is how a caller attaches a FeedbackViewModel. The
 * view fields are final, so they stay the same for the life of the binding. mViewModel is the only
 * mutable state here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.feedback.vm.FeedbackViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class FeedbackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText contentInput;
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final FrameLayout inputContainer;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final ImageView photoIcon;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final HorizontalScrollView tagScroll;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final View divider;
    @Bindable
    protected FeedbackViewModel mViewModel;

    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText contentInput
        , EditText titleInput
        , FrameLayout inputContainer
        , ImageView clearIcon
        , ImageView sendIcon
        , ImageView photoIcon
        , ImageView cameraIcon
        , ImageView addIcon
        , ImageView deleteIcon
        , LinearLayout typeLayout
        , LinearLayout imageLayout
        , LinearLayout contactLayout
        , HorizontalScrollView tagScroll
        , TitleBar titleBar
        , TextView typeText
        , TextView contentText
        , TextView countText
        , TextView submitText
        , View divider
        ) {
        // _bindingComponent arrives typed as Object and is cast here. A non-null value of any
        // other type fails with ClassCastException, while null passes the cast unchanged.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.contentInput = contentInput;
        this.titleInput = titleInput;
        this.inputContainer = inputContainer;
        this.clearIcon = clearIcon;
        this.sendIcon = sendIcon;
        this.photoIcon = photoIcon;
        this.cameraIcon = cameraIcon;
        this.addIcon = addIcon;
        this.deleteIcon = deleteIcon;
        this.typeLayout = typeLayout;
        this.imageLayout = imageLayout;
        this.contactLayout = contactLayout;
        this.tagScroll = tagScroll;
        this.titleBar = titleBar;
        this.typeText = typeText;
        this.contentText = contentText;
        this.countText = countText;
        this.submitText = submitText;
        this.divider = divider;
    }
    public abstract void setViewModel(@Nullable FeedbackViewModel ViewModel);

}
