package cn.galvizo.emim.event;

/**
 * The file of a message has been uploaded.
 */
public class ImMsgUploadedEvent extends ImEvent {
}
