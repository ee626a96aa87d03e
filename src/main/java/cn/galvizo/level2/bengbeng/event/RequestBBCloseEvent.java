package cn.galvizo.level2.bengbeng.event;

/**
 * 事件：请求关闭蹦蹦
 */
public class RequestBBCloseEvent {
}
