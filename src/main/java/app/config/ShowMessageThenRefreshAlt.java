/*
 * Shows an alert with the given message. Once the user dismisses it, the captured control,
 * contract item and result list are passed to SessionManager.processResult. Because the work sits
 * in the dismiss listener, nothing is processed while the alert stays open.
 */
package app.config;

import android.content.DialogInterface;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.ui.EmBaseCtrl;

import app.data.contract.ContractItem;

import java.util.Vector;

class ShowMessageThenRefreshAlt implements Runnable {
    final ActionHelper helper;
    final String message;
    final ContractItem item;
    final Vector list;
    final EmBaseCtrl control;

    ShowMessageThenRefreshAlt(ActionHelper helper, String message, ContractItem item, Vector list, EmBaseCtrl control) {
        this.helper = helper;
        this.message = message;
        this.item = item;
        this.list = list;
        this.control = control;
    }

    @Override
    public void run() {
        CTrade.dialogHelper.showAlert("系统提示", this.message, "确定").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Missing item or list is replaced by an empty one
                ContractItem contract;
                // Example: with both item and list null, processResult gets a new ContractItem and
                // a new empty Vector. Non-null values pass through as given, so processResult
                // never receives null for either one.
                if (item == null) {
                    contract = new ContractItem();
                } else {
                    contract = item;
                }
                // The early return means the captured list is read only when it is present; both
                // branches reach the same SessionManager instance.
                if (ShowMessageThenRefreshAlt.this.list == null) {
                    SessionManager.getInstance().processResult(control, contract, new Vector());
                    return;
                }
                SessionManager manager = SessionManager.getInstance();
                manager.processResult(control, contract, ShowMessageThenRefreshAlt.this.list);
            }
        });
    }
}
