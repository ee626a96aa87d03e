/*
 * Serializable model of one playable video. It holds identity, titles, source and play type with
 * their display strings, account and login fields, play and web addresses, a pause-advert image
 * and target, current progress, timestamps and a list of anchors.
 */
package cn.galvizo.video.pojo;

import cn.galvizo.pojo.VideoAnchor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoObj implements Serializable {

    public int id;
    public String videoIdentity;
    public int videoSource;
    public String detailsJumpUrl;//详情页的跳转地址
    public String videoNameCn;//视频标题
    public String videoName;//视频名称
    public String videoUserName;//视频账号用户名
    public String videoEmail;//视频账号邮箱
    public String videoPwd;//视频账号密码
    public String domain;//域名
    public String webUrl;//网址
    public String playUrl;
    public int playType;//播放类型
    public String playTypeCn;
    public String videoSourceCn;
    public String loginName;
    public String loginPassword;
    public String userToken;
    public String pauseAdImgUrl;//暂停广告图片

    public String pauseAdDirUrl;//暂停广告跳转地址

    public String userId;
    public String liveId;
    public String playId;
    public int currentProgress;

    public boolean isAdv;

    public String createTime;
    public String updateTime;

    /**
     * Gson fills this list from the JSON key timestampJson, not from the field name.
     */
    @SerializedName("timestampJson")
    public List<VideoAnchor> anchorList;

    public VideoObj() {
    }

}
