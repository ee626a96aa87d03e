/*
 * Handles the reply to the SMS-code request from the activity's send-code listener, which disabled
 * the code button beforehand. Success starts the resend countdown; a failure or a network error
 * re-enables the button.
 */
package cn.galvizo.aty.syst;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.CCheckAccountData;

import java.util.Timer;

final class SendCodeCallback
        extends RequestCallback2 {

    final FindPwdByAnswerAty aty;

    SendCodeCallback(FindPwdByAnswerAty aty) {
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
        if (data.isSuccess()) {
            // The timer is null after an earlier countdown finished or the screen was destroyed,
            // so a fresh one is made. Any older task is cancelled so that only one task decrements
            // the shared countdown.
            if (this.aty.timer == null) {
                this.aty.timer = new Timer();
            }
            if (this.aty.timerTask != null){
                this.aty.timerTask.cancel();
            }
            this.aty.timerTask = this.aty.new CountDownTask();
            // The first tick comes after one second and then one comes every second.
            this.aty.timer.schedule(this.aty.timerTask, 1000, 1000);
        } else {
            this.aty.codeButton.setEnabled(true);
            this.aty.showTip(data.getMessage());
        }

    }

    @Override
    public final void onErrorExt(Bundle bundle) {
        this.aty.codeButton.setEnabled(true);
    }

    @Override
    public final void onFinish(Bundle bundle) {
        super.onFinish(bundle);
        this.aty.titleBar.getProgressBar().setVisibility(View.GONE);
    }
}
