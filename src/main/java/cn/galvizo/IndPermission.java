package cn.galvizo;

import cn.galvizo.data.Goods;
import cn.galvizo.yminfo.user.YMUser;

/**
 * Whether the user may show a K-line indicator: the money-flow indicators (group 1, 资金博弈 …)
 * need the ZJBY permission, the special indicators (group 3, 按部就班 …) a paid account within its
 * period; every other indicator is free.
 */
public final class IndPermission {

    private IndPermission() {
    }

    public static boolean isAvailable(String name) {
        if (name == null) {
            return false;
        }
        for (Goods.IND ind : Goods.IND.values()) {
            if (name.equals(ind.name)) {
                if (ind.getGroup() == 1) {
                    return YMUser.instance.hasZJBYPermission();
                }
                if (ind.getGroup() == 3) {
                    return YMUser.instance.isChargeUnexpired();
                }
                return true;
            }
        }
        return true;
    }
}
