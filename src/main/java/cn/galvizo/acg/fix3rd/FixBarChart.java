package cn.galvizo.acg.fix3rd;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import d.f.a.a.g.i_2;

public class FixBarChart extends BarChart {

    public FixBarChart(Context context) {
        super(context);
    }
    public FixBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FixBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calculates the offsets left / top / right / bottom for legend.
     */
    @Override
    protected void C(RectF offsets) {

        offsets.left = 0.f;
        offsets.right = 0.f;
        offsets.top = 0.f;
        offsets.bottom = 0.f;

        // All four offsets are zeroed first, so every early return leaves them at 0.
        if (l == null || !l.f() || l.H())
            return;

        switch (l.C()) {
            case VERTICAL: {

                // A vertical legend reserves space on exactly one side. For LEFT and RIGHT the
                // width is min(l.x, t.m() * l.z()) + l.d(). For example, l.x = 120, t.m() = 400
                // and l.z() = 0.5 give 120 + l.d().
                switch (l.y()) {
                    case LEFT:
                        offsets.left += Math.min(l.x,t.m()*l.z())
                                + l.d();

                        break;

                    case RIGHT:
                        offsets.right += Math.min(l.x,t.m()*l.z())
                                + l.d();

                        break;

                    // Only a horizontally centered vertical legend reserves top or bottom space.
                    // Any other vertical alignment adds nothing.
                    case CENTER:

                        switch (l.E()) {
                            case TOP:
                                offsets.top += Math.min(l.y,t.l()*l.z())
                                        + l.e();
                                break;

                            case BOTTOM:
                                offsets.bottom += Math.min(l.y,t.l()*l.z())
                                        + l.e();
                                break;

                            default:
                                break;
                        }
                        break;
                }

                break;
            }

            case HORIZONTAL: {
                // A horizontal legend only ever grows top or bottom. Any other vertical alignment
                // leaves all offsets at 0.
                switch (l.E()) {
                    case TOP:
                        offsets.top += Math.min(l.y,t.l()*l.z())
                                + l.e();

                        break;

                    case BOTTOM:
                        offsets.bottom += Math.min(l.y,t.l()*l.z())
                                + l.e();

                        break;

                    default:
                        break;
                }
            }
        }
    }


    /**
     * Overwrites field q with the given renderer. Later reads of q see it.
     */
    public void setLegendRender(i_2 render) {
        this.q = render;
    }
}
