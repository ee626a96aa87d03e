package cn.galvizo.level2.zxg.event;

/**
 * Zxg Group changed event arg.
 */
public class EventZxgGroupChanged {
}
