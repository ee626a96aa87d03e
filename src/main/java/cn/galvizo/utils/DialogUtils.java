package cn.galvizo.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.galvizo.data.AlertElement;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.std.view.YMAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Message dialogs of the alert screens, the watchers of their day-rate fields, and the watch-list
 * and alerted-goods lists those screens count and send.
 */
public class DialogUtils {

    public static final DialogUtils INSTANCE = new DialogUtils();
    public static final DialogUtils instance = INSTANCE;

    private static final String OK = "确定";

    private DialogUtils() {
    }

    /**
     * A dialog with a title, a message and one button; the listener (may be null) runs when the
     * button is pressed, then the dialog closes.
     */
    public static YMAlertDialog showAlert(Context context, String title, String message, View.OnClickListener listener) {
        YMAlertDialog dialog = new YMAlertDialog(context);
        dialog.setTitleText(title).setContentString(message).addPositiveButton(OK, listener);
        dialog.show();
        return dialog;
    }

    public YMAlertDialog showDialog(Context context, String title, String message, View.OnClickListener listener) {
        return showAlert(context, title, message, listener);
    }

    public YMAlertDialog showMessageDialog(Context context, String title, String message, View.OnClickListener listener) {
        return showAlert(context, title, message, listener);
    }

    /** A day change rate in percent is valid when it is a number above 0 and at most 100. */
    static boolean isRateValid(String text) {
        try {
            float rate = Float.parseFloat(text);
            return rate > 0 && rate <= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Reports the day-rate text after each change: the text and whether it is a valid rate. */
    public abstract static class RateInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            onRateChanged(text, !TextUtils.isEmpty(text) && isRateValid(text));
        }

        public abstract void onRateChanged(String text, boolean valueRight);
    }

    /** Reports the day change percent after each change: the text and whether it is valid. */
    public abstract static class PercentWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String percent = s.toString().trim();
            onPercentChanged(percent, !TextUtils.isEmpty(percent) && isRateValid(percent));
        }

        public abstract void onPercentChanged(String percent, boolean valid);
    }

    /** A copy of the user's watch list (goods ids, in list order). */
    public static ArrayList<Integer> getZxgGoodsIds() {
        ArrayList<Integer> zxg = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;
        return zxg == null ? new ArrayList<Integer>() : new ArrayList<Integer>(zxg);
    }

    /** The watch-list goods that alerts can be set on: Shanghai and Shenzhen A shares. */
    public static ArrayList<Integer> getZxgList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (Integer id : getZxgGoodsIds()) {
            if (id != null && isAStock(id)) {
                list.add(id);
            }
        }
        return list;
    }

    /** getZxgList joined with commas, e.g. "600000,1", for the alert request's appStocks. */
    public static String getZxgCodes() {
        return TextUtils.join(",", getZxgList());
    }

    public static String getZxgGoodsText() {
        return getZxgCodes();
    }

    /** The whole watch list joined with commas. */
    public static String getStockCodes() {
        return TextUtils.join(",", getZxgGoodsIds());
    }

    /** Ids of the goods that have an alert set, as the alert center holds them (a new list). */
    public static ArrayList<Integer> getAlertGoodsIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        List<AlertElement> alerts = CAlertInfoCenter.instance().getAlertGoodsList();
        if (alerts != null) {
            for (AlertElement alert : alerts) {
                if (alert != null && alert.getCode() > 0 && !ids.contains(alert.getCode())) {
                    ids.add(alert.getCode());
                }
            }
        }
        return ids;
    }

    /**
     * How many different goods would have an alert once the given goods get one: the goods already
     * alerted together with the given ones, each counted once.
     */
    public static int countAlertGoods(Collection<Integer> goodsIds) {
        LinkedHashSet<Integer> all = new LinkedHashSet<>(getAlertGoodsIds());
        if (goodsIds != null) {
            for (Integer id : goodsIds) {
                if (id != null) {
                    all.add(id);
                }
            }
        }
        return all.size();
    }

    private static boolean isAStock(int goodsId) {
        Goods.GROUP group = GoodsUtils.getGroup(goodsId);
        return group == Goods.GROUP.SH_A || group == Goods.GROUP.SZ_A || group == Goods.GROUP.CYB
                || group == Goods.GROUP.ZXB || group == Goods.GROUP.XSB;
    }
}
