// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VoteQuestItem, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class VoteQuestItem implements java.io.Serializable {
    private String content;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    private boolean correct;
    public boolean getCorrect() { return correct; }
    public void setCorrect(boolean correct) { this.correct = correct; }
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
