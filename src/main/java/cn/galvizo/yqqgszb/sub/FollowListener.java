package cn.galvizo.yqqgszb.sub;

import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

/**
 * Told when the follow button of a live room row is tapped: the row's room and where the row
 * stands ("normal" for the list rows, "recommend" for the recommended strip), which the listener
 * puts into the analytics event name.
 */
public interface FollowListener {
    void onFollow(LiveTelecastItemData item, String liveActionType);
}
