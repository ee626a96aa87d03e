/*
 * Handles the reply to the phone-binding request that FindPwdByAnswerAty.submit posts, and shows
 * the title-bar spinner while the request runs. A successful reply locks the bind button, records
 * the phone on the current user and shows a dialog whose confirm button logs in again. A failed
 * reply shows the server's message.
 */
package cn.galvizo.aty.syst;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.yminfo.user.YMUser;

final class BindCallback
        extends RequestCallback2 {
    final FindPwdByAnswerAty aty;

    BindCallback(FindPwdByAnswerAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onStart(Bundle bundle) {
        super.onStart(bundle);
        this.aty.titleBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccessExt(Bundle bundle, String result) {
        CCheckAccountData data = new CCheckAccountData(result);
        // On a bound reply the button is disabled so the same binding cannot be submitted twice,
        // and the entered phone text becomes the user's phone.
        if (data.isSuccess()) {
            // 后台绑定成功
            aty.bindButton.setText("手机已绑定");
            aty.bindButton.setEnabled(false);
            // 通知关闭
            aty.finishTask(161201);
            // 把绑定成功的手机号绑定到客户端
            YMUser.instance.phone = aty.phoneEdit.getText().toString();
            new YMAlertDialog(aty)
                    .setTitleText("温馨提示")
                    .setContentString(data.getMessage())
                    .addPositiveButton("确定",new DialogConfirmListener(aty)).show();
        } else {
            aty.showTip(data.getMessage());
        }

    }

    @Override
    public final void onErrorExt(Bundle bundle) {
        this.aty.showTip("网络异常，请稍后重试");
    }

    @Override
    public final void onFinish(Bundle bundle) {
        super.onFinish(bundle);
        this.aty.titleBar.getProgressBar().setVisibility(View.GONE);
    }

}
