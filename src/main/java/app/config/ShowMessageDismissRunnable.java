/*
 * Shows an alert with a fixed title and the given message. On dismissal it hands this runnable,
 * with its captured control, item and list, to ShowMessageDismissListenerAlt.
 */
package app.config;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.ui.EmBaseCtrl;

import app.data.contract.ContractItem;

import java.util.Vector;

class ShowMessageDismissRunnable implements Runnable {
    final ActionHelper helper;
    final String message;
    final EmBaseCtrl control;
    final ContractItem item;
    final Vector list;

    ShowMessageDismissRunnable(ActionHelper helper, String message, EmBaseCtrl control, ContractItem item, Vector list) {
        this.helper = helper;
        this.message = message;
        this.control = control;
        this.item = item;
        this.list = list;
    }

    @Override
    public void run() {
        // The alert is built only when run executes, not at construction, so the runnable can be
        // posted for later.
        CTrade.dialogHelper.showAlert("系统提示", this.message, "确定").setOnDismissListener(new ShowMessageDismissListenerAlt(this));
    }
}
