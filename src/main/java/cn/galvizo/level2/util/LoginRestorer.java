/*
 * Moves a saved login from one of two older stores into a LoginInfo saved by ObjectStore under
 * login_info_v800, then blanks the old entry so later calls find nothing to move. The source is
 * chosen by DeviceInfo.isEnabled(): either the ym_usr_data preferences or the u entry of the
 * EStockPreferences file. Both paths decrypt with PrefCrypto under the same key and fill sid3th
 * and nickName according to the login type.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galvizo.level2.user.pojo.LoginInfo;

import org.json.JSONObject;

/**
 * 登录信息重存任务类
 */

public class LoginRestorer {
    public static void restoreLogin(Context context) {
        if (DeviceInfo.isEnabled()) {
            restoreFromYmPrefs(context);
        } else {
            restoreFromEStockPrefs(context);
        }
    }

    private static void restoreFromYmPrefs(Context context) {
        // An empty currentUser means there is nothing to restore: it was either never saved or
        // already moved.
        SharedPreferences defAccountSp = context.getSharedPreferences("ym_usr_data", Context.MODE_PRIVATE);
        String currentUser = defAccountSp.getString("currentUser", "");
        if(!TextUtils.isEmpty(currentUser)) {
            //取出当前的默认账号
            //然后取出默认账号下的用户名和密码
            SharedPreferences accountSp = context.getSharedPreferences(currentUser + "-ym_usr_data", Context.MODE_PRIVATE);
            String account = accountSp.getString("un", "");
            String pwd = accountSp.getString("pw", "");

            //密码解密所用的密钥
            String appPwd = "0123456789";
            pwd = PrefCrypto.decrypt(pwd, appPwd);

            // Types are compared after mapping, so a stored 5 becomes 4 and gets the sn fallback
            // below.
            int loginType = mapLoginType((short) accountSp.getInt("lt", 0));
            String linked_wechart_nick_name = accountSp.getString("nickName", "");
            String linked_wechart_nick_uinion_id = accountSp.getString("q", "");
            String wechat_sn = accountSp.getString("sn", "");
            if(TextUtils.isEmpty(wechat_sn) && loginType == 4) {
                wechat_sn = account;
            }
            String wechat_sn_nick = accountSp.getString("snn", "");


            LoginInfo loginInfo = new LoginInfo(loginType);
            loginInfo.username = account;
            loginInfo.nickName = linked_wechart_nick_name;
            loginInfo.password = pwd;
            // Any other type, such as 2, leaves sid3th unset here.
            if(loginType == 3) {
                loginInfo.sid3th = linked_wechart_nick_uinion_id;
                loginInfo.nickName = linked_wechart_nick_name;
            } else if (loginType == 4) {
                loginInfo.sid3th = wechat_sn;
                loginInfo.nickName = wechat_sn_nick;
            }

            ObjectStore.putObject(context, loginInfo, "login_info_v800");

            //清空当前默认账号
            SharedPreferences.Editor editor = context.getSharedPreferences("ym_usr_data", Context.MODE_PRIVATE).edit();
            // With currentUser blank, later calls stop at the empty check, and commit writes it
            // synchronously. The per-user file stays in place.
            editor.putString("currentUser", "");
            editor.commit();
        }
    }

    /**
     * 1 and 2 give 2, 4 gives 3 and 5 gives 4; anything else, including the default 0, gives 0.
     */
    private static int mapLoginType(short loginType) {
        int tp = 0;
        switch (loginType) {
            case 1:
            case 2:
                tp = 2;
                break;
            case 4:
                tp = 3;
                break;
            case 5:
                tp = 4;
                break;
        }
        return tp;
    }

    private static void restoreFromEStockPrefs(Context context) {

        try {
            String u = (String) ObjectStore.getObjectFromFile(context, "EStockPreferences", "u", String.class);

            if (TextUtils.isEmpty(u)) return;
            String appPwd = "0123456789";
            u = PrefCrypto.decrypt(u, appPwd);
            JSONObject jo = new JSONObject(u);
            // Missing keys give -1 or an empty string. lt is used as stored and is not passed
            // through mapLoginType.
            int lt = jo.optInt("lt", -1);
            String username = jo.optString("un");
            String pw = jo.optString("pw");
            String q = jo.optString("q");
            String snn = jo.optString("snn");
            String sn = jo.optString("sn");
            String wechartnickunionid = jo.optString("wechartnickunionid");
            String wechartnickname = jo.optString("wechartnickname");

            LoginInfo loginInfo = new LoginInfo(lt);
            loginInfo.username = username;
            loginInfo.password = pw;

            // For types other than 3, 6 and 4, neither sid3th nor nickName is set here.
            if (lt == 3) {
                loginInfo.sid3th = q;
                loginInfo.nickName = "";
            } else if (lt == 6) {
                loginInfo.sid3th = wechartnickunionid;
                loginInfo.nickName = wechartnickname;
            } else if (lt == 4) {
                loginInfo.sid3th = sn;
                loginInfo.nickName = snn;
            }

            ObjectStore.putObject(context, loginInfo, "login_info_v800");
            // An empty u makes the next call return early. If anything before this throws, u is
            // unchanged and the move is retried on the next call.
            ObjectStore.putObjectToFile(context, "", "EStockPreferences", "u");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
