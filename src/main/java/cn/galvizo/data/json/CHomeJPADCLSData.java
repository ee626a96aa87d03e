/*
 * Parses the home-page response into a status code, a hash, an ad-display flag and five sections:
 * one trend-info object, and lists of ads, news items, reference articles and live-room entries.
 * The constructor walks the sections in a fixed order and also keeps each section's raw JSON text.
 * The parse* methods take such text later and rebuild a section from it, appending to the lists
 * already held. Any exception in the constructor is printed and stops the remaining sections, so
 * sections parsed earlier survive while later ones keep their defaults.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.community.data.AdEntity;
import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页解盘快讯
 */

public class CHomeJPADCLSData extends CJsonData {


    /**
     * Public key strings, one per section; nothing in this class reads them.
     */
    public  static  final String KEY_FILE_CACHE_HOMEJP = "KEY_FILE_CACHE_HOMEJP";
    public  static  final String KEY_FILE_CACHE_HOMETZCK = "KEY_FILE_CACHE_HOMETZCK";
    public  static  final String KEY_FILE_CACHE_HOMEADV = "KEY_FILE_CACHE_HOMEADV";
    public  static  final String KEY_FILE_CACHE_HOMECLS = "KEY_FILE_CACHE_HOMECLS";
    public  static  final String KEY_FILE_CACHE_HOMEGSZB = "KEY_FILE_CACHE_HOMEGSZB";
    private  static  final String KEY_STATUS = "status";
    private  static  final String KEY_DATA = "data";
    private  static  final String KEY_DATA_JP = "jiepan";
    private  static  final String KEY_DATA_CLS = "cailian";
    private  static  final String KEY_DATA_ADV = "adv";
    private  static  final String KEY_GSZB = "gszb";
    private  static  final String KEY_STATUS_ADV = "advStatus";
    private  static  final String KEY_TZCK = "tzck";
    private  static  final String KEY_HASH = "hash";

    private  static  final String KEY_CATEGORY = "category";
    private  static  final String KEY_CONTENT = "content";
    private  static  final String KEY_DATE = "date";
    private  static  final String KEY_SUMMARY = "summary";
    private  static  final String KEY_TITLE = "title";
    private  static  final String KEY_URL = "url";

    //关注直播
    private  static  final String KEY_ID="id";
    private  static  final String KEY_LASTMODIFYTIME="lastModifyTime";
    private  static  final String KEY_ROOMID = "roomId";
    private  static  final String KEY_LIVEROOMNAME = "liveRoomName";
    private  static  final String KEY_LIVESUMMARY = "liveSummary";
    private  static  final String KEY_LIVEINTRO = "liveIntro";
    private  static  final String KEY_LIVESTATUS = "liveStatus";
    private  static  final String KEY_LIVEBANNERURL = "liveBannerUrl";
    private  static  final String KEY_LIVEAVATAR = "liveAvatar";
    private  static  final String KEY_TAGNAMESTR = "tagNameStr";
    private  static  final String KEY_FANSNUM = "fansNum";
    private  static  final String KEY_ISVIP = "isVIP";
    private  static  final String KEY_ISRECOMMEND = "isRecommend";
    private  static  final String KEY_ISHIDE = "isHide";
    private  static  final String KEY_ISRELEASE = "isRelease";
    private  static  final String KEY_ISHOT = "isHot";
    private  static  final String KEY_HOT = "hot";
    private  static  final String KEY_RECTOP = "recTop";
    private  static  final String KEY_HOTTOP = "hotTop";
    private  static  final String KEY_NEWCONTENTTIME = "newContentTime";
    private  static  final String KEY_TODAYPUBLISHCONTENTTIME = "yodayPublishContentTime";
    private  static  final String KEY_MODIFYTIME = "modifyTime";


