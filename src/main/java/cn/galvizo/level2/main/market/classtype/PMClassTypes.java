package cn.galvizo.level2.main.market.classtype;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A market category of the rank lists: its display name and the exchange/category pairs it covers
 * (see {@link BFGRUOP}). idsType and sortID pick the column set and the sort field when the
 * category is opened in the "more" list. Passed between screens as a route parameter.
 */
public class PMClassTypes implements Serializable {

    public String templateName;
    public ArrayList<Params> classTypes;
    public int idsType;
    public int sortID;

    /**
     * One exchange and its category bit mask.
     */
    public static class Params implements Serializable {
        public int exchange;
        public long category;
    }
}
