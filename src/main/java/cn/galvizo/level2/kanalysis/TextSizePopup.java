/*
 * Popup for choosing a text size index. A pick dismisses it and reports the index to an optional
 * listener. sizeLabel turns an index into a one-character label.
 */
package cn.galvizo.level2.kanalysis;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import cn.galvizo.level2.databinding.IndItemBinding;
import cn.galvizo.pf.R;

/**
 * 文本大小选择器弹窗
 */
public class TextSizePopup extends PaintPopup {
    private IndItemBinding binding;
    private OnSizeSelectedListener listener;

    public interface OnSizeSelectedListener {
        void onSizeSelected(int size);
    }

    public TextSizePopup(Context context) {
        super(context);
        setBackground(0);
        binding = DataBindingUtil.bind(getContentView());
        // The layout calls onSizePicked through the indItem variable.
        binding.setIndItem(this::onSizePicked);
    }

    /**
     * Closes first, then notifies, so a null listener still dismisses.
     */
    private void onSizePicked(int size) {
        dismiss();
        if (listener != null) {
            listener.onSizeSelected(size);
        }
    }

    public void setOnSizeSelectedListener(OnSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_paint_text_size);
    }

    @Override
    public void setAboveAnchor(boolean above) {
        // The anchor-side flag is stored in the layout's selected variable.
        binding.setSelected(above);
    }

    /**
     * DrawToolsView passes -1 when the grid is shown, so no size is marked.
     */
    public void setSize(int index) {
        binding.setIndex(index);
    }

    /**
     * Maps 2, 1 and 0 to the large, medium and small characters. Any other value, including -1,
     * gives the generic character label.
     */
    public static String sizeLabel(int index) {
        if (index == 2) {
            return "大";
        } else if (index == 1) {
            return "中";
        } else if (index == 0) {
            return "小";
        } else {
            return "字";
        }
    }
}
