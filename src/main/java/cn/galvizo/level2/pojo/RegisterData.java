/*
 * Response with a message and a status that starts at -1.
 */
package cn.galvizo.level2.pojo;

/**
 * 接口返回数据
 */
public class RegisterData {
    /**
     * 错误码:-1：表示出错了，其他：为对应错误码
     */
    public int status= -1;
    public String message;
}
