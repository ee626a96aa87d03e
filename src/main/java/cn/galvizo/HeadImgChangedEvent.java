package cn.galvizo;

/**
 * Posted on EventBus after the user's head image was changed, so screens showing it reload it.
 */
public class HeadImgChangedEvent {
}
