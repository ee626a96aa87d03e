package chart.element;

import android.graphics.Canvas;

/**
 * Something a KLineLayer holds and draws: preDraw runs before drawing and may return the {min, max}
 * value range the item needs (or null), then onDraw paints it.
 */
public interface LayerItem {
    float[] preDraw();

    void onDraw(Canvas canvas);
}
