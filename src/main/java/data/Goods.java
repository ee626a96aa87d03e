package data;

import android.databinding.ObservableField;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One security of the level-2 screens: its id, exchange and category (a bit set of kinds, see
 * DataUtils), and its quote values by field id (Field.param), kept as the text the server sends.
 * Name and code live both as fields 0 and 1 and as observable values for the layouts.
 */
public class Goods {

    public int goodsId;
    public int exchange = -1;
    public long category;
    public final ObservableField<String> goodsName = new ObservableField<>("");
    public final ObservableField<String> goodsCode = new ObservableField<>("");

    private final Map<Integer, String> values = new HashMap<>();

    public Goods() {
    }

    public Goods(int goodsId) {
        this.goodsId = goodsId;
    }

    public Goods(int goodsId, String name) {
        this.goodsId = goodsId;
        setValue(Field.NAME.param, name);
    }

    public Goods(int goodsId, String name, String code, int exchange, long category) {
        this(goodsId, name);
        setValue(Field.CODE.param, code);
        this.exchange = exchange;
        this.category = category;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    /** The text of a field, or null when the goods has none. */
    public String getValue(int fieldId) {
        synchronized (values) {
            return values.get(fieldId);
        }
    }

    /** Stores a field's text; the name and code fields also update goodsName and goodsCode. */
    public void setValue(int fieldId, String value) {
        synchronized (values) {
            values.put(fieldId, value);
        }
        if (fieldId == Field.NAME.param) {
            goodsName.set(value == null ? "" : value);
        } else if (fieldId == Field.CODE.param) {
            goodsCode.set(value == null ? "" : value);
        }
    }

    public String getGoodsName() {
        String name = getValue(Field.NAME.param);
        return TextUtils.isEmpty(name) ? goodsName.get() : name;
    }

    /** The code shown to users: field 1, else the id without its exchange prefix digits. */
    public String getGoodsCode() {
        String code = getValue(Field.CODE.param);
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        if (!TextUtils.isEmpty(goodsCode.get())) {
            return goodsCode.get();
        }
        return DataUtils.getCodeFromId(goodsId);
    }

    /** Takes id, exchange, category, name and code of base, keeping this goods' other values. */
    public void setBaseData(Goods base) {
        if (base == null) {
            return;
        }
        goodsId = base.goodsId;
        exchange = base.exchange;
        category = base.category;
        setValue(Field.NAME.param, base.getGoodsName());
        setValue(Field.CODE.param, base.getGoodsCode());
    }

    /** A separate copy: same id, exchange, category and field values; later changes are not shared. */
    @Override
    public Goods clone() {
        Goods copy = new Goods(goodsId);
        copy.exchange = exchange;
        copy.category = category;
        synchronized (values) {
            for (Map.Entry<Integer, String> e : values.entrySet()) {
                copy.setValue(e.getKey(), e.getValue());
            }
        }
        copy.goodsName.set(goodsName.get());
        copy.goodsCode.set(goodsCode.get());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Goods && ((Goods) o).goodsId == goodsId;
    }

    @Override
    public int hashCode() {
        return goodsId;
    }

    @Override
    public String toString() {
        return getGoodsName() + "(" + goodsId + ")";
    }
}
