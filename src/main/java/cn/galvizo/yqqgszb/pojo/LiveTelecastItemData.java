/*
 * Holds one live room's fields for list rows and room pages. Its getters turn raw fields into
 * display text on first call and cache the result in a field, so later changes to the source
 * fields are not picked up. It is Serializable, so all of its fields need to be serializable too.
 */
package cn.galvizo.yqqgszb.pojo;

import android.text.TextUtils;

import cn.galvizo.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class LiveTelecastItemData implements Serializable {

    public int roomId;                // 房间id
    public String roomUrl = "";       // 房间链接
    public String liveRoomName = "";  // 直播间名称
    public boolean liveStatus;
    public String liveBannerUrl = ""; // 直播间封面
    public String liveAvatar = "";   // 头像
    public String liveSummary = "";    // 简介
    public int fansNum;            // 主播粉丝
    public int hot;                // 热度
    public String newContentTime = "";  // 更新时间
    public String tagNameStr = "";            // 标签
    private String tag1 = "";
    private String tag2 = "";
    private String updateTime = "";
    public boolean isFocus;      // 是否关注主播
    public String hotStr;
    public String content = "";
    public boolean isHide;
    public boolean isRecommend;
    public String headCoverLayerUrl = "";
    public String latestRecord = "";

    /**
     * Splits tagNameStr on commas only when a comma is present; for "A,B" this caches and returns
     * "A". With no comma, tag1 stays "" and that is returned.
     */
    public String getTag1() {
        if (TextUtils.isEmpty(tag1)) {
            if (!TextUtils.isEmpty(tagNameStr) && tagNameStr.contains(",")) {
                tag1 = tagNameStr.split(",")[0];
                return tag1;
            }
        } else {
            return tag1;
        }
        return tag1;
    }

    /**
     * Takes the second comma-separated part of tagNameStr, so "A,B" gives "B". The value is cached
     * in tag2 like getTag1 caches tag1.
     */
    public String getTag2() {
        if (TextUtils.isEmpty(tag2)) {
            if (!TextUtils.isEmpty(tagNameStr) && tagNameStr.contains(",")) {
                tag2 = tagNameStr.split(",")[1];
                return tag2;
            }
        } else {
            return tag2;
        }
        return tag2;
    }

    /**
     * hotStr starts null, so the first call always computes it. For hot 123456 the integer
     * division 123456 / 10000 gives 12, so the text is "12万+". For 99999 the text is "99999".
     */
    public String getHotNum() {
        if (TextUtils.isEmpty(hotStr)) {
            if (hot >= 100000) {
                hotStr = (hot / 10000) + "万+";
            } else {
                hotStr = hot + "";
            }
        } 
        return hotStr;
    }

    /**
     * Parses newContentTime as an ISO-like local time. If its year, month and day match the
     * current date, only "HH:mm" is shown, otherwise "MM-dd HH:mm". On a parse error the stack
     * trace is printed and "" is returned, so the next call tries again. After a success the text
     * is cached, so the today/other-day choice is fixed at the first call.
     */
    public String getUpdateTime() {
        if (TextUtils.isEmpty(updateTime)) {
            if (!TextUtils.isEmpty(newContentTime)) {
                try {
                    Date updateDate = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", newContentTime);
                    Calendar cUpdateTime = Calendar.getInstance();
                    cUpdateTime.setTime(updateDate);
                    Calendar cToday = Calendar.getInstance();
                    cToday.setTime(new Date(System.currentTimeMillis()));
                    boolean isToday = cUpdateTime.get(Calendar.YEAR) == cToday.get(Calendar.YEAR) && cUpdateTime.get(Calendar.MONTH) == cToday.get(Calendar.MONTH) && cUpdateTime.get(Calendar.DATE) == cToday.get(Calendar.DATE);
                    updateTime = isToday ? DateUtil.format("HH:mm", updateDate) : DateUtil.format("MM-dd HH:mm", updateDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return updateTime;
        }
        return updateTime;
    }
}
