// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.activitys.PhotographActivity).
// There is no camera here: the screen takes no photo and closes at once as cancelled.
package com.thinkive.mobile.account.activitys;

import android.app.Activity;
import android.os.Bundle;

public class PhotographActivity extends Activity {
    /** Kind of photo being taken; "3" is the front-camera portrait. */
    public static String imageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
