/*
 * Stands in for the native indicator library "indicator-lib" (Indicator.calc), which the first
 * commit loads but doesn't hold. It works out the K-line indicators that the app computes itself
 * (IndicatorDef.isSupported leaves them to it) from the candles, with the parameters calc is
 * handed under IndicatorDef's names, by their usual formulas, into a CalculatedResult whose line
 * names are those of assets/config_ind.json. A point with no value yet is NaN (the charts skip
 * it). An indicator it doesn't know gets no result (null), as the library gives none. The back-end
 * stand-in asks it through lines for the older K-line's indicators.
 */
package cn.galvizo.ind;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class IndicatorLib {

    private interface Point {
        double at(int i);
    }

    private final int n;
    private final Map<String, Short> params;
    private final List<String> names = new ArrayList<>();
    private final List<double[]> lines = new ArrayList<>();
    private int[] trend;

    private IndicatorLib(int n, Map<String, Short> params) {
        this.n = n;
        this.params = params;
    }

    static CalculatedResult calc(String name, List<ColumnarAtom> atoms, Map<String, Short> params) {
        IndicatorLib lib = new IndicatorLib(atoms.size(), params);
        double[] o = lib.of(i -> atoms.get(i).mOpen);
        double[] h = lib.of(i -> atoms.get(i).mHigh);
        double[] l = lib.of(i -> atoms.get(i).mLow);
        double[] c = lib.of(i -> atoms.get(i).mClose);
        double[] v = lib.of(i -> atoms.get(i).mVolume);
        double[] lc = lib.ref(c, 1);
        if (!lib.compute(name, o, h, l, c, v, lib.of(i -> atoms.get(i).mAmount), lc)) {
            return null;
        }
        int count = lib.lines.size();
        CalculatedResult result = new CalculatedResult(String.join(",", lib.names), lib.n, lib.trend == null ? -1 : 0);
        double[] data = new double[lib.n * count];
        for (int i = 0; i < lib.n; i++) {
            for (int j = 0; j < count; j++) {
                data[i * count + j] = lib.lines.get(j)[i];
            }
        }
        result.putLineData(data);
        if (lib.trend != null) {
            result.putColorData(lib.trend);
        }
        return result;
    }

    /** calc's lines by their names, or null for an indicator it doesn't know. */
    public static Map<String, double[]> lines(String name, List<ColumnarAtom> atoms, Map<String, Short> params) {
        CalculatedResult result = calc(name, atoms, params);
        return result == null ? null : result.mapOutLines;
    }

    private boolean compute(String name, double[] o, double[] h, double[] l, double[] c, double[] v, double[] amount, double[] lc) {
        switch (name) {
            case "MA":
                for (int k = 1; k <= 7; k++) {
                    if (params.containsKey("P" + k)) {
                        line("MA" + k, ma(c, param("P" + k)));
                    }
                }
                return true;
            case "成交量":
            case "成交额": {
                trend = new int[n];
                for (int i = 0; i < n; i++) {
                    trend[i] = c[i] >= o[i] ? 1 : -1;
                }
                double[] x = "成交量".equals(name) ? v : amount;
                line("成交量".equals(name) ? "VOLUME" : "AMOUNT", x);
                for (int k = 1; k <= 4; k++) {
                    if (params.containsKey("M" + k)) {
                        line("MA" + k, ma(x, param("M" + k)));
                    }
                }
                return true;
            }
            case "MACD": {
                double[] e1 = ema(c, param("SHORT"));
                double[] e2 = ema(c, param("LONG"));
                double[] dif = of(i -> e1[i] - e2[i]);
                double[] dea = ema(dif, param("M"));
                line("DIF", dif);
                line("DEA", dea);
                line("MACD", of(i -> 2 * (dif[i] - dea[i])));
                return true;
            }
            case "KDJ": {
                double[] hh = hhv(h, param("N"));
                double[] ll = llv(l, param("N"));
                double[] k = sma(of(i -> div(c[i] - ll[i], hh[i] - ll[i]) * 100), param("M1"), 1);
                double[] d = sma(k, param("M2"), 1);
                line("K", k);
                line("D", d);
                line("J", of(i -> 3 * k[i] - 2 * d[i]));
                return true;
            }
            case "RSI":
                for (int k = 1; k <= 3; k++) {
                    double[] up = sma(of(i -> Math.max(c[i] - lc[i], 0)), param("N" + k), 1);
                    double[] all = sma(of(i -> Math.abs(c[i] - lc[i])), param("N" + k), 1);
                    line("RSI" + k, of(i -> div(up[i], all[i]) * 100));
                }
                return true;
            case "WR":
                for (int k = 1; k <= 3; k++) {
                    double[] hh = hhv(h, param("N" + k));
                    double[] ll = llv(l, param("N" + k));
                    line("WR" + k, of(i -> div(hh[i] - c[i], hh[i] - ll[i]) * 100));
                }
                return true;
            case "VR": {
                double[] th = sum(of(i -> Double.isNaN(lc[i]) ? Double.NaN : c[i] > lc[i] ? v[i] : 0), param("N"));
                double[] tl = sum(of(i -> Double.isNaN(lc[i]) ? Double.NaN : c[i] < lc[i] ? v[i] : 0), param("N"));
                double[] tq = sum(of(i -> Double.isNaN(lc[i]) ? Double.NaN : c[i] == lc[i] ? v[i] : 0), param("N"));
                line("VR", of(i -> div(th[i] * 2 + tq[i], tl[i] * 2 + tq[i]) * 100));
                return true;
            }
            case "DMI": {
                double[] tr = sum(of(i -> Math.max(Math.max(h[i] - l[i], Math.abs(h[i] - lc[i])), Math.abs(l[i] - lc[i]))), param("N"));
                double[] hd = of(i -> i > 0 ? h[i] - h[i - 1] : Double.NaN);
                double[] ld = of(i -> i > 0 ? l[i - 1] - l[i] : Double.NaN);
                double[] dmp = sum(of(i -> Double.isNaN(hd[i]) ? Double.NaN : hd[i] > 0 && hd[i] > ld[i] ? hd[i] : 0), param("N"));
                double[] dmm = sum(of(i -> Double.isNaN(ld[i]) ? Double.NaN : ld[i] > 0 && ld[i] > hd[i] ? ld[i] : 0), param("N"));
                double[] pdi = of(i -> div(dmp[i] * 100, tr[i]));
                double[] mdi = of(i -> div(dmm[i] * 100, tr[i]));
                double[] adx = ma(of(i -> div(Math.abs(mdi[i] - pdi[i]), mdi[i] + pdi[i]) * 100), param("M"));
                double[] adxr = ref(adx, param("M"));
                line("PDI", pdi);
                line("MDI", mdi);
                line("ADX", adx);
                line("ADXR", of(i -> (adx[i] + adxr[i]) / 2));
                return true;
            }
            case "DMA": {
                double[] ms = ma(c, param("SHORT"));
                double[] ml = ma(c, param("LONG"));
                double[] ddd = of(i -> ms[i] - ml[i]);
                line("DDD", ddd);
                line("AMA", ma(ddd, param("M")));
                return true;
            }
            case "TRIX": {
                double[] mtr = ema(ema(ema(c, param("N")), param("N")), param("N"));
                double[] trix = of(i -> i > 0 ? div(mtr[i] - mtr[i - 1], mtr[i - 1]) * 100 : Double.NaN);
                line("TRIX", trix);
                line("TRMA", ma(trix, param("M")));
                return true;
            }
            case "BRAR": {
                double[] bu = sum(of(i -> Math.max(0, h[i] - lc[i])), param("N"));
                double[] bd = sum(of(i -> Math.max(0, lc[i] - l[i])), param("N"));
                double[] au = sum(of(i -> h[i] - o[i]), param("N"));
                double[] ad = sum(of(i -> o[i] - l[i]), param("N"));
                line("BR", of(i -> div(bu[i], bd[i]) * 100));
                line("AR", of(i -> div(au[i], ad[i]) * 100));
                return true;
            }
            case "CR": {
                double[] mid = of(i -> i > 0 ? (h[i - 1] + l[i - 1]) / 2 : Double.NaN);
                double[] up = sum(of(i -> Math.max(0, h[i] - mid[i])), param("N"));
                double[] down = sum(of(i -> Math.max(0, mid[i] - l[i])), param("N"));
                double[] cr = of(i -> div(up[i], down[i]) * 100);
                line("CR", cr);
                for (int k = 1; k <= 3; k++) {
                    line("MA" + k, ref(ma(cr, param("M" + k)), (int) (param("M" + k) / 2.5 + 1)));
                }
                return true;
            }
            case "OBV":
                line("OBV", sum(of(i -> Double.isNaN(lc[i]) ? Double.NaN : c[i] > lc[i] ? v[i] : c[i] < lc[i] ? -v[i] : 0), 0));
                return true;
            case "ASI": {
                double[] si = of(i -> {
                    if (i == 0) {
                        return Double.NaN;
                    }
                    double aa = Math.abs(h[i] - lc[i]);
                    double bb = Math.abs(l[i] - lc[i]);
                    double cc = Math.abs(h[i] - l[i - 1]);
                    double dd = Math.abs(lc[i] - o[i - 1]);
                    double r = aa > bb && aa > cc ? aa + bb / 2 + dd / 4 : bb > cc && bb > aa ? bb + aa / 2 + dd / 4 : cc + dd / 4;
                    return div(16 * (c[i] - lc[i] + (c[i] - o[i]) / 2 + lc[i] - o[i - 1]), r) * Math.max(aa, bb);
                });
                line("ASI", sum(si, 0));
                return true;
            }
            case "CCI": {
                double[] typ = of(i -> (h[i] + l[i] + c[i]) / 3);
                double[] mean = ma(typ, param("N"));
                double[] dev = avedev(typ, param("N"));
                line("CCI", of(i -> div(typ[i] - mean[i], 0.015 * dev[i])));
                return true;
            }
            case "ROC": {
                double[] before = ref(c, param("N"));
                double[] roc = of(i -> div(c[i] - before[i], before[i]) * 100);
                line("ROC", roc);
                line("ROCMA", ma(roc, param("M")));
                return true;
            }
            case "MTM": {
                double[] before = ref(c, param("N"));
                double[] mtm = of(i -> c[i] - before[i]);
                line("MTM", mtm);
                line("MTMMA", ma(mtm, param("N1")));
                return true;
            }
            case "PSY": {
                double[] ups = sum(of(i -> Double.isNaN(lc[i]) ? Double.NaN : c[i] > lc[i] ? 1 : 0), param("N"));
                line("PSY", of(i -> div(ups[i], param("N")) * 100));
                return true;
            }
            case "SAR":
                // STEP and MAXP in hundredths (2 and 20: af from 0.02 up to 0.2)
                line("SAR", sar(h, l, c, param("N"), param("STEP") / 100.0, param("MAXP") / 100.0));
                return true;
            case "BOLL": {
                double[] mid = ma(c, param("N"));
                double[] std = std(c, param("N"));
                // P, the bands' width in tenths of a standard deviation (20: two)
                double width = param("P") / 10.0;
                line("MID", mid);
                line("UPPER", of(i -> mid[i] + width * std[i]));
                line("LOWER", of(i -> mid[i] - width * std[i]));
                return true;
            }
            default:
                return false;
        }
    }

    private void line(String name, double[] values) {
        names.add(name);
        lines.add(values);
    }

    private int param(String name) {
        Short value = params.get(name);
        return value == null ? 0 : value;
    }

    private double[] of(Point point) {
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            y[i] = point.at(i);
        }
        return y;
    }

    private static double div(double a, double b) {
        return b == 0 ? Double.NaN : a / b;
    }

    /** x m points before; NaN before the first. */
    private double[] ref(double[] x, int m) {
        return of(i -> i >= m ? x[i - m] : Double.NaN);
    }

    /** The sum of the last m points, NaN until there are m; m 0 sums from the first point on. */
    private double[] sum(double[] x, int m) {
        double[] y = new double[n];
        double total = Double.NaN;
        for (int i = 0; i < n; i++) {
            if (m == 0) {
                total = Double.isNaN(x[i]) ? total : Double.isNaN(total) ? x[i] : total + x[i];
                y[i] = total;
            } else {
                y[i] = Double.NaN;
                if (m > 0 && i >= m - 1) {
                    y[i] = 0;
                    for (int j = i - m + 1; j <= i; j++) {
                        y[i] += x[j];
                    }
                }
            }
        }
        return y;
    }

    private double[] ma(double[] x, int m) {
        double[] s = sum(x, m);
        return of(i -> m > 0 ? s[i] / m : Double.NaN);
    }

    /** The running mean y = (m * x + (m0 - m) * y') / m0, from the first point that has a value. */
    private double[] sma(double[] x, int m0, int m) {
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            double before = i > 0 ? y[i - 1] : Double.NaN;
            y[i] = Double.isNaN(x[i]) ? before : Double.isNaN(before) ? x[i] : (m * x[i] + (m0 - m) * before) / m0;
        }
        return m0 > 0 ? y : of(i -> Double.NaN);
    }

    private double[] ema(double[] x, int m) {
        return sma(x, m + 1, 2);
    }

    private double[] hhv(double[] x, int m) {
        return extreme(x, m, 1);
    }

    private double[] llv(double[] x, int m) {
        return extreme(x, m, -1);
    }

    /** The highest (sign 1) or lowest (-1) of the last m points, or of those there are. */
    private double[] extreme(double[] x, int m, int sign) {
        return of(i -> {
            double best = Double.NaN;
            for (int j = Math.max(0, i - m + 1); j <= i; j++) {
                best = Double.isNaN(best) || (x[j] - best) * sign > 0 ? x[j] : best;
            }
            return best;
        });
    }

    /** The sample standard deviation of the last m points. */
    private double[] std(double[] x, int m) {
        double[] mean = ma(x, m);
        double[] square = sum(of(i -> x[i] * x[i]), m);
        return of(i -> Math.sqrt(Math.max(0, div(square[i] - m * mean[i] * mean[i], m - 1))));
    }

    /** The mean absolute deviation of the last m points from their mean. */
    private double[] avedev(double[] x, int m) {
        double[] mean = ma(x, m);
        return of(i -> {
            if (Double.isNaN(mean[i])) {
                return Double.NaN;
            }
            double dev = 0;
            for (int j = i - m + 1; j <= i; j++) {
                dev += Math.abs(x[j] - mean[i]);
            }
            return dev / m;
        });
    }

    /**
     * The parabolic stop and reverse from the n-th candle on (the lowest low of the first n under
     * a rise, the highest high under a fall): each step it moves by af of the way to the extreme
     * price of the trend, af growing by step with each new extreme up to max, and turns when a
     * candle crosses it. Its colour is the trend (1 rising, -1 falling).
     */
    private double[] sar(double[] h, double[] l, double[] c, int m, double step, double max) {
        double[] y = of(i -> Double.NaN);
        trend = new int[n];
        if (m <= 0 || n < m) {
            return y;
        }
        boolean up = c[m - 1] >= c[0];
        double ep = up ? hhv(h, m)[m - 1] : llv(l, m)[m - 1];
        double sar = up ? llv(l, m)[m - 1] : hhv(h, m)[m - 1];
        double af = step;
        for (int i = m - 1; i < n; i++) {
            if (i > m - 1) {
                sar += af * (ep - sar);
                sar = up ? Math.min(sar, l[i - 1]) : Math.max(sar, h[i - 1]);
                if (up ? l[i] < sar : h[i] > sar) {
                    up = !up;
                    sar = ep;
                    ep = up ? h[i] : l[i];
                    af = step;
                } else if (up ? h[i] > ep : l[i] < ep) {
                    ep = up ? h[i] : l[i];
                    af = Math.min(af + step, max);
                }
            }
            y[i] = sar;
            trend[i] = up ? 1 : -1;
        }
        return y;
    }
}
