package cn.galvizo.level2.comm.eventdriven.event;

/** 更新权限事件
 */

public class RefreshPermissionEvent {
}
