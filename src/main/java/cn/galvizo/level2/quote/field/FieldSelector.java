/*
 * Maps a quote item (Goods) to the fields a quote screen shows and to the numeric ids to request
 * for it. selectFields picks one of the public Field arrays, and selectListFields picks one of the
 * private Field lists. Both test DataUtils predicates in a fixed order, and the first match wins.
 * selectParams merges both picks with fixed ids into one set of distinct params, adding two id
 * ranges when GoodsFilter.isTradeableType holds. The lookup methods return the shared constants
 * themselves, not copies, so callers must not write into them.
 */
package cn.galvizo.level2.quote.field;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FieldSelector {
    /**
     * The list selectListFields returns for goods passing isA, and also its final fallback when no
     * predicate matches; it holds 18 entries.
     */
    private static final List<Field> fieldsAShare = Arrays.asList(
        Field.OPEN.alias("今开"),
        Field.ZT.alias("涨停"),
        Field.ZSZ,
        Field.CLOSE,
        Field.DT.alias("跌停"),
        Field.LTSZ.alias("流通值"),
        Field.AVERAGE,
        Field.ZF5.alias("5日"),
        Field.ZFX,
        Field.ZHENFU,
        Field.ZS,
        Field.LTGB.alias("流通股"),
        Field.WEIBI,
        Field.NEIPAN,
        Field.SYLTTM,
        Field.LB,
        Field.WAIPAN,
        Field.SJL
    );

    /**
     * Holds the same 18 entries as fieldsAShare, in the same order, followed by the three PANHOU
     * fields, 21 entries in all.
     */
    private static final List<Field> fieldsShKcb = Arrays.asList(
            Field.OPEN.alias("今开"),
            Field.ZT.alias("涨停"),
            Field.ZSZ,
            Field.CLOSE,
            Field.DT.alias("跌停"),
            Field.LTSZ.alias("流通值"),
            Field.AVERAGE,
            Field.ZF5.alias("5日"),
            Field.ZFX,
            Field.ZHENFU,
            Field.ZS,
            Field.LTGB.alias("流通股"),
            Field.WEIBI,
            Field.NEIPAN,
            Field.SYLTTM,
            Field.LB,
            Field.WAIPAN,
            Field.SJL,
            Field.VOLUME_PANHOU,
            Field.AMOUNT_PANHOU,
            Field.BISHU_PANHOU
    );

    /**
     * Entry for entry the same as fieldsAShare, so isB goods currently get the A-share layout;
     * editing one list leaves the other unchanged.
     */
    private static final List<Field> fieldsBShare = Arrays.asList(
            Field.OPEN.alias("今开"),
            Field.ZT.alias("涨停"),
            Field.ZSZ,
            Field.CLOSE,
            Field.DT.alias("跌停"),
            Field.LTSZ.alias("流通值"),
            Field.AVERAGE,
            Field.ZF5.alias("5日"),
            Field.ZFX,
            Field.ZHENFU,
            Field.ZS,
            Field.LTGB.alias("流通股"),
            Field.WEIBI,
            Field.NEIPAN,
            Field.SYLTTM,
            Field.LB,
            Field.WAIPAN,
            Field.SJL
    );

    private static final List<Field> fieldsXsb = Arrays.asList(

            Field.OPEN,
            Field.CLOSE,
            Field.AVERAGE,
            Field.HS,
            Field.HIGH,
            Field.LOW,
            Field.ZT,
            Field.DT,
            Field.ZF5,
            Field.ZF10,
            Field.ZJE.alias("金额"),
            Field.ZS,
            Field.LX,
            Field.JB,
            Field.ZR,
            Field.ZSS,
            Field.SYLTTM,
            Field.SY,
            Field.SYL.alias("市盈(动)"),
            Field.SJL,
            Field.LTGB.alias("流通股"),
            Field.LTSZ,
            Field.ZFX,
            Field.ZSZ
    );

    /**
     * Uses the same LTGB and LTSZ fields as the A-share lists but with different aliases.
     */
    private static final List<Field> fieldsHkStock = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.AVERAGE,
            Field.HS,
            Field.HIGH,
            Field.LOW,
            Field.ZHENFU,
            Field.LB,
            Field.ZF5,
            Field.ZF10,
            Field.ZJE.alias("金额"),
            Field.ZS,
            Field.WAIPAN,
            Field.NEIPAN,
            Field.MMCJ,
            Field.MSGS,
            Field.SYLTTM,
            Field.SY,
            Field.SYL.alias("市盈(动)"),
            Field.SJL,
            Field.LTGB.alias("H股"),
            Field.LTSZ.alias("港股市值"),
            Field.ZFX,
            Field.ZSZ
    );

    /**
     * Returned when exchange is 2, but only after the KCB, A, B, XSB and HK-stock checks in
     * selectListFields have all failed.
     */
    private static final List<Field> fieldsExchange2 = Arrays.asList(
            Field.CLOSE,
            Field.OPEN,
            Field.ZHENFU,
            Field.ZS,
            Field.ZF5,
            Field.LB,
            Field.SZJS.alias("上涨"),
            Field.XDJS.alias("下跌"),
            Field.PPJS.alias("持平")
    );

    private static final List<Field> fieldsCnIndex = Arrays.asList(
            Field.LB,
            Field.CLOSE,
            Field.OPEN,
            Field.ZHENFU,
            Field.ZS,
            Field.WEIBI,
            Field.LTSZ.alias("流通值"),
            Field.ZSZ,
            Field.ZF5,
            Field.SZJS.alias("上涨"),
            Field.XDJS.alias("下跌"),
            Field.PPJS.alias("持平")
    );

    private static final List<Field> fieldsUsStock = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.ZS,
            Field.HS,
            Field.HIGH,
            Field.LOW,
            Field.WEEK52HIGHPRICE,
            Field.WEEK52LOWPRICE,
            Field.ZFX,
            Field.ZSZ,
            Field.SYL,
            Field.SY
    );

    /**
     * Reached only through isGZQH in selectListFields; a goods passing only isGuoZaiQH does not
     * get this list there, unless another earlier predicate sends it elsewhere.
     */
    private static final List<Field> fieldsFutures = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.HIGH,
            Field.LOW,
            Field.AVERAGE,
            Field.ZHENFU,
            Field.ZS,
            Field.XIANSHOU,
            Field.ZJE.alias("金额"),
            Field.LB,
            Field.OPENINTEREST,
            Field.CUR_OI,
            Field.SETTLEMENT,
            Field.SETTLEMENT_PRC.alias("昨结算"),
            Field.NEIPAN,
            Field.WAIPAN,
            Field.QXZ,
            Field.YJL.alias("升水比例"),
            Field.HYJZ.alias("合约价值"),
            Field.JGR
    );

    private static final List<Field> fieldsFjjjab = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.HIGH,
            Field.LOW,
            Field.ZT,
            Field.DT,
            Field.ZS,
            Field.JZ,
            Field.ZJE.alias("金额"),
            Field.MJJZ,
            Field.ZTYJ,
            Field.CKJSZF,
            Field.FEBL,
            Field.XZMJXD,
            Field.SZMJXZ,
            Field.JJGM,
            Field.JJLX,
            Field.CLR,
            Field.GLR,
            Field.JYYHB,
            Field.JSYHB,
            Field.JYNHB,
            Field.JSNHB
    );

    /**
     * Differs from fieldsLof only by the extra ZXSSDW entry after YJL.
     */
    private static final List<Field> fieldsEtf = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.HIGH,
            Field.LOW,
            Field.ZT,
            Field.DT,
            Field.ZS,
            Field.JZ,
            Field.ZJE.alias("金额"),
            Field.YJL,
            Field.ZXSSDW,
            Field.CKJSZF,
            Field.FE,
            Field.FEZZ,
            Field.JJGM,
            Field.JJLX,
            Field.CLR,
            Field.GLR,
            Field.JYYHB,
            Field.JSYHB,
            Field.JYNHB,
            Field.JSNHB
    );

    private static final List<Field> fieldsLof = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.HIGH,
            Field.LOW,
            Field.ZT,
            Field.DT,
            Field.ZS,
            Field.JZ,
            Field.ZJE.alias("金额"),
            Field.YJL,
            Field.CKJSZF,
            Field.FE,
            Field.FEZZ,
            Field.JJGM,
            Field.JJLX,
            Field.CLR,
            Field.GLR,
            Field.JYYHB,
            Field.JSYHB,
            Field.JYNHB,
            Field.JSNHB
    );
    /**
     * Equals fieldsLof minus CKJSZF, FE and FEZZ.
     */
    private static final List<Field> fieldsFund = Arrays.asList(
            Field.OPEN,
            Field.CLOSE,
            Field.HIGH,
            Field.LOW,
            Field.ZT,
            Field.DT,
            Field.ZS,
            Field.JZ,
            Field.ZJE.alias("金额"),
            Field.YJL,
            Field.JJGM,
            Field.JJLX,
            Field.CLR,
            Field.GLR,
            Field.JYYHB,
            Field.JSYHB,
            Field.JYNHB,
            Field.JSNHB
    );

    /**
     * Fallback array of selectFields; otherFields below is this array without its SYL entry.
     */
    public static final Field[] defaultFields = {
            Field.HIGH.alias("最高"),
            Field.LOW.alias("最低"),
            Field.ZJE.alias("金额"),
            Field.SYL.alias("市盈"),
            Field.HS.alias("换手"),
            Field.ZLJM.alias("净流")
    };

    public static final Field[] otherFields = {
            Field.HIGH.alias("最高"),
            Field.LOW.alias("最低"),
            Field.ZJE.alias("金额"),
            Field.HS.alias("换手"),
            Field.ZLJM.alias("净流")
    };

    /**
     * Shared by the isGZQH and isGuoZaiQH branches of selectFields.
     */
    public static final Field[] guoZaiFields = {
            Field.HIGH.alias("最高"),
            Field.LOW.alias("最低"),
            Field.ZJE.alias("金额"),
            Field.OPEN.alias("开盘"),
            Field.JGR,
    };

    public static final Field[] hkStockFields = {
            Field.HIGH.alias("最高"),
            Field.LOW.alias("最低"),
            Field.ZJE.alias("金额"),
            Field.OPEN.alias("开盘"),
            Field.HS.alias("换手")

    };

    /**
     * Has the same four entries, in the same order, as globalIndexFields, but the two are separate
     * arrays.
     */
    public static final Field[] hkIndexFields = {
            Field.OPEN.alias("开盘"),
            Field.HIGH.alias("最高"),
            Field.VOL.alias("量"),
            Field.LOW.alias("最低")
    };

    public static final Field[] globalIndexFields = {
            Field.OPEN.alias("开盘"),
            Field.HIGH.alias("最高"),
            Field.VOL.alias("量"),
            Field.LOW.alias("最低")
    };

    public static final Field[] globalFuturesFields = {
            Field.OPEN.alias("开盘"),
            Field.HIGH.alias("最高"),
            Field.SETTLEMENT_PRC.alias("昨结算"),
            Field.LOW.alias("最低")
    };

    public static final Field[] globalFxFields = {
            Field.OPEN.alias("开盘"),
            Field.HIGH.alias("最高"),
            Field.ZHENFU,
            Field.CLOSE,
            Field.LOW.alias("最低")
    };

    public static final Field[] usStockFields = {
            Field.OPEN.alias("开盘"),
            Field.HIGH.alias("最高"),
            Field.ZSZ.alias("市值"),
            Field.HS.alias("换"),
            Field.LOW.alias("最低")
    };

    /**
     * Matches szHkFields except for its fifth entry, HG_EXPIRE_TENTH_MILLION versus
     * HG_EXPIRE_THOUSAND.
     */
    public static final Field[] shHkFields = {
            Field.ZJE.alias("额"),
            Field.HIGH.alias("高"),
            Field.LOW.alias("低"),
            Field.HG_EXPIRE_DAYS.alias("占款"),
            Field.HG_EXPIRE_TENTH_MILLION,
            Field.HG_EXPIRE_DAYS_USED.alias("资金可用"),
    };

    public static final Field[] szHkFields = {
            Field.ZJE.alias("额"),
            Field.HIGH.alias("高"),
            Field.LOW.alias("低"),
            Field.HG_EXPIRE_DAYS.alias("占款"),
            Field.HG_EXPIRE_THOUSAND,
            Field.HG_EXPIRE_DAYS_USED.alias("资金可用"),
    };

    public static final Field[] bondFields = {
                    Field.ZJE.alias("额"),
                    Field.HIGH.alias("高"),
                    Field.OPEN.alias("开"),
                    Field.LB,
                    Field.LOW.alias("低")
    };


    /**
     * Returns the shared array of the first branch whose predicate holds, or defaultFields if none
     * does. Because matching stops at the first hit, moving a branch changes which array
     * overlapping goods receive.
     */
    public static Field[] selectFields(Goods goods) {
        Field[] retField;
        // This test comes first, so guoZaiFields wins over every later category a goods might also
        // satisfy.
        if (DataUtils.isGZQH(goods.exchange, goods.category) || DataUtils.isGuoZaiQH(goods.exchange, goods.category)) {
            retField = guoZaiFields;
        } else if (DataUtils.isCNIndex(goods.exchange, goods.category) && !DataUtils.isHK_INDEX(goods.exchange, goods.category)) {
            retField = otherFields;
        } else if (goods.exchange == 2) {
            retField = otherFields;
        } else if (DataUtils.isHK_INDEX(goods.exchange, goods.category)) {
            retField = hkIndexFields;
        } else if (DataUtils.isHK_STOCK(goods.exchange, goods.category)) {
            retField = hkStockFields;
        } else if (DataUtils.isGlobalIndex(goods.exchange)) {
            retField = globalIndexFields;
        } else if (DataUtils.isGJSPQH(goods.exchange)) {
            retField = globalFuturesFields;
        } else if (DataUtils.isGJHL(goods.exchange)) {
            retField = globalFxFields;
        } else if (DataUtils.isZGG(goods.exchange)) {
            retField = usStockFields;
        } else if (DataUtils.isSZHG(goods.exchange, goods.category)) {
            retField = szHkFields;
        }else if (DataUtils.isSHHG(goods.exchange, goods.category)) {
            retField = shHkFields;
        }else if (DataUtils.isZQ(goods.exchange, goods.category)){
            retField = bondFields;
        } else {
            retField = defaultFields;
        }
        return retField;
    }

    /**
     * Works like selectFields but chooses among the private lists, with a separate predicate
     * order. Fund goods get a nested sub-choice, and anything unmatched gets fieldsAShare.
     */
    public static java.util.List<Field> selectListFields(Goods goods) {
        final int exchange = goods.exchange;
        final long category = goods.category;
        java.util.List<Field> fields;
        // Must stay ahead of isA, or goods passing both predicates would lose the three PANHOU
        // fields.
        if (DataUtils.isSH_KCB(exchange, category)) {
            fields = fieldsShKcb;
        } else if (DataUtils.isA(exchange, category)) {
            fields = fieldsAShare;
        } else if (DataUtils.isB(exchange, category)) {
            fields = fieldsBShare;
        } else if (DataUtils.isXSB(exchange, category)) {
            fields = fieldsXsb;
        } else if (DataUtils.isHK_STOCK(exchange, category)) {
            fields = fieldsHkStock;
        } else if (exchange == 2) {
            fields = fieldsExchange2;
        } else if (DataUtils.isCNIndex(exchange, category)) {
            fields = fieldsCnIndex;
        } else if (DataUtils.isZGG(exchange)) {
            fields = fieldsUsStock;
        } else if (DataUtils.isGZQH(exchange, category)) {
            fields = fieldsFutures;
        } else if (DataUtils.isJJ(exchange, category)) {
            // Within funds, FJJJAB is tested before ETF and LOF, and fieldsFund catches any
            // remaining fund.
            if (DataUtils.isFJJJAB(exchange, category)) {
                fields = fieldsFjjjab;
            } else if (DataUtils.isETFAll(exchange, category)) {
                fields = fieldsEtf;
            } else if (DataUtils.isLOFAll(exchange, category)) {
                fields = fieldsLof;
            } else {
                fields = fieldsFund;
            }

        } else {
            fields = fieldsAShare;
        }
        return fields;
    }

    /**
     * Builds the param ids to request, so that every field either layout can show is included.
     */
    public static int[] selectParams(Goods goods) {
        final List<Field> funds = selectListFields(goods);
        final Field[] harts = selectFields(goods);
        // A set collapses duplicates. HIGH, for example, appears in both defaultFields and most
        // lists, but its param is stored once.
        HashSet<Integer> paramsSet = new HashSet<>();
        //固定字段：代码，名称，现价，涨跌，昨收等
        paramsSet.add(Field.PRICE.param);
        paramsSet.add(Field.ZD.param);
        paramsSet.add(Field.ZF.param);
        paramsSet.add(Field.CODE.param);
        paramsSet.add(Field.NAME.param);
        paramsSet.add(Field.CLOSE.param);
        paramsSet.add(Field.RZRQ.param);
        paramsSet.add(1065);
        paramsSet.add(Field.TP.param);
        for (Field h : harts) {
            paramsSet.add(h.param);
        }

        for (Field f : funds) {
            paramsSet.add(f.param);
        }

        //可交易品种的附加字段
        if (GoodsFilter.isTradeableType(goods)) {
            for (int i = 200; i <= 219; i++) {
                paramsSet.add(i);
            }
            for (int i = 300; i <= 319; i++) {
                paramsSet.add(i);
            }
        }

        // Sized to the distinct count. Element order follows HashSet iteration, not the insertion
        // order, so callers must not rely on position.
        final int[] params = new int[paramsSet.size()];
        int count = 0;
        for (int param : paramsSet) {
            params[count] = param;
            count++;
        }
        return params;
    }

    /**
     * True only when the goods fails all six predicates. This is GoodsFilter.isDomesticOnly with
     * GPQQ and ZQ goods also excluded.
     */
    public static boolean isStandardGoods(Goods goods) {
        long category = goods.getCategory();
        int exchange = goods.getExchange();
        return !DataUtils.isHK_INDEX(exchange, category)
                && !DataUtils.isGlobalIndex(exchange)
                && !DataUtils.isGJSPQH(exchange)
                && !DataUtils.isGJHL(exchange)
                && !DataUtils.isGPQQ(exchange, category)
                && !DataUtils.isZQ(exchange, category);
    }
}
