package cn.galvizo.level2.comm.eventdriven.event;

/** 登录应答返回事件
 */

public class LoginRespEvent {

}
