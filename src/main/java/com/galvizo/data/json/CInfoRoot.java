/*
 * Wraps a parsed JSON configuration response and builds typed views from it. Most getters read
 * under the "data" object (boot pages, urls, update version, contact, accelerate), while others
 * read top-level keys such as smsNum, telNum, tips, adImgs, adTips, nt, ub, idx, stocks and
 * ruycConfig. Each getter re-reads the JSON on every call and returns null when its section is
 * missing. The urls list is cached in urlGroups under "urls"; clear() empties that cache, and
 * parseJson calls clear() before loading new JSON. Parcelling writes the inherited JSON, then
 * ruyicaiInfo, then adInfo, each behind a presence flag.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvizo.data.COperationTipMsg;
import com.galvizo.data.AppStateStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种url根节点管理。
 */
public class CInfoRoot extends CJsonObject implements AppStateStore {
    public static final Parcelable.Creator<CInfoRoot> CREATOR = new Parcelable.Creator()
    {
        public final Object createFromParcel(Parcel source) {
            return new CInfoRoot(source);
        }

        public final Object[] newArray(int size) {
            return new CInfoRoot[size];
        }
    };

    /**
     * Cache of parsed url vectors by key. Only getUrlGroups fills it, under "urls", and clear()
     * empties it when new JSON is loaded.
     */
    private Map<String, Vector<CInfoRootElement>> urlGroups;

    /**
     * Restored from a parcel when one was written, so a parcelled copy keeps these without
     * re-reading the JSON.
     */
    private CADInfo adInfo = null;
    private CRuyicaiInfo ruyicaiInfo = null;

    public CInfoRoot() {
        initUrlGroups();
    }

    /**
     * Reads in writeToParcel's order: inherited text and JSON, then the ruyicaiInfo flag and
     * value, then the adInfo flag and value. Swapping either side breaks the other.
     */
    public CInfoRoot(Parcel source) {
        super(source);
        if (source.readInt() > 0) {
            this.ruyicaiInfo = (CRuyicaiInfo) source.readParcelable(null);
        }
        if (source.readInt() > 0) {
            this.adInfo = (CADInfo) source.readParcelable(null);
        }
        initUrlGroups();
    }

    /**
     * super(jsonString) calls parseJson, which calls clear() while urlGroups is still null.
     * clear() checks for null, and the map is created only afterwards.
     */
    public CInfoRoot(String jsonString) {
        super(jsonString);
        initUrlGroups();
    }

    private void initUrlGroups() {
        this.urlGroups = new TreeMap();
    }

    public static int getVersion() {
        return 0;
    }

    private JSONObject getData() {
        if (json != null) {
            return json.optJSONObject("data");
        }
        return null;
    }

    /**
     * Returns null only when "data" is missing. If data has no "bburl", optString returns "".
     */
    public final String getBburl() {
        JSONObject jsonObj = getData();
        if (jsonObj != null) {
            return jsonObj.optString("bburl");
        }
        return null;
    }

    public final String getFunction() {
        JSONObject jsonObj = getData();
        if (jsonObj != null) {
            return jsonObj.optString("function");
        }
        return null;
    }

    /**
     * The holder's fields default to "" through optString, so a boot object with only an image
     * yields empty url and type.
     */
    public final BootPageInfo getBootInfo() {
        JSONObject jsonObj = getData();
        if (jsonObj != null) {
            JSONObject bootJsonObj = jsonObj.optJSONObject("boot");
            if (bootJsonObj != null) {
                BootPageInfo info = new BootPageInfo();
                info.image = bootJsonObj.optString("image");
                info.url = bootJsonObj.optString("url");
                info.type = bootJsonObj.optString("type");

                return info;
            }
        }
        return null;
    }

    /**
     * 获取第二次启动时广告页面的信息
     */
    public final BootPageInfo getNextBootInfo() {
        JSONObject jsonObj = getData();
        if (jsonObj != null) {
            JSONObject bootJsonObj = jsonObj.optJSONObject("nextBoot");
            if (bootJsonObj != null) {
                BootPageInfo info = new BootPageInfo();
                info.image = bootJsonObj.optString("image");
                info.url = bootJsonObj.optString("url");
                info.type = bootJsonObj.optString("type");

                return info;
            }
        }
        return null;
    }

