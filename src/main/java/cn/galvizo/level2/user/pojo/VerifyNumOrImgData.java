/*
 * Pairs a key with an image, both kept as plain strings.
 */
package cn.galvizo.level2.user.pojo;

public class VerifyNumOrImgData {
    public String key;

    public String image;
}
