/*
 * Drags a view inside an enclosing CDragLayer by showing a 1.2x scaled bitmap copy of it in a
 * separate window that follows the pointer. obtainController walks up from the view to the layer,
 * keeps one controller per layer and points it at that view. startDrag asks the layer to begin;
 * the layer turns touch events into CDragEvent objects and hands them to the controller's internal
 * listener. That listener adds, moves and removes the shadow window through the WindowManager and
 * forwards events to the caller's listener. The drag listener and the animation flag affect a drag
 * start only if they are set before startDrag, since the start event reads both.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.util.WeakHashMap;

/**
 * 拖动控制器，控制指定的View跟随境面的拖动效果
 * 
 */
public class CDragController {

    /**
     * 同一父视图只允许一个控制器，所以这里对其进行全局缓存
     */
    private static WeakHashMap<View, CDragController> sInstanceMap = null;

    /**
     * Context of the layer, used to get the window service and to build the shadow ImageView.
     */
    private Context mContext = null;
    private WindowManager mWm = null;
    
    // 当前控制的对象
    private View mTarget = null;

    /**
     * Layer this controller is bound to, fixed at construction; its listener slot is taken over by
     * mInternalDragListener.
     */
    private CDragLayer mDragLayer = null;

    /**
     * Shadow ImageView added to the window manager at drag start; it is only added to the window
     * while mStartDraged is true.
     */
    private View mShadowView = null;

    /**
     * True between a start that produced a shadow and the next drop or exit; it stops a second
     * shadow being added and keeps move and remove calls off a shadow that was never added.
     */
    private boolean mStartDraged = false;

    /**
     * Pointer position inside the shadow window, fixed at drag start; subtracting it from the raw
     * pointer coordinates gives the shadow's window position.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    /**
     * 是否显示Drag效果动画
     */
    private boolean mAnimationOnDragEnable = false;

    /**
     * 拖动监听
     */
    private COnDragDropListener mDragListener = null;

