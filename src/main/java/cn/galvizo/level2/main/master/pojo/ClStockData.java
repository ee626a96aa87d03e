/*
 * Data holder for one stock in a pool: identity fields, name and a list of times.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class ClStockData {

  public int id;
  public String code;
  public long category;
  public int station;
  public String name;
  public int exchange;
  public List<Long> times;

}
