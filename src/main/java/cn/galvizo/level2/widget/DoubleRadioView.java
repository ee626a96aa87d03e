/*
 * A two-option radio group whose contents are inflated from a layout with data binding and
 * attached as children of this view. initViews looks up the two buttons and an inner radio group
 * in that layout, applies the theme backgrounds and text colours, and checks the left button.
 * Callers set the labels with setRadioBtnText and the checked states with setButtonsChecked. A
 * change listener is registered on the inner group found in the layout, not on this outer view.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class DoubleRadioView extends RadioGroup{

	private RadioButton leftButton;
	
	private RadioButton rightButton;
	
	private RadioGroup radioGroup;

    public DoubleRadioView(Context context) {
        this(context, null);
    }

	public DoubleRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);
	}

    private void initViews(final Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this group; getRoot
        // returns that layout's root, and the buttons are found beneath it.
        View view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.double_radio_view, this, true).getRoot();

        leftButton = (RadioButton) view.findViewById(R.id.btn_0);
        leftButton.setBackground(context.getResources().getDrawable(Theme.radio_group_left_selector));
        // The initial state has the left option checked and the right one unchecked.
        leftButton.setChecked(true);//默认勾选
        leftButton.setTextColor(context.getResources().getColorStateList(Theme.conversion_record_tab_tc));

        rightButton = (RadioButton) view.findViewById(R.id.btn_1);
        rightButton.setBackground(context.getResources().getDrawable(Theme.radio_group_right_selector));
        rightButton.setChecked(false);
        rightButton.setTextColor(context.getResources().getColorStateList(Theme.conversion_record_tab_tc));

        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        radioGroup.setBackground(context.getResources().getDrawable(Theme.radio_group_bg));
	}

    /**
     * 设置单选按钮的状态
     * @param left
     * @param right
     */
    public void setButtonsChecked(boolean left, boolean right) {
        // Both flags are applied exactly as given, left first.
        leftButton.setChecked(left);
        rightButton.setChecked(right);
    }

	public void setOnCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
		// The listener goes to the inner radio group from the layout, so it reports check changes
		// among that group's buttons.
		radioGroup.setOnCheckedChangeListener(listener);
	}

    public void setRadioBtnText(String[] texts) {
        // Each label is set only when ArrayUtils accepts its index. For example, a one-element
        // array changes only the left label and leaves the right one as it was.
        if (ArrayUtils.isValidArrayIndex(texts, 0))
            leftButton.setText(texts[0]);

        if (ArrayUtils.isValidArrayIndex(texts, 1))
            rightButton.setText(texts[1]);
    }
}
