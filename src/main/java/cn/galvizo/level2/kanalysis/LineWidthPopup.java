/*
 * Popup for choosing a line width index. A pick dismisses it and reports the index to an optional
 * listener. DrawToolsView fills in the current selection, the enabled observable and the anchor
 * side before showing it.
 */
package cn.galvizo.level2.kanalysis;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.View;

import cn.galvizo.level2.databinding.PopPaintLineWidthBinding;
import cn.galvizo.pf.R;

/**
 * 线宽选择器弹窗
 */
public class LineWidthPopup extends PaintPopup {
    private PopPaintLineWidthBinding binding;
    private OnWidthSelectedListener listener;

    public interface OnWidthSelectedListener {
        void onWidthSelected(int width);
    }

    public LineWidthPopup(Context context) {
        super(context);
        setBackgroundColor(0);
        // The binding attaches to the view built by onCreateContentView, and the layout calls
        // onWidthPicked through the item variable.
        binding = DataBindingUtil.bind(getContentView());
        binding.setItem(this::onWidthPicked);
    }

    /**
     * Closes first, so the popup disappears even without a listener.
     */
    private void onWidthPicked(int width) {
        dismiss();
        if (listener != null) {
            listener.onWidthSelected(width);
        }
    }

    public void setOnWidthSelectedListener(OnWidthSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_paint_line_width);
    }

    @Override
    public void setAboveAnchor(boolean above) {
        // The anchor-side flag is stored in the layout's enabled variable.
        binding.setEnabled(above);
    }

    public void setWidth(int index) {
        // Marks the current width index; DrawToolsView passes viewModel.adjustMode.
        binding.setPosition(index);
    }

    public void setEnabledObservable(ObservableBoolean observableBoolean) {
        // The observable is shared with the view model, so the layout follows its changes while
        // open.
        binding.setEnabledState(observableBoolean);
    }
}
