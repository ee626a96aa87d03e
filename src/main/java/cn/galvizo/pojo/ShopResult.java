package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShopResult implements Serializable {
    public List<Data> data;
    public String message;
    public String miniProfiler;
    public int status;
    public int statusCode;
    public boolean success;
    public String updateTime;

    /**
     * Data and Item implement Serializable as well, otherwise Java serialization of a ShopResult
     * holding them throws NotSerializableException.
     */
    public static class Data implements Serializable {
        public String moduleId;   //商品ID
        public String title;      //标题
        public List<Item> items;  //商品内容
        public boolean isNextPage; //是否有下一页
        public String store;      //埋点用，获取积分排行显示 or 隐藏
        public int typeId;        //商品类型 广告
    }

    /**
     * moduleId here and moduleId on Data are separate fields; nothing in these classes keeps them
     * equal.
     */
    public static class Item implements Serializable{
        public String itemId;          //商品ID
        public int itemNum;            //配额
        public String itemName;        //商品名称
        public String icon;            //图标
        public int needPoints;         //所需积分
        public String itemProperty;    //商品属性
        public String itemLevel;       //所需等级
        public String payUrl;          //购买接口
        public String buttonText;      //购买按钮文字
        public String moduleId;        //商品ID
        public String itemInfo;        //商品详情
        public String shopType;        //商品类型
        public String helpUrl;         //说明
        public String pictureAddress;  //配图
        public int displayIndex;       //序号
        public String startTime;       //上线时间
        public String endTime;         //下架时间
        public String product;         // 产品线
        public int exchangeType;       // (1：实物 2：特权 3：九点特有 4：积分 5：活动)
        public String jumpUrl;

        public float discountRate;  // 商品的折扣

        public String categoryName;  //商品分类名称

        public boolean free;            //前端数据 免费标志
        public boolean paymented;         //前端数据 已购买并支付成功
        public boolean limite;              //前端数据 需要应用更新标志

        /**
         * panicBuyingTime, purchaseEndTime and localTime are Date values, while startTime and
         * endTime stay raw strings.
         */
        public Date panicBuyingTime;// 商品可以秒杀购买的时间, 先用于跟localTime比较是否到了开始秒杀的时间

        public String unit;  // 计量单位，如：周

        public Date purchaseEndTime;//前端数据，正常套餐需要处理的购买截止时间

        public Date localTime; //前端数据
    }
}
