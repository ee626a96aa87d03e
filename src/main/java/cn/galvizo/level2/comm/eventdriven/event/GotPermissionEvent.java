package cn.galvizo.level2.comm.eventdriven.event;

/** 获取权限表应答返回事件
 */

public class GotPermissionEvent {

}
