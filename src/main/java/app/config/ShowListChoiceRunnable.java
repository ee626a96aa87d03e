/*
 * Shows a choice dialog built from arrays of labels and values. When the dialog closes, it passes
 * this runnable, carrying its control, item and list, to a ListChoiceDismissListener.
 */
package app.config;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.ui.EmBaseCtrl;

import app.data.contract.ContractItem;

import java.util.Vector;

class ShowListChoiceRunnable implements Runnable {
    final ActionHelper helper;
    final String title;
    final String[] choices;
    final String[] values;
    final EmBaseCtrl control;
    final ContractItem item;
    final Vector list;

    ShowListChoiceRunnable(ActionHelper helper, String title, String[] choices, String[] values, EmBaseCtrl control, ContractItem item, Vector list) {
        this.helper = helper;
        this.title = title;
        this.choices = choices;
        this.values = values;
        this.control = control;
        this.item = item;
        this.list = list;
    }

    @Override
    public void run() {
        // The second showChoiceDialog argument is always null. The title, choices and values
        // arrays are passed through exactly as the constructor received them.
        CTrade.dialogHelper.showChoiceDialog(this.title, null, this.choices, this.values).setOnDismissListener(new ListChoiceDismissListener(this));
    }
}
