/*
 * Serializable holder of three public strings: a key, a number and a callback.
 */
package cn.galvizo.level2.web.pojo;

import java.io.Serializable;

public class JsJoinQQResult implements Serializable {
    public String key;
    public String qqNumber;
    public String callback;
}
