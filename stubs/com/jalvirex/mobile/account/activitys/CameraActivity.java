// Stand-in for a missing class of the Jalvirex account-opening SDK (com.jalvirex.mobile.account.activitys.CameraActivity).
// There is no camera here: the screen takes no photo and closes at once as cancelled.
package com.jalvirex.mobile.account.activitys;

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
