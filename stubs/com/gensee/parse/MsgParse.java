// Stand-in for the Gensee live/VOD SDK (com.gensee.parse.MsgParse, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Reads the Q&A and chat history answers of a recording (XML) into QAMsg and ChatMsg lists.
package com.gensee.parse;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class MsgParse extends PullBase {
    private final List<QAMsg> qaMsgs = new ArrayList<QAMsg>();
    private final List<ChatMsg> chatMsgs = new ArrayList<ChatMsg>();

    public List<QAMsg> parseQa(String content) {
        if (content != null) {
            XmlPullParser parser = builXmlPullParser(new ByteArrayInputStream(content.getBytes()));
            if (parser != null) {
                parser(parser);
            }
        }
        return qaMsgs;
    }

    public List<ChatMsg> getChatMsgs() {
        return chatMsgs;
    }

    @Override
    protected void onStartTag(String tagName, XmlPullParser p) {
        if ("qa".equals(tagName)) {
            QAMsg qa = new QAMsg("qahistroy");
            qa.setSender(getAttrStrValue(p, "questionowner"));
            qa.setQuestion(getAttrStrValue(p, "question"));
            qa.setAnswer(getAttrStrValue(p, "answer"));
            qaMsgs.add(qa);
        } else if ("chat".equals(tagName)) {
            ChatMsg chat = new ChatMsg();
            chat.setSender(getAttrStrValue(p, "sender"));
            chat.setSenderid(getAttrStrValue(p, "senderid"));
            chat.setContent(getAttrStrValue(p, "content"));
            chatMsgs.add(chat);
        }
    }
}
