// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.QAMsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A question (and its answer) of a live room's or a recording's Q&A, module "qa".
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class QAMsg extends BaseMsg {
    private static final long serialVersionUID = 1L;

    private String question;
    private String answer;

    public QAMsg() {
        this("qa");
    }

    public QAMsg(String type) {
        setModule("qa");
        setType(type);
    }

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }

    @Override
    protected BaseMsg onXmlNode(Context context, Node node) {
        if (node == null) {
            return null;
        }
        setSender(getNodeAttrString(node, "questionowner"));
        setSenderid(getNodeAttrString(node, "questionownerid"));
        question = getNodeAttrString(node, "question");
        answer = getNodeAttrString(node, "answer");
        sendBroadCast(context, "gs.action.res.msg.qa");
        return this;
    }
}
