/*
 * Popup listing color indices in the order it is given. A pick first dismisses the popup and then
 * reports the chosen index to an optional listener.
 */
package cn.galvizo.level2.kanalysis;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import cn.galvizo.level2.databinding.IntListBinding;
import cn.galvizo.pf.R;

import java.util.List;

/**
 * 颜色选择器弹窗
 */
public class ColorPickerPopup extends PaintPopup {
    private IntListBinding binding;
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int colorIndex);
    }

    /**
     * The list order is kept as passed; DrawToolsView puts the current color first. The binding
     * attaches to the view built by onCreateContentView.
     */
    public ColorPickerPopup(Context context, List<Integer> indexList) {
        super(context);
        setBackgroundColor(0);
        binding = DataBindingUtil.bind(getContentView());
        binding.setSelectedIds(indexList);
        binding.setTypeItem(this::onColorPicked);
    }

    /**
     * Dismissal comes first, so the popup closes even when no listener is set.
     */
    private void onColorPicked(int index) {
        dismiss();
        if (listener != null) {
            listener.onColorSelected(index);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_paint_color);
    }

    /**
     * DrawToolsView calls this before showing, passing the side of the anchor the popup opens on.
     * The flag goes into the layout's checked variable.
     */
    @Override
    public void setAboveAnchor(boolean above) {
        binding.setChecked(above);
    }


}
