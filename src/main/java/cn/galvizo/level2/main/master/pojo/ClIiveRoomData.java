/*
 * Data holder for a live room: picture, latest content text and that content's time.
 */
package cn.galvizo.level2.main.master.pojo;

public class ClIiveRoomData {

  public String liveRoomPic;
  public String freshContent;
  public long freshContentTime;

}
