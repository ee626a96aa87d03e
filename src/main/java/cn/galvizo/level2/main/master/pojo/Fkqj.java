/*
 * Data holder for a dated record with price and change values and a list of blocks, each carrying
 * a count and colour type.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class Fkqj {

  public long date;
  public long szPrice;
  public int szChange;
  public List<BlockInfo> blockInfoList;

  public static class BlockInfo {

    public BkBean bk;
    public int count;
    public int colorType;

    public static class BkBean {

      public int id;
      public String code;
      public int category;
      public int exchange;
      public String name;
      public int station;
    }
  }
}
