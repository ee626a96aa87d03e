/*
 * Paged response holding end and flush flags and a list of entries, each with a url, summary, type
 * code and name, date, one block and its goods. Blocks and goods share the same identity fields.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class FkqsBKResp {

  public boolean end;
  public boolean flush;
  public List<BK> list;

  public static class BK {

    public String url;
    public String summary;
    public int fkType;
    public long date;
    public String fkTypeName;
    public BkBean bk;
    public List<GoodsBean> goods;
    public int id;

    public static class BkBean {

      public int id;
      public String code;
      public int category;
      public int exchange;
      public String name;
      public int station;
    }

    public static class GoodsBean {

      public int id;
      public String code;
      public int category;
      public int exchange;
      public String name;
      public int station;
    }
  }
}
