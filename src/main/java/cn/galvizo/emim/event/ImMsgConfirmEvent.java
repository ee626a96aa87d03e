package cn.galvizo.emim.event;

/**
 * The server has confirmed messages that were sent.
 */
public class ImMsgConfirmEvent extends ImEvent {
}
