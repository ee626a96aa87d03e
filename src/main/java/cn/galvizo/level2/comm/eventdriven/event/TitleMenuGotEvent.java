package cn.galvizo.level2.comm.eventdriven.event;

/** 获取标题菜单事件
 */

public class TitleMenuGotEvent {
}
