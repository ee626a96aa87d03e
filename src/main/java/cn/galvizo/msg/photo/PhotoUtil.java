/*
 * Launches the camera or gallery through activity results and shrinks image files for storage.
 * compressToCache and compressToDir both decode a downsampled bitmap with decodeSampledBitmap,
 * straighten it with rotateBitmap using the EXIF angle from getRotationDegrees, write it with
 * saveBitmap and return the new path. takePhoto stores a timestamped name in the static
 * photoFileName and asks the camera to write to that name in the external cache directory. The
 * caller reads photoFileName to find the picture when request code 1 returns. pickImage uses
 * request code 2.
 */
package cn.galvizo.msg.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtil {

    /**
     * Written by each takePhoto call: a separator, a 14-digit timestamp and ".jpg". A later call
     * overwrites it.
     */
    public static String photoFileName;

    // 压缩图片并保存到外部缓存目录
    public static String compressToCache(Context context, String filePath, Bitmap.CompressFormat format) {

        // Decodes to roughly fit 540 by 960 before rotating, so rotation works on the smaller
        // bitmap.
        Bitmap bitmap = rotateBitmap(filePath, decodeSampledBitmap(filePath, 540, 960));
        // The current millisecond count is appended directly to the cache directory path, with no
        // extension.
        String desFilePath = context.getExternalCacheDir().getAbsolutePath() + System.currentTimeMillis();
        saveBitmap(desFilePath, bitmap, format);
        return desFilePath;
    }

    public static String compressToDir(Context context, String filePath, String dirs, int requireWidth, int requireHeight, Bitmap.CompressFormat format) {

        Bitmap bitmap = rotateBitmap(filePath, decodeSampledBitmap(filePath, requireWidth, requireHeight));
        // Same steps as compressToCache, but with caller-chosen bounds. The millisecond count is
        // appended to dirs as given, so dirs needs a trailing separator to name a file inside that
        // directory.
        String desFilePath = dirs + System.currentTimeMillis();
        saveBitmap(desFilePath, bitmap, format);
        return desFilePath;
    }


    /*
     * 根据指定的图像路径和大小来解码bitmap
     * 
     */
    public static Bitmap decodeSampledBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(filePath, options);
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        // The scales stay 0 when the image already fits. BitmapFactory treats an inSampleSize of 1
        // or less as no downsampling.
        float scaleX = 0, scaleY = 0;
        if (picWidth > width || picHeight > height) {
            scaleX = (float) picWidth / width;
            scaleY = (float) picHeight / height;
        }

        options.inJustDecodeBounds = false;
        // Worked case: a 3000x4000 image with bounds 540x960 gives scales 5.56 and 4.17. The max,
        // 5.56, casts to 5, which BitmapFactory rounds down to the power of two 4, so the decode
        // is 750x1000. The result can therefore exceed the requested bounds.
        options.inSampleSize = (int) Math.max(scaleX, scaleY);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }

    /*
     * 获取图像的原始尺寸
     */
    public static Point getImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Only the bounds are read. If the file cannot be decoded, BitmapFactory reports -1 for
        // the size.
        Point point = new Point(options.outWidth, options.outHeight);
        return point;
    }

    /*
     * 获取图像的旋转角度
     */
    public static int getRotationDegrees(String filePath) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable file gives 0 degrees, so the image is left unrotated.
        if (exifInterface == null) {
            return 0;
        }

        // A missing tag gives -1, which, like normal or mirrored orientations, falls through to 0
        // degrees.
        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        int rotationInDegrees = 0;
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationInDegrees = 90;
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationInDegrees = 180;
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationInDegrees = 270;
        }
        return rotationInDegrees;
    }

    /*
     * 获取时间戳 
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStamp() {
        Date data = new Date();
        // Local time at one-second resolution, so two calls within the same second produce the
        // same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = simpleDateFormat.format(data);
        return timestamp;
    }

    /*
     * 拍照
     */
    public static void takePhoto(Activity activity) {
        // The name is stored before the camera starts so the result handler can build the same
        // file path.
        photoFileName = File.separator + getTimeStamp() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断SDCard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match the FileProvider declared in the app manifest, or
                // getUriForFile throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "cn.galvizo.pf.fileprovider", new File(activity.getExternalCacheDir(), photoFileName)));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        activity.getExternalCacheDir(), photoFileName)));
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "cn.galvizo.pf.fileprovider", new File(activity.getExternalCacheDir(), photoFileName)));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        activity.getExternalCacheDir(), photoFileName)));
            }
        }
        activity.startActivityForResult(intent, 1);
    }

    /*
     * 根据图像的旋转角度对图片进行翻转
     */
    public static Bitmap rotateBitmap(String filePath, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Rotates by the EXIF angle, for example 90 degrees for ORIENTATION_ROTATE_90.
        matrix.postRotate(getRotationDegrees(filePath));
        Bitmap tmpBitmap = null;
        try {
            // The filter flag smooths the rotated pixels. If memory runs out, the original bitmap
            // is returned unrotated.
            tmpBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ooe) {

        }
        if (tmpBitmap == null) {
            tmpBitmap = bitmap;
        }
        // With a 0-degree angle, createBitmap can hand back the source itself, since decoded
        // bitmaps are immutable. The source is recycled only when a separate bitmap was made, so
        // the returned bitmap is never recycled.
        if (bitmap != tmpBitmap) {
            bitmap.recycle();
        }
        return tmpBitmap;
    }

    /*
     * 保存图片到文件中
     */
    public static void saveBitmap(String filePath, Bitmap bm, Bitmap.CompressFormat format) {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            if (bm != null) {
                // Quality 100 gives the least JPEG loss, and PNG ignores this value. A null bitmap
                // still leaves an empty file at the path.
                bm.compress(format, 100, outputStream);
            }
        } catch (FileNotFoundException e) {
        } finally {
            try {
                // The stream is closed in finally, so the file handle is released even when
                // writing fails.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /*
     * 图库取图片
     */
    public static void pickImage(Activity activity) {
        // Opens the gallery for images only. The picked item arrives in the result for request
        // code 2.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

}
