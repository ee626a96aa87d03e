package cn.galvizo;

import cn.galvizo.data.Goods;

/**
 * Tells whether a K-line indicator name is one the quote screen still offers, i.e. one of the
 * indicators of the indicator picker (CQuotaSettingsHome). A saved indicator that is not among
 * them is replaced by the caller.
 */
public final class IndicatorChecker {

    private static final Goods.IND[] OFFERED = {
            Goods.IND.MA, Goods.IND.VMA, Goods.IND.MACD, Goods.IND.KDJ, Goods.IND.RSI, Goods.IND.WR,
            Goods.IND.VR, Goods.IND.ZJLB, Goods.IND.BIGDDBL, Goods.IND.ABJB, Goods.IND.LTSH,
            Goods.IND.BRAR, Goods.IND.BOLL, Goods.IND.CCI, Goods.IND.CR, Goods.IND.DMA, Goods.IND.DMI,
            Goods.IND.EMV, Goods.IND.MTM, Goods.IND.PSY, Goods.IND.ROC, Goods.IND.SAR, Goods.IND.TRIX
    };

    private IndicatorChecker() {
    }

    public static boolean isValidName(String name) {
        if (name == null) {
            return false;
        }
        for (Goods.IND ind : OFFERED) {
            if (name.equals(ind.name)) {
                return true;
            }
        }
        return false;
    }
}
