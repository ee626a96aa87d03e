/*
 * Event wrapping one ReplyJSData object given to its constructor.
 */
package cn.galvizo.level2.web.event;

import cn.galvizo.video.pojo.ReplyJSData;

public class ReplyHalfScreenEvent {
    public ReplyJSData data;

    public ReplyHalfScreenEvent(ReplyJSData data) {
        this.data = data;
    }
}
