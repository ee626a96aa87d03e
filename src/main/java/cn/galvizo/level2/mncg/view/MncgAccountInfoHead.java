/*
 * Shows an account summary header: a top block with a main figure and four more, a bottom row of
 * three figures, and up to three labelled buttons. XML attributes set the labels and which icons,
 * rows and buttons are visible. Data arrives in two steps: setData stores a score result, then
 * setNotifyDataSetChanged formats its numbers and swaps the main and first figures by TYPE. Taps
 * on the hjb icon, the follow label and the three buttons all reach one OnButtonClickListener with
 * codes 1 to 5.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.Locale;

public class MncgAccountInfoHead extends LinearLayout {
    private RelativeLayout topLayout;
    private TextView mainLabel, firstLabel;
    private TextView mainValue, firstValue, secondValue, thirdValue, fourthValue;

    private View hjbIcon;
    private ImageView entryIcon;

    private TextView addFollow;

    private LinearLayout bottomLayout;
    private TextView leftValue, middleValue, rightValue;

    private OnButtonClickListener listener;

    private View leftButtonLayout;
    private TextView leftButtonLabel;
    private TextView leftButtonValue;

    private View middleButtonLayout;
    private TextView middleButtonLabel;
    private TextView middleButtonValue;

    private View rightButtonLayout;
    private TextView rightButtonLabel;
    private TextView rightButtonValue;

    private MncgScoreResult scoreResult;

    public MncgAccountInfoHead(Context context) {
        this(context, null);
    }

    public MncgAccountInfoHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order is required: initViews fills the view fields that parseAttributes and
        // initColors then write to, so calling either earlier would hit null fields.
        initViews(context);
        parseAttributes(context, attrs);
        initColors();
    }

    private void initColors() {
        // These fixed colors are set after inflation, so they replace whatever background the
        // layout declared for both blocks.
        topLayout.setBackgroundColor(0xFFFC9E3F);
        bottomLayout.setBackgroundColor(0xFFEE963C);
    }

    /**
     * Only OTHER_DETAIL puts the yield in the main slot in setNotifyDataSetChanged. MY_HOME and
     * MY_DETAIL are handled the same way.
     */
    public enum TYPE {
        MY_HOME,
        MY_DETAIL,
        OTHER_DETAIL
    }

    /**
     * Negative values get Theme.C3, and zero or positive values get Theme.C1. For example, -0.5
     * picks C3 and 0 picks C1.
     */
    private int getValueColor(float value) {
        return value < 0 ? Theme.C3 : Theme.C1;
    }

    /**
     * which is 1 for the hjb icon, 2 for the follow label, and 3, 4 and 5 for the left, middle and
     * right buttons; button is the tapped view.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int which, View button);
    }

    private void parseAttributes(Context context, AttributeSet attributeSet) {
        // With null attrs, as from the one-argument constructor, every view keeps its inflated
        // defaults, including all three button layouts staying visible.
        if (attributeSet != null) {
            // Raw attribute names are collected so the button sections can tell an attribute that
            // is absent from one that is present but empty.
            ArrayList<String> attributeNames = new ArrayList<>();
            for (int i=0;i<attributeSet.getAttributeCount();i++) {
                attributeNames.add(attributeSet.getAttributeName(i));
            }
            // Values below are read by literal styleable index, so indices 0 to 8 must match the
            // declared order of the MncgAccountInfoHead attributes.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, cn.galvizo.level2.R.styleable.MncgAccountInfoHead);

            if (typedArray != null) {
                String mainLabelString = typedArray.getString(0);
                // An empty or missing label keeps the text from the layout.
                if (!TextUtils.isEmpty(mainLabelString)) {
                    mainLabel.setText(mainLabelString);
                }

                String firstLabelString = typedArray.getString(1);
                if (!TextUtils.isEmpty(firstLabelString)) {
                    firstLabel.setText(firstLabelString);
                }

                // These four flags default to false, so an element that has attributes but omits a
                // flag hides the hjb icon, entry icon, bottom row or follow label.
                boolean hjbState = typedArray.getBoolean(8, false);
                hjbIcon.setVisibility(hjbState ? VISIBLE : GONE);

                boolean entryState = typedArray.getBoolean(7, false);
                entryIcon.setVisibility(entryState ? VISIBLE : GONE);

                boolean bottomState = typedArray.getBoolean(5, false);
                bottomLayout.setVisibility(bottomState ? VISIBLE : GONE);

                boolean addFollowState = typedArray.getBoolean(6, false);
                addFollow.setVisibility(addFollowState ? VISIBLE : GONE);

                String leftLabel = typedArray.getString(2);
                // A button shows only when its attribute name appears on the element; otherwise
                // its whole layout is hidden, and a present but empty value still shows it.
                if (attributeNames.contains("leftLabel")) {
                    leftButtonLabel.setText(leftLabel);
                } else {
                    leftButtonLayout.setVisibility(View.GONE);
                }

                String middleLabel = typedArray.getString(3);
                if (attributeNames.contains("middleLabel")) {
                    middleButtonLabel.setText(middleLabel);
                } else {
                    middleButtonLayout.setVisibility(View.GONE);
                }

                String rightLabel = typedArray.getString(4);
                if (attributeNames.contains("rightLabel")) {
                    rightButtonLabel.setText(rightLabel);
                } else {
                    rightButtonLayout.setVisibility(View.GONE);
                }

                // The array goes back to the framework here, so no read may follow this call.
                typedArray.recycle();
            }

        }
    }

    private void initViews(Context context) {
        // attachToRoot true puts the layout inside this LinearLayout, so the findViewById calls
        // below search it.
        DataBindingUtil.inflate(LayoutInflater
                .from(context), R.layout.mncg_account_info_head, this, true);
        topLayout = (RelativeLayout) findViewById(R.id.rl_account_info_top);
        mainValue = (TextView) findViewById(R.id.tv_account_main_value);
        mainLabel = (TextView) findViewById(R.id.tv_account_main_label);

        firstLabel = (TextView) findViewById(R.id.tv_first_label);
        firstValue = (TextView) findViewById(R.id.tv_first_value);
        secondValue = (TextView) findViewById(R.id.tv_second_value);
        thirdValue = (TextView) findViewById(R.id.tv_third_value);
        fourthValue = (TextView) findViewById(R.id.tv_fourth_value);

        hjbIcon = findViewById(R.id.iv_icon_hjb);
        entryIcon = (ImageView) findViewById(R.id.iv_icon_entry);
        addFollow = (TextView) findViewById(R.id.tv_add_follow);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_account_info_bottom);
        leftValue = (TextView) findViewById(R.id.tv_left_value);
        middleValue = (TextView) findViewById(R.id.tv_middle_value);
        rightValue = (TextView) findViewById(R.id.tv_right_value);

        // Each click handler reads the listener at tap time, so a listener set after construction
        // still receives the clicks.
        hjbIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(1, v);
                }
            }
        });

        addFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(2, v);
                }
            }
        });

        leftButtonLayout = findViewById(R.id.left_button_layout);
        leftButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(3, v);
                }
            }
        });
        leftButtonLabel = (TextView) findViewById(R.id.left_button_label);
        leftButtonValue = (TextView) findViewById(R.id.left_button_value);

        middleButtonLayout = findViewById(R.id.middle_button_layout);
        middleButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(4, v);
                }
            }
        });
        middleButtonLabel = (TextView) findViewById(R.id.middle_button_label);
        middleButtonValue = (TextView) findViewById(R.id.middle_button_value);

        rightButtonLayout = findViewById(R.id.right_button_layout);
        rightButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(5, v);
                }
            }
        });
        rightButtonLabel = (TextView) findViewById(R.id.right_button_label);
        rightButtonValue = (TextView) findViewById(R.id.right_button_value);

    }

    /**
     * Only stores the observable's current value without redrawing. A later set on the field is
     * not picked up until setData runs again, and nothing shows until setNotifyDataSetChanged.
     */
    public void setData(ObservableField<MncgScoreResult> binding) {
        scoreResult = binding.get();
    }

    public void setIconHjbVisibility(int visibility) {
        hjbIcon.setVisibility(visibility);
    }

    /**
     * Does nothing until setData has stored a result with non-null data. A null TYPE value does
     * not equal OTHER_DETAIL, so it takes the else branch.
     */
    public void setNotifyDataSetChanged(ObservableField<TYPE> binding) {
        if (scoreResult != null && scoreResult.data != null) {
            scoreResult.data.getValue();

            if(binding.get() ==TYPE.OTHER_DETAIL){
                // Locale.CHINA fixes '.' as the decimal mark and %% prints a literal percent sign.
                // For example, a yield of 3.456 shows as 3.46% and gets its sign-based color.
                mainValue.setText(String.format(Locale.CHINA, "%.2f%%", scoreResult.data.getGlyield()));
                mainValue.setTextColor(getValueColor(scoreResult.data.getGlyield()));
                firstValue.setText(String.format(Locale.CHINA, "%.2f", scoreResult.data.getGlpl()));
                firstValue.setTextColor(getValueColor(scoreResult.data.getGlpl()));
            }else{
                // For other types the two swap: profit goes in the main slot and the yield becomes
                // the first figure.
                mainValue.setText(String.format(Locale.CHINA, "%.2f", scoreResult.data.getGlpl()));
                mainValue.setTextColor(getValueColor(scoreResult.data.getGlpl()));
                firstValue.setText(String.format(Locale.CHINA, "%.2f%%", scoreResult.data.getGlyield()));
                firstValue.setTextColor(getValueColor(scoreResult.data.getGlyield()));
            }

            // secondValue and thirdValue get no color call, so they keep the layout's text color.
            secondValue.setText(String.format(Locale.CHINA, "%.2f", scoreResult.data.getGlmkval()));
            thirdValue.setText(String.format(Locale.CHINA, "%.2f", scoreResult.data.getFundBanlances()));
            fourthValue.setText(String.format(Locale.CHINA, "%.2f", scoreResult.data.getGlcpt()));
            fourthValue.setTextColor(getValueColor(scoreResult.data.getGlcpt()));
            leftValue.setText(String.format(Locale.CHINA, "%.2f%%", scoreResult.data.getWeekyield()));
            leftValue.setTextColor(getValueColor(scoreResult.data.getWeekyield()));
            middleValue.setText(String.format(Locale.CHINA, "%.2f%%", scoreResult.data.getMonthyield()));
            middleValue.setTextColor(getValueColor(scoreResult.data.getMonthyield()));
            // Concatenating with an empty string turns the rank into text. For example, 15 becomes
            // "15".
            rightValue.setText(scoreResult.data.getRank() + "");

            leftButtonValue.setText(scoreResult.data.getTotalWatch());
            middleButtonValue.setText(scoreResult.data.getTotalTracing());
            rightButtonValue.setText(scoreResult.data.getTotalFans());
        }
    }

    /**
     * Replaces any earlier listener, and null silences all five click codes.
     */
    public void setOnMncgAccountInfoHeadListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

}
