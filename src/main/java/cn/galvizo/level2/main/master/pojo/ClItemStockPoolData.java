/*
 * Data holder for one stock pool of a strategy: its ids, name, current day, day ranges and stocks.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class ClItemStockPoolData {

  public int strategyId;
  public int stockPoolId;
  public String stockPoolName;
  public int currentDay;
  public List<Integer> dayRangeList;
  public List<ClStockData> stockList;
}
