/*
 * Turns connectivity broadcasts into two listener callbacks: availability on every broadcast, and
 * the network type whenever it differs from the last one seen. The last type is kept in
 * networkType between broadcasts. A real type change also updates DeviceUtil.
 */
package cn.galvizo.level2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * @Description: 广播接受者（监听网络变化）
 */

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private ConnectivityManager connectivityManager;
    /**
     * Starts at Integer.MIN_VALUE, so the first non-null network always counts as a change. The
     * value -1 marks that there is no active network.
     */
    private int networkType = Integer.MIN_VALUE;
    private ConnectionChangeListener listener;

    public final void setListener(ConnectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        }
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without permission to read network state, the broadcast is dropped and no callback
            // fires at all.
            return;
        }
        boolean available = activeNetworkInfo != null && (activeNetworkInfo.isAvailable() || activeNetworkInfo.isConnected());
        if (this.listener != null) {
            this.listener.onAvailabilityChanged(available);
        }
        // With no active network, the type is reset to -1 and reported on every such broadcast,
        // not only on a change. DeviceUtil is not updated in this case.
        if (activeNetworkInfo == null) {
            this.networkType = -1;
            if (this.listener != null) {
                this.listener.onNetworkTypeChanged(this.networkType);
            }
        } else if (this.networkType != activeNetworkInfo.getType()) {
            this.networkType = activeNetworkInfo.getType();
            if (this.listener != null) {
                this.listener.onNetworkTypeChanged(this.networkType);
            }


            DeviceUtil.getInstance().updateNetWorkType(activeNetworkInfo);
        }
    }

    public interface ConnectionChangeListener {
        void onNetworkTypeChanged(int networkType);

        void onAvailabilityChanged(boolean availability);
    }
}
