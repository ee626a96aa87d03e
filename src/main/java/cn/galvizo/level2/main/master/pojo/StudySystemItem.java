/*
 * Data holder for one study unit: id, studying flag, name, progress, introduction, index, icons
 * and its classes.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class StudySystemItem {

  public String id;
  public boolean isStudying;
  public String name;
  public double progress;
  public String introduction;
  public int index;
  public List<StudySystemItemClass> classes;
  public String icon;
  public String focusIcon;
}
