/*
 * Formats the hotline into the prompt text; message stays empty until fillMessage is called.
 */
package cn.galvizo.level2.settings.vm;

import android.databinding.ObservableField;

/**
 * 客服热线提示
 */
public class CustomerServiceVm {
    public final String messageTemplate = "请拨打客服热线 %s，认证个人信息，完成注销流程";
    public final String hotline = "400-000-0000";
    public ObservableField<String> message = new ObservableField<>();

    public void fillMessage(){
        message.set(String.format(messageTemplate,hotline));
    }
}
