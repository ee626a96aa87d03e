/*
 * Data holder for a study system: name, overall progress, total study time, introduction and its
 * units.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class StudySystemDetail {

  public String name;
  public double progress; // 整体进度
  public long totalStudyTime; // 累计学习时间
  public String introduction;
  public List<StudySystemItem> units;
}
