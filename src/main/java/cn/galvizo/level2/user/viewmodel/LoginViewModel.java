/*
 * View model for the login screen that holds only a bindable flag the layout can use to enable or
 * disable the login button.
 */
package cn.galvizo.level2.user.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class LoginViewModel extends BaseViewModel {
    public ObservableBoolean loginEnabled = new ObservableBoolean();//登录按钮enable

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
