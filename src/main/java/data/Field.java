/*
 * Holds the catalogue of quote columns as shared static constants, each pairing a protocol id with
 * a display title and a format key. A Field's identity is only its param: equals and hashCode
 * ignore name, format and alias, so columns with the same title but different ids stay distinct,
 * and a renamed copy still matches its constant. Callers that want a different title take a copy
 * through alias rather than touching the shared constant. getFieldName, and so toString, picks the
 * alias when one is set and the title otherwise.
 */
package data;

import android.text.TextUtils;

/**
 * A quote field: param is its id in the quote protocol (the key of Goods values and of the
 * fieldsId lists sent to the server), name its column title, format how the value is shown
 * (DataUtils.getFormatData): "%" rates, "price" prices with the goods' digits, "volume" volumes,
 * "amount" amounts with 万/亿, "net" signed amounts, "ratio" ratios (市盈率, 市净率), "share" a
 * share in hundredths of a percent, "time" a time of day HHmmss shown as HH:mm:ss; null for the value as it came (the table cells and the
 * other views that show a field draw a field without format as its raw text). alias gives a copy
 * with another title.
 * Ids: 0 name, 1 code, 2 date, 6 latest price, 84 change, 85 change rate, 106 previous close, -9
 * margin-trading mark, 15 市盈(TTM), 70 BS点 and 1060 营收增长率 (the ids 主题精选's stock rows read,
 * RelatedStockItemBinding), the others from 220 on; 200-219 and 300-319 are the order book's levels
 * (FieldSelector asks for them; bid prices 200-209 and volumes 210-219, ask prices 300-309 and
 * volumes 310-319, as WDViewModel reads them); ids of -9001 and below are local (never sent).
 */
public class Field {

