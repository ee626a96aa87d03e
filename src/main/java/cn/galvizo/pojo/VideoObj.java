/*
 * Carries what is needed to play one video: title, URL, ids, login and watch credentials, ad tag,
 * source code, domain, meeting id, token and timestamp anchors.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoObj implements Serializable {
    public String title;
    public String videoUrl;
    public String liveId;
    public String userId;
    public String loginName;
    public String loginPassword;
    public String adTag;
    public String videoId;

    //1看回放，2直播
    public String uiType;

    //0：原adtag逻辑 10:ON24 20:sunflower 30:腾讯 40:EmugoIos(直播用)，45:EmugoAndroid(回放用,token)
    public int videoResourceType;

    //域名
    public String domain;

    public String meetingId;//腾讯视频ID

    /**
     * The JSON key videoTimestamps fills anchorList with VideoAnchor entries.
     */
    @SerializedName("videoTimestamps")
    public ArrayList<VideoAnchor> anchorList;

    //观看密码
    public String watchPassword;

    public String token;
}
