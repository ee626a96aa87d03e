/*
 * Chart component that draws two horizontal rules in the theme's L2 colour, one along the top edge
 * and one along the bottom edge of its bounds. It uses a stroke-only paint that is configured once
 * in the constructor.
 */
package cn.galvizo.level2.similark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import chart.layer.ChartComponent;

import cn.galvizo.level2.util.Theme;

import data.ChartPeriod;

public class SimilarBorderView extends ChartComponent {

    private ChartPeriod trendData;


    public SimilarBorderView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Theme.L2);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, paint);
        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint);


    }

    public void setTrendData(ChartPeriod trendData) {
        this.trendData = trendData;


    }


}
