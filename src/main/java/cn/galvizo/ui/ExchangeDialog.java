/*
 * Wraps PurchaseDialog under other method names: the item name becomes the message, and the unit
 * price, confirm listener and show are all forwarded to the base dialog.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.view.View;

/**
 * “更多商品”页的兑换确认框，与 PurchaseDialog 相同，只是方法名不同。
 */
public class ExchangeDialog extends PurchaseDialog {

    public interface OnConfirmListener {
        void onConfirm(int number);
    }

    public ExchangeDialog(Context context) {
        super(context);
    }

    public void setItemName(String name) {
        setMessage(name);
    }

    public void setUnitPrice(int price, int unitCount, String unit) {
        setPrice(price, unitCount, unit);
    }

    public void setOnConfirmListener(final OnConfirmListener listener) {
        // A null listener clears the base callback; otherwise each buy is passed on as onConfirm
        // with the chosen count.
        setOnBuyListener(listener == null ? null : new OnBuyListener() {
            @Override
            public void onBuy(int count) {
                listener.onConfirm(count);
            }
        });
    }

    public void show(View parent) {
        showIn(parent);
    }
}
