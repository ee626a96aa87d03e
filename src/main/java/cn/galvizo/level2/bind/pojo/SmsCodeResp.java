package cn.galvizo.level2.bind.pojo;

/**
 * Filled in detail when GetSmsCode replies with code 101.
 */
public class SmsCodeResp {
    // 图形验证码
    public String image;
    // 图形验证码 key
    public String key;
}
