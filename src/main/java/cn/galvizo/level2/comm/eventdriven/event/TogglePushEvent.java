package cn.galvizo.level2.comm.eventdriven.event;

/** 启动/关闭推送事件
 */

public class TogglePushEvent {
}
