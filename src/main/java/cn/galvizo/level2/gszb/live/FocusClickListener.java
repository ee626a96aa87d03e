/*
 * Defines the callback that list rows use to report a follow-toggle tap for a room, along with a
 * type string.
 */
package cn.galvizo.level2.gszb.live;

import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;

public interface FocusClickListener {
    public void onFocusClick(LiveTelecastItemData room, String type);
}
