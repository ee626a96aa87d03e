/*
 * Each constant describes one quote group as a display name plus two parallel arrays, exchange
 * codes and category values. The constructor pairs them index by index into a PMClassTypes holding
 * one Params per exchange. For example, ALL_A yields two Params: (0, 2) and (1, 3074).
 */
package cn.galvizo.level2.main.market.classtype;

import java.util.ArrayList;

public enum BFGRUOP {
  /// 沪深两个市场下的A股
  ALL_A("全部A股", new int[]{0, 1}, new long[]{2, 3074}),
  CYB("创业板", new int[]{1}, new long[]{2048}),
  SH_A("上证A股", new int[]{0}, new long[]{2}),
  SZ_A("深证A股", new int[]{1}, new long[]{3074}),
  SH_B("上证B股", new int[]{0}, new long[]{4}),
  SZ_B("深证B股", new int[]{1}, new long[]{4}),
  SH_JJ("上证基金", new int[]{0}, new long[]{0x1E008}),
  SZ_JJ("深证基金", new int[]{1}, new long[]{0x3C008}),
  SH_ZQ("上证债券", new int[]{0}, new long[]{0x800030}),
  SZ_ZQ("深证债券", new int[]{1}, new long[]{0x30}),
  HK_ZB("香港主板", new int[]{5}, new long[]{0x1}),
  XSB("新三板", new int[]{1}, new long[]{0x3C0000}),
  HK_AH("AH股", new int[]{5}, new long[]{0x4}),
  BK_GN("概念板块", new int[]{2}, new long[]{0x1}),
  BK_HY("行业板块", new int[]{2}, new long[]{0x2}),
  BK_DQ("地区板块", new int[]{2}, new long[]{0x4}),
  GZQH("股指期货", new int[]{4}, new long[]{0x1}),
  TF("国债期货", new int[]{4}, new long[]{0x2}),
  KCB("科创板", new int[]{0}, new long[]{0x4000000});

  public PMClassTypes types ;

  /**
   * ids needs at least as many entries as exchanges. A shorter ids array throws
   * ArrayIndexOutOfBoundsException, and any extra ids are ignored.
   */
  BFGRUOP(String templateName, int[] exchanges, long[] ids) {
    types = new PMClassTypes();
    types.templateName = templateName;
    types.classTypes = new ArrayList<>();
    for (int i = 0; i < exchanges.length; i++) {
      PMClassTypes.Params params = new PMClassTypes.Params();
      params.exchange = exchanges[i];
      params.category = ids[i];
      types.classTypes.add(params);
    }
  }
}
