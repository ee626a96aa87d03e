/*
 * Declares the image view and delete button of a picture row together with its bindable data,
 * index and provider. The concrete subclass implements the setters, loads the picture and routes
 * the delete tap. The constructor keeps both child views as final fields so callers can reach them
 * directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_img_item: one picture of a mail (ImgItem, a local file) and its remove
 * button, whose tap goes to the provider's onEvent.
 */
public abstract class MailImgItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView ivDel;
    @Bindable
    protected cn.galvizo.level2.mail.pojo.ImgItem mData;
    /**
     * Boxed so it can be null; the subclass's click handler unboxes it with 0 as the fallback.
     */
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    protected MailImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView ivDel) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.ivDel = ivDel;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.ImgItem data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
