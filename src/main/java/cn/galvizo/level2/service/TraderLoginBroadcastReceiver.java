/*
 * Copies the trading login result from the matching broadcast into the static SystemInfo flag.
 * When the XCTLoginSuccess extra is absent, the flag is set to false.
 */
package cn.galvizo.level2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.galvizo.yminfo.system.SystemInfo;

/**
 * 接收交易登录结果广播
 */

public class TraderLoginBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.syvira.lthj.trader.loginBroadCast".equals(intent.getAction())) {
            Bundle b = intent.getExtras();
            SystemInfo.m_tradeXCTLogin = b.getBoolean("XCTLoginSuccess", false);
        }
    }
}
