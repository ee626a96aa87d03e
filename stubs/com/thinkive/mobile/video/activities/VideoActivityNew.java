// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.activities.VideoActivityNew; the first commit holds only part of the SDK).
// The video witness session: there is no video service here, so it shows nothing and closes as cancelled.
package com.thinkive.mobile.video.activities;

import android.app.Activity;
import android.os.Bundle;

public class VideoActivityNew extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
