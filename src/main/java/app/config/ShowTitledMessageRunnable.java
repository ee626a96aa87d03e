/*
 * Shows an alert with a title and message chosen by the caller. When the alert closes, it hands
 * this runnable, with its control, item and list, to TitledMessageDismissListener.
 */
package app.config;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.ui.EmBaseCtrl;

import app.data.contract.ContractItem;

import java.util.Vector;

class ShowTitledMessageRunnable implements Runnable {
    final ActionHelper helper;
    final String title;
    final String message;
    final EmBaseCtrl control;
    final ContractItem item;
    final Vector list;

    ShowTitledMessageRunnable(ActionHelper helper, String title, String message, EmBaseCtrl control, ContractItem item, Vector list) {
        this.helper = helper;
        this.title = title;
        this.message = message;
        this.control = control;
        this.item = item;
        this.list = list;
    }

    @Override
    public void run() {
        // Only the button text is fixed here; the title and message are shown exactly as the
        // constructor received them.
        CTrade.dialogHelper.showAlert(this.title, this.message, "确定").setOnDismissListener(new TitledMessageDismissListener(this));
    }
}
