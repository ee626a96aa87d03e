// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.InitParam, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// The join parameters of a live or VOD session.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String k;
    private long userId;
    private String loginAccount;
    private String loginPwd;
    private String nickName;
    private String joinPwd;
    private String vodPwd;
    private ServiceType serviceType = ServiceType.ST_CASTLINE;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
    public String getLiveId() { return liveId; }
    public long getUserId() { return userId; }
    public String getK() { return k; }
    public String getJoinPwd() { return joinPwd; }
    public String getVodDomain() { return domain; }
    public String getVodNumber() { return number; }
    public ServiceType getVodSType() { return serviceType; }
    public String getVodLoginName() { return loginAccount; }
    public String getVodLoginPwd() { return loginPwd; }
    public String getVodNickName() { return nickName; }
    public String getVodPwd() { return vodPwd; }
    /** A domain and either a number or a live id are needed to join. */
    public boolean isValid() {
        return domain != null && domain.length() > 0
                && ((number != null && number.length() > 0) || (liveId != null && liveId.length() > 0));
    }
}