    /**
     * Top-level status; stays 0 when the key is absent.
     */
    private int status;
    //能否显示平台广告
    private int advStatus;
    /**
     * Raw JSON text of each section as received, empty until the constructor finds that section;
     * the matching parse* method accepts the same text. JP, ADV, CLS and GSZB are recorded only
     * when non-empty, while TZCK is recorded whenever the key exists.
     */
    private  String souceValueJP = "";
    private  String souceValueTZCK = "";
    private  String souceValueADV = "";
    private  String souceValueCLS = "";
    private  String souceValueGSZB = "";
    /**
     * Built only when the jiepan object has at least one key; otherwise null until parseJp is
     * called.
     */
    private  CGeneralTrendInfo mJPInfo = null;
    /**
     * The lists start empty and their getters return them directly, so changes made by a caller
     * are seen here.
     */
    private ArrayList<AdEntity> mADDatas = new ArrayList<AdEntity>();
    private ArrayList<CLSInfoData> mCLSInfoData = new ArrayList<CLSInfoData>();
    //投资参考
    private ArrayList<CLSInfoData> mTZCKInfoData = new ArrayList<CLSInfoData>();
    private ArrayList<CLSInfoData> mGSZBInfoData = new ArrayList<CLSInfoData>();
    /**
     * Taken from the top-level hash key; empty string when absent.
     */
    private String hash = "";



