package cn.galvizo.level2.kanalysis;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.galvizo.level2.databinding.DrawToolsBinding;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating toolbar for chart drawing that the user can drag inside its parent. Color, line width
 * and text size buttons each open a fresh PaintPopup preloaded from KAnalysisVM and placed above
 * or below the button. The delete, clear and settings buttons go straight to the
 * OnToolItemClickListener. setViewModel must be called before any popup button is pressed, since
 * the show methods read viewModel. onInterceptTouchEvent takes over a gesture once it moves past
 * the touch slop, and onTouchEvent then moves the view by translation, clamped to the parent.
 */
public class DrawToolsView extends FrameLayout {
    private DrawToolsBinding binding;
    private KAnalysisVM viewModel;
    private int touchSlop;
    /**
     * Touch position in this view's local coordinates at the start of a gesture.
     */
    private float downX, downY;
    /**
     * Running translation during a drag. Each move adds its delta here before clamping.
     */
    private float startTranslationX, startTranslationY;
    private boolean isDragging;
    /**
     * Horizontal margin: at least this many pixels of the toolbar stay within the parent. Set from
     * the px88 dimension.
     */
    private float minEdgeOffset;


    public DrawToolsView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public DrawToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public DrawToolsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);

    }

    private void setupViews(Context context) {
        binding = DrawToolsBinding.inflate(LayoutInflater.from(context), this, true);
        minEdgeOffset = Theme.getDimm(R.dimen.px88);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // A clickable list consumes ACTION_DOWN, so later MOVE events still pass through
        // onInterceptTouchEvent, where a drag can begin.
        binding.toolList.setClickable(true);
        binding.centerTool.setOnClickListener(this::onColorButtonClick);
        binding.bottomTool.setOnClickListener(this::onLineWidthButtonClick);
        binding.extraTool.setOnClickListener(this::onTextSizeButtonClick);

        binding.leftTool.setOnClickListener(this::onDeleteButtonClick);
        binding.rightTool.setOnClickListener(this::onClearButtonClick);
        binding.topTool.setOnClickListener(this::onSettingsButtonClick);
    }

    private boolean isPortrait() {
        // Used only by the fallback screen-height lookup in showPopupNearView.
        Configuration mConfiguration = getContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    private void onColorButtonClick(View v) {
        showColorPopup(v);
    }

    private void onLineWidthButtonClick(View v) {
        showLineWidthPopup(v);
    }

    private void onTextSizeButtonClick(View v) {
        showTextSizePopup(v);
    }

    private void onDeleteButtonClick(View v) {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }

    private void onClearButtonClick(View v) {
        if (listener != null) {
            listener.onClearClick();
        }
    }

    private void onSettingsButtonClick(View v) {
        if (listener != null) {
            listener.onSettingsClick();
        }
    }

    private OnToolItemClickListener listener;

    /**
     * The position is forwarded without a range check, unlike the width and size callbacks.
     */
    private void onColorChosen(int position) {

        if (listener != null) {
            listener.onColorSelected(position);
        }
    }

    private void onLineWidthChosen(int widthIndex) {
        // Negative indices are dropped and never reach the listener.
        if (widthIndex < 0) {
            return;
        }

        if (listener != null) {
            listener.onLineWidthSelected(widthIndex);
        }
    }

    private void onTextSizeChosen(int index) {

        if (index < 0) {
            return;
        }

        if (listener != null) {
            listener.onTextSizeSelected(index);
        }
    }

    private void showColorPopup(View anchor) {
        // priceMode is the current color index; a negative value means no popup is opened.
        if (viewModel.priceMode.get() < 0) {
            return;
        }
        // Builds indices 0..n-1 and moves the current one to the front. With 5 colors and
        // priceMode 2 the list becomes [2,0,1,3,4]. Because get() yields an int, remove deletes by
        // position, so priceMode must be below COLORS.size().
        List<Integer> indexList = new ArrayList<>(AnalysisParam.COLORS.size());
        for (int i = 0; i < AnalysisParam.COLORS.size(); i++) {
            indexList.add(i);
        }
        Integer removeItem = indexList.remove(viewModel.priceMode.get());
        indexList.add(0, removeItem);
        ColorPickerPopup colorPickerPopup = new ColorPickerPopup(getContext(), indexList);
        colorPickerPopup.setOnColorSelectedListener(this::onColorChosen);
        showPopupNearView(colorPickerPopup, anchor);
    }

    private void showLineWidthPopup(View anchor) {
        LineWidthPopup lineWidthPopup = new LineWidthPopup(getContext());
        // adjustMode preselects the width row, and autoScale is passed as a live observable so the
        // popup reflects later changes.
        lineWidthPopup.setWidth(viewModel.adjustMode.get());
        lineWidthPopup.setEnabledObservable(viewModel.autoScale);
        lineWidthPopup.setOnWidthSelectedListener(this::onLineWidthChosen);
        showPopupNearView(lineWidthPopup, anchor);
    }

    private void showTextSizePopup(View anchor) {
        TextSizePopup textSizePopup = new TextSizePopup(getContext());
        // When showGrid is on, -1 is passed so no size is marked; otherwise displayScale is
        // marked.
        textSizePopup.setSize(viewModel.showGrid.get() ? -1 : viewModel.displayScale.get());
        textSizePopup.setOnSizeSelectedListener(this::onTextSizeChosen);
        showPopupNearView(textSizePopup, anchor);
    }


    /**
     * The popup height is a fixed px400 estimate rather than a measured value. The screen height
     * comes from the Activity's display when available, otherwise from DisplayUtil using the
     * orientation.
     */
    private void showPopupNearView(PaintPopup popup, View anchor) {
        int popHeight = Theme.getDimm(R.dimen.px400);
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int screenHeight;
        if (getContext() instanceof Activity) {
            android.graphics.Point point = new android.graphics.Point();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getSize(point);
            screenHeight = point.y;
        } else {
            if (isPortrait()) screenHeight = DisplayUtil.getInstance().screenHeight();
            else screenHeight = DisplayUtil.getInstance().screenWidth();
        }
        // Opens above when the anchor's window y plus the popup height would reach the screen
        // bottom. With anchor y 1500, popup height 400 and screen 1800: 1900 >= 1800, so it opens
        // above. The gravity and the sign of the anchor-height offset flip with the side.
        if (anchorLocation[1] + popHeight >= screenHeight) {
            //back to show above anchor
            popup.setAboveAnchor(true);
            popup.setPopupGravity(Gravity.TOP);
            popup.setOffsetY(anchor.getHeight());
        } else {
            //show below anchor
            popup.setAboveAnchor(false);
            popup.setPopupGravity(Gravity.BOTTOM);
            popup.setOffsetY(-anchor.getHeight());
        }
        popup.showPopupWindow(anchor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The raw action is not masked, so multi-pointer actions fall through to false.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Saves the starting translation and touch point. Returning false lets children
                // receive the down event as usual.
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example with a touch slop of 16: a 20 px move on either axis starts a drag.
                // Returning true sends ACTION_CANCEL to the child and routes later events to
                // onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    isDragging = true;
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDragging) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    // Event coordinates are local to the moved view, so after each translation the
                    // finger sits again near downX. The delta is therefore movement since the last
                    // update. Down at x=50 then move to 60 gives +10; a further 3 px reads as 53,
                    // giving +3.
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    startTranslationX += dx;
                    startTranslationY += dy;
                    // These bounds treat translation as position in the parent, so they hold when
                    // the view is laid out at the parent's top-left. With width 300 and offset 88,
                    // translationX never drops below -212. The right edge keeps 88 px inside the
                    // parent, and vertical movement stays fully inside it.
                    if (startTranslationX + getWidth() < minEdgeOffset) {
                        startTranslationX = minEdgeOffset - getWidth();
                    }
                    if (startTranslationX + minEdgeOffset > ((View) getParent()).getWidth()) {
                        startTranslationX = ((View) getParent()).getWidth() - minEdgeOffset;
                    }
                    if (startTranslationY < 0) {
                        startTranslationY = 0;
                    }
                    if (startTranslationY + getHeight() > ((View) getParent()).getHeight()) {
                        startTranslationY = ((View) getParent()).getHeight() - getHeight();
                    }
                    setTranslationX(startTranslationX);
                    setTranslationY(startTranslationY);
                    return true;
                }
                // Ends the drag and consumes the event, so no click fires after a drag.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    isDragging = false;
                    return true;
                }
            }
            return true;
        } else
            return super.onTouchEvent(event);
    }

    public void setOnToolItemClickListener(OnToolItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Also binds the view model to the toolbar layout; the popup methods require this call.
     */
    public void setViewModel(KAnalysisVM viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
    }

    public interface OnToolItemClickListener {
        void onColorSelected(int color);

        void onLineWidthSelected(int width);

        void onTextSizeSelected(int size);

        void onDeleteClick();

        void onClearClick();

        void onSettingsClick();

    }
}
