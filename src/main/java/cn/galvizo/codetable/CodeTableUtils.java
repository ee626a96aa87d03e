/*
 * Two pure helpers that turn a stock's name and market into stored search fields. normalizeName
 * gives the format_name text that keyword searches match, and getMarketType gives the weight
 * column, where lower values sort earlier in searches.
 */
package cn.galvizo.codetable;

import data.DataUtils;

public class CodeTableUtils {
    /**
     * Null or empty input gives an empty string. Otherwise the name is lower-cased, ASCII and
     * full-width spaces and hyphens are removed, and full-width letters and digits map to ASCII,
     * so "ＡＢ－1" becomes "ab1". Lower-casing first turns full-width capitals into full-width small
     * letters, which is why only the small-letter range is mapped below.
     */
    public static String normalizeName(String stockName) {
        if (stockName == null || stockName.length() == 0) {
            return "";
        }

        String formatName = stockName.toLowerCase().replaceAll(" ", "").replaceAll("　", "").replaceAll("-", "")
                .replaceAll("－", "");

        // full-width letters and digits become their ASCII forms
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < formatName.length(); i++) {
            char c = formatName.charAt(i);
            if (c >= 0xFF41 && c <= 0xFF5A)
                builder.append((char) (c - 0xFEE0));
            else if (c >= 0xFF10 && c <= 0xFF19)
                	builder.append((char) (c - 0xFEE0));
            else
                builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Checks run in order and the first that accepts the pair decides, so moving a branch can
     * change the result for a pair that more than one check accepts. Exchange 2 gives 1500
     * whatever the category, and a pair that no check accepts keeps 8000.
     */
    public static int getMarketType(int nMarket, long nCategory){
        int nMarketType = 8000;

        if (DataUtils.isSHAllA(nMarket, nCategory)) {
            nMarketType=1000;
        }
        else if (DataUtils.isSZAllA(nMarket, nCategory))
        {
            if (DataUtils.isCategory(nCategory, 1024L))
            {
                nMarketType=1310;
            }
            else if (DataUtils.isCategory(nCategory, 2048L))
            {
                nMarketType=1320;
            }
            else
            {
                nMarketType=1300;
            }
        }
        else if (DataUtils.isBJS(nMarket, nCategory))
        {
            nMarketType=1400;
        }
        else if (nMarket == 2)
        {
            nMarketType=1500;
        }
        else if (nMarket == 0 && DataUtils.isCategory(nCategory, 1L))
        {
            nMarketType=1600;
        }
        else if (nMarket == 1 && DataUtils.isCategory(nCategory, 1L))
        {
            nMarketType=1610;
        }
        else if (DataUtils.isHK_INDEX(nMarket, nCategory))
        {
            nMarketType=1620;
        }
        else if (DataUtils.isGlobalIndex(nMarket))
        {
            nMarketType=1630;
        }
        else if (DataUtils.isB(nMarket, nCategory))
        {
            if (DataUtils.isSH_B(nMarket, nCategory))
                nMarketType=2000;
            else if (DataUtils.isSZ_B(nMarket, nCategory))
                nMarketType=2100;
            else
                nMarketType=2200;
        }
        else if (DataUtils.isHK_STOCK(nMarket, nCategory))
        {
            nMarketType=3000;
        }
        else if (DataUtils.isXSB(nMarket, nCategory))
        {
            nMarketType=4000;
        }
        else if (DataUtils.isJJ(nMarket, nCategory))
        {
            nMarketType=5000;
        }
        else if (DataUtils.isZQ(nMarket, nCategory))
        {
            nMarketType=6000;
        }
       else if (DataUtils.isZGG(nMarket))
        {
            nMarketType=7000;
        }
        else
        {
            nMarketType=8000;
        }

        return nMarketType;
    }
}
