package cn.galvizo.level2.bind.pojo;

/**
 * 图形验证码返回结构
 */
public class VerImgResp {
    // 图形验证码
    public String image;
    // 图形验证码 key
    public String key;
}
