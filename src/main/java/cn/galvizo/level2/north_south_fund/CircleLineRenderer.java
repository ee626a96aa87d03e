package cn.galvizo.level2.north_south_fund;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;

import d.f.a.a.d.d_2;
import d.f.a.a.e.a.g_2;
import d.f.a.a.e.b.e_2;
import d.f.a.a.e.b.f_2;
import d.f.a.a.g.j_2;

import java.util.List;

/**
 * Draws a filled dot on each line wherever a highlight exists.
 */
public class CircleLineRenderer extends j_2 {

    private Paint paint = new Paint();

    public CircleLineRenderer(g_2 chart, d.f.a.a.a.a_2 animator,
              d.f.a.a.h.j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void d(Canvas c, d_2 indices[]) {
        // A null array returns before super, so nothing at all is drawn for highlights.
        if (indices == null) return;
        // super draws first so the dots are painted on top.
        super.d(c, indices);

        // draw a dot on every line at each highlighted position
        for (f_2 set : i.getLineData().g()) {
            e_2 dataSet = (e_2) set;

            for (d_2 indice : indices) {

                for (Entry entry : (List<Entry>) dataSet.p0(indice.h())) {

                    d.f.a.a.h.d_2 point = i.a(dataSet.E0()).e(entry.f(), entry.c());

                    paint.setColor(dataSet.getColor());
                    // The radius is 10 pixels and is not scaled by screen density. The shared
                    // paint is recoloured per data set.
                    c.drawCircle((float) point.d_4, (float) point.e, 10f, paint);
                }
            }
        }
    }
}
