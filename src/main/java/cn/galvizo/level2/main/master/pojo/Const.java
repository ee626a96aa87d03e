/*
 * String key constants for a strategy index, strategy ids and strategy names, so writers and
 * readers use identical key spellings.
 */
package cn.galvizo.level2.main.master.pojo;

public class Const {

  public static final String KEY_STRATEGY_INDEX = "strategyIndex";
  public static final String KEY_STRATEGY_IDS = "strategyIds";
  public static final String KEY_STRATEGY_NAMES = "strategyNames";
}
