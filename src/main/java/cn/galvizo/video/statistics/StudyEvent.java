package cn.galvizo.video.statistics;

/**
 * 学习更新相关事件
 */
public class StudyEvent {

}
