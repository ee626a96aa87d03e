package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Account header of the older simulated-trading screens (home, my account, another player's
 * details). It is the level2 header (same layout and parts) fed from the older MncgScoreData: the
 * screens call setData and then notifyDataSetChanged with the kind of page, which decides the
 * parts shown and the order of the two top values.
 */
public class MncgAccountInfoHead extends cn.galvizo.level2.mncg.view.MncgAccountInfoHead {

    public interface OnMncgAccountInfoHeadListener {
        void onHjbIconClick(View v);
    }

    private MncgScoreData data;

    public MncgAccountInfoHead(Context context) {
        super(context);
    }

    public MncgAccountInfoHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the score; nothing is shown until notifyDataSetChanged. */
    public void setData(MncgScoreData data) {
        this.data = data;
    }

    public void setOnMncgAccountInfoHeadListener(final OnMncgAccountInfoHeadListener listener) {
        setOnMncgAccountInfoHeadListener(listener == null ? null : new OnButtonClickListener() {
            @Override
            public void onButtonClick(int which, View button) {
                // 1 is the hjb icon; the older screens have no other header buttons.
                if (which == 1) {
                    listener.onHjbIconClick(button);
                }
            }
        });
    }

    /**
     * MY_HOME shows the entry arrow, MY_DETAIL the hjb icon and the week/month/rank band,
     * OTHER_DETAIL the band with the yield as main value. Does nothing before setData.
     */
    public void notifyDataSetChanged(TYPE type) {
        findViewById(R.id.iv_icon_entry).setVisibility(type == TYPE.MY_HOME ? VISIBLE : GONE);
        setIconHjbVisibility(type == TYPE.MY_DETAIL ? VISIBLE : GONE);
        findViewById(R.id.ll_account_info_bottom).setVisibility(type == TYPE.MY_HOME ? GONE : VISIBLE);
        if (data == null) {
            return;
        }
        TextView mainLabel = (TextView) findViewById(R.id.tv_account_main_label);
        TextView firstLabel = (TextView) findViewById(R.id.tv_first_label);
        if (type == TYPE.OTHER_DETAIL) {
            mainLabel.setText("总收益率");
            firstLabel.setText("总盈亏");
            setValue(R.id.tv_account_main_value, String.format(Locale.CHINA, "%.2f%%", data.getGlyield()), data.getGlyield());
            setValue(R.id.tv_first_value, String.format(Locale.CHINA, "%.2f", data.getGlpl()), data.getGlpl());
        } else {
            mainLabel.setText("总盈亏");
            firstLabel.setText("总收益率");
            setValue(R.id.tv_account_main_value, String.format(Locale.CHINA, "%.2f", data.getGlpl()), data.getGlpl());
            setValue(R.id.tv_first_value, String.format(Locale.CHINA, "%.2f%%", data.getGlyield()), data.getGlyield());
        }
        ((TextView) findViewById(R.id.tv_second_value)).setText(String.format(Locale.CHINA, "%.2f", data.getGlmkval()));
        ((TextView) findViewById(R.id.tv_third_value)).setText(String.format(Locale.CHINA, "%.2f", data.getFundBanlances()));
        setValue(R.id.tv_fourth_value, String.format(Locale.CHINA, "%.2f", data.getGlcpt()), data.getGlcpt());
        setValue(R.id.tv_left_value, String.format(Locale.CHINA, "%.2f%%", data.getWeekyield()), data.getWeekyield());
        setValue(R.id.tv_middle_value, String.format(Locale.CHINA, "%.2f%%", data.getMonthyield()), data.getMonthyield());
        ((TextView) findViewById(R.id.tv_right_value)).setText(data.getRank() + "");
    }

    private void setValue(int id, String text, float value) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setTextColor(value < 0 ? Theme.C3 : Theme.C1);
    }
}
