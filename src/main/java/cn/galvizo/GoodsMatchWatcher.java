package cn.galvizo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.db.DSQLiteDatabase;

/**
 * Watches a stock code box: 500 ms after the last change it looks the text up in the stock table
 * (digits by code, other text by pinyin/name; an input longer than 6 drops its first character)
 * and hands the Shanghai/Shenzhen A-share matches to the listener. Text set while the listener
 * runs does not start another search.
 */
public class GoodsMatchWatcher implements TextWatcher {

    private static final int MSG_SEARCH = 1;
    private static final int BY_CODE = 1;
    private static final int BY_PINYIN = 2;

    private final Theme listener;
    private final DSQLiteDatabase database;
    private boolean dispatching = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SEARCH) {
                return;
            }
            List<Goods> stocks = null;
            if (msg.obj != null) {
                CharSequence key = (CharSequence) msg.obj;
                if (key.length() > 6) {
                    key = key.subSequence(1, key.length());
                }
                if (msg.arg1 == BY_PINYIN) {
                    stocks = database.queryStockInfosByPinyin(key.toString(), 100);
                } else if (msg.arg1 == BY_CODE) {
                    stocks = database.queryStockInfosByCode(key.toString(), 100);
                }
            }
            if (listener != null) {
                dispatching = true;
                try {
                    listener.onGoodsMatched(filterAStocks(stocks));
                } finally {
                    dispatching = false;
                }
            }
        }
    };

    public GoodsMatchWatcher(Context context, Theme listener) {
        this.database = new DSQLiteDatabase(context);
        this.listener = listener;
    }

    /** Keeps only Shanghai/Shenzhen A shares; null when none is left. */
    static List<Goods> filterAStocks(List<Goods> stocks) {
        List<Goods> result = null;
        if (stocks != null && stocks.size() > 0) {
            result = new ArrayList<>();
            for (Goods goods : stocks) {
                short group = GroupTypeUtils.getGroup(goods.id);
                if (group == 1 || group == 3 || group == 9 || group == -14) {
                    result.add(goods);
                }
            }
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (dispatching) {
            return;
        }
        handler.removeMessages(MSG_SEARCH);
        Message msg = handler.obtainMessage(MSG_SEARCH);
        if (!TextUtils.isEmpty(editable)) {
            msg.arg1 = TextUtils.isDigitsOnly(editable) ? BY_CODE : BY_PINYIN;
            msg.obj = editable.toString();
        }
        handler.sendMessageDelayed(msg, 500);
    }
}
