package cn.galvizo.emim.event;

/**
 * The file of a message has been downloaded.
 */
public class ImMsgDownloadedEvent extends ImEvent {
}
