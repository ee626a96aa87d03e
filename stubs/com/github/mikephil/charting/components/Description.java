// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** Text drawn in a corner of the chart (bottom right by default). */
public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public Description() {
        super();
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        mPosition = MPPointF.getInstance(x, y);
    }

    public MPPointF getPosition() {
        return mPosition;
    }

    public void setTextAlign(Paint.Align align) {
        this.mTextAlign = align;
    }

    public Paint.Align getTextAlign() {
        return mTextAlign;
    }
}
