/*
 * Keeps the watchlist groups in ZxgGroupStore in step with the server and applies user edits to
 * both. A login event starts fetchGroupList, which rebuilds ZxgGroupStore.groups from the server.
 * It then downloads the stock ids of group 0 and of the other groups in two separate requests,
 * each sending an MD5 of the local list, so only groups flagged as updated are replaced. Edits go
 * through requestSetGroupGoods (type 2 removes, type 3 adds to the top after a limit check) and
 * then sendSetGroupGoods. The local store changes only inside the success callback, and
 * EventZxgChanged tells listeners to refresh; for guests, success is reported at once without any
 * request.
 */
package cn.galvizo.level2.zxg.constant;

import android.text.TextUtils;
import android.util.Log;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GroupStockLimitChecker;
import cn.galvizo.level2.util.PrefCrypto;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.sky.libs.utils.DigestUtil;
import cn.galvizo.utils.EventBus;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nano.DownloadReferalGroupGoodsRequest;
import nano.DownloadReferalGroupGoodsResponse;
import nano.GetGoodsGroupRequest;
import nano.GetGoodsGroupResponse;
import nano.GetGroupGoodsRequest;
import nano.GetGroupGoodsResponse;
import nano.SetGroupGoodsRequest;
import nano.SetGroupGoodsResponse;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Drivable
public class ZxgGroupManager extends EventDriven {

    /**
     * Shared across the app because it is static. Writing it through setSelectedGroupId also posts
     * EventZxgGroupChanged, while a direct assignment changes the value silently.
     */
    public static long selectedGroupId;
    /**
     * Static, so one throttle gates every toggleStockInGroup call in the process, whatever group
     * or stock is involved.
     */
    private static ThrottleTimer throttle = new ThrottleTimer(500);

    /**
     * Only LoginRespEvent is registered, so a login response is the only event that reaches
     * onEvent and refreshes the groups.
     */
    public ZxgGroupManager() {
        register(LoginRespEvent.class);
    }

    /**
     * Targets only the default group, id 0. It otherwise behaves exactly like
     * moveStockToTopInGroups.
     */
    public static void moveStockToTop(final Integer stockId, final ResultCallback callback) {
        final long[] groups = new long[]{0};
        moveStockToTopInGroups(stockId, callback, groups);

    }

