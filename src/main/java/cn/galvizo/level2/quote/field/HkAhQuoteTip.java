/*
 * Shows a notice dialog for Hong Kong or A/H quotes, and only after the quote guide has been
 * shown. showRiskTipIfNeeded picks the kind from the goods' exchange and category, then checks
 * that kind's flag in the "hk_ah_quote" preferences. If the flag is not set, it shows the dialog.
 * Dismissing the dialog in any way sets the flag through onDialogDismiss, so each kind appears at
 * most once until those preferences are cleared.
 */
package cn.galvizo.level2.quote.field;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;

import data.DataUtils;
import data.Goods;

public class HkAhQuoteTip {

    private Context context;
    private Goods goods;

    public HkAhQuoteTip(Context context, Goods goods) {
        this.context = context;
        this.goods = goods;
    }

    private void onDialogDismiss(boolean hk, DialogInterface d) {
        // Makes the same key choice as showRiskTipIfNeeded, so the flag written here is the one
        // checked there.
        markTipShown(hk ? "key_hk_quote" : "key_ah_quote");
    }

    private boolean isTipShown(String key) {
        SharedPreferences sp = context.getSharedPreferences("hk_ah_quote", Context.MODE_PRIVATE);

        // A missing key reads as not shown; only a stored true counts.
        return sp.contains(key) && sp.getBoolean(key, false);
    }

    private void markTipShown(String key) {
        SharedPreferences sp = context.getSharedPreferences("hk_ah_quote", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        edit.putBoolean(key, true);

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply();
    }

    public void showRiskTipIfNeeded() {
        if (!SystemInfo.instance.isQuoteGuidShowed) {
            return;
        }
        boolean isHk = DataUtils.isHKZB(goods.exchange, goods.category);
        boolean isAh = DataUtils.isAH(goods.exchange, goods.category);

        if (!isHk && !isAh) {
            return;
        }

        // Goods that count as both Hong Kong and A/H use the Hong Kong key.
        String key = isHk ? "key_hk_quote" : "key_ah_quote";

        if (isTipShown(key)) {
            return;
        }

        FrameDialog dialog = new FrameDialog(context);

        dialog.setHeader("温馨提示");
        String message = "根据香港交易所规定，实时港股行情不支持自动推送，需要手动刷新。\n";
        message = message + "此报价旨在为投资者提供基本市场资讯作为参考，请谨慎投资。\n\n";
        message = message + "【免责声明】香港交易所资讯服务有限公司、其控股公司及/或该等控股公司的任何附属公司均竭力确保所提供信息的准确和可靠度，但不能保证其绝对准确和可靠，且亦不会承担因任何不准确或遗漏而引起的任何损失或损害的责任（不管是否侵权法下的责任或合约责任又或其他责任）。";

        dialog.setMessage(message);
        dialog.setRightButton("我知道了", (v -> dialog.dismiss()));
        // The flag is set on dismissal rather than in the button handler, so closing the dialog
        // any other way also marks it shown.
        dialog.setOnDismissListener(d -> onDialogDismiss(isHk, d));
        dialog.show();
    }
}
