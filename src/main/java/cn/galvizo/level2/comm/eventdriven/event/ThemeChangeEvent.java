package cn.galvizo.level2.comm.eventdriven.event;

/** 主题切换事件
 */

public class ThemeChangeEvent {
}
