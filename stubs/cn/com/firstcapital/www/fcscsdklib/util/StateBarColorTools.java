// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.util.StateBarColorTools):
// lays the screen under a transparent status bar and paints the given placeholder view in the colour.
package cn.com.firstcapital.www.fcscsdklib.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StateBarColorTools {
    public static void setFullScreenColor(Activity activity, int color, View stateBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (stateBarView == null) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = stateBarView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            stateBarView.setLayoutParams(lp);
        }
        stateBarView.setBackgroundColor(color);
    }
}
