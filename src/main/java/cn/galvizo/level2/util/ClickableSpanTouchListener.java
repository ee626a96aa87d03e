/*
 * Makes ClickableSpan links inside a TextView respond to touch. The touch point is mapped to a
 * character offset, and the first span covering that offset is clicked when the finger lifts.
 */
package cn.galvizo.level2.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        TextView textView = (TextView) v;
        Spannable text = Spannable.Factory.getInstance().newSpannable(textView.getText());
        int action = event.getAction();

        // DOWN is also consumed over a link, so the gesture stays with this listener until the UP
        // that fires the click. Any other action, or a touch away from a link, returns false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and then adding
            // scroll. For example, a touch at x=50 with 16 px total left padding and 10 px
            // horizontal scroll hits layout x=44.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);


            ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);

            if(link.length != 0){
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                }
                consumed = true;
            }
        }
        return consumed;
    }
}
