/*
 * Data holder for one class section: id, studying flag, name, progress and a video identity.
 */
package cn.galvizo.level2.main.master.pojo;

public class StudySystemItemClassSection {

  public String id;
  public boolean isStudying;
  public String name;
  public double progress;
  public String videoIdentity;
}
