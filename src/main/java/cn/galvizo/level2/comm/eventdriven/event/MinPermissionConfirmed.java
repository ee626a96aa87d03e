package cn.galvizo.level2.comm.eventdriven.event;

/** 最低权限验证确认事件
 */

public class MinPermissionConfirmed {
}
