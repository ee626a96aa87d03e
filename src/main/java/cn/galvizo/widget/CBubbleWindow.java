/*
 * Hosts a stack of lightweight screens (CBubbleActivity) inside a popup that covers its window
 * with a translucent mask and a centered panel. startActivityAt takes the first main ActivityInfo
 * whose action matches the intent, creates its class by reflection, runs onCreate and resume
 * (which puts its inflated view into the panel), pushes it and shows the popup. From inside the
 * popup, startActivity pushes more screens found by action, and finish pops back to the previous
 * one. Dismissing the window pauses and destroys every screen still stacked, empties the panel,
 * and then hands either the shared result code and data or a plain dismiss to the client
 * listeners. After that it resets the result so the next showing starts clean.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.galvizo.ThemeUtil;
import cn.galvizo.ResIds;
import cn.galvizo.frag.BaseFragment;

import java.util.List;
import java.util.Stack;

public class CBubbleWindow extends PopupWindow {

    private final static int MASK_COLOR = 0x99000000;
    private final static int DEFAULT_OFFSET = 20;

    private final static int X = 0;
    private final static int Y = 1;

    public final static int RESULT_CANCEL = -1;
    public final static int RESULT_OK = 0;
    public final static int RESULT_NONE = -2;

    private Context mContext = null;
    private ContentViewWrapper mContentViewWrapper = null;
    private View mContentView = null;
    private Drawable mAnchorDrawable = null;
    private View mAnchorView = null;
    /**
     * Created lazily by the first successful startActivityAt; stays null before that, which is why
     * the dismiss handler checks for null.
     */
    private Stack<CBubbleActivity> mActivityStack = null;
    private List<ActivityInfo> mActivityInfos = null;
    private Activity mActivity = null;

    private InternalDismissListener mDismissListener = new InternalDismissListener();
    private OnDismissForResultListener mDismissForResultListener = null;
    /**
     * Shared by every screen on the stack, so the last setResult call wins; RESULT_NONE means no
     * result was set.
     */
    private int mResultCode = RESULT_NONE;
    private Intent mData = null;

    public interface OnDismissForResultListener {
        public void onDismissForResult(int resultCode, Intent data);
    }

    public static class ActivityInfo {
        public String action = null;
        public boolean isMain = false;
        public String activityClassName = null;
    }

    public static class CBubbleActivity {

        private Intent mIntent = null;
        private CBubbleWindow mWindow = null;
        private LayoutInflater mInflater = null;
        private View mDecor = null;
        private BaseFragment mBlock = null;
        private Activity mActivity = null;
        private Context mContext = null;

        /**
         * Must run before setContentView, because it supplies the inflater that setContentView
         * uses.
         */
        public void attachWindow(CBubbleWindow window, Context context) {
            mWindow = window;
            mContext = context;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public Context getContext() {
            return mContext;
        }

        public void setFrag(BaseFragment block) {
            mBlock = block;
        }

        public BaseFragment getBlock() {
            return mBlock;
        }

        public void setActivity(Activity act) {
            mActivity = act;
        }

        public Activity getActivity() {
            return mActivity;
        }

        public void setIntent(Intent in) {
            mIntent = in;
        }

        public Intent getIntent() {
            return mIntent;
        }

        private void create() {
            onCreate();
        }

        /**
         * Once the stack is empty and the popup is still up, destroying the last screen closes the
         * whole window.
         */
        private void destroy() {
            onDestroy();
            if (mWindow.mActivityStack.isEmpty() && mWindow.isShowing()) {
                mWindow.dismiss();
            }
        }

        /**
         * Swaps this screen's inflated view into the window's panel, so a screen must call
         * setContentView during onCreate. If it does not, the window ignores the null view and the
         * previous screen's view stays visible.
         */
        private void resume() {
            mWindow.setContentView(mDecor);
            onResume();
        }

        private void pause() {
            onPause();
        }

        protected void onCreate() {

        }

        protected void onDestroy() {

        }

        protected void onResume() {

        }

        protected void onPause() {

        }

        public View findViewById(int resId) {
            return mDecor.findViewById(resId);
        }

        /**
         * Pauses the current top screen and then resolves the next one by the intent's action.
         * Lookup or instantiation failures are swallowed, so an unknown action or class simply
         * pushes nothing. The new screen is pushed before onCreate runs, so it is already on top
         * while it creates its view.
         */
        public void startActivity(Intent intent) {
            Stack<CBubbleActivity> actStack = mWindow.mActivityStack;
            actStack.lastElement().onPause();
            CBubbleActivity actNext = null;
            try {
                actNext = mWindow.findActivityBy(intent);
            } catch (Exception e) {
            }
            if (actNext != null) {
                actStack.push(actNext);
                actNext.onCreate();
                actNext.resume();
            }
        }

        /**
         * Pops whatever is on top of the shared stack, not necessarily this instance, then resumes
         * the screen below so its view returns to the panel. Popping the last screen dismisses the
         * window through destroy.
         */
        public void finish() {
            Stack<CBubbleActivity> actStack = mWindow.mActivityStack;
            if (!actStack.isEmpty()) {
                CBubbleActivity tempBase = actStack.pop();
                tempBase.onPause();
                tempBase.destroy();
            }
            if (!actStack.isEmpty()) {
                actStack.lastElement().resume();
            }
        }

        public void setResult(int resultCode, Intent data) {
            mWindow.mResultCode = resultCode;
            mWindow.mData = data;
        }

        public void finishWindow() {
            mWindow.dismiss();
        }

        /**
         * Only the dismiss handler delivers the result, so it reaches the result listener once,
         * when the window closes.
         */
        public void finishWindowForResult(int resultCode, Intent data) {
            setResult(resultCode, data);
            mWindow.dismiss();
        }

        public void setContentView(int layoutResId) {
            mDecor = mInflater.inflate(layoutResId, null);
        }

        public View getContentView() {
            return mDecor;
        }
    }

    private class InternalDismissListener implements
            PopupWindow.OnDismissListener {

        /**
         * The client's dismiss listener; the popup's own listener slot always holds this object.
         */
        OnDismissListener listener = null;

        @Override
        public void onDismiss() {

            // Screens are torn down from the top, and each one is paused before it is destroyed.
            Stack<CBubbleActivity> actStack = mActivityStack;
            if (actStack != null) {
                while (!actStack.isEmpty()) {
                    CBubbleActivity tempBase = actStack.pop();
                    tempBase.onPause();
                    tempBase.destroy();
                }
            }

            if (mContentViewWrapper != null) {
                // The wrapper's own child is its inner panel, so this count is at least one and
                // the clear always runs; the override then removes only the screen's view.
                int childCount = mContentViewWrapper.getChildCount();
                if (childCount > 0) {
                    mContentViewWrapper.removeAllViews();
                }
            }

            // A set result goes to the result listener instead of the plain dismiss listener
            if (mResultCode == RESULT_NONE) {
                if (listener != null) {
                    listener.onDismiss();
                }
            } else if (mDismissForResultListener != null) {
                mDismissForResultListener
                        .onDismissForResult(mResultCode, mData);
            }

            // The reset comes after dispatch so that the next showing starts with no result.
            mResultCode = RESULT_NONE;
            mData = null;
        }
    }

    public CBubbleWindow(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        // The internal listener is installed through super because the overridden
        // setOnDismissListener only stores the client's listener.
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CBubbleWindow(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(View contentView, int width, int height,
            boolean focusable) {
        // The view-based constructors leave mContext null, so setContentView fills it in from the
        // content view's context.
        super(contentView, width, height, focusable);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(View contentView) {
        this(contentView, 0, 0);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(int width, int height) {
        this(null, width, height);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    public CBubbleWindow(View contentView, int width, int height) {
        this(contentView, width, height, true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
        super.setOnDismissListener(mDismissListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mDismissListener.listener = onDismissListener;
    }

    public void setOnDismissForResultListener(
            OnDismissForResultListener onDismissForResultListener) {
        mDismissForResultListener = onDismissForResultListener;
    }

    /**
     * The given view is wrapped, so the popup's real content is the full-window wrapper, while
     * getContentView returns the unwrapped view. Null is ignored. On the first call the wrapper is
     * created, and any touch that reaches it without being consumed by the content dismisses the
     * window.
     */
    @Override
    public void setContentView(View contentView) {
        if (contentView != null) {
            mContentView = contentView;
            if (mContext == null) {
                mContext = mContentView.getContext();
            }

            if (mContentViewWrapper == null) {
                mContentViewWrapper = new ContentViewWrapper(mContext);
                mContentViewWrapper.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        CBubbleWindow.this.dismiss();
                        return true;
                    }
                });
            }

            if (mContentViewWrapper.getChildCount() > 0) {
                mContentViewWrapper.removeAllViews();
            }

            mContentViewWrapper.addView(mContentView);

            // While showing, the popup already holds the wrapper, so swapping the child and
            // relaying out is enough; otherwise the wrapper is handed to the popup here.
            if (isShowing()) {
                mContentViewWrapper.requestLayout();
            } else {
                super.setContentView(mContentViewWrapper);
            }
        }
    }

    public void attachToFrag(Activity activity) {
        mActivity = activity;
    }

    public void setActivityInfos(List<ActivityInfo> infos) {
        mActivityInfos = infos;
    }

    /**
     * Only entries marked isMain are considered. A null intent matches the first such entry;
     * otherwise its action must equal the intent's action. The loop stops at the first match even
     * if instantiation fails, and that failure is swallowed, so nothing is shown.
     */
    public void startActivityAt(View anchorView, Intent intent) {
        if (mActivityInfos != null && !mActivityInfos.isEmpty()) {
            for (ActivityInfo info : mActivityInfos) {
                if (info.isMain
                        && (intent == null || info.action.equals(intent
                                .getAction()))) {
                    try {
                        Class<?> actClass = Class
                                .forName(info.activityClassName);
                        if (actClass != null) {
                            Object actObj = actClass.newInstance();
                            if (actObj != null && actObj instanceof CBubbleActivity) {
                                CBubbleActivity act = (CBubbleActivity) actObj;
                                if (mActivityStack == null) {
                                    mActivityStack = new Stack<CBubbleActivity>();
                                }
                                act.attachWindow(this, mContext);
                                act.setActivity(mActivity);
                                act.setIntent(intent);
                                act.onCreate();
                                // resume installs the screen's view as content, which showAt
                                // requires to be non-null before it displays anything.
                                act.resume();
                                mActivityStack.push(act);
                                showAt(anchorView);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
    }

    /**
     * The anchor only supplies the window to attach to; the popup is centered in that window with
     * no offset.
     */
    public void showAt(View anchorView) {
        if (mContentView != null && anchorView != null) {
            mAnchorView = anchorView;

            int windowHeight = mContext.getResources().getDisplayMetrics().heightPixels;
            int[] location = new int[2];
            mAnchorView.getLocationInWindow(location);

            showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    /**
     * Requires a non-empty action and ignores isMain. The first entry whose action matches is
     * instantiated and attached to this window. A class that cannot be loaded or is not a
     * CBubbleActivity throws to the caller.
     */
    private CBubbleActivity findActivityBy(Intent intent) throws Exception {
        CBubbleActivity result = null;
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (mActivityInfos != null && !mActivityInfos.isEmpty()) {
                String action = intent.getAction();
                for (ActivityInfo info : mActivityInfos) {
                    if (info.action.equals(action)) {
                        Class<?> actClass = Class.forName(info.activityClassName);
                        if (actClass != null) {
                            result = (CBubbleActivity) actClass.newInstance();
                            result.attachWindow(this, mContext);
                            result.setActivity(mActivity);
                            result.setIntent(intent);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Full-window frame that carries the mask and the dismiss-on-touch listener, and holds one
     * centered inner panel that receives the screens' views.
     */
    private class ContentViewWrapper extends FrameLayout {

        private FrameLayout mInner = null;

        ContentViewWrapper(Context cxt) {
            super(cxt);
            mInner = new FrameLayout(cxt);
            mInner.setBackgroundResource(ThemeUtil
                    .getThemeResId(ResIds.UpDownColorKeys.BACKGROUND));
            Resources res = CBubbleWindow.this.mContext.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // The panel is the screen width less 10 dp on each side, and two thirds of the screen
            // height. For example, 1080 px wide at density 3 gives 1080 - 60 = 1020 px, and 1920
            // px high gives 1280 px.
            width = (int) (width - 2 * 10 * dm.density);
            height = height * 2 / 3;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                    height);
            lp.gravity = Gravity.CENTER;
            // super.addView bypasses the override below, so the inner panel becomes the wrapper's
            // only direct child.
            super.addView(mInner, lp);
        }

        /**
         * Adding and clearing are redirected to the inner panel, so callers swap screen views
         * without ever removing the panel itself.
         */
        @Override
        public void addView(View child) {
            mInner.addView(child);
        }

        @Override
        public void removeAllViews() {
            mInner.removeAllViews();
        }
    }

}
