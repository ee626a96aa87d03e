/*
 * Holds VIP status: a session code, VIP flags and the list of services.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class VipServiceData implements Serializable {

    public int sessionData;//0=未登录；1=未开通VIP；2=未知错误；3=合作用户
    public boolean isVIP;// 是否开通VIP
    public long rightHight;//默认=0。0，代表不是；1，代表是
    public int rightPay;//表示是否是VIP
    public ArrayList<VipServiceItem> dataList;
}
