/*
 * Builds the callback that reports whether a video application has been accepted, and acts on the
 * ZTApplyVideoActivity singleton. Id 0 with flag "true" sends message 1 to the activity's handler
 * and marks polling as successful. Id 2 shows a network-error toast, cancels the timer and resets
 * status, but only once. Other ids, and id 0 with any other flag, do nothing.
 */
package com.thinkive.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;
import com.thinkive.mobile.video.constants.ActionConstant;

public class ZTCheckApplyAcceptedAction implements ActionConstant{
	
	public CallBack.MessageCallBack update(){
        return new CallBack.MessageCallBack() {   
            @Override   
            public void handler(Context zActivity, int zMessageId, Bundle zBundle) {
            	ZTApplyVideoActivity applyActivity = ZTApplyVideoActivity.getInstance();
            	
            	switch (zMessageId) {   
            	case 0: // 成功
            		// Putting the literal first makes a missing flag, where getString returns
            		// null, count as not accepted without throwing.
            		if ("true".equals(zBundle.getString("flag"))) {
            			applyActivity.getmHandler().sendEmptyMessage(1);
            			applyActivity.setPollingSuccess(true);
					} 
					
            		
            		break;
            	case 2: // 网络异常
            		// The guard is set to true right after the first toast. Repeated network
            		// failures while polling therefore show one toast and reset only once, as this
            		// code never clears the flag.
            		if (!applyActivity.ifCheckApplyShow) {
            			Toast.makeText(applyActivity,
                				"网络不给力，请重试！", Toast.LENGTH_LONG)
                				.show();
                		applyActivity.timerCancel();
                		applyActivity.resetStatus();
                		applyActivity.ifCheckApplyShow = true;
						
					}
            		
            		break;
            	default:   
                    break;   
                }   
            }   
        };   
    } 
	
	
}
