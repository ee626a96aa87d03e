package data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The price text of DataUtils.formatPrice as its callers hand it values: whole numbers (int, long,
 * the text of a protocol field) in 1/10000 yuan; float and double values (chart lines, chip costs)
 * already in yuan; digits by the goods' kind.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    /** Tick and quote prices, hold costs and profits, field values: 1/10000 yuan. */
    @Test
    public void protocolPricesInTenThousandths() {
        assertEquals("1688.00", DataUtils.formatPrice(16880000, DataUtils.EX_SH, DataUtils.CAT_A));
        assertEquals("12.34", DataUtils.formatPrice(123400L, DataUtils.EX_SZ, DataUtils.CAT_A));
        assertEquals("-1.26", DataUtils.formatPrice(-12600L, -1, 0L));
        assertEquals("1.235", DataUtils.formatPrice("12346", DataUtils.EX_SH, DataUtils.CAT_ETF));
        assertEquals("7.1234", DataUtils.formatPrice(71234L, DataUtils.EX_FX, 0L));
        assertEquals("--", DataUtils.formatPrice("--", DataUtils.EX_SH, DataUtils.CAT_A));
        Goods goods = new Goods(600519, "贵州茅台", "600519", DataUtils.EX_SH, DataUtils.CAT_A);
        goods.setValue(Field.PRICE.param, "16880000");
        assertEquals("1688.00", DataUtils.formatPrice(goods, Field.PRICE.param));
    }

    /** Chip costs (double) and values read off a chart (float) are in yuan already. */
    @Test
    public void chartAndChipValuesInYuan() {
        assertEquals("10.50", DataUtils.formatPrice(10.5d, DataUtils.EX_SH, DataUtils.CAT_A));
        assertEquals("12.34", DataUtils.formatPrice(12.34f, DataUtils.EX_SH, DataUtils.CAT_A));
        assertEquals("1.235", DataUtils.formatPrice(1.2346f, DataUtils.EX_SZ, DataUtils.CAT_LOF));
        assertEquals("12.34元", DataUtils.formatPriceFocus(12.34f, DataUtils.EX_SH, DataUtils.CAT_A, true));
        assertEquals("12.34", DataUtils.formatFocusPrice(12.34f, DataUtils.EX_SH, DataUtils.CAT_A));
    }
}
