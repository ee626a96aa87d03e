// Stand-in for the ID-card OCR SDK's base class (com.intsig.idcardscan.sdk.SDK, vendor SDK no registry serves).
// Keeps the obfuscated helper names its subclass AdapterSDK (in the tree) calls: b = camera
// frame (NV21) to bitmap, a(bitmap, result) = card image, c = file name, a(dir, name, bitmap) = save as JPEG.
package com.intsig.idcardscan.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.intsig.nativelib.IDCardScan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDK {
    protected Bitmap b(byte[] yuv, int width, int height, IDCardScan.Result result) {
        if (yuv == null) {
            return null;
        }
        YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The recogniser reports no card outline here, so the card image is the whole frame. */
    protected Bitmap a(Bitmap frame, IDCardScan.Result result) {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    protected String c() {
        return "idcard_" + System.currentTimeMillis();
    }

    protected boolean a(String dirPath, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
