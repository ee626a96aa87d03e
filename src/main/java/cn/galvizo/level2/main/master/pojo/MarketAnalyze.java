/*
 * Data holder for a market analysis: several strategy texts, buy and sell counts, a position value
 * and a list of titled, typed values.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class MarketAnalyze {

  public String xxm;
  public int buy;
  public int sell;
  public String zhcl; // 综合策略
  public String zqcl; // 择券策略
  public String dxcl; // 大小策略
  public int cw; // 仓位
  public String scjg; // 市场结构策略
  public List<ScfwBean> scfw;

  public static class ScfwBean {

    public String title;
    public int type;
    public String value;
  }
}
