package cn.galvizo.level2.main.master.pojo;

/**
 * 专家策略(直播间/视频回顾/阅读)
 */
public class ZFData {
    public int id;    // ID
    public String coverImg;  // 封面链接
    public String title;       // 标题
    public String liveURL;   // 视频链接
    public String videoPlayURL;   // 播放链接
    public int expertStrategyID; // 专家策略id
    public String summary;   // 链接url
    public String videoIdentity;
    public long createTime;     // 创建时间
    public String liveVideoURL;     // 直播链接
    public long liveStartTime; // 直播开始时间
    public long liveEndTime; // 直播结束时间
    public int liveID;
}
