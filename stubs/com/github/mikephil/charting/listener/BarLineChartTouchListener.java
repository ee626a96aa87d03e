// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Touch handling of the xy charts: tap / drag highlighting, panning, pinch and double-tap zoom. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>> {
    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private float mStartX;
    private float mStartY;
    private float mSavedDist = 1f;
    private float mSavedXDist = 1f;
    private float mMidX;
    private float mMidY;
    private final float mDragTriggerDist;
    private final float mMinScalePointerDistance;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        this.mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
        this.mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    /**
     * This stub sends no OnChartGestureListener callbacks and does no fling deceleration after
     * ACTION_UP, unlike the library.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event);
        }
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedDist = spacing(event);
                    if (mSavedDist > 10f) {
                        // Two pointers more than 10 px apart always start PINCH_ZOOM here; when
                        // pinch zoom is off, the library instead picks X_ZOOM or Y_ZOOM by the
                        // larger pointer gap.
                        mTouchMode = PINCH_ZOOM;
                    }
                    mSavedMatrix.set(mMatrix);
                    mMidX = (event.getX(0) + event.getX(1)) / 2f;
                    mMidY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    performDrag(event);
                } else if (mTouchMode == PINCH_ZOOM) {
                    performZoom(event);
                } else if (mTouchMode == NONE
                        && Math.abs(distance(event.getX(), mStartX, event.getY(), mStartY)) > mDragTriggerDist) {
                    if (mChart.isDragEnabled()) {
                        boolean zoomedOut = mChart.getViewPortHandler().isFullyZoomedOut();
                        if (zoomedOut && mChart.isHighlightPerDragEnabled()) {
                            mLastGesture = ChartGesture.DRAG;
                            performHighlightDrag(event);
                        } else if (!zoomedOut) {
                            mLastGesture = ChartGesture.DRAG;
                            mTouchMode = DRAG;
                        }
                    }
                } else if (mTouchMode == NONE && mChart.isHighlightPerDragEnabled() && mLastGesture == ChartGesture.DRAG) {
                    performHighlightDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Lifting a second pointer resets to NONE here, where the library switches to
            // POST_ZOOM.
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                mLastGesture = ChartGesture.NONE;
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void performDrag(MotionEvent event) {
        mMatrix.set(mSavedMatrix);
        float dX = mChart.isDragXEnabled() ? event.getX() - mStartX : 0f;
        float dY = mChart.isDragYEnabled() ? event.getY() - mStartY : 0f;
        mMatrix.postTranslate(dX, dY);
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float totalDist = spacing(event);
        if (totalDist > mMinScalePointerDistance) {
            // Here x scales by the change in horizontal pointer gap and y by the change in total
            // spacing; the library's pinch zoom scales both axes by the total spacing ratio.
            float scaleX = mChart.isScaleXEnabled() ? Math.abs(event.getX(0) - event.getX(1)) / mSavedXDist : 1f;
            float scaleY = mChart.isScaleYEnabled() ? totalDist / mSavedDist : 1f;
            mMatrix.set(mSavedMatrix);
            mMatrix.postScale(scaleX, scaleY, mMidX - mChart.getViewPortHandler().offsetLeft(),
                    mMidY - mChart.getViewPortHandler().offsetTop());
        }
    }

    private void performHighlightDrag(MotionEvent e) {
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null && mChart.getData().getEntryCount() > 0) {
            // The tap point is passed to zoom in raw view coordinates; the library first shifts it
            // by the content offsets.
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        if (!mChart.isHighLightPerTapEnabled()) {
            return false;
        }
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(h, e);
        return super.onSingleTapUp(e);
    }
}
