package cn.galvizo.level2.analysisresearchfivestars.pojo;

import java.util.List;

public class FiveStarCommData {
    /**
     * The inner classes are non-static, so each instance needs an enclosing FiveStarCommData.
     */
    public class tag {
        public String tag;//标签ID
        public String tagName;//标签名称
    }

    public class StockModel {
        public int exchange;//交易所
        public int id;
        public String name;//标的名称
        public String code;//标的code
        public int station;//市场
        public long category;//商品类别
    }

    public String url;//报告URL地址
    public String totalScore;//报告等级
    public int reportid;//报告ID
    /**
     * May be empty. The view models check it with ArrayUtils.isEmptyList before reading.
     */
    public List<tag> tags;//标签类
    public String subTitle;//副标题
    public String title;//主标题
    public StockModel stock;//证券类
    public long publDate;//报告发布时间(或者是收藏时间)
    public String image;//图片
}
