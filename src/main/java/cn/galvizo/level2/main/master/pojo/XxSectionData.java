package cn.galvizo.level2.main.master.pojo;

/**
 * 章节
 */
public class XxSectionData {
    public String id;   // 课程ID
    public long duration;   // 课程总时长
    public float progress; // 课程进度
    public String name; // 课程名
    public boolean isLocked;   // 是否锁定
    public boolean isStudying;    // 是否是当前学习课程
    public long currentProgress; // 当前进度
    public long studyTime; // 学习时间
    public String videoIdentity; // 视频标识
}
