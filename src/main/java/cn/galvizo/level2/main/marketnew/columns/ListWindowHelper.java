/*
 * Trims a list larger than 200 items to exactly 200 around centerPos: up to 100 before it and 100
 * from it onward. Positions outside either end wrap round to the other end of the list. Empty
 * input gives a new empty list, and lists of up to 200 come back as the same instance.
 */
package cn.galvizo.level2.main.marketnew.columns;

import cn.galvizo.level2.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * list视图窗口限制工具类
 */
public class ListWindowHelper {

    private final int maxSize;
    private final int windowSize;

    public ListWindowHelper() {
        maxSize = 200;
        windowSize = 100;
    }

    // 超过上限时只取centerPos前后各100条，越界部分从列表另一端循环补齐
    public List<Object> getWindow(List<Object> nodes, int centerPos) {

        if (ArrayUtils.isEmptyList(nodes)) {
            return new ArrayList<>();
        }

        int size = nodes.size();
        if (size <= maxSize) {
            return nodes;
        }

        List<Object> resultDuaList;
        resultDuaList = new ArrayList<>();

        // Example with size 250 and centerPos 200: bottomDistance is 50, which gives items
        // 100–199, then 200–249, then 0–49 (200 in total). When centerPos equals size, the last
        // 100 are followed by the first 100.
        int bottomDistance = size - centerPos;

        if (bottomDistance < windowSize) {

            if (bottomDistance == 0) {
                resultDuaList.addAll(nodes.subList(size - 100, size));
                resultDuaList.addAll(nodes.subList(bottomDistance, 100));
            } else {
                resultDuaList.addAll(nodes.subList(centerPos - 100, centerPos));
                resultDuaList.addAll(nodes.subList(centerPos, size));
                resultDuaList.addAll(nodes.subList(0, 100 - bottomDistance));
            }

        } else {

            // Example with centerPos 30 and size 250: items 180–249, then 0–29, then 30–129 from
            // the next step.
            if ((centerPos - 100) < 0) {
                resultDuaList.addAll(nodes.subList(size - 100 + centerPos, size));
                resultDuaList.addAll(nodes.subList(0, centerPos));
            } else {
                resultDuaList.addAll(nodes.subList(centerPos - 100, centerPos));
            }

            resultDuaList.addAll(nodes.subList(centerPos, centerPos + 100));
        }

        return resultDuaList;
    }
}
