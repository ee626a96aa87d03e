package cn.galvizo.emim.event;

/**
 * IM could not log in.
 */
public class ImLoginFailEvent extends ImEvent {
}
