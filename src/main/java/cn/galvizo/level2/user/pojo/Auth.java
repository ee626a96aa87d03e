/*
 * Holds the current account's permission response in a single shared Auth.instance and answers
 * feature-access checks from it. The response is stored with setPermissionResp on that instance.
 * The static checkPermission and hasVIP read it, and reset clears it so both return false.
 * Permission codes are the string constants in Permission, compared against PermissionData.code.
 */
package cn.galvizo.level2.user.pojo;

import android.support.annotation.NonNull;

import cn.galvizo.level2.util.ArrayUtils;

public class Auth {
    /**
     * Null until set and null again after reset; every reader treats null as no permissions.
     */
    private PermissionResp permissionResp;

    public PermissionResp getPermissionResp() {
        return permissionResp;
    }

    public void setPermissionResp(PermissionResp permissionResp) {
        this.permissionResp = permissionResp;
    }

    public static Auth instance = new Auth();

    /**
     * Code strings that checkPermission compares by exact, case-sensitive equality against each
     * entry's code.
     */
    public static class Permission {
        public static final String LHB = "longhubang";
        public static final String VIPZX = "vipzx";
        public static final String VIP_JDB = "vip_jdb";
        public static final String VIP_ZYZBJ = "vip_zyzbj";

        public static final String ZJLB = "zjlb";
        public static final String DDBL = "ddbl";
        public static final String XSKX = "xiangsikeixian";
        public static final String DBLQ = "daban";
        public static final String ZTJX = "zhutijingxuan"; //主题精选
        public static final String TYDP = "tianyan";

        public static final String KXFX = "kxfx";

        public static final String WXYB = "wuxingyanbao";
        public static final String TSXG = "tsxg";
        public static final String SHIDANG = "shidang";
        public static final String ZTFX = "zhangting";
        public static final String GZDX = "gzdx";


        public static final String CMJS = "cmjs";

        public static final String HJHY = "780220000";
        public static final String YYCB_SIMPLE = "yycb_simple";
        public static final String JZLTG_SIMPLE = "jzltg_simple";

        public static final String ZLCM = "zhulichouma";
        public static final String CFQ = "CPQ";
        public static final String BSQM = "strategy:70033:80056";
        public static final String ZJBY = "zjby";
        public static final String DHZJ = "dhzj";
        public static final String ZLZB = "zlzb";
        public static final String FSBY = "fsby";

        public static final String SHZJ = "shzj";
        public static final String CPX = "cpx";
        public static final String ZJSC = "zjsc";
        public static final String CJZJ = "cjzj";
        public static final String LONGHU = "longhu";

        public static final String HUI_YUAN = "huiyuan";
        public static final String DA_SHI = "dashi";

        public static final String ZJXC = "zjxc";

        public static final String ZHU_BI = "zhubi";/* 逐笔成交 */
        public static final String FSZJX = "fszjx";
        public static final String BSZJMMJE = "bszjmmje";
        public static final String BSZJCGZB = "bszjcgzb";
        public static final String L1 = "l1";
        public static final String L2 = "l2";

        public static final String MRTS = "mrts";

        public static final String HSGTMMJE = "hsgtmmje";

        public static final String ZDLH = "zdlh";

    }

    /**
     * Scans authList in order and returns isValid of the first entry whose code equals
     * permissionName. A matching entry with isValid false therefore denies access even if a later
     * duplicate is valid. A null response, an empty list or no match gives false. permissionName
     * must be non-null since equals is called on it.
     */
    public static boolean checkPermission(@NonNull String permissionName) {
        PermissionResp permission = instance.permissionResp;
        if (permission == null || ArrayUtils.isEmptyList(permission.authList)) {
            return false;
        }

        for (PermissionData item : permission.authList) {
            //命中权限
            if (permissionName.equals(item.code)) {
                return item.isValid;
            }
        }

        return false;
    }

    /**
     * Counter shared by all callers of checkPermmisionForTest, not tied to any permission name.
     */
    public static int testIndx = 0;
    /**
     * Ignores name and alternates: the first call returns true (index 0), the second false, the
     * third true, because evenness is checked before the increment.
     */
    public static boolean checkPermmisionForTest(String name) {
        boolean res = (testIndx % 2 == 0);
        testIndx++;
        return res;
    }

    /**
     * Reads the flag sent in the response rather than deriving it from authList; false when
     * nothing is stored.
     */
    public static boolean hasVIP() {
        PermissionResp permission = instance.permissionResp;
        if (permission != null) {
            return permission.hasVIP;
        }

        return false;
    }

    public static void reset() {
        instance.permissionResp = null;
    }
}