    /**
     * Each constant below is a distinct column keyed by its id, and no two of them share one.
     * Several share a title, such as 持仓量 on 359, 277 and -200011, or 上涨家数 on 374 and 379. Code
     * that looks a column up by title could land on the wrong one, while lookups through equals or
     * a map key on the id alone.
     */
    public static final Field AMOUNT_PANHOU = new Field(347, "盘后额", "amount");
    /**
     * 振幅 appears twice with different ids and formats: here id 348 uses "%", and ZHENFU (332) uses
     * "share". They are separate columns under equals, so a list holding both shows two 振幅 titles.
     */
    public static final Field AMPLITUDE_OF_FLUCTATION = new Field(348, "振幅", "%");
    public static final Field AVERAGE = new Field(349, "均价", "price");
    public static final Field BISHU_PANHOU = new Field(350, "盘后笔数", null);
    public static final Field BK_LZGG = new Field(351, "领涨个股", null);
    public static final Field BK_LZGG_ZDF = new Field(352, "领涨涨幅", "%");
    public static final Field BK_ZFFRIST3 = new Field(353, "BK_ZFFRIST3", null);
    public static final Field BNZF = new Field(354, "半年涨幅", "%");
    public static final Field CKJSZF = new Field(355, "参考结算涨幅", "%");
    /**
     * The previous close uses protocol id 106, outside the 220-and-up run, and formats with the
     * goods' price digits like the latest price.
     */
    public static final Field CLOSE = new Field(106, "昨收", "price");
    public static final Field CLR = new Field(356, "CLR", null);
    public static final Field CODE = new Field(1, "代码", null);
    /**
     * Id 70 is read by the 主题精选 stock rows. It has no format, so its text is shown as received.
     */
    public static final Field CPX_DAYS = new Field(70, "BS点", null);
    public static final Field CUR_JICHA = new Field(358, "CUR_JICHA", null);
    public static final Field CUR_OI = new Field(359, "持仓量", null);
    public static final Field DDBL = new Field(360, "大单比率", "%");
    public static final Field DOWNSTOCKNUM = new Field(361, "下跌家数", null);
    public static final Field DT = new Field(362, "跌停", "price");
    public static final Field FE = new Field(363, "FE", null);
    public static final Field FEBL = new Field(364, "FEBL", "%");
    public static final Field FEZZ = new Field(365, "FEZZ", null);
    public static final Field FOUND_CONTRAST_INDEX = new Field(366, "FOUND_CONTRAST_INDEX", null);
    public static final Field FOUND_FJB_RECK = new Field(220, "FOUND_FJB_RECK", null);
    public static final Field FOUND_MOTHER_NAME = new Field(221, "FOUND_MOTHER_NAME", null);
    public static final Field FOUND_PRICE_LEVER = new Field(222, "FOUND_PRICE_LEVER", null);
    public static final Field FSCHART = new Field(223, "分时", null);
    public static final Field GLR = new Field(224, "GLR", null);
    public static final Field GOODS_DESCRIPTION = new Field(225, "说明", null);
    public static final Field GPCBOTTOMFLOAG = new Field(226, "GPCBOTTOMFLOAG", null);
    public static final Field GPC_TIME = new Field(227, "入池时间", null);
    public static final Field GPC_TIME_WITH_TAG = new Field(228, "GPC_TIME_WITH_TAG", null);
    public static final Field HEARD_DRAGON_CODE = new Field(229, "HEARD_DRAGON_CODE", null);
    public static final Field HEARD_DRAGON_ID = new Field(230, "HEARD_DRAGON_ID", null);
    public static final Field HG_EXPIRE = new Field(231, "HG_EXPIRE", null);
    public static final Field HG_EXPIRE_DAYS = new Field(232, "HG_EXPIRE_DAYS", null);
    public static final Field HG_EXPIRE_DAYS_USED = new Field(233, "HG_EXPIRE_DAYS_USED", null);
    public static final Field HG_EXPIRE_PER_TEN_THOUSAND = new Field(234, "HG_EXPIRE_PER_TEN_THOUSAND", null);
    public static final Field HG_EXPIRE_TENTH_MILLION = new Field(235, "HG_EXPIRE_TENTH_MILLION", null);
    public static final Field HG_EXPIRE_THOUSAND = new Field(236, "HG_EXPIRE_THOUSAND", null);
    public static final Field HIGH = new Field(237, "最高", "price");
    public static final Field HMTIME = new Field(238, "时间", null);
    /**
     * The "share" format reads the value in hundredths of a percent, unlike the "%" rates such as
     * ZF.
     */
    public static final Field HS = new Field(239, "换手率", "share");
    public static final Field HS5 = new Field(240, "5日换手", "share");
    public static final Field HYJZ = new Field(241, "HYJZ", null);
    public static final Field JB = new Field(242, "级别", null);
    public static final Field JGR = new Field(243, "JGR", null);
    public static final Field JICHA_PRE = new Field(244, "JICHA_PRE", null);
    public static final Field JJGM = new Field(245, "JJGM", null);
    public static final Field JJLX = new Field(246, "JJLX", null);
    public static final Field JSNHB = new Field(247, "JSNHB", null);
    public static final Field JSYHB = new Field(248, "JSYHB", null);
    public static final Field JYNHB = new Field(249, "JYNHB", null);
    public static final Field JYYHB = new Field(250, "JYYHB", null);
    public static final Field JZ = new Field(251, "净值", null);
    public static final Field LB = new Field(252, "量比", null);
    public static final Field LINKBOARD3TAG = new Field(253, "LINKBOARD3TAG", null);
    public static final Field LONGHUISALL = new Field(254, "LONGHUISALL", null);
    public static final Field LONGHUJME = new Field(255, "龙虎净买额", "net");
    public static final Field LONGHUTWOBOARD = new Field(256, "LONGHUTWOBOARD", null);
    public static final Field LONGHUYYB = new Field(257, "LONGHUYYB", null);
    public static final Field LOW = new Field(258, "最低", "price");
    public static final Field LTGB = new Field(259, "流通股本", "amount");
    public static final Field LTSZ = new Field(260, "流通市值", "amount");
    public static final Field LX = new Field(261, "LX", null);
    public static final Field MJJZ = new Field(262, "MJJZ", null);
    public static final Field MMCJ = new Field(263, "MMCJ", null);
    public static final Field MSGS = new Field(264, "每股收益", null);
    public static final Field NAME = new Field(0, "名称", null);
    public static final Field NEIPAN = new Field(265, "内盘", "volume");
    public static final Field NORTHLY_BUYDAYAMOUNT = new Field(266, "净买额", "net");
    public static final Field NORTHLY_BUYVALUE = new Field(267, "排名", null);
    public static final Field NORTHLY_CURRENTYCAPITALPROPERTY = new Field(268, "持股占比", "share");
    public static final Field NORTHLY_HKSHAREVAL = new Field(269, "持股市值", "amount");
    public static final Field NORTHLY_SELLDAYAMOUNT = new Field(270, "净卖额", "net");
    public static final Field NORTHLY_SELLVALUE = new Field(271, "排名", null);
    public static final Field NORTHLY_SOUTHLY_BUY = new Field(272, "买入", "amount");
    public static final Field NORTHLY_SOUTHLY_NET = new Field(273, "净买入", "net");
    public static final Field NORTHLY_SOUTHLY_SALE = new Field(274, "卖出", "amount");
    public static final Field NZF = new Field(275, "年涨幅", "%");
    public static final Field OPEN = new Field(276, "今开", "price");
    /**
     * It shares the 持仓量 title with CUR_OI (359) but has id 277, so the two are unequal and each
     * must be requested separately.
     */
    public static final Field OPENINTEREST = new Field(277, "持仓量", null);
    public static final Field PATTERNERMAKE_DTWME = new Field(278, "跌停委买额", null);
    public static final Field PATTERNERMAKE_FB_TIME = new Field(279, "封板时间", "time");
    public static final Field PATTERNERMAKE_FDB = new Field(280, "封单比", "%");
    /**
     * 封单金额 takes id 346, next to the 347-386 run rather than among the other PATTERNERMAKE ids
     * (278-287). It has no format, so its raw server text is shown.
     */
    public static final Field PATTERNERMAKE_FDJE = new Field(346, "封单金额", null);
    public static final Field PATTERNERMAKE_HEADER_DRAGON = new Field(281, "龙头", null);
    public static final Field PATTERNERMAKE_HOTPOINT = new Field(282, "热点", null);
    public static final Field PATTERNERMAKE_JDZF = new Field(283, "阶段涨幅", "%");
    public static final Field PATTERNERMAKE_JJZF = new Field(284, "竞价涨幅", "%");
    public static final Field PATTERNERMAKE_KBZF = new Field(285, "开板涨幅", "%");
    public static final Field PATTERNERMAKE_ZTWME = new Field(286, "涨停委买额", null);
    public static final Field PATTERNERMAKE_ZT_TIME = new Field(287, "涨停时间", "time");
    public static final Field PJ = new Field(288, "评级", null);
    public static final Field PLATSTOCKNUM = new Field(289, "平盘家数", null);
    public static final Field PPJS = new Field(290, "平盘家数", null);
    public static final Field PRE_HOLD = new Field(291, "昨持仓", null);
    public static final Field PRICE = new Field(6, "最新", "price");
    public static final Field QJZF = new Field(292, "区间涨幅", "%");
    public static final Field QXZ = new Field(293, "QXZ", null);
    public static final Field RMB_BUYING_RATE = new Field(294, "买入汇率", null);
    public static final Field RMB_RATE = new Field(295, "汇率", null);
    public static final Field RZC = new Field(296, "RZC", null);
    /**
     * A negative id under -9001 is local, but -9 is above that bound, so it is still a protocol
     * id. The margin-trading mark is read from it by the views that show it.
     */
    public static final Field RZRQ = new Field(-9, "融资融券", null);
    public static final Field SETTLEMENT = new Field(297, "结算价", "price");
    public static final Field SETTLEMENT_PRC = new Field(298, "结算价", "price");
    public static final Field SIMILARKLASTDAY = new Field(299, "SIMILARKLASTDAY", null);
    public static final Field SIMILARKSCORE = new Field(367, "相似度", "%");
    public static final Field SIMILARKSHRINKFLAG = new Field(368, "SIMILARKSHRINKFLAG", null);
    public static final Field SJL = new Field(369, "市净率", "ratio");
    public static final Field STATIC_INDUSTRY = new Field(370, "行业", null);
    public static final Field SY = new Field(371, "收益", null);
    public static final Field SYL = new Field(372, "市盈率", "ratio");
    /**
     * Id 15 is the trailing price-earnings ratio read by the 主题精选 rows. It is formatted as a ratio
     * like SYL (372) but is a different column.
     */
    public static final Field SYLTTM = new Field(15, "市盈(TTM)", "ratio");
    public static final Field SZJS = new Field(374, "上涨家数", null);
    public static final Field SZMJXZ = new Field(375, "SZMJXZ", null);
    public static final Field TAGS_COLOR_FLAG = new Field(376, "TAGS_COLOR_FLAG", null);
    public static final Field TAGS_STYLE = new Field(377, "TAGS_STYLE", null);
    public static final Field TP = new Field(378, "TP", null);
    public static final Field TRADETIME = new Field(2, "日期", null);
    public static final Field UPSTOCKNUM = new Field(379, "上涨家数", null);
    public static final Field VOL = new Field(380, "成交量", "volume");
    public static final Field VOLUME_PANHOU = new Field(381, "盘后量", "volume");
    public static final Field WAIPAN = new Field(382, "外盘", "volume");
    public static final Field WEEK52HIGHPRICE = new Field(383, "52周最高", "price");
    public static final Field WEEK52LOWPRICE = new Field(384, "52周最低", "price");
    public static final Field WEIBI = new Field(385, "委比", "%");
    public static final Field XDJS = new Field(386, "下跌家数", null);
    public static final Field XIANSHOU = new Field(320, "现手", "volume");
    public static final Field XZMJXD = new Field(321, "XZMJXD", null);
    public static final Field YJL = new Field(322, "溢价率", "%");
    /**
     * The name is kept as its raw key, but the id 1060 is the 营收增长率 column the 主题精选 rows read,
     * formatted as a rate.
     */
    public static final Field YSZZL = new Field(1060, "YSZZL", "%");
    public static final Field YS_PROFIT_ZZL = new Field(324, "YS_PROFIT_ZZL", "%");
    public static final Field YZF = new Field(325, "月涨幅", "%");
    /**
     * The change uses the "price" format because it is a price difference shown with the goods'
     * price digits; its rate counterpart is ZF (85).
     */
    public static final Field ZD = new Field(84, "涨跌", "price");
    public static final Field ZF = new Field(85, "涨幅", "%");
    public static final Field ZF10 = new Field(328, "10日涨幅", "%");
    public static final Field ZF5 = new Field(329, "5日涨幅", "%");
    public static final Field ZFX = new Field(330, "总股本", "amount");
    public static final Field ZHANGSU = new Field(331, "涨速", "%");
    public static final Field ZHENFU = new Field(332, "振幅", "share");
    public static final Field ZJE = new Field(333, "成交额", "amount");
    public static final Field ZLJM = new Field(334, "主力净买", "net");
    public static final Field ZLJM5 = new Field(335, "5日主力净买", "net");
    public static final Field ZLQM = new Field(336, "主力强买", null);
    public static final Field ZLZC10 = new Field(337, "10日增仓", null);
    public static final Field ZLZC20 = new Field(338, "20日增仓", null);
    public static final Field ZR = new Field(339, "ZR", null);
    public static final Field ZS = new Field(340, "总手", "volume");
    public static final Field ZSS = new Field(341, "ZSS", null);
    public static final Field ZSZ = new Field(342, "总市值", "amount");
    public static final Field ZT = new Field(343, "涨停", "price");
    public static final Field ZTYJ = new Field(344, "ZTYJ", null);
    public static final Field ZXSSDW = new Field(345, "ZXSSDW", null);
    // Holding columns computed locally from HoldCache (never sent): cost, day profit, quantity,
    // market value, floating profit and its ratio.
    public static final Field HOLD_COAST = new Field(-200009, "成本", "price");
    /**
     * These ids sit far below -9001, so the request builders never send them. Their values are
     * filled from held positions before the cells read them.
     */
    public static final Field HOLD_TODAY_PROFIT = new Field(-200010, "当日盈亏", "price");
    public static final Field HOLD_NUMBER = new Field(-200011, "持仓量", null);
    public static final Field HOLD_SZ = new Field(-200012, "市值", "price");
    public static final Field HOLD_ZYK = new Field(-200013, "浮动盈亏", "price");
    public static final Field HOLD_ZYKB = new Field(-200014, "盈亏比例", "%");
    // Entry and exit times of a stock pool record, filled locally from the record.
    public static final Field RCSJ = new Field(-200015, "入池时间", null);
    /**
     * The text form of the pool exit time, paired with RCSJ; the _MILL fields below carry the same
     * times as epoch milliseconds.
     */
    public static final Field CCSJ = new Field(-200016, "出池时间", null);
    // The same times as epoch milliseconds (Goods values), formatted by the cells that show them.
    public static final Field RCSJ_MILL = new Field(-200017, "入池时间", null);
    /**
     * The titles repeat RCSJ/CCSJ, but the ids differ, so a list can hold the text and millisecond
     * forms side by side without them counting as equal.
     */
    public static final Field CCSJ_MILL = new Field(-200018, "出池时间", null);

