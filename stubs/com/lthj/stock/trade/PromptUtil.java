// Stand-in for the lthj trading SDK (com.lthj.stock.trade.PromptUtil): shows a prompt as a toast.
package com.lthj.stock.trade;

import android.content.Context;
import android.widget.Toast;

public class PromptUtil {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
