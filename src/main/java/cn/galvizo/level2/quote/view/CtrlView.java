/*
 * A control strip for a chart with a toggle, zoom, left/right move, landscape and K-analysis
 * buttons. Holding a move button runs a MotionScroller whose steps go to OnActionListener.onMove.
 * Holding a zoom button posts a self-repeating runnable that calls onZoom until release. The
 * open/closed toggle state is static, so every instance shares it. setOnActionListener must be
 * called before any press, because the scroller and the runnable call the listener without a null
 * check.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.level2.quote.field.MotionScroller;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

/**
 * 控制界面，缩放、移动
 */

public class CtrlView extends LinearLayout implements View.OnClickListener{
    /**
     * Static, so it is shared by all instances and kept when a new CtrlView is built. Defaults to
     * false, so the move and zoom buttons start hidden.
     */
    private static boolean open;
    public ImageView toggleView;
    public View zoomOutView;
    public View zoomInView;
    public View leftView;
    public View rightView;
    public View landView;

    public View kAnalysisView;
    private OnActionListener actionListener;

    public interface OnActionListener {

        void onMove(int offset);

        void onZoom(float scale);
    }

    private MotionScroller scroller = new MotionScroller() {
        @Override
        public void onStep(int scrollStep) {
            actionListener.onMove(scrollStep);
        }
    };


    /**
     * Returning true consumes the whole gesture, so the up or cancel event reaches this listener
     * and can stop the scroll. A second down while scrolling does not restart the scroller.
     */
    View.OnTouchListener moveTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("quotem", "onTouch: down");
                    lastTouchTime = System.currentTimeMillis();
                    boolean left = v.getId() == R.id.ivLeft;
                    // ivLeft gives direction 1, and any other view gives -1.
                    direction = left ? 1 : -1;
                    if (!scroller.isRunning()) {
                        scroller.startScroll(direction);
                    }
                    UBLogger.logEvent(left ? "Quote_MoveLeft" : "Quote_MoveRight");
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    scroller.stopScroll(true);
                default:
                    break;
            }
            return true;
        }
    };





    /**
     * Both touch listeners write these, so each new press overwrites the previous press's time and
     * direction.
     */
    public long lastTouchTime;
    public int direction;
    public float zoomSpeed;

    View.OnTouchListener zoomTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("quotem", "onTouch: down");
                    // Clearing the pending runnable before posting it again keeps a repeated down
                    // from running two zoom loops at once.
                    removeCallbacks(zoomRunnable);
                    lastTouchTime = System.currentTimeMillis();
                    // ivZoomOut sets direction 1, which makes the runnable pass 1.15. ivZoomIn
                    // passes 0.85.
                    direction = v.getId() == R.id.ivZoomOut ? 1 : -1;
                    zoomSpeed = 500;
                    startZoom();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Removing the pending post is the only thing that stops the zoom loop.
                    removeCallbacks(zoomRunnable);
                default:
                    break;
            }
            return true;
        }
    };



    Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            zoomSpeed = (float) Math.sqrt(zoomSpeed);
            // Pressed at t=0, the first run is at about 10 ms with elapse 10, so the next is 500
            // ms later. At about 510 ms elapse is at least 500, so it repeats every 10 ms from
            // then on.
            long elapse = now - lastTouchTime;
            actionListener.onZoom(direction > 0 ? 1.15f : .85f);
            // repeat slowly at first, then quickly once held for 500 ms
            postDelayed(zoomRunnable, elapse >= 500 ? 10 : 500 );
        }
    };

    public CtrlView(Context context) {
        super(context);
        initViews();
    }


    public CtrlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CtrlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout to this view. The findViewById calls below depend on these ids being
        // in it.
        DataBindingUtil.inflate(inflater, R.layout.quote_contrl_view, this, true);

        toggleView = (ImageView) findViewById(R.id.ivToggle);
        zoomOutView = findViewById(R.id.ivZoomOut);
        zoomInView = findViewById(R.id.ivZoomIn);
        leftView = findViewById(R.id.ivLeft);
        rightView = findViewById(R.id.ivRight);
        landView = findViewById(R.id.ivSwitchLand);
        kAnalysisView = findViewById(R.id.ivKAnalysis);

        toggleView.setOnClickListener(this);
        zoomOutView.setOnClickListener(this);
        zoomInView.setOnClickListener(this);

        leftView.setOnTouchListener(moveTouchListener);
        rightView.setOnTouchListener(moveTouchListener);
        zoomInView.setOnTouchListener(zoomTouchListener);
        zoomOutView.setOnTouchListener(zoomTouchListener);

        // Applies the shared toggle state, so a new instance matches what the toggle last set.
        updateVisibility();
    }


    private void startZoom() {
        postDelayed(zoomRunnable, 10);
    }

    public void updateVisibility() {
        leftView.setVisibility(open ? VISIBLE : GONE);
        rightView.setVisibility(open ? VISIBLE : GONE);
        zoomInView.setVisibility(open ? VISIBLE : GONE);
        zoomOutView.setVisibility(open ? VISIBLE : GONE);

        toggleView.setImageResource(open ? R.mipmap.quote_icon_open : R.mipmap.quote_icon_close);
    }

    /**
     * Shows the move and zoom buttons whatever the value of open, and hides the toggle, landscape
     * and K-analysis buttons. open is left unchanged, so a later updateVisibility call with open
     * false hides the four buttons again.
     */
    public void showControls() {
        zoomOutView.setVisibility(View.VISIBLE);
        zoomInView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        leftView.setVisibility(View.VISIBLE);
        kAnalysisView.setVisibility(View.GONE);
        landView.setVisibility(View.GONE);
        toggleView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the toggle is handled here. Flipping the static flag affects every instance,
            // but only this one is refreshed.
            case R.id.ivToggle:
                UBLogger.logEvent("Quote_OpenHisController");
                open = !open;
                updateVisibility();                //更新本成员的可见性
                break;

        }
    }


    public void setKAnalysisOnClickListener(OnClickListener onClickListener) {
        kAnalysisView.setOnClickListener(onClickListener);
    }

    public void setLandClickListner(OnClickListener onClickListener) {
        landView.setOnClickListener(onClickListener);
    }

    /**
     * Required before any move or zoom press, since the handlers call it directly.
     */
    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }
}
