package cn.galvizo;

/** A message the service sends the chat: status 0 is a message to show, content its text. */
public class ImResponse {
    public final int status;
    public final String content;

    public ImResponse(int status, String content) {
        this.status = status;
        this.content = content;
    }
}
