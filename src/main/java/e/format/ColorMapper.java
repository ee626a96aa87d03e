/*
 * Maps a value to a color int, used per axis tick label.
 */
package e.format;

public interface ColorMapper {
    int colorFor(float value);
}
