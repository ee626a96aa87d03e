/*
 * Sends requests to the company backend through CompanyNetwork and reports the outcome by toasts
 * or by calling back a TradeAction, TradeItem or TradeMessage. dispatchAgreementAction maps a
 * numeric type to a private helper. autoLogin calls back into it with types 5 and 6, so binding
 * and the agreement query follow registration whatever its outcome. The contract flow runs in
 * order: create (submitCaApply), sign (checkCaStatus), then load page images (loadPageImages,
 * whose response PageImageCallback parses). The static isQuerying flag is shared by all callers to
 * stop overlapping agreement queries. loginFundAccount writes the account fields in
 * CTrade.instance.companyInfo.accountData, and fetchH5Url reads them.
 */
package app.agreement;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.main.TradeAction;
import com.galvizo.trade.main.TradeItem;
import com.galvizo.trade.main.TradeMessage;
import com.galvizo.trade.network.company.AgreementQueryResponse;
import com.galvizo.trade.network.company.BindResponse;
import com.galvizo.trade.network.company.CompanyNetwork;
import com.galvizo.trade.network.company.RequestCallback;
import com.galvizo.trade.network.company.RequestParams;
import com.galvizo.trade.network.company.TextResponseCallback;
import com.galvizo.trade.network.company.UrlConfig;
import com.galvizo.trade.utils.EncryptUtil;
import com.galvizo.trade.utils.NetUtils;
import com.galvizo.trade.utils.RsaSignUtil;

import app.config.ActionHelper;
import app.trade.core.log.AppLog;
import app.trade.core.model.data.AccountData;
import app.trade.core.model.data.ContractList;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * 协议管理工具类：投顾协议签署/查询、资金账号绑定、合同创建与图片加载、H5 地址获取等。
 */
public class AgreementManager {

    /** 投顾协议查询进行中标志，防止重复请求 */
    public static boolean isQuerying;

    /**
     * 协议操作分发入口，仅在公司代码为 xczq 时生效。
     *
     * @param context     上下文
     * @param type        操作类型（1-自动登录，2-签署协议，3/6-查询投顾协议，5-绑定资金账号）
     * @param fundAccount 资金账号
     */
    public static void dispatchAgreementAction(Context context, int type, String fundAccount, String sign, int riskLevel, boolean autoTrade) {
        // Any other company code returns here before a request is built, so none of the cases
        // below run. The code string is the receiver of equals, so getCompanyCode() must not
        // return null.
        if (CTrade.instance.companyInfo.getCompanyCode().equals("xczq") == false) return;

        // Types 3 and 6 take the same path, and both pass notifySigned as false, so an already
        // signed agreement shows nothing. Type 4 and any value not listed fall through the switch
        // and do nothing.
        switch (type) {
            case 1:
                // autoTrade is carried through autoLogin and later reaches bindFundAccount as
                // loadFund, where it picks the AccountType value.
                autoLogin(context, fundAccount, riskLevel, autoTrade);
                break;

            case 2:
                signFundAgreement(context, fundAccount, sign, riskLevel);
                break;

            case 3:
                queryAgreement(context, fundAccount, sign, riskLevel, false);
                break;

            case 5:
                bindFundAccount(context, fundAccount, riskLevel, autoTrade);
                break;

            case 6:
                queryAgreement(context, fundAccount, sign, riskLevel, false);
                break;
        }
    }

