/*
 * A text view that always reports itself as focused, so TextView behavior that depends on focus,
 * such as marquee scrolling, runs without real focus.
 */
package cn.com.solrinix.sdk.trade.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TIFAActionBarTitleTextView extends AppCompatTextView {

    public TIFAActionBarTitleTextView(Context context) {
        this(context, null);
    }

    public TIFAActionBarTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
