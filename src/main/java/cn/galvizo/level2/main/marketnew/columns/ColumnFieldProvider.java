/*
 * Picks the ordered column set for a market list from a tab key string, choosing between two
 * parallel groups of six arrays depending on whether the user holds the "cpx" permission. Every
 * array starts with PRICE and then the field the tab is keyed on, and lists each field once, so
 * the field moved to the front is dropped from its usual later place. In the cpx group the
 * CPX_DAYS column, shown as "BS点", sits directly after ZF, giving 23 columns instead of 22.
 * getFieldsByKey also stores the key it was given in currentKey.
 */
package cn.galvizo.level2.main.marketnew.columns;

import cn.galvizo.level2.user.pojo.Auth;

import data.Field;

/**
 * 市场列表栏位信息提供器
 */
public class ColumnFieldProvider {

    /**
     * Shared instance; the class still has the implicit public constructor, and each object keeps
     * its own currentKey.
     */
    public static ColumnFieldProvider instance = new ColumnFieldProvider();
    /**
     * Last key passed to getFieldsByKey, stored even when it matched nothing or was null.
     */
    public String currentKey;


    // 无 cpx 权限时的栏位，第二列为排序字段
    public final static Field[] zfFields = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB,
            Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    /**
     * ZHANGSU moves to second place here, with ZF third, and is removed from its slot between
     * ZHENFU and ZF5.
     */
    public final static Field[] zsfFields = new Field[]{Field.PRICE, Field.ZHANGSU, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ
            , Field.OPEN, Field.CLOSE, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZF5,
            Field.HS5,Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    /**
     * Besides ZLJM moving up, ZD sits after CLOSE here instead of right after ZF; the hsl, cje and
     * zfb sets use the same order.
     */
    public final static Field[] jlFields = new Field[]{Field.PRICE, Field.ZLJM, Field.ZF, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.OPEN,
            Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] hslFields = new Field[]{Field.PRICE, Field.HS, Field.ZF, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] cjeFields = new Field[]{Field.PRICE, Field.ZJE, Field.ZF, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] zfbFields = new Field[]{Field.PRICE, Field.ZHENFU, Field.ZF, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    // 有 cpx 权限时的栏位，额外带 BS点 列
    public final static Field[] cpxZfFields = new Field[]{Field.PRICE, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.ZD, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    /**
     * When the key field takes second place, ZF is third and "BS点" fourth, so the BS column always
     * directly follows ZF.
     */
    public final static Field[] cpxZsfFields = new Field[]{Field.PRICE, Field.ZHANGSU, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.ZD, Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] cpxJlFields = new Field[]{Field.PRICE, Field.ZLJM, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.OPEN,
            Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] cpxHslFields = new Field[]{Field.PRICE, Field.HS, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] cpxCjeFields = new Field[]{Field.PRICE, Field.ZJE, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};

    public final static Field[] cpxZfbFields = new Field[]{Field.PRICE, Field.ZHENFU, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.HIGH, Field.LOW, Field.SYLTTM, Field.SJL, Field.LTSZ,
            Field.OPEN, Field.CLOSE, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};


    /**
     * 根据参数值获取对应的fields，并记录当前参数值
     *
     * @return 对应的fields，未匹配时为null
     */
    public Field[] getFieldsByKey(String otherParams) {

        // Stored before any match so that unmatched and null keys are recorded too.
        currentKey = otherParams;

        // Permission is read on every call, so the same key can return a different set once the
        // permission changes.
        if (Auth.checkPermission("cpx")) {

            // Calling equals on the literal handles a null key, which simply matches nothing.
            if ("idKcbZf".equals(otherParams)) {
                // The shared static array itself is returned, not a copy, so changing an element
                // affects every later caller.
                return ColumnFieldProvider.cpxZfFields;
            }
            else if ("idKcbZsf".equals(otherParams)) {
                return ColumnFieldProvider.cpxZsfFields;
            }
            else if ("idKcbJl".equals(otherParams)) {
                return ColumnFieldProvider.cpxJlFields;
            }
            else if ("idKcbHsl".equals(otherParams)) {
                return ColumnFieldProvider.cpxHslFields;
            }
            else if ("idKcbCje".equals(otherParams)) {
                return ColumnFieldProvider.cpxCjeFields;
            }
            else if ("idKcbZfb".equals(otherParams)) {
                return ColumnFieldProvider.cpxZfbFields;
            }
        } else {
            if ("idKcbZf".equals(otherParams)) {
                return ColumnFieldProvider.zfFields;
            }
            else if ("idKcbZsf".equals(otherParams)) {
                return ColumnFieldProvider.zsfFields;
            }
            else if ("idKcbJl".equals(otherParams)) {
                return ColumnFieldProvider.jlFields;
            }
            else if ("idKcbHsl".equals(otherParams)) {
                return ColumnFieldProvider.hslFields;
            }
            else if ("idKcbCje".equals(otherParams)) {
                return ColumnFieldProvider.cjeFields;
            }
            else if ("idKcbZfb".equals(otherParams)) {
                return ColumnFieldProvider.zfbFields;
            }
        }


        // Any key other than the six, including null, gets null, which the caller has to handle.
        return null;
    }


}
