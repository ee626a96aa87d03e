/*
 * Maps indicator display names to permission keys and answers whether the user may use an
 * indicator. Names without a key are always allowed, and keyed names are checked against Auth with
 * their key. hasAccess instead checks the name itself and also grants access for index goods.
 */
package cn.galvizo.level2.quote.field;

import android.text.TextUtils;

import cn.galvizo.level2.user.pojo.Auth;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

public class IndicatorPermission {
    private static HashMap<String, String> indicatorKeys = new HashMap<>();

    static {
        indicatorKeys.put("资金博弈", "zjby");
        indicatorKeys.put("大单比率", "ddbl");
        indicatorKeys.put("资金流变", "zjlb");
        indicatorKeys.put("筹码聚散", "cmjs");
        indicatorKeys.put("超级资金", "cjzj");
        indicatorKeys.put("大户资金", "dhzj");
        indicatorKeys.put("散户资金", "shzj");
        indicatorKeys.put("北上资金买卖净额", "bszjmmje");
        indicatorKeys.put("北上资金持股占比", "bszjcgzb");
        indicatorKeys.put("沪深港通买卖净额", "hsgtmmje");
    }

    /**
     * Unmapped names return true without consulting Auth.
     */
    public static boolean hasPermission(String indName) {
        if (hasNoKey(indName)) return true;

        return Auth.checkPermission(getPermissionKey(indName));
    }

    public static boolean hasAccess(String indName, Goods mCurrentGoods) {
        // The name goes to Auth as given, not through the key map, and any goods counted as an
        // index grants access regardless.
        return Auth.checkPermission(indName) || IndicatorPermission.isIndexGoods(mCurrentGoods);
    }

    public static String getPermissionKey(String indName) {
        return indicatorKeys.get(indName);
    }

    public static boolean isIndexGoods(Goods goods) {
        if (goods == null) return false;

        // Exchange 2 counts as an index on its own; other exchanges rely on DataUtils.isCNIndex
        // with the category.
        return goods.exchange == 2 || DataUtils.isCNIndex(goods.exchange, goods.category);
    }

    public static boolean hasNoKey(String indName) {
        // True both for names absent from the map and for names mapped to an empty string.
        return TextUtils.isEmpty(indicatorKeys.get(indName));
    }
}
