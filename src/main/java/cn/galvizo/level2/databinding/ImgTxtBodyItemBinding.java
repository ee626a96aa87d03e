/*
 * Declares the binding for a row that holds one RecyclerView, with three bindable fields that a
 * subclass stores through the abstract setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.img_txt_body_item: the pictures of a mail body (ImgTxtBody.provider).
 */
public abstract class ImgTxtBodyItemBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected cn.galvizo.level2.mail.pojo.ImgTxtBody mData;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots this binding may
     * register. The recycler view comes from the subclass's mapped view array.
     */
    protected ImgTxtBodyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.ImgTxtBody data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
