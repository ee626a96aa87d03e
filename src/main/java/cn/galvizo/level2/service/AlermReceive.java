/*
 * Starts the YMAlertPush service with an explicit intent, built from the received context, each
 * time this receiver gets a broadcast.
 */
package cn.galvizo.level2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlermReceive extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, YMAlertPush.class));
	}
}
