package cn.galvizo.level2.user.u0;

import android.text.TextUtils;

public class PhoneValidator {


    /**
     * Numbers starting with "120" pass without further checks. Any other number must be 11 digits
     * beginning with 1, so "13800138000" passes and "1380013800" fails.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // 以120开头的号码直接视为有效
        if (phone.startsWith("120")) {
            return true;
        } else {
            return phone.matches("^[1]\\d{10}$");
        }

    }
}
