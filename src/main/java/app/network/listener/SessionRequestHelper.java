/*
 * Builds trade and strategy requests from the logged-in account and per-item data, queues them on
 * NetworkMonitor, and routes their responses back to UI controls and SessionManager. The three
 * build methods fill a header ContractItem and normalise the item vector in place, then have the
 * protocol objects in CTrade turn both into request data; LoadingDialogManager wraps that data as
 * a request, and RecordCache records it. The send methods pick a builder and enqueue the result.
 * handleResponse is the other half: it advances the queue, then posts work to the control's
 * handler, where it branches on action name and request type, updates CTrade.companyInfo and
 * notifies SessionManager. State is largely static and shared through CTrade, so response handling
 * for one action (for example 5001 or 3001) sets up what later requests read.
 */
package app.network.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.galvizo.trade.common.BatchEntrustHolder;
import com.galvizo.trade.common.BatchQueryHolder;
import com.galvizo.trade.common.ItemInfo;
import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.main.CompanyInfo;
import com.galvizo.trade.ui.EmClassCtrl;
import com.galvizo.trade.ui.EmClassTable;
import com.galvizo.trade.ui.UiListener;
import com.galvizo.trade.utils.ConvertUtils;
import com.galvizo.trade.utils.RsaSignUtil;
import com.galvizo.trade.utils.TradeUtils;

import app.config.ActionHelper;
import app.config.SessionManager;

import app.log.AppLog;
import app.log.RecordCache;
import app.network.crypto.CryptoHelper;
import app.network.data.AccountData;
import app.network.data.ContractItem;
import app.network.data.RequestData;
import app.network.data.ResponseBundle;
import app.network.data.ResultListener;
import app.network.data.TableRequestData;
import app.network.data.TableResult;
import app.network.request.BaseRequest;
import app.network.request.CertificateRequest;
import app.network.request.CounterRequest;
import app.network.request.EntrustRequest;
import app.network.request.KeyRequest;
import app.network.request.LoginRequest;
import app.network.request.OrderRequest;
import app.network.request.SessionRequest;

import java.security.SecureRandom;
import java.util.Vector;

/**
 * Singleton with a private constructor; every instance method relies on sessionManager, which
 * getInstance fills before handing out the instance.
 */
public class SessionRequestHelper {
    private static SessionRequestHelper instance;
    public long lastSentTime = 0;
    /**
     * Factory for every request type built here (login, key, certificate, counter, list, trade and
     * session); shared by all callers through the static field.
     */
    private static LoadingDialogManager sessionManager;
    /**
     * Set when a login request is built and compared with responseTime when its response is
     * handled, so the two form a round-trip measurement in milliseconds.
     */
    public static long loginTime;
    public static long responseTime;

    public static SessionRequestHelper getInstance() {
        if (instance == null) {
            instance = new SessionRequestHelper();
        }
        // Filled separately from instance so the reference is still set on any call where instance
        // already existed but this field did not.
        if (sessionManager == null) {
            sessionManager = LoadingDialogManager.getInstance();
        }
        return instance;
    }

    private SessionRequestHelper() {
    }

    /**
     * Maps four fixed codes to names and sends every other code to "entrust", so the result is
     * never null. For example 1605 gives "query_key" and 523 gives "entrust". handleResponse
     * compares the request's getActionName() against these same strings, so a new name must be
     * handled in both places.
     */
    public static String getActionName(int action) {
        switch (action) {
            case 1503:
                return "network_login";
            case 1609:
                return "check_certificate";
            case 1605:
                return "query_key";
            case 5999:
                return "query_Counter";
        }
        return "entrust";
    }

