// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.receivers.VideoReceiver).
// Receives the end-of-witness text ("data" extra) the video screen broadcasts. The SDK's reply
// to the H5 page is not known here, so the text is only logged; the receiver then unregisters
// itself (Message60005 registers a new one for each video).
package com.thinkive.mobile.account.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VideoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("VideoReceiver", "video result: " + intent.getStringExtra("data"));
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
