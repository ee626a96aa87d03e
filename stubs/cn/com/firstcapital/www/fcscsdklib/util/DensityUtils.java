// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.util.DensityUtils): screen width in pixels.
package cn.com.firstcapital.www.fcscsdklib.util;

import android.content.Context;

public class DensityUtils {
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
