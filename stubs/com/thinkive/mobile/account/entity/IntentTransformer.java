// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.mobile.account.entity.IntentTransformer):
// the photo request of the H5 page, filled by Gson from the message content and passed on in an Intent.
package com.thinkive.mobile.account.entity;

import java.io.Serializable;

public class IntentTransformer implements Serializable {
    private String uuid;
    private String userId;
    private String r;
    private String imgType;
    private String funcNum;
    private String photoType;
    private String action;
    private String url;
    private String moduleName;

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getR() {
        return r;
    }

    public String getImgType() {
        return imgType;
    }

    public String getFuncNum() {
        return funcNum;
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getModuleName() {
        return moduleName;
    }
}
