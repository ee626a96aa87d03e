/*
 * Broadcast receiver that passes the extras of each received Intent to one ExtrasListener. The
 * caller picks the action to listen for, and later undoes the registration through unregister on
 * the same instance.
 */
package cn.galvizo.level2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 请求数据的广播(返回结果)
 *
 */
public class RequestRegAlertReceiver extends BroadcastReceiver {
    private Context context;
    private ExtrasListener listener;

    public final void setListener(ExtrasListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.listener != null) {
            this.listener.onExtrasReceived(intent.getExtras());
        }
    }

    /**
     * Keeps the context so that unregister can undo this registration. Calling unregister before
     * register does nothing, because the context is still null.
     */
    public final void register(Context context, String action) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(this, filter);
    }

    public final void unregister() {
        if (this.context != null) {
            this.context.unregisterReceiver(this);
        }
    }

    /**
     * 结果回调接口
     *
     */
    public interface ExtrasListener {
        void onExtrasReceived(Bundle param);
    }
}
