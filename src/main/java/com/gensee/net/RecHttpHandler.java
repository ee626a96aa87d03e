/*
 * Turns the text replies of the live-session HTTP steps into entity objects and reports each
 * outcome. Those steps are access info, access by URL, login, load-balancer lookup, join and
 * keep-alive polling. Each success path fills an entity from fields read with the inherited
 * getJsonString and getJsonLong helpers; the access and load-balancer steps also broadcast that
 * entity. Most failures either forward a server code through sendError or, when converToJson
 * yields null, report connection error type 3. The one piece of shared state is a flag that lets
 * the login-finished broadcast go out once per access-info response, and the VOD callbacks do
 * nothing here.
 */
package com.gensee.net;

import android.content.Context;

import com.gensee.common.ReceiveConfig;
import com.gensee.entity.AccessResEntity;
import com.gensee.entity.AlbResEntity;
import com.gensee.entity.BaseModule;
import com.gensee.entity.JoinResEntity;
import com.gensee.entity.KeepLiveEntity;
import com.gensee.entity.LoginResEntity;
import com.gensee.parse.AlbResParse;
import com.gensee.parse.KeepLiveParse;
import com.gensee.utils.GenseeLog;

import java.io.Serializable;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecHttpHandler extends AbsHandler{

    /**
     * Cleared at the start of each access-info response and set by onLoginFinish, so
     * "gsreceiveres" is broadcast at most once between two access-info responses.
     */
    private boolean isSendLoginResponse = false;
    public RecHttpHandler(Context context) {
        super(context);
    }

    @Override
    public AccessResEntity onAccessInfoRes(String resString) {
        AccessResEntity resEntity = null;
        // Resetting here re-arms the once-only login-finished broadcast for the new attempt.
        isSendLoginResponse = false;
        JSONObject jsonObj = converToJson(resString);
        if (jsonObj != null) {
            String result = getJsonString(jsonObj, "result");
            // Only result "1" builds an entity. "0" is passed on as "0", "3" is remapped to "8",
            // and any other code is passed on unchanged.
            if ("1".equals(result)) {

                // In SAAS mode the reply must also carry an ipad flag of exactly "true" or "TRUE".
                // Any other value stops here with error "18" and a null return.
                if (ReceiveConfig.getIns().isSAAS()) {
                    String ipad = getJsonString(jsonObj, "ipad");
                    boolean isiPad = false;
                    if ("true".equals(ipad) || "TRUE".equals(ipad)) {
                        isiPad = true;
                    }

                    if (!isiPad) {
                        sendError("18");
                        return resEntity;
                    }
                }

                String onlyWeb = getJsonString(jsonObj, "onlyweb");
                // An onlyweb value of "1" is reported as the "onlywebuser" error and leaves the
                // return value null, so a null result here has already been reported.
                if ("1".equals(onlyWeb)) {
                    sendError("onlywebuser");
                } else {
                    resEntity = new AccessResEntity();
                    String webCastId = getJsonString(jsonObj, "webcastId");
                    String loginTag = getJsonString(jsonObj, "login");
                    String watchWord = getJsonString(jsonObj, "watchword");
                    String subject = getJsonString(jsonObj, "subject");
                    long startTime = getJsonLong(jsonObj, "startTime");

                    resEntity.setWebcastId(webCastId);
                    resEntity.setLoginTag(loginTag);
                    resEntity.setWatchword(watchWord);
                    resEntity.setSubject(subject);
                    resEntity.setResult(result);
                    resEntity.setStartTime(startTime);
                    // The broadcast and the return value carry the same entity instance.
                    sendBroadCast("accessinfores", resEntity);
                }

            } else if ("0".equals(result)) {
                sendError("0");
            } else if ("3".equals(result)) {
                sendError("8");
            } else {
                sendError(result);
            }
        } else {
            // A body that converToJson cannot turn into an object is reported as connection error
            // type 3 with an empty message.
            onConnectError(3, "");
        }

        return resEntity;
    }

    @Override
    public LoginResEntity onLoginInfoRes(String resString, boolean isAB) {
        JSONObject resJson = converToJson(resString);
        if (resJson != null) {
            String result = getJsonString(resJson, "result");
            // An empty result field counts as success, so a login body without a result still
            // yields an entity.
            if ("".equals(result)) {
                result = "1";
            }
            if ("1".equals(result)) {

                LoginResEntity resEntity = new LoginResEntity();
                resEntity.setResult(result);
                long siteId = getJsonLong(resJson, "siteId");
                resEntity.setSiteId(siteId);
                long userId = getJsonLong(resJson, "userId");
                resEntity.setUserId(userId);
                String webcastId = getJsonString(resJson, "webcastId");
                resEntity.setWebcastId(webcastId);
                String webcastSubject = getJsonString(resJson, "webcastSubject");
                resEntity.setWebcastSubject(webcastSubject);
                String serviceType = getJsonString(resJson, "servicetype");
                resEntity.setServicetype(serviceType);

                String ipOwer = getJsonString(resJson, "ipowner");
                resEntity.setIpowner(ipOwer);

                String confPassword = getJsonString(resJson, "confpassword");
                resEntity.setConfpassword(confPassword);

                String responeType = getJsonString(resJson, "responsetype");
                resEntity.setResponsetype(responeType);

                String joinType = getJsonString(resJson, "joinType");
                resEntity.setJoinType(joinType);

                String nickName = getJsonString(resJson, "nickName");
                resEntity.setNickName(nickName);

                String mainIdcCode = getJsonString(resJson, "mainIdcCode");
                resEntity.setMainIdcCode(mainIdcCode);

                // The JSON key read here is "ablServer", while the entity setter is named
                // setAlbServer.
                String albServer = getJsonString(resJson, "ablServer");
                resEntity.setAlbServer(albServer);

                String webUrl = getJsonString(resJson, "webUrl");
                resEntity.setWebUrl(webUrl);

                String isNeedVisitALB = getJsonString(resJson, "isNeedVisitALB");
                resEntity.setIsNeedVisitALB(isNeedVisitALB);

                String ipLibEnabled = getJsonString(resJson, "ipLibEnabled");
                resEntity.setIpLibEnabled(ipLibEnabled);

                String culterDomain = getJsonString(resJson, "gcDomain");
                resEntity.setGcDomain(culterDomain);

                String culterPort = getJsonString(resJson, "gcPort");
                resEntity.setGcPort(culterPort);

                // The "array" entries are turned into ping targets by the inherited getPingArray.
                JSONArray array = getArray(resJson, "array");
                String[] pingArray = getPingArray(array);
                resEntity.setPingArray(pingArray);


                // The mainIDC object is parsed last, into the same entity that is returned.
                parseMainIDC(resEntity, getJSONObj(resJson, "mainIDC"));
                return resEntity;
            } else {
                // Any code other than "1" goes straight to sendError and the method returns null;
                // an empty code never reaches here because it was rewritten above.
                sendError(result);
            }

        } else {
            onConnectError(3, "");
        }

        return null;
    }

    @Override
    public AccessResEntity onAccessUrlInfoRes(String resString) {
        JSONObject jsonObj = converToJson(resString);
        if (jsonObj != null) {
            // Unlike onAccessInfoRes, no SAAS or onlyweb checks apply, and reason and code are
            // copied as well. Every non-"1" result, including an empty one, is forwarded
            // unchanged. A body that is not a JSON object returns null with no error report.
            String result = getJsonString(jsonObj, "result");
            if ("1".equals(result)) {
                AccessResEntity resEntity = new AccessResEntity();
                String webCastId = getJsonString(jsonObj, "webcastId");
                String loginTag = getJsonString(jsonObj, "login");
                String watchWord = getJsonString(jsonObj, "watchword");
                String subject = getJsonString(jsonObj, "subject");
                String reason = getJsonString(jsonObj, "reason");
                String code = getJsonString(jsonObj, "code");
                long startTime = getJsonLong(jsonObj, "startTime");

                resEntity.setWebcastId(webCastId);
                resEntity.setLoginTag(loginTag);
                resEntity.setWatchword(watchWord);
                resEntity.setSubject(subject);
                resEntity.setResult(result);
                resEntity.setReason(reason);
                resEntity.setCode(code);
                resEntity.setStartTime(startTime);
                sendBroadCast("accessurlinfores", resEntity);
                return resEntity;
            }

            // error
            sendError(result);
        }
        return null;
    }

    @Override
    public AlbResEntity onAlbRes(String resString) {

        // The load-balancer reply is parsed by AlbResParse from a reader over the whole string,
        // not through converToJson.
        AlbResEntity resEntity = new AlbResParse().parseAlbRes(new StringReader(resString));

        GenseeLog.d("HttpHandler", "onAlbRes : resEntity = " + resEntity);
        if (resEntity == null) {
            // A null parse is reported with an empty error code.
            sendError("");
        } else {
            String result = resEntity.getResult();
            // Any result other than "succeeded" maps the reason to a local code: reason "2" gives
            // "9", "3" gives "6", "4" gives "11", "5" gives "12" and "6" gives "13". Any other
            // reason sends an empty code.
            if (!"succeeded".equals(result)) {
                String reason = resEntity.getReason();
                String error = "";
                if ("2".equals(reason)) {
                    error = "9";
                } else if ("3".equals(reason)) {
                    error = "6";
                } else if ("4".equals(reason)) {
                    error = "11";
                } else if ("5".equals(reason)) {
                    error = "12";
                } else if ("6".equals(reason)) {
                    error = "13";
                }
                sendError(error);
            } else {
                sendBroadCast("albinfores", resEntity);
                return resEntity;
            }
        }

        return null;
    }

    @Override
    public JoinResEntity onJoinRes(String result) {

        // Strips a callback wrapper. 11 is the length of "joinresult(", so "joinresult({...})"
        // becomes "{...}" once everything from the last ")" is cut. This assumes the prefix starts
        // the string.
        if (result.contains("joinresult(")) {
            result = result.substring(11);
            result = result.substring(0, result.lastIndexOf(")"));
        }

        JSONObject jsonObj = converToJson(result);
        if (jsonObj != null) {
            result = getJsonString(jsonObj, "result");
            // Here "0" is success, unlike the "1" used by the access and login replies.
            if ("0".equals(result)) {
                JoinResEntity resEntity = new JoinResEntity();
                String sessionId = getJsonString(jsonObj, "sessionid");
                String streamUrl = getJsonString(jsonObj, "streamurl");
                String audioonlyurl = getJsonString(jsonObj, "audioonlyurl");
                resEntity.setSessionId(sessionId);
                resEntity.setStreamUrl(streamUrl);
                resEntity.setAudioonlyurl(audioonlyurl);
                return resEntity;
            } else {
                GenseeLog.e("HttpHandler", "onJoinRes : result = " + result);
                sendError(result);
            }
        } else {
            onConnectError(3, "");
        }

        return null;
    }

    /**
     * The VOD callbacks have no live-session role here and return null or do nothing.
     */
    @Override
    public Object onAccessVod(String result) {
        return null;
    }

    @Override
    public Object onLoginVod(String result) {
        return null;
    }

    @Override
    public void onVodInitEnd(Serializable object) {

    }

    @Override
    public void onErr(int errType) {
        // Every transport error is forwarded with an empty message.
        onConnectError(errType, "");
    }

    @Override
    public void onLoginFinish(Serializable object) {
        // Only the first call after an access-info response broadcasts. Later calls are dropped
        // until onAccessInfoRes clears the flag.
        if (!isSendLoginResponse) {
            sendBroadCast("gsreceiveres", object);
            isSendLoginResponse = true;
        }
    }

    @Override
    public KeepLiveEntity onKeepLive(String result) {
        // Same unwrapping as onJoinRes: 9 is the length of "metadata(", so "metadata({...})"
        // becomes "{...}".
        if (result.contains("metadata(")) {
            result = result.substring(9);
            result = result.substring(0, result.lastIndexOf(")"));
        }

        KeepLiveEntity keepLiveEntity = null;
        // An empty poll, or one whose text contains "expire(", yields null rather than an entity.
        if (result == null || result.length() == 0 || result.contains("expire(")) {
            return keepLiveEntity;
        }

        JSONObject jsonObj = converToJson(result);
        if (jsonObj != null) {
            // An entity with both timestamps is returned even when data is empty. A body that is
            // not an object returns null.
            keepLiveEntity = new KeepLiveEntity();
            result = getJsonString(jsonObj, "timestamp");
            String lasttimestamp = getJsonString(jsonObj, "lasttimestamp");
            keepLiveEntity.setTimestamp(result);
            keepLiveEntity.setLasttimestamp(lasttimestamp);
            String data = getJsonString(jsonObj, "data");
            if (data == null || "".equals(data)) {
                return keepLiveEntity;
            }
            parseData(data, keepLiveEntity);
        }

        return keepLiveEntity;
    }

    /**
     * Treats data as a JSON array string of items with type and content. Each item with non-empty
     * content is decoded by BaseModule.parse and added under its type. Non-object items and items
     * with empty content are skipped.
     */
    protected void parseData(String data, KeepLiveEntity keepLiveEntity) {
        JSONArray jsonArray = getJsonArray(data);
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = getJsonObj(jsonArray, i);
                if (obj != null) {
                    String type = getJsonString(obj, "type");
                    String content = getJsonString(obj, "content");
                    if (content == null || "".equals(content)) {
                        continue;
                    }
                    keepLiveEntity.addMsgs(BaseModule.parse(type, content, context), type);
                }
            }
        }
    }

    /**
     * Alternative decoder that logs the raw data and hands it to KeepLiveParse instead of the JSON
     * path.
     */
    private void parseXml(String data, KeepLiveEntity keepLiveEntity) {
        GenseeLog.d("parseXml", "data = " + data);
        KeepLiveParse.parse(data, keepLiveEntity);
    }
}
