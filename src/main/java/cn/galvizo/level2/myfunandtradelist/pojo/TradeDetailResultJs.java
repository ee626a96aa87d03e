/*
 * Holds a trade detail response: status fields such as bcode, status and message, plus data, whose
 * list carries DataListInner entries with product, payment, order status, time and amount fields.
 */
package cn.galvizo.level2.myfunandtradelist.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TradeDetailResultJs implements Serializable {

    public int bcode;
    public String updateTime;
    public String identifier;
    public String viewState;
    public int status;
    public String message;
    public Data data;

    /**
     * Data and DataListInner are non-static inner classes, so creating either in code needs an
     * enclosing TradeDetailResultJs instance.
     */
    public class Data {
        public ArrayList<DataListInner> list;

    }
    public class DataListInner {
        public int osVersion;
        public int pid;
        public int productId;
        public String productName;
        public int paymentStatusId;
        public int paymentMethodId;
        public int orderStatusId;
        public String createTime;
        public String payTime;
        public String closeTime;
        public String orderNumber;
        public String iconUrl;
        public String unit;
        public float price;
        public long quantity;
        public float total;
        public boolean needTimeDelet;
        public long hour24Inner;
        public String encryptGuid;
        public String claimName;
        public long roomid;
    }
}
