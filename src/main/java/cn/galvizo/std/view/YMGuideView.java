/*
 * Builds a full-window dimming overlay with a transparent hole over a target view and places a
 * guide view next to it. Callers set the target, guide, direction and shape, then call show, and
 * may call start to fade it in. show measures the target through prepare if needed, positions the
 * guide through guideParams and adds the overlay to the window's decor view. The hole and the
 * guide margins both read targetLocation, the target's position relative to that decor view. While
 * the overlay is shown, a global layout listener re-measures the target and moves the guide if the
 * target has moved.
 */
package cn.galvizo.std.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Guide overlay laid over the whole activity: a dimmed layer with a hole (circle or rectangle)
 * around the target view and a custom guide view (usually an image) placed beside the target in
 * the given direction. Without a target the guide view is placed in the screen by direction. A
 * tap dismisses it and tells the OnGuideDismissListener.
 */
public class YMGuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM,
        TOP_CENTER, BOTTOM_CENTER, CENTER_LEFT, CENTER_RIGHT, CENTER
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECT
    }

    /**
     * Called instead of dismissing when the overlay is tapped, so the listener decides when to
     * call dismiss.
     */
    public interface OnGuideDismissListener {
        void onDismiss();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    /**
     * With a target, these push the guide away from the target's edge as worked out in
     * guideParams. Without a target, they are plain left and top margins.
     */
    private int offsetX;
    private int offsetY;
    private int tgvOffsetX;
    private int bgColor = 0xcc000000;
    private OnGuideDismissListener dismissListener;
    /**
     * The target's x and y relative to the decor view. prepare fills it, and guideParams and
     * dispatchDraw read it.
     */
    private final int[] targetLocation = new int[2];
    private int targetWidth;
    private int targetHeight;
    /**
     * Stops show from adding the overlay twice; hide clears it.
     */
    private boolean showing;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YMGuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // A software layer makes the CLEAR paint erase this view's own dimmed pixels, so the hole
        // shows the screen below.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setColor(Color.TRANSPARENT);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A tap anywhere on the overlay ends the guide. If a listener is set, the overlay stays
        // until the listener dismisses it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCustomGuideView(View customGuideView) {
        this.customGuideView = customGuideView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Horizontal shift of the hole drawn around the target. */
    public void setTgvOffsetX(int tgvOffsetX) {
        this.tgvOffsetX = tgvOffsetX;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setOnclickListener(OnGuideDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Measures the target (its place on screen and size) so the hole and guide can be placed. */
    public void prepare() {
        if (targetView != null) {
            // Subtracting the decor view's screen position gives the target's place inside the
            // overlay, which fills the decor view. For example, a target at (100, 500) with the
            // decor at (0, 50) gives (100, 450).
            targetView.getLocationOnScreen(targetLocation);
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
            int[] own = new int[2];
            ViewGroup content = getContentView();
            if (content != null) {
                content.getLocationOnScreen(own);
                targetLocation[0] -= own[0];
                targetLocation[1] -= own[1];
            }
        }
    }

    /** Adds the overlay with its guide view to the activity's content. */
    public void show() {
        if (showing) {
            return;
        }
        ViewGroup content = getContentView();
        // With no Activity there is nothing to attach to, so show does nothing and showing stays
        // false.
        if (content == null) {
            return;
        }
        // A size of 0 by 0 means the target has not been measured, so prepare runs here before
        // guideParams needs the values.
        if (targetView != null && targetWidth == 0 && targetHeight == 0) {
            prepare();
        }
        if (customGuideView != null) {
            // A view can have only one parent, so the guide is taken out of any earlier parent
            // first.
            if (customGuideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            addView(customGuideView, guideParams());
        }
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (targetView != null) {
            // Later layouts of the target's tree reach onGlobalLayout through this listener; hide
            // removes it.
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        showing = true;
    }

    /** Fades the overlay in. */
    public void start() {
        // Meant to follow show: the overlay starts fully transparent and fades to opaque over 300
        // ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void dismiss() {
        hide();
        // This also detaches the guide view; a later show adds it again.
        removeAllViews();
    }

    /** Takes the overlay off the screen; it can be shown again. */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (targetView != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        showing = false;
    }

    /** A page that lays out again after show (a late layout, a list filled) moves the target: hole and guide follow. */
    @Override
    public void onGlobalLayout() {
        // The old position is kept to compare after prepare. A change of size alone neither moves
        // the guide nor redraws.
        int left = targetLocation[0];
        int top = targetLocation[1];
        prepare();
        if (customGuideView != null && (left != targetLocation[0] || top != targetLocation[1])) {
            customGuideView.setLayoutParams(guideParams());
            invalidate();
        }
    }

    private ViewGroup getContentView() {
        Context context = getContext();
        if (context instanceof Activity) {
            // the window's decor: a screen that sets its content after showing the guide keeps it
            return (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        return null;
    }

    private RelativeLayout.LayoutParams guideParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a target, RelativeLayout rules place the guide against the overlay's edges, and
        // offsetX and offsetY are added as left and top margins.
        if (targetView == null) {
            switch (direction) {
                case CENTER_RIGHT:
                    lp.addRule(CENTER_VERTICAL);
                    lp.addRule(ALIGN_PARENT_RIGHT);
                    break;
                case CENTER_LEFT:
                    lp.addRule(CENTER_VERTICAL);
                    lp.addRule(ALIGN_PARENT_LEFT);
                    break;
                case TOP:
                case TOP_CENTER:
                    lp.addRule(CENTER_HORIZONTAL);
                    lp.addRule(ALIGN_PARENT_TOP);
                    break;
                case BOTTOM:
                case BOTTOM_CENTER:
                    lp.addRule(CENTER_HORIZONTAL);
                    lp.addRule(ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    lp.addRule(CENTER_IN_PARENT);
                    break;
            }
            lp.setMargins(offsetX, offsetY, 0, 0);
            return lp;
        }
        int left = targetLocation[0];
        int top = targetLocation[1];
        int right = left + targetWidth;
        int bottom = top + targetHeight;
        // The decor view's size, which the MATCH_PARENT overlay shares, turns a target edge into a
        // margin measured from the far side.
        int parentHeight = getContentView() != null ? getContentView().getHeight() : 0;
        int parentWidth = getContentView() != null ? getContentView().getWidth() : 0;
        switch (direction) {
            case TOP:
            case TOP_CENTER:
            case LEFT_TOP:
            case RIGHT_TOP:
                // Places the guide above the target, with its bottom edge offsetY above the
                // target's top. For example, height 1920, top 600 and offsetY 20 give bottomMargin
                // 1340, so the guide ends at y 580.
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = Math.max(0, parentHeight - top + offsetY);
                lp.leftMargin = direction == Direction.RIGHT_TOP ? right + offsetX : left + offsetX;
                break;
            case LEFT:
            case CENTER_LEFT:
                // Places the guide to the left of the target, with its right edge offsetX left of
                // the target's left. For example, width 1080, left 300 and offsetX 10 give
                // rightMargin 790, so the edge is at x 290.
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.rightMargin = Math.max(0, parentWidth - left + offsetX);
                lp.topMargin = top + offsetY;
                break;
            case RIGHT:
            case CENTER_RIGHT:
                lp.leftMargin = right + offsetX;
                lp.topMargin = top + offsetY;
                break;
            default:
                // BOTTOM, BOTTOM_CENTER, LEFT_BOTTOM, RIGHT_BOTTOM and CENTER all put the guide
                // offsetY below the target. LEFT_BOTTOM subtracts offsetX instead of adding it,
                // clamped at 0.
                lp.topMargin = bottom + offsetY;
                lp.leftMargin = direction == Direction.LEFT_BOTTOM ? Math.max(0, left - offsetX) : left + offsetX;
                break;
        }
        return lp;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dims everything first, then erases the hole, and only then does super.dispatchDraw draw
        // the guide view on top.
        canvas.drawColor(bgColor);
        if (targetView != null && targetWidth > 0) {
            float l = targetLocation[0] + tgvOffsetX;
            float t = targetLocation[1];
            if (shape == MyShape.CIRCULAR) {
                // The diameter is the target's longer side. For example, a 200 by 80 target gets
                // radius 100, which covers its width and overshoots its height.
                float r = Math.max(targetWidth, targetHeight) / 2f;
                canvas.drawCircle(l + targetWidth / 2f, t + targetHeight / 2f, r, holePaint);
            } else if (shape == MyShape.ELLIPSE) {
                canvas.drawOval(new RectF(l, t, l + targetWidth, t + targetHeight), holePaint);
            } else {
                canvas.drawRect(l, t, l + targetWidth, t + targetHeight, holePaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
