package cn.galvizo.level2.comm.eventdriven.event;

/**
 * 退出应用事件
 */

public class CloseAppEvent {
}
