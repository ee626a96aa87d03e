/*
 * Data holder pairing a day's schedule entries with its course list.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class DailyCourseData {

  public List<DailyScheduleData> schedule;

  public List<DailyCourseInfoData> list;
}
