/*
 * Data holder for one schedule entry: a title and its start time.
 */
package cn.galvizo.level2.main.master.pojo;

public class DailyScheduleData {

  public String title;
  public long startTime;

}
