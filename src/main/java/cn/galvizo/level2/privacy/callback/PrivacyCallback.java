/*
 * Callbacks for the privacy dialog's two buttons, each passed the clicked view.
 */
package cn.galvizo.level2.privacy.callback;

import android.view.View;

public interface PrivacyCallback {
    // 第一个按钮（不同意）回调
    void onAgree(View view);
    // 第二个按钮（同意）回调
    void onDisagree(View view);
}