    public  CHomeJPADCLSData() {
        super();
    }
    /**
     * The superclass gets the whole text first. Fields are then filled in the order status, hash,
     * advStatus, jiepan, tzck, adv, cailian, gszb. A missing key is skipped, but a key holding the
     * wrong type makes the getter throw, and the single catch below abandons every section after
     * it.
     */
    public  CHomeJPADCLSData (String JsData) {
        super(JsData);
        try {
            JSONObject jsonObject = new JSONObject(JsData);
            if (jsonObject.has(KEY_STATUS)){
                status = jsonObject.getInt(KEY_STATUS);
            }
            if (jsonObject.has(KEY_HASH)) {
                hash = jsonObject.getString(KEY_HASH);
            }
            if (jsonObject.has(KEY_DATA)) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(KEY_DATA);
                if (jsonObject2==null) return;
                //平台广告播放类型，1为广告内容
                if (jsonObject2.has(KEY_STATUS_ADV)) {
                    // needShowADV treats only the value 1 as true; 0 is kept when the key is
                    // absent.
                    advStatus = jsonObject2.getInt(KEY_STATUS_ADV);
                }
                if (jsonObject2.has(KEY_DATA_JP)) {
                    JSONObject jsonJP=jsonObject2.getJSONObject(KEY_DATA_JP);
                    // An empty object {} is ignored, leaving souceValueJP empty and mJPInfo null.
                    if (jsonJP!=null&&jsonJP.length()>0) {
                        souceValueJP=jsonJP.toString();
                        mJPInfo = new CGeneralTrendInfo(souceValueJP);
                    }
                }
                if (jsonObject2.has(KEY_TZCK)) {
                    JSONArray jsonArrayTZCK = jsonObject2.getJSONArray(KEY_TZCK);
                    if (jsonArrayTZCK != null) {
                        // Unlike the other arrays, the raw text is kept even when the array is
                        // empty, so an empty tzck is stored as "[]".
                        souceValueTZCK = jsonArrayTZCK.toString();
                        for (int i=0;i<jsonArrayTZCK.length();i++) {
                            JSONObject jsonObject3 = jsonArrayTZCK.getJSONObject(i);
                            final String strCategory;
                            if (jsonObject3.has(KEY_CATEGORY)) {
                                // A category such as 新闻 becomes 【新闻】 and is stored through
                                // setSummary, while the summary text goes through setSumm; a
                                // missing category gives an empty string.
                                strCategory = "【" + jsonObject3.getString(KEY_CATEGORY) + "】";
                            }else{
                                strCategory="";
                            }
                            String strDate="";
                            if (jsonObject3.has(KEY_DATE)) {
                                strDate =jsonObject3.getString(KEY_DATE);
                            }
                            String strTitle="";
                            if (jsonObject3.has(KEY_TITLE)) {
                                strTitle = jsonObject3.getString(KEY_TITLE);
                            }
                            String strSummary="";
                            if (jsonObject3.has(KEY_SUMMARY)) {
                                strSummary = jsonObject3.getString(KEY_SUMMARY);
                            }
                            String strUrl="";
                            if (jsonObject3.has(KEY_URL)) {
                                strUrl = jsonObject3.getString(KEY_URL);
                            }
                            CLSInfoData clsData = new CLSInfoData();
                            clsData.setSummary(strCategory);
                            clsData.setTitle(strTitle);
                            clsData.setSumm(strSummary);
                            clsData.setUrl(strUrl);
                            mTZCKInfoData.add(clsData);
                        }
                    }
                }

                if (jsonObject2.has(KEY_DATA_ADV)) {
                    JSONArray jsonArray3 = jsonObject2.getJSONArray(KEY_DATA_ADV);
                    if (jsonArray3!=null) {
                        //有广告数据时才替换原有数据
                        if (jsonArray3.length() > 0) {
                            mADDatas.clear();
                            souceValueADV= jsonArray3.toString();
                        }
                        for(int j=0; j < jsonArray3.length(); j++) {
                            JSONObject jsonObject3 = jsonArray3.getJSONObject(j);
                            AdEntity ad= new AdEntity();
                            // getString throws when image or linkurl is missing; the ad being
                            // built is dropped, and the outer catch skips cailian and gszb as
                            // well.
                            ad.setImageUrl(jsonObject3.getString("image"));
                            ad.setLinkUrl(jsonObject3.getString("linkurl"));
                            mADDatas.add(ad);
                        }
                    }
                }
                if (jsonObject2.has(KEY_DATA_CLS)) {
                    JSONArray jsonArray2= jsonObject2.getJSONArray(KEY_DATA_CLS);
                    if(jsonArray2!=null) {
                        if (jsonArray2.length() > 0) {
                            mCLSInfoData.clear();
                            souceValueCLS= jsonArray2.toString();
                        }
                        for(int j=0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                            // Each element is re-serialized and handed to CLSInfoData, which does
                            // its own field parsing.
                            mCLSInfoData.add(new CLSInfoData(jsonObject3.toString()));
                        }
                    }
                }
                if (jsonObject2.has(KEY_GSZB)) {
                    JSONArray jsonArrayGSZB= jsonObject2.getJSONArray(KEY_GSZB);
                    // Only a non-empty gszb array is kept and parsed; an empty one leaves
                    // souceValueGSZB empty.
                    if(jsonArrayGSZB!=null&&jsonArrayGSZB.length()>0) {
                        mGSZBInfoData.clear();
                        souceValueGSZB = jsonArrayGSZB.toString();
                        paserGszbJsArr(jsonArrayGSZB);
                    }
                }

            }
        }catch(Exception e) {
            // Errors are only printed; the object keeps whatever was set before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Builds one CLSInfoData per element and appends it to mGSZBInfoData without clearing, so a
     * caller replacing the list clears it first. Copies roomId, liveRoomName, liveStatus,
     * liveBannerUrl, liveAvatar, tagNameStr (into tag1), hot, content and newContentTime; an
     * absent key leaves that field as CLSInfoData initialises it. A value of the wrong type throws
     * JSONException out of this method before the current item is added, leaving earlier items in
     * place.
     */
    private void paserGszbJsArr(JSONArray jsonArray2) throws JSONException {
        for(int j=0;j<jsonArray2.length();j++) {
            CLSInfoData clsGszb = new CLSInfoData();
            JSONObject jsonGszbItem = jsonArray2.getJSONObject(j);
            if(jsonGszbItem.has(KEY_ROOMID)){
                clsGszb.roomId = jsonGszbItem.getInt(KEY_ROOMID);
            }
            if(jsonGszbItem.has(KEY_LIVEROOMNAME)){
                clsGszb.liveRoomName = jsonGszbItem.getString(KEY_LIVEROOMNAME);
            }
            if(jsonGszbItem.has(KEY_LIVESUMMARY)){
                String liveSummary = jsonGszbItem.getString(KEY_LIVESUMMARY);
            }
            if(jsonGszbItem.has(KEY_LIVEINTRO)){
                String liveIntro = jsonGszbItem.getString(KEY_LIVEINTRO);
            }
            if(jsonGszbItem.has(KEY_LIVESTATUS)){
                clsGszb.liveStatus = jsonGszbItem.getBoolean(KEY_LIVESTATUS);
            }
            if(jsonGszbItem.has(KEY_LIVEBANNERURL)){
                clsGszb.liveBannerUrl = jsonGszbItem.getString(KEY_LIVEBANNERURL);
            }
            if(jsonGszbItem.has(KEY_LIVEAVATAR)){
                clsGszb.liveAvatar = jsonGszbItem.getString(KEY_LIVEAVATAR);
            }
            if(jsonGszbItem.has(KEY_TAGNAMESTR)){
                clsGszb.tag1 = jsonGszbItem.getString(KEY_TAGNAMESTR);
            }
            if(jsonGszbItem.has(KEY_FANSNUM)){
                int fansNmu = jsonGszbItem.getInt(KEY_FANSNUM);
            }
            if(jsonGszbItem.has(KEY_ISVIP)){
                boolean isVIP = jsonGszbItem.getBoolean(KEY_ISVIP);
            }
            if(jsonGszbItem.has(KEY_ISRECOMMEND)){
                boolean isRecommend = jsonGszbItem.getBoolean(KEY_ISRECOMMEND);
            }
            if(jsonGszbItem.has(KEY_ISHIDE)){
                boolean isHide = jsonGszbItem.getBoolean(KEY_ISHIDE);
            }
            if(jsonGszbItem.has(KEY_ISRELEASE)){
                boolean isRelease = jsonGszbItem.getBoolean(KEY_ISRELEASE);
            }
            if(jsonGszbItem.has(KEY_ISHOT)){
                boolean isHot = jsonGszbItem.getBoolean(KEY_ISHOT);
            }
            if(jsonGszbItem.has(KEY_HOT)){
                int hot = jsonGszbItem.getInt(KEY_HOT);
                // hot arrives as a number and is kept as text, so 1200 becomes "1200".
                clsGszb.hotNum = String.valueOf(hot);
            }
            if(jsonGszbItem.has(KEY_CONTENT)){
                String content = jsonGszbItem.getString(KEY_CONTENT);
                clsGszb.content = content;
            }
            if(jsonGszbItem.has(KEY_RECTOP)){
                boolean recTop = jsonGszbItem.getBoolean(KEY_RECTOP);
            }
            if(jsonGszbItem.has(KEY_HOTTOP)){
                boolean hotTop = jsonGszbItem.getBoolean(KEY_HOTTOP);
            }
            if(jsonGszbItem.has(KEY_NEWCONTENTTIME)){
                String newContentTime = jsonGszbItem.getString(KEY_NEWCONTENTTIME);
                clsGszb.newContentTime = newContentTime;
            }
            if(jsonGszbItem.has(KEY_TODAYPUBLISHCONTENTTIME)){
                String todayPublishContentTime = jsonGszbItem.getString(KEY_TODAYPUBLISHCONTENTTIME);
            }
            if(jsonGszbItem.has(KEY_ID)){
                int id = jsonGszbItem.getInt(KEY_ID);
            }
            if(jsonGszbItem.has(KEY_MODIFYTIME)){
                String modifyTime = jsonGszbItem.getString(KEY_MODIFYTIME);
            }
            // Reached only after every key above was read without error.
            mGSZBInfoData.add(clsGszb);
        }
    }

    /**
     * Returns the raw jiepan text, or an empty string when the section was absent or an empty
     * object.
     */
    public String getSouceValueJP() {
        return souceValueJP;
    }

    public String getSouceValueTZCK() {
        return souceValueTZCK;
    }

    public String getSouceValueADV() {
        return souceValueADV;
    }

    public String getSouceValueCLS() {
        return souceValueCLS;
    }

    public String getSouceValueGSZB() {
        return souceValueGSZB;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null when no non-empty jiepan was parsed and parseJp has not been called.
     */
    public CGeneralTrendInfo getmJPInfo() {
        return mJPInfo;
    }

    public ArrayList<AdEntity> getmADDatas() {
        return mADDatas;
    }

    public ArrayList<CLSInfoData> getmCLSInfoData() {
        return mCLSInfoData;
    }

    public ArrayList<CLSInfoData> getmTZCKInfoData() {
        return mTZCKInfoData;
    }

    public ArrayList<CLSInfoData> getmGSZBInfoData() {
        return mGSZBInfoData;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Replaces mJPInfo outright, unlike the list parsers below, which append.
     */
    public void parseJp(String souceValueJP){
        mJPInfo = new CGeneralTrendInfo(souceValueJP);
    }

    /**
     * Appends to mADDatas without clearing, so the same text given twice yields each ad twice.
     * There is no empty-string check here: empty or malformed text makes the JSONArray constructor
     * throw, which is printed and leaves the list unchanged.
     */
    public void parseAd(String souceValueADV){
        try {
            JSONArray jsonArray = new JSONArray(souceValueADV);
            for(int j=0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                AdEntity ad= new AdEntity();
                // A missing image or linkurl throws; ads added before that element stay in the
                // list.
                ad.setImageUrl(jsonObject.getString("image"));
                ad.setLinkUrl(jsonObject.getString("linkurl"));
                mADDatas.add(ad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is ignored; otherwise the shared item parser appends to mGSZBInfoData,
     * and a failure keeps the items added before it.
     */
    public void parseGSZB(String souceValueGSZB){
        try {
            if(!TextUtils.isEmpty(souceValueGSZB)){
                JSONArray jsonArray2 = new JSONArray(souceValueGSZB);
                paserGszbJsArr(jsonArray2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one CLSInfoData per element; null or empty text does nothing.
     */
    public void parseCLS(String souceValueCLS){
        try {
            if(!TextUtils.isEmpty(souceValueCLS)){
                JSONArray jsonArray2 = new JSONArray(souceValueCLS);
                for(int j=0; j < jsonArray2.length(); j++) {
                    JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                    mCLSInfoData.add(new CLSInfoData(jsonObject3.toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the constructor's tzck mapping, including the 【category】 wrapping, and appends to
     * mTZCKInfoData; it does not update souceValueTZCK.
     */
    public void parseTZCK(String souceValueTZCK){
        try {
            if(!TextUtils.isEmpty(souceValueTZCK)){
                JSONArray jsonArrayTZCK = new JSONArray(souceValueTZCK);
                for (int i = 0; i < jsonArrayTZCK.length(); i++) {
                    JSONObject jsonObject3 = jsonArrayTZCK.getJSONObject(i);
                    final String strCategory;
                    if (jsonObject3.has(KEY_CATEGORY)) {
                        strCategory = "【" + jsonObject3.getString(KEY_CATEGORY) + "】";
                    } else {
                        strCategory = "";
                    }
                    String strDate = "";
                    if (jsonObject3.has(KEY_DATE)) {
                        strDate = jsonObject3.getString(KEY_DATE);
                    }
                    String strTitle = "";
                    if (jsonObject3.has(KEY_TITLE)) {
                        strTitle = jsonObject3.getString(KEY_TITLE);
                    }
                    String strSummary = "";
                    if (jsonObject3.has(KEY_SUMMARY)) {
                        strSummary = jsonObject3.getString(KEY_SUMMARY);
                    }
                    String strUrl = "";
                    if (jsonObject3.has(KEY_URL)) {
                        strUrl = jsonObject3.getString(KEY_URL);
                    }
                    CLSInfoData clsData = new CLSInfoData();
                    clsData.setSummary(strCategory);
                    clsData.setTitle(strTitle);
                    clsData.setSumm(strSummary);
                    clsData.setUrl(strUrl);
                    mTZCKInfoData.add(clsData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for advStatus 1; an absent key or any other value gives false.
     */
    public boolean needShowADV() {
        if (advStatus == 1) {
            return true;
        }
        return false;
    }

}
