// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.tools.CameraSizeMatcher):
// picks the largest picture size, and the preview size whose shape is closest to the screen's.
package com.thinkive.mobile.account.tools;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

public class CameraSizeMatcher {
    private final float screenRatio;

    public CameraSizeMatcher(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        screenRatio = (float) longSide / shortSide;
    }

    public Camera.Size findBestPictureResolution(Camera camera) {
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> sizes = p.getSupportedPictureSizes();
        Camera.Size best = p.getPictureSize();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                if (best == null || s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
        }
        return best;
    }

    public Camera.Size findBestPreviewResolution(Camera camera) {
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> sizes = p.getSupportedPreviewSizes();
        Camera.Size best = p.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                float ratio = (float) Math.max(s.width, s.height) / Math.max(1, Math.min(s.width, s.height));
                float diff = Math.abs(ratio - screenRatio);
                if (diff < bestDiff || (diff == bestDiff && best != null && s.width * s.height > best.width * best.height)) {
                    bestDiff = diff;
                    best = s;
                }
            }
        }
        return best;
    }
}
