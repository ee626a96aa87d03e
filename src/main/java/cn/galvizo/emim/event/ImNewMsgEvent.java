package cn.galvizo.emim.event;

/**
 * New messages have been stored.
 */
public class ImNewMsgEvent extends ImEvent {
}
