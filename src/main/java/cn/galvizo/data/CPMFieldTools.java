/*
 * Fixed lists of Goods.ID columns and Goods.GROUP groups for market, ranking, sector, fund and
 * futures lists. Most are static, but S_SORTID_FUND, S_SORTID_GZQH and mRankIds belong to each
 * instance. Several static arrays are not final, so any code can reassign them.
 */
package cn.galvizo.data;

public class CPMFieldTools
{

    public static final Goods.ID[] S_ID_DAPAN_ZYZS = {
            Goods.ID.CASE_NUM,
            Goods.ID.CASE_AVERAGE_PRICE,
            Goods.ID.PRICE,
            Goods.ID.CASE_AVERAGE_StOCKS,
            Goods.ID.CASE_AMOUT,
            Goods.ID.CASE_RATIO,
            Goods.ID.CASE_PE
    };

    // .ZS没有DDL DDX DDY DDZ字段
    public static final Goods.ID[] S_ID_DAPAN_ZS = {
            Goods.ID.PRICE,
            Goods.ID.ZDF,
            Goods.ID.ZD,
            Goods.ID.HSL,
            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
            Goods.ID.LIANGBI,
            Goods.ID.ZHENFU,
            Goods.ID.ZHANGSU,
            Goods.ID.ZDF5,
            Goods.ID.HSL5
    };

    public static final Goods.GROUP[] S_ID_DAPAN = {
            Goods.GROUP.ZS,
            Goods.GROUP.ZYZS
    };

    /**
     * Not final. Same ids in the same order as S_SORTID_ZXG_RANK, which is final.
     */
    public static Goods.ID[] S_SORTID_RANK_WITH_BS= {
            Goods.ID.PRICE,
            Goods.ID.ZDF,
            Goods.ID.CPX_DAY,
            Goods.ID.ZD,
            Goods.ID.HSL,
            Goods.ID.SYL,

            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
            Goods.ID.LIANGBI,
            Goods.ID.ZHENFU,
            Goods.ID.ZHANGSU,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.SY,
            Goods.ID.LTSZ,
            Goods.ID.RANK};
    /**
     * Not final. Unlike S_SORTID_RANK_WITH_BS, it has no CPX_DAY and puts ZD before ZDF.
     */
    public static Goods.ID[] S_SORTID_RANK= {
            Goods.ID.PRICE, Goods.ID.ZD,
            Goods.ID.ZDF, Goods.ID.HSL, Goods.ID.SYL,
            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
            Goods.ID.LIANGBI,
            Goods.ID.ZHENFU,
            Goods.ID.ZHANGSU,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.SY,
            Goods.ID.LTSZ,

            Goods.ID.RANK};

    /**
     * Not final. The first six ids of S_RANK_ID_ALL, without its ZDF5, HSL5 and ZDF.
     */
    public static Goods.ID[] S_SORTID_ZXZJ_RANK= {
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.BIGAMT5,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL10,
            Goods.ID.BIGVOL20,
    };

    public static final Goods.ID[] S_SORTID_ZXG_RANK = {
            Goods.ID.PRICE,
            Goods.ID.ZDF,
            Goods.ID.CPX_DAY,
            Goods.ID.ZD,
            Goods.ID.HSL,
            Goods.ID.SYL,
            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
            Goods.ID.LIANGBI,
            Goods.ID.ZHENFU,
            Goods.ID.ZHANGSU,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.SY,
            Goods.ID.LTSZ,
            Goods.ID.RANK
    };

