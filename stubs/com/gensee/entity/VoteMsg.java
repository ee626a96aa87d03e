// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VoteMsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

import java.util.List;

public class VoteMsg extends BaseMsg {
    private String confId;
    public String getConfId() { return confId; }
    public void setConfId(String confId) { this.confId = confId; }
    private List<VoteQuest> quests;
    public List<VoteQuest> getQuests() { return quests; }
    public void setQuests(List<VoteQuest> quests) { this.quests = quests; }
    private String subject;
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    private long timestamp;
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    private long siteId;
    public long getSiteId() { return siteId; }
    public void setSiteId(long siteId) { this.siteId = siteId; }
    private boolean skip;
    public boolean getSkip() { return skip; }
    public void setSkip(boolean skip) { this.skip = skip; }
    private long userId;
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    private String version;
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    private String voteType;
    public String getVoteType() { return voteType; }
    public void setVoteType(String voteType) { this.voteType = voteType; }
    private String tId;
    public String gettId() { return tId; }
    public void settId(String tId) { this.tId = tId; }
    /** The answer of this vote as the xml api takes it. */
    public String getData() {
        return "<vote id=\"" + getId() + "\" confid=\"" + getConfId() + "\" userid=\"" + getUserId() + "\" siteid=\""
                + getSiteId() + "\" name=\"" + getName() + "\" tid=\"" + gettId() + "\"/>";
    }
}
