package cn.galvizo.level2.comm.handler;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.MinPermissionConfirmed;

/**
 * Collects the device identifiers shown by the test-config device dialog. They are read again
 * once the minimum permissions are confirmed.
 */
@Drivable(priority = 3)
public class DeviceIdCollector extends EventDriven {
    public static String imei = "";
    /**
     * Needs the vendor OAID SDK, which the app does not ship; stays empty.
     */
    public static String oaid = "";
    public static String androidId = "";

    public DeviceIdCollector() {
        register(MinPermissionConfirmed.class);
        collect();
    }

    private void collect() {
        String id = null;
        TelephonyManager tm = application == null ? null
                : (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            id = tm.getDeviceId();
        }
        imei = id == null ? "" : id;
        id = application == null ? null
                : Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = id == null ? "" : id;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        collect();
    }
}
