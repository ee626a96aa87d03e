// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.util.ToastMsg): shows a short toast.
package cn.com.firstcapital.www.fcscsdklib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {
    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
