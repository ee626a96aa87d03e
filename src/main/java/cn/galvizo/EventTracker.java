package cn.galvizo;

import android.content.Context;
import android.os.Build;

/**
 * The app-session and event tracker of the older screens. Stand-in for the tracking service: the
 * session (start, resume, pause, end, kept by BaseAty) and every event go to {@link Analytics},
 * which keeps them in memory and writes them to the log; nothing is sent.
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    private String appName;
    private boolean started;

    private EventTracker() {
    }

    public void init(Context context) {
        Analytics.onEvent("tracker_init", context.getPackageName());
    }

    /** The first screen of a run starts the session of the app named appName. */
    public void startApp(String appName) {
        this.appName = appName;
        started = true;
        Analytics.onEvent("app_start", appName);
    }

    public void resumeApp() {
        Analytics.onPageResume(appName != null ? appName : "app");
    }

    public void pauseApp() {
        Analytics.sendPageViewPause(appName != null ? appName : "app");
    }

    /** The last screen is gone: the session ends. */
    public void endApp() {
        if (started) {
            started = false;
            Analytics.onEvent("app_end", appName);
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void onEvent(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void track(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void logSimpleEvent(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void logEvent(String eventId, String attr) {
        Analytics.onEvent(eventId, attr);
    }

    public static void trackEvent(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void log(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void record(String eventId) {
        Analytics.onEvent(eventId, "");
    }

    public static void trackPage(String page) {
        Analytics.trackPage(page);
    }

    private final VideoStat videoStat = new VideoStat();

    /** Play counts of the training videos and live casts. */
    public VideoStat videoStat() {
        return videoStat;
    }

    public VideoStat getTracker() {
        return videoStat;
    }

    public static final class VideoStat {
        /** One play of the video or cast meetingId. */
        public void recordPlay(String meetingId) {
            Analytics.onEvent("video_play", meetingId);
        }

        public void trackVideo(String meetingId) {
            recordPlay(meetingId);
        }
    }
}
