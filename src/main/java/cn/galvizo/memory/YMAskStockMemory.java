/*
 * Keeps one process-wide SparseArray of AskStockItem objects keyed by their id; items are added
 * singly or in batches and read back by id or as the whole array.
 */
package cn.galvizo.memory;

import android.util.SparseArray;

import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.utils.ListUtils;

import java.util.ArrayList;

/**
 * 行情参考内存
 */
public class YMAskStockMemory {

    /**
     * 数据结构是SparseArray<AskStockItem>
     */
    private final SparseArray<AskStockItem> dataArray = new SparseArray<AskStockItem>();

    /**
     * 单例对象
     */
    private static YMAskStockMemory instance = new YMAskStockMemory();

    public static YMAskStockMemory getInstance() {
        return instance;
    }

    /**
     * 添加对象
     */
    public void putItem(AskStockItem anAskStockItem) {
        // 核心数据
        if (anAskStockItem != null) {
            // A later item with the same id replaces the earlier one.
            dataArray.put(anAskStockItem.id, anAskStockItem);
        }
    }

    /**
     * 批量添加赋值
     */
    public void putItems(ArrayList<AskStockItem> someItems) {
        if (ListUtils.isEmpty(someItems)) {
            // Lists that ListUtils reports as empty add nothing.
            return;
        }
        for (AskStockItem item : someItems) {
            putItem(item);
        }
    }

    /**
     * 获取对象，但可能为<code>null</code>
     */
    public AskStockItem getItem(int id) {
        return dataArray.get(id);
    }

    /**
     * 遍历得到所有数据
     */
    public SparseArray<AskStockItem> getItems() {
        // Returns the backing array itself, so callers see later puts, and any change they make
        // alters the cache.
        return dataArray;
    }
}
