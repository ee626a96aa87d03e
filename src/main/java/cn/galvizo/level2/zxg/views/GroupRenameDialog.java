/*
 * Edits a group's name: confirm writes non-empty text into the Group object passed to setGroup,
 * closes the dialog and calls the renamed listener. setGroup chooses the hint and title, treating
 * an empty current name as adding a new group and any other name as a rename. inputLabelThree
 * serves as an error line. It appears when confirm is pressed with empty text and hides once the
 * text becomes non-empty. setGroup and setOnRenamedListener must both be called before a non-empty
 * confirm, since both fields are used without null checks.
 */
package cn.galvizo.level2.zxg.views;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.databinding.InputFormBinding;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.pf.R;

/**
 *  重命名分组的对话框。
 */
public class GroupRenameDialog extends Dialog {

    public interface OnRenamedListener {
        void onRenamed();
    }

    private final InputFormBinding binding;
    private Group group;
    private OnRenamedListener renamedListener;



    public GroupRenameDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        // The view is inflated without a parent, so the window size is set after setContentView.
        binding = (InputFormBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.zxg_group_rename_dlg, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.inputLabelTwo.setOnClickListener(this::onConfirmClick);
        binding.inputLabelOne.setOnClickListener(this::onCancelClick);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error line only hides here. Clearing the text again does not bring it back;
                // only a confirm with empty text does.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.inputLabelThree.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onConfirmClick(View view) {
        String name = binding.inputEdit.getEditableText().toString();
        // The text is not trimmed, so a name made only of spaces is accepted.
        if (!TextUtils.isEmpty(name)) {
            // Changes the caller's Group in place. Storing the new name is left to the listener.
            group.name = name;
            dismiss();
            // The dialog is dismissed before the listener runs.
            renamedListener.onRenamed();
        } else {
            binding.inputLabelThree.setText("请输入组名");
            binding.inputLabelThree.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public GroupRenameDialog setGroup(Group group) {
        this.group = group;
        // 设置输入框提示文字
        binding.inputEdit.setHint(TextUtils.isEmpty(group.name) ? "请输入分组名称" : group.name + "(6个字符内)");
        binding.inputLabelFour.setText(TextUtils.isEmpty(group.name) ? "添加分组" : "重命名");
        return this;
    }

    public GroupRenameDialog setOnRenamedListener(OnRenamedListener listener) {
        renamedListener = listener;
        return this;
    }
}
