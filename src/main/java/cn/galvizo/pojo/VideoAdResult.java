/*
 * Holds video ad entries with status, code, success flag and update time; message is typed Object,
 * so it can hold a value of any type.
 */
package cn.galvizo.pojo;

import java.util.List;

public class VideoAdResult {

    public String update_time;
    public int status;
    public int status_code;
    public Object message;

    public boolean is_success;
    public List<Data> data;

    public static class Data {
        public String id;
        public String title;
        public String meetingId;//腾讯视频ID
        public String advertisingImgUrl;//广告图
        public String imgJumpUrl;//调转地址->腾讯视频企业号H5地址
        /**
         * Codes per the note: 10 and 30 each name a video source; meetingId goes with 30 and
         * detailsJumpUrl with 10.
         */
        public int videoResourceType;// 10:ON24 30:腾讯视频
        public String domain;//域名
        public String detailsJumpUrl;//on24接口返回的theateredit地址

        public String createTime;
        public String modifyTime;
        public boolean deleted;
        public boolean publish;
    }
}
