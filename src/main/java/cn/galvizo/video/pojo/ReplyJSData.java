package cn.galvizo.video.pojo;

/**
 * A web page's replyHalfScreen request: the topic and post replied to, the reply's word limit, the
 * name replied to and the page's JS callback for the result.
 */
public class ReplyJSData {
    private String topicId;
    private String postId;
    private int wordsLimit;
    private String replyTo;
    private String callback;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public int getWordsLimit() {
        return wordsLimit;
    }

    public void setWordsLimit(int wordsLimit) {
        this.wordsLimit = wordsLimit;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
