/*
 * Stands in for the native indicator library ("indicator-lib") that Indicator loads and whose calc
 * it declares: the project doesn't ship that device library, so under Robolectric the static
 * initializer loads nothing and calc hands its call on to the library's replacement in stubs/,
 * IndicatorLib.
 */
package cn.galvizo.ind;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;

import java.util.HashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Indicator.class)
public class ShadowIndicator {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static CalculatedResult calc(String indexName, List<ColumnarAtom> listData, HashMap<String, Short> mapParams) {
        return IndicatorLib.calc(indexName, listData, mapParams);
    }
}
