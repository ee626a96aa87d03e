// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VoteQuest, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

import java.util.List;

public class VoteQuest implements java.io.Serializable {
    private List<VoteQuestItem> questItems;
    public List<VoteQuestItem> getQuestItems() { return questItems; }
    public void setQuestItems(List<VoteQuestItem> questItems) { this.questItems = questItems; }
    private String subject;
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    private String answer;
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    private int score;
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    private String type;
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
