/*
 * Declares the voice-record screen binding. The concrete subclass hands in six views, from the
 * title bar to the two buttons, and they are kept as public final fields. Alongside them is the
 * bindable VoiceRecordVm, changed only through setVm. The subclass reads the model's state to fill
 * statusText; the other five views carry no binding expression.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.voice_record_aty (VoiceRecordAty): the state text of VoiceRecordVm, the wave,
 * the time and the record and finish buttons.
 */
public abstract class VoiceRecordAtyBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final cn.galvizo.level2.mail.VoiceAnimView voiceView;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView btnRecord;
    @NonNull
    public final android.widget.TextView btnStop;
    /**
     * Null until setVm is called. The subclass then passes null text to statusText.
     */
    @Bindable
    protected cn.galvizo.level2.mail.vm.VoiceRecordVm mVm;

    protected VoiceRecordAtyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.level2.widget.TitleBar titleBar
        , android.widget.TextView statusText
        , cn.galvizo.level2.mail.VoiceAnimView voiceView
        , android.widget.TextView tvTime
        , android.widget.TextView btnRecord
        , android.widget.TextView btnStop) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.statusText = statusText;
        this.voiceView = voiceView;
        this.tvTime = tvTime;
        this.btnRecord = btnRecord;
        this.btnStop = btnStop;
    }

    public abstract void setVm(@Nullable cn.galvizo.level2.mail.vm.VoiceRecordVm vm);
}
