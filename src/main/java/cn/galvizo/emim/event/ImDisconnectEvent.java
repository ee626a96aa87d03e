package cn.galvizo.emim.event;

/**
 * The IM connection was lost.
 */
public class ImDisconnectEvent extends ImEvent {
}
