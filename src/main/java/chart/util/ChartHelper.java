package chart.util;

/**
 * Per-series helper object that CandleSeries keeps beside its paths; it holds no state of its own.
 */
public class ChartHelper {
}
