package cn.galvizo.level2.kanalysis.userpaint;

import cn.galvizo.level2.kanalysis.drawing.GeometryUtils;

/**
 * Screen geometry for the drawing elements; the maths is GeometryUtils', which the newer drawing
 * tools use.
 */
public class PaintUtil {

    /** Distance between (x0, y0) and (x1, y1). */
    public static float pointDistance(float x0, float y0, float x1, float y1) {
        return (float) GeometryUtils.distance(x0, y0, x1, y1);
    }

    /** Distance from (px, py) to the line through (x0, y0) and (x1, y1). */
    public static double point2Line(float px, float py, float x0, float y0, float x1, float y1) {
        return GeometryUtils.pointLineDistance(px, py, x0, y0, x1, y1);
    }

    /**
     * Cosine of the angle at (x0, y0) between the directions to (x1, y1) and to (x2, y2): 1 when the
     * third point lies on the ray from the first through the second, below 0 when it lies behind.
     */
    public static double twoLineAngle(float x0, float y0, float x1, float y1, float x2, float y2) {
        return GeometryUtils.cosineAngle(x0, y0, x1, y1, x2, y2);
    }

    /** Slope of the line through both points; NaN for a vertical line. */
    public static double calca(float x0, float y0, float x1, float y1) {
        return GeometryUtils.slope(x0, y0, x1, y1);
    }

    /** x where the line through both points reaches y. */
    public static double calcx(float x0, float y0, float x1, float y1, float y) {
        return GeometryUtils.solveX(x0, y0, x1, y1, y);
    }

    /** y where the line through both points reaches x. */
    public static double calcy(float x0, float y0, float x1, float y1, float x) {
        return GeometryUtils.solveY(x0, y0, x1, y1, x);
    }

    /** x where the line y = k * x + b reaches y. */
    public static double calcx(double k, double b, float y) {
        return (y - b) / k;
    }

    /** y of the line y = k * x + b at x. */
    public static double calcy(double k, double b, float x) {
        return GeometryUtils.computeY(k, b, x);
    }

    /** Whether (px, py) lies inside the convex quadrilateral with the corners p0..p3 in order. */
    public static boolean isPointInRect(float px, float py, float p0x, float p0y, float p1x, float p1y,
                                        float p2x, float p2y, float p3x, float p3y) {
        return GeometryUtils.isPointInConvexQuad(px, py, p0x, p0y, p1x, p1y, p2x, p2y, p3x, p3y);
    }
}
