/*
 * Checks the bind button's input before handing off to FindPwdByAnswerAty.submit.
 */
package cn.galvizo.aty.syst;

import android.text.TextUtils;
import android.view.View;

import cn.galvizo.ClickTracker;
import cn.galvizo.utils.StringValidator;

final class BindClickListener
        extends ClickTracker.TrackedClickListener {
    private final FindPwdByAnswerAty aty;

    BindClickListener(FindPwdByAnswerAty aty, String... tags) {
        super(tags);
        this.aty = aty;
    }


    @Override
    public final void onClick(View view) {
        super.onClick(view);
        // An empty SMS code shows a prompt. With a code present, submit runs only when the phone
        // text passes StringValidator; otherwise the click does nothing.
        if (!TextUtils.isEmpty(this.aty.codeEdit.getText().toString())) {
            if (StringValidator.isValid(this.aty.phoneEdit.getText().toString())) {
                this.aty.submit();
            }
        } else {
            this.aty.showTip("请输入短信验证码");
        }
    }
}
