package cn.galvizo.pojo;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * Fields use the lowercase keys listed in the note below, openid through unionid.
 */
public class WXUser implements Serializable {

    /**openid	string	普通用户的标识，对当前开发者帐号唯一
     nickname	string	普通用户昵称
     sex	int	普通用户性别，1 为男性，2 为女性
     province	string	普通用户个人资料填写的省份
     city	string	普通用户个人资料填写的城市
     country	string	国家，如中国为 CN
     headimgurl	string	用户头像，最后一个数值代表正方形头像大小（有 0、46、64、96、132 数值可选，0 代表 640*640 正方形头像），用户没有头像时该项为空。若用户更换头像，原有头像 URL 将失效。
     privilege	string[]	用户特权信息，json 数组，如微信沃卡用户为（chinaunicom）
     unionid*/

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    /**
     * privilege is a JSONArray of strings, not a Java list.
     */
    public JSONArray privilege;
    public String unionid;
}
