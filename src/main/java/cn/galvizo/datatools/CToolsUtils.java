/*
 * Static helpers with no state of their own, covering canvas drawing, device identification, input
 * checks, encrypted URL building and cache path building. The drawing helpers set color, style or
 * text size on the Paint the caller passes, and those settings stay on it after the call.
 * getUniqueAddress chains the identifier lookups, trying each source in turn and falling back to a
 * random id. The directory helpers root their paths at external storage when it is mounted and at
 * the app cache dir otherwise. importConf writes parsed channel data into YMProduct.CHANNEL and
 * SystemInfo.buildDate.
 */
package cn.galvizo.datatools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.sky.libs.utils.PackerChannelUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class CToolsUtils {
    public static final String TAG = CToolsUtils.class.getSimpleName();

    /**
     * Draws nine one-pixel rows from y to y+8, each spanning x-x_r to x+x_r. For isBuy>0 the
     * half-widths run 0,0,1,1,2,2,3,3,4, so the shape widens downward. For isBuy<0 they run
     * 4,4,3,3,2,2,1,1,0. For zero they run 0,1,2,3,4,3,2,1,0, which gives a diamond.
     */
    public static void drawBS(Canvas canvas, byte isBuy, float x, float y, Paint paint) {
        for (int i = 0; i < 9; i++) {
            int x_r;
            if (isBuy > 0) {
                x_r = i / 2;
            } else if (isBuy < 0) {
                x_r = (8 - i) / 2;
            } else {
                if (i <= 4) {
                    x_r = i;
                } else {
                    x_r = 8 - i;
                }
            }
            canvas.drawLine(x - x_r, y + i, x + x_r, y + i, paint);
        }
    }

    /**
     * Returns the measured width of the drawn text, not its end position. The exception is a null
     * paint, canvas or string: nothing is drawn and x itself is returned. Text size passes through
     * setTextSize, so textSize is in SP.
     */
    public static float drawString(Canvas canvas, String string, float x, float y, Paint.Align align, int color, float textSize, Paint p) {
        if (p == null || canvas == null || string == null) {
            return x;
        }
        p.setColor(color);
        setTextSize(p, textSize);
        p.setTextAlign(align);
        canvas.drawText(string, x, y, p);
        return p.measureText(string);
    }

    /**
     * Joins three parts: the encrypted, URL-encoded phone number; a type parameter taken from
     * YMUser.instance.exp; and the result of YMUser.appendDoubleInfo on the ext service URL. The
     * last two are each added with a leading ampersand.
     */
    public static String getEncryptOnLinePayUrl(String mobile) {
        return new StringBuffer()
                .append(getEncryptPhoneNum(mobile))
                .append("&type=" + YMUser.instance.exp)
                .append("&" + YMUser.appendDoubleInfo(CUrlConstant.getExtServiceUrl())).toString();

    }

    /**
     * Null or empty input skips encryption and URL-encodes an empty string. Otherwise the RSA
     * Base64 text is URL-encoded, so plus, slash and equals signs become percent escapes.
     */
    public static String getEncryptPhoneNum(String msg) {
        String contentEncrypt = "";
        if (msg != null && msg.length() > 0) {
            contentEncrypt = RSAHelper.getInstance().getRsaBase64ByPublicKey(msg);
        }
        String content = URLEncoder.encode(contentEncrypt);
        return content;
    }

    /**
     * True only for a non-empty string made entirely of ASCII letters. "abC" gives true, while
     * "ab1" stops at the digit and gives false. Null and "" skip the loop and give false.
     */
    public static boolean IsAllText(String string) {
        boolean isAllText = false;
        final int len = (string != null ? string.length() : 0);
        if (len != 0 && string != null) {
            for (int i = 0; i < len; i++) {
                char c = string.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    isAllText = true;
                } else {
                    isAllText = false;
                    break;
                }
            }
        }
        return isAllText;
    }

    //判断是否是电话号码
    public static boolean IsTelNum(String phone) {
        // Only the prefix is tested, so the length is not checked and "13" alone returns true.
        if (phone.startsWith("13") || phone.startsWith("15") || phone.startsWith("18"))
            return true;
        else
            return false;
    }

    public static void makeCall(Activity activity, String phone) {
        if (activity == null) {
            return;
        }
        phone = phone.replace(":", "://");
        if (!phone.contains("tel:")) {
            phone = "tel:" + phone;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent it = new Intent(Intent.ACTION_DIAL);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setData(Uri.parse(phone));
        activity.startActivity(it);
    }

    /**
     * Reads a signed 16-bit char count followed by that many two-byte chars, so the bytes 00 02 00
     * 41 00 42 yield "AB". A negative count, a zero count or any read error returns an empty
     * string. A failure partway through discards the chars already read.
     */
    public static String ReadString(DataInputStream dis) {
        String val = "";
        try {
            int len;
            len = dis.readShort();
            if (len < 0)
                return val;
            char[] ch = new char[len];
            for (short ii = 0; ii < len; ii++)
                ch[ii] = dis.readChar();
            val = new String(ch);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Skips the Paint call when the size is unchanged.
     */
    private static void setRawTextSize(Paint pixmap, float size) {
        if (size == pixmap.getTextSize()) {
            return;
        }

        pixmap.setTextSize(size);
    }

    /**
     * A null context falls back to Resources.getSystem() for the display metrics. applyDimension
     * converts the value to pixels; for example, 12 SP at a scaled density of 2.0 gives 24 px.
     */
    public static void setTextSize(Context context, Paint pixmap, int unit, float size) {
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        float rawSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setRawTextSize(pixmap, rawSize);
    }

    /**
     * 以SP为单位设置字号。
     *
     * @param paint 画笔
     * @param size  字号 paint.getTextSize()的单位为PX(象素)
     */
    public static void setTextSize(Paint paint, float size) {
        // Passes a null context, so this conversion always uses the system display metrics.
        int unit = TypedValue.COMPLEX_UNIT_SP;
        setTextSize(null, paint, unit, size);
    }

    /**
     * 获取一个唯一的标识符
     *
     * @param context
     * @return
     */
    public static String getUniqueAddress(Context context) {
        // 首先获取IMeiNum
        String info = getIMeiNum(context);
        // An identifier is rejected when it is null, empty or one repeated char, such as a run of
        // zeros. The same test gates each fallback in turn: serial number, then MAC address, then
        // a random id.
        if (info == null || info.length() <= 0 || isTheSameNumber(info)) {
            // 获取不成功，只能获取SerialNum
            info = getSerialNum(context);
        } else {
            return info;
        }
        if (info != null && info.length() > 0 && !isTheSameNumber(info)) {
            return info;
        }
        // 获取不成功，只能获取MacAdress
        info = getMacAddress(context);
        if (info != null && info.length() > 0 && !isTheSameNumber(info)) {
            return info;
        }
        // 上面可以发现都获取不到了，此处只能动态生成一个id了
        info = getDynamicUserId();
        // The random id is generated anew on each call, so two calls that both reach this step
        // return different values.
        return info;
    }

    /**
     * 获取设备的IMei号
     *
     * @param context
     * @return
     */
    public static String getIMeiNum(Context context) {
        String str = "";
        // Returns an empty string when the context or the TelephonyManager is missing, or when
        // SecurityException is thrown. getDeviceId may itself return null, which getUniqueAddress
        // screens out.
        if (context == null) {
            return "";
        }
        TelephonyManager tm = null;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                str = tm.getDeviceId(); // 获取智能设备唯一编号
            } catch (SecurityException se) {
            }
        } else {
            return "";
        }
        return str;
    }

    /**
     * 获取设备的SerialNum号
     *
     * @param context
     * @return
     */
    private static String getSerialNum(Context context) {
        String str = "";
        String serialNum = "";
        if (context == null) {
            return "";
        }
        if (serialNum != null && serialNum.length() > 0) {
            str = serialNum;
        } else {
            // 反射获取
            try {
                // SystemProperties is reached by reflection and read as get("ro.serialno", "").
                // Any failure along the way leaves the result as an empty string.
                Class<?> cls = Class.forName("android.os.SystemProperties");
                Method method = cls.getMethod("get", new Class<?>[]{String.class, String.class});
                str = (String) method.invoke(cls, new Object[]{"ro.serialno", ""});
            } catch (Exception e) {
            }
        }
        return str;
    }

    /**
     * 获取设备的Mac号
     *
     * @param context
     * @return
     */
    private static String getMacAddress(Context context) {
        String str = "";
        WifiInfo info = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            info = null;
        } else {
            try {
                info = wifi.getConnectionInfo();
            } catch (NullPointerException e) {

            } catch (IllegalArgumentException e) {
            }

        }
        // A missing Wi-Fi service, missing connection info or missing address each give an empty
        // string.
        if (info != null) {
            str = info.getMacAddress();
        } else {
            return "";
        }
        if (str == null) {
            return "";
        }
        // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        str = str.replace(":", "");
        return str;
    }

    /**
     * 动态产生用户id
     *
     * @return
     */
    private static String getDynamicUserId() {
        // The result is "BN", then the 36-character UUID text, then "EN", which is 40 chars in
        // all.
        String info = "BN" + UUID.randomUUID() + "EN";
        return info;
    }

    /**
     * 判断是否是相同的数字
     *
     * @param info 传入的数据
     * @return
     */
    public static boolean isTheSameNumber(String info) {
        // Compares each char with the next, so "1111" gives true and "1121" gives false. A string
        // of zero or one char has no pair to compare and gives true, which is why callers check
        // the length first.
        boolean theSame = true;
        int len = info.length();
        for (int index = 0; index < (len - 1); index++) {
            if (info.charAt(index) != info.charAt(index + 1)) {
                theSame = false;
                break;
            }
        }
        return theSame;
    }

    public static void importConf(Context context) {
        try {
            // 渠道注入
            String channel = PackerChannelUtil.getChannel(context, String.valueOf(YMProduct.CHANNEL));
            // The channel value is expected as two parts separated by a pipe, such as "1001|<epoch
            // millis>". Any other part count returns without changing either target. The current
            // CHANNEL is passed in as the default.
            String[] channel_build = channel.split("\\|");
            if (channel_build == null || channel_build.length != 2) {
                return;
            }
            // CHANNEL is assigned before the time part is parsed. So a non-numeric second part
            // still changes the channel, buildDate keeps its old value, and the exception is
            // swallowed.
            YMProduct.CHANNEL = Integer.valueOf(channel_build[0]);
            long tmpLong = Long.valueOf(channel_build[1]);
            Date date = new Date(tmpLong);
            // The timestamp is formatted as yyyyMMdd in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            SystemInfo.buildDate = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
    }

    public static void FillRect(Canvas canvas, float left, float top, float right, float bottom,
                                int clr, Paint paint) {
        // Leaves the shared paint in FILL style with this color, and later drawing with the same
        // paint keeps those settings.
        paint.setColor(clr);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Draws a seven-row arrow with its tip at (x, y). The head widens to a half-width of 3 over
     * three rows, then a stem of half-width 1 runs for three more rows. A positive isBuy grows
     * downward, so the tip points up. A negative isBuy grows upward, so it points down. Zero draws
     * nothing.
     */
    public static void DrawArrow(Canvas canvas, byte isBuy, float x, float y, Paint paint) {
        if (isBuy > 0) {
            canvas.drawLine(x, y, x, y, paint);
            canvas.drawLine(x - 1, y + 1, x + 1, y + 1, paint);
            canvas.drawLine(x - 2, y + 2, x + 2, y + 2, paint);
            canvas.drawLine(x - 3, y + 3, x + 3, y + 3, paint);
            canvas.drawLine(x - 1, y + 4, x + 1, y + 4, paint);
            canvas.drawLine(x - 1, y + 5, x + 1, y + 5, paint);
            canvas.drawLine(x - 1, y + 6, x + 1, y + 6, paint);
        } else if (isBuy < 0) {
            canvas.drawLine(x, y, x, y, paint);
            canvas.drawLine(x - 1, y - 1, x + 1, y - 1, paint);
            canvas.drawLine(x - 2, y - 2, x + 2, y - 2, paint);
            canvas.drawLine(x - 3, y - 3, x + 3, y - 3, paint);
            canvas.drawLine(x - 1, y - 4, x + 1, y - 4, paint);
            canvas.drawLine(x - 1, y - 5, x + 1, y - 5, paint);
            canvas.drawLine(x - 1, y - 6, x + 1, y - 6, paint);
        }
    }

    public static void DrawLine(Canvas canvas, float x, float y, float x1, float y1, int clr, Paint paint) {
        paint.setColor(clr);
        canvas.drawLine(x, y, x1, y1, paint);
    }

    /**
     * Draws the outline only and leaves the paint in STROKE style.
     */
    public static void DrawRect(Canvas canvas, float x, float y, float x1, float y1, int clr, Paint paint) {
        paint.setColor(clr);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x1, y1, paint);
    }

    /**
     * radius pushes the bottom edge outward on both sides, so the closed path is a trapezoid. With
     * left 10, right 20 and radius 5, the top runs from 10 to 20 and the bottom from 5 to 25. A
     * negative radius narrows the bottom instead.
     */
    public static void DrawRect(Canvas canvas,
                                float left, float top,
                                float right, float bottom,
                                float radius, Paint.Style style, int clr, Paint paint) {
        paint.setColor(clr);
        paint.setStyle(style);
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo(right + radius, bottom);
        path.lineTo(left - radius, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getWidth(Activity context) {
        // A null activity gives 0. Otherwise the width comes from the metrics of the window
        // manager's default display.
        if (context == null) {
            return 0;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getHeight(Activity context) {
        // Same null handling and display source as getWidth, but returns the pixel height.
        if (context == null) {
            return 0;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }
    }

    public static boolean checkSDCard() {
        // True only when the state is MEDIA_MOUNTED, so read-only media count as not mounted.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String GetEncryptPhoneNum(String mobile) {
        // When mobile is null or empty, it goes to URL encoding unchanged rather than being
        // replaced with an empty string first.
        String contentEncrypt = mobile;
        if (mobile != null && mobile.length() > 0) {
            contentEncrypt = RSAHelper.getInstance().getRsaBase64ByPublicKey(mobile);
        }
        String content = URLEncoder.encode(contentEncrypt);
        return content;
    }

    /**
     * 创建文件
     *
     * @param context
     * @return
     */
    public static String createImageDir(Context context, String filePath) {
        String videoCacheDir = "";
        // The base is the external storage root when it is mounted, otherwise the app cache dir.
        // An exception while reading the root also leaves the string empty, so the cache dir is
        // used.
        if (checkSDCard()) {
            try {
                videoCacheDir += android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception e) {
            }
        }

        if (videoCacheDir == null || videoCacheDir.equals("")) {
            videoCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        }

        // The cache subpath and filePath are joined by plain concatenation, so any separators must
        // already be part of them.
        videoCacheDir += SystemInfo.getFileChacheDir(context);

        File sdDir = new File(videoCacheDir);
        // Creates the directory chain before returning so callers can write into it. The returned
        // path names a file, and that file is not created.
        sdDir.mkdirs();

        return videoCacheDir + filePath;
    }

    /**
     * Builds and creates the same directory as the two-argument form, but names the file with
     * adImageKey.
     */
    public static String createImageDir(Context context, String filePath, String adImageKey) {
        String videoCacheDir = "";
        if (checkSDCard()) {
            try {
                videoCacheDir += android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception e) {
            }
        }

        if (videoCacheDir == null || videoCacheDir.equals("")) {
            videoCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        }

        videoCacheDir += SystemInfo.getFileChacheDir(context);

        File sdDir = new File(videoCacheDir);
        sdDir.mkdirs();

        return videoCacheDir + adImageKey;
    }

    /**
     * 判断本地是否有该文件
     *
     * @param context
     * @param filePath 文件名
     * @return true 本地文件存在 false 不存在
     */
    public static boolean checkImageDir(Context context, String filePath) {
        // Resolves the path the same way as createImageDir, but only checks for the file and
        // creates nothing.
        String videoCacheDir = "";
        if (checkSDCard()) {
            try {
                videoCacheDir += android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception e) {
            }
        }

        if (videoCacheDir == null || videoCacheDir.equals("")) {
            videoCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        }

        // A single leading separator is dropped, so "/ad.png" and "ad.png" point at the same file.
        // A second leading separator would remain.
        if (filePath.indexOf(File.separatorChar) == 0) {
            filePath = filePath.substring(1);
        }

        videoCacheDir += SystemInfo.getFileChacheDir(context) + filePath;

        File newFile = new File(videoCacheDir);
        return newFile.exists();
    }

    public static String getAdImageKey() {
        return "ADImage";
    }

    /**
     * time is read as an HHMMSS integer. 91500 and earlier count as closed and 91501 as open.
     * 113200 through 130000 is the midday break, and 150200 onward is closed. Zero returns false,
     * so an unset time is treated as open.
     */
    public static boolean isDefaultCloseMarket(int time) {
        // 9:15(含)之前，15:02(含)之后为休市
        if (time == 0) {
            return false;
        }
        if (time <= 91500 || time >= 150200) {
            return true;
        }
        // 中间的休息时段
        if (time >= 113200 && time <= 130000) {
            return true;
        }
        return false;
    }


    public static boolean isCloseMarket(int date, int time, short marketId) {

        return false;
    }

    public static long abs(long sourceValue) {
        return sourceValue > 0 ? sourceValue : -sourceValue;
    }


    /**
     * 自选列表为空时添加上证指数，深圳成指
     */
    public static void initZXGList(Context context) {
        UserOptionalStockInfo userOptionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
        // Seeds the list only when the stored info exists and isEmpty() reports true. A list that
        // already has entries is left unchanged.
        if (userOptionalStockInfo == null || !userOptionalStockInfo.isEmpty())
            return;
        userOptionalStockInfo.zxgAry.add(1);
        userOptionalStockInfo.zxgAry.add(1399001);
    }

    /**
     * 检测是否存在SDCard
     *
     * @return
     */
    public static boolean isSDCard() {
        // Performs the same check as checkSDCard.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查号码是否有效
     *
     * @param phoneNum
     * @return
     */
    public static boolean isPhoneNumberAvailable(String phoneNum) {
        boolean result = false;
        if (!TextUtils.isEmpty(phoneNum)) {
            // Trims the input, drops a leading +86 and trims again. It then checks only for 11
            // chars starting with '1', so "+86 13800000000" passes and "23800000000" fails.
            phoneNum = phoneNum.trim();
            if (phoneNum.startsWith("+86")) {
                phoneNum = phoneNum.substring(3).trim();
            }
            if (phoneNum.length() == 11 && phoneNum.charAt(0) == '1') {
                result = true;
            }
        }

        return result;
    }

    /**
     * 检查验证码有效
     *
     * @param authCode
     * @return
     */
    public static boolean isAuthCodeAvailable(String authCode) {
        boolean result = false;
        // Requires at least four chars, all digits, with no upper bound. So "1234" and "123456"
        // pass, while "123" and "12a4" fail.
        if (!TextUtils.isEmpty(authCode) && authCode.length() >= 4 && TextUtils.isDigitsOnly(authCode)) {
            result = true;
        }
        return result;
    }

    /**
     * 创建基金缓存目录
     *
     * @param context
     * @param filePath
     * @return
     */
    public static String createFundFilesDir(Context context, String filePath) {
        String videoCacheDir = "";
        // Chooses the base directory the same way as createImageDir, appends the fund cache
        // subpath, creates the directory and returns its path.
        if (checkSDCard()) {
            try {
                videoCacheDir += android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception e) {

            }
        }

        if (videoCacheDir == null || videoCacheDir.equals("")) {
            videoCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        }

        // The returned path ends at the fund cache directory, with nothing appended after it.
        videoCacheDir += SystemInfo.getFundCacheDir(context);

        File sdDir = new File(videoCacheDir);
        sdDir.mkdirs();

        return videoCacheDir;
    }
}
