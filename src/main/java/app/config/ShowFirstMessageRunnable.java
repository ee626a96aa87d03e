/*
 * Shows an alert with the first entry of helper.messages and passes this runnable, with its
 * control, item and list, to a FirstMessageDismissListener when the alert closes.
 */
package app.config;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.ui.EmBaseCtrl;

import app.data.contract.ContractItem;

import java.util.Vector;

class ShowFirstMessageRunnable implements Runnable {
    final ActionHelper helper;
    final EmBaseCtrl control;
    final ContractItem item;
    final Vector list;

    ShowFirstMessageRunnable(ActionHelper helper, EmBaseCtrl control, ContractItem item, Vector list) {
        this.helper = helper;
        this.control = control;
        this.item = item;
        this.list = list;
    }

    @Override
    public void run() {
        // helper.messages must be non-null and hold at least one element, or run throws.
        CTrade.dialogHelper.showAlert("系统提示", this.helper.messages[0], "确定").setOnDismissListener(new FirstMessageDismissListener(this));
    }
}
