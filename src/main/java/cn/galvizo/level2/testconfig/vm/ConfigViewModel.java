/*
 * Seeds three observable flags once at construction, from a stored preference and two static
 * settings, so bound views show those values as they stood when the view model was made.
 */
package cn.galvizo.level2.testconfig.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.utils.AppConfig;

public class ConfigViewModel extends BaseViewModel {
    public ObservableBoolean ubTestEnabled = new ObservableBoolean();
    public ObservableBoolean featureFlagEnabled = new ObservableBoolean();
    public ObservableBoolean webDebugEnabled = new ObservableBoolean();

    public ConfigViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // The flag reads false when no value is stored under KEY_IS_UB_TEST.
        ubTestEnabled.set(SharedPrefs.getBooleanWithDefault(getApplication(), "KEY_IS_UB_TEST", false));
        featureFlagEnabled.set(AppConfig.logEnabled);
        webDebugEnabled.set(YMWebView.debug);
    }
}
