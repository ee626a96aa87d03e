// Stand-in for BasePopup 2.x (com.github.razerdp:BasePopup on android.support, not served by any registry): small working subset.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-window popup: a dimmed (or custom) background and the content view created by
 * onCreateContentView(), placed beside its anchor by the popup gravity and offsets. A touch on the
 * background dismisses it.
 */
public abstract class BasePopupWindow {
    public static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mRootView;
    private final View mContentView;
    private int mPopupGravity = Gravity.NO_GRAVITY;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mDismissWhenTouchOutside = true;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootView.addView(mContentView, flp);
            mContentView.setClickable(true);
        }
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mDismissWhenTouchOutside) {
                    dismiss();
                }
                return true;
            }
        });
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    /** The popup's content, created once in the constructor. */
    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(layoutId, mRootView, false);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    /** A drawable resource for the background; 0 removes the background. */
    public BasePopupWindow setBackground(int drawableIds) {
        if (drawableIds == 0) {
            mRootView.setBackground(null);
        } else {
            mRootView.setBackgroundResource(drawableIds);
        }
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        return this;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the content centred (or by the popup gravity) in the window. */
    public void showPopupWindow() {
        View decor = findDecor(null);
        if (decor == null) {
            return;
        }
        placeContent(null);
        // The popup appears at once with no enter animation, unlike BasePopup, which can play the
        // animation returned by onCreateShowAnimation.
        mPopupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
    }

    /** Shows the content next to the anchor, on the side given by the popup gravity. */
    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        placeContent(anchorView);
        mPopupWindow.showAtLocation(anchorView.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        if (mPopupWindow.isShowing()) {
            // The popup closes at once with no exit animation, unlike BasePopup, which can first
            // play the animation returned by onCreateDismissAnimation.
            mPopupWindow.dismiss();
        }
    }

    private View findDecor(View anchor) {
        if (anchor != null) {
            return anchor.getRootView();
        }
        if (mContext instanceof android.app.Activity) {
            return ((android.app.Activity) mContext).getWindow().getDecorView();
        }
        return null;
    }

    private void placeContent(View anchor) {
        if (mContentView == null) {
            return;
        }
        int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenH = mContext.getResources().getDisplayMetrics().heightPixels;
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        Rect a = new Rect();
        if (anchor != null) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            a.set(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());
        } else {
            a.set(0, 0, screenW, screenH);
        }
        int horizontal = mPopupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x;
        int y;
        if (anchor == null) {
            x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? screenW - w : (screenW - w) / 2;
            y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? screenH - h : (screenH - h) / 2;
        } else {
            switch (horizontal) {
                case Gravity.LEFT:
                    x = a.left - w;
                    break;
                case Gravity.RIGHT:
                    x = a.right;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    x = a.centerX() - w / 2;
                    break;
                default:
                    x = a.left;
                    break;
            }
            switch (vertical) {
                case Gravity.TOP:
                    y = a.top - h;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = a.centerY() - h / 2;
                    break;
                default:
                    y = a.bottom;
                    break;
            }
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = Math.max(0, Math.min(screenW - w, x + mOffsetX));
        lp.topMargin = Math.max(0, y + mOffsetY);
        mContentView.setLayoutParams(lp);
    }

    /** Dismiss callback; onBeforeDismiss may veto the dismissal. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
