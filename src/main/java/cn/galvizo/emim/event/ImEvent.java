package cn.galvizo.emim.event;

/**
 * Base of the events IM posts about the online-service connection and its messages; a screen
 * registers ImEvent to hear all of them.
 */
public class ImEvent {
}
