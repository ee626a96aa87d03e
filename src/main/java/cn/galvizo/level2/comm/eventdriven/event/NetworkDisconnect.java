package cn.galvizo.level2.comm.eventdriven.event;

/**
 * 网络断开事件
 */
public class NetworkDisconnect {
}
