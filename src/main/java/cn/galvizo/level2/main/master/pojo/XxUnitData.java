package cn.galvizo.level2.main.master.pojo;

import java.util.List;

/**
 * 单元(课程)
 */
public class XxUnitData {
    public String id;   // 课程ID
    public float progress; // 课程进度 0 ~ 1
    public String name; // 课程名
    public String icon; // 图标
    public String focusIcon; // 专注图标
    public String introduction; // 课程介绍
    public String sumary; // 简要介绍
    public String knowledgePoint; // 知识点
    public int index; // 课程序号
    public boolean isStudying;    // 是否是当前学习课程
    public List<XxClassData> classes;  // 课程列表
}
