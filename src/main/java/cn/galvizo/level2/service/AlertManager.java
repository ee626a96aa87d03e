package cn.galvizo.level2.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Passes the data service's global messages (the "global_request" command) on to the app's global
 * receiver (the messenger set by "updateglobalmessage"), one per process. A message goes out
 * through the service's main looper; stopRepeat drops the ones not sent yet (a login reply or the
 * "stoprepeat" command). setUiState records the app's UI state as the app reports it.
 */
public class AlertManager {

    private static AlertManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Messenger messenger;
    private int uiState;

    private AlertManager(Context context) {
    }

    public static synchronized AlertManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlertManager(context);
        }
        return instance;
    }

    public synchronized void setUiState(int state) {
        uiState = state;
    }

    public synchronized void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    /** Sends data to the global receiver as a command reply (type 2); without one it is dropped. */
    public void dispatch(final Bundle data) {
        final Bundle copy = data == null ? new Bundle() : new Bundle(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Messenger target;
                synchronized (AlertManager.this) {
                    target = messenger;
                }
                if (target == null) {
                    return;
                }
                Message m = Message.obtain(null, 2);
                m.setData(copy);
                try {
                    target.send(m);
                } catch (RemoteException e) {
                    // the receiver's process is gone: the message is lost
                }
            }
        });
    }

    public void stopRepeat() {
        handler.removeCallbacksAndMessages(null);
    }
}
