/*
 * Part of the back-end stand-in (BackEnd): the answers for video and live screens (part video), computed from the request
 * and the data file (videoLibrary): the video lists and the schedule (JxspAty, ZbygAty), the video home's columns
 * (SZPXFrag), a video's play details (VideoAty; a video that needs a paid right is refused to a user who doesn't hold
 * it), its look count and study progress, and the stock videos of the three-minute screens with each user's play
 * history (Stock3MinuteActivity, Stock3MinuteHistoryActivity); and the account-opening video witness server that the
 * H5 pages name to the Thinkive SDK's screens (its queue per branch and its staff; the older queue screen's staff,
 * apply, queue count, acceptance, room and cancel requests).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VideoApi implements BackEnd.Api {

    /** The data file's times are wall-clock times where the app runs. */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Videos a page of the video list holds. */
    static final int PAGE = 4;
    /** Stock videos a page of the three-minute lists holds. */
    static final int STOCK_PAGE = 3;
    private static final String[] TYPES = {"未知", "回放", "直播中", "转录中", "预告"};

    /** The stock codes each user played on the three-minute screens (user name -> codes, newest first). */
    static final Map<String, List<String>> played = new HashMap<>();
    /** What each user saved of each video (SaveProgress; user name -> video -> position, study time in ms). */
    static final Map<String, Map<String, long[]>> progress = new HashMap<>();
    /** The looks counted for each video (UpdateLookCount). */
    static final Map<String, Integer> looks = new HashMap<>();
    /** The customers who applied for a video witness, by branch, in the order they applied. */
    static final Map<String, List<String>> queues = new HashMap<>();

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.startsWith("/witness/json")) {     // the H5 pages' witness server, ";jsessionid=" may follow
            BackEnd.json(ex, witness(q));
            return true;
        }
        switch (path) {
            case "/Video/Video/GetVideoList":
                BackEnd.json(ex, videoList(q));
                return true;
            case "/Video/Video/VideosHome":
                BackEnd.json(ex, BackEnd.comResp(videosHome()));
                return true;
            case "/video/play/Detail":
                BackEnd.json(ex, playDetail(q));
                return true;
            case "/video/Play/SaveProgress":
                BackEnd.json(ex, saveProgress(q));
                return true;
            case "/api/mobile/IIE/UpdateLookCount":
                BackEnd.json(ex, lookCount(q));
                return true;
            case "/mobilevideo/api/Stock3Minutes/DefaultStockList":
                BackEnd.json(ex, stockList(q));
                return true;
            case "/mobilevideo/api/Stock3Minutes/SearchStock":
                BackEnd.json(ex, searchStock(q));
                return true;
            case "/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock":
                BackEnd.json(ex, recordPlay(q));
                return true;
            case "/mobilevideo/api/Stock3Minutes/UserPlayHistoryList":
                BackEnd.json(ex, playHistory(q));
                return true;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ videos

    static JsonObject library() {
        return BackEnd.data.getAsJsonObject("videoLibrary");
    }

    static long startOf(JsonObject v) {
        return LocalDateTime.parse(v.get("start").getAsString(), MINUTE).atZone(ZONE).toInstant().toEpochMilli();
    }

    /** The videos of the data file (of one column when column isn't empty), latest start first. */
    static List<JsonObject> videos(String column) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : library().getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (column == null || column.isEmpty() || column.equals(v.get("column").getAsString())) {
                out.add(v);
            }
        }
        out.sort((a, b) -> Long.compare(startOf(b), startOf(a)));
        return out;
    }

    /** A video of the data file as the app's Video record (cn.galvizo.video.pojo.Video). */
    static JsonObject video(JsonObject v) {
        String id = v.get("id").getAsString();
        long start = startOf(v);
        int minutes = v.get("minutes").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("videoIdentity", id);
        o.addProperty("displayName", v.get("name").getAsString());
        o.addProperty("videoImg", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=160&h=90&name=" + id);
        o.addProperty("videoDuration", String.format("%02d:00", minutes));
        o.addProperty("category", v.get("column").getAsString());
        o.addProperty("videoDocent", v.get("docent").getAsString());
        o.addProperty("guest", v.get("guest").getAsString());
        o.addProperty("videoTag", v.get("tag").getAsString());
        o.addProperty("videoDescription", v.get("desc").getAsString());
        o.addProperty("videoType", v.get("type").getAsInt());
        o.addProperty("videoTypeCn", TYPES[v.get("type").getAsInt()]);
        o.addProperty("videoStartTime", start);
        o.addProperty("videoEndTime", start + minutes * 60000L);
        o.addProperty("pageview", v.get("views").getAsInt() + looks.getOrDefault(id, 0));
        o.addProperty("isTop", v.get("top").getAsInt());
        o.addProperty("recommend", v.get("top").getAsInt() == 1);
        o.addProperty("createTime", v.get("start").getAsString());
        return o;
    }

    /**
     * ComResp&lt;JxspResult&gt;: the videos (of the asked columnId), latest first, a page at a time. A
     * request without a viewState (a refresh) starts at the top; the viewState handed out is where
     * the next page starts.
     */
    static JsonObject videoList(Map<String, String> q) {
        List<JsonObject> all = videos(q.get("columnId"));
        int from = Math.min(Math.max(BackEnd.intOf(q.get("viewState"), 0), 0), all.size());
        int to = Math.min(from + PAGE, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject v : all.subList(from, to)) {
            list.add(video(v));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("end", to >= all.size());
        detail.addProperty("flush", from == 0);
        detail.add("list", list);
        JsonObject out = BackEnd.comResp(detail);
        out.getAsJsonObject("result").addProperty("viewState", String.valueOf(to));
        return out;
    }

    /**
     * The video home's columns (List&lt;Group&gt;): the schedule as one "Single" column opening the
     * schedule screen (its text the next live or forecast video), then one "Group" per column of
     * the data file with its videos, opening the column's list screen.
     */
    static JsonArray videosHome() {
        JsonArray groups = new JsonArray();
        JsonObject next = null;
        for (JsonObject v : videos(null)) {
            int type = v.get("type").getAsInt();
            if ((type == 2 || type == 4) && (next == null || startOf(v) < startOf(next))) {
                next = v;
            }
        }
        JsonObject single = new JsonObject();
        single.addProperty("columnType", "Single");
        single.addProperty("columnName", "直播预告");
        single.addProperty("columnDesc", next == null ? "" : next.get("start").getAsString().substring(5) + " " + next.get("name").getAsString());
        single.addProperty("iconUrl", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=48&h=48&name=zbyg");
        single.addProperty("linkUrl", "emstockl2://119500");
        groups.add(single);
        for (JsonElement e : library().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("id").getAsString();
            String name = c.get("name").getAsString();
            JsonObject g = new JsonObject();
            g.addProperty("columnType", "Group");
            g.addProperty("columnName", name);
            g.addProperty("columnDesc", c.get("desc").getAsString());
            g.addProperty("linkUrl", "emstockl2://110300?tagName=" + id + "&title=" + name);
            JsonArray data = new JsonArray();
            for (JsonObject v : videos(id)) {
                data.add(video(v));
            }
            g.add("columnData", data);
            groups.add(g);
        }
        return groups;
    }

    /** A video of the data file, or a stock video of the three-minute screen, by its identity; else null. */
    static JsonObject findVideo(String id) {
        for (JsonElement e : library().getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : library().getAsJsonArray("stock3min")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("video").getAsString().equals(id)) {
                JsonObject stock = BackEnd.stock(s.get("stock").getAsInt());
                JsonObject v = new JsonObject();
                v.addProperty("id", id);
                v.addProperty("name", stock.get("name").getAsString() + "：个股三分钟");
                v.addProperty("playType", 100);
                v.addProperty("updated", s.get("updated").getAsString());
                return v;
            }
        }
        return null;
    }

    /**
     * ComResp&lt;List&lt;VideoObj&gt;&gt; (VideoAty): the play details of the asked videoIdentity, a
     * Gensee source (videoSource 10; playType 100 recorded, 101 live) whose room number is the
     * video's id; empty with code -1 for an unknown video, and for a video that needs a paid right
     * when the request's user doesn't hold it today.
     */
    static JsonObject playDetail(Map<String, String> q) {
        String id = q.get("videoIdentity");
        JsonObject v = id == null ? null : findVideo(id);
        JsonArray list = new JsonArray();
        JsonObject out;
        if (v == null) {
            out = BackEnd.comResp(list);
            refuse(out, "视频不存在");
            return out;
        }
        if (v.has("right") && !MasterApi.holds(q, v.get("right").getAsString())) {
            out = BackEnd.comResp(list);
            refuse(out, "该视频为付费内容，开通后观看");
            return out;
        }
        int n = 0;
        for (char c : id.toCharArray()) {
            n = Character.isDigit(c) ? n * 10 + (c - '0') : n;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", n);
        o.addProperty("videoIdentity", id);
        o.addProperty("videoSource", 10);
        o.addProperty("videoSourceCn", "展视互动");
        o.addProperty("videoNameCn", v.get("name").getAsString());
        o.addProperty("videoName", id);
        o.addProperty("playType", v.get("playType").getAsInt());
        o.addProperty("playTypeCn", v.get("playType").getAsInt() == 101 ? "直播" : "点播");
        o.addProperty("domain", "live.videoservice.example");
        o.addProperty("playId", id);
        o.addProperty("liveId", id);
        o.addProperty("videoUserName", "guest");
        o.addProperty("webUrl", "http://mt.quoteapp.example/video/detail.html?videoIdentity=" + id);
        o.addProperty("detailsJumpUrl", "emstockl2://videoPlay?keyVideoId=" + id);
        o.addProperty("pauseAdImgUrl", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=205&h=171&name=pause");
        o.addProperty("pauseAdDirUrl", "emstockl2://119500");
        o.addProperty("isAdv", false);
        o.addProperty("currentProgress", saved(q).getOrDefault(id, new long[2])[0]);
        JsonArray anchors = new JsonArray();
        if (v.has("anchors")) {
            int index = 0;
            for (JsonElement e : v.getAsJsonArray("anchors")) {
                JsonObject a = new JsonObject();
                a.addProperty("index", index++);
                a.addProperty("time", e.getAsJsonArray().get(0).getAsFloat());
                a.addProperty("tag", e.getAsJsonArray().get(1).getAsString());
                anchors.add(a);
            }
        }
        o.add("timestampJson", anchors);
        list.add(o);
        return BackEnd.comResp(list);
    }

    /** SaveProgress: keeps the signed-in user's position in the video and adds up the time studied. */
    static JsonObject saveProgress(Map<String, String> q) {
        String name = userName(q);
        JsonObject out = BackEnd.comResp(new JsonObject());
        if (name == null || q.get("videoIdentity") == null) {
            refuse(out, "请先登录");
            return out;
        }
        synchronized (progress) {
            long[] p = progress.computeIfAbsent(name, k -> new HashMap<>()).computeIfAbsent(q.get("videoIdentity"), k -> new long[2]);
            p[0] = BackEnd.intOf(q.get("currentProgress"), 0);
            p[1] += Math.max(0, BackEnd.intOf(q.get("studyTime"), 0));
        }
        return out;
    }

    /** What the request's user saved of each video (none for a guest). */
    static Map<String, long[]> saved(Map<String, String> q) {
        String name = userName(q);
        synchronized (progress) {
            return new HashMap<>(name == null ? new HashMap<>() : progress.getOrDefault(name, new HashMap<>()));
        }
    }

    private static void refuse(JsonObject out, String msg) {
        out.getAsJsonObject("result").addProperty("code", -1);
        out.getAsJsonObject("result").addProperty("msg", msg);
    }

    /** UpdateLookCount: one more look of the video; its looks now. */
    static JsonObject lookCount(Map<String, String> q) {
        String id = String.valueOf(q.get("videoIdentity"));
        int count;
        synchronized (looks) {
            count = looks.getOrDefault(id, 0) + 1;
            looks.put(id, count);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("count", count);
        return out;
    }

    // ------------------------------------------------------------------ stock three minutes

    /** A stock video of the data file as the app's Stock3MinuteData. */
    static JsonObject stockVideo(JsonObject s) {
        JsonObject stock = BackEnd.stock(s.get("stock").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("videoIdentity", s.get("video").getAsString());
        o.addProperty("updateTime", s.get("updated").getAsString());
        o.addProperty("stockName", stock.get("name").getAsString());
        o.addProperty("stockCode", stock.get("code").getAsString());
        return o;
    }

    private static JsonObject stockReply(boolean ok, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("is_success", ok);
        out.addProperty("message", message);
        out.addProperty("status_code", ok ? 200 : 400);
        out.addProperty("status", ok ? 0 : -1);
        out.add("data", data);
        return out;
    }

    /** One page (pageIndex from 1) of the stock videos, as Stock3MinuteDatas. */
    private static JsonObject stockPage(List<JsonObject> all, Map<String, String> q) {
        int page = Math.max(BackEnd.intOf(q.get("pageIndex"), 1), 1);
        int from = Math.min((page - 1) * STOCK_PAGE, all.size());
        int to = Math.min(from + STOCK_PAGE, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject s : all.subList(from, to)) {
            list.add(stockVideo(s));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasNextPage", to < all.size());
        return data;
    }

    /**
     * DefaultStockList: the stock videos, those of the asked stocks (the user's watch list, seven-digit
     * goods ids) first, the others after them, newest first within each.
     */
    static JsonObject stockList(Map<String, String> q) {
        List<String> watched = new ArrayList<>();
        for (String id : String.valueOf(q.get("stocks")).split(",")) {
            if (!id.trim().isEmpty()) {
                watched.add(String.valueOf(BackEnd.intOf(id.trim(), -1)));
            }
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : library().getAsJsonArray("stock3min")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> {
            boolean wa = watched.contains(a.get("stock").getAsString());
            boolean wb = watched.contains(b.get("stock").getAsString());
            if (wa != wb) {
                return wa ? -1 : 1;
            }
            return b.get("updated").getAsString().compareTo(a.get("updated").getAsString());
        });
        JsonObject data = stockPage(all, q);
        return stockReply(true, data.getAsJsonArray("list").size() == 0 ? "没有更多了" : "", data);
    }

    private static JsonObject stockVideoByCode(String code) {
        for (JsonElement e : library().getAsJsonArray("stock3min")) {
            JsonObject s = e.getAsJsonObject();
            if (BackEnd.stock(s.get("stock").getAsInt()).get("code").getAsString().equals(code)) {
                return s;
            }
        }
        return null;
    }

    /** SearchStock: the stock video of the asked stockCode; data null when the stock has none. */
    static JsonObject searchStock(Map<String, String> q) {
        JsonObject s = stockVideoByCode(String.valueOf(q.get("stockCode")));
        return s == null ? stockReply(true, "该股票暂无视频", null) : stockReply(true, "", stockVideo(s));
    }

    /** The name of the request's signed-in user (level2 token), else null. */
    private static String userName(Map<String, String> q) {
        JsonObject u = MasterApi.userOf(q);
        return u == null ? null : u.get("name").getAsString();
    }

    /** RecordsUserPlayStock: keeps the played stockCode as the newest of the user's history. */
    static JsonObject recordPlay(Map<String, String> q) {
        String name = userName(q);
        String code = q.get("stockCode");
        if (name == null || code == null || stockVideoByCode(code) == null) {
            return stockReply(false, name == null ? "请先登录" : "该股票暂无视频", null);
        }
        synchronized (played) {
            List<String> codes = played.computeIfAbsent(name, k -> new ArrayList<>());
            codes.remove(code);
            codes.add(0, code);
        }
        return stockReply(true, "", null);
    }

    /** UserPlayHistoryList: the stock videos the request's user played, the latest first, a page at a time. */
    static JsonObject playHistory(Map<String, String> q) {
        String name = userName(q);
        List<JsonObject> all = new ArrayList<>();
        if (name != null) {
            synchronized (played) {
                for (String code : played.getOrDefault(name, new ArrayList<>())) {
                    all.add(stockVideoByCode(code));
                }
            }
        }
        return stockReply(true, "", stockPage(all, q));
    }

    // ------------------------------------------------------------------ video witness

    private static JsonObject witnessReply(int errorNo, String info, JsonObject result) {
        JsonObject out = new JsonObject();
        out.addProperty("error_no", errorNo);
        out.addProperty("error_info", info);
        JsonArray results = new JsonArray();
        if (result != null) {
            results.add(result);
        }
        out.add("results", results);
        return out;
    }

    private static JsonObject branch(String id) {
        for (JsonElement e : library().getAsJsonObject("witness").getAsJsonArray("branches")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The witness server: funcNo 502002 gives the staff member cust_id names; a request with
     * abnormal_exit takes the user out of the branch's queue, one with step_desc is a step of the
     * join that is only kept; any other (an apply) puts the user in the branch's queue and
     * answers whether the branch has witness staff and the user's place in it, behind the
     * customers waiting there already.
     */
    static JsonObject witness(Map<String, String> q) {
        if ("502002".equals(q.get("funcNo"))) {
            for (JsonElement e : library().getAsJsonObject("witness").getAsJsonArray("staff")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("id").getAsString().equals(q.get("cust_id"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("name", s.get("name").getAsString());
                    r.addProperty("cust_id", s.get("id").getAsString());
                    r.addProperty("occupation_no", s.get("occupation").getAsString());
                    return witnessReply(0, "", r);
                }
            }
            return witnessReply(-1, "无此坐席", null);
        }
        if (q.getOrDefault("funcNo", "").startsWith("zt")) {
            return olderWitness(q);
        }
        String user = q.get("user_id");
        JsonObject branch = branch(String.valueOf(q.get("branch_id")));
        if (user == null || user.isEmpty() || branch == null) {
            return witnessReply(-1, "501301:营业部或客户不存在", null);
        }
        String id = branch.get("id").getAsString();
        synchronized (queues) {
            List<String> queue = queues.computeIfAbsent(id, k -> new ArrayList<>());
            if (q.containsKey("abnormal_exit")) {
                queue.remove(user);
                return witnessReply(0, "", null);
            }
            if (q.containsKey("step_desc")) {
                return witnessReply(0, "", null);
            }
            JsonObject r = new JsonObject();
            boolean staff = branch.getAsJsonArray("staff").size() > 0;
            r.addProperty("staff_exist", String.valueOf(staff));
            if (staff) {
                if (!queue.contains(user)) {
                    queue.add(user);
                }
                r.addProperty("queue_location", String.valueOf(place(branch, queue, user)));
            }
            return witnessReply(0, "", r);
        }
    }

    /** The user's place in a branch's queue, behind the customers waiting there already. */
    private static int place(JsonObject branch, List<String> queue, String user) {
        return branch.get("waiting").getAsInt() + queue.indexOf(user) + 1;
    }

    /**
     * The older queue screen's requests (ZTApplyVideoActivity; the stand-in's own funcNo names, the first commit
     * names none): ztStaff whether branch_no has witness staff; ztApply puts user_id in org_id's queue; ztQueueCount
     * the user's place there; ztCheckApply flag "true" once nobody is ahead of the user; ztServerConfig the video
     * server and the room ("staff id-user id") of the branch's first staff member; ztCancel takes the user out.
     */
    private static JsonObject olderWitness(Map<String, String> q) {
        String func = q.get("funcNo");
        String user = q.get("user_id");
        JsonObject r = new JsonObject();
        if (func.equals("ztStaff")) {
            JsonObject branch = branch(String.valueOf(q.get("branch_no")));
            r.addProperty("staff_exist", String.valueOf(branch != null && branch.getAsJsonArray("staff").size() > 0));
            return witnessReply(0, "", r);
        }
        synchronized (queues) {
            JsonObject branch = branch(String.valueOf(q.get("org_id")));
            if (branch == null) {       // the request names no branch: the one the user waits at
                for (Map.Entry<String, List<String>> e : queues.entrySet()) {
                    if (e.getValue().contains(user)) {
                        branch = branch(e.getKey());
                    }
                }
            }
            if (user == null || user.isEmpty() || branch == null) {
                return witnessReply(-1, "501301:营业部或客户不存在", null);
            }
            List<String> queue = queues.computeIfAbsent(branch.get("id").getAsString(), k -> new ArrayList<>());
            switch (func) {
                case "ztApply":
                    if (branch.getAsJsonArray("staff").size() == 0) {
                        return witnessReply(-1, "当前无坐席", null);
                    }
                    if (!queue.contains(user)) {
                        queue.add(user);
                    }
                    return witnessReply(0, "", null);
                case "ztCancel":
                    queue.remove(user);
                    return witnessReply(0, "", null);
                default:
                    break;
            }
            if (!queue.contains(user)) {
                return witnessReply(-1, "未在排队", null);
            }
            int place = place(branch, queue, user);
            if (func.equals("ztQueueCount")) {
                r.addProperty("queue_count", String.valueOf(place));
            } else if (func.equals("ztCheckApply")) {
                r.addProperty("flag", String.valueOf(place == 1));
            } else if (func.equals("ztServerConfig") && place == 1) {
                URI here = URI.create(BackEnd.baseUrl);
                r.addProperty("server_ip", here.getHost());
                r.addProperty("server_port", String.valueOf(here.getPort()));
                r.addProperty("room_name", branch.getAsJsonArray("staff").get(0).getAsString() + "-" + user);
            } else {
                return witnessReply(-1, "未轮到此客户", null);
            }
            return witnessReply(0, "", r);
        }
    }
}
