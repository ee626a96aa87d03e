package cn.galvizo;

import cn.galvizo.community.data.ReplyParams;

/**
 * A screen that can show the half-screen reply box a web page asks for (replyHalfScreen).
 */
public interface HalfScreenReplyHost {
    void showReplyHalfScreen(ReplyParams params);
}
