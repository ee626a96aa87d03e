/*
 * Renames PurchaseDialog's calls: setContent sets the message and showAt shows the dialog centred.
 * A buy with its chosen quantity reaches OnExchangeListener.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.view.View;

/**
 * 用金币兑换查看他人模拟炒股持仓记录的确认框：与 PurchaseDialog 相同（选数量、单价、合计金币），
 * 确认后回调 onExchange(数量)。
 */
public class ExchangePopup extends PurchaseDialog {

    public interface OnExchangeListener {
        void onExchange(int quantity);
    }

    public ExchangePopup(Context context) {
        super(context);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setOnExchangeListener(final OnExchangeListener listener) {
        // Passing null clears the base listener; otherwise the quantity as clamped by the base
        // dialog is forwarded to onExchange.
        setOnBuyListener(listener == null ? null : new OnBuyListener() {
            @Override
            public void onBuy(int count) {
                listener.onExchange(count);
            }
        });
    }

    public void showAt(View parent) {
        showIn(parent);
    }
}