    /**
     * The only part of a Field that equals and hashCode use, and the key under which Goods stores
     * the value text.
     */
    public final int param;
    public final String name;
    /**
     * May be null, and most constants pass null; DataUtils.getFormatData then leaves the value as
     * it came.
     */
    public final String format;
    /**
     * The one mutable member, null by default. It is public, so setting it directly on a shared
     * constant would rename that column everywhere; alias(String) works on a copy instead.
     */
    public String alias;

    /**
     * Nothing is checked: param may be any int, including negative local ids, and name and format
     * may be null.
     */
    public Field(int param, String name, String format) {
        this.param = param;
        this.name = name;
        this.format = format;
    }

    /**
     * Builds a column with no format, so its text is shown raw; same as passing null to the
     * three-argument form.
     */
    public Field(int param, String name) {
        this(param, name, null);
    }

    /**
     * Returns a new Field so the shared constant keeps its title. Example: ZF.alias("涨跌幅") has
     * param 85 and format "%", getFieldName() gives "涨跌幅", and equals(ZF) is true. The copy
     * therefore replaces or finds ZF in sets and maps.
     */
    public Field alias(String alias) {
        Field field = new Field(param, name, format);
        field.alias = alias;
        return field;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so alias("") still shows the original name.
     * A null name with no alias returns null.
     */
    public String getFieldName() {
        return TextUtils.isEmpty(alias) ? name : alias;
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-Field argument fails the instanceof test and gives false. Two Fields are
        // equal exactly when their ids match, whatever their titles, formats or aliases.
        return o instanceof Field && ((Field) o).param == param;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps equal Fields in the same bucket; negative local
        // ids hash the same way.
        return param;
    }

    @Override
    public String toString() {
        // Returns the displayed title, so adapters that call toString show the alias when one is
        // set.
        return getFieldName();
    }
}