    /**
     * Takes the first element of the top-level "smsNum" array. Any failure, including a missing or
     * empty array, is swallowed and gives null.
     */
    public final String getSmsNum() {
        JSONArray smsArray = getJSONArray("smsNum");
        String smsNum = null;
        try {
            smsNum = smsArray.getString(0);
        } catch (Exception e) {
        }

        return smsNum;
    }

    public final String getTelNum() {
        return getString2("telNum");
    }

    private JSONObject getTipsObject() {
        JSONObject jsonObj = null;
        try {
            jsonObj = getJSONObject2("tips");
        } catch (Exception e) {
        }
        return jsonObj;
    }

    /**
     * Returns status 0 with the present fields copied when "tips" exists, and status -1 when it is
     * absent. For example, {"tips":{"title":"t"}} gives status 0 and title "t", with other fields
     * untouched. If a present field has the wrong type, getString or getInt throws and the method
     * returns null.
     */
    public final COperationTipMsg getTipMsg() {
        COperationTipMsg tipMsg = new COperationTipMsg();

        try {
            JSONObject tipsObject = getTipsObject();
            if (tipsObject != null) {
                tipMsg.status = 0;
                if (tipsObject.has("content")) {
                    tipMsg.content = tipsObject.getString("content");
                }
                if (tipsObject.has("title")) {
                    tipMsg.title = tipsObject.getString("title");
                }
                if (tipsObject.has("optionType")) {
                    tipMsg.optionType = (short) tipsObject.getInt("optionType");
                }
                if (tipsObject.has("optionTypeName")) {
                    tipMsg.optionTypeName = tipsObject.getString("optionTypeName");
                }
                if (tipsObject.has("optionContent")) {
                    tipMsg.optionContent = tipsObject.getString("optionContent");
                }
            } else {
                tipMsg.status = -1;
            }
        } catch (Exception e) {
            tipMsg = null;
        }
        return tipMsg;
    }

    /**
     * Fills the cache lazily on first call. Later calls return the same map until clear() runs.
     */
    public final Map<String, Vector<CInfoRootElement>> getUrlGroups() {
        if ((this.urlGroups == null) || (this.urlGroups.size() <= 0)) {
            this.urlGroups.put("urls", getUrls("urls"));
        }
        return this.urlGroups;
    }

    /**
     * 是否有urls字段
     */
    public final boolean hasUrls() {
        JSONObject dataJsonObj = getData();
        if (dataJsonObj != null) {
            return dataJsonObj.has("urls");
        }
        return false;
    }

    public final JSONArray getUrlArray() {
        JSONObject dataJsonObj = getData();
        if (dataJsonObj != null) {
            return dataJsonObj.optJSONArray("urls");
        }
        return null;
    }

    /**
     * Returns the cached vector for key when there is one. Otherwise it parses data.urls, whatever
     * key is passed, and does not store the result. A JSONException on one element stops the loop
     * and returns the elements read so far.
     */
    public final Vector<CInfoRootElement> getUrls(String key) {
        Vector<CInfoRootElement> urlsVec;
        if (urlGroups != null) {
            urlsVec = urlGroups.get(key);
            if (urlsVec != null) {
                return urlsVec;
            }
        }

        urlsVec = new Vector<CInfoRootElement>();
        try {
            JSONArray urlArray = null;
            JSONObject dataObj = getData();
            if (dataObj != null) {
                urlArray = dataObj.optJSONArray("urls");
            }
            if (urlArray != null) {
                for (int i = 0; i < urlArray.length(); i++) {
                    JSONObject element = urlArray.getJSONObject(i);
                    urlsVec.add(new CInfoRootElement(element.toString()));
                }
            }
        } catch (JSONException ex) {

        }
        return urlsVec;
    }

    @Override
    public final void clear() {
        if (urlGroups != null) {
            urlGroups.clear();
        }
    }

