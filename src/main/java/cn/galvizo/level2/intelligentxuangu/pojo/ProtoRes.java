package cn.galvizo.level2.intelligentxuangu.pojo;

import java.util.List;

/**
 * The stocks that a pattern (形态) model selected, by goods id, and the time (milliseconds) of the
 * selection.
 */
public class ProtoRes {
    public List<ListData> list;
    public long timestamp;

    /**
     * One selected stock, by its goods id.
     */
    public static class ListData {
        public int id;
    }
}
