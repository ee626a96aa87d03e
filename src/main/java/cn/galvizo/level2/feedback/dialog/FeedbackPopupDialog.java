/*
 * Shows a full-width bottom dialog offering three text options, and reports a (type, text,
 * manually) triple to a PopupResultListener. Each option click sets choiceMade, dismisses, stores
 * its type (6, 7 or 1) and its own trimmed label text, and notifies with manually false. The
 * dismiss listener runs on every close. When no choice was made it resets the result to type 1
 * with empty text. It then clears choiceMade and notifies with manually true. A back press or
 * outside tap therefore yields exactly one call, (1, "", true). An option tap yields a call from
 * the click handler and another from the dismiss listener.
 */
package cn.galvizo.level2.feedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.galvizo.level2.databinding.FeedbackpopwinBinding;
import cn.galvizo.level2.feedback.listener.PopupResultListener;
import cn.galvizo.level2.feedback.vm.FeedbackPopupViewModel;
import cn.galvizo.pf.R;

public class FeedbackPopupDialog extends Dialog {

    private FeedbackpopwinBinding binding;

    private FeedbackPopupViewModel viewModel;

    private PopupResultListener listener;

    /**
     * Tells the dismiss listener whether the close came from an option tap; it is cleared there so
     * the next showing starts from false.
     */
    private boolean choiceMade;

    /**
     * Written by the click handlers, and reset to 1 by the dismiss listener only when the popup
     * closes without a choice.
     */
    public int selectedType;
    /**
     * Holds the trimmed label of the tapped option, or "" after a close without a choice; it stays
     * null until one of these happens.
     */
    public String inputText;

    public FeedbackPopupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(final Context context) {
        binding = (FeedbackpopwinBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.feedbackpopwin, null, false);

        viewModel = new FeedbackPopupViewModel(context);
        binding.setVariable(52, viewModel);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setContentView(binding.getRoot());

        binding.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the dismiss listener, which then reports this choice again.
                FeedbackPopupDialog.this.choiceMade = true;
                FeedbackPopupDialog.this.dismiss();
                FeedbackPopupDialog.this.selectedType = 6;
                // The text comes from the tapped view itself, so the reported param is whatever
                // label that view currently shows, minus surrounding whitespace.
                FeedbackPopupDialog.this.inputText = binding.textTwo.getText().toString().trim();
                notifyResult(false);
            }
        });
        binding.textThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackPopupDialog.this.choiceMade = true;
                FeedbackPopupDialog.this.dismiss();
                FeedbackPopupDialog.this.selectedType = 7;
                FeedbackPopupDialog.this.inputText = binding.textThree.getText().toString().trim();
                notifyResult(false);
            }
        });
        binding.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackPopupDialog.this.choiceMade = true;
                FeedbackPopupDialog.this.dismiss();
                FeedbackPopupDialog.this.selectedType = 1;
                FeedbackPopupDialog.this.inputText = binding.textOne.getText().toString().trim();
                notifyResult(false);
            }
        });

        // Runs on every dismissal; unless an option was chosen, it first resets the fields
        // to type 1 with empty text.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!choiceMade) {
                    FeedbackPopupDialog.this.selectedType = 1;
                    inputText = "";
                }
                // Reset on every dismissal, so a later close without a tap is again treated as no
                // choice.
                choiceMade = false;
                notifyResult(true);
            }
        });
    }

    public void setListener(PopupResultListener listener) {
        this.listener = listener;
    }

    /**
     * Fields and listener keep their values from earlier showings until the next tap or dismissal
     * overwrites them.
     */
    public void showPopup() {
        show();
    }

    /**
     * The click handlers pass false and the dismiss listener passes true; the call is skipped when
     * no listener is set.
     */
    private void notifyResult(boolean manually) {
        if (listener != null) {
            listener.onPopupResult(selectedType, inputText, manually);
        }
    }

}
