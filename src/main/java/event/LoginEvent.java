package event;

/**
 * Posted on cn.galvizo.utils.EventBus when a third-party sign-in or share ends (WeChat entry
 * activities, the web page's share bridge, the share popup): type names the channel (1 WeChat
 * sign-in, 5 share), status the outcome the sender reports, data any text the sender passes on,
 * and targetPath the page the shared content belongs to.
 */
public class LoginEvent {
    public int type;
    public int status;
    public String data;
    public String targetPath;
}
