/*
 * Inflates a two-tab switch into this RadioGroup and styles the left and right buttons and their
 * group with theme drawables and text colors, with the left tab checked at start. Check changes
 * reach callers through setOnCheckedChangedListener, which registers on the inner group from the
 * inflated layout rather than on this view. setRadioBtnText labels the two tabs.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * 金币转换 功能切换 自定义view
 *
 */
public class KingCoin2RadioView extends RadioGroup {

    public KingCoin2RadioView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor inflates the tabs. The one-argument form reaches it with null attrs.
     */
    public KingCoin2RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private RadioGroup tabGroup;
    private RadioButton changeButton, resetButton;

    private void initViews(Context context) {
        // attachToRoot true places the layout inside this view, and the button lookups then run on
        // the binding's root.
        ViewDataBinding headBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncghjbsubtitle, KingCoin2RadioView.this, true);
        View view = headBinding.getRoot();
        changeButton = (RadioButton) view.findViewById(R.id.btnkingcoinchange);
        changeButton.setBackground(context.getResources().getDrawable(
                Theme.radio_group_left_selector));
        // The initial state has the change tab checked and the reset tab unchecked.
        changeButton.setChecked(true);
        changeButton.setTextColor(context.getResources().getColorStateList(
                Theme.conversion_record_tab_tc));
        resetButton = (RadioButton) view.findViewById(R.id.btnkingcoinreset);
        resetButton.setBackground(context.getResources().getDrawable(
                Theme.radio_group_right_selector));
        resetButton.setChecked(false);
        resetButton.setTextColor(context.getResources().getColorStateList(
                Theme.conversion_record_tab_tc));
        tabGroup = (RadioGroup) view.findViewById(R.id.radiogroupmncgkingcoin);

        tabGroup.setBackground(context.getResources().getDrawable(
                Theme.radio_group_bg));
    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        tabGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * Each label is applied only when ArrayUtils.isValidArrayIndex accepts that index, so a
     * one-element array sets just the left tab.
     */
    public void setRadioBtnText(String[] strs){
        if(ArrayUtils.isValidArrayIndex(strs,0)){
            changeButton.setText(strs[0]);
        }

        if(ArrayUtils.isValidArrayIndex(strs,1)){
            resetButton.setText(strs[1]);
        }
    }
}
