/*
 * Shows a floating video window that can be dragged and resized over each resumed activity other
 * than VideoAty, while a player is held in the static videoPlayer. The instance initializer wires
 * three listeners. The first is an EventDriven subscription that pauses the player on
 * ActivityTracker's BackgroundEvent and resumes it on ForegroundEvent. The second is a set of
 * Application lifecycle callbacks that inflate the float into the resumed activity's decor view
 * and detach it when that activity pauses. The third is a set of component callbacks that
 * reposition it on configuration changes. Position and width are static, so they carry across
 * activities. Every instance constructed registers another set of these listeners.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.databinding.ImagePairBinding;
import cn.galvizo.pf.R;
import cn.galvizo.video.VideoAty;
import cn.galvizo.video.plugin.IVideo;

import cn.galvizo.utils.DpUtil;

@Drivable
public class FloatingVideoWindow extends EventDriven {
    public static int displayMode = 3;
    /**
     * Only "2" makes onActivityResumed build the float; the value is also forwarded to the
     * videoPlay route when the float is tapped.
     */
    public static String uiType;

    /**
     * The player shared by every activity; null means there is no floating video, and getVideoView
     * and getTotalTime then return null and 0.
     */
    public static IVideo videoPlayer;
    /**
     * Binding of the float attached to the current activity; it is replaced on each qualifying
     * resume and cleared by releasePlayer.
     */
    private static ImagePairBinding floatBinding;
    /**
     * Static so a width set by resizing is reused by the float built for the next activity; the
     * height is always derived from it.
     */
    private static int windowWidth = Theme.getDimm(R.dimen.px160);
    /**
     * Translation offsets inside the decor view; -1 means no position yet, so layoutWindow places
     * the window at the bottom-right corner.
     */
    private static int windowX = -1;
    private static int windowY = -1;
    /**
     * Reused screen rectangle for testing whether the window's centre is still on screen.
     */
    private static Rect windowBounds = new Rect();
    /**
     * Finger and view positions captured on ACTION_DOWN, shared by the drag and resize handlers
     * and used as the base for every ACTION_MOVE.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private float startWidth;
    private float startHeight;
    /**
     * Set on each resume from windowWidth and the player's ratio, and read by layoutWindow's
     * centre test.
     */
    private int windowHeight;

    {
        // Follows the app-wide foreground state, so playback pauses while no activity is started
        // and resumes when one starts again.
        new EventDriven().register(ActivityTracker.BackgroundEvent.class, ActivityTracker.ForegroundEvent.class).setOnEventListener(event -> {
            if (event instanceof ActivityTracker.BackgroundEvent) {
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
            } else if (event instanceof ActivityTracker.ForegroundEvent) {
                if (videoPlayer != null) {
                    videoPlayer.resume();
                }
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // VideoAty shows the video itself, so no float is built there; nothing happens
                // without a player.
                if (getVideoView() != null && !(activity instanceof VideoAty)) {
                    if (uiType.equals("2")) {
                        // A fresh binding per resume, because the previous float was detached in
                        // onActivityPaused; it gets no parent here and is attached below.
                        floatBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.video_float, null, false);

                        // A view can have only one parent, and the video view may still sit in the
                        // last float or in VideoAty, so without this addView would throw
                        // IllegalStateException.
                        removeFromParent(getVideoView());
                        floatBinding.imageFrame.addView(getVideoView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                        // Height is width divided by the player's ratio, for example 320 / 2 gives
                        // 160.
                        windowHeight = (int) (windowWidth / videoPlayer.whRatio);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(windowWidth, windowHeight);
                        // Attaching to the decor view puts the float above the activity's own
                        // content.
                        root.addView(floatBinding.getRoot(), params);

                        // Runs after windowHeight is set, because the centre test and the default
                        // corner both use it.
                        layoutWindow();

                        // Root drags and opens on tap, the left image closes, and the right image
                        // resizes.
                        floatBinding.getRoot().setOnTouchListener((v, event) -> onDragTouch(v, event));
                        floatBinding.leftImage.setOnClickListener((v) -> closeWindow());
                        floatBinding.rightImage.setOnTouchListener((v, event) -> onResizeTouch(v, event));
                    }
                }
            }

            // Offsets are measured in raw screen coordinates from where the finger went down, so
            // moving the view does not shift the reference. Returning true consumes the gesture so
            // MOVE and UP keep arriving.
            private boolean onDragTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startTranslationX = floatBinding.getRoot().getTranslationX();
                        startTranslationY = floatBinding.getRoot().getTranslationY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = event.getRawX() - downRawX;
                        float offsetY = event.getRawY() - downRawY;
                        floatBinding.getRoot().setTranslationX(startTranslationX + offsetX);
                        floatBinding.getRoot().setTranslationY(startTranslationY + offsetY);
                        // Saved in the statics so the next activity's float opens at the same
                        // spot.
                        windowX = (int) floatBinding.getRoot().getTranslationX();
                        windowY = (int) floatBinding.getRoot().getTranslationY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Distance is summed on both axes: moving 8 px right and 5 px down gives
                        // 13, which is below 20, so the gesture counts as a tap and opens the full
                        // player for the current video.
                        float movePX = Math.abs(floatBinding.getRoot().getTranslationX() - startTranslationX) + Math.abs(floatBinding.getRoot().getTranslationY() - startTranslationY);
                        //移动不多则监测为点击事件 而不是移动事件
                        if (movePX < 20) {
                            AppRouter.buildRoute("videoPlay")
                                    .withParams("videoIdentity", videoPlayer.currentVideoObj.videoIdentity)
                                    .withParams("uiType", uiType).open();
                        }
                        break;
                }
                return true;
            }

            // Width follows only the horizontal finger offset and height is recomputed from the
            // ratio, so the aspect stays fixed. Example: start width 320 moved 40 px right gives
            // 360, and with a ratio of 2 a height of 180.
            private boolean onResizeTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startWidth = floatBinding.getRoot().getLayoutParams().width;
                        startHeight = floatBinding.getRoot().getLayoutParams().height;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        windowWidth = (int) (startWidth + event.getRawX() - downRawX);
                        floatBinding.getRoot().getLayoutParams().width = windowWidth;
                        floatBinding.getRoot().getLayoutParams().height = (int) ((startWidth + event.getRawX() - downRawX) / videoPlayer.whRatio);
                        // The layout params were changed in place, so a layout pass is needed for
                        // the new size to show.
                        floatBinding.getRoot().requestLayout();
                        break;
                }
                return true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // floatBinding may still be null when an activity pauses before any float was
                // built.
                if (getVideoView() != null && !(activity instanceof VideoAty) && floatBinding != null) {
                    // Detaching from the pausing activity lets the next resumed one attach a new
                    // float. Clearing the listeners stops the detached views from calling back;
                    // the video view stays in the old frame until the next resume moves it.
                    removeFromParent(floatBinding.getRoot());
                    floatBinding.getRoot().setOnTouchListener(null);
                    floatBinding.rightImage.setOnTouchListener(null);
                    floatBinding.leftImage.setOnClickListener(null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Rotation swaps screen width and height, so the bounds and a possibly off-screen
                // position must be recomputed.
                layoutWindow();
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * w and h are the screen width and height for the current orientation, however DisplayUtil
     * reports them. Example: a 1080x1920 screen in landscape gives w 1920 and h 1080.
     */
    private void layoutWindow() {
        int w;
        int h;
        if (DisplayUtil.isLandscape(application)) {
            w = Math.max(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());
        } else {
            w = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());
        }
        if (DisplayUtil.isLandscape(application)) {
            h = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());
        } else {
            h = Math.max(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());
        }
        windowBounds.set(0, 0, w, h);

        // Reset to the bottom-right corner when unset or when the window centre left the screen
        if (windowX == -1 || !windowBounds.contains(windowX + windowWidth / 2, windowY + windowHeight / 2)) {
            // Example: w 1080 and windowWidth 320 with a right margin m give x = 760 - m; y
            // likewise leaves 100 dp below the window.
            windowX = w - windowWidth - Theme.getDimm(R.dimen.px24);
            windowY = h - windowHeight - DpUtil.dpToPx(application, 100.0F);
        }

        // Without a float only the stored position changes; it is applied when a float is later
        // laid out.
        if (floatBinding != null) {
            View floatView = floatBinding.getRoot();
            floatView.setTranslationX(windowX);
            floatView.setTranslationY(windowY);
        }
    }

    /**
     * Removes the float from the screen, then releases the player, which also drops the binding,
     * so no float is built again until a new player is set.
     */
    public static void closeWindow() {
        removeFromParent(floatBinding.getRoot());
        releasePlayer();
    }

    /**
     * Does nothing when there is no player, in which case floatBinding is kept.
     */
    public static void releasePlayer() {
        if (videoPlayer != null) {
            removeFromParent(videoPlayer.getVideoView());
            videoPlayer.destory();
            videoPlayer = null;
            floatBinding = null;
        }
    }

    public static int getTotalTime() {
        if (videoPlayer == null) return 0;
        return videoPlayer.totalTime;
    }

    public static View getVideoView() {
        if (videoPlayer == null) return null;
        return videoPlayer.getVideoView();
    }

    /**
     * Detaches the view from its parent if it has one; a null view or a view without a parent is
     * left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }
}
