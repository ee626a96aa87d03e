/*
 * Holds the watchlist in memory: a static list of group metadata plus a map from group id to its
 * stock ids. Lookups create a missing group's list on demand, so callers always get a live list
 * they can edit in place.
 */
package cn.galvizo.level2.zxg.constant;

import cn.galvizo.level2.zxg.pojo.Group;

import data.UniqueArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZxgGroupStore {
    public static ZxgGroupStore instance = new ZxgGroupStore();

    /**
     * Group metadata, rebuilt by ZxgGroupManager. The map below may still hold lists for ids no
     * longer in it.
     */
    public static List<Group> groups = new ArrayList<>();

    private HashMap<Long, List<Integer>> groupStocks = new HashMap<>();

    private ZxgGroupStore() {

    }

    //股票是否在默认自选股组
    public boolean isInDefaultGroup(int stockId) {
        return containsStock(0L, stockId);
    }

    public boolean containsStock(long groupId, int stockId) {
        List<Integer> stocks = getStocksInGroup(groupId);
        return stocks.contains(stockId);
    }

    public boolean isInAnyGroup(int stockId) {
        // Only groups present in the groups list are checked, not every key in the map.
        for (Group g : groups) {
            if (containsStock(g.id, stockId)) {
                return true;
            }
        }
        return false;
    }

    public HashMap<Long, List<Integer>> getGroupStocks() {
        return groupStocks;
    }

    //组内所有股票
    public List<Integer> getStocksInGroup(long groupId) {
        // Lazily creates and stores an empty UniqueArrayList, so even read-only checks add an
        // entry for an unknown id.
        List<Integer> stocks = groupStocks.get(groupId);
        if (stocks == null) {
            stocks = new UniqueArrayList<>();
            groupStocks.put(groupId, stocks);
        }
        return stocks;
    }

    //多个组股票
    public List<Integer> getStocksInGroups(long[] groupIds) {
        // Lists are joined into a new plain list, so a stock found in two groups appears twice.
        List<Integer> ss = new ArrayList<>();
        for (long id : groupIds) {
            ss.addAll(getStocksInGroup(id));
        }
        return ss;
    }

    public void removeStockFromGroup(long groupId, Integer stockId) {
        List<Integer> stocks = getStocksInGroup(groupId);
        // stockId is an Integer, so this calls remove(Object) and removes by value, not by index.
        stocks.remove(stockId);
    }

}
