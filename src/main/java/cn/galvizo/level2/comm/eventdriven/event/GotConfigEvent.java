package cn.galvizo.level2.comm.eventdriven.event;

/** 获取配置应答返回事件
 */

public class GotConfigEvent {

}
