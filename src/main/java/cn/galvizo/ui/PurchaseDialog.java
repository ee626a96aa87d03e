/*
 * Inflates a full-screen popup and wires its minus, plus, cancel and buy buttons. The count stays
 * between 1 and what the user's coins can pay for. setPrice stores the unit price and resets the
 * count to 1, and every count change rewrites the count and total views. Buy dismisses the popup
 * first, then reports the count to OnBuyListener.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 金币商城兑换确认框：选择数量，显示单价与合计金币，确认后回调 onBuy(数量)。
 * 数量最多到用户现有金币买得起的份数。
 */
public class PurchaseDialog {

    public interface OnBuyListener {
        void onBuy(int count);
    }

    private final PopupWindow popup;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView priceView;
    private final TextView countView;
    private final TextView totalView;
    private OnBuyListener listener;
    private int price;
    private int unitCount;   // 每份的计量数，如 “1周” 的 1
    private String unit = "";
    /**
     * Never below 1; it changes only through setCount.
     */
    private int count = 1;

    public PurchaseDialog(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.shop_purchase_dialog, null);
        titleView = (TextView) content.findViewById(R.id.tv_purchase_title);
        messageView = (TextView) content.findViewById(R.id.tv_purchase_message);
        priceView = (TextView) content.findViewById(R.id.tv_purchase_price);
        countView = (TextView) content.findViewById(R.id.tv_purchase_count);
        totalView = (TextView) content.findViewById(R.id.tv_purchase_total);
        content.findViewById(R.id.btn_purchase_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(count - 1);
            }
        });
        content.findViewById(R.id.btn_purchase_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(count + 1);
            }
        });
        content.findViewById(R.id.btn_purchase_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.findViewById(R.id.btn_purchase_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBuy(count);
                }
            }
        });
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPrice(int price) {
        setPrice(price, 0, "");
    }

    // 按计量单位出售的商品：price 金币 / unitCount unit
    public void setPrice(int price, int unitCount, String unit) {
        this.price = price;
        this.unitCount = unitCount;
        this.unit = unit == null ? "" : unit;
        // For example, price 100, unitCount 1 and unit 周 show 100金币/1周, while unitCount 0 shows
        // just 100金币.
        priceView.setText(unitCount > 0 ? price + "金币/" + unitCount + this.unit : price + "金币");
        setCount(1);
    }

    public void setOnBuyListener(OnBuyListener listener) {
        this.listener = listener;
    }

    private int maxCount() {
        int coin = YMUser.instance.coin;
        // Returns the whole units the coins can pay for, never fewer than 1: 250 coins at price
        // 100 give 2. A price of 0 or less allows only 1, and the coin count is read afresh on
        // each call.
        return price > 0 ? Math.max(1, coin / price) : 1;
    }

    private void setCount(int c) {
        // Clamps the count, so minus at 1 and plus at the limit change nothing, and a user short
        // of coins still sees 1.
        count = Math.max(1, Math.min(c, maxCount()));
        // With a unit, shows the measured amount: count 3, unitCount 1 and unit 周 show 3周.
        countView.setText(unitCount > 0 ? count * unitCount + unit : String.valueOf(count));
        // The long cast keeps count * price from overflowing int.
        totalView.setText("合计：" + (long) count * price + "金币");
    }

    public int getCount() {
        return count;
    }

    public void showIn(View parent) {
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
