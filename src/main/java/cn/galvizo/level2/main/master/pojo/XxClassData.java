package cn.galvizo.level2.main.master.pojo;

import java.util.List;

/**
 * 课程(课时)
 */
public class XxClassData {
    public String id;   // 课程ID
    public long duration;   // 课程总时长
    public float progress; // 课程进度
    public String name; // 课程名
    public boolean isLocked;   // 是否锁定
    public boolean taskDone;   // 作业是否完成
    public long openTime;   // 不解锁的学习时间
    public int isFormal;    // 是否今日介绍课    0-否  1-是
    public int liveRoomId;  // 直播间ID
    public boolean isStudying;    // 是否是当前学习课程

    public List<XxSectionData> sections;    // 章节列表
}
