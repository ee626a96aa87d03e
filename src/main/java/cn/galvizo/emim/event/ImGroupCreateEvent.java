package cn.galvizo.emim.event;

/**
 * A message group got its id from the server.
 */
public class ImGroupCreateEvent extends ImEvent {
}
