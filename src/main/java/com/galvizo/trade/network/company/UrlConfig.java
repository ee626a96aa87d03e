/*
 * Holds API and web addresses as mutable statics: host fields hold a test or production set,
 * endpoint fields are built by appending fixed paths to them, and buildH5Url assembles web page
 * links from the signed-in user's session. Endpoint fields copy the host value when concatenated,
 * so after a host changes they keep the old value until refreshUrls rebuilds them; refreshUrls
 * should run once CTrade.isProduction is set and before any endpoint is read.
 */
package com.galvizo.trade.network.company;

import android.os.Build;
import android.text.TextUtils;

import com.galvizo.trade.main.CTrade;

/**
 * 公司api接口地址。
 * 更换服务器地址后需要刷新地址。
 */
public class UrlConfig {

    public static String deviceModel = Build.MODEL;
    /**
     * 接口基址
     */
    public static String apiBasePath = "";
    /**
     * 用户账户分析基址
     */
    public static String accountApiHost = "http://192.168.8.215:8202/account-analysis-api";

    /**
     * H5前辍
     */
    public static String webHost = "http://h5-test.broker.example/";

    /**
     * 风险须知URL
     */
    public static String riskAnnouncementUrl = "https://static.broker.example/biz_html/agreement/Risk_Announcement.html";

    /**
     * 用户账户分析 HTTPS 基址
     */
    public static String accountAnalysisHttpsHost = "https://analysis.broker.example:443/account-analysis-api";

    /******************************************************************************************************************/


    /**
     * 手机号注册
     */
    public static String mobileRegistrationUrl = apiBasePath +  "/mobile/customer/MobileRegistrationPt";

    /**
     * 协议查询
     */
    public static String userAgreementQueryUrl = apiBasePath + "/mobile/TGAgreement/UserTGAgreementQuery";



    /**
     * 签署协议
     */
    public static String signAgreementUrl = apiBasePath + "/mobile/TGAgreement/SignTGAgreement";

    /**
     * 操作记录
     */
    public static String operationRecordUrl = apiBasePath + "/mobile/Customer/OperationRecord";


    /**
     * 外部签署协议
     */
    public static String outsideSignAgreementUrl = apiBasePath + "/mobile/TGAgreement/OutSideSignTgAgreement";

    /**
     * 绑定资金账号
     */
    public static String bindFundAccountUrl = apiBasePath + "/mobile/Customer/BindFundAccountPt";

    /**
     * 统一认证登录
     */
    public static String uniteAuthLoginUrl = apiBasePath + "/mobile/customer/PartnerUniteAuthLogin";


    /**
     * 创建合同
     */
    public static String createContractUrl = apiBasePath + "/mobile/ContractAward/CreateContractAndroid";

    /**
     * 分页获取合同图片
     */
    public static String contractImgsUrl = apiBasePath + "/mobile/ContractAward/GetContractImgsByPage";

    /**
     * 签署合同
     */
    public static String signContractUrl = apiBasePath + "/mobile/ContractAward/SignContract";

    /**
     * 账户验证接口 URL
     */
    public static String verifyUrl = accountApiHost + "/api/Account/Verify";

    /**
     * 账户验证接口 URL（HTTPS）
     */
    public static String verifyHttpsUrl = accountAnalysisHttpsHost + "/api/Account/Verify";

    /******************************************************************************************************************/