    /**
     * Sole listener of the layer. It manages the shadow window for each action and then passes the
     * event on to the caller's listener.
     */
    private COnDragDropListener mInternalDragListener = new COnDragDropListener(){

        @Override
        public void onDrag(View v, CDragEvent event) {
            switch (event.getAction()){
            case CDragEvent.ACTION_DRAG_STARTED:
                // Do not start drag again, if drag has started
                if (mStartDraged) break;
                // Create shadow drag view
                if (mAnimationOnDragEnable)
                    v.startAnimation(mDisappearAmin); // Set dragged view disappear
                // The drawing cache gives a bitmap of the target as drawn. If it is null, no
                // shadow is created, mStartDraged stays false and the caller's listener does not
                // hear of this start.
                mTarget.setDrawingCacheEnabled(true); // Enable target's drawing cache
                mTarget.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                Bitmap cache = mTarget.getDrawingCache(); // Get the bitmap corresponding to target
                if (cache != null){
                    int bmpWidth = cache.getWidth();
                    int bmpHeight = cache.getHeight();
                    // The shadow is scaled by 1.2. For example, a 100x40 view becomes 120x48, so
                    // it grows by 10 px on each side horizontally and 4 px on each side
                    // vertically.
                    int spreadWidth = (int)(bmpWidth * 1.2f);
                    int spreadHeight = (int)(bmpHeight * 1.2f);
                    Bitmap bmp = Bitmap.createScaledBitmap(cache, spreadWidth, spreadHeight, false);
                    ImageView shadowView = new ImageView(mContext);
                    shadowView.setImageBitmap(bmp);
                    mShadowView = shadowView;

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

                    // Get the view's location on screen
                    int[] loc = new int[2];
                    mTarget.getLocationOnScreen(loc);

                    // Example: target at screen x 200, pointer at raw x 250, width 100 scaled to
                    // 120. mOffsetX = 50 + 10 = 60 and lp.x = 200 - 10 = 190, so the shadow is
                    // centred over the target. During ACTION_DRAGGING, rawX - 60 keeps the pointer
                    // at the same spot inside it.
                    mOffsetX = (int)(event.getRawX() - loc[0] // the distance(X) between target and pointer
                            + (spreadWidth - bmpWidth) / 2);  // half of the width gained by scaling
                    mOffsetY = (int)(event.getRawY() - loc[1] // the distance(Y) between target and pointer
                            + (spreadHeight - bmpHeight) / 2);// half of the height gained by scaling

                    // The start event given to the caller carries the offset from the unscaled
                    // target. Later events carry mOffsetX/mOffsetY, which are measured from the
                    // scaled shadow.
                    event.mOffsetX = event.getRawX() - loc[0];
                    event.mOffsetY = event.getRawY() - loc[1];

                    lp.x = loc[0] - (spreadWidth - bmpWidth) / 2;
                    lp.y = loc[1] - (spreadHeight - bmpHeight) / 2;
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    lp.format = PixelFormat.TRANSLUCENT;
                    // The caller hears of the start here, before the shadow window is added. The
                    // shared call at the end of onDrag skips ACTION_DRAG_STARTED, so the start is
                    // reported once.
                    if (mDragListener != null){
                        mDragListener.onDrag(mTarget, event);
                    }
                    mWm.addView(mShadowView, lp);
                    mStartDraged = true;
                }
                break;
            // Drop and cancel-driven exit both end the drag. The shadow is removed only if one was
            // added, and the event is stamped with the shadow offsets.
            case CDragEvent.ACTION_DROP:
            case CDragEvent.ACTION_DRAG_EXITED:
                event.mOffsetX = mOffsetX;
                event.mOffsetY = mOffsetY;
                if (mStartDraged){
                    mWm.removeView(mShadowView); // Remove shadow drag view
                    mStartDraged = false;
                }
                break;
            case CDragEvent.ACTION_DRAGGING:
                if (mStartDraged){
                    // These are the same layout params passed to addView, changed in place and
                    // re-applied.
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams)mShadowView.getLayoutParams();
                    lp.x = (int)event.getRawX() - mOffsetX;
                    lp.y = (int)event.getRawY() - mOffsetY;
                    event.mOffsetX = mOffsetX;
                    event.mOffsetY = mOffsetY;
                    mWm.updateViewLayout(mShadowView, lp); // Move the shadow view
                }
                break;
            default:break;
            }
            // All other actions reach the caller's listener even when no shadow was created.
            if (event.getAction() != CDragEvent.ACTION_DRAG_STARTED
                        && mDragListener != null)
                mDragListener.onDrag(mTarget, event);
        }
    };

    /**
     * Drag event passed from CDragLayer to listeners. Instances come from a single static slot
     * guarded by sLock. Fields are package-private so the layer and controller can fill in action,
     * target and offsets directly.
     */
    public static class CDragEvent{

        /**
         * 拖动事件回调
         * ACTION_DRAG_STARTED 拖动开始
         * ACTION_DRAGGING    拖动中
         * ACTION_DROP         放下事件
         */
        public static final int ACTION_DRAG_STARTED = 0x0001;
        public static final int ACTION_DRAGGING = 0x0003;
        public static final int ACTION_DROP = 0x0005;
        public static final int ACTION_DRAG_EXITED = 0x0006;

        /**
         * Holds at most one instance, the last one passed to recycle.
         */
        private static CDragEvent sRecycled = null;// 复用对象
        private static final Object sLock = new Object(); // 复用对象的同步锁

        private float mX; // 与目标View的相对位移
        private float mY; // 与目标View的相对位移
        private float mRawX; // 与屏幕的相对位移
        private float mRawY; // 与屏幕的相对位移
        float mOffsetX;
        float mOffsetY;
        View mTarget; // 事件源，这里的意思是原始View，可能是shadow drag view
        int mAction; // 事件类型

        /**
         * Empty constructor
         */
        CDragEvent(){}

        /**
         * 构造一个CDragEvent，CDragEvent对象是可复用的，
         * Note:获取的对象没有任何数据，只是引用而已
         * @return CDragEvent
         */
        static CDragEvent obtainEvent(){
            // The pooled instance is returned without clearing the slot, so after the first
            // recycle every call yields that same object with its previous field values. Callers
            // overwrite the fields they rely on.
            synchronized(sLock){
                CDragEvent ev = sRecycled;
                if (null == ev)
                    ev = new CDragEvent();
                return ev;
            }
        }

        /**
         * 构造一个完整的CDragEvent，CDragEvent对象是可复用的
         * @param x 相对于目标View的X轴位移
         * @param y 相对于目标View的Y轴位移
         * @param rawX 相对于屏幕的X轴位移
         * @param rawY 相对于屏幕的Y轴位移
         * @param view 目标View
         * @return CDragEvent
         */
        static CDragEvent obtainEvent(float x, float y, float rawX, float rawY, View view){
            // Besides copying the coordinates, this overload sets the offsets to the pointer's
            // screen position minus the view's screen origin.
            CDragEvent ev = obtainEvent();
            ev.mX = x;
            ev.mY = y;
            ev.mRawX = rawX;
            ev.mRawY = rawY;
            ev.mTarget = view;

            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            ev.mOffsetX = rawX - loc[0]; // 考虑到内部子控件跟随主view拖动的偏移
            ev.mOffsetY = rawY - loc[1];

            return ev;
        }

        /**
         * 使用一个MotionEvent构造
         * @param ev 构造用的MotionEvent
         * @return CDragEvent
         */
        static CDragEvent obtainEvent(MotionEvent ev){
            // Only the four coordinates are set. Action, target and offsets keep whatever the
            // pooled instance held, so the caller must set them.
            CDragEvent event = obtainEvent();
            event.mX = ev.getX();
            event.mY = ev.getY();
            event.mRawX = ev.getRawX();
            event.mRawY = ev.getRawY();
            return event;
        }

        /**
         * 获取相对目标View的X轴位移
         * @return 目标View的X轴位移
         */
        public float getX(){
            return mX;
        }

        /**
         * 获取相对目标View的Y轴位移
         * @return float 目标View的Y轴位移
         */
        public float getY(){
            return mY;
        }

        /**
         * 获取相对屏幕的X轴位移
         * @return float 屏幕X轴位移
         */
        public float getRawX(){
            return mRawX;
        }

        /**
         * 获取相对屏幕的Y轴位移
         * @return float 屏幕Y轴位移
         */
        public float getRawY(){
            return mRawY;
        }

        /**
         * 获取拖动shadowView X轴的偏移值
         * @return
         */
        public float getOffsetX(){
            return mOffsetX;
        }

        /**
         * 获取拖动shadowView Y轴的偏移值
         * @return
         */
        public float getOffsetY(){
            return mOffsetY;
        }

        /**
         * 获取拖动事件类型
         * @return int 类型
         */
        public int getAction(){
            return mAction;
        }

        /**
         * 获取原始的目标View
         * @return View 目标View
         */
        public View getTarget(){
            return mTarget;
        }

        /**
         * 回收对象
         * note: 必须确保不再使用该对象时才可以调用本方法，否则引起数据不一致的问题
         */
        void recycle(){
            // Marks the action as -1 and makes this instance the pooled one. A listener that keeps
            // a reference will later see other events' values in it.
            synchronized(sLock){
                mAction = -1;
                sRecycled = this;
            }
        }

        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder(64);
            builder.append("CDragEvent [");
            builder.append("Action:").append(mAction).append(", ");
            builder.append("X:").append(mX).append(", ");
            builder.append("Y:").append(mY).append(", ");
            builder.append("RawX:").append(mRawX).append(", ");
            builder.append("RawY:").append(mRawY).append(", ");
            builder.append("OffsetX:").append(mOffsetX).append(", ");
            builder.append("OffsetY:").append(mOffsetY).append(", ");
            builder.append("View:").append(mTarget).append("]");
            return builder.toString();
        }
    }

    /**
     * Drag事件监听
     */
    public interface COnDragDropListener{

        /**
         * 当有Drag事件时调用
         * @param v 产生拖动的View，如果处于拖动中，该View不可见
         * @param event 拖动事件的描述，记录了点击位置等信息
         */
        public void onDrag(View v, CDragEvent event);
    }

    /**
     * Private constructor, bound to the given drag layer.
     * @param layer
     */
    private CDragController(CDragLayer layer){
        // Binding replaces any listener the layer had, so the layer reports only to this
        // controller.
        mDragLayer = layer;
        mDragLayer.setOnDragDropListener(mInternalDragListener);
        mContext = layer.getContext();
        mWm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 获取拖动控制器
     * @param view
     * @return
     */
    public static CDragController obtainController(View view){
        // Walks up the ancestors. It returns null when no CDragLayer encloses the view, for
        // example when the view is not attached.
        ViewParent parent = view.getParent(); // Get parent of target view
        // Find the CDragLayer recursively
        while (parent != null && (!(parent instanceof CDragLayer)))
            parent = parent.getParent();

        if (parent == null) return null;
        CDragController controller = null;
        CDragLayer layer = (CDragLayer)parent;

        // Keyed by layer, so each layer gets one controller, created on first request.
        if (sInstanceMap == null){
            sInstanceMap = new WeakHashMap<View, CDragController>();
        }

        controller = sInstanceMap.get(layer);
        if (controller == null){
            controller = new CDragController(layer);
            sInstanceMap.put(layer, controller);
        }
        // Every call re-targets the shared controller, so the view obtained last for a layer is
        // the one that startDrag and the shadow use.
        controller.mTarget = view;
        return controller;
    }

    /**
     * The layer takes the coordinates of the last ACTION_DOWN it intercepted as the start
     * position.
     */
    public CDragController startDrag(){
        mDragLayer.startDrag(mTarget);
        return this;
    }

    private void prepareForStartingDrag(){
        if (mDragLayer != null){
            View drag = null;
            int count = mDragLayer.getChildCount();
            for (int i = 0; i < count; ++i){
                drag = mDragLayer.getChildAt(i);
            }
        }
    }

    /**
     * Set the drag listener
     * @param listener
     * @return this controller
     */
    public CDragController setOnDragListener(COnDragDropListener listener){
        mDragListener = listener;
        return this;
    }

    /**
     * Is need Animation effect when start drag
     * @param enable true 开启Drag动画
     */
    public CDragController setAnimationOnDragEnable(boolean enable){
        // The disappear animation is built on the first call even when disabling. It is only
        // played at drag start when the flag is true.
        mAnimationOnDragEnable = enable;
        initAnim();
        return this;
    }

    private AnimationSet mDisappearAmin = null;
    /**
     * The animation fades the target out while shrinking it to half size about its centre over 200
     * ms. When it ends, the target is set INVISIBLE, so it stays hidden after the animation's
     * effect is gone.
     */
    private void initAnim(){
        if (mDisappearAmin == null){
            mDisappearAmin = new AnimationSet(true);
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            mDisappearAmin.addAnimation(alphaAnim);
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mDisappearAmin.addAnimation(scaleAnim);
            mDisappearAmin.setDuration(200);
            mDisappearAmin.setInterpolator(new AccelerateDecelerateInterpolator());
            mDisappearAmin.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mTarget != null)
                        mTarget.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

            });
        }
    }
}
