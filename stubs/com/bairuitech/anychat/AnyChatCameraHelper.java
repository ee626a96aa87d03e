// Stand-in for the AnyChat video SDK (com.bairuitech.anychat.AnyChatCameraHelper): no camera is opened here.
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    public final int CAMERA_FACING_BACK = 0;
    public final int CAMERA_FACING_FRONT = 1;

    /**
     * Always 0 in this stub; the SDK's helper counts the device's cameras.
     */
    public int GetCameraNumber() {
        return 0;
    }

    public void SelectVideoCapture(int facing) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
