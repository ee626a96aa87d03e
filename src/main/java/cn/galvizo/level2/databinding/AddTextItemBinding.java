/*
 * Declares the mail text row's two views, the input field and the picture list, plus the data,
 * index and item variables with abstract setters. The constructor only stores the views that a
 * subclass hands it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_add_text_item: the text input of a mail and its pictures with the add
 * button (AddTextItem.provider).
 */
public abstract class AddTextItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText contentInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected cn.galvizo.level2.mail.pojo.AddTextItem mData;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    /**
     * The implementation passes binding slot 1 as contentInput and slot 2 as recyclerView, with no
     * observable fields.
     */
    protected AddTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText contentInput
        , android.support.v7.widget.RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.contentInput = contentInput;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.AddTextItem data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
