package cn.galvizo.level2.main.master.pojo;

import java.util.List;

/**
 * 学习页面整体进度
 */
public class XxDetailData {
    public float progress;   // 总进度
    public String name;    // 期次名称
    public int courseId;   // 课程ID
    public float courseProgress;   // 课程学习进度
    public float homeWorkProgress; // 作业进度
    public long totalStudyTime; // 总学习时长
    public long closeDate; // 闭营时间
    public String introduction; // 课程介绍
    public List<XxUnitData> units;   // 单元列表
    public String seniorCourseUrl;
}
