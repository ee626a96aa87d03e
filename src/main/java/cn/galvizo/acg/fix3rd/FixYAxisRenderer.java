package cn.galvizo.acg.fix3rd;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.i_2;

import d.f.a.a.g.t;
import d.f.a.a.h.g_2;
import d.f.a.a.h.j_2;

public class FixYAxisRenderer extends t {
    public FixYAxisRenderer(j_2 viewPortHandler, i_2 yAxis, g_2 trans) {
        super(viewPortHandler, yAxis, trans);
    }

    public boolean offsetEdgeLabels = false;
    public boolean drawZeroLabel = false;
    /**
     * draws the y-labels on the specified x-position
     *
     * @param fixedPosition
     * @param positions
     */
    @Override
    protected void d(Canvas canvas, float fixedPosition, float[] positions, float offset) {

        // Example: n = 5 with both flags false draws i = 1..3 only.
        int from = h.g0() ? 0 : 1;
        int to = h.h0() ? h.n : h.n - 1;

        for (int i = from; i < to; i++) {

            String text = h.r(i);

            // The first drawn label moves by -height("A") / 2.5 and the last by +height("A") /
            // 2.5; a height of 10 gives 4. With a single label, only the first shift applies.
            if (offsetEdgeLabels&&i == from) {
                float lineHeight= d.f.a.a.h.i_2.a(e, "A")/2.5f;
                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset-lineHeight, e);

            }else if(offsetEdgeLabels&&i == to - 1){
                float lineHeight= d.f.a.a.h.i_2.a(e, "A")/2.5f;
                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset+lineHeight, e);
            }else{

                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset ,
                        e);
            }
        }

        // "0" is drawn at the transformed y of value 0 even if a regular label already shows 0
        // there.
        if(drawZeroLabel){
            double zeroPosition = c.e(0.0F, 0.0F).e;
            canvas.drawText("0", fixedPosition, (float)(zeroPosition+offset), e);
        }

    }

}
