/*
 * Holds one url entry from an image-upload response's list.
 */
package cn.galvizo.level2.feedback.pojo;

public class UpdataBitmapData {

    public String url;

}
