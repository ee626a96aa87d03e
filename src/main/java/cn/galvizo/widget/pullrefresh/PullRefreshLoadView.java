/*
 * Refresh header for pull-down refresh. What the user sees is the layout height of an inflated
 * content row, which starts at 0. The header moves through four states held in the high nibble:
 * 0x10 idle, 0x20 pulling, 0x30 refreshing and 0x40 finished. onPullMove grows or shrinks that
 * height with the finger and switches between idle and pulling around the measured headerHeight.
 * releaseToRefresh either settles at headerHeight and enters refreshing, or animates back to 0.
 * finishRefresh, reached from setComplete or from the timer in startRefreshing, shows the finished
 * text, collapses the header and returns to idle 200 ms later.
 */
package cn.galvizo.widget.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullRefreshLoadView extends LinearLayout {

    /**
     * Its LayoutParams.height is the visible height that getVisibleHeight and setVisibleHeight
     * read and write.
     */
    private LinearLayout contentView;//通过高度控制头部的显示

    private TextView statusText;
    private ImageView arrowImage;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /**
     * Mask for the high-nibble state codes below; PullRefreshConstraintLayout.setStat uses it to
     * split its argument.
     */
    public static int STATE_MASK = 0xF0;
    public static final int STATE_IDEL = 0x10;
    public static final int STATE_PULLING = 0x20;
    public static final int STATE_REFRESHING = 0x30;
    public static final int STATE_FINISH = 0x40;
    private int state;
    /**
     * Height from the measurement in init. Pulling past it arms a refresh, and a refresh settles
     * at it.
     */
    private int headerHeight;
    private Context context;
    private int arrowStyle = 1;

    public PullRefreshLoadView(Context context) {
        this(context, null);
    }

    public PullRefreshLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Starts in STATE_IDEL (0x10).
        state = 0x10;
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.head_refresh_new, null);
        context.obtainStyledAttributes(attrs, R.styleable.PullDownThem);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
        // Added with height 0, so the header starts collapsed.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView) contentView.findViewById(R.id.iv_arrow);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        statusText = (TextView) contentView.findViewById(R.id.tv_refresh_status);
        rotateUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(250);
        rotateDownAnimation.setFillAfter(true);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Measured once here; later layout changes do not update headerHeight.
        headerHeight = getMeasuredHeight();
    }

    private void animateVisibleHeight(int targetHeight) {
        // Goes from the current visible height to targetHeight over 300 ms and applies each value
        // through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                setVisibleHeight(animatedValue);

            }
        });

        animator.start();
    }


    /**
     * Enters the refreshing state with the arrow animating, then opens the header to the given
     * height over 240 ms. finishRefresh is scheduled 400 ms later, so this path closes by itself
     * without setStat. The cast requires the arrow's drawable to be an AnimationDrawable.
     */
    private void startRefreshing(final int timeToHeaderHeight) {
        setState(STATE_REFRESHING);
        AnimationDrawable drawable = (AnimationDrawable) arrowImage.getDrawable();
        drawable.start();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 400);
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), timeToHeaderHeight);
        animator.setDuration(240).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                setVisibleHeight(animatedValue);
            }
        });
        animator.start();
    }

    /**
     * Used by scrollToTop: after 200 ms it opens the header to headerHeight + 1 and starts
     * refreshing.
     */
    public void holdRefreshPosition() {
        postDelayed(new Runnable() {
            public void run() {
                startRefreshing(headerHeight + 1);
            }
        }, 200);
    }

    /**
     * @param deltaY 滑动距离 根据这个距离变化而变化
     */
    public void onPullMove(float deltaY) {

        // An upward move counts only while some header is showing. For example, at height 0 a
        // deltaY of -5 is ignored, and at height 40 it gives 35.
        if (getVisibleHeight() > 0 || deltaY > 0) {
            setVisibleHeight((int) (deltaY + getVisibleHeight()));
            // Only idle and pulling switch here, flipping as the height crosses headerHeight;
            // refreshing and finished are left alone while the finger moves.
            if (state <= STATE_PULLING) {
                if (getVisibleHeight() > headerHeight) {
                    setState(STATE_PULLING);
                } else {
                    setState(STATE_IDEL);
                }
            }
        }

    }

    public void finishRefresh() {
        setState(STATE_FINISH);
        resetHeader();
    }

    /**
     * @return true 刷新调用
     */
    public boolean releaseToRefresh() {
        int targetHeight = 0;
        int timeToHeight = getVisibleHeight();
        boolean shouldRefresh = false;
        // If a refresh is already running, release settles back at headerHeight instead of
        // closing.
        if (state == STATE_REFRESHING) {
            targetHeight = headerHeight;
        }
        // Example with headerHeight 60: at height 80 while idle or pulling, the header settles at
        // 60, enters refreshing and returns true. At 50, or in the finished state, it collapses to
        // 0 and returns false.
        if (timeToHeight > headerHeight && state < STATE_REFRESHING) {//当前高度大于头部高度，并且状态不是正在刷新中的时候
            targetHeight = headerHeight;
            setState(STATE_REFRESHING);
            shouldRefresh = true;
        }
        animateVisibleHeight(targetHeight);
        return shouldRefresh;
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.height;
    }

    public void resetHeader() {
        // Collapses over 300 ms. After 200 ms the state goes back to idle, which sets the idle
        // text and restarts the arrow animation.
        animateVisibleHeight(0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_IDEL);
            }
        }, 200);

    }

    public void setArrowImageView(int resId) {
        if (arrowImage != null) {
            arrowImage.setImageResource(resId);
        }
    }

    public void setComplete(int complete) {
        // Only the finished code 0x40 acts; any other value is ignored.
        if (complete == STATE_FINISH) {
            finishRefresh();
        }
    }

    public void setState(int stateValue) {
        // A call with the current state is ignored, so the text and animation change once per
        // transition.
        if (stateValue == state) {
            return;
        }
        if (stateValue == STATE_REFRESHING) {
            statusText.setText("玩命刷新中...");
        } else if (stateValue == STATE_IDEL) {
            arrowImage.setVisibility(VISIBLE);
            statusText.setText("下拉刷新...");
            // Requires the arrow's drawable to be an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) arrowImage.getDrawable();
            drawable.start();
        } else if (stateValue == STATE_PULLING) {
            arrowImage.setVisibility(VISIBLE);
            statusText.setText("松开即可刷新...");
        } else if (stateValue == STATE_FINISH) {
            statusText.setText("刷新完成");
            arrowImage.setVisibility(GONE);
            arrowImage.clearAnimation();
        }
        state = stateValue;

    }

    public void setStyle(int style) {
        arrowStyle = style;
        // Style 0 selects anim_niu_pull_white; any other value selects anim_niu_pull.
        arrowImage.setImageResource(style == 0 ? R.drawable.anim_niu_pull_white : R.drawable.anim_niu_pull);
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0; there is no upper limit.
        if (height <= 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }
}
