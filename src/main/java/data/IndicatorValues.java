/*
 * Holds one sample of indicator values keyed by IndicatorType; a type never set reads as 0, the
 * same as a stored zero.
 */
package data;

import java.util.HashMap;

public class IndicatorValues {

    private HashMap<IndicatorType, Long> values = new HashMap<>();

    public long getValue(IndicatorType type) {
        if (values.containsKey(type)) {
            return values.get(type);
        }
        return 0L;
    }

    public void setValue(IndicatorType type, long value) {
        values.put(type, value);
    }

    /**
     * Each type carries a numeric id and a display label; TIME uses id 9.
     */
    public enum IndicatorType {
        AVG(0, "均价"),
        PRICE(1, "最新"),
        VOLUME(2, "成交量"),
        STRONG(3, "大盘强弱"),
        AMTDIFF(4, "资金净流"),
        AMOUNT(5, "成交额"),
        TIME(9, "时间");

        public int id;
        public String name;

        IndicatorType(int id, String str) {
            this.id = id;
            this.name = str;
        }
    }

}
