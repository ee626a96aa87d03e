/*
 * Plain event carrying a time together with one of three type codes naming which list it concerns.
 */
package cn.galvizo.level2.longhu.event;

public class TimeUpdateEvent {
  public static final int TYPE_KANDAN = 0;
  public static final int TYPE_STOCK = 1;
  public static final int TYPE_YYB = 2;

  public int type;
  public long time;

  public TimeUpdateEvent(int type, long time) {
    this.type = type;
    this.time = time;
  }
}
