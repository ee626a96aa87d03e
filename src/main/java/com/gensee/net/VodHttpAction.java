/*
 * Drives the HTTP sequence that prepares a recorded session for playback and keeps its licence
 * alive. accessVod either logs in directly with a live id or first posts to accessVodInfo to get a
 * vod id. A successful login starts two chains at once: one fetches the record description and
 * then its annotation file and ends in onVodInitEnd, the other fetches QA history and takes chat
 * history from that reply or requests it separately. Results and errors leave through the handler
 * given to the base class, mostly as broadcasts and onConnectError calls. keepLive first obtains a
 * session id if the VodParam lacks one, then reports position and watched time.
 */
package com.gensee.net;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.common.VodConfig;
import com.gensee.entity.AccVodResEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodParam;
import com.gensee.parse.AnnoParse;
import com.gensee.parse.MsgParse;
import com.gensee.parse.VodParse;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;
import com.gensee.vod.media.VodConf;

import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class VodHttpAction extends AbsHttpAction {

    /**
     * The URL templates are filled by String.format with the host and, for the two site paths, the
     * service type value. Login goes over https; the others use http.
     */
    private final String ACCESSVOD = "http://%s/%s/site/accessVodInfo";
    private final String LOGINVOD = "https://%s/%s/site/loginVod";
    private final String XMLAPI = "http://%s/xmlapi/apichannel";
    private final String CLIENTAPI = "http://%s/clientapi/apichannel";
    /**
     * The body templates take confid, userid and siteid in that order, and live is fixed to false.
     */
    private final String QA_HISTORY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><qaHistory live=\"false\" confid=\"%s\" userid=\"%s\" siteid=\"%s\"/>";
    private final String CHAT_HISTORY = "<?xml version=\"1.0\" encoding=\"utf-8\"?><chatHistory live=\"false\" confid=\"%s\" userid=\"%s\" siteid=\"%s\"/>";
    /**
     * A reply counts as successful only if its text contains this exact tag.
     */
    private final String RESULT_OK = "<result>ok</result>";
    /**
     * Set by accessVod(InitParam) and read by the private loginVod(String), so that overload must
     * run first.
     */
    private InitParam vodParam;

    public VodHttpAction(Context context) {
        // Both convenience constructors end up with a VodHttpHandler built from the context.
        this(context, true);
    }

    public VodHttpAction(Context context, boolean isSaas) {
        this(new VodHttpHandler(context));
    }

    public VodHttpAction(IHttpHandler httpHandler) {
        super(httpHandler);
    }

    /**
     * The parameter is stored before the null check, so a null call also clears an earlier one.
     * Invalid parameters send no request. A non-empty live id is used directly as the vod id and
     * skips the access request.
     */
    public void accessVod(InitParam vodParam) {
        this.vodParam = vodParam;
        if (vodParam == null) {
            return;
        }
        if (vodParam.isValid()) {
            String liveId = vodParam.getLiveId();
            if (!StringUtil.isEmpty(liveId)) {
                loginVod(liveId);
            } else {
                accessVod(vodParam.getVodDomain(), vodParam.getVodNumber(), vodParam.getVodSType());
            }
        }
    }

    /**
     * Requests the access info for a recording and logs in with the returned vod id.
     *
     * @param vodDomian   site domain, optionally with a port
     * @param number      recording number
     * @param serviceType service type used in the request path
     */
    public void accessVod(String vodDomian, String number,
                          final ServiceType serviceType) {
        // The URL keeps the full domain with its port, while the body gets only the host:
        // "host:8080" splits to "host".
        String url = String.format(ACCESSVOD, vodDomian, serviceType.getValue());
        String[] domains = vodDomian.split(":");
        String domain = vodDomian;
        if (domains != null && domains.length > 0) {
            domain = domains[0];
        }
        String body = "number=" + number + "&domain=" + domain;
        doPostRequest(url, body, new IHttpHandler.Response() {
            @Override
            public void onRes(String resString) {
                // A null from onAccessVod ends the chain. Otherwise the result is stored globally
                // in VodConfig before logging in with its vod id.
                AccVodResEntity accVodResEntity = (AccVodResEntity) mHttpHandler.onAccessVod(resString);
                if (accVodResEntity != null) {
                    VodConfig.getIns().setAccVodResEntity(accVodResEntity);
                    loginVod(accVodResEntity.getVodId());
                }
            }

            @Override
            public void onConnectError(int err, String data) {
                mHttpHandler.onConnectError(err, data);
            }
        });
    }

    /**
     * Fills every login field except the vod id from the stored vodParam, so vodParam must be
     * non-null.
     */
    private void loginVod(String vodId) {
        loginVod(vodId, vodParam.getVodDomain(), vodParam.getVodLoginName(), vodParam.getVodLoginPwd(),
                vodParam.getVodNickName(), vodParam.getVodPwd(), vodParam.getVodSType());
    }

    public void loginVod(String vodId, final String domain, String loginName, String loginPwd,
                         String nickName, String pwd, final ServiceType serviceType) {
        String url = String.format(LOGINVOD, domain, serviceType.getValue());
        // Null login and nick names are sent as empty values. Non-null names and passwords are
        // URL-encoded as UTF-8 before being joined into the form body.
        try {
            if (loginName == null) {
                loginName = "";
            } else {
                loginName = URLEncoder.encode(loginName, "utf-8");
            }
            if (loginPwd != null) {
                loginPwd = URLEncoder.encode(loginPwd, "utf-8");
            }
            if (pwd != null) {
                pwd = URLEncoder.encode(pwd, "utf-8");
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            if (nickName == null) {
                nickName = "";
            } else {
                nickName = URLEncoder.encode(nickName, "utf-8");
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String body = "vodId=" + vodId + "&loginPassword=" + loginPwd + "&password=" + pwd + "&loginName=" + loginName + "&nickName=" + nickName;
        doPostRequest(url, body, new IHttpHandler.Response() {
            @Override
            public void onRes(String resString) {
                VodParam vod = (VodParam) mHttpHandler.onLoginVod(resString);
                if (vod == null) {
                    return;
                }
                // The domain is recorded on the VodParam before either follow-up runs. getRecord
                // and getQAList are both started without waiting for each other.
                vod.setDomain(domain);
                getRecord(vod);
                getQAList(domain, vod);
            }

            @Override
            public void onConnectError(int err, String data) {
                // Any connection failure of the login request is reported as type 3, and the
                // original code and text are dropped.
                mHttpHandler.onConnectError(3, "");
            }
        });
    }

    /**
     * A missing description address is a connection error. Otherwise the description is fetched as
     * a stream and parsed into a VodConf.
     */
    private void getRecord(VodParam vodParam) {
        final String recordAddr = vodParam.getXmlUrl();
        if (StringUtil.isEmpty(recordAddr)) {
            mHttpHandler.onConnectError(3, "");
            return;
        }
        getStream(recordAddr, new IHttpHandler.StreamResponse() {

            @Override
            public void onConnectError(int errCode, String errString) {
                mHttpHandler.onConnectError(errCode,
                        errString);
            }

            @Override
            public void onRes(InputStream inStream) {
                if (inStream == null) {
                    onConnectError(3, "");
                    return;
                }

                final VodParse vodParse = new VodParse();
                final VodConf vodConf = vodParse.vodParse(inStream);
                // rootAddr is everything up to and including the last "/": "a/b/rec.xml" gives
                // "a/b/". The annotation path is later resolved against it.
                int index = recordAddr.lastIndexOf("/") + 1;
                String rootAddr = null;
                try {
                    rootAddr = recordAddr.substring(0, index);
                } catch (Exception e) {
                }
                if (vodConf != null
                        && !StringUtil.isEmpty(rootAddr)) {
                    // Only an hls value ending in ".m3u8" is accepted. Any other value is sent as
                    // error "18" and stops the chain.
                    String hls = vodConf.getHls();
                    if (hls != null && hls.endsWith(".m3u8")) {
                        // The conf gets its root and is registered in VodConfig before getAnno,
                        // which reads that root back.
                        vodParam.setConfId(vodConf.getId());
                        vodParam.setDocments(vodConf.getDocment());
                        vodConf.setRootAddr(rootAddr);
                        VodConfig.getIns().addVodConf(vodConf);
                        getAnno(vodConf, vodParam);
                    } else {
                        mHttpHandler.sendError("18");
                    }
                } else {
                    onConnectError(3, "");
                }
            }

        });
    }

    /**
     * Finishes initialisation. With no annotation file or no root it calls onVodInitEnd at once.
     * Otherwise it fetches rootAddr + annofile, stores the parsed annotations on the conf and then
     * calls onVodInitEnd.
     */
    public void getAnno(final VodConf vodConf, final VodParam vodParam) {
        if (vodConf == null) {
            mHttpHandler.onConnectError(3, "");
            return;
        }
        String annoAddr = vodConf.getAnnofile();
        String rootAddr = vodConf.getRootAddr();

        if (StringUtil.isEmpty(annoAddr)
                || StringUtil.isEmpty(rootAddr)) {
            mHttpHandler.onVodInitEnd(vodParam);
            return;
        }
        getStream(rootAddr + annoAddr, new IHttpHandler.StreamResponse() {

            @Override
            public void onConnectError(int errCode, String errString) {
                mHttpHandler.onConnectError(3, "");
            }

            @Override
            public void onRes(InputStream inStream) {
                if (inStream == null) {
                    return;
                }

                AnnoParse annoParse = new AnnoParse();
                vodConf.setAnnos(annoParse.annoParse(inStream));

                mHttpHandler.onVodInitEnd(vodParam);

            }
        });
    }

    /**
     * Posts a vote to the site's xml api and broadcasts the outcome.
     *
     * @param url  site domain
     * @param vote request body
     * @return always -1
     */
    public int submitVote(String url, String vote) {
        // The url argument is only a host and is rewritten into the xmlapi address. The outcome
        // arrives later as a broadcast value: "1" when the reply contains the ok tag, "err"
        // otherwise, and "connect" on a transport failure.
        final String domain = url;
        url = String.format(XMLAPI, domain);
        doPostRequest(url, vote, new IHttpHandler.Response() {
            @Override
            public void onRes(String resString) {
                if (resString != null && resString.contains(RESULT_OK)) {
                    mHttpHandler.sendBroadCast("gs.action.rec.msg.vote.submit", "1");
                } else {
                    mHttpHandler.sendBroadCast("gs.action.rec.msg.vote.submit", "err");
                }
            }

            @Override
            public void onConnectError(int err, String data) {
                mHttpHandler.sendBroadCast("gs.action.rec.msg.vote.submit", "connect");
            }
        });
        return -1;
    }


    /**
     * The QA reply may also carry chat messages, which MsgParse collects while parsing QA. A
     * separate chat request is made only when none are found or the reply lacks the ok tag, so
     * chat is broadcast from one path at most. Connection failures are not reported.
     */
    private void getQAList(final String domain, final VodParam vodParam) {
        String url = String.format(CLIENTAPI, domain);
        String body = String.format(QA_HISTORY, vodParam.getVodId(), vodParam.getUserId(), vodParam.getSiteId());
        doPostRequest(url, body, new IHttpHandler.Response() {

            @Override
            public void onConnectError(int arg0, String arg1) {

            }

            @Override
            public void onRes(String resString) {
                if (!StringUtil.isEmpty(resString) && resString.contains(RESULT_OK)) {
                    MsgParse qaParse = new MsgParse();
                    List<QAMsg> qaMsgs = qaParse.parseQa(resString);
                    if (qaMsgs == null) {
                        GenseeLog.i("AbsHttpAction", "qa history is empty");
                    } else {
                        if (mHttpHandler != null) {
                            mHttpHandler.sendBroadCast("gs.action.vod.msg.qahistroy", (Serializable) qaMsgs);
                        }
                    }

                    List<ChatMsg> chatMsgs = qaParse.getChatMsgs();
                    if (chatMsgs == null) {
                        getChatHistory(domain, vodParam);
                    } else {
                        onChatHistory(chatMsgs);
                    }
                } else {
                    getChatHistory(domain, vodParam);
                }

            }

        });
    }

    private void onChatHistory(List<ChatMsg> chatMsgs) {
        if (mHttpHandler != null) {
            mHttpHandler.sendBroadCast("gs.action.vod.msg.chat", (Serializable) chatMsgs);
        }
    }

    /**
     * Uses the same parseQa entry point but reads only the chat list. A reply without the ok tag,
     * or with no chat, produces no broadcast.
     */
    private void getChatHistory(final String domain, VodParam vodParam) {
        String url = String.format(CLIENTAPI, domain);
        String body = String.format(CHAT_HISTORY, vodParam.getVodId(), vodParam.getUserId(), vodParam.getSiteId());
        doPostRequest(url, body, new IHttpHandler.Response() {

            @Override
            public void onConnectError(int arg0, String arg1) {

            }

            @Override
            public void onRes(String resString) {
                if (!StringUtil.isEmpty(resString) && resString.contains(RESULT_OK)) {
                    MsgParse chatParse = new MsgParse();
                    chatParse.parseQa(resString);
                    List<ChatMsg> chatMsgs = chatParse.getChatMsgs();
                    if (chatMsgs != null) {
                        onChatHistory(chatMsgs);
                    } else {
                        GenseeLog.i("AbsHttpAction", "chat history is empty");
                    }
                }
            }

        });
    }

    /**
     * Works in two phases. Without a session id it sends a type=0 request; the first
     * comma-separated field of the reply becomes the session id, and the method then calls itself
     * to send the type=1 report. With a session id it sends that report directly. A reply that
     * yields an empty id stops with no retry.
     */
    public void keepLive(final VodParam vodParam, final int curPos, final int totalDuration) {

        GenseeLog.d("AbsHttpAction", "keepLive enter");
        String nick = vodParam.getNickName();

        try {
            if (nick == null) {
                nick = "";
            } else {
                nick = URLEncoder.encode(vodParam.getNickName(), "utf-8");
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        long t = System.currentTimeMillis();

        // The first call stamps startTime, so t in the report is milliseconds since the first
        // keep-alive.
        if (vodParam.startTime == 0) {
            vodParam.startTime = t;
        }

        final String portTmp = vodParam.getAlbPort();

        // albPort "8080" gives ":8080/license". A null or empty port gives "/license", appended
        // straight to the server.
        String port = ":";
        if (portTmp != null && !"".equals(portTmp)) {
            port += portTmp;
            port += "/license";
        } else {
            port = "/license";
        }
        String connectSvr = vodParam.getConnectSvr();
        // No connect server means no request is sent.
        if (connectSvr == null) {
            return;
        }

        if (!connectSvr.startsWith("http://")) {
            connectSvr = "http://" + connectSvr;
        }

        String sessionId = vodParam.getSessionId();
        String url = null;
        if (sessionId == null || "".equals(sessionId)) {
            // no session yet: request one first, then retry the keep-alive
            url = connectSvr + port + "?siteid=" +
                    vodParam.getSiteId() + "&userid=" +
                    vodParam.getUserId() + "&confid=" +
                    vodParam.getVodId() + "&onlylogin=false&type=0" + "&username="
                    + nick + "&r=" + System.currentTimeMillis();

            doGetRequest(url, new IHttpHandler.Response() {
                @Override
                public void onRes(String resString) {
                    GenseeLog.d("AbsHttpAction", "getSessionId result = " + resString);
                    if (resString != null) {
                        String sessionId = getFirstElement(resString);
                        if (!StringUtil.isEmpty(sessionId)) {
                            vodParam.setSessionId(sessionId);
                            keepLive(vodParam, curPos, totalDuration);
                        }
                    } else {
                        GenseeLog.e("AbsHttpAction", "getSessionId is null");
                    }
                }

                @Override
                public void onConnectError(int err, String data) {

                }
            });
        } else {
            // Watched time grows only by forward progress. With lastTime 10, curPos 25 adds 15. A
            // seek back to 5 adds nothing and sets lastTime to 5, so later progress counts from
            // there.
            if (vodParam.lastTime < curPos) {
                vodParam.watchMaxDuration += curPos - vodParam.lastTime;
            }
            vodParam.lastTime = curPos;
            // The report is one comma-separated string URL-encoded as a single parameter value. It
            // carries tid, elapsed time t, watched time d, total length v and current position
            // pos.
            String other = "tid=" + vodParam.getTid() + ",t="
                    + (t - vodParam.getStartTime()) + ",d="
                    + vodParam.watchMaxDuration + ",v="
                    + totalDuration + ",pos="
                    + curPos;

            try {
                other = URLEncoder.encode(other, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The r parameter is the current time, so each request URL is distinct.
            url = connectSvr + port + "?siteid="
                    + vodParam.getSiteId() + "&userid="
                    + vodParam.getUserId() + "&confid="
                    + vodParam.getVodId() + "&onlylogin="
                    + false + "&type=1&sessionid="
                    + vodParam.getSessionId()
                    + "&needlicense=1&other=" + other + "&username=" + nick + "&r=" + System.currentTimeMillis();
            GenseeLog.d("AbsHttpAction", "keepLive " + url);
            doGetRequest(url, new IHttpHandler.Response() {
                @Override
                public void onConnectError(int arg0, String arg1) {

                }

                @Override
                public void onRes(String resString) {
                    GenseeLog.d("AbsHttpAction", "keepLive result = " + resString);
                }
            });
        }

    }

    /**
     * Returns the text before the first comma: "abc,1" gives "abc". Text without a comma is
     * returned whole, and null gives null.
     */
    protected String getFirstElement(String result) {
        String sessionId = null;
        if (result != null) {
            String[] strings = result.split(",");
            if (strings != null && strings.length > 0) {
                sessionId = strings[0];
            }
        }
        return sessionId;
    }

}
