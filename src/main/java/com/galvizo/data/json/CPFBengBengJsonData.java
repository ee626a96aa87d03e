/*
 * Parses a response envelope with "status", "message" and "data", and builds a BengBengData from
 * "data" only when status is 0. BengBengData in turn reads an optional message block, an optional
 * tip and several refresh settings, each through its own inner class. getRefreshInterval converts
 * the data's timeout from seconds to milliseconds and raises it to at least
 * JsonRefreshParam.minRefreshInterval. The inner classes are non-static, so they can only be
 * created through an outer instance.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.pack.param.json.JsonRefreshParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPFBengBengJsonData extends CJsonObject {

    public static final Parcelable.Creator<CPFBengBengJsonData> CREATOR = new Parcelable.Creator<CPFBengBengJsonData>() {
        @Override
        public CPFBengBengJsonData createFromParcel(Parcel in) {
            return new CPFBengBengJsonData(in);
        }

        @Override
        public CPFBengBengJsonData[] newArray(int size) {
            return new CPFBengBengJsonData[size];
        }
    };

    private final String statusKey = "status";
    private final String messageKey = "message";
    private final String dataKey = "data";
    private final String timeoutKey = "timeout";

    /**
     * parseJson fills these fields; response is left null when the status is not 0.
     */
    public String message;
    public BengBengData response;

    public CPFBengBengJsonData(String text) {
        super(text);
    }

    @Override
    public final void parseJson(String text) {
        super.parseJson(text);
        message = getString2(messageKey);
        int code = getInt(statusKey);
        if (code == 0) {
            response = new BengBengData(getJSONObject2(dataKey));
        }
    }

    @Override
    public final void clear() {

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CPFBengBengJsonData(Parcel in) {
        super(in);
    }

    public final BengBengData getResponse() {
        return response;
    }

    /**
     * 获取刷新间隔时间，ms，不小于最短间隔时间
     */
    public final int getRefreshInterval() {
        // The value starts at -1, so when there is no response the clamp below decides the result.
        int interval = -1;
        if (response != null) {
            // timeout is in seconds, so 30 becomes 30000 ms; products beyond int range wrap around
            // before the clamp.
            interval = response.timeout * 1000;
        }

        // Any value at or below the minimum, including 0 from a missing timeout, is replaced by
        // the minimum.
        if (interval <= JsonRefreshParam.minRefreshInterval) {
            interval = JsonRefreshParam.minRefreshInterval;
        }

        return interval;
    }

    /**
     * Holds the "data" payload; each field keeps its default when its key is absent.
     */
    public final class BengBengData {
        private final String keyMessage = "message";
        private final String keyTip = "tip";
        private final String keyNew = "new";
        private final String keyRefreshBb = "refresh_bb";
        private final String keyRefreshTip = "refresh_tip";
        private final String keyRefreshMessage = "refresh_message";
        private final String keyServerTime = "servertime";
        private final String keyTimeout = "timeout";

        public BengBengMessage message;
        public BengBengTip tip;
        public boolean isNew; // bb弹框数据是否有变化
        public int refreshBb; // bb接口刷新时间间隔
        public int refreshTip; // tip接口刷新时间间隔
        public String refreshMessage; // message接口刷新时间间隔
        public String serverTime; // 服务器当前时间
        public int timeout; // 刷新间隔时间

        public BengBengData(JSONObject json) {

            if (json != null) {
                // All keys are read in order inside one try. A JSONException from a wrong-typed
                // value, or one thrown by BengBengMessage or BengBengTip, ends parsing and leaves
                // every later field at its default.
                try {
                    if (json.has(keyMessage)) {
                        message = new BengBengMessage(json.getJSONObject(keyMessage));
                    }

                    if (json.has(keyTip)) {
                        JSONObject jsonTip = json.getJSONObject(keyTip);
                        if (jsonTip != null) {
                            // For example, {"id":1,"title":"t","url":"u"} has three keys, so a tip
                            // is built; an object with two keys or fewer leaves tip null.
                            int len = jsonTip.length();
                            if (len > 2) {
                                // 有id 等字段 才赋值
                                tip = new BengBengTip(jsonTip);
                            }
                        }
                    }

                    if (json.has(keyNew)) {
                        isNew = json.getBoolean(keyNew);
                    }

                    if (json.has(keyRefreshBb)) {
                        refreshBb = json.getInt(keyRefreshBb);
                    }

                    if (json.has(keyRefreshTip)) {
                        refreshTip = json.getInt(keyRefreshTip);
                    }

                    if (json.has(keyRefreshMessage)) {
                        refreshMessage = json.getString(keyRefreshMessage);
                    }

                    if (json.has(keyServerTime)) {
                        serverTime = json.getString(keyServerTime);
                    }

                    if (json.has(keyTimeout)) {
                        timeout = json.getInt(keyTimeout);
                    }
                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * Holds the message block. Strings default to "" and buttons to null, so a missing string key
     * never leaves a string field null.
     */
    public final class BengBengMessage {
        public String summary = "";
        public JSONArray buttons = null;
        public String title = "";
        public String category = "";
        public String url = "";

        /**
         * A wrong-typed value throws JSONException, which propagates to BengBengData's catch and
         * leaves message null.
         */
        public BengBengMessage(JSONObject json) throws JSONException {
            if (json != null) {
                if (json.has("summary")) {
                    summary = json.getString("summary");
                }
                if (json.has("buttons")) {
                    // buttons keeps the raw JSONArray; its elements are not parsed here.
                    buttons = json.getJSONArray("buttons");
                }

                if (json.has("title")) {
                    title = json.getString("title");
                }

                if (json.has("category")) {
                    category = json.getString("category");
                }

                if (json.has("url")) {
                    url = json.getString("url");
                }
            }
        }

    }

    /**
     * Holds the tip block. When keys are absent, type and pageId default to -1, summary, url and
     * icon to "", title stays null, and tipId and active stay 0.
     */
    public final class BengBengTip {
        public int tipId;
        public String title;
        public String summary = "";
        public String url = "";
        public int active;
        public int type = -1;
        public int pageId = -1;
        public String icon = "";

        private final String keyId = "id";
        private final String keyTitle = "title";
        private final String keySummary = "summary";
        private final String keyUrl = "url";
        private final String keyActive = "active";
        private final String keyType = "type";
        private final String keyPageId = "pageId";
        private final String keyIcon = "icon";

        /**
         * A wrong-typed value throws JSONException; BengBengData catches it, so the assignment to
         * tip never happens and tip stays null.
         */
        public BengBengTip(JSONObject json) throws JSONException {
            if (json != null) {
                if (json.has(keyId)) {
                    tipId = json.getInt(keyId);
                }

                if (json.has(keyTitle)) {
                    title = json.getString(keyTitle);
                }

                if (json.has(keySummary)) {
                    summary = json.getString(keySummary);
                }


                if (json.has(keyUrl)) {
                    url = json.getString(keyUrl);
                }

                if (json.has(keyActive)) {
                    active = json.getInt(keyActive);
                }

                if (json.has(keyType)) {
                    type = json.getInt(keyType);
                }

                if (json.has(keyPageId)) {
                    pageId = json.getInt(keyPageId);
                }

                if (json.has(keyIcon)) {
                    icon = json.getString(keyIcon);
                }

            }
        }
    }


}
