package cn.galvizo.emim.event;

/**
 * IM has logged in.
 */
public class ImLoginEvent extends ImEvent {
}
