package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.feedback.vm.AlbumViewModel;

/**
 * Base for the feedback layout. It has three texts and two line views, with the bindable
 * AlbumViewModel.
 */
@SuppressWarnings("unchecked")
public abstract class CapturephotoalbumBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final View lineTop;
    @NonNull
    public final View lineBottom;
    @Bindable
    protected AlbumViewModel feedbackVm;

    /**
     * The TextView and View arguments are stored in this order, each non-null.
     */
    protected CapturephotoalbumBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView contentText, TextView submitText, View lineTop, View lineBottom) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.submitText = submitText;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
    }
}
