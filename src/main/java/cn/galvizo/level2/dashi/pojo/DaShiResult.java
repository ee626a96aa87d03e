/*
 * A serializable holder of four public string fields, with no behaviour.
 */
package cn.galvizo.level2.dashi.pojo;

import java.io.Serializable;

public class DaShiResult implements Serializable{
    public   String   TEL;
    public   String   T;
    public   String   D;
    public   String   C;
}
