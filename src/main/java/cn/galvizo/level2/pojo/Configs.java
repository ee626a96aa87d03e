/*
 * A two-level holder for system settings: Configs carries one SystemConfig, and every SystemConfig
 * field is a public String. Most are named as page addresses, and the rest hold tip text, service
 * contacts and schema values. Nothing here checks or derives a value, so readers get whatever was
 * stored, including null.
 */
package cn.galvizo.level2.pojo;

public class Configs {
    public SystemConfig systemConfig;

    /**
     * Static nested, so it can be created without an enclosing Configs instance.
     */
    public static class SystemConfig {
        public String agreementUrl;
        public String couponUrl;
        public String feedbackUrl;
        public String privacyUrl;
        public String heiJinUrl;
        public String kaihuUrl;
        public String huiyuanPayUrl;
        public String huiyuanUrl;
        public String qqServiceUid;
        public String fkzbUrl;
        public String zlcmExplainUrl;
        public String lhbExplainUrl;
        public String toolUrl;
        public String bstcUrl;
        public String loginTip;
        public String payURL;
        public String xskxExplainUrl;
        public String zdlhVipUrl;
        public String ztfxExplainUrl;
        public String riskTipUrl;
        public String gzdxUrl;
        public String ggzbUrl;
        public String dblqExplainUrl;
        public String serviceUri920;
        public String longhugg;
        public String qqService;
        public String telService;
        public String diagnoseUrl;
        public String bszjUrl;
        public String bsmmUrl;
        public String externalSchemas;
        public String djjgUrl;
        public String longhuyyb;
        public String bsqmUrl;
        public String bsqmczsmUrl;
        public String goldCoinsUrl;
        public String mineLoginTip;
    }
}
