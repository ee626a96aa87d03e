/*
 * Watches the orientation sensor and snaps readings to 0, 90, 180 or 270 degrees. When the snapped
 * value changes and auto-rotate is on, it resets the activity's requested orientation to
 * unspecified so the system may rotate it. stopListening needs a prior startListening, which
 * creates the listener it disables.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * 屏幕转向的工具类说明：
 * 1. 转屏条件，系统开关开启并且应用没有设置固定的横、竖屏
 * 2. 转屏的幅度为90°的整数倍
 */
public
class ScreenRotationHelper {
    private Activity                activity;
    private OrientationEventListener orientationListener;
    /**
     * Static, so the last snapped angle is shared by all helpers and outlives any one activity; -1
     * means unknown.
     */
    private static int    currentRotation = -1;
    private        boolean            orientationLocked = false;

    public ScreenRotationHelper(Activity act){
        this.activity = act;
    }


    public ScreenRotationHelper startListening(){
        orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Readings outside the four 20-degree bands, e.g. 45, leave currentRotation
                // unchanged, so only a move into a different band differs from before.
                int before = currentRotation;
                //方向未知
                if (orientation == ORIENTATION_UNKNOWN) {
                    currentRotation = -1;
                    return;
                }
                //确定角度
                if (orientation > 350 || orientation < 10) {
                    currentRotation = 0;
                } else if (orientation > 80 && orientation < 100) {
                    currentRotation = 90;
                } else if (orientation > 170 && orientation < 190) {
                    currentRotation = 180;
                } else if (orientation > 260 && orientation < 280) {
                    currentRotation = 270;
                }
                if (orientationLocked) {    //锁定时，应用不接受屏幕转向
                    return;
                }
                //方向改变时，回调
                try {       //方向开关没开启时，不接受屏幕转向
                    int rotation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                    // An auto-rotate value of 0 stops here; if the setting cannot be read, the
                    // exception is printed and the change is still applied.
                    if (rotation == 0) return;
                } catch (Exception e){
                    e.printStackTrace();
                }
                if (before != currentRotation) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
        // Without an orientation sensor the listener stays disabled and the stored angle is left
        // as it was.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();

        }
        return this;
    }

    public ScreenRotationHelper stopListening(){
        orientationListener.disable();
        return this;
    }

}
