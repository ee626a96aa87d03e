package com.galvizo.libemtrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lthj.stock.trade.TradeGlobals;

/**
 * 交易库入口：带上用户手机号与开户页链接，打开券商选择界面（com.syvira.kaihu.ui.TraderTransferActiv），
 * 结果经 startActivityForResult 的 requestCode 回到调用方。
 */
public class TradeEntry {

    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_SHOW_KAIHU = "showKaihu";
    public static final String EXTRA_KAIHU_URL = "kaihuUrl";
    public static final String EXTRA_CONS = "cons";
    public static final String EXTRA_BROKER = "broker";
    public static final String EXTRA_SIMULATE = "simulate";

    /**
     * @param activity    调用方，结果回到它的 onActivityResult
     * @param phone       用户手机号
     * @param showKaihu   没有账户时是否给出开户入口
     * @param kaihuUrl    开户页链接（应用内链接）
     * @param cons        入口来源
     * @param extras      另外带给交易界面的参数，可为 null
     * @param requestCode startActivityForResult 的请求码
     * @param broker      直接进入的券商，null 时由用户选择
     * @param simulate    是否模拟交易
     */
    public static void openTrade(Activity activity, String phone, boolean showKaihu, String kaihuUrl, int cons,
                                 Bundle extras, int requestCode, String broker, boolean simulate) {
        TradeGlobals.packageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(activity, "com.syvira.kaihu.ui.TraderTransferActiv");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SHOW_KAIHU, showKaihu);
        intent.putExtra(EXTRA_KAIHU_URL, kaihuUrl);
        intent.putExtra(EXTRA_CONS, cons);
        intent.putExtra(EXTRA_BROKER, broker);
        intent.putExtra(EXTRA_SIMULATE, simulate);
        activity.startActivityForResult(intent, requestCode);
    }
}
