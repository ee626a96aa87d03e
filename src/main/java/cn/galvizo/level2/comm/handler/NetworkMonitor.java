/*
 * Turns the system's connectivity broadcasts into edge events. The constructor records whether a
 * connected network exists, and each broadcast compares the current state with that stored flag.
 * An event is posted only when the state flips, so a broadcast that repeats the same state posts
 * nothing.
 */
package cn.galvizo.level2.comm.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.NetworkDisconnect;
import cn.galvizo.level2.comm.eventdriven.event.NetworkResumeEvent;
import cn.galvizo.utils.EventBus;

/**
 * Watches connectivity: posts NetworkDisconnect when the connection is lost and
 * NetworkResumeEvent (with the ConnectivityManager network type) when it comes back.
 */
@Drivable
public class NetworkMonitor extends EventDriven {
    private boolean connected;

    public NetworkMonitor() {
        // Seeded before the receiver is registered, so a broadcast that only reports the starting
        // state posts nothing.
        connected = activeNetwork() != null;
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected counts as none.
        return info != null && info.isConnected() ? info : null;
    }

    private void onConnectivityChanged() {
        NetworkInfo info = activeNetwork();
        if (info != null && !connected) {
            EventBus.instance.post(new NetworkResumeEvent(info.getType()));
        } else if (info == null && connected) {
            EventBus.instance.post(new NetworkDisconnect());
        }
        // Updated after the post. For example, with connected true and info null,
        // NetworkDisconnect is posted once, and a second disconnected broadcast then finds
        // connected false and posts nothing.
        connected = info != null;
    }
}
