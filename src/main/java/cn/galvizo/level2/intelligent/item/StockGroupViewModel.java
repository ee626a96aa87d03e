/*
 * Holds a mutable list of stock group rows, starting empty.
 */
package cn.galvizo.level2.intelligent.item;

import java.util.ArrayList;
import java.util.List;

public class StockGroupViewModel {

    public List<StockGroupItemViewModel> items = new ArrayList<>();

    public StockGroupViewModel() {
    }
}
