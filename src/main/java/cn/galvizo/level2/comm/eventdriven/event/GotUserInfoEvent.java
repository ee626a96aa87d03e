package cn.galvizo.level2.comm.eventdriven.event;

/** 获取用户资料应答返回事件
 */

public class GotUserInfoEvent {

}
