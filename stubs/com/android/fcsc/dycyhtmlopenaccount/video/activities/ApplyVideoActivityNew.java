// Stand-in for the FCSC H5 account-opening video screen (com.android.fcsc.dycyhtmlopenaccount.video.activities.ApplyVideoActivityNew, vendor SDK no registry serves).
// There is no video witness service here: the screen reports onError to the plugin's callback and closes.
package com.android.fcsc.dycyhtmlopenaccount.video.activities;

import android.app.Activity;
import android.os.Bundle;

import com.android.fcsc.dycyhtmlopenaccount.video.IVideoCallback;
import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;

public class ApplyVideoActivityNew extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IVideoCallback callback = ThinkiveVideoPlugin.getInstance().getVideoCallback();
        if (callback != null) {
            callback.onError("video witness not available");
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
