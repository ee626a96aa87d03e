package e.format;

/**
 * Turns a chart value into the label text that axes and markers draw for it.
 */
public interface MarkerConfig {
    String format(float value);
}
