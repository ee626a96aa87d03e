package cn.galvizo.event;

/**
 * 初始化完成事件
 *
 */
public class InitEvent {
}
