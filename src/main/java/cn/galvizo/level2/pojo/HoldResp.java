/*
 * Pairs a string key with a list of Hold entries named json.
 */
package cn.galvizo.level2.pojo;

import java.util.List;

public class HoldResp {

    public String key;
    public List<Hold> json;

}
