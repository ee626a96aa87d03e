// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.activitys.CameraActivity).
// There is no camera here: the screen takes no photo and closes at once as cancelled.
package com.thinkive.mobile.account.activitys;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
