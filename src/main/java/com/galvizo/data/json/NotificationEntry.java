package com.galvizo.data.json;

import org.json.JSONObject;

import cn.galvizo.data.CNotificationItem;

/**
 * One notification group entry of CNotificationList ("huodong", "peixun", "xitong"): the
 * notification item of cn.galvizo.data read from its JSON node. Unlike CNotificationItem's own
 * constructor a missing key leaves its field empty instead of failing; "id" is kept as idx.
 */
public class NotificationEntry extends CNotificationItem {

    public NotificationEntry(JSONObject node) {
        super();
        if (node == null) {
            return;
        }
        idx = node.optInt("id");
        title = node.optString("title");
        url = node.optString("url");
        type = node.optString("type");
        catelog = node.optString("catelog");
        date = node.optString("date");
    }
}
