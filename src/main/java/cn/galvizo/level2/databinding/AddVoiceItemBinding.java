/*
 * Declares the eight views of the mail voice row and its data, index and item variables. The views
 * are the record bar with record and upload buttons, the clip bar with its background, animation
 * image and close button, and a RecyclerView. The constructor stores the views a subclass
 * supplies, and the setters are abstract.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_add_voice_item: the voice input of a mail (AddVoiceItem): record and
 * upload while it holds no clip, the clip with its remove button once it does.
 */
public abstract class AddVoiceItemBinding extends ViewDataBinding {
    /**
     * Shown only while the data has no clip path; the implementation always sets it opposite to
     * voiceBar.
     */
    @NonNull
    public final android.widget.LinearLayout recordBar;
    @NonNull
    public final android.widget.TextView vRecord;
    @NonNull
    public final android.widget.TextView vUpload;
    /**
     * The counterpart of recordBar: visible only when the data's clip path is non-empty.
     */
    @NonNull
    public final android.widget.FrameLayout voiceBar;
    @NonNull
    public final android.view.View vBg;
    /**
     * Gets no bound value or listener from the implementation; only its tag is cleared.
     */
    @NonNull
    public final android.widget.ImageView ivAnim;
    @NonNull
    public final android.widget.ImageView ivClose;
    /**
     * Like ivAnim, the implementation binds nothing to it beyond clearing its tag.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected cn.galvizo.level2.mail.pojo.AddVoiceItem mData;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    protected AddVoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout recordBar
        , android.widget.TextView vRecord
        , android.widget.TextView vUpload
        , android.widget.FrameLayout voiceBar
        , android.view.View vBg
        , android.widget.ImageView ivAnim
        , android.widget.ImageView ivClose
        , android.support.v7.widget.RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recordBar = recordBar;
        this.vRecord = vRecord;
        this.vUpload = vUpload;
        this.voiceBar = voiceBar;
        this.vBg = vBg;
        this.ivAnim = ivAnim;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.AddVoiceItem data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
