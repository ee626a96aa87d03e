/*
 * A two-button radio group whose buttons come from an inflated layout and get themed backgrounds.
 * Callers set the texts, padding, text size and a check-change listener.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class MultiRadioView extends RadioGroup {

    //第一个单选按钮
    private RadioButton mBtn0;

    //第二个单选按钮
    private RadioButton mBtn1;

    //RadioGroup
    private RadioGroup mGroup;

    public MultiRadioView(Context context) {
        this(context, null);
    }

    public MultiRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.radiogroup, this);
        mBtn0 = (RadioButton) findViewById(R.id.btn_0);
        mBtn1 = (RadioButton) findViewById(R.id.btn_1);
        // The change listener is attached to this inner group found by id, not to this view
        // itself.
        mGroup = (RadioGroup) findViewById(R.id.radiogroup);
        //设置主题
        mBtn0.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Background.radioFirst));
        mBtn1.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Background.radioSecond));
    }

    //设置按钮文字
    public void setRadioBtnText(String[] text) {
        // Each index is checked separately, so a one-element array sets only the first button's
        // text.
        if (ListUtils.isValidIndex(text, 0))
            mBtn0.setText(text[0]);

        if (ListUtils.isValidIndex(text, 1))
            mBtn1.setText(text[1]);

    }

    //设置内边距
    public final void setButtonPadding(int left, int top, int right, int bottom) {
        mBtn0.setPadding(left, top, right, bottom);
        mBtn1.setPadding(left, top, right, bottom);
    }

    //设置字号
    public final void setButtonTextSize() {
        // Fixed at 14sp for both buttons; there is no size parameter.
        mBtn0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    //设置选择状态改变的监听器
    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        mGroup.setOnCheckedChangeListener(listener);
    }
}
