/*
 * A preference row built in code, with the label on the left and a check box on the right, both
 * centered vertically and added to the container CPreference provides. The check box holds the
 * checked state; mChecked only seeds it, from the styled attribute or false. Clicking anywhere on
 * the row first tells the client click listener, then flips the check box. The check box reports
 * each change to the client's checked listener. Both client listeners are stored in internal
 * listeners, because the preference and the check box always keep the internal ones.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ThemeStyles;
import cn.galvizo.ui.CPreference;

public class CCheckBoxPreference extends CPreference {

    private final static int DEFAULT_PADDING = 12;

    public static interface OnCheckedChangeListener {
        public void onCheckedChange(CPreference view, boolean checked);
    }

    private CheckBox mCbxCheck = null;
    private boolean mChecked = false;

    private InternalCheckedChangeListener mCheckedListener = null;
    private InternalClickListener mClickListener = null;
    private int mPadding = DEFAULT_PADDING;

    public CCheckBoxPreference(Context context) {
        super(context);
        init(context, null);
    }

    public CCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onCreateView(ViewGroup parent) {

    }

    private void init(Context cxt, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = cxt.obtainStyledAttributes(attrs,
                    ThemeStyles.StockThemeStyles.CCheckBoxPreference);
            // Only the attribute at index 0 of the styleable array is read, as the initial checked
            // flag; any other index is ignored.
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                case 0:
                    mChecked = typedArray.getBoolean(attr, false);
                    break;
                }
            }
            typedArray.recycle();
        }

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The 12 dp horizontal padding is converted to pixels, e.g. density 2 gives 24 px on each
        // side.
        mPadding = (int) (dm.density * DEFAULT_PADDING);

        Context context = getContext();
        RelativeLayout container = new RelativeLayout(context);
        container.setPadding(mPadding, 0, mPadding, 0);

        TextView labelT = new TextView(context);
        labelT.setText(getLabel());
        labelT.setTextColor(Color.BLACK);
        labelT.setTextSize(labelTextSize);
        RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelLp.addRule(RelativeLayout.CENTER_VERTICAL);

        mCbxCheck = new CheckBox(context);
        mCbxCheck.setChecked(mChecked);
        mCheckedListener = new InternalCheckedChangeListener();
        mCbxCheck.setOnCheckedChangeListener(mCheckedListener);
        RelativeLayout.LayoutParams cbxLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cbxLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cbxLp.addRule(RelativeLayout.CENTER_VERTICAL);

        container.addView(labelT, labelLp);
        container.addView(mCbxCheck, cbxLp);

        ViewGroup contentContainer = getPreferenceContainer();
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        llp.gravity = Gravity.CENTER_VERTICAL;
        contentContainer.addView(container, llp);

        mClickListener = new InternalClickListener();
        // Goes through super because the overridden setter below only stores the client's
        // listener.
        super.setOnPreferenceClickListener(mClickListener);
    }

    // Clicking the whole preference toggles the check box
    private class InternalClickListener implements OnPreferenceClickListener {

        OnPreferenceClickListener listener = null;

        @Override
        public void onPreferenceClick(CPreference preference) {
            if (listener != null) {
                listener.onPreferenceClick(CCheckBoxPreference.this);
            }
            
            // Flipping through the check box fires InternalCheckedChangeListener, so a row click
            // also reaches the checked listener with the new state.
            CCheckBoxPreference.this.setChecked(
                    !CCheckBoxPreference.this.isChecked());
        }
    }

    private class InternalCheckedChangeListener implements
            CompoundButton.OnCheckedChangeListener {

        OnCheckedChangeListener listener = null;

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            if (listener != null) {
                listener.onCheckedChange(CCheckBoxPreference.this, isChecked);
            }
        }
    }

    /**
     * Depends on init having created the check box, which every constructor ensures.
     */
    public void setChecked(boolean checked) {
        mCbxCheck.setChecked(checked);
    }

    public boolean isChecked() {
        return mCbxCheck.isChecked();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedListener.listener = listener;
    }

    @Override
    public void setOnPreferenceClickListener(OnPreferenceClickListener onClickListener) {
        mClickListener.listener = onClickListener;
    }
}
