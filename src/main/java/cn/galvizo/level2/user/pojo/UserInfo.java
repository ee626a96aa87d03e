/*
 * Describes the signed-in user through a shared UserInfo.instance. The logins list records each
 * way the account can sign in. Most queries judge the account by the first entry's type only,
 * while checkUserByLoginType and getPhoneNum search the whole list. PC and UserCard are inner
 * classes, so they are created through a UserInfo object.
 */
package cn.galvizo.level2.user.pojo;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.util.ArrayUtils;

import java.util.ArrayList;

public class UserInfo {

    @NonNull
    public static UserInfo instance = new UserInfo();
    public ArrayList<Logins> logins;
    public String displayName;
    public String avatar;
    public long id;
    /**
     * 当前用户等级
     */
    public int level;
    public int coins;

    public boolean isPhoneUser;
    public PC pc;

    public UserCard userCard;

    /**
     * True if any entry has the given UniqueLoginType code; false for a null or empty list.
     */
    public boolean checkUserByLoginType(int loginType) {
        boolean res = false;
        if (logins != null && logins.size() > 0) {
            for (Logins x : logins) {
                if (x.type == loginType) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Returns the first login's type, or UNKNOW (-1) when there are no logins.
     */
    public int getEmoneyLoginType() {
        if (logins != null && logins.size() > 0) {
            return logins.get(0).type;
        }
        return UniqueLoginType.UNKNOW;
    }

    /**
     * Returns the key of the first PHONE entry, or "" when there is none.
     */
    public String getPhoneNum() {
        if (ArrayUtils.isEmptyList(logins)) {
            return "";
        }

        String phone = "";
        for (Logins logins1 : logins) {
            if (logins1.type == UniqueLoginType.PHONE) {
                phone = logins1.key;
                break;
            }
        }
        return phone;
    }

    public long getImId() {
        if (pc != null) {
            return pc.imid;
        }
        return 0;
    }

    public boolean isPhoneUserForOldInterface() {
        return logins != null && logins.size() > 0 && logins.get(0).type == UniqueLoginType.PHONE;
    }

    /**
     * A user with no logins counts as a guest, as does one whose first login is ANONYMOUS.
     */
    public boolean isGuest() {
        return logins == null || logins.size() <= 0 || logins.get(0).type == UniqueLoginType.ANONYMOUS;
    }

    public boolean isEM() {
        return logins != null && logins.size() > 0 && logins.get(0).type == UniqueLoginType.EMONEY;
    }

    /**
     * Only the first entry is examined; QQ, WECHAT and WEIBO count as third-party.
     */
    public boolean isLogin3th() {
        return logins != null && logins.size() > 0 && (logins.get(0).type == UniqueLoginType.QQ || logins.get(0).type == UniqueLoginType.WECHAT || logins.get(0).type == UniqueLoginType.WEIBO);
    }

    public static class Logins {
        public int type;
        public String key;
        public int appId;
    }

    public class PC {
        public long imid;
        public long sid;
        public long tid;
    }

    public class UserCard {
        public String authCode;
        public String authName;
        public String authorityUrl;
        public String cardNumber;
        public long createTime;
        public long endTime;
        public boolean isValid;

        /**
         * 判断是否是指定的会员
         */
        public boolean checkIsLeaguer(String leaguer) {
            // Null or empty authCode gives false; otherwise leaguer must be non-null, since equals
            // is called on it.
            return !TextUtils.isEmpty(authCode) && leaguer.equals(authCode);
        }
    }

}
