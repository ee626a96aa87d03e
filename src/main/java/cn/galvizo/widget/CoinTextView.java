/*
 * Puts the coin drawable over every '$' in the text with an ImageSpan, sized to a square of the
 * current text size in pixels and sitting on the baseline. Text without a '$' is passed on
 * unchanged; with one, the view always gets a spannable copy with the spans.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import cn.galvizo.pf.R;

/**
 * Text view for point rewards ("+5$/10经验"): each '$' in its text is drawn as the coin icon, sized
 * to the text.
 */
public class CoinTextView extends AppCompatTextView {

    public CoinTextView(Context context) {
        super(context);
    }

    public CoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.toString().indexOf('$') < 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // The text size at the time of the call; a later size change does not resize coins already
        // set.
        int size = (int) getTextSize();
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '$') {
                // A separate drawable for each '$', since each gets its own bounds.
                Drawable coin = getResources().getDrawable(R.drawable.coins_icon);
                coin.setBounds(0, 0, size, size);
                sb.setSpan(new ImageSpan(coin, ImageSpan.ALIGN_BASELINE), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(sb, BufferType.SPANNABLE);
    }
}