    /**
     * Goes through getUrls, so it uses the cached "urls" vector when one exists and otherwise
     * parses data.urls afresh.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (urlGroups == null) {
            buf.append("null");
        } else {
            Vector<CInfoRootElement> urlsVec = this.getUrls("urls");
            int size = urlsVec.size();
            for (int i = 0; i < size; i++) {
                buf.append(urlsVec.get(i).toString());
                buf.append("\n");
            }
        }
        return buf.toString();
    }

    /**
     * Presence flags let the Parcel constructor tell null from a written value. The order must
     * match that constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (this.ruyicaiInfo != null) {
            dest.writeInt(1);
            dest.writeParcelable(this.ruyicaiInfo, 0);
        } else {
            dest.writeInt(0);
        }

        if (this.adInfo != null) {
            dest.writeInt(1);
            dest.writeParcelable(this.adInfo, 0);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public final String getTypeName() {
        return "inforoot";
    }

    /**
     * Serializes the current JSON, or "{}" when nothing was parsed.
     */
    @Override
    public final String getJsonString() {
        JSONObject json = getJsonObject();
        if (json != null) {
            return json.toString();
        } else {
            return "{}";
        }
    }

    @Override
    public final void setJsonString(String jsonStr) {
        loadJson(jsonStr);
    }

    /**
     * 获取注册提醒节点
     */
    public final CAlertRegist createAlertRegist() {
        CAlertRegist alert = new CAlertRegist("{}");
        try {
            JSONObject alertJson = alert.getJsonObject();
            if (alertJson != null) {
                alertJson.put("idx", this.getString2("idx"));
                alertJson.put("stocks", this.getString2("stocks"));
            }
        } catch (Exception e) {
            alert = null;
        }
        return alert;
    }

    private JSONObject getUpdateVersionObject() {
        JSONObject jsonObj = getData();
        if (jsonObj != null) {
            jsonObj = jsonObj.optJSONObject("updateVersion");
        } else {
            jsonObj = null;
        }
        return jsonObj;
    }

    /**
     * Missing version numbers read as 0 and missing strings as "" through optInt and optString.
     * The result is null only when data.updateVersion is absent.
     */
    public final UpdateVersionInfo getUpdateVersion() {
        JSONObject updateObject = getUpdateVersionObject();

        UpdateVersionInfo info = null;
        if (updateObject != null) {
            info = new UpdateVersionInfo();
            info.maxVersion = updateObject.optInt("n_maxVersion");
            info.midVersion = updateObject.optInt("n_midVersion");
            info.minVersion = updateObject.optInt("n_minVersion");
            info.info = updateObject.optString("Info");
            info.url = updateObject.optString("URL");
            info.updateTime = updateObject.optString("updatetime");
        }
        return info;
    }

    public final CUpgradeInfoData getUpgradeInfo() {
        JSONObject jsonObj = getUpdateVersionObject();
        if (jsonObj != null) {
            return new CUpgradeInfoData(jsonObj.toString());
        }
        return null;
    }

    /**
     * 获取如意彩信息
     */
    @Deprecated
    public final CRuyicaiInfo getRuyicaiInfo() {
        // A non-empty top-level "ruycConfig" builds a new CRuyicaiInfo on every call. Otherwise
        // the value built from adImgs is cached in ruyicaiInfo, which may already have been
        // restored from a parcel.
        final String ryc = this.getString2("ruycConfig");

        CRuyicaiInfo ryUrls;
        if (TextUtils.isEmpty(ryc)) {
            if (ruyicaiInfo == null) {
                ruyicaiInfo = buildRuyicaiInfo();
            }
            ryUrls = ruyicaiInfo;

        } else {
            ryUrls = new CRuyicaiInfo(ryc);
        }

        return ryUrls;
    }

