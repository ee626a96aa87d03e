/*
 * Holds the data string and avatar string returned by a script call.
 */
package cn.galvizo.level2.pojo;

/**
 * 获取作者头像的js返回参数
 */
public class AutherPhotoJsData {
    public String data;
    public String avatar;
}
