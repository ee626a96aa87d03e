/*
 * Draws the image view's content cut to a circle centred in the view. The circle's diameter is the
 * view's shorter side, and the clip path is rebuilt on every draw, so a change of size needs no
 * extra handling.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Image view that shows its image cut to a circle (avatars, round icons). */
public class RoundImageView extends AppCompatImageView {
    /**
     * Reused on each draw so that onDraw does not allocate a new Path.
     */
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with zero width or height has no circle to clip to, so it draws its content
        // unclipped.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // For example, a 100x60 view gets centre (50, 30) and radius 30.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