    /**
     * 自动登录：无论成功与否，随后绑定资金账号并查询投顾协议。
     */
    private static void autoLogin(final Context context, final String fundAccount, final int riskLevel, final boolean autoTrade) {
        RequestParams fRequestParams = new RequestParams();
        // The phone number is encrypted with EncryptUtil before sending. The device, version and
        // IP fields below are built the same way in signFundAgreement, queryAgreement and
        // bindFundAccount.
        fRequestParams.put("Username", EncryptUtil.getInstance().encrypt(CTrade.userPhone));
        // The password is a random zero-padded six-digit string. nextInt(1000000) gives a value
        // from 0 to 999999, and %06d turns 42 into "000042".
        fRequestParams.put("Password", String.format("%06d", new SecureRandom().nextInt(1000000)));
        fRequestParams.put("Imei", CTrade.imei);
        // Registration is sent with an empty SMS verification code.
        fRequestParams.put("SmsVerifyCode", "");
        fRequestParams.put("Channel", "demoMobile20181121");
        fRequestParams.put("LoginType", "1");
        fRequestParams.put("Vendor", "1111");
        fRequestParams.put("Arch", "10");
        fRequestParams.put("MachineType", UrlConfig.deviceModel);
        fRequestParams.put("BigVersion", CTrade.bigVersion + "");
        fRequestParams.put("MidVersion", CTrade.midVersion + "");
        fRequestParams.put("SmallVersion", CTrade.smallVersion + "");
        fRequestParams.put("ClientIp", NetUtils.getLocalIp() + "");
        fRequestParams.put("MobileVersion", "Android" + Build.VERSION.RELEASE);

        // None of the callbacks below read the response body. Registration only serves as the
        // trigger for the follow-up steps.
        CompanyNetwork.instance.request(UrlConfig.mobileRegistrationUrl, fRequestParams, new TextResponseCallback() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
            }

            @Override
            public void onResponse(Bundle bundle, String str) {
                // Binding is dispatched before the query. Each call goes back through
                // dispatchAgreementAction, so the company code check runs again. An empty sign
                // value is passed.
                dispatchAgreementAction(context, 5, fundAccount, "", riskLevel, autoTrade);
                dispatchAgreementAction(context, 6, fundAccount, "", riskLevel, autoTrade);
            }

            @Override
            public void onFailure(Bundle bundle) {
                // Failure triggers the same two follow-ups as a response, so binding and the
                // agreement query are attempted even when registration fails.
                dispatchAgreementAction(context, 5, fundAccount, "", riskLevel, autoTrade);
                dispatchAgreementAction(context, 6, fundAccount, "", riskLevel, autoTrade);
            }
        });
    }

    /**
     * 签署投顾协议。
     */
    private static void signFundAgreement(final Context context, String fundAccount, String uuid, final int riskLevel) {
        RequestParams fRequestParams = new RequestParams();
        // The phone and fund account are both encrypted with EncryptUtil. agreement_no is fixed at
        // "1" here and in queryAgreement.
        fRequestParams.put("Username", EncryptUtil.getInstance().encrypt(CTrade.userPhone));
        fRequestParams.put("fund_account", EncryptUtil.getInstance().encrypt(fundAccount));
        fRequestParams.put("agreement_no", "1");
        // This sends the URL held in ActionHelper.agreementUrl. queryAgreement stores the server's
        // agreement URL there before it opens the agreement page.
        fRequestParams.put("Agreement_url", ActionHelper.agreementUrl);
        fRequestParams.put("LoginType", "1");
        fRequestParams.put("Imei", CTrade.imei);
        fRequestParams.put("Vendor", "1111");
        fRequestParams.put("Arch", "10");
        fRequestParams.put("Machine", UrlConfig.deviceModel);
        fRequestParams.put("BigVersion", CTrade.bigVersion + "");
        fRequestParams.put("MidVersion", CTrade.midVersion + "");
        fRequestParams.put("SmallVersion", CTrade.smallVersion + "");
        fRequestParams.put("ClientIp", NetUtils.getLocalIp() + "");
        fRequestParams.put("MobileVersion", "Android" + Build.VERSION.RELEASE);

        CompanyNetwork.instance.request(UrlConfig.signAgreementUrl, fRequestParams, new TextResponseCallback() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
            }

            @Override
            public void onResponse(Bundle bundle, String str) {
                // The raw response text is parsed into AgreementQueryResponse, the same type
                // queryAgreement uses.
                AgreementQueryResponse aAgreementQueryResponse = new AgreementQueryResponse(str);
                if (aAgreementQueryResponse.isSuccess()) {
                    // A status of 1 or a code of 0 counts as signed. For example, status 2 with
                    // code 0 still shows the success toast.
                    if (aAgreementQueryResponse.getStatus().intValue() == 1 || aAgreementQueryResponse.getCode().intValue() == 0) {
                        Toast.makeText(context, "签署成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "签署失败" + aAgreementQueryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When isSuccess() is false, status and code are not read. The user sees only
                    // the connection-failure toast.
                    Toast.makeText(context, "签署连接失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Bundle bundle) {
                // onFailure covers requests that produced no response, and it gives a separate
                // toast from the failed-signing case.
                Toast.makeText(context, "签署错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查询投顾协议是否已签署，未签署时打开协议页面。
     *
     * @param notifySigned 为 true 时，已签署的情况会弹 toast 提示
     */
    private static void queryAgreement(final Context context, String fundAccount, String uuid, final int riskLevel, final boolean notifySigned) {
        // isQuerying is set in onStart and cleared in onFinish. A call made between those two
        // points shows a toast and sends nothing.
        if (isQuerying) {
            Toast.makeText(context, "正在查询投顾协议", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams fRequestParams = new RequestParams();
        // The parameters match signFundAgreement's, except that there is no Agreement_url.
        fRequestParams.put("Username", EncryptUtil.getInstance().encrypt(CTrade.userPhone));
        fRequestParams.put("fund_account", EncryptUtil.getInstance().encrypt(fundAccount));
        fRequestParams.put("agreement_no", "1");
        fRequestParams.put("LoginType", "1");
        fRequestParams.put("Imei", CTrade.imei);
        fRequestParams.put("Vendor", "1111");
        fRequestParams.put("Arch", "10");
        fRequestParams.put("Machine", UrlConfig.deviceModel);
        fRequestParams.put("BigVersion", CTrade.bigVersion + "");
        fRequestParams.put("MidVersion", CTrade.midVersion + "");
        fRequestParams.put("SmallVersion", CTrade.smallVersion + "");
        fRequestParams.put("ClientIp", NetUtils.getLocalIp() + "");
        fRequestParams.put("MobileVersion", "Android" + Build.VERSION.RELEASE);

        CompanyNetwork.instance.request(UrlConfig.userAgreementQueryUrl, fRequestParams, new TextResponseCallback() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                // The flag is raised only when the request starts, not when this method is
                // entered.
                isQuerying = true;
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                // Clearing the flag here lets the next queryAgreement call go through.
                isQuerying = false;
            }

            @Override
            public void onResponse(Bundle bundle, String str) {
                AgreementQueryResponse aAgreementQueryResponse = new AgreementQueryResponse(str);
                if (aAgreementQueryResponse.isSuccess()) {
                    // The unsigned test is the exact negation of the signing success test: status
                    // not 1 and code not 0. For example, status 1 with any code counts as signed.
                    if (aAgreementQueryResponse.getStatus().intValue() != 1 && aAgreementQueryResponse.getCode().intValue() != 0) {
                        // The URL is stored before the page opens, so a later signFundAgreement
                        // call sends it as Agreement_url.
                        ActionHelper.agreementUrl = aAgreementQueryResponse.getAgreementUrl();
                        // riskLevel is passed to the agreement page as a decimal string, so 3
                        // becomes "3".
                        ActionHelper.showAgreement(true, CTrade.instance.classCtrl, CTrade.instance.classCtrl, riskLevel + "", false);
                    } else if (notifySigned) {
                        Toast.makeText(context, "已签署投顾协议", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This runs when the response is not a success, and it is separate from
                    // onFailure's error toast.
                    Toast.makeText(context, "投顾协议查询失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Bundle bundle) {
                Toast.makeText(context, "投顾协议查询错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交合同创建请求，证件号、手机号等字段先经公钥加密。
     */
    public static void submitCaApply(final TradeAction action, ContractList contractList) {
        // Same company code gate as dispatchAgreementAction. Other companies return without
        // calling back the action.
        if (CTrade.instance.companyInfo.getCompanyCode().equals("xczq") == false) return;
        RsaSignUtil rsaSignUtil = new RsaSignUtil();
        // The ID number, mobile and account are encrypted with RsaSignUtil using the key named
        // public_key.der. The account is encrypted even when the TId below does not send it.
        String a_idcard = rsaSignUtil.encrypt(contractList.getIdNum(), "public_key.der");
        String a_mobile = rsaSignUtil.encrypt(contractList.getMobile(), "public_key.der");
        String a_account = rsaSignUtil.encrypt(contractList.getAccount(), "public_key.der");
        RequestParams requestParams = new RequestParams();
        requestParams.put("Identify", contractList.getIdentify());
        requestParams.put("CustName", contractList.getCustName());
        requestParams.put("IdNum", a_idcard);
        requestParams.put("Mobile", a_mobile);
        // TId selects which extra fields follow. A TId outside 7, 1007, 8 and 1008 sends only the
        // base fields, plus the organisation fields when OrganProp is "1".
        requestParams.put("TId", contractList.getTid());
        // OrganProp "1" adds the organisation and agent fields. The agent's ID number and mobile
        // are encrypted with the same key.
        if ("1".equals(contractList.getOrganProp())) {
            requestParams.put("OrganProp", contractList.getOrganProp());
            requestParams.put("OrgName", contractList.getOrgName());
            requestParams.put("LegalName", contractList.getLegalName());
            requestParams.put("TranName", contractList.getTranName());
            requestParams.put("TranIdCardNum", rsaSignUtil.encrypt(contractList.getTranIdCardNum(), "public_key.der"));
            requestParams.put("TranMobile", rsaSignUtil.encrypt(contractList.getTranMobile(), "public_key.der"));
        }
        // TIds 7 and 1007 add the account, product and risk fields. TIds 8 and 1008 add the same
        // set plus Tg1 to Tg3.
        if ("7".equals(contractList.getTid()) || "1007".equals(contractList.getTid())) {
            requestParams.put("Account", a_account);
            requestParams.put("ProdName", contractList.getProdName());
            requestParams.put("CorpRiskLel", contractList.getCorpRiskLevel());
            requestParams.put("InvTerm", contractList.getInvTerm());
            requestParams.put("InvKind", contractList.getInvKind());
            requestParams.put("InvTermCap", contractList.getInvTermCap());
            requestParams.put("InvKindCap", contractList.getInvKindCap());
            requestParams.put("RiskLelCap", contractList.getRiskLevelCap());
        } else if ("8".equals(contractList.getTid()) || "1008".equals(contractList.getTid())) {
            requestParams.put("Account", a_account);
            requestParams.put("ProdName", contractList.getProdName());
            requestParams.put("CorpRiskLel", contractList.getCorpRiskLevel());
            requestParams.put("InvTerm", contractList.getInvTerm());
            requestParams.put("InvKind", contractList.getInvKind());
            requestParams.put("InvTermCap", contractList.getInvTermCap());
            requestParams.put("InvKindCap", contractList.getInvKindCap());
            requestParams.put("RiskLelCap", contractList.getRiskLevelCap());
            requestParams.put("Tg1", contractList.getTg1());
            requestParams.put("Tg2", contractList.getTg2());
            requestParams.put("Tg3", contractList.getTg3());
        }
        CompanyNetwork.instance.request(UrlConfig.createContractUrl, requestParams, new RequestCallback() {
            @Override
            public void onStart(Bundle bundle) {
                AppLog.debug("ca", "onStart");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                AppLog.debug("ca", "onSuccess----" + bundle);
                // The response is read from the RequestParams parcelled under "param". When that
                // is null, the action gets no callback at all.
                RequestParams requestParams = bundle.getParcelable("param");
                if (requestParams != null) {
                    // The bytes are decoded with the platform default charset.
                    String responseData = new String(requestParams.responseBytes);
                    AppLog.debug("ca", "responseData----" + responseData);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // On success a new ContractList is built from cId, pages, status and uuId
                        // and passed to onContractCreated. The contractList passed in is not
                        // updated.
                        if (jsonObject.optBoolean("success")) {
                            ContractList contract = new ContractList();
                            contract.setCid(jsonObject.optString("cId"));
                            contract.setPages(jsonObject.optInt("pages"));
                            contract.setStatus(jsonObject.optInt("status"));
                            contract.setUuid(jsonObject.optString("uuId"));
                            action.onContractCreated(contract);
                        } else {
                            String msg = jsonObject.optString("message");
                            // The server message is shown as a toast only for organisation
                            // applicants. action.onError receives it in both cases.
                            if ("1".equals(contractList.getOrganProp())) {
                                Toast.makeText(CTrade.instance.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                            action.onError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON is reported with the generic network
                        // message.
                        action.onError("网络异常，请稍候再试！");
                    }
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                AppLog.debug("ca", "onFinish");
            }

            @Override
            public void onError(Bundle bundle) {
                AppLog.debug("ca", "onError----" + bundle);
                RequestParams requestParams = bundle.getParcelable("param");
                // With no response body, or one that is not JSON, the action gets a generic network
                // message. With a JSON body, onError runs only when success is false.
                if (requestParams != null && requestParams.responseBytes != null) {
                    String responseData = new String(requestParams.responseBytes);
                    AppLog.debug("ca", "responseData----" + responseData);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("message");
                            action.onError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        action.onError("网络异常，请稍候再试！");
                    }
                } else {
                    action.onError("网络异常，请稍候再试！");
                }
            }
        });
    }

    /**
     * 提交合同签署请求。
     */
    public static void checkCaStatus(final TradeItem mTradeItem, ContractList contractList) {
        // Same company code gate. For other companies mTradeItem is never called back.
        if (CTrade.instance.companyInfo.getCompanyCode().equals("xczq") == false) return;
        RequestParams requestParams = new RequestParams();
        // Only the CId and CUId taken from contractList are sent to the signing endpoint.
        requestParams.put("CId", contractList.getCid());
        requestParams.put("CUId", contractList.getCuid());
        CompanyNetwork.instance.request(UrlConfig.signContractUrl, requestParams, new RequestCallback() {
            @Override
            public void onStart(Bundle bundle) {
                AppLog.debug("ca", "onStart");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                AppLog.debug("ca", "onSuccess----" + bundle);
                RequestParams requestParams = bundle.getParcelable("param");
                // With no "param" parcel nothing is reported to mTradeItem.
                if (requestParams != null) {
                    String responseData = new String(requestParams.responseBytes);
                    AppLog.debug("ca", "responseData----" + responseData);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // success true reports onSigned(true). Otherwise the server's message goes
                        // to onError, as an empty string if it has none.
                        if (jsonObject.optBoolean("success")) {
                            mTradeItem.onSigned(true);
                        } else {
                            String msg = jsonObject.optString("message");
                            mTradeItem.onError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mTradeItem.onError("网络异常，请稍候再试！");
                    }
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                AppLog.debug("ca", "onFinish");
            }

            @Override
            public void onError(Bundle bundle) {
                AppLog.debug("ca", "onError----" + bundle);
                RequestParams requestParams = bundle.getParcelable("param");
                // As in submitCaApply, a JSON body here whose success is true leads to no callback
                // on the error path.
                if (requestParams != null && requestParams.responseBytes != null) {
                    String responseData = new String(requestParams.responseBytes);
                    AppLog.debug("ca", "responseData----" + responseData);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("message");
                            mTradeItem.onError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mTradeItem.onError("网络异常，请稍候再试！");
                    }
                } else {
                    mTradeItem.onError("网络异常，请稍候再试！");
                }
            }
        });
    }

    /**
     * 加载合同图片，保存到本地后延迟回调。
     *
     * @param isListMode 为 true 时返回图片路径列表，否则返回 ContractList
     */
    public static void loadPageImages(final TradeItem mTradeItem, final ContractList contractList, final Context context, int pageIndex, int pageCount, final boolean isListMode) {
        // Same company code gate. For other companies neither the request nor any TradeItem
        // callback happens.
        if (CTrade.instance.companyInfo.getCompanyCode().equals("xczq") == false) return;
        RequestParams requestParams = new RequestParams();
        requestParams.put("CId", contractList.getCid());
        // The page index and count are sent as decimal strings, so 0 and 5 become "0" and "5".
        requestParams.put("PIdx", pageIndex + "");
        requestParams.put("PSize", pageCount + "");
        // Parsing, file writing and the delayed callback are handled by PageImageCallback.
        // isListMode becomes its skipStore field.
        CompanyNetwork.instance.request(UrlConfig.contractImgsUrl, requestParams, new PageImageCallback(contractList, context, isListMode, mTradeItem));
    }

    /**
     * 登录资金账号，成功后回调 H5 登录地址。
     */
    public static void loginFundAccount(final TradeMessage listener, final String mLoginUrl) {
        if (!CTrade.instance.companyInfo.getCompanyCode().equals("xczq")) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The stored password is encrypted with EncryptUtil. The login account and mobile phone
        // are sent as they are.
        requestParams.put("password", EncryptUtil.getInstance().encrypt(CTrade.instance.companyInfo.accountData.password));
        requestParams.put("login_account", CTrade.instance.companyInfo.accountData.getLoginAccount());
        requestParams.put("mobile_phone", CTrade.instance.userPhone);
        CompanyNetwork.instance.request(UrlConfig.authLoginUrl, requestParams, new RequestCallback() {
            @Override
            public void onStart(Bundle bundle) {
                AppLog.debug("tty", "onStart");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                AppLog.debug("tty", "onSuccess----" + bundle);
                RequestParams requestParams = bundle.getParcelable("param");
                if (requestParams != null) {
                    String responseData = new String(requestParams.responseBytes);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // accountData is updated only when success is true and a data object is
                        // present. If success is false, data is missing, or companyInfo or
                        // accountData is null, the listener gets no callback.
                        if (jsonObject.optBoolean("success")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                if (CTrade.instance.companyInfo != null) {
                                    AccountData accountData = CTrade.instance.companyInfo.accountData;
                                    if (accountData != null) {
                                        // These four fields are overwritten with the values from
                                        // data. optString gives "" for a missing key, so an absent
                                        // key clears the stored value.
                                        accountData.mobilePhone = data.optString("mobile_phone");
                                        CTrade.instance.companyInfo.accountData.fundAccount = data.optString("fund_account");
                                        CTrade.instance.companyInfo.accountData.userId = data.optString("user_id");
                                        CTrade.instance.companyInfo.accountData.encryptData = data.optString("encrypt_data");
                                        String errorInfo = data.optString("error_info");
                                        // A non-empty encryptData counts as a successful login,
                                        // and the listener gets the H5 URL built from mLoginUrl.
                                        // Otherwise it gets error_info, which may be "".
                                        if (TextUtils.isEmpty(CTrade.instance.companyInfo.accountData.encryptData) == false) {
                                            listener.onResult(true, UrlConfig.buildH5Url(mLoginUrl));
                                        } else {
                                            listener.onError(errorInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError("网络异常，请稍候再试！");
                    }
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                AppLog.debug("tty", "onFinish");
            }

            @Override
            public void onError(Bundle bundle) {
                // Unlike the contract methods, this error path does not read a response body. It
                // always reports the generic network message.
                listener.onError("网络异常，请稍候再试！");
                AppLog.debug("tty", "onError----" + bundle);
            }
        });
    }

    /**
     * 绑定资金账号。
     *
     * @param loadFund 为 true 时账户类型传 "7"，否则传 "0"
     */
    private static void bindFundAccount(final Context context, String account, int riskLevel, boolean loadFund) {
        RequestParams fRequestParams = new RequestParams();
        fRequestParams.put("Username", EncryptUtil.getInstance().encrypt(CTrade.userPhone));
        // loadFund comes from autoTrade through dispatchAgreementAction. true sends "7" and false
        // sends "0".
        fRequestParams.put("AccountType", loadFund ? "7" : "0");
        // The account and the phone are both encrypted with EncryptUtil before sending.
        fRequestParams.put("Account", EncryptUtil.getInstance().encrypt(account));
        fRequestParams.put("Imei", CTrade.imei);
        fRequestParams.put("LoginType", "1");
        fRequestParams.put("Vendor", "1111");
        fRequestParams.put("Arch", "10");
        fRequestParams.put("MachineType", UrlConfig.deviceModel);
        fRequestParams.put("BigVersion", CTrade.bigVersion + "");
        fRequestParams.put("MidVersion", CTrade.midVersion + "");
        fRequestParams.put("SmallVersion", CTrade.smallVersion + "");
        fRequestParams.put("ClientIp", NetUtils.getLocalIp() + "");
        fRequestParams.put("MobileVersion", "Android" + Build.VERSION.RELEASE);

        CompanyNetwork.instance.request(UrlConfig.bindFundAccountUrl, fRequestParams, new TextResponseCallback() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
            }

            @Override
            public void onResponse(Bundle bundle, String str) {
                new BindResponse(str);
                // When CTrade.instance.silentMode is true, neither outcome shows anything.
                // Otherwise the toast shows the raw response text.
                if (!CTrade.instance.silentMode) {
                    Toast.makeText(context, "绑定资金账号:" + str, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Bundle bundle) {
                if (!CTrade.instance.silentMode) {
                    Toast.makeText(context, "绑定资金账号失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 获取 H5 页面地址。
     */
    public static void fetchH5Url(final TradeMessage listner, String h5Url) {
        // This method has no company code gate. It runs for every company, and the branch below
        // only picks the URL.
        RequestParams h5RequestParam = new RequestParams();
        // The login account is encrypted into Info. The ts_token stored on accountData is sent as
        // it is.
        h5RequestParam.put("Info", EncryptUtil.getInstance().encrypt(CTrade.instance.companyInfo.accountData.getLoginAccount()));
        h5RequestParam.put("ts_token", CTrade.instance.companyInfo.accountData.tsToken);
        // A non-empty theme is sent without its first character, so a one-character theme becomes
        // "". A null or empty theme sends "red".
        if (CTrade.instance.theme != null && CTrade.instance.theme.length() > 0) {
            h5RequestParam.put("theme", CTrade.instance.theme.substring(1));
        } else {
            h5RequestParam.put("theme", "red");
        }
        // Company code "dycy" uses verifyHttpsUrl, and every other code uses verifyUrl.
        String requestUrl = CTrade.instance.companyInfo.getCompanyCode().equals("dycy") ? UrlConfig.verifyHttpsUrl : UrlConfig.verifyUrl;

        CompanyNetwork.instance.request(requestUrl, h5RequestParam, new TextResponseCallback() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
            }

            @Override
            public void onResponse(Bundle bundle, String str) {
                AppLog.debug("zja", "onSuccess----" + bundle);
                RequestParams requestParams = bundle.getParcelable("param");
                // The "param" parcel is only checked for null. The JSON is parsed from the
                // response text str.
                if (requestParams != null) {
                    AppLog.debug("zja", "responseData----" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // The listener is called only when StatusCode is 200. Other codes and
                        // onFailure produce no callback; bad JSON reports an error.
                        if (200 == jsonObject.optInt("StatusCode")) {
                            // The URL comes from the nested Data object's Url field, and onResult
                            // is called with true.
                            jsonObject = jsonObject.optJSONObject("Data");
                            String h5Url = jsonObject.optString("Url");
                            listner.onResult(true, h5Url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Response text that is not valid JSON is reported with the generic
                        // network message.
                        listner.onError("网络异常，请稍候再试！");
                    }
                }
            }

            @Override
            public void onFailure(Bundle bundle) {
            }
        });
    }
}
