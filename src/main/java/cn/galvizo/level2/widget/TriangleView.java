/*
 * Draws one or more polygons whose corners are picked from a 3x3 grid of points spread over the
 * view's padded area. Vertex groups come from the setVertexLst methods or a layout attribute, and
 * each group is a list of grid indices 0 to 8 read row by row. onSizeChanged recomputes the grid
 * and rebuilds the path, and the path is only built once the size is known, so vertex lists set
 * earlier take effect at the first layout. onDraw paints an optional fill in bgColor and then the
 * outline in strokeColor over it.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TriangleView extends View {
    private int width = 0;
    private int height = 0;
    private Path path = new Path();
    private Paint paint = new Paint();
    /**
     * Indexed as [column][row]; entries stay null until onSizeChanged fills them.
     */
    private PointF[][] pointGrid = (PointF[][]) Array.newInstance(PointF.class, new int[]{3, 3});
    private int bgColor = -3355444;
    private int strokeColor = -16777216;
    private int strokeWidth = 1;
    private Paint.Cap strokeCap = Paint.Cap.BUTT;
    private boolean fill = true;
    /**
     * Each array is one vertex group of grid indices.
     */
    private List<int[]> vertexList = new ArrayList();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attributes are read by their index in the TriangleView styleable; each falls back to
            // the field's default when it is not set.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
            this.bgColor = ta.getColor(0, this.bgColor);
            this.strokeColor = ta.getColor(3, this.strokeColor);
            this.strokeWidth = ta.getDimensionPixelSize(4, this.strokeWidth);
            int cap = ta.getInteger(2, 0);
            // The integer selects a Paint.Cap in enum order: 0 BUTT, 1 ROUND, 2 SQUARE.
            this.strokeCap = Paint.Cap.values()[cap];
            this.fill = ta.getBoolean(1, this.fill);
            String vertex = ta.getString(5);
            if (!TextUtils.isEmpty(vertex)) {
                setVertexLst(vertex);
            }

            ta.recycle();
        }
    }

    /**
     * Does nothing until the view has a nonzero size, since the grid points are not known before
     * then.
     */
    private void rebuildPath() {
        if (this.width != 0 && this.height != 0) {
            this.path.reset();
            // Each group starts a new contour with moveTo at its first vertex and continues with
            // lineTo, for example "0,2,7" gives top-left, top-right, then bottom-middle.
            if (this.vertexList != null) {
                Iterator iterator = this.vertexList.iterator();

                while (iterator.hasNext()) {
                    int[] tmp = (int[]) iterator.next();

                    for (int i = 0; i < tmp.length; ++i) {
                        // Vertex index n is column n % 3, row n / 3 of the 3x3 grid
                        PointF point = this.pointGrid[tmp[i] % 3][tmp[i] / 3];
                        if (point != null) {
                            if (i == 0) {
                                this.path.moveTo(point.x, point.y);
                            } else {
                                this.path.lineTo(point.x, point.y);
                            }
                        }
                    }
                }
            }

            // Path.close closes only the current contour, which is the last group's.
            if (this.fill) {
                this.path.close();
            }

            // postInvalidate schedules a redraw and can be called from any thread.
            this.postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first size change.
        if (this.width != 0 && this.height != 0) {
            this.paint.setStrokeWidth((float) this.strokeWidth);
            // The fill pass uses FILL_AND_STROKE so the filled shape also covers the stroke width.
            if (this.fill) {
                this.paint.setColor(this.bgColor);
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawPath(this.path, this.paint);
            }

            // The outline is drawn after the fill so it stays visible on top of it.
            this.paint.setColor(this.strokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 && h != 0) {
            // Example: a 100x60 view with padding 10 on all sides gives width 80 and height 40, so
            // the grid steps are 40 and 20 and pointGrid[2][1] is (90, 30).
            this.width = w - this.getPaddingLeft() - this.getPaddingRight();
            this.height = h - this.getPaddingTop() - this.getPaddingBottom();
            float centerW = (float) this.width / 2.0F;
            float centerH = (float) this.height / 2.0F;

            // i is the column and j the row, each placed at 0, half or all of the padded width or
            // height.
            for (int i = 0; i < 3; ++i) {
                for (int j = 0; j < 3; ++j) {
                    this.pointGrid[i][j] = new PointF((float) this.getPaddingLeft() + centerW * (float) i, (float) this.getPaddingTop() + centerH * (float) j);
                }
            }

            this.rebuildPath();
        }

    }

    /**
     * Color changes only need a redraw; the path stays the same.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        this.postInvalidate();
    }

    /**
     * The path is rebuilt because whether it is closed depends on fill.
     */
    public void setFill(boolean fill) {
        this.fill = fill;
        this.rebuildPath();
        this.postInvalidate();
    }

    /**
     * Same enum-order index as the cap attribute; an index outside 0 to 2 throws.
     */
    public void setStrokeCap(int index) {
        this.strokeCap = Paint.Cap.values()[index];
        this.paint.setStrokeCap(this.strokeCap);
        this.postInvalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.postInvalidate();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setVertexLst(List<int[]> vertexList) {
        this.vertexList = vertexList;
        this.rebuildPath();
        this.postInvalidate();
    }

    /**
     * Parses groups separated by "|" and indices separated by ",", for example "0,2,7|3,4" gives
     * two groups.
     */
    public void setVertexLst(String vertexLstStr) {
        this.vertexList.clear();
        // split takes a regex, so the bar is escaped to mean a literal "|".
        String[] lstStrArr = vertexLstStr.split("\\|");
        String[] groups = lstStrArr;
        int groupCount = lstStrArr.length;

        for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            String lst = groups[groupIndex];
            String[] vertexs = lst.split(",");
            int[] tmp = new int[vertexs.length];

            for (int i = 0; i < vertexs.length; ++i) {
                // Each entry must be a plain integer with no spaces, or parseInt throws
                // NumberFormatException.
                tmp[i] = Integer.parseInt(vertexs[i]);
            }

            this.vertexList.add(tmp);
        }

        this.rebuildPath();
        this.postInvalidate();
    }
}
