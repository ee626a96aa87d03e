// Stand-in for the Thinkive framework's older "compatible" base screen (com.android.thinkive.framework.compatible.TKActivity, vendor SDK no registry serves).
// startTask runs a task on a worker thread with a MessageAction bound to this screen.
package com.android.thinkive.framework.compatible;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.thinkive.framework.ThinkiveInitializer;

public abstract class TKActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThinkiveInitializer.getInstance().addActivity(this);
    }

    protected abstract void findViews();

    protected abstract void setListeners();

    protected abstract void initData();

    protected abstract void initViews();

    public void startTask(final CallBack.SchedulerCallBack task) {
        if (task == null) {
            return;
        }
        final MessageAction action = new MessageAction(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.handler(action);
            }
        }, "tk-task").start();
    }

    public void registerListener(int eventType, View view, ListenerController controller) {
        if (controller != null) {
            controller.register(eventType, view);
        }
    }
}
