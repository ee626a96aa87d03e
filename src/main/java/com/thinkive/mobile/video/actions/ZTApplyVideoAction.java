/*
 * Builds the callback for a video-session application request and acts on the result through the
 * ZTApplyVideoActivity singleton. Id 0 marks the application as made and starts the queue query
 * and polling. Id 1 shows the server's error code and message, and id 2 shows a network-error
 * toast, cancels the timer and resets status. Other ids are ignored.
 */
package com.thinkive.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;
import com.thinkive.mobile.video.constants.ActionConstant;

public class ZTApplyVideoAction implements ActionConstant{
	public CallBack.MessageCallBack update(){
        return new CallBack.MessageCallBack() {   
            @Override   
            public void handler(Context zActivity, int zMessageId, Bundle zBundle) {
            	ZTApplyVideoActivity applyActivity = ZTApplyVideoActivity.getInstance();
            	// This runs for every message id before the switch, including ids that are then
            	// ignored.
            	applyActivity.getmCloseVideo();
            	switch (zMessageId) {   
            	case 0: // 成功
            		applyActivity.applyFlag = "1";
            		applyActivity.startQueryQueue(); //申请视频成功后查询排队队列信息
            		applyActivity.startPolling();
            		// The posted Runnable is empty, so this call has no visible effect.
            		applyActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
					});
            		break;
            	case 1: // 接口异常
            		// This case uses the context passed in, not the singleton, and leaves the
            		// timer and status as they are.
            		Toast.makeText(zActivity,
							"调用接口异常：" + "错误代码（" + zBundle.get("error_code") + "），异常信息（"
									+ zBundle.get("msg") + "）",
							Toast.LENGTH_LONG).show();
            		break;
            	case 2: // 网络异常
            		Toast.makeText(applyActivity,
    						"网络不给力，请重试！", Toast.LENGTH_LONG)
    						.show();
            		applyActivity.timerCancel();
            		applyActivity.resetStatus();
            		break;
            	default:   
                    break;   
                }   
            }   
        };   
    } 
	
	
}