    /**
     * 生成H5页面地址
     * @param openType web页类型 1-7
     * @return
     */
    public static String buildH5Url(String openType) {
        // Returned unchanged when openType is empty or outside 1 to 7, or when building the query
        // throws, such as on a null session or user.
        String value = "";
        try {
            String urlParam = "wind.html?" + "mobile_phone=" + CTrade.session.user.mobilePhone+
                    "&fund_account=" + CTrade.session.user.fundAccount + "&user_id="
                    +CTrade.session.user.userId+"&channel_from=em_android_app" + "&encrypt_data=" +
                    CTrade.session.user.encryptData;
            // Types 1 to 4 append a target_url path to webHost plus the user query, 5 is webHost
            // alone, 6 the risk announcement page, and 7 nests the whole user query as the sign
            // value, giving webHost + im-client/sign?sign=wind.html?mobile_phone=...
            if(!TextUtils.isEmpty(openType))
            {
                if("1".equals(openType)){
                    value = webHost +urlParam + "&target_url=" +"/ywbl/";
                }else if("2".equals(openType)){
                    // %23%21 is the percent-encoded #!, so the hash route is passed on inside
                    // target_url instead of becoming this URL's fragment.
                    value = webHost +urlParam + "&target_url=" +"/pt/m1/trade/index.html%23%21/account/accountView.html";
                }else if("3".equals(openType)){
                    value =  webHost +urlParam + "&target_url=" +"/weixin/wx/%23%21/info/markInfo.html";
                }else if("4".equals(openType)){
                    // Type 4 chooses the mall path by environment.
                    if(CTrade.isProduction){
                        value =   webHost + urlParam  + "&target_url=" + "/lcsc/m/mall/index.html";
                    }else{
                        value =   webHost+ urlParam + "&target_url=" + "/sc2/m/mall/index.html";
                    }
                }
                else if("5".equals(openType)){
                    value =  webHost;
                }
                else if("6".equals(openType)){
                    value =  riskAnnouncementUrl;
                }else if("7".equals(openType)){
                    value = webHost + "im-client/sign" + "?" + "sign=" +  urlParam;
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 刷新地址，如果服务器地址发生改变了，需要刷新地址
     */
    public static void refreshUrls() {
        // Only host and base fields differ between the branches; every endpoint is rebuilt from
        // them after the if, so a new endpoint must be added both to the declarations and to the
        // list below.
        if (CTrade.isProduction) {
            /**
             * 生产环境
             */
            apiBasePath =  "";
            accountApiHost = "https://account.broker.example:8003/account-analysis-api";
            webHost = "";
            riskAnnouncementUrl =   "https://static.broker.example/biz_html/agreement/Risk_Announcement.html";
            accountAnalysisHttpsHost =   "https://analysis.broker.example:443/account-analysis-api";

        } else {
            /**
             * 测试环境
             */
            apiBasePath =   "";
            accountApiHost =   "http://192.168.8.215:8202/account-analysis-api";
            webHost = "http://h5-test.broker.example/";
            riskAnnouncementUrl = "https://static.broker.example/biz_html/agreement/Risk_Announcement.html";
  		    accountAnalysisHttpsHost =   "https://analysis.broker.example:443/account-analysis-api";
        }

        // Rebuilt so each endpoint picks up the apiBasePath just chosen rather than the one
        // captured at class load.
        mobileRegistrationUrl = apiBasePath + "/mobile/customer/MobileRegistrationPt";
        userAgreementQueryUrl = apiBasePath + "/mobile/TGAgreement/UserTGAgreementQuery";
        signAgreementUrl = apiBasePath + "/mobile/TGAgreement/SignTGAgreement";
        operationRecordUrl = apiBasePath + "/mobile/Customer/OperationRecord";
        outsideSignAgreementUrl = apiBasePath + "/mobile/TGAgreement/OutSideSignTgAgreement";
        bindFundAccountUrl = apiBasePath + "/mobile/Customer/BindFundAccountPt";
        uniteAuthLoginUrl = apiBasePath + "/mobile/customer/PartnerUniteAuthLogin";
        createContractUrl = apiBasePath + "/mobile/ContractAward/CreateContractAndroid";
        contractImgsUrl = apiBasePath + "/mobile/ContractAward/GetContractImgsByPage";
        signContractUrl = apiBasePath + "/mobile/ContractAward/SignContract";

        // The two verify endpoints hang off the account hosts rather than apiBasePath.
        verifyUrl = accountApiHost + "/api/Account/Verify";
        verifyHttpsUrl = accountAnalysisHttpsHost + "/api/Account/Verify";
    }

}
