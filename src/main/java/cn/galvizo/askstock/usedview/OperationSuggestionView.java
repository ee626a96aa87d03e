/*
 * Inflates the operation-suggestion layout and binds an AskStockItem's answer texts into it. bind
 * hides the whole view unless the fundamental, short-term and long-term answers are all non-empty.
 * When the view is shown, the fundamental text goes into the left top value and the long-term text
 * into the right top value.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class OperationSuggestionView extends LinearLayout {

    private TextView leftTopValue;
    private TextView rightTopValue;

    public OperationSuggestionView(Context context) {
        this(context, null);
    }

    public OperationSuggestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wg_operation_suggestion, this);

        // The root background takes the theme's background colour once, at construction.
        findViewById(R.id.root).setBackgroundColor(ThemeUtils.getColor(context, ((ThemeRes.ColorAttr) null).backgroundColor));
        leftTopValue = (TextView) findViewById(R.id.left_top_value);
        rightTopValue = (TextView) findViewById(R.id.right_top_value);
    }

    public final void bind(AskStockItem obj) {
        // The short-term text only decides visibility here; it is not written to any view.
        if (TextUtils.isEmpty(obj.answerInfo.fundamental)
                || TextUtils.isEmpty(obj.answerInfo.shortTerm)
                || TextUtils.isEmpty(obj.answerInfo.longTerm)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        leftTopValue.setText(obj.answerInfo.fundamental);
        rightTopValue.setText(obj.answerInfo.longTerm);
    }
}
