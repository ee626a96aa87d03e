package cn.galvizo.level2.north_south_fund;

/**
 * Data object carried by each entry of the north/south fund trend charts, read by
 * {@link HgtFundMaker} to fill the marker: which line it belongs to (0 Shanghai, 1 Shenzhen,
 * 2 total), the line's label, the time as hhmm and the plotted value.
 */
public class TrendEntryData {

    public final int lineIndex;
    public final String name;
    public final long time;
    public final long value;

    public TrendEntryData(int lineIndex, String name, long time, long value) {
        this.lineIndex = lineIndex;
        this.name = name;
        this.time = time;
        this.value = value;
    }
}
