/*
 * Decodes a raw GIF resource into a Movie and draws it from onDraw. Frames are timed on the uptime
 * clock, starting from the first draw after setGifRes. Each draw fits the frame in the view,
 * centres it and asks for another draw until the movie's duration has passed. It then holds the
 * last frame and calls the finish listener once per setGifRes.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF resource once, scaled to fit the view and centred; when the animation has played
 * through, the OnFinishListener is told (once). A guide page moves on by itself after its
 * animation (isAutoMove).
 */
public class YMGifView extends View {

    public interface OnFinishListener {
        void onFinished();
    }

    private Movie movie;
    /**
     * Zero means not started yet: the next onDraw stores the current uptime here, and setGifRes
     * resets it to restart the clock.
     */
    private long startTime;
    private boolean finished;
    private boolean autoMove = true;
    private OnFinishListener onFinishListener;

    public YMGifView(Context context) {
        super(context);
    }

    public YMGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifRes(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        startTime = 0;
        finished = false;
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public boolean isAutoMove() {
        return autoMove;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // If decodeStream gave no Movie, nothing is drawn and the finish listener is never called.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        long elapsed = now - startTime;
        // Once the end is reached, or when the movie has no duration, the last frame (duration -
        // 1, at least 0) is shown.
        if (duration <= 0 || elapsed >= duration) {
            movie.setTime(Math.max(duration - 1, 0));
        } else {
            movie.setTime((int) elapsed);
        }
        // Fits the frame without changing its aspect. For example, a 540x540 movie in a 1080x1920
        // view gets scale 2 and is shifted down (1920 - 1080) / 2 = 420.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (duration > 0 && elapsed < duration) {
            invalidate();
        } else if (!finished) {
            finished = true;
            if (onFinishListener != null) {
                onFinishListener.onFinished();
            }
        }
    }
}
