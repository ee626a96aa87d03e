package cn.galvizo.community.data;

/**
 * A web page's request for the half-screen reply box: the topic and post replied to, the word
 * limit, whom the reply answers, and the page's JavaScript function told when the reply is sent.
 */
public class ReplyParams {
    private String topicId;
    private String postId;
    private int wordLimit;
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

    public int getWordLimit() {
        return wordLimit;
    }

    public void setWordLimit(int wordLimit) {
        this.wordLimit = wordLimit;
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