    /**
     * Shared as-is by mRankIds, so any element change through either is seen through both.
     */
    public static final Goods.GROUP[] S_ID_RANK= {
            Goods.GROUP.A,
            Goods.GROUP.ZXB,
            Goods.GROUP.CYB,
            Goods.GROUP.HKZB,
            Goods.GROUP.HK,
            Goods.GROUP.SH_A,
            Goods.GROUP.SZ_A,
            Goods.GROUP.SH_B,
            Goods.GROUP.SZ_B,
            Goods.GROUP.SH_J,
            Goods.GROUP.SZ_J,
            Goods.GROUP.SH_Z,
            Goods.GROUP.SZ_Z,
            Goods.GROUP.QZ,
    };
    /**
     * Refers to the same array object as S_ID_RANK; it is not a copy.
     */
    public final Goods.GROUP[] mRankIds = S_ID_RANK;

    public static final Goods.ID[] S_SORTID_BANKUAI = {
            Goods.ID.ZDF,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.HSL
    };
    /**
     * S_SORTID_BANKUAI with RDG inserted at the third position.
     */
    public static final Goods.ID[] S_SORTID_NEW_BANKUAI = {
            Goods.ID.ZDF,
            Goods.ID.ZDF5,
            Goods.ID.RDG,
            Goods.ID.HSL5,
            Goods.ID.HSL
    };
    /**
     * An instance field, so it can only be read through a CPMFieldTools object, and each object
     * gets its own array.
     */
    public final Goods.ID[] S_SORTID_FUND = {
            Goods.ID.PRICE,
            Goods.ID.ZDF,
            Goods.ID.ZD,
    };
    /**
     * An instance field that is not final, so each object holds its own reassignable array.
     */
    public Goods.ID[] S_SORTID_GZQH = {
            Goods.ID.PRICE,
            Goods.ID.ZDF,
            Goods.ID.ZD,
            Goods.ID.CUR_OI,
            Goods.ID.TODAY_OI,
            Goods.ID.OPENINTEREST,
            Goods.ID.JICHA,
            Goods.ID.JICHA_PER,
            Goods.ID.SETTLEMENT_PER,
            Goods.ID.SETTLEMENT,
            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
    };
    public static final Goods.GROUP[] S_ID_BANKUAI = {
            Goods.GROUP.AllBK,
            Goods.GROUP.HYBK,
            // 概念板块
            Goods.GROUP.GNBK,
            Goods.GROUP.DQBK,
    };
    public static final Goods.GROUP[] S_ID_FUTURE = {
            Goods.GROUP.GZQH,
            Goods.GROUP.TF,
    };
    /**
     * S_RANK_ID_ALL with RDG inserted at the third position.
     */
    public static final Goods.ID[] S_RANK_ID_ALL_LZG= {
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.RDG,
            Goods.ID.BIGAMT5,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL10,
            Goods.ID.BIGVOL20,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.ZDF
    };

    public static final Goods.ID[] S_RANK_ID_ALL= {
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.BIGAMT5,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL10,
            Goods.ID.BIGVOL20,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
            Goods.ID.ZDF
    };
    /**
     * This list, S_RANK_ID_10DAYADD and S_RANK_ID_20DAYADD each hold the same nine ids, but each
     * puts a different one first: BIGAMT5, BIGVOL10 or BIGVOL20.
     */
    public static final Goods.ID[] S_RANK_ID_5DAYBUY= {
            Goods.ID.BIGAMT5,
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL10,
            Goods.ID.BIGVOL20,
            Goods.ID.ZDF,
            Goods.ID.ZDF5,
            Goods.ID.HSL5
    };


    public static final Goods.ID[] S_RANK_ID_10DAYADD= {
            Goods.ID.BIGVOL10,
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.BIGAMT5,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL20,
            Goods.ID.ZDF,
            Goods.ID.ZDF5,
            Goods.ID.HSL5
    };

    public static final Goods.ID[] S_RANK_ID_20DAYADD= {
            Goods.ID.BIGVOL20,
            Goods.ID.BIGAMT,
            Goods.ID.BIGBIGDDBL,
            Goods.ID.BIGAMT5,
            Goods.ID.BIGVOL,
            Goods.ID.BIGVOL10,
            Goods.ID.ZDF,
            Goods.ID.ZDF5,
            Goods.ID.HSL5,
    };
}
