/*
 * Data holder for one strategy entry: identity and type, display texts, authorization state with
 * its no-auth link, course and live room ids and links, nested live room data, study links and
 * stock pools.
 */
package cn.galvizo.level2.main.master.pojo;

import java.util.List;

public class ClItemData {

  public String type;
  public int strategyId;
  public String strategyName;
  public int strategyType; // 策略类型
  public String topBgPic;
  public String title;
  public String summary;
  public boolean authed;
  public boolean isBright;
  public String noAuthDirectUrl; // 未授权时点击跳转链接
  public int liveRoomId;
  public int courseId; // 课程id
  public int answerNumber; // 问答条数
  public long lastModifyTime; // 最后更新时间
  public String guidPageUrl; // 新手引导url地址
  public String freeUserStudyGuideUrl; // 试用期学习攻略

  public int vipLiveRoomId;
  public int vipLiveRoomPid;
  public String liveRoomUrl; // 直播间跳转链接
  public ClIiveRoomData liveRoom; // 直播房间数据
  public String studyUrl; // 学习链接

  public List<ClItemStockPoolData> stockPoolList;

}
