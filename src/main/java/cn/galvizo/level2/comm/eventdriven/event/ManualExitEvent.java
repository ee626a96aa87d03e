package cn.galvizo.level2.comm.eventdriven.event;

/** 手动退出事件
 */

public class ManualExitEvent {
}
