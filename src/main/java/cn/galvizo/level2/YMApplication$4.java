package cn.galvizo.level2;

import android.os.Process;
import android.view.View;

/**
 * OK button of the storage-full dialog shown during startup.
 */
final class YMApplication$4 implements
        View.OnClickListener {
    final YMApplication application;

    YMApplication$4(YMApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onClick(View paramView) {
        // Ends the whole app process, not just the dialog.
        Process.killProcess(Process.myPid());
    }
}
