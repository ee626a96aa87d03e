/*
 * Empties the phone field, after which the activity's text watcher sees zero length and hides this
 * clear icon again.
 */
package cn.galvizo.aty.syst;

import android.view.View;

import cn.galvizo.ClickTracker;

final class ClearTextListener
        extends ClickTracker.TrackedClickListener {
    private final FindPwdByAnswerAty aty;

    ClearTextListener(FindPwdByAnswerAty aty, String... tags) {
        super(tags);
        this.aty = aty;

    }


    @Override
    public final void onClick(View view) {
        aty.phoneEdit.setText("");

    }
}
