package cn.galvizo.level2;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.level2.service.ConnectionChangeReceiver;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.yminfo.user.YMUser;

/**
 * Connectivity listener: keeps YMApplication.isNetworkConnected current and passes changes to
 * every activity on AppStack.
 */
final class YMApplication$3 implements ConnectionChangeReceiver.ConnectionChangeListener {
    final YMApplication application;

    YMApplication$3(YMApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onAvailabilityChanged(boolean connected) {
        YMApplication.isNetworkConnected = connected;

        for (BaseAty aty : AppStack.getInstance().getAllAty())
            aty.onNetConnectionChanged(connected);

        // When the network comes back, logs in again with the current user's saved data if that
        // user is marked as needing it.
        if (connected && YMUser.instance.isLoginEptNeedReLogin()) {
            YMLoginPackage loginPkg = new YMLoginPackage(YMUser.instance);
            new LoginHelper(application).login(loginPkg, true);
        }
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        for (BaseAty aty : AppStack.getInstance().getAllAty())
            aty.onNetStatusChanged(networkType);
    }
}
