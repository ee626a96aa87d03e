// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.controller.ZTApplyVideoController):
// the close button of the queue screen acts as its back key (leave the queue, close the screen).
package com.thinkive.mobile.video.controller;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerController;

public class ZTApplyVideoController extends ListenerController {
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }
}