    /**
     * Keeps only adImgs entries whose optionType is 9 and type is 1. An entry missing either key
     * throws, which ends the scan and returns the matches collected so far.
     */
    public final List<CADInfo> getAdList() {
        List<CADInfo> list = new ArrayList<CADInfo>();
        try {
            JSONArray arrayUrls = getJSONArray("adImgs");
            if (arrayUrls != null) {
                int count = arrayUrls.length();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObj = arrayUrls.getJSONObject(i);
                        int optionType = jsonObj.getInt("optionType");
                        int type = jsonObj.getInt("type");
                        if ((optionType == 9) && (type == 1)) {
                            list.add(new CADInfo(jsonObj.toString()));
                        }
                    }
                }
            }
        } catch (JSONException ex) {
        }
        return list;
    }

    /**
     * 根据ruyc节点信息是旧有的“如意彩”模式，请使用 {@link com.galvizo.data.json.CInfoRoot#getAdList() getAdList}
     */
    @Deprecated
    private CRuyicaiInfo buildRuyicaiInfo() {
        // Collects "picPath" from every adImgs entry with optionType 101, and takes the "title" of
        // the first adTips entry with optionType 101. It passes both to CRuyicaiInfo with the
        // top-level "nt". The result is null when adImgs is missing or any JSONException occurs.
        CRuyicaiInfo ruyc = null;

        final String FIELD_IMG = "picPath";
        final String FIELD_OPTION_TYPE = "optionType";
        final String FIELD_TITLE = "title";

        try {
            JSONArray arrayUrls = getJSONArray("adImgs");
            if (arrayUrls != null) {
                int count = arrayUrls.length();
                ArrayList<String> urls = null;
                if (count > 0) {

                    urls = new ArrayList<String>();

                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObj = arrayUrls.getJSONObject(i);
                        int optionType = jsonObj.getInt(FIELD_OPTION_TYPE);
                        if (optionType == 101) {
                            urls.add(jsonObj.getString(FIELD_IMG));

                        }
                    }
                }
                // Stays null when no entry matched, rather than becoming an empty array.
                String[] urlArray = null;
                if (urls != null && urls.size() > 0) {
                    urlArray = new String[urls.size()];
                    urls.toArray(urlArray);
                }

                String tips = null;
                JSONArray tipsArray = getJSONArray("adTips");
                if (tipsArray != null) {
                    count = tipsArray.length();
                    if (count > 0) {

                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObj = tipsArray.getJSONObject(i);
                            int optionType = jsonObj.getInt(FIELD_OPTION_TYPE);

                            if (optionType == 101) {
                                tips = jsonObj.getString(FIELD_TITLE);

                                break;

                            }
                        }
                    }
                }
                int nt = this.getInt("nt");
                ruyc = new CRuyicaiInfo(urlArray, tips, nt);

            }

        } catch (JSONException ex) {
        }
        return ruyc;
    }

    public final int getUb() {
        return getInt("ub");
    }

    /**
     * Reads "updatetime" from the top level, not from "data" as getUpdateVersion does.
     */
    public final String getUpdateTime() {
        if (json != null) {
            return json.optString("updatetime");
        }
        return null;
    }

    public final ContactInfo getContactInfo() {
        ContactInfo contact = null;
        JSONObject dataObject = getData();
        JSONObject msgObject = null;
        if (dataObject != null) {
            msgObject = dataObject.optJSONObject("msg");
        }
        if (msgObject != null) {
            contact = new ContactInfo();
            contact.bookNo = msgObject.optString("bookno");
            contact.cooperation = msgObject.optString("cooperation");
            contact.regist = msgObject.optString("regist");
            contact.kfQQ = msgObject.optString("kfQQ");
            contact.qqGroupKeyAndroid = msgObject.optString("qqGroupKeyAndroid");
            contact.qqGroupUin = msgObject.optString("qqGroupUin");
        }

        return contact;
    }

    /**
     * Fields whose keys are absent keep their defaults: status 0 and url null.
     */
    public final AccelerateInfo getAccelerateInfo() {
        JSONObject dataObject = getData();
        if (dataObject != null) {
            JSONObject optionObject = dataObject.optJSONObject("accelerate");
            if (optionObject != null) {
                AccelerateInfo info = new AccelerateInfo();
                if (optionObject.has("status")) {
                    info.status = optionObject.optInt("status");
                }
                if (optionObject.has("url")) {
                    info.url = optionObject.optString("url");
                }

                return info;
            }
        }
        return null;
    }

    public final static class ContactInfo {
        public String bookNo;
        public String cooperation;
        public String regist;
        public String kfQQ;
        public String qqGroupKeyAndroid;
        public String qqGroupUin;
    }

    public final static class UpdateVersionInfo {
        public int maxVersion;
        public int midVersion;
        public int minVersion;
        public String info;
        public String url;
        public String updateTime;
    }

    public final static class AccelerateInfo {
        public int status;

        public String url;
    }

    /**
     * Not static, so each instance holds a reference to the CInfoRoot that created it.
     */
    public final class BootPageInfo {
        public String image;
        public String url;
        public String type;
    }


}
