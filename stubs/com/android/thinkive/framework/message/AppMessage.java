// Stand-in for the Thinkive H5 framework (com.android.thinkive.framework.message.AppMessage): a message between H5 and native, with a function number and JSON content.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

public class AppMessage {
    private final String moduleName;
    private final int msgId;
    private final JSONObject content;

    public AppMessage(String moduleName, int msgId, JSONObject content) {
        this.moduleName = moduleName;
        this.msgId = msgId;
        this.content = content == null ? new JSONObject() : content;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }
}
