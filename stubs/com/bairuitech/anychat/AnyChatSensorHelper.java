// Stand-in for the AnyChat video SDK (com.bairuitech.anychat.AnyChatSensorHelper): watches no sensor.
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    public void InitSensor(Context context) {
    }
}
