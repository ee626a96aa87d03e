package cn.galvizo.level2.util;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.sky.libs.db.MmkvPreferences;

public class GlobalDbHolder {
  private static MmkvPreferences db = null;
  /**
   * Created on first call; YMApplication.instance must already be set by then.
   */
  public static MmkvPreferences getDb() {
    if (db == null) {
      db = new MmkvPreferences(YMApplication.instance.getApplicationContext(), "db_global");
    }
    return db;
  }
}
