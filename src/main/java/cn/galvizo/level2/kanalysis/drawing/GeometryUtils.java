/*
 * Plain 2-D geometry helpers used by the drawing indicators for hit testing: line equations from
 * two points, point-to-line and point-to-point distance, cosine of an angle, and a
 * point-in-quadrilateral test. Vertical lines, where the slope is undefined, are marked with NaN
 * and handled separately in each caller.
 */
package cn.galvizo.level2.kanalysis.drawing;

public class GeometryUtils {
    /**
     * y = kx + b -> b = y - kx
     */
    private static double computeIntercept(double x0, double y0, double x1, double y1) {
        // NaN from slope marks a vertical line, which has no y-intercept.
        double k = slope(x0, y0, x1, y1);
        if (Double.isNaN(k)) {
            return Double.NaN;
        } else {
            return y0 - k * x0;
        }
    }

    /**
     * x=(y-b)/k
     */
    public static double solveX(
            double x0, double y0,
            double x1, double y1, double y) {
        double intercept = computeIntercept(x0, y0, x1, y1);
        if (Double.isNaN(intercept)) {
            // On a vertical line every y maps to the same x.
            return x0;
        } else {
            double k = slope(x0, y0, x1, y1);
            // A horizontal line has no single x for a given y.
            if (k == 0) {
                return Double.NaN;
            } else {
                // Example: points (0,0) and (2,4) give k=2 and b=0, so y=2 yields x=1.
                return (y - intercept) / k;
            }
        }
    }

    public static double solveY(
            double x0, double y0, double x1, double y1, double x) {
        double intercept = computeIntercept(x0, y0, x1, y1);
        if (!Double.isNaN(intercept)) {
            return slope(x0, y0, x1, y1) * x + intercept;
        } else {
            return Double.NaN;
        }
    }

    /**
     * Distance to the infinite line through the two points, not to the segment between them.
     */
    public static double pointLineDistance(
            float px, float py, float x0, float y0, float x1, float y1) {
        if (Math.abs(x0 - x1) < 0.0001) {
            // Nearly vertical lines are treated as vertical, and the distance is just the
            // horizontal gap to their mean x.
            return Math.abs(px - (x0 + x1) / 2f);
        } else {
            float k = (y1 - y0) / (x1 - x0);
            // The line is written as kx - y + b = 0 with b = y1 - k·x1, and the distance is |k·px
            // - py + b| / sqrt(k² + 1). Example: through (0,0) and (1,1), the point (1,0) gives
            // 1/√2 ≈ 0.707.
            double m = Math.abs(k * px + (-1) * py + (y1 - k * x1));
            double n = Math.sqrt(Math.pow(k, 2) + Math.pow(-1, 2));
            return m / n;
        }
    }

    public static double distance(float x0, float y0, float x, float y) {
        return Math.sqrt(Math.pow(x0 - x, 2) + Math.pow(y0 - y, 2));
    }

    /**
     * 计算余弦
     */
    public static double cosineAngle(
            float px, float py,
            float px0, float py0, float px1, float py1) {
        Vector2 v0 = new Vector2(px, py, px0, py0);
        Vector2 v1 = new Vector2(px, py, px1, py1);
        return (v0.dx * v1.dx + v0.dy * v1.dy) /
                (Math.sqrt(v0.dx * v0.dx + v0.dy * v0.dy) * Math.sqrt(v1.dx * v1.dx + v1.dy * v1.dy));
    }

    public static double slope(
            double x0, double y0, double x1, double y1) {
        if (x1 == x0) {
            return Double.NaN;
        } else {
            return (y1 - y0) / (x1 - x0);
        }
    }

    /**
     * Size of one of `splits` equal steps. Example: 0 to 100 in 4 splits gives 25.
     */
    public static double computeStep(double splits, double start, double end) {
        return (end - start) / splits;
    }

    /**
     * y = kx + b
     */
    public static double computeY(double k, double b, double x) {
        return k * x + b;
    }

    /**
     * 通过叉积符号判断点是否在凸四边形内
     */
    public static boolean isPointInConvexQuad(
            float px, float py, float p0x, float p0y,
            float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
        float d1 = (p1x - p0x) * (py - p0y) - (p1y - p0y) * (px - p0x);
        float d2 = (p2x - p1x) * (py - p1y) - (p2y - p1y) * (px - p1x);
        float d3 = (p3x - p2x) * (py - p2y) - (p3y - p2y) * (px - p2x);
        float d4 = (p0x - p3x) * (py - p3y) - (p0y - p3y) * (px - p3x);
        return (d1 >= 0 && d2 >= 0 && d3 >= 0 && d4 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0 && d4 <= 0);
    }

    public static class Vector2 {
        public float dx, dy;

        /**
         * 计算向量
         */
        public Vector2(float x0, float y0, float x1, float y1) {
            this.dx = x1 - x0;
            this.dy = y1 - y0;
        }
    }
}
