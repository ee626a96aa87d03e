/*
 * Shows a full-width dialog pinned to the bottom of the screen, built from a data-bound layout
 * with a view model attached, and turns taps on its views into numbered options. Tapping
 * submitText closes the dialog and reports option 1, and tapping titleText closes it and reports
 * option 2. Tapping contentText only closes it. Options go to the listener registered through
 * setOnOptionListener; with none registered, taps just close the dialog.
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

import cn.galvizo.level2.databinding.CapturephotoalbumBinding;
import cn.galvizo.level2.feedback.listener.OptionSelectListener;
import cn.galvizo.level2.feedback.vm.AlbumViewModel;
import cn.galvizo.pf.R;

/**
 * 信息反馈 底部的弹窗
 */
public class FeedbackAlbumDialog extends Dialog {

    private CapturephotoalbumBinding binding;

    private AlbumViewModel viewModel;

    private OptionSelectListener listener;

    public FeedbackAlbumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context){
        // The layout is inflated with no parent, so the window size is set by hand below rather
        // than taken from the root's layout params.
        binding = (CapturephotoalbumBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.capturephotoalbum, null, false);
        viewModel = new AlbumViewModel(context);
        binding.setVariable(52,viewModel);

        Window window = getWindow();
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges
        // instead of keeping the theme's inset.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setContentView(binding.getRoot());

        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs after the dialog has started
                // to close.
                FeedbackAlbumDialog.this.dismiss();
                notifyOption(1);
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAlbumDialog.this.dismiss();
                notifyOption(2);
            }
        });

        binding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAlbumDialog.this.dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * 设置选项选择监听
     */
    public void setOnOptionListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener was set, so a tap before setOnOptionListener only closes the
     * dialog.
     */
    private void notifyOption(int option) {
        if (listener != null) {
            listener.onOptionSelected(option);
        }
    }
}
