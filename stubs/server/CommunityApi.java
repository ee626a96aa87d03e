/*
 * Part of the back-end stand-in (BackEnd): the answers for community, ask-a-stock and online service (part community), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityApi implements BackEnd.Api {

    /** Topics a page of a list holds. */
    private static final int PAGE = 10;
    /** Coins a post earns. */
    private static final int POST_COINS = 5;

    /** The community's topics, newest first (the data file's, then what was posted). */
    private static List<JsonObject> topics;
    /** The bars of the data file and those created since (the circles are the users'). */
    private static List<JsonObject> bars;
    /** Who follows whom (user names). */
    private static Map<String, Set<String>> follows;
    /** The vote each user gave in the topic PK (1 agree, 2 disagree). */
    private static final Map<String, Integer> votes = new HashMap<>();
    /** The coins each user earned by posting. */
    private static final Map<String, Integer> earned = new HashMap<>();
    /** The views of each bar since the start. */
    private static final Map<Long, Integer> visits = new HashMap<>();

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/bbs/home/index":
                BackEnd.json(ex, home(ex, q));
                return true;
            case "/bbs/home/jrtj":
                BackEnd.json(ex, recommended(q));
                return true;
            case "/bbs/bar":
                BackEnd.json(ex, barPage(ex, q));
                return true;
            case "/bbs/topic/create":
            case "/bbs/topic/reply":
                BackEnd.json(ex, post(ex, q, path.endsWith("create")));
                return true;
            case "/bbs/teacher/topics":
                BackEnd.json(ex, teacherTopics(ex, q));
                return true;
            case "/bbs/forum/HotBars":
                BackEnd.json(ex, hotBars());
                return true;
            case "/bbs/Knowledge/list":
                BackEnd.json(ex, knowledgeBars(ex, q));
                return true;
            case "/bbs/Knowledge/create":
                BackEnd.json(ex, createKnowledgeBar(ex, q));
                return true;
            case "/bbs/My/FansTopics":
                BackEnd.json(ex, circle(ex, q));
                return true;
            case "/bbs/my/follow":
                BackEnd.json(ex, follow(ex, q));
                return true;
            case "/bbs/my/fans":
            case "/bbs/my/follows":
                BackEnd.json(ex, relations(ex, q, path.endsWith("fans")));
                return true;
            case "/bbs/my/atme":
                BackEnd.json(ex, atMe(ex, q));
                return true;
            case "/bbs/follow/recommend":
                BackEnd.json(ex, recommendedCircles(ex, q));
                return true;
            case "/bbs/discuss/vote":
                BackEnd.json(ex, vote(ex, q));
                return true;
            case "/mobile/Default/Properties":
                BackEnd.json(ex, AskStock.properties(viewer(ex, q)));
                return true;
            case "/mobile/Question/Public":
            case "/mobile/Question/StockQuestions":
            case "/mobile/User/MyQuestions":
            case "/mobile/User/MyThiefs":
            case "/mobile/Question/List":
                BackEnd.json(ex, AskStock.list(path, viewer(ex, q), q));
                return true;
            case "/mobile/Question/Get":
                BackEnd.json(ex, AskStock.get(viewer(ex, q), q));
                return true;
            case "/mobile/Question/Ask":
                BackEnd.json(ex, AskStock.ask(viewer(ex, q), q));
                return true;
            case "/bbs/wengu/myquestion":
            case "/bbs/wengu/question":
            case "/bbs/wengu/click":
                BackEnd.json(ex, AskStock.older(path, viewer(ex, q), q));
                return true;
            case "/im/login":
            case "/im/send":
            case "/im/query":
            case "/im/upload":
                BackEnd.json(ex, Im.answer(path, q, ex));
                return true;
            case "/im/file":
                byte[] file = Im.file(q);
                BackEnd.reply(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- the store

    private static synchronized void load() {
        if (topics != null) {
            return;
        }
        JsonObject c = BackEnd.data.getAsJsonObject("community");
        bars = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("bars")) {
            bars.add(e.getAsJsonObject().deepCopy());
        }
        topics = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject().deepCopy());
        }
        topics.sort(Comparator.comparing((JsonObject t) -> t.get("time").getAsString()).reversed());
        follows = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("follows").entrySet()) {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement n : e.getValue().getAsJsonArray()) {
                names.add(n.getAsString());
            }
            follows.put(e.getKey(), names);
        }
    }

    /**
     * The signed-in user of an older screen's request: the uid its double info carries, else the
     * user its Authorization-AccessToken header (YMPackage.createHeader) signs in; null for a guest.
     */
    static JsonObject viewer(HttpExchange ex, Map<String, String> q) {
        JsonObject u = userById(q.get("uid"));
        if (u != null) {
            return u;
        }
        String header = ex.getRequestHeaders().getFirst("Authorization-AccessToken");
        String token = AccountApi.decrypt(header);
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\|", -1);
        return parts.length < 2 ? null : BackEnd.signIn(parts[0], parts[1]);
    }

    static JsonObject userById(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nameOf(JsonObject user) {
        return user == null ? "" : user.get("name").getAsString();
    }

    private static boolean teacher(JsonObject user) {
        for (JsonElement e : BackEnd.data.getAsJsonObject("community").getAsJsonArray("teachers")) {
            if (e.getAsString().equals(nameOf(user))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A bar by id and type (0: any): one of the bars, else (or for type 8) the circle of the user
     * with that id; null if none.
     */
    private static JsonObject bar(String id, int type) {
        for (JsonObject b : bars) {
            if (type != 8 && b.get("barId").getAsString().equals(id) && (type == 0 || b.get("barType").getAsInt() == type)) {
                return b;
            }
        }
        JsonObject owner = userById(id);
        if (owner == null) {
            return null;
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("barId", owner.get("userId").getAsLong());
        circle.addProperty("barName", owner.get("nickName").getAsString() + "的圈子");
        circle.addProperty("barType", 8);
        circle.addProperty("topicType", 0);
        circle.addProperty("viewCount", 0);
        circle.addProperty("wordsLimit", 140);
        circle.addProperty("owner", nameOf(owner));
        return circle;
    }

    private static Set<String> followed(String name) {
        return follows.computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    private static int fans(String name) {
        int n = 0;
        for (Set<String> f : follows.values()) {
            if (f.contains(name)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject author(JsonObject user, JsonObject viewer) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", user.get("userId").getAsString());
        a.addProperty("authorId", user.get("userId").getAsString());
        a.addProperty("userName", nameOf(user));
        a.addProperty("nickName", user.get("nickName").getAsString());
        a.addProperty("avatar", user.get("icon").getAsString());
        a.addProperty("level", user.get("level").getAsInt());
        a.addProperty("userType", teacher(user) ? "1" : "0");
        a.addProperty("isSelf", viewer != null && nameOf(viewer).equals(nameOf(user)));
        a.addProperty("isTeacher", teacher(user));
        a.addProperty("isColumnist", teacher(user));
        return a;
    }

    /** The bar a topic was posted in. */
    private static JsonObject barOf(JsonObject t) {
        return bar(t.get("barId").getAsString(), t.has("barType") ? t.get("barType").getAsInt() : 0);
    }

    private static boolean same(JsonObject a, JsonObject b) {
        return a != null && b != null && a.get("barId").getAsString().equals(b.get("barId").getAsString())
                && a.get("barType").getAsInt() == b.get("barType").getAsInt();
    }

    private static List<JsonObject> topicsOf(JsonObject bar) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : topics) {
            if (same(barOf(t), bar)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The topics the user with that name posted, wherever: what his circle lists. */
    private static List<JsonObject> topicsBy(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : topics) {
            if (t.get("user").getAsString().equals(name)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The replies kept for those topics, each one /bbs/topic/reply took or data.json holds: what @我的 lists. */
    private static int kept(List<JsonObject> topics) {
        int n = 0;
        for (JsonObject t : topics) {
            n += t.has("replies") ? t.getAsJsonArray("replies").size() : 0;
        }
        return n;
    }

    /** The replies kept for the topics of the user with that name: his 股友汇's 回复 (MncgApi). */
    static int repliesTo(String name) {
        load();
        return kept(topicsBy(name));
    }

    /** Whether the user named viewer follows the user named name, as /bbs/my/follow left it: his 股友汇's follow icon (MncgApi). */
    static boolean follows(String viewer, String name) {
        load();
        return followed(viewer).contains(name);
    }

    private static JsonObject barJson(JsonObject b, JsonObject viewer) {
        JsonObject out = new JsonObject();
        String id = b.get("barId").getAsString();
        out.addProperty("barId", id);
        out.addProperty("barName", b.get("barName").getAsString());
        out.addProperty("barType", b.get("barType").getAsInt());
        out.addProperty("topicType", b.get("topicType").getAsInt());
        out.addProperty("wordsLimit", b.get("wordsLimit").getAsInt());
        out.addProperty("viewCount", String.valueOf(b.get("viewCount").getAsInt() + visits.getOrDefault(Long.valueOf(id), 0)));
        boolean circle = b.get("barType").getAsInt() == 8;
        // a circle counts what it lists, its owner's topics
        List<JsonObject> own = circle ? topicsBy(b.get("owner").getAsString()) : topicsOf(b);
        out.addProperty("topicCount", String.valueOf(own.size()));
        out.addProperty("repliedCount", String.valueOf(kept(own)));
        out.addProperty("allowReply", true);
        JsonObject owner = b.has("owner") ? BackEnd.user(b.get("owner").getAsString()) : null;
        // a circle takes posts of its owner only
        out.addProperty("allowPost", circle ? owner != null && viewer != null && nameOf(owner).equals(nameOf(viewer))
                : b.has("allowPost") && b.get("allowPost").getAsBoolean());
        if (owner != null) {
            out.addProperty("userId", owner.get("userId").getAsString());
            out.addProperty("userName", owner.get("nickName").getAsString());
            out.add("author", author(owner, viewer));
            out.addProperty("fansCount", String.valueOf(fans(nameOf(owner))));
            out.addProperty("followCount", String.valueOf(followed(nameOf(owner)).size()));
            out.addProperty("followed", viewer != null && followed(nameOf(viewer)).contains(nameOf(owner)));
            out.addProperty("allowFollow", viewer == null || !nameOf(viewer).equals(nameOf(owner)));
            MncgApi.standing(owner, out);
        }
        if (b.has("star")) {
            out.addProperty("star", b.get("star").getAsInt());
        }
        return out;
    }

    private static JsonObject topicJson(JsonObject t, JsonObject viewer) {
        JsonObject out = new JsonObject();
        String id = t.get("topicId").getAsString();
        JsonObject b = barOf(t);
        JsonObject user = BackEnd.user(t.get("user").getAsString());
        out.addProperty("topicId", id);
        out.addProperty("topicType", b == null ? "0" : b.get("topicType").getAsString());
        out.addProperty("title", t.get("title").getAsString());
        out.addProperty("detail", t.get("detail").getAsString());
        out.addProperty("time", t.get("time").getAsString());
        out.addProperty("detailUrl", "http://mt.community.example/bbs/topic/detail?topicId=" + id);
        if (b != null) {
            out.addProperty("barId", b.get("barId").getAsString());
            out.addProperty("barName", b.get("barName").getAsString());
            out.addProperty("barType", b.get("barType").getAsInt());
            out.addProperty("from", b.get("barName").getAsString());
            out.addProperty("sourceName", b.get("barName").getAsString());
        }
        out.addProperty("userId", user.get("userId").getAsString());
        out.addProperty("userType", teacher(user) ? "1" : "0");
        out.addProperty("viewCount", t.get("viewCount").getAsString());
        out.addProperty("replyCount", t.get("replyCount").getAsString());
        out.addProperty("likeCount", t.get("likeCount").getAsString());
        out.add("author", author(user, viewer));
        return out;
    }

    /**
     * The page of items after the one whose id (key) is lastid (from the start when lastid is
     * empty), PAGE at most, into out.data (as the JSON maker gives each), with lastid and
     * hasNextPage.
     */
    private static <T> JsonArray page(List<T> items, java.util.function.Function<T, String> key,
            java.util.function.Function<T, JsonObject> json, String lastId, JsonObject out) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (key.apply(items.get(i)).equals(lastId)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(items.size(), from + PAGE);
        JsonArray arr = new JsonArray();
        for (int i = from; i < to; i++) {
            arr.add(json.apply(items.get(i)));
        }
        out.addProperty("lastid", to > from ? key.apply(items.get(to - 1)) : "");
        out.addProperty("hasNextPage", to < items.size());
        return arr;
    }

    private static JsonObject status(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        out.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return out;
    }

    private static String topicKey(JsonObject t) {
        return t.get("topicId").getAsString();
    }

    // ---------------------------------------------------------------- answers

    /**
     * The community home (JRRMFrag): today's recommended topics, the circles worth following
     * (teachers' first, none the viewer follows or owns), the topic PK with the viewer's vote, and
     * the topics of the users the viewer follows (paged).
     */
    private static JsonObject home(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        JsonObject out = status(0, "");
        JsonObject data = new JsonObject();
        data.add("adList", new JsonArray());
        JsonArray jrtj = new JsonArray();
        for (JsonObject t : topics) {
            if (t.has("recommend") && t.get("recommend").getAsBoolean() && jrtj.size() < 3) {
                jrtj.add(topicJson(t, viewer));
            }
        }
        data.add("jrtj", jrtj);
        data.add("zdgz", circlesToFollow(viewer));
        JsonObject d = BackEnd.data.getAsJsonObject("community").getAsJsonObject("discuss");
        JsonObject discuss = new JsonObject();
        discuss.addProperty("topicId", d.get("topicId").getAsString());
        discuss.addProperty("title", d.get("title").getAsString());
        discuss.addProperty("content", d.get("content").getAsString());
        discuss.addProperty("detailUrl", "http://mt.community.example/bbs/discuss/detail?topicId=" + d.get("topicId").getAsString());
        discuss.addProperty("agreeCount", d.get("agree").getAsInt() + count(1));
        discuss.addProperty("disagreeCount", d.get("disagree").getAsInt() + count(2));
        discuss.addProperty("agreeText", d.get("agreeText").getAsString());
        discuss.addProperty("disagreeText", d.get("disagreeText").getAsString());
        discuss.addProperty("voteStatus", viewer == null ? 0 : votes.getOrDefault(nameOf(viewer), 0));
        data.add("discuss", discuss);
        List<JsonObject> track = new ArrayList<>();
        if (viewer != null) {
            Set<String> f = followed(nameOf(viewer));
            for (JsonObject t : topics) {
                if (f.contains(t.get("user").getAsString())) {
                    track.add(t);
                }
            }
        }
        data.add("track", page(track, CommunityApi::topicKey, t -> topicJson(t, viewer), q.get("lastid"), out));
        out.add("data", data);
        return out;
    }

    private static int count(int vote) {
        int n = 0;
        for (int v : votes.values()) {
            if (v == vote) {
                n++;
            }
        }
        return n;
    }

    /** The circles of the users the viewer neither is nor follows, teachers first. */
    private static JsonArray circlesToFollow(JsonObject viewer) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (viewer != null && (nameOf(viewer).equals(nameOf(u)) || followed(nameOf(viewer)).contains(nameOf(u)))) {
                continue;
            }
            if (teacher(u)) {
                users.add(0, u);
            } else {
                users.add(u);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject u : users) {
            arr.add(barJson(bar(u.get("userId").getAsString(), 8), viewer));
        }
        return arr;
    }

    /** Today's recommended topics (SQJRTJListAty), paged. */
    private static JsonObject recommended(Map<String, String> q) {
        load();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics) {
            if (t.has("recommend") && t.get("recommend").getAsBoolean()) {
                list.add(t);
            }
        }
        JsonObject out = status(0, "");
        JsonObject data = new JsonObject();
        data.add("jrtj", page(list, CommunityApi::topicKey, t -> topicJson(t, null), q.get("lastid"), out));
        out.add("data", data);
        return out;
    }

    /**
     * A bar's page (stock bar, gossip bar, knowledge or discussion bar): the bar with its counts
     * (this view counted), its pinned topics on the first page and its topics, paged; an empty bar
     * gets the tip of the coins a first post earns. barid (or barId), or barType 4 alone for the
     * gossip bar.
     */
    private static JsonObject barPage(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        String id = q.containsKey("barid") ? q.get("barid") : q.get("barId");
        if ((id == null || id.isEmpty()) && q.get("barType") != null) {
            for (JsonObject b : bars) {
                if (b.get("barType").getAsString().equals(q.get("barType"))) {
                    id = b.get("barId").getAsString();
                    break;
                }
            }
        }
        JsonObject b = id == null ? null : bar(id, BackEnd.intOf(q.get("barType"), 0));
        if (b == null) {
            return status(1, "没有这个吧");
        }
        String lastId = q.get("lastid");
        boolean first = lastId == null || lastId.isEmpty();
        if (first) {
            visits.merge(b.get("barId").getAsLong(), 1, Integer::sum);
        }
        JsonObject out = status(0, "");
        JsonObject data = new JsonObject();
        data.add("bar", barJson(b, viewer));
        JsonArray top = new JsonArray();
        List<JsonObject> rest = new ArrayList<>();
        List<JsonObject> all = topicsOf(b);
        if (!all.isEmpty()) {
            data.add("mainTopic", topicJson(all.get(all.size() - 1), viewer));
        }
        for (JsonObject t : all) {
            if (t.has("top") && t.get("top").getAsBoolean()) {
                if (first) {
                    top.add(topicJson(t, viewer));
                }
            } else {
                rest.add(t);
            }
        }
        data.add("topTopics", top);
        data.add("topics", page(rest, CommunityApi::topicKey, t -> topicJson(t, viewer), lastId, out));
        out.add("data", data);
        JsonObject tip = new JsonObject();
        tip.addProperty("text", "还没有人发帖，快来抢沙发，发帖奖励");
        tip.addProperty("coins", POST_COINS);
        out.add("tip", tip);
        return out;
    }

    /**
     * A new topic in bar barid (title, content), or a reply to topicId (content): kept, the topic
     * counts one reply more; the poster earns POST_COINS coins (msgBox). A guest is refused.
     */
    private static JsonObject post(HttpExchange ex, Map<String, String> q, boolean create) {
        load();
        JsonObject viewer = viewer(ex, q);
        if (viewer == null) {
            return status(-1, "请先登录");
        }
        String content = q.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return status(-1, "内容不能为空");
        }
        JsonObject out = status(0, "");
        JsonObject data = new JsonObject();
        synchronized (CommunityApi.class) {
            if (create) {
                JsonObject b = bar(q.getOrDefault("barid", ""), BackEnd.intOf(q.get("barType"), 0));
                if (b == null) {
                    return status(-1, "没有这个吧");
                }
                long id = 1000;
                for (JsonObject t : topics) {
                    id = Math.max(id, t.get("topicId").getAsLong());
                }
                JsonObject t = new JsonObject();
                t.addProperty("topicId", id + 1);
                t.addProperty("barId", b.get("barId").getAsLong());
                t.addProperty("barType", b.get("barType").getAsInt());
                t.addProperty("user", nameOf(viewer));
                t.addProperty("title", q.getOrDefault("title", "").trim());
                t.addProperty("detail", content);
                t.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                t.addProperty("viewCount", 0);
                t.addProperty("replyCount", 0);
                t.addProperty("likeCount", 0);
                topics.add(0, t);
                data.addProperty("topicId", String.valueOf(id + 1));
            } else {
                JsonObject topic = null;
                for (JsonObject t : topics) {
                    if (t.get("topicId").getAsString().equals(q.get("topicId"))) {
                        topic = t;
                    }
                }
                if (topic == null) {
                    return status(-1, "帖子不存在");
                }
                JsonArray replies = topic.has("replies") ? topic.getAsJsonArray("replies") : new JsonArray();
                JsonObject r = new JsonObject();
                r.addProperty("postId", topic.get("topicId").getAsString() + "-" + (replies.size() + 1));
                r.addProperty("replyTo", q.getOrDefault("postId", ""));
                r.addProperty("user", nameOf(viewer));
                r.addProperty("content", content);
                r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                replies.add(r);
                topic.add("replies", replies);
                topic.addProperty("replyCount", topic.get("replyCount").getAsInt() + 1);
                data.addProperty("topicId", topic.get("topicId").getAsString());
                data.addProperty("postId", r.get("postId").getAsString());
            }
        }
        int coins = earned.merge(nameOf(viewer), POST_COINS, Integer::sum);
        JsonObject box = new JsonObject();
        box.addProperty("message", (create ? "发帖成功" : "回复成功") + "，奖励" + POST_COINS + "金币");
        box.addProperty("point", String.valueOf(viewer.get("coin").getAsInt() + coins));
        box.addProperty("pointChange", String.valueOf(POST_COINS));
        out.add("msgBox", box);
        out.add("data", data);
        return out;
    }

    /** The teachers' topics (the famous teachers' column), paged. */
    private static JsonObject teacherTopics(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics) {
            if (teacher(BackEnd.user(t.get("user").getAsString()))) {
                list.add(t);
            }
        }
        JsonObject out = status(0, "");
        out.add("data", page(list, CommunityApi::topicKey, t -> topicJson(t, viewer), q.get("lastid"), out));
        return out;
    }

    /** The stock bars, most viewed first, with the stock's code. */
    private static JsonObject hotBars() {
        load();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bars) {
            if (b.get("barType").getAsInt() == 1) {
                list.add(barJson(b, null));
            }
        }
        list.sort(Comparator.comparing((JsonObject b) -> Long.valueOf(b.get("viewCount").getAsString())).reversed());
        JsonArray arr = new JsonArray();
        for (JsonObject b : list) {
            JsonObject s = BackEnd.stock(b.get("barId").getAsInt());
            b.addProperty("barId", b.get("barId").getAsInt());
            b.addProperty("secuCode", s == null ? "" : s.get("code").getAsString());
            arr.add(b);
        }
        JsonObject out = status(0, "");
        out.add("data", arr);
        return out;
    }

    private static List<JsonObject> barsOfType(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bars) {
            if (b.get("barType").getAsInt() == type) {
                list.add(b);
            }
        }
        return list;
    }

    /** The knowledge bars (知识切磋), newest first, paged. */
    private static JsonObject knowledgeBars(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        List<JsonObject> list = barsOfType(32);
        java.util.Collections.reverse(list);
        JsonObject out = status(0, "");
        out.add("data", page(list, b -> b.get("barId").getAsString(), b -> barJson(b, viewer), q.get("lastid"), out));
        return out;
    }

    /** A new knowledge bar named name, owned by the viewer; a guest or a taken name is refused. */
    private static JsonObject createKnowledgeBar(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        if (viewer == null) {
            return status(-1, "请先登录");
        }
        String name = q.getOrDefault("name", "").trim();
        try {
            // the screen sends the name URL-encoded once more
            name = name.contains("%") ? java.net.URLDecoder.decode(name, "UTF-8").trim() : name;
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return status(-1, "名称不正确");
        }
        if (name.isEmpty()) {
            return status(-1, "名称不能为空");
        }
        synchronized (CommunityApi.class) {
            long id = 3200;
            for (JsonObject b : barsOfType(32)) {
                if (b.get("barName").getAsString().equals(name)) {
                    return status(-1, "该名称已存在");
                }
                id = Math.max(id, b.get("barId").getAsLong());
            }
            JsonObject b = new JsonObject();
            b.addProperty("barId", id + 1);
            b.addProperty("barName", name);
            b.addProperty("barType", 32);
            b.addProperty("topicType", 12);
            b.addProperty("viewCount", 0);
            b.addProperty("allowPost", true);
            b.addProperty("wordsLimit", 300);
            b.addProperty("owner", nameOf(viewer));
            bars.add(b);
            JsonObject out = status(0, "");
            JsonObject data = new JsonObject();
            data.addProperty("barId", id + 1);
            data.addProperty("barType", 32);
            out.add("data", data);
            return out;
        }
    }

    /**
     * A user's circle (userid; the viewer's own when empty): the circle with its owner, fans and
     * follows, and the owner's topics, paged.
     */
    private static JsonObject circle(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        String id = q.get("userid");
        if ((id == null || id.isEmpty()) && viewer != null) {
            id = viewer.get("userId").getAsString();
        }
        JsonObject owner = userById(id);
        if (owner == null) {
            return status(1, "用户不存在");
        }
        JsonObject out = status(0, "");
        JsonObject data = new JsonObject();
        data.add("bar", barJson(bar(id, 8), viewer));
        List<JsonObject> list = topicsBy(nameOf(owner));
        data.add("topics", page(list, CommunityApi::topicKey, t -> topicJson(t, viewer), q.get("lastid"), out));
        out.add("data", data);
        JsonObject tip = new JsonObject();
        tip.addProperty("text", "此地空空如也...");
        tip.addProperty("coins", 0);
        out.add("tip", tip);
        return out;
    }

    /** Follows the user userId, or stops following when the viewer already does. */
    private static JsonObject follow(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        JsonObject user = userById(q.get("userId"));
        if (viewer == null) {
            return status(-1, "请先登录");
        }
        if (user == null || nameOf(user).equals(nameOf(viewer))) {
            return status(-1, "不能关注");
        }
        Set<String> f = followed(nameOf(viewer));
        boolean now = !f.remove(nameOf(user));
        if (now) {
            f.add(nameOf(user));
        }
        JsonObject out = status(0, now ? "关注成功" : "已取消关注");
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.get("userId").getAsString());
        data.addProperty("followed", now);
        data.addProperty("followCount", String.valueOf(fans(nameOf(user))));
        out.add("data", data);
        return out;
    }

    /** The circles of a user's fans, or of the users it follows (userid), paged. */
    private static JsonObject relations(HttpExchange ex, Map<String, String> q, boolean fans) {
        load();
        JsonObject viewer = viewer(ex, q);
        JsonObject user = userById(q.get("userid"));
        if (user == null) {
            user = viewer;
        }
        if (user == null) {
            return status(-1, "请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (fans ? followed(nameOf(u)).contains(nameOf(user)) : followed(nameOf(user)).contains(nameOf(u))) {
                list.add(u);
            }
        }
        JsonObject out = status(0, "");
        out.add("data", page(list, u -> u.get("userId").getAsString(), u -> barJson(bar(u.get("userId").getAsString(), 8), viewer),
                q.get("lastid"), out));
        return out;
    }

    /**
     * The replies kept for the viewer's topics (@我的), newest first, paged by the reply's postId:
     * each its topic, with the reply's postId, user, content and time in place of the topic's.
     */
    private static JsonObject atMe(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        if (viewer == null) {
            return status(-1, "请先登录");
        }
        List<JsonObject[]> list = new ArrayList<>();
        synchronized (CommunityApi.class) {
            for (JsonObject t : topicsBy(nameOf(viewer))) {
                if (t.has("replies")) {
                    for (JsonElement r : t.getAsJsonArray("replies")) {
                        list.add(0, new JsonObject[] {t, r.getAsJsonObject()});    // of one minute, the later kept first
                    }
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject[] e) -> e[1].get("time").getAsString()).reversed());
        JsonObject out = status(0, "");
        out.add("data", page(list, e -> e[1].get("postId").getAsString(), e -> {
            JsonObject json = topicJson(e[0], viewer);
            JsonObject user = BackEnd.user(e[1].get("user").getAsString());
            json.addProperty("postId", e[1].get("postId").getAsString());
            json.addProperty("detail", e[1].get("content").getAsString());
            json.addProperty("time", e[1].get("time").getAsString());
            json.addProperty("userId", user.get("userId").getAsString());
            json.addProperty("userType", teacher(user) ? "1" : "0");
            json.add("author", author(user, viewer));
            return json;
        }, q.get("lastid"), out));
        return out;
    }

    /** The circles worth following, paged. */
    private static JsonObject recommendedCircles(HttpExchange ex, Map<String, String> q) {
        load();
        JsonObject viewer = viewer(ex, q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : circlesToFollow(viewer)) {
            list.add(e.getAsJsonObject());
        }
        JsonObject out = status(0, "");
        out.add("data", page(list, b -> b.get("barId").getAsString(), b -> b, q.get("lastid"), out));
        return out;
    }

    /** The viewer's vote (1 agree, 2 disagree) in the topic PK; one vote per user. */
    private static JsonObject vote(HttpExchange ex, Map<String, String> q) {
        JsonObject viewer = viewer(ex, q);
        if (viewer == null) {
            return status(-1, "请先登录");
        }
        int v = BackEnd.intOf(q.get("vote"), 0);
        if (v != 1 && v != 2) {
            return status(-1, "投票失败");
        }
        if (votes.putIfAbsent(nameOf(viewer), v) != null) {
            return status(1, "您已经投过票了");
        }
        return status(0, "投票成功");
    }

    /** Ask-a-stock: the analysts' answers to the users' questions on stocks. */
    static final class AskStock {
        private static List<JsonObject> questions;
        private static Map<String, Set<Integer>> thiefs;

        private AskStock() {
        }

        private static synchronized JsonObject conf() {
            JsonObject c = BackEnd.data.getAsJsonObject("askStock");
            if (questions == null) {
                questions = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("questions")) {
                    questions.add(e.getAsJsonObject().deepCopy());
                }
                thiefs = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("thiefs").entrySet()) {
                    Set<Integer> ids = new LinkedHashSet<>();
                    for (JsonElement id : e.getValue().getAsJsonArray()) {
                        ids.add(id.getAsInt());
                    }
                    thiefs.put(e.getKey(), ids);
                }
            }
            return c;
        }

        private static String today() {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }

        private static int askedToday(JsonObject user) {
            int n = 0;
            for (JsonObject qn : questions) {
                if (qn.get("createTime").getAsString().startsWith(today()) && (user == null || nameOf(user).equals(qn.get("user").getAsString()))) {
                    n++;
                }
            }
            return n;
        }

        /** What a user may ask today: the day's quota of the user and of the analysts. */
        static JsonObject properties(JsonObject viewer) {
            JsonObject c = conf();
            JsonObject d = new JsonObject();
            d.addProperty("questionPageUrl", c.get("questionPageUrl").getAsString());
            int mine = viewer == null ? 0 : askedToday(viewer);
            int left = Math.max(0, c.get("dayMax").getAsInt() - askedToday(null));
            d.addProperty("myTodayQuestions", mine);
            d.addProperty("dayMaxQuestions", c.get("userDayMax").getAsInt());
            d.addProperty("dayBeQuestions", left);
            d.addProperty("myTodayBeQuestions", Math.max(0, c.get("userDayMax").getAsInt() - mine));
            d.addProperty("isLogin", viewer != null);
            boolean answered = false;
            for (JsonObject qn : questions) {
                answered |= viewer != null && nameOf(viewer).equals(qn.get("user").getAsString()) && qn.get("status").getAsInt() == 40
                        && !qn.has("seen");
            }
            d.addProperty("hasNewAnswer", answered);
            d.addProperty("myTodayCanQuestion", viewer != null && left > 0 && mine < c.get("userDayMax").getAsInt());
            d.addProperty("questionCountdownStartSecond", 600);
            JsonObject out = status(0, "");
            out.add("data", d);
            return out;
        }

        private static String statusName(int status) {
            switch (status) {
                case 10:
                    return "待支付";
                case 20:
                    return "抢答中";
                case 30:
                    return "待解答";
                case 40:
                    return "已解答";
                default:
                    return "已关闭";
            }
        }

        private static JsonObject analyst(int id) {
            for (JsonElement e : conf().getAsJsonArray("analysts")) {
                if (e.getAsJsonObject().get("analystId").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        private static boolean heard(JsonObject viewer, JsonObject qn) {
            return viewer != null && thiefs.getOrDefault(nameOf(viewer), new LinkedHashSet<>()).contains(qn.get("questionId").getAsInt());
        }

        /** A question as the level2-era lists take it (AskStockItem). */
        private static JsonObject item(JsonObject qn, JsonObject viewer) {
            JsonObject out = new JsonObject();
            int id = qn.get("questionId").getAsInt();
            out.addProperty("questionId", id);
            out.addProperty("questionStatusId", qn.get("status").getAsInt());
            out.addProperty("questionStatusToCn", statusName(qn.get("status").getAsInt()));
            out.addProperty("title", qn.get("title").getAsString());
            out.addProperty("createTime", qn.get("createTime").getAsString());
            out.addProperty("updateTime", qn.get("createTime").getAsString());
            JsonObject s = BackEnd.stock(qn.get("stock").getAsInt());
            JsonObject stock = new JsonObject();
            stock.addProperty("code", s.get("code").getAsString());
            stock.addProperty("name", s.get("name").getAsString());
            stock.addProperty("exchange", qn.get("stock").getAsInt() < 1000000 ? "SH" : "SZ");
            stock.addProperty("sec", String.valueOf(qn.get("stock").getAsInt() / 1000000));   // sec + code is the goods id
            out.add("stock", stock);
            out.addProperty("free", qn.get("free").getAsBoolean());
            int st = qn.get("status").getAsInt();
            if (st == 20 || st == 30) {
                // seconds left of the hour an analyst has to take it, of the day to answer it
                long asked;
                try {
                    asked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(qn.get("createTime").getAsString()).getTime();
                } catch (java.text.ParseException e) {
                    asked = System.currentTimeMillis();
                }
                long limit = st == 20 ? 3600 : 86400;
                out.addProperty("countdownTime", Math.max(0, limit - (System.currentTimeMillis() - asked) / 1000));
            }
            out.addProperty("price", qn.get("price").getAsDouble());
            if (qn.has("answer")) {
                JsonObject a = qn.getAsJsonObject("answer");
                JsonObject aq = new JsonObject();
                aq.addProperty("analystQuestionId", id * 10);
                JsonObject an = analyst(a.get("analyst").getAsInt());
                JsonObject who = new JsonObject();
                who.addProperty("analystId", an.get("analystId").getAsInt());
                who.addProperty("name", an.get("name").getAsString());
                who.addProperty("nickName", an.get("name").getAsString());
                who.addProperty("beGoodAt", an.get("beGoodAt").getAsString());
                who.addProperty("starSum", an.get("starSum").getAsDouble());
                aq.add("analyst", who);
                for (String k : new String[] {"shortTerm", "longTerm", "fundamental", "valuation"}) {
                    aq.addProperty(k, a.get(k).getAsString());
                }
                aq.addProperty("answerDuration", a.get("duration").getAsInt());
                aq.addProperty("answerReadableTime", a.get("answerTime").getAsString());
                aq.addProperty("viewSum", qn.get("viewSum").getAsString());
                aq.addProperty("answerUrl", "http://qa.example/answer/" + id + ".mp3");
                boolean own = viewer != null && nameOf(viewer).equals(qn.get("user").getAsString());
                aq.addProperty("canThief", !own && !qn.get("free").getAsBoolean() && !heard(viewer, qn));
                aq.addProperty("thiefSum", a.get("thiefSum").getAsInt());
                aq.addProperty("thiefPrice", a.get("thiefPrice").getAsDouble());
                aq.addProperty("starSum", an.get("starSum").getAsDouble());
                out.add("analystQuestion", aq);
            }
            return out;
        }

        private static boolean mine(JsonObject viewer, JsonObject qn) {
            return viewer != null && nameOf(viewer).equals(qn.get("user").getAsString());
        }

        /**
         * The question lists, paged (page from 1, pageSize): the public square (banner 10 all
         * answered, 20 hot, 30 free), a stock's questions (stockCode: goods id), the viewer's own
         * (banner 10 all, 20 pending payment, 30 pending answer, 40 answered), the ones the viewer
         * eavesdropped, and the questions of ids questionIds.
         */
        static JsonObject list(String path, JsonObject viewer, Map<String, String> q) {
            conf();
            int banner = BackEnd.intOf(q.get("banner"), 10);
            List<JsonObject> found = new ArrayList<>();
            String ids = "," + q.getOrDefault("questionIds", "") + ",";
            for (JsonObject qn : questions) {
                int st = qn.get("status").getAsInt();
                boolean take;
                switch (path) {
                    case "/mobile/Question/Public":
                    case "/mobile/Question/StockQuestions":
                        take = st == 40 && (banner != 20 || qn.get("viewSum").getAsInt() >= 100) && (banner != 30 || qn.get("free").getAsBoolean())
                                && (path.endsWith("Public") || qn.get("stock").getAsString().equals(q.get("stockCode")));
                        break;
                    case "/mobile/User/MyQuestions":
                        take = mine(viewer, qn) && (banner == 10 || banner == 20 && st == 10 || banner == 30 && (st == 20 || st == 30)
                                || banner == 40 && st == 40);
                        if (take && st == 40) {
                            qn.addProperty("seen", true);
                        }
                        break;
                    case "/mobile/User/MyThiefs":
                        take = heard(viewer, qn);
                        break;
                    default:
                        take = ids.contains("," + qn.get("questionId").getAsString() + ",");
                        break;
                }
                if (take) {
                    found.add(qn);
                }
            }
            found.sort(Comparator.comparing((JsonObject qn) -> qn.get("createTime").getAsString()).reversed());
            int page = Math.max(1, BackEnd.intOf(q.get("page"), 1));
            int size = Math.max(1, BackEnd.intOf(q.get("pageSize"), 10));
            JsonArray arr = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                arr.add(item(found.get(i), viewer));
            }
            JsonObject out = status(0, "");
            out.add("data", arr);
            out.addProperty("hasNextPage", page * size < found.size());
            JsonObject res = new JsonObject();
            res.addProperty("question_AwaitAnalyst_DisplayName", "抢答中，请等待");
            res.addProperty("question_AwaitAnalystLevel2_DisplayName", "抢答中倒计时%time%，请等待");
            res.addProperty("question_PendingAnswerLevel2_DisplayName", "解答中倒计时%time%，请等待");
            res.addProperty("question_PendingPayment_DisplayDescription", "请在限定时间内完成支付");
            res.addProperty("question_PendingPaymentClose_DisplayDescription", "超时未支付，问题已关闭");
            res.addProperty("question_Refund_DisplayName", "款项已原路退回");
            res.addProperty("question_AwaitAnalyst_DisplayDescription", "分析师正在抢答您的问题");
            res.addProperty("question_PendingPayment_DisplayName", "待支付");
            res.addProperty("question_PendingAnswer_DisplayName", "解答中，请等待");
            res.addProperty("question_PendingAnswer_DisplayDescription", "分析师将尽快解答");
            res.addProperty("questionPaymentPageUrl", "http://qa.example/html/pay.html");
            res.addProperty("thiefPaymentPageUrl", "http://qa.example/html/thief.html");
            res.addProperty("reviewStarPageUrl", "http://qa.example/html/star.html");
            out.add("resources", res);
            return out;
        }

        private static JsonObject find(String id) {
            for (JsonObject qn : questions) {
                if (qn.get("questionId").getAsString().equals(id)) {
                    return qn;
                }
            }
            return null;
        }

        /** One question (questionId). */
        static JsonObject get(JsonObject viewer, Map<String, String> q) {
            conf();
            JsonObject qn = find(q.get("questionId"));
            if (qn == null) {
                return status(1, "问题不存在");
            }
            JsonObject out = status(0, "");
            out.add("data", item(qn, viewer));
            return out;
        }

        /**
         * A new question (title) on a stock (stockCode: goods id) by the viewer: kept waiting for
         * an analyst, free within the viewer's daily quota; a guest, an empty question, an unknown
         * stock or a used-up quota is refused.
         */
        static JsonObject ask(JsonObject viewer, Map<String, String> q) {
            JsonObject c = conf();
            if (viewer == null) {
                return status(-1, "请先登录");
            }
            String title = q.getOrDefault("title", "").trim();
            JsonObject stock = BackEnd.stock(BackEnd.intOf(q.get("stockCode"), 0));
            if (title.isEmpty()) {
                return status(-1, "请输入问题");
            }
            if (stock == null) {
                return status(-1, "请选择股票");
            }
            synchronized (AskStock.class) {
                if (askedToday(viewer) >= c.get("userDayMax").getAsInt() || askedToday(null) >= c.get("dayMax").getAsInt()) {
                    return status(-1, "您今天的提问次数已用完");
                }
                int id = 7000;
                for (JsonObject qn : questions) {
                    id = Math.max(id, qn.get("questionId").getAsInt());
                }
                JsonObject qn = new JsonObject();
                qn.addProperty("questionId", id + 1);
                qn.addProperty("user", nameOf(viewer));
                qn.addProperty("stock", stock.get("id").getAsInt());
                qn.addProperty("title", title);
                qn.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                qn.addProperty("status", 20);
                qn.addProperty("free", true);
                qn.addProperty("price", 0);
                qn.addProperty("viewSum", 0);
                questions.add(qn);
                JsonObject out = status(0, "");
                out.add("data", item(qn, viewer));
                return out;
            }
        }

        /** A question as the older answer list takes it (AskStockList), mine when the viewer asked it. */
        private static JsonObject older(JsonObject qn, JsonObject viewer) {
            JsonObject out = new JsonObject();
            JsonObject s = BackEnd.stock(qn.get("stock").getAsInt());
            int st = qn.get("status").getAsInt();
            out.addProperty("id", qn.get("questionId").getAsString());
            out.addProperty("askTime", qn.get("createTime").getAsString());
            out.addProperty("secuName", s.get("name").getAsString());
            out.addProperty("secuCode", s.get("code").getAsString());
            out.addProperty("question", qn.get("title").getAsString());
            out.addProperty("title", qn.get("title").getAsString());
            out.addProperty("viewCount", qn.get("viewSum").getAsString());
            out.addProperty("type", st == 40 ? 1 : 0);
            JsonObject status = new JsonObject();
            status.addProperty("info", statusName(st));
            status.addProperty("progress", st == 40 ? 100 : st == 30 ? 50 : 0);
            status.addProperty("mine", mine(viewer, qn));
            status.addProperty("price", qn.get("price").getAsFloat());
            if (qn.has("answer")) {
                JsonObject a = qn.getAsJsonObject("answer");
                JsonObject an = analyst(a.get("analyst").getAsInt());
                out.addProperty("answerTime", a.get("answerTime").getAsString());
                out.addProperty("text", a.get("shortTerm").getAsString() + "，" + a.get("longTerm").getAsString());
                out.addProperty("audio", "http://qa.example/answer/" + qn.get("questionId").getAsString() + ".mp3");
                out.addProperty("duration", a.get("duration").getAsInt());
                JsonObject who = new JsonObject();
                who.addProperty("name", an.get("name").getAsString());
                who.addProperty("avatar", "");
                out.add("analyst", who);
                status.addProperty("rate", an.get("starSum").getAsFloat() * 20);
            }
            out.add("status", status);
            return out;
        }

        /**
         * The older answer screen: the viewer's questions (myquestion, paged by lastid), one
         * question (question, questionId) and the questions opened (click, ids: each one viewed
         * once more).
         */
        static JsonObject older(String path, JsonObject viewer, Map<String, String> q) {
            conf();
            if (path.endsWith("click")) {
                for (String id : q.getOrDefault("ids", "").split(",")) {
                    JsonObject qn = find(id.trim());
                    if (qn != null) {
                        qn.addProperty("viewSum", qn.get("viewSum").getAsInt() + 1);
                    }
                }
                JsonObject out = status(0, "");
                out.add("data", new JsonObject());
                return out;
            }
            if (path.endsWith("/question")) {
                JsonObject qn = find(q.get("questionId"));
                JsonObject out = status(qn == null ? 1 : 0, "");
                JsonObject data = new JsonObject();
                if (qn != null) {
                    data.add("question", older(qn, viewer));
                }
                out.add("data", data);
                return out;
            }
            if (viewer == null) {
                return status(-1, "请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject qn : questions) {
                if (mine(viewer, qn)) {
                    list.add(qn);
                }
            }
            list.sort(Comparator.comparing((JsonObject qn) -> qn.get("createTime").getAsString()).reversed());
            JsonObject out = status(0, "");
            JsonObject data = new JsonObject();
            data.add("list", page(list, qn -> qn.get("questionId").getAsString(), qn -> older(qn, viewer), q.get("lastid"), out));
            out.add("data", data);
            return out;
        }
    }

    /**
     * The online service's IM server (the em-im module's, stubs/cn/galvizo/emim/EmIm): it signs in
     * the account ParentID when the level2 session SID is that user's, and keeps the user's service
     * group (GroupType 3). What the account sends to its group (a text, an ad message's place code,
     * a file it uploaded) is kept under the next message ids and handed back as received (type 2);
     * a query hands over the group's messages from a group message id on, newest first (an offline
     * batch, type 3). Its answers are the IM module's JSON (error_code, error_msg, result_body).
     */
    static final class Im {
        /** Each account's service group. */
        private static final Map<Long, Long> groups = new HashMap<>();
        /** Each group's messages, in the order they came. */
        private static final Map<Long, List<JsonObject>> messages = new HashMap<>();
        /** The uploaded files by id. */
        private static final Map<Long, byte[]> files = new HashMap<>();
        private static long lastMsgId = 100000;

        /** The account of the request: ParentID when the session SID is that user's, else -1. */
        private static long account(Map<String, String> q) {
            JsonObject u = BackEnd.tokenUser("T" + q.get("SID"));
            return u != null && u.get("userId").getAsString().equals(q.get("ParentID")) ? u.get("userId").getAsLong() : -1;
        }

        private static JsonObject reply(int code, String msg, JsonObject body) {
            JsonObject out = new JsonObject();
            out.addProperty("error_code", code);
            out.addProperty("error_msg", msg);
            out.add("result_body", body);
            return out;
        }

        /** A message of a group as the module hands it on: ids, sender, IM seconds (from 2010-01-01 UTC+8), items. */
        private static JsonObject message(long group, long sender, JsonObject item) {
            List<JsonObject> kept = messages.computeIfAbsent(group, k -> new ArrayList<>());
            JsonObject m = new JsonObject();
            m.addProperty("MsgID", ++lastMsgId);
            m.addProperty("GroupMsgID", kept.size() + 1);
            m.addProperty("GroupID", group);
            m.addProperty("SenderID", sender);
            m.addProperty("MsgSeconds", (System.currentTimeMillis() - 1262275200000L) / 1000);
            JsonArray items = new JsonArray();
            items.add(item);
            m.add("items", items);
            kept.add(m);
            return m;
        }

        private static JsonObject item(int type, String text, long fileId) {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("text", text);
            item.addProperty("FileID", fileId);
            return item;
        }

        static synchronized JsonObject answer(String path, Map<String, String> q, HttpExchange ex) throws IOException {
            long account = account(q);
            if (account < 0) {
                return reply(1, "登录已失效，请重新登录", null);
            }
            long group = groups.computeIfAbsent(account, k -> 7000L + groups.size() + 1);
            JsonObject body = new JsonObject();
            if (path.endsWith("login")) {
                JsonObject user = new JsonObject();
                user.addProperty("accountID", account);
                JsonObject g = new JsonObject();
                g.addProperty("GroupID", group);
                g.addProperty("GroupType", 3);
                JsonArray list = new JsonArray();
                list.add(g);
                body.add("user", user);
                body.add("groups", list);
                return reply(0, "", body);
            }
            if (path.endsWith("upload")) {
                long id = 1 + files.size();
                files.put(id, BackEnd.readAll(ex.getRequestBody()));
                body.addProperty("filename", q.get("name"));
                body.addProperty("FileID", id);
                body.addProperty("type", 2);
                return reply(0, "", body);
            }
            if (!String.valueOf(group).equals(q.get("GroupID"))) {
                return reply(2, "群组不存在", null);
            }
            JsonArray msgs = new JsonArray();
            if (path.endsWith("send")) {
                int type = BackEnd.intOf(q.get("type"), 0);
                long fileId = BackEnd.intOf(q.get("FileID"), 0);
                if (type == 2 && !files.containsKey(fileId)) {
                    return reply(3, "文件不存在", null);
                }
                msgs.add(message(group, account, item(type, q.getOrDefault("text", ""), fileId)));
            } else {
                // newest first: the app stores an offline batch from its last message on
                List<JsonObject> kept = messages.getOrDefault(group, new ArrayList<>());
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).get("GroupMsgID").getAsLong() >= BackEnd.intOf(q.get("from"), 1)) {
                        msgs.add(kept.get(i));
                    }
                }
            }
            body.addProperty("type", path.endsWith("send") ? 2 : 3);
            body.add("msgs", msgs);
            return reply(0, "", body);
        }

        /** An uploaded file (FileID) for a signed-in account; null for none. */
        static synchronized byte[] file(Map<String, String> q) {
            return account(q) < 0 ? null : files.get((long) BackEnd.intOf(q.get("FileID"), 0));
        }
    }
}
