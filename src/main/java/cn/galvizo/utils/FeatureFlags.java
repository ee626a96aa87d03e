package cn.galvizo.utils;

import cn.galvizo.level2.user.pojo.Auth;

/**
 * Paid-feature gates. A feature code ("cpx", "shidang", "zdlh", ...) is on only when the user's
 * current permission response grants it (Auth.checkPermission); isEnabled() without a code is the
 * VIP flag of that response.
 */
public class FeatureFlags {

    public interface TimeSource {
        long currentTime();
    }

    /** The clock that request time stamps are taken from. */
    public static TimeSource source = new TimeSource() {
        @Override
        public long currentTime() {
            return System.currentTimeMillis();
        }
    };

    public static boolean isEnabled(String code) {
        return Auth.checkPermission(code);
    }

    public static boolean hasPermission(String code) {
        return Auth.checkPermission(code);
    }

    public static boolean isEnabled() {
        return Auth.hasVIP();
    }
}
