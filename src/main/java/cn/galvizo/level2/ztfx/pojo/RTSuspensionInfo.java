/*
 * Holds five counts and two preformatted ratio strings; each count starts at -1, the same value
 * clear() restores, so a fresh and a cleared instance read alike.
 */
package cn.galvizo.level2.ztfx.pojo;

import android.text.TextUtils;

import data.DataUtils;

/**
 * @Title RTSuspensionInfo
 * @Description 停牌-实时
 */


public class RTSuspensionInfo {

    public int ztCount = -1;
    public int yzztCount = -1;
    public int newGoodsCount = -1;
    public int neverOpenCount = -1;
    public int openCount = -1;

    /**
     * Both ratio strings are null on a new instance and empty after clear(); the getters use
     * TextUtils.isEmpty, which covers both, and return "--" for either.
     */
    private String zbRation;
    private String ztRatio;

    public void clear() {
        this.ztCount = -1;
        this.yzztCount = -1;
        this.newGoodsCount = -1;
        this.neverOpenCount = -1;
        this.openCount = -1;
        this.ztRatio = "";
        this.zbRation = "";
    }

    public String getZbRatio() {
        if (TextUtils.isEmpty(zbRation)) {
            return "--";
        }
        return zbRation;
    }

    public String getZtRatio() {
        if (TextUtils.isEmpty(ztRatio)) {
            return "--";
        }
        return ztRatio;
    }

    /**
     * 设置炸板比例
     *
     * @param ratio
     */
    public void setZbRatio(int ratio) {
        // Stores the text DataUtils.formatZDF makes from the raw int with the shared
        // mDecimalFormat; getZbRatio hands that string back unchanged.
        zbRation = DataUtils.formatZDF(ratio, DataUtils.mDecimalFormat);
    }

    /**
     * 设置涨停比例
     *
     * @param ratio
     */
    public void setZtRatio(int ratio) {
        ztRatio = DataUtils.formatZDF(ratio, DataUtils.mDecimalFormat);
    }
}
