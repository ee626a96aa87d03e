// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.android.ui.OpenAcBaseActivity; the first commit holds only part of the SDK).
// Base screen with the set-up hooks its subclasses override and a task runner.
package com.thinkive.android.ui;

import android.app.Activity;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;

public class OpenAcBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThinkiveInitializer.getInstance().addActivity(this);
    }

    /** Address whose cookies the screen's requests use; none by default. */
    protected String getCookieUrl() {
        return null;
    }

    protected void findViews() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    /** Runs the task off the main thread; its result comes back through its own listener. */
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
        }, "openac-task").start();
    }
}
