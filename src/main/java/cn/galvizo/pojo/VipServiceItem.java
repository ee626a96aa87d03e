/*
 * Names one VIP service, whether it can be bought, and its group and claim codes.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class VipServiceItem implements Serializable {

    public String name;
    public boolean state; //是否可买，true:可以购买；false：不可以购买
    public String groupCode;
    public String sysClaimCode;
}
