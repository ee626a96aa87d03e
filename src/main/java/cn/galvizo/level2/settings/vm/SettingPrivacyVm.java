/*
 * Backs the privacy settings list: at construction it fills permissionAdapter with four
 * PrivacyItem rows, one each for camera, microphone, phone state and external storage, all
 * rendered with the privacyitem layout.
 */
package cn.galvizo.level2.settings.vm;

import android.Manifest;
import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.settings.permission.PrivacyItem;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.pf.R;

public class SettingPrivacyVm extends BaseViewModel {
    /**
     * Every row uses R.layout.privacyitem whatever its type or entry.
     */
    public DataProvider permissionAdapter;
    public SettingPrivacyVm(@NonNull Application application) {
        super(application);
        permissionAdapter = new DataProvider() {
            @Override
            public int getLayout(int type,Object entry) {
                return R.layout.privacyitem;
            }
        };
        // Runs after the adapter is assigned, since init adds straight into its datas list.
        init();
    }

    private void init(){
        // Add order is display order. Each label is chosen once, from DeviceInfo.isEnabled() at
        // construction time.
        permissionAdapter.datas.add(new PrivacyItem(Manifest.permission.CAMERA,DeviceInfo.isEnabled()?"允许星帆加强版使用相机功能":"允许星帆经典版使用相机功能"));
        permissionAdapter.datas.add(new PrivacyItem(Manifest.permission.RECORD_AUDIO,DeviceInfo.isEnabled()?"允许星帆加强版使用录音(麦克风)功能":"允许星帆经典版使用录音(麦克风)功能"));
        permissionAdapter.datas.add(new PrivacyItem(Manifest.permission.READ_PHONE_STATE,DeviceInfo.isEnabled()?"允许星帆加强版使用通话(电话)功能":"允许星帆经典版使用通话(电话)功能"));
        permissionAdapter.datas.add(new PrivacyItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,DeviceInfo.isEnabled()?"允许星帆加强版使用内存卡(存储)功能":"允许星帆经典版使用内存卡(存储)功能"));
    }
}
