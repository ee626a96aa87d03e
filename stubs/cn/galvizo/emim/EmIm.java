/*
 * Stands in for the native IM library "em-im" (the device library that ImModuleHelper loads and
 * whose native methods it declares) and for its connection to the IM server; the first commit
 * holds neither. It does the library's work for the calls the app makes: Initialize keeps the
 * sign-in parameters (the account ParentID of the level2 session SID, the server IMAddr, the
 * folder RootDir); Start signs that account in at the IM server and hands the answer (the account
 * and its groups) to notifyLogin; Send, SendAd and SendImage give a message its local id and send
 * it to a group (a picture is uploaded first, notifyMessageUpload); QueryMsg asks for a group's
 * messages from a group message id on; DownloadFile fetches a file into RootDir
 * (notifyMessageDownload). What the server hands back (each message sent, as received, and the
 * offline batches) goes to notifyMessageRecv. It talks to the IM server's stand-in
 * (server.CommunityApi.Im) over HTTP at the address the app's host setting
 * (UrlHelper.hostOverrides) gives IMAddr, one request at a time on a thread of its own, as the
 * library answers from its own thread; a request that fails hands nothing back (a message sent
 * then times out as the app counts it).
 */
package cn.galvizo.emim;

import cn.galvizo.level2.net.UrlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

final class EmIm {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-im");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger localIds = new AtomicInteger();
    /** The parameters of Initialize; null before it and after Finalize (the worker's only). */
    private static JSONObject params;
    private static boolean signedIn;

    private EmIm() {
    }

    static boolean initialize(String json) {
        try {
            JSONObject p = new JSONObject(json);
            worker.execute(() -> {
                params = p;
                signedIn = false;
            });
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static void start() {
        worker.execute(() -> {
            if (params == null || signedIn) {
                return;
            }
            JSONObject answer = call("login", "", null);
            if (answer != null) {
                signedIn = answer.optInt("error_code", -1) == 0;
                ImModuleHelper.Instance().notifyLogin(answer.toString());
            }
        });
    }

    static void finish() {
        worker.execute(() -> {
            params = null;
            signedIn = false;
        });
    }

    /** Sends an item of type (0 text, 6 ad) to group; the message's local id. */
    static int send(String text, long group, int type) {
        int id = localIds.incrementAndGet();
        worker.execute(() -> received(call("send", "&GroupID=" + group + "&type=" + type + "&text=" + encode(text), null)));
        return id;
    }

    /** Uploads the picture at path (a name in RootDir, or a full path) and sends it to group; the local id. */
    static int sendImage(String path, long group) {
        int id = localIds.incrementAndGet();
        worker.execute(() -> {
            if (params == null) {
                return;
            }
            File file = new File(path).isAbsolute() ? new File(path) : new File(params.optString("RootDir"), path);
            JSONObject uploaded;
            try (InputStream in = new FileInputStream(file)) {
                uploaded = call("upload", "&name=" + encode(path), in.readAllBytes());
            } catch (IOException e) {
                return;
            }
            if (uploaded != null && uploaded.optInt("error_code", -1) == 0) {
                ImModuleHelper.Instance().notifyMessageUpload(uploaded.toString());
                long fileId = uploaded.optJSONObject("result_body").optLong("FileID");
                received(call("send", "&GroupID=" + group + "&type=2&FileID=" + fileId, null));
            }
        });
        return id;
    }

    static void queryMsg(long fromGroupMsgId, long group) {
        worker.execute(() -> received(call("query", "&GroupID=" + group + "&from=" + fromGroupMsgId, null)));
    }

    /** Fetches the file fileId into RootDir and says where it is. */
    static void downloadFile(byte fileType, long fileId) {
        worker.execute(() -> {
            byte[] bytes = fetch("file", "&FileID=" + fileId, null);
            if (bytes == null) {
                return;
            }
            String name = "im" + fileId;
            try (OutputStream out = new FileOutputStream(new File(params.optString("RootDir"), name))) {
                out.write(bytes);
                JSONObject body = new JSONObject().put("filepath", name).put("fileid", fileId).put("filetype", fileType);
                ImModuleHelper.Instance().notifyMessageDownload(new JSONObject().put("error_code", 0).put("result_body", body).toString());
            } catch (IOException | JSONException e) {
                // nothing downloaded: the app times the download out
            }
        });
    }

    /** The server's messages: the sent one's server id to notifyMessageSend, the messages to notifyMessageRecv. */
    private static void received(JSONObject answer) {
        if (answer == null || answer.optInt("error_code", -1) != 0) {
            return;
        }
        JSONObject body = answer.optJSONObject("result_body");
        if (body.optInt("type") == 2) {
            ImModuleHelper.Instance().notifyMessageSend(String.valueOf(body.optJSONArray("msgs").optJSONObject(0).optLong("MsgID")));
        }
        ImModuleHelper.Instance().notifyMessageRecv(answer.toString());
    }

    /** A request of the signed-in account (login: of the account to sign in); its JSON answer, null when it failed. */
    private static JSONObject call(String path, String query, byte[] body) {
        if (params == null || !signedIn && !path.equals("login")) {
            return null;
        }
        byte[] answer = fetch(path, query, body);
        try {
            return answer == null ? null : new JSONObject(new String(answer, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    private static byte[] fetch(String path, String query, byte[] body) {
        if (params == null) {
            return null;
        }
        try {
            String server = UrlHelper.replaceHost("http://" + params.optString("IMAddr"));
            URL url = new URL(server + "/im/" + path + "?ParentID=" + params.optLong("ParentID")
                    + "&SID=" + params.optLong("SID") + "&TID=" + params.optLong("TID") + query);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
