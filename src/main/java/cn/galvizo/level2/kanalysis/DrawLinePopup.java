/*
 * Bottom-centred popup offering ten drawing styles and one switch for showing user drawings. The
 * switch state is an ObservableBoolean bound to the layout, loaded from the GlobalDbHolder store
 * under "key_userpaint_enable_show" (default true) and written back on every change. Choosing a
 * style first turns the switch on if it was off and reports that, then reports the style id and
 * closes. The switch flips state and leaves the popup open.
 */
package cn.galvizo.level2.kanalysis;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.Gravity;
import android.view.View;

import cn.galvizo.level2.databinding.PopDrawLineBindingBase;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.pf.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 绘线选项的弹窗
 */
public class DrawLinePopup extends BasePopupWindow {
    private PopDrawLineBindingBase binding;
    private OnDrawLineOptionListener listener;
    private ObservableBoolean enabledState;

    public DrawLinePopup(Context context) {
        super(context);
        // The binding must exist before bindClicks, which reads its views.
        binding = DataBindingUtil.bind(getContentView());
        setBackgroundColor(0);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bindClicks();
        // A missing key reads as true, so user drawings are shown by default.
        enabledState = new ObservableBoolean(GlobalDbHolder.getDb().getBoolean("key_userpaint_enable_show", true));
        binding.setEditable(enabledState);
    }

    private void bindClicks() {
        // The style ids do not follow the icon order: firstIcon gives 4, secondIcon 9, thirdIcon
        // 1, and fourthIcon is the show/hide switch. Any change to the layout order needs this
        // table kept in step.
        binding.thirdIcon.setOnClickListener(this::onStyle1Click);
        binding.eleventhIcon.setOnClickListener(this::onStyle2Click);
        binding.seventhIcon.setOnClickListener(this::onStyle3Click);
        binding.tenthIcon.setOnClickListener(this::onStyle10Click);
        binding.firstIcon.setOnClickListener(this::onStyle4Click);
        binding.eighthIcon.setOnClickListener(this::onStyle5Click);
        binding.secondIcon.setOnClickListener(this::onStyle9Click);
        binding.sixthIcon.setOnClickListener(this::onStyle6Click);
        binding.fifthIcon.setOnClickListener(this::onStyle7Click);
        binding.ninthIcon.setOnClickListener(this::onStyle8Click);
        binding.fourthIcon.setOnClickListener(this::onToggleClick);
    }

    private void onStyle1Click(View v) {
        selectOption(1);
    }

    private void onStyle2Click(View v) {
        selectOption(2);
    }

    private void onStyle3Click(View v) {
        selectOption(3);
    }

    private void onStyle4Click(View v) {
        selectOption(4);
    }

    private void onStyle5Click(View v) {
        selectOption(5);
    }

    private void onStyle6Click(View v) {
        selectOption(6);
    }

    private void onStyle7Click(View v) {
        selectOption(7);
    }

    private void onStyle8Click(View v) {
        selectOption(8);
    }

    private void onStyle9Click(View v) {
        selectOption(9);
    }

    private void onStyle10Click(View v) {
        selectOption(10);
    }

    private void onToggleClick(View v) {
        toggleEnabled();
    }

    /**
     * With no listener nothing is stored or reported, but the popup still closes.
     */
    private void selectOption(int styleId) {
        if (listener != null) {
            // Turns display on so a newly chosen drawing type is visible; onEnableChanged(true)
            // always reaches the listener before onOptionChanged.
            if (!enabledState.get()) {
                enabledState.set(true);
                GlobalDbHolder.getDb().putBoolean("key_userpaint_enable_show", enabledState.get());
                //添加画图类型时同时打开显示开关
                listener.onEnableChanged(enabledState.get());
            }
            listener.onOptionChanged(styleId);
        }
        dismiss();
    }

    /**
     * Ignored without a listener; otherwise it flips, persists and reports the new state, keeping
     * stored and shown state equal.
     */
    private void toggleEnabled() {
        if (listener != null) {
            enabledState.set(!enabledState.get());
            GlobalDbHolder.getDb().putBoolean("key_userpaint_enable_show", enabledState.get());
            listener.onEnableChanged(enabledState.get());
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_draw_line);
    }

    public void setOnOptionSelectedListener(OnDrawLineOptionListener listener) {
        this.listener = listener;
    }

    public interface OnDrawLineOptionListener {
        void onOptionChanged(int styleId);

        void onEnableChanged(boolean enabled);
    }

}
