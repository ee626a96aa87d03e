/*
 * Shows a full-width dialog with a header, a message, a caller-supplied content view and two
 * buttons, all from one inflated binding. The setters write into a shared DialogTexts held by the
 * binding. They return the dialog so calls can be chained before show.
 */
package cn.galvizo.level2.widget.urlswitch;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.databinding.ButtonBarBinding;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

public class FrameDialog extends Dialog {

    private ButtonBarBinding binding;
    private final DialogTexts texts = new DialogTexts();

    public FrameDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cbengbeng_frame, null, false);
        // texts is handed to the binding once here, so later setters only update its observable
        // fields.
        binding.setVariable(52, texts);
        // The dialog spans the full screen width; height follows the
        // content.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(DisplayUtil.getInstance().screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setContent(View content) {
        // Any earlier content is removed, so only the last view passed is shown.
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(content);
    }

    public FrameDialog setMessage(String message) {
        this.texts.messageText.set(message);
        return this;
    }

    /**
     * The left button text pairs with the listener on confirmButton; the right button text pairs
     * with the one on cancelButton.
     */
    public FrameDialog setLeftButton(String lbT, View.OnClickListener listener) {
        this.texts.leftButtonText.set(lbT);
        binding.confirmButton.setOnClickListener(listener);
        return this;
    }

    public FrameDialog setRightButton(String rbT, View.OnClickListener listener) {
        this.texts.rightButtonText.set(rbT);
        binding.cancelButton.setOnClickListener(listener);
        return this;
    }

    public FrameDialog setHeader(String headerText) {
        this.texts.headerText.set(headerText);
        return this;
    }

    @Override
    public void show() {
        // Flushes pending binding updates so that texts set just before show appear when the
        // dialog opens.
        binding.executePendingBindings();
        super.show();
    }

}
