package chart.format;

import java.util.Locale;

import e.format.MarkerConfig;

/**
 * The label format used when no other is set: the value with two decimals, e.g. 12.5 gives "12.50".
 */
public class DefaultMarkerConfig implements MarkerConfig {
    @Override
    public String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
