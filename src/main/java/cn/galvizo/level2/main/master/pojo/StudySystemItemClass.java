/*
 * Data holder for one class in a study unit: id, studying flag, name, progress and its sections.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class StudySystemItemClass {

  public String id;
  public boolean isStudying;
  public String name;
  public double progress;
  public List<StudySystemItemClassSection> sections;
}