    //移到置顶，支持多个分组
    public static void moveStockToTopInGroups(final Integer stockId, final ResultCallback callback, long[] groups) {
        // A null group array falls back to the default group 0, so callers can pass null for the
        // plain watchlist.
        if (groups == null) {
            groups = new long[]{0L};
        }
        // groups is reassigned above, so it is not effectively final; this final copy is what lets
        // the anonymous callback capture it.
        final long[] targetGroups = groups;
        // Type 3 is the add-or-top operation, so this goes through the stock limit check before
        // any request is sent.
        requestSetGroupGoods(3, new int[]{stockId}, new GroupOpCallback() {
            @Override
            public void onSuccess(String msg) {
                //先删除
                for (int i = 0; i < targetGroups.length; i++) {
                    // stockId is an Integer, so List.remove(Object) removes by value, not by
                    // index. Removing first and then inserting at 0 moves an existing entry to the
                    // front, e.g. [5,7,9] becomes [9,5,7] when 9 is moved.
                    ZxgGroupStore.instance.getStocksInGroup(targetGroups[i]).remove(stockId);
                    //再插入最前面
                    ZxgGroupStore.instance.getStocksInGroup(targetGroups[i]).add(0, stockId);
                }
                // Result codes follow the pattern used throughout: 0 on success, 1 on failure. A
                // null callback is allowed.
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        }, groups);
    }

    /**
     * An empty or null stock list returns at once, and the callback is not called at all, unlike
     * removeStocksFromGroups, which reports 1.
     */
    public static void addStocksToGroups(final long[] groups, final List<Integer> stocks, final ResultCallback callback) {
        if (ArrayUtils.isEmptyList(stocks)) {
            return;
        }
        final int[] stockArr = ArrayUtils.toIntArray(stocks);
        requestSetGroupGoods(3, stockArr, new GroupOpCallback() {
            @Override
            public void onSuccess(String msg) {
                for (long gid : groups) {
                    // addAll(0, ...) inserts the whole batch at the front in the given order, e.g.
                    // adding [1,2] to [9] gives [1,2,9]. Unlike moveStockToTopInGroups, entries
                    // already present are not removed first.
                    ZxgGroupStore.instance.getStocksInGroup(gid).addAll(0, stocks);
                }
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        }, groups);
    }

    public static void toggleStockInGroup(final long groupId, final int stockId) {
        // A call made while the throttle refuses is dropped with no feedback, which stops repeated
        // taps from sending several requests.
        if (!throttle.tryAcquire()) {
            return;
        }
        // The choice rests only on the local store: a stock already in the group is removed,
        // otherwise it is added at the top. Both result callbacks are empty, so the outcome is
        // visible only through the store and EventZxgChanged.
        if (ZxgGroupStore.instance.containsStock(groupId, stockId))
            removeStockFromGroups(stockId, result -> {
            }, new long[]{groupId});
        else
            moveStockToTopInGroups(stockId, result -> {
            }, new long[]{groupId});
    }

    public static void setSelectedGroupId(long selectedGroupId) {
        ZxgGroupManager.selectedGroupId = selectedGroupId;
        // Listeners are told after the field is set, so a handler that reads selectedGroupId sees
        // the new value.
        EventBus.instance.post(new EventZxgGroupChanged());
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof LoginRespEvent) {
            // Each login response reloads the whole group list and then the stocks of every group.
            fetchGroupList();
        }
    }

    private static void fetchGroupList() {
        // A guest who already has groups keeps them. A guest with an empty list still fetches the
        // group list, but the two stock downloads started later return early for guests.
        if (YMUser.instance.isGuest()) {
            if (!ArrayUtils.isEmptyList(ZxgGroupStore.groups)) {
                return;
            }
        }
        GetGoodsGroupRequest.GetGoodsGroup_Request request = new GetGoodsGroupRequest.GetGoodsGroup_Request();
        request.setToken(YMUser.instance.token);
        request.setPid(YMUser.instance.bindID);
        RxRequest<GetGoodsGroupResponse.GetGoodsGroup_Response> rxRequest = new RxRequest<>();
        // Asks the server for the user's group list, keyed by token and pid.
        rxRequest.setProtocolInfo(new ProtocolInfo("referal", "4110"));
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The response is parsed on the computation scheduler and handled on the main thread, so
        // the store below is changed on the main thread.
        NetConfig.request(rxRequest, System.currentTimeMillis() + "")
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(GetGoodsGroupResponse.GetGoodsGroup_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<GetGoodsGroupResponse.GetGoodsGroup_Response>>() {
                    @Override
                    public void onNext(RxRequest<GetGoodsGroupResponse.GetGoodsGroup_Response> o) {
                        GetGoodsGroupResponse.GetGoodsGroup_Response.GroupDetail[] groupDetails = o.getResult().output;
                        // The list is cleared and rebuilt in server order, with no merge, so
                        // groups missing from the response disappear locally. Their stock lists
                        // stay in the store's map.
                        ZxgGroupStore.groups.clear();
                        for (GetGoodsGroupResponse.GetGoodsGroup_Response.GroupDetail detail : groupDetails) {
                            Group group = new Group();
                            group.name = detail.getName();
                            group.id = detail.getId();
                            ZxgGroupStore.groups.add(group);
                        }
                        //默认分组与其他分组分开下载
                        List<Group> zxgGroupsOld = new ArrayList<Group>();
                        List<Group> zxgGroupsNew = new ArrayList<Group>();
                        for (Group group : ZxgGroupStore.groups) {
                            // Group 0 uses its own download request, and every other group uses
                            // requestGroupGoods.
                            if (group.id == 0) {
                                zxgGroupsOld.add(group);
                            } else {
                                zxgGroupsNew.add(group);
                            }
                        }
                        // Both downloads start on every response, even when a list is empty; an
                        // empty list still sends a request with zero group details.
                        downloadGroupGoods(zxgGroupsOld);
                        fetchGroupGoods(zxgGroupsNew);
                    }
                });
    }

    //http下载自选股
    private static void downloadGroupGoods(final List<Group> groups) {
        YMUser ymUser = YMUser.instance;
        // Guests never download group stocks, so their lists stay whatever was built locally.
        if (ymUser.isGuest()) {
            return;
        }
        DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request request = new DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request();
        request.setToken(ymUser.token);
        request.setSid(ymUser.session);
        String userName = ymUser.getUserNameOld();
        if (!TextUtils.isEmpty(userName)) {
            // The old user name is encrypted with the session value as key. A null or empty name
            // is sent unchanged.
            userName = PrefCrypto.encrypt(userName, ymUser.session + "");
        }
        request.setEncrypt(userName);
        request.setType(ymUser.getLoginInfo().loginType);
        request.setFlag(ymUser.doubleUserType);

        // A missing password is sent as an empty string, so the request field is never null.
        String password = ymUser.getLoginInfo().password == null ? "" : ymUser.getLoginInfo().password;

        request.setAccount(password);
        request.setPid(YMUser.instance.bindID);
        Log.d("zxgm", "pid: " + YMUser.instance.bindID);

        // Each group is sent with its id and an MD5 of the local stock list, which lets the server
        // mark only groups whose content differs.
        int count = groups.size();
        DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request.GroupDetail[] gds = new DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request.GroupDetail[count];
        for (int i = 0; i < count; i++) {
            gds[i] = new DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request.GroupDetail();
            gds[i].setGid(groups.get(i).id);
            String md5 = computeGroupMd5(groups.get(i));
            gds[i].setMd5(md5);
        }
        request.group = gds;

        RxRequest<DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response> rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("referal", "4001"));
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The last observeOn before flatMap decides where parsing runs, so the immediate scheduler
        // has no effect here. Results are handled on the main thread.
        NetConfig.request(rxRequest, System.currentTimeMillis() + "")
                .observeOn(Schedulers.immediate())
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response>>() {
                    @Override
                    public void onNext(RxRequest<DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response> o) {
                        DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods[] goodses = o.getResult().output;
                        for (int i = 0; i < goodses.length; i++) {
                            DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods group = goodses[i];

                            // Only groups with update greater than 0 are replaced. gl is the
                            // store's live list, so clearing and refilling it updates the store in
                            // place, keeping the server's order.
                            if (group.getUpdate() > 0) {
                                List<Integer> gl = ZxgGroupStore.instance.getStocksInGroup(group.getGid());
                                gl.clear();
                                gl.addAll(Arrays.asList(ArrayUtils.boxInts(group.codes)));
                            }
                        }

                        // Posted after every response, even when no group was updated.
                        EventBus.instance.post(new EventZxgChanged());
                    }
                });
    }


    /**
     * Package-level entry point that simply delegates to requestGroupGoods.
     */
    static void fetchGroupGoods(final List<Group> groups) {
        requestGroupGoods(groups);
    }

    private static void requestGroupGoods(final List<Group> groups) {
        YMUser ymUser = YMUser.instance;
        // Guests are skipped here as well, so their non-default groups are never filled from the
        // server.
        if (ymUser.isGuest()) {
            return;
        }

        GetGroupGoodsRequest.GetGroupGoods_Request request = new GetGroupGoodsRequest.GetGroupGoods_Request();
        request.setToken(ymUser.token);
        request.setPid(YMUser.instance.bindID);
        Log.d("zxgm", "pid: " + YMUser.instance.bindID);

        // Builds the same gid-plus-MD5 details as downloadGroupGoods, but this request carries
        // only token and pid, with no session or credentials.
        int count = groups.size();
        GetGroupGoodsRequest.GetGroupGoods_Request.GroupDetail[] gds = new GetGroupGoodsRequest.GetGroupGoods_Request.GroupDetail[count];
        for (int i = 0; i < count; i++) {
            gds[i] = new GetGroupGoodsRequest.GetGroupGoods_Request.GroupDetail();
            gds[i].setGid(groups.get(i).id);
            String md5 = computeGroupMd5(groups.get(i));
            gds[i].setMd5(md5);
        }
        request.group = gds;

        RxRequest<GetGroupGoodsResponse.GetGroupGoods_Response> rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("referal", "4010"));
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        NetConfig.request(rxRequest, System.currentTimeMillis() + "")
                .observeOn(Schedulers.immediate())
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(GetGroupGoodsResponse.GetGroupGoods_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<GetGroupGoodsResponse.GetGroupGoods_Response>>() {
                    @Override
                    public void onNext(RxRequest<GetGroupGoodsResponse.GetGroupGoods_Response> o) {
                        GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods[] goodses = o.getResult().output;
                        for (int i = 0; i < goodses.length; i++) {
                            GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods group = goodses[i];

                            // Same rule as the default-group download: only groups flagged updated
                            // are replaced, in place and in server order.
                            if (group.getUpdate() > 0) {
                                List<Integer> gl = ZxgGroupStore.instance.getStocksInGroup(group.getGid());
                                gl.clear();
                                gl.addAll(Arrays.asList(ArrayUtils.boxInts(group.codes)));
                            }
                        }

                        EventBus.instance.post(new EventZxgChanged());
                    }
                });
    }

    /**
     * Linear search over ZxgGroupStore.groups by id.
     */
    public static Group findGroup(long id) {
        for (Group g : ZxgGroupStore.groups) {
            if (g.id == id) {
                return g;
            }
        }
        // On a miss, a fresh default group with id 0 is returned each time. It is not added to
        // groups, so changing it has no effect on the store.
        return new Group("自选股", 0);
    }


    /**
     * Ids come back in the order of ZxgGroupStore.groups. An empty group list gives an empty
     * array.
     */
    public static long[] getGroupIds() {
        int count = ZxgGroupStore.groups.size();
        long[] gIds = new long[count];
        for (int i = 0; i < count; i++) {
            gIds[i] = ZxgGroupStore.groups.get(i).id;
        }
        return gIds;
    }


    /**
     * 自选股各分组的MD5值,组内股票数组转为字符串后计算md5值
     */
    private static String computeGroupMd5(Group group) {
        // getStocksInGroup creates an empty list for an unknown group, so such a group hashes as
        // the text "[]".
        List<Integer> stocks = ZxgGroupStore.instance.getStocksInGroup(group.id);
        JSONArray array = new JSONArray();
        for (Integer s : stocks) {
            array.put(s);
        }
        // The hash depends on order: stocks [600000, 1] become the text "[600000,1]" before
        // hashing, so the same ids in another order give a different MD5.
        return DigestUtil.md5(array.toString());
    }

    /**
     * Removes from the default group 0 only.
     */
    public static void removeStock(final Integer stockId,
                                   final ResultCallback callback) {
        final long[] groups = new long[]{0};
        removeStockFromGroups(stockId, callback, groups);
    }

    public static void removeStockFromGroups(final Integer stockId, final ResultCallback callback,
                                             final long[] groups) {

        // Type 2 is removal, which skips the limit check and goes straight to sendSetGroupGoods.
        requestSetGroupGoods(2, new int[]{stockId}, new GroupOpCallback() {
            @Override
            public void onSuccess(String msg) {
                for (long gid : groups) {
                    // removeStockFromGroup also removes by value, so the stock is dropped from
                    // each listed group.
                    ZxgGroupStore.instance.removeStockFromGroup(gid, stockId);
                }
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        }, groups);
    }

    public static void removeStocksFromGroups(final long[] groups, final List<Integer> stocks,
                                              final ResultCallback callback) {
        // Unlike addStocksToGroups, an empty list is reported to the callback as failure (1)
        // instead of being ignored.
        if (ArrayUtils.isEmptyList(stocks)) {
            if (callback != null) {
                callback.onResult(1);
            }
            return;
        }

        final int[] codes = ArrayUtils.toIntArray(stocks);
        requestSetGroupGoods(2, codes, new GroupOpCallback() {
            @Override
            public void onSuccess(String msg) {
                for (long gid : groups) {
                    // removeAll drops every stock of the batch from each listed group in one pass.
                    ZxgGroupStore.instance.getStocksInGroup(gid).removeAll(stocks);
                }
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        }, groups);
    }

    private static void sendSetGroupGoods(final int type, final int[] codes, final GroupOpCallback callback, long[] groups) {
        //未登录时不请求服务器，直接回调成功
        YMUser ymUser = YMUser.instance;
        // For guests, the local store is the only copy, so the callback's own store edit is the
        // whole operation.
        if (ymUser.isGuest()) {
            if (callback != null) {
                // Runs synchronously on the caller's thread. The store is edited before
                // EventZxgChanged is posted, and both are skipped when callback is null.
                callback.onSuccess("no login");
                EventBus.instance.post(new EventZxgChanged());
            }
            return;
        }

        SetGroupGoodsRequest.SetGroupGoods_Request request = new SetGroupGoodsRequest.SetGroupGoods_Request();
        request.setToken(ymUser.token);
        request.setSid(ymUser.session);
        String userName = ymUser.getUserNameOld();
        if (!TextUtils.isEmpty(userName)) {
            userName = PrefCrypto.encrypt(userName, ymUser.session + "");
        }
        request.setEncrypt(userName);
        request.setLogintype(ymUser.getLoginInfo().loginType);
        // Date and time are always sent as 0.
        request.setDate(0);
        request.setTime(0);
        request.setFlag(ymUser.doubleUserType);
        request.setType(type);

        String password = ymUser.getLoginInfo().password == null ? "" : ymUser.getLoginInfo().password;
        request.setAccount(password);
        // The group ids go as given, so a null array reaches the request unchanged.
        request.gid = groups;
        request.codes = codes;
        request.setPid(YMUser.instance.bindID);

        RxRequest<SetGroupGoodsResponse.SetGroupGoods_Response> rxRequest = new RxRequest<SetGroupGoodsResponse.SetGroupGoods_Response>();
        rxRequest.setProtocolInfo(new ProtocolInfo("referal", "4310"));
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        NetConfig.request(rxRequest, ZxgGroupManager.class.getName())
                .observeOn(Schedulers.immediate())
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(SetGroupGoodsResponse.SetGroupGoods_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SetGroupGoodsResponse.SetGroupGoods_Response>>() {
                    @Override
                    public void onNext(RxRequest<SetGroupGoodsResponse.SetGroupGoods_Response> o) {
                        // A missing result returns silently: neither onSuccess nor onFailure is
                        // called, and no event is posted.
                        SetGroupGoodsResponse.SetGroupGoods_Response.SetResult result = o.getResult().output;
                        if (result == null) {
                            return;
                        }
                        SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg[] errMsgs = result.information;
                        // Even when the server returns information entries, the operation is still
                        // reported through onSuccess, so callers update the local store either
                        // way.
                        if (errMsgs != null && errMsgs.length > 0) {
                            String erResult = "";
                            int length = errMsgs.length;
                            for (int i = 0; i < length; i++) {
                                SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg err = errMsgs[i];
                                // Only entries with code 1 add text. If none do, the generic
                                // success message is used instead.
                                if (err.getCode() == 1) {
                                    erResult += err.getCode() + "  匹配不正确，请重新输入。\n";
                                }
                            }
                            callback.onSuccess((TextUtils.isEmpty(erResult) ? "操作自选股operator=" + type + "成功！" : erResult));
                            EventBus.instance.post(new EventZxgChanged());

                        } else {
                            // codes[0] is always present here, because requestSetGroupGoods
                            // returns before calling this method when codes is empty.
                            String resultStr = "自选股操作operator:: " + type + "股票--" + codes[0] + "成功！！！！";
                            // With more than one code, each code is listed on its own line, e.g.
                            // codes {1,2} give "1\n2\n" inside the message along with the count 2.
                            if (codes != null && codes.length > 1) {
                                String sb = "";
                                int lengthc = codes.length;
                                for (int i = 0; i < lengthc; i++) {
                                    sb += codes[i] + "\n";
                                }
                                resultStr = "自选股操作operator:: " + type + "共有" + codes.length + "支股票分别是:" + sb + "成功！！！！";
                            }
                            callback.onSuccess(resultStr);
                            EventBus.instance.post(new EventZxgChanged());
                        }
                    }
                });
    }

    /**
     * type 2：删除 3：添加置顶，添加前先检查自选股数量限制
     */
    public static void requestSetGroupGoods(final int type, final int[] codes, final GroupOpCallback callback, long[] groups) {
        // An empty code array returns with no callback, so callers are not notified.
        if (ArrayUtils.isEmptyIntArray(codes)) {
            return;
        }
        // Only type 3 checks the group stock limit first. The check reports asynchronously, and
        // the request is sent from its callback.
        if (type == 3) {
            // The limit checker takes a list of boxed Integers, so the int array is boxed here.
            List<Integer> codeList = Arrays.asList(ArrayUtils.boxInts(codes));
            GroupStockLimitChecker.ResultCallback limitCallback = new GroupStockLimitChecker.ResultCallback() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        sendSetGroupGoods(type, codes, callback, groups);
                    } else {
                        // The "limite" failure becomes result 1 in the ResultCallback wrappers
                        // above.
                        callback.onFailure("limite");
                    }
                }
            };
            GroupStockLimitChecker.instance.checkAddable(EventDriven.application, codeList, limitCallback, groups);
        } else {
            // Any other type, including removal (2), is sent at once without a limit check.
            sendSetGroupGoods(type, codes, callback, groups);
        }

    }

    /**
     * result is 0 on success and 1 on failure, as passed by every method in this class.
     */
    public interface ResultCallback {
        void onResult(int result);
    }

    /**
     * onSuccess is where callers change ZxgGroupStore, so the local lists change only after a
     * server reply or a guest shortcut.
     */
    public interface GroupOpCallback {
        void onSuccess(String msg);

        void onFailure(String msg);
    }
}