    /**
     * Returns null, and nothing is queued or recorded, when ctrl is null or when an entrust-type
     * action finds no trade session. Otherwise it builds the header, rewrites the items of
     * ableDatas in place, and picks a builder by action name. It then records the request and
     * stamps the action on it.
     */
    public BaseRequest buildRequest(final int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas) {
        final String actionName = getActionName(action);
        if (actionName == null || ctrl == null) {
            return null;
        }
        // Header shared by all items; with account data its 8102 and 8361 fields also act as
        // defaults that get copied into items lacking them.
        ContractItem getReqData = new ContractItem();
        // userId is trimmed here, so account data with a null userId would throw before any
        // request is built.
        if (CTrade.companyInfo.accountData != null) {
            getReqData.put(8331, CTrade.companyInfo.accountData.clientId);
            getReqData.put(8361, CTrade.companyInfo.accountData.userId.trim());
            getReqData.put(8174, CTrade.companyInfo.accountData.branchNo);
            getReqData.put(8103, CTrade.companyInfo.accountData.moneyType);
            getReqData.put(8389, CTrade.companyInfo.accountData.clientGroup);
            getReqData.put(8102, CTrade.companyInfo.accountData.getHash());
            if (ctrl instanceof EmClassTable) {
                EmClassTable table = (EmClassTable) ctrl;
                // Only paging tables add their record number, so non-paging controls send a header
                // without field 8363.
                if (table.isPaging()) {
                    getReqData.put(8363, table.getRecordNum());
                }
            }
            // Items are changed in place, so the caller's vector carries the derived 8467, 8102
            // and 8361 fields after this returns.
            if (ableDatas != null && ableDatas.size() > 0) {
                for (int i = 0; i < ableDatas.size(); i++) {
                    ContractItem data = ableDatas.get(i);
                    String number = data.getString(8105);
                    // Derives field 8467 only for six-character 8105 values and never for action
                    // 25007. For example, 8105 "600000" with no 8467 and an extended lookup result
                    // gives 1600000; a non-extended result, or no lookup entry, gives 600000.
                    if (action != 25007 && number != null && number.length() == 6) {
                        String fixed_number = data.getString(8467);
                        if (fixed_number == null || TextUtils.isEmpty(fixed_number)) {
                            // extended items are shifted by 1000000
                            ItemInfo mask = LoadingDialogManager.itemInfoTable.lookup(number);
                            if (mask != null) {
                                if (mask.isExtended()) {
                                    data.put(8467, data.getInt(8105) + 1000000);
                                } else {
                                    data.put(8467, data.getInt(8105));
                                }
                            } else {
                                data.put(8467, data.getInt(8105));
                            }
                        } else {
                            // A preset 8467 value is re-stored as an int. If it does not parse,
                            // the exception is swallowed and the original value stays in the item
                            // unchanged.
                            try {
                                data.put(8467, Integer.parseInt(fixed_number));
                            } catch (Exception e) {

                            }
                        }
                    }
                    if (data.contains(8101) && !data.contains(8102)) {//补上hash字段
                        // Reaching this point requires accountData to be non-null, which the
                        // enclosing branch guarantees. The loop does not stop at the first match,
                        // so if two sub-accounts share the same 8101 value, the hash of the last
                        // one wins.
                        Vector<ContractItem> vecSubAccout = CTrade.companyInfo.accountData.subAccounts;
                        String dataAccount = data.getString(8101);
                        if (vecSubAccout != null) {
                            for (int j = 0; j < vecSubAccout.size(); ++j) {
                                String accout = vecSubAccout.get(j).getString(8101);
                                if (dataAccount != null && dataAccount.equals(accout)) {
                                    String hash = vecSubAccout.get(j).getString(8102);
                                    if (hash != null) {
                                        data.put(8102, hash);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after the sub-account lookup, so the header's account-level hash is
                    // only a fallback for items that no sub-account matched.
                    if (!data.contains(8102)) {
                        data.addField(getReqData.getField(8102));
                    }
                    if (!data.contains(8361)) {
                        data.addField(getReqData.getField(8361));
                    }
                }
            }
        } else if (ableDatas != null && ableDatas.size() >= 1) {
            ContractItem ableData = ableDatas.get(0);
            getReqData.addField(ableData.getField(8363));
            getReqData.addField(ableData.getField(8389));
            getReqData.addField(ableData.getField(8361));
            getReqData.addField(ableData.getField(8103));
        }
        BaseRequest request = null;
        RequestData reqData = null;
        if (actionName.equals("network_login")) {
            // The timestamp is taken when the login request is built, not when it is sent, so the
            // measured time also includes the time spent in the queue.
            loginTime = System.currentTimeMillis();


            // Sets the isOrgan flag from the first item's 8177 byte: '1' makes it true, any other
            // byte false; without that field the flag keeps its previous value.
            if (ableDatas != null && ableDatas.size() > 0 && ableDatas.get(0).contains(8177)) {
                CTrade.companyInfo.isOrgan = ableDatas.get(0).getByte(8177) == '1';
            }
            // loginState is reset to 0 before the request exists, so the state drops even if the
            // login builder then returns null.
            if (CTrade.companyInfo != null) CTrade.companyInfo.loginState = 0;
            request = sessionManager.buildLoginRequest((short) 1, "0123456789",
                    "guest", "", 0);

        } else if (actionName.equals("query_key")) {
            request = sessionManager.buildQueryKeyRequest(0);
        } else if (actionName.equals("check_certificate")) {
            request = sessionManager.buildCertificateRequest();
        } else if (actionName.equals("query_Counter")) {
            // Counter queries go through the trade protocol like entrusts but skip the
            // trade-session check, and reqData is set, so RecordCache stores the request data
            // rather than the header.
            ResponseBundle response = CTrade.tradeProtocol.createResponse(action);
            reqData = CTrade.tradeProtocol.createRequest(action, getReqData, ableDatas);
            request = sessionManager.buildCounterRequest(action, reqData, response);
        } else {
            // Every action name not matched above reaches this branch, so all "entrust" actions
            // need an open trade session or nothing is sent.
            if (CTrade.companyInfo.tradeSession == null) {
                return null;
            }
            // List actions, plus 4010, 523, 525, 533 and 535, get a list response built with flag
            // false. Action 527 differs only in building its list response with flag true; its
            // request still uses false.
            if (TradeUtils.isListAction(action)
                    || action == 4010
                    || action == 523
                    || action == 525
                    || action == 533
                    || action == 535) {
                ResponseBundle response = CTrade.tradeProtocol.createListResponse(action, false);
                reqData = CTrade.tradeProtocol.createListRequest(action, false, getReqData, ableDatas);
                request = sessionManager.buildListRequest(action, reqData, response, false);
            } else if (action == 527) {
                ResponseBundle response = CTrade.tradeProtocol.createListResponse(action, true);
                reqData = CTrade.tradeProtocol.createListRequest(action, false, getReqData, ableDatas);
                request = sessionManager.buildListRequest(action, reqData, response, false);
            } else {
                ResponseBundle response = CTrade.tradeProtocol.createResponse(action);
                reqData = CTrade.tradeProtocol.createRequest(action, getReqData, ableDatas);
                request = sessionManager.buildTradeRequest(action, reqData, response);
            }
        }
        if (request != null) {
            // reqData stays null only on the login, key and certificate paths, and for those the
            // header item is recorded instead.
            if (reqData == null) {
                RecordCache.getInstance().putRequestItem(action, getReqData);
            } else {
                RecordCache.getInstance().putRequestData(action, reqData);
            }
            // handleResponse reads this value back through getAction() to choose batch handling
            // and per-action updates.
            request.setAction(action);
        }
        return request;
    }

    /**
     * Same header and item preparation as buildRequest, but without a control: no paging field, no
     * login, key, certificate or counter branches, and no trade-session check. Every action
     * therefore goes through the trade protocol's list or plain request path.
     */
    public BaseRequest buildDefaultRequest(final int action, Vector<ContractItem> ableDatas) {
        String actionName = getActionName(action);
        if (actionName == null) {
            return null;
        }
        ContractItem getReqData = new ContractItem();
        // userId must be non-null here too, because it is trimmed before anything else happens.
        if (CTrade.companyInfo.accountData != null) {
            getReqData.put(8331, CTrade.companyInfo.accountData.clientId);
            getReqData.put(8361, CTrade.companyInfo.accountData.userId.trim());
            getReqData.put(8174, CTrade.companyInfo.accountData.branchNo);
            getReqData.put(8103, CTrade.companyInfo.accountData.moneyType);
            getReqData.put(8389, CTrade.companyInfo.accountData.clientGroup);
            getReqData.put(8102, CTrade.companyInfo.accountData.getHash());
            if (ableDatas != null && ableDatas.size() > 0) {
                for (int i = 0; i < ableDatas.size(); i++) {
                    ContractItem data = ableDatas.get(i);
                    String number = data.getString(8105);
                    // Same 8467 derivation as in buildRequest, including the six-character rule
                    // and the action 25007 exclusion.
                    if (action != 25007 && number != null && number.length() == 6) {
                        String fixed_number = data.getString(8467);
                        if (fixed_number == null || TextUtils.isEmpty(fixed_number)) {
                            // extended items are shifted by 1000000
                            ItemInfo mask = LoadingDialogManager.itemInfoTable.lookup(number);
                            if (mask != null) {
                                if (mask.isExtended()) {
                                    data.put(8467, data.getInt(8105) + 1000000);
                                } else {
                                    data.put(8467, data.getInt(8105));
                                }
                            } else {
                                data.put(8467, data.getInt(8105));
                            }
                        } else {
                            try {
                                data.put(8467, Integer.parseInt(fixed_number));
                            } catch (Exception e) {

                            }
                        }
                    }
                    // The hash lookup and the header fallbacks below match buildRequest, so a
                    // change to one copy usually needs the same change in the other.
                    if (data.contains(8101) && !data.contains(8102)) {//补上hash字段
                        Vector<ContractItem> vecSubAccout = CTrade.companyInfo.accountData.subAccounts;
                        String dataAccount = data.getString(8101);
                        if (vecSubAccout != null) {
                            for (int j = 0; j < vecSubAccout.size(); ++j) {
                                String accout = vecSubAccout.get(j).getString(8101);
                                if (dataAccount != null && dataAccount.equals(accout)) {
                                    String hash = vecSubAccout.get(j).getString(8102);
                                    if (hash != null) {
                                        data.put(8102, hash);
                                    }
                                }
                            }
                        }
                    }
                    if (!data.contains(8102)) {
                        data.addField(getReqData.getField(8102));
                    }
                    if (!data.contains(8361)) {
                        data.addField(getReqData.getField(8361));
                    }
                }
            }
        } else if (ableDatas != null && ableDatas.size() >= 1) {
            ContractItem ableData = ableDatas.get(0);
            getReqData.addField(ableData.getField(8363));
            getReqData.addField(ableData.getField(8389));
            getReqData.addField(ableData.getField(8361));
            getReqData.addField(ableData.getField(8103));
        }

        BaseRequest request = null;
        RequestData reqData = null;
        // The same list-action grouping as buildRequest; these two conditions must be kept in step
        // for both paths to build the same request shape.
        if (TradeUtils.isListAction(action)
                || action == 4010
                || action == 523
                || action == 525
                || action == 533
                || action == 535) {
            ResponseBundle response = CTrade.tradeProtocol.createListResponse(action, false);
            reqData = CTrade.tradeProtocol.createListRequest(action, false, getReqData, ableDatas);
            request = sessionManager.buildListRequest(action, reqData, response, false);
        } else if (action == 527) {
            ResponseBundle response = CTrade.tradeProtocol.createListResponse(action, true);
            reqData = CTrade.tradeProtocol.createListRequest(action, false, getReqData, ableDatas);
            request = sessionManager.buildListRequest(action, reqData, response, false);
        } else {
            ResponseBundle response = CTrade.tradeProtocol.createResponse(action);
            reqData = CTrade.tradeProtocol.createRequest(action, getReqData, ableDatas);
            request = sessionManager.buildTradeRequest(action, reqData, response);
        }
        if (request != null) {
            // Every branch above sets reqData from the protocol, so the header item is recorded
            // only if the protocol returned null request data.
            if (reqData == null) {
                RecordCache.getInstance().putRequestItem(action, getReqData);
            } else {
                RecordCache.getInstance().putRequestData(action, reqData);
            }
            request.setAction(action);
        }
        return request;
    }

    /**
     * Normal send path: uses buildRequest rather than the strategy-protocol builder.
     */
    public void send(final int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas, boolean delAnable) {
        sendRequest(action, ctrl, ableDatas, delAnable, false);
    }

    /**
     * ActionHelper.prepare runs before building, so the builder sees whatever prepare leaves in
     * ctrl and ableDatas. A null build result ends the call with nothing queued.
     */
    public void sendRequest(final int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas, boolean delAnable, boolean isKeyRequest) {
        ActionHelper.prepare(ctrl, ableDatas);
        BaseRequest request = null;
        if (isKeyRequest) {
            request = buildKeyRequest(action, ctrl, ableDatas);
        } else {
            request = buildRequest(action, ctrl, ableDatas);
        }
        if (request == null) {
            return;
        }

        // Batch flags are set only for non-cancelable sends. handleResponse later uses them to
        // send 5201 and 523–535 results to handleBatchEntrust, and 30000 results to
        // handleBatchQuery, instead of SessionManager.
        if ((action == 523 || action == 525 || action == 533 || action == 535 || action == 5201) && delAnable == false) {
            request.setBatchEntrust(true);
        }
        if (action == 30000 && delAnable == false) {
            request.setBatchQuery(true);
        }
        // The cancelable setting lives on the shared monitor and is set before enqueueing, so it
        // applies to this request as it joins the queue.
        NetworkMonitor.getInstance().setCancelable(delAnable);
        boolean sendRec = NetworkMonitor.getInstance().enqueue(request, ctrl, delAnable);
        // Sends right away only if the monitor accepted the request and it is the only one queued.
        // For example, an empty queue grows to size 1 here and triggers sendNext. With more
        // requests waiting, handleResponse's sendNext drains the queue one response at a time.
        if (NetworkMonitor.getInstance().getQueueSize() <= 1 && sendRec) {
            NetworkMonitor.getInstance().sendNext();
        }
    }

    /**
     * Convenience form: cancelable false, ordinary trade builder, result delivered to the given
     * listener.
     */
    public void sendWithListener(final int action, Vector<ContractItem> ableDatas, UiListener listener) {
        sendWithListenerOptions(action, ableDatas, false, false, listener);
    }

    public void sendWithListenerOptions(final int action, Vector<ContractItem> ableDatas, boolean delAnable, boolean isKeyRequest, UiListener listener) {
        BaseRequest request = null;
        if (isKeyRequest) {
            request = null;
        } else {
            // Uses buildDefaultRequest, so no control is needed and the session-level actions that
            // only buildRequest handles are not available here.
            request = buildDefaultRequest(action, ableDatas);
        }
        if (request == null) {
            return;
        }
        // Unlike sendRequest, this skips ActionHelper.prepare and the batch flags, and queues
        // through enqueueWithListener without calling sendNext itself.
        NetworkMonitor.getInstance().setCancelable(delAnable);
        NetworkMonitor.getInstance().enqueueWithListener(request, listener);
    }

    /**
     * Builds strategy-protocol requests whose header uses string keys. Returns null when ctrl is
     * null. The header is filled only when account data exists; otherwise an empty header is
     * passed to the protocol.
     */
    public BaseRequest buildKeyRequest(int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas) {
        String actionName = getActionName(action);
        if (actionName == null || ctrl == null) {
            return null;
        }
        ContractItem getReqData = new ContractItem();
        if (CTrade.companyInfo.accountData != null) {
            getReqData.putByKey("6000", action);
            getReqData.putByKey("6001", TradeUtils.getTimestamp());
            getReqData.putByKey("6002", CTrade.companyInfo.sessionId);
            getReqData.putByKey("6003", "1");
            getReqData.putByKey("6004", CTrade.clientVersion);
            getReqData.putByKey("6005", CTrade.terminalId);
            // The trimmed userId fills both key 6006 and key 6009, and terminalId fills both 6005
            // and 6011.
            getReqData.putByKey("6006", CTrade.companyInfo.accountData.userId.trim());
            getReqData.putByKey("6007", "0");
            getReqData.putByKey("6008", "0");
            getReqData.putByKey("6009", CTrade.companyInfo.accountData.userId.trim());
            getReqData.putByKey("6010", CTrade.companyInfo.accountData.moneyType);
            getReqData.putByKey("6011", CTrade.terminalId);
            getReqData.putByKey("6012", 1);
            getReqData.putByKey("6014", 0);
            getReqData.putByKey("6015", "");

            getReqData.putByKey("6013", "");

            // For action 5002, the client key generated while handling the 5001 response is
            // RSA-encrypted with the public key stored from that response. So 5001 must complete
            // before 5002 is built, or both values are null and nothing is added. ableDatas must
            // hold at least one item to receive the result.
            if (action == 5002) {
                // the client key travels RSA-encrypted with the server's public key
                CompanyInfo info = CTrade.companyInfo;
                String rsaPublicKey = info.rsaPublicKey;
                if(rsaPublicKey!=null&&info.clientKey!=null){
                    String formattedKey = RsaSignUtil.formatPublicKey(rsaPublicKey);
                    byte[] encryptedData = RsaSignUtil.encrypt(CTrade.companyInfo.clientKey, formattedKey);
                    if (encryptedData != null) {
                        // Flag 0 is Base64.DEFAULT, so the encoded text may contain line breaks.
                        String desKey = Base64.encodeToString(encryptedData, 0);
                        ableDatas.get(0).putByKey("5985", desKey);
                        AppLog.e("PackageManager", " Des秘钥 ClientDESKey = " + desKey);
                    }
                }
            }
        }
        // The response and request come from strategyProtocol, not tradeProtocol, and are wrapped
        // as a session request, which handleResponse recognises through isSession().
        TableResult response = CTrade.strategyProtocol.createResponse(action);
        TableRequestData reqData = CTrade.strategyProtocol.createRequest(action, getReqData, ableDatas);
        BaseRequest request = sessionManager.buildSessionRequest(action, reqData, response);
        if (request != null) {
            // Only the header is recorded, and only when the protocol returns no request data; a
            // non-null reqData is not stored in RecordCache here.
            if (reqData == null) {
                RecordCache.getInstance().putRequestItem(action, getReqData);
            }
            request.setAction(action);
        }
        return request;
    }

    /**
     * Static, and always returns true. It calls sendNext first so the next queued request goes out
     * while this one is processed. ctrl must be non-null, because stopTimeout and getHandler are
     * called on it directly. All state changes and SessionManager calls run later on ctrl's
     * handler, not on the calling thread.
     */
    public static boolean handleResponse(boolean isExpel, final BaseRequest request, final EmClassCtrl ctrl) {
        NetworkMonitor.getInstance().sendNext();
        final String actionName = request.getActionName();
        ctrl.stopTimeout();
        ctrl.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ctrl != null) {
                    ctrl.hideLoading();
                }
            }
        });
        final int action = request.getAction();
        if (actionName.equals("network_login")) {
            CTrade.loginMessage = "";
            final LoginRequest login = (LoginRequest) request;
            ctrl.getHandler().post(new Runnable() {
                public void run() {
                    responseTime = System.currentTimeMillis();
                    // In timing mode the response only shows elapsed time and the rest of login
                    // handling is skipped. For example, loginTime 1000 and responseTime 1250 show
                    // "250ms".
                    if (ActionHelper.timingMode) {
                        ActionHelper.showToast(responseTime - loginTime+"ms");
                        return;
                    }


                    CTrade.loginRetryCount = 0;
                    // After a failed login the action finishes only when the message dialog is
                    // dismissed, so the flow waits for the user.
                    if (login.isSuccess() == false) {
                        CTrade.dialogHelper.showMessage("系统提示", login.message, "确定")
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                SessionManager.getInstance().finishAction(action);
                            }
                        });
                    } else {
                        // A relogin answered for waiting control "0" resumes the session queue and
                        // finishes the action. Any other successful login stores the accounts text
                        // under key 999 in ctrl and continues the action.
                        if (CTrade.isRelogin && SessionManager.getInstance().isWaiting(ctrl) && ctrl.getCtrlId().equals("0")) {
                            SessionManager.getInstance().remove(ctrl);
                            SessionManager.getInstance().resume();
                            CTrade.isRelogin = false;
                            SessionManager.getInstance().finishAction(action);
                        } else {
                            String account = login.getLoginInfo().accounts;
                            ContractItem data = new ContractItem();
                            data.put(999, account);
                            ctrl.setDataStorage(data);
                            SessionManager.getInstance().continueAction(action);
                        }
                    }
                }
            });
        } else if (actionName.equals("query_key")) {
            // Key and certificate responses share one rule: status 0 finishes the action, any
            // other status continues it, and both reset keyRetryCount.
            final KeyRequest keyRequest = (KeyRequest) request;
            ctrl.getHandler().post(new Runnable() {
                public void run() {
                    CTrade.keyRetryCount = 0;
                    if (keyRequest.status == 0) {
                        SessionManager.getInstance().finishAction(action);
                    } else {
                        SessionManager.getInstance().continueAction(action);
                    }
                }
            });
        } else if (actionName.equals("check_certificate")) {
            final CertificateRequest certRequest = (CertificateRequest) request;
            ctrl.getHandler().post(new Runnable() {
                public void run() {
                    CTrade.keyRetryCount = 0;
                    if (certRequest.status == 0) {
                        SessionManager.getInstance().finishAction(action);
                    } else {
                        SessionManager.getInstance().continueAction(action);
                    }
                }
            });
        } else if (actionName.equals("query_Counter")) {
            // On success the server message goes into the result header under 4444. If no result
            // exists, SessionManager is not called at all. On failure a new item carrying only the
            // message becomes both the header and the single list item passed to onError.
            final CounterRequest counterRequest = (CounterRequest) request;
            ctrl.getHandler().post(new Runnable() {
                public void run() {
                    String number;
                    ContractItem getReqData;
                    if (counterRequest.isSuccess()) {
                        ResponseBundle response = CTrade.tradeProtocol.getResult(action);
                        if (response != null) {
                            getReqData = response.getHeader();
                            Vector<ContractItem> ableDatas = response.getItems();

                            if (getReqData != null) {
                                number = counterRequest.message;
                                getReqData.put(4444, number);
                            }
                            SessionManager.getInstance().onResult(action, getReqData,
                                    ableDatas);
                        }
                    } else {
                        getReqData = new ContractItem();
                        number = counterRequest.message;
                        getReqData.put(4444, number);
                        Vector<ContractItem> ableDatas = new Vector<ContractItem>();
                        ableDatas.add(getReqData);
                        SessionManager.getInstance().onError(action, getReqData, ableDatas);
                    }
                }
            });
        }
        // A separate if rather than else-if, but the action names are distinct, so at most one of
        // the two blocks runs. The request's type decides the handling: EntrustRequest, then
        // session requests, and everything else is cast to OrderRequest.
        if (actionName.equals("entrust")) {
            if (request instanceof EntrustRequest) {
                final EntrustRequest entrustRequest = (EntrustRequest) request;
                ctrl.getHandler().post(new Runnable() {
                    public void run() {
                        String number;
                        byte type;
                        ContractItem getReqData;
                        // Entrust results come from the request itself rather than from the
                        // protocol's stored result. A header byte of '1' in 8390 marks a paging
                        // table's last page.
                        ResponseBundle response = entrustRequest.getResponse();
                        if (response != null) {
                            getReqData = response.getHeader();
                            Vector<ContractItem> ableDatas = response.getItems();

                            if (getReqData != null) {
                                number = entrustRequest.message;
                                getReqData.put(4444,
                                        number);
                                type = getReqData
                                        .getByte(8390);
                                if (ctrl instanceof EmClassTable) {
                                    EmClassTable tmpTable = (EmClassTable) ctrl;
                                    tmpTable.setLastPage(type == '1');
                                }
                            }
                            // Only a 5201 request sent as a batch goes to handleBatchEntrust, with
                            // the pending holder's entries, and in that case SessionManager gets
                            // no onResult.
                            if (request.getAction() == 5201 && request.isBatchEntrust()) {
                                ActionHelper.handleBatchEntrust(ctrl, BatchEntrustHolder.getInstance().getPending(), ableDatas);
                            } else {
                                SessionManager.getInstance().onResult(action, getReqData,
                                        ableDatas);
                            }
                        } else {
                            SessionManager.getInstance().continueAction(action);
                        }
                        // The response is recorded even when it is null.
                        RecordCache.getInstance().putResponse(action, response);

                    }
                });
            } else if (request.isSession()) {
                final SessionRequest session = (SessionRequest) request;
                ctrl.getHandler().post(new Runnable() {
                    public void run() {
                        String number;
                        ContractItem getReqData;
                        if (session.isSuccess()) {
                            TableResult response = CTrade.strategyProtocol.getResult(action);
                            if (response != null) {
                                getReqData = response.getHeader();
                                Vector<ContractItem> ableDatas = response.getItems();

                                if (getReqData != null) {
                                    number = session.message;
                                    getReqData.put(4444,
                                            number);
                                    if (ctrl instanceof EmClassTable) {
                                        EmClassTable table = (EmClassTable) ctrl;
                                        // For session results the last item's "6032" value decides
                                        // paging: 0 marks the last page. With an empty list the
                                        // table's last-page state is left unchanged.
                                        if (ableDatas.size() > 0) {
                                            table.setLastPage(ableDatas.get(
                                                    ableDatas.size() - 1)
                                                    .getIntByKey("6032") == 0);
                                        }
                                    }
                                }
                                if (action == 5000) {
                                    AppLog.e("PackageManager", "获取策略sessionId =" + CTrade.companyInfo.sessionId);
                                }

                                // Both key fields are cleared first, so a response without "5986"
                                // leaves no stale public key. A fresh client key is generated only
                                // when a public key arrived; if generation throws, clientKey keeps
                                // its previous value. buildKeyRequest reads this key for action
                                // 5002.
                                if (action == 5001) {
                                    CTrade.companyInfo.rsaPublicKey = null;
                                    CTrade.companyInfo.desKey = null;
                                    CTrade.companyInfo.rsaPublicKey = ableDatas.get(0).getStringByKey("5986");
                                    if (CTrade.companyInfo.rsaPublicKey != null) {
                                        try {
                                            CryptoHelper crypto = new CryptoHelper();
                                            CTrade.companyInfo.clientKey = crypto.generateKey(new SecureRandom().nextLong());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    AppLog.e("PackageManager", "获取策略Rsa公钥 =" + CTrade.companyInfo.rsaPublicKey);
                                    AppLog.e("PackageManager", "获取策略Des秘钥 =" + CTrade.companyInfo.desKey);

                                    SessionManager.getInstance().onResult(action, getReqData,
                                            ableDatas);
                                } else if (action == 10006) {
                                    // Action 10006 stores the expiry value from the first item's
                                    // "6019", so this response needs at least one item.
                                    CTrade.companyInfo.expiryDate = ableDatas.get(0).getIntByKey("6019");
                                    AppLog.e("PackageManager", "埋单有效期expiryDate =" + CTrade.companyInfo.expiryDate);
                                    SessionManager.getInstance().onResult(action, getReqData,
                                            ableDatas);
                                } else if (request.getAction() == 30000 && request.isBatchQuery()) {
                                    ActionHelper.handleBatchQuery(request.getAction(), ctrl, BatchQueryHolder.getInstance().getPending(), ableDatas);
                                } else {
                                    SessionManager.getInstance().onResult(action, getReqData,
                                            ableDatas);
                                }
                            } else {
                                SessionManager.getInstance().continueAction(action);
                            }
                            // Recorded after dispatch, including when the result is null.
                            RecordCache.getInstance().putTableResult(action, response);
                        } else {
                            // An expired session triggers a session refresh through the root
                            // control, and onError is not raised in that case.
                            if (session.isSessionExpired()) {
                                AppLog.e("PackageManager", "刷新策略sessionId");
                                SessionRequestHelper.getInstance().refreshSession();
                            } else {
                                getReqData = new ContractItem();
                                number = session.message;
                                getReqData.put(4444,
                                        number);
                                Vector<ContractItem> ableDatas = new Vector<ContractItem>();
                                ableDatas.add(getReqData);
                                SessionManager.getInstance().onError(action, getReqData,
                                        ableDatas);
                            }
                        }
                    }
                });
            } else {
                final OrderRequest order = (OrderRequest) request;
                ctrl.getHandler().post(new Runnable() {
                    public void run() {
                        String number;
                        byte type;
                        ContractItem getReqData;
                        // Order responses use the same '1'-in-8390 last-page rule as entrust
                        // responses.
                        if (order.isSuccess()) {
                            ResponseBundle response = CTrade.tradeProtocol.getResult(action);
                            if (response != null) {
                                getReqData = response.getHeader();
                                Vector<ContractItem> ableDatas = response.getItems();

                                if (getReqData != null) {
                                    number = order.message;
                                    getReqData.put(4444, number);
                                    type = getReqData
                                            .getByte(8390);
                                    if (ctrl instanceof EmClassTable) {
                                        EmClassTable table = (EmClassTable) ctrl;
                                        table.setLastPage(type == '1');
                                    }
                                }
                                // A 3001 result either completes a relogin or rebuilds the account
                                // from scratch. If ctrl has no stored request items, the run
                                // returns early: accountData is left as a fresh empty object, and
                                // neither onResult nor the result listener is called.
                                if (action == 3001) {
                                    AppLog.e("PackageManager", "成功登录3001");

                                    ResultListener lis = LoadingDialogManager.getInstance().getResultListener();
                                    if (CTrade.isRelogin) {
                                        CTrade.isRelogin = false;
                                        SessionManager.getInstance().onRelogin();
                                    } else {
                                        AppLog.e("PackageManager", "成功登录3001   ctrl.getReqDataStorages().size:" + ctrl.getReqDataStorages().size()+"      ctrl:"+String.valueOf(ctrl));
                                        // The new AccountData replaces the old one before it is
                                        // filled. init() runs after subAccounts is set and before
                                        // branchType and the first-item fields, so it sees the
                                        // request-side values only.
                                        CTrade.companyInfo.accountData = new AccountData();
                                        if(ctrl.getReqDataStorages().size()<=0){
                                            return;
                                        }
                                        ContractItem data = (ContractItem) ctrl.getReqDataStorages().get(0);
                                        CTrade.companyInfo.accountData.customerNumber = data.getInt(8331);
                                        CTrade.companyInfo.accountData.localBranch = data.getInt(8363);
                                        CTrade.companyInfo.accountData.clientGroup = data.getInt(8389);
                                        CTrade.companyInfo.accountData.moneyType = data.getString(8103);
                                        CTrade.companyInfo.accountData.position = data.getString(8845);
                                        CTrade.companyInfo.accountData.branchNo = data.getString(8174);
                                        CTrade.companyInfo.accountData.customerType = data.getByte(8370);
                                        CTrade.companyInfo.accountData.subAccounts = ableDatas;
                                        CTrade.companyInfo.accountData.init();
                                        CTrade.companyInfo.accountData.branchType = TradeUtils.getBranchType(CTrade.companyInfo.accountData.branchNo);
                                        // userId, defaultHolder, accountNo and clientId come from
                                        // the first response item; build methods later trim this
                                        // userId, so it should not be null.
                                        if (ableDatas != null && ableDatas.size() > 0) {
                                            CTrade.companyInfo.accountData.userId = ableDatas.get(0).getString(8361);
                                            CTrade.companyInfo.accountData.defaultHolder = ableDatas.get(0).getString(8863);
                                            CTrade.companyInfo.accountData.accountNo = ableDatas.get(0).getString(8466);
                                            CTrade.companyInfo.accountData.clientId = ConvertUtils.parseClientId(ableDatas.get(0).getString(8331));
                                        }
                                        SessionManager.getInstance().onResult(action, getReqData, ableDatas);
                                    }
                                    // The result listener gets the items after both the relogin
                                    // and the normal path.
                                    if (lis != null) lis.onResult(ableDatas);
                                } else if (action == 3061) {
                                    // Action 3061 appends to the sub-accounts set by 3001, so it
                                    // needs that account data to exist first.
                                    CTrade.companyInfo.accountData.subAccounts.addAll(ableDatas);
                                    SessionManager.getInstance().onResult(action, getReqData,
                                            ableDatas);
                                } else if ((request.getAction() == 523 || request.getAction() == 525 || request.getAction() == 533 || request.getAction() == 535) && request.isBatchEntrust()) {
                                    ActionHelper.handleBatchEntrust(ctrl, BatchEntrustHolder.getInstance().getPending(), ableDatas);
                                } else {
                                    SessionManager.getInstance().onResult(action, getReqData, ableDatas);
                                }
                            } else {
                                SessionManager.getInstance().continueAction(action);
                            }
                            RecordCache.getInstance().putResponse(action, response);
                        } else {
                            getReqData = new ContractItem();
                            number = order.message;
                            getReqData.put(4444, number);
                            Vector<ContractItem> ableDatas = new Vector<ContractItem>();
                            ableDatas.add(getReqData);
                            SessionManager.getInstance().onError(action, getReqData, ableDatas);

                            // A failed 3001 also passes the server message string, not a list, to
                            // the result listener.
                            if (action == 3001) {
                                ResultListener lis = LoadingDialogManager.getInstance().getResultListener();
                                if (lis != null) lis.onResult(order.message);
                            }
                        }
                    }
                });
            }
        }
        return true;
    }

    /**
     * Does nothing before a login has set account data; otherwise the root control runs its
     * "relogin" action.
     */
    public void relogin() {
        if (CTrade.companyInfo.accountData == null) {
            return;
        }
        if (CTrade.rootCtrl != null) {
            CTrade.rootCtrl.runAction(CTrade.rootCtrl, "relogin");
        }
    }

    /**
     * Key-request path: builds through buildKeyRequest and the strategy protocol, with
     * cancelability chosen by the caller.
     */
    public void sendWithoutCheck(final int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas, boolean delAnable) {
        sendRequest(action, ctrl, ableDatas, delAnable, true);
    }

    /**
     * Like relogin, but the root control runs "refreshCLSession"; handleResponse calls it when a
     * session request reports expiry.
     */
    public void refreshSession() {
        if (CTrade.companyInfo.accountData == null) {
            return;
        }
        if (CTrade.rootCtrl != null) {
            CTrade.rootCtrl.runAction(CTrade.rootCtrl, "refreshCLSession");
        }
    }

    /**
     * Always cancelable, so batch flags are never set on these requests.
     */
    public void sendDirect(int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas) {
        sendRequest(action, ctrl, ableDatas, true, false);
    }

    /**
     * Cancelable send through the strategy-protocol key builder.
     */
    public void sendDirectNoCache(int action, EmClassCtrl ctrl, Vector<ContractItem> ableDatas) {
        sendRequest(action, ctrl, ableDatas, true, true);
    }

}
