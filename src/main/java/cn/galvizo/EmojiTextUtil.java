package cn.galvizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.Map;

/**
 * Shows the emoji keys of a text ("[微笑]", EmojiMap) as their emojis: the keys stay in the text
 * (so its length and the cursor positions stay those of the keys) and each is drawn as its emoji.
 */
public final class EmojiTextUtil {

    private EmojiTextUtil() {
    }

    /** text with every emoji key drawn as its emoji, in the text size of view. */
    public static CharSequence toEmojiText(Context context, TextView view, String text) {
        SpannableString span = new SpannableString(text);
        for (Map.Entry<String, String> e : EmojiMap.emojis.entrySet()) {
            int at = text.indexOf(e.getKey());
            while (at >= 0) {
                span.setSpan(new EmojiSpan(e.getValue()), at, at + e.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                at = text.indexOf(e.getKey(), at + e.getKey().length());
            }
        }
        return span;
    }

    /** Draws its emoji in place of the key it covers. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) Math.ceil(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
