/*
 * Data holder pairing a stock and a block, each with the same identity fields, with a text and a
 * url.
 */
package cn.galvizo.level2.main.master.pojo;

public class FengKou {
  public Stock stock;
  public BK block;
  public String text;
  public String url;

  public static class BK {

    public int id;
    public String code;
    public int category;
    public int exchange;
    public String name;
    public int station;
  }

  public static class Stock {

    public int id;
    public String code;
    public int category;
    public int exchange;
    public String name;
    public int station;
  }
}
