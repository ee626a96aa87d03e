/*
 * Declares the voice-body row binding. The concrete subclass hands in the ivAnim image view. The
 * class holds three bindable variables: the voice body, its row index and the DataProvider that
 * receives taps. Each variable is changed only through the abstract setters the subclass
 * implements.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.voice_body_item: the voice body of a mail (VoiceBody); a tap on the row goes
 * to the provider's onEvent.
 */
public abstract class VoiceBodyItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAnim;
    @Bindable
    protected cn.galvizo.level2.mail.pojo.VoiceBody mData;
    /**
     * Boxed, so it may be null. The subclass unboxes it to 0 when a tap arrives before any index
     * is set.
     */
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    protected VoiceBodyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAnim) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.ivAnim = ivAnim;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.VoiceBody data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
