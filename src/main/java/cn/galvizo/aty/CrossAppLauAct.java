/*
 * Opens HomeAty from an outside launch such as a push tap. It logs the push id (empty when absent)
 * and passes the intent's data URI on. When no HomeAty is registered in AppStack it starts one in
 * a new task from the application context; otherwise it brings the existing HomeAty to the top. It
 * then finishes itself.
 */
package cn.galvizo.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.galvizo.Analytics;
import cn.galvizo.level2.AppStack;

import java.util.ArrayList;

public class CrossAppLauAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.launchApp();
    }

    private void launchApp() {
        Intent intent = new Intent();
        intent.setClass(this, HomeAty.class);
        Bundle bundle = this.getIntent().getExtras();
        String id = "";
        if(bundle != null){
        	if(bundle.containsKey("pushId")){
        		id = bundle.getString("pushId");
        	}
        }
        Analytics.onEvent("push_click",id);
        if (!isActivityRunning(HomeAty.class.getName())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(this.getIntent().getData());
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required
            // here.
            getApplicationContext().startActivity(intent);
        } else {
            intent.setData(this.getIntent().getData());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.launchApp();
    }

    /**
     * Sees only BaseAty screens, which join AppStack in onCreate and leave it in onDestroy.
     */
    private static boolean isActivityRunning(String className) {
        ArrayList<BaseAty> activities = AppStack.getInstance().getActivities();
        for (BaseAty aty : activities) {
            if (aty.getComponentName().getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
