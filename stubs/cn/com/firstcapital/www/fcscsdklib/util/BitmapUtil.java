// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.util.BitmapUtil):
// reads an image file's size without decoding its pixels.
package cn.com.firstcapital.www.fcscsdklib.util;

import android.graphics.BitmapFactory;

import cn.com.firstcapital.www.fcscsdklib.Size;

public class BitmapUtil {
    public static Size decodeBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(options.outWidth, options.outHeight);
    }
}
