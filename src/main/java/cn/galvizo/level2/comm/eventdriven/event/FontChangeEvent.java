package cn.galvizo.level2.comm.eventdriven.event;

/**
 * 字体大小变更事件
 */

public class FontChangeEvent {
}
