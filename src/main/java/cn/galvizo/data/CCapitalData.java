/*
 * Holds a grid of Goods in a Vector, along with paging counters, a YMCapitalPackage request
 * parameter, and cache and closed flags. Most accessors synchronize on the instance. Sorting,
 * copying, lookup by code and export of ids to an int array all work on m_rGoodsData.
 */
package cn.galvizo.data;

import cn.galvizo.pkg.YMCapitalPackage;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class CCapitalData implements Serializable {
    protected static final String TAG = CCapitalData.class.getSimpleName();
    private static final long serialVersionUID = 3032775438358560154L;
    private boolean m_bFromMemoryCache;
    public boolean m_bClosed;

    protected YMCapitalPackage m_param;

    public Vector<Goods> m_rGoodsData;
    public Vector<Goods> m_rGoodsReserveData;
    public int m_nTotal;
    public byte m_bGroup;
    public int m_nLine;
    public int m_nOffset;
    public int m_nLastFreshTime;
    public int[] m_arrStockCode;
    public int[] m_arrStockReserveCode;

    public CCapitalData() {
        this.m_bClosed = false;
        this.m_param = null;

        this.m_rGoodsData = new Vector();
        this.m_rGoodsReserveData = new Vector();
        this.m_nTotal = 0;
        this.m_bGroup = 0;
        this.m_nLine = 0;
        this.m_nOffset = 0;

        this.m_nLastFreshTime = 0;

        // The code arrays start empty rather than null.
        this.m_arrStockCode = new int[0];
        this.m_arrStockReserveCode = new int[0];
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live vector, so a caller sees later changes and can make them.
     */
    public synchronized Vector<Goods> getGridData() {
        return this.m_rGoodsData;
    }

    /**
     * Builds debug text with each goods on its own line; a null vector gives "null".
     */
    public synchronized String getGridDataString() {
        if (this.m_rGoodsData == null) return "null";

        int size = this.m_rGoodsData.size();
        StringBuffer sb = new StringBuffer("[ array size : " + size + " {");
        for (int i = 0; i < size; i++) {
            Goods goods = this.m_rGoodsData.get(i);
            sb.append("\n");
            sb.append(goods.toString());
        }
        sb.append("} ]");

        return sb.toString();
    }

    public synchronized YMCapitalPackage getParam() {
        return this.m_param;
    }

    public synchronized void setParam(YMCapitalPackage param) {
        this.m_param = param;
    }

    @Override
    public String toString() {
        return getGridDataString();
    }

    /**
     * Orders by the field that sortId selects, compared as long values; the sign of sortId.id sets
     * the direction. With -1, the values 3 and 5 end up as 5, 3; with 1 they end up as 3, 5. A
     * null sortId leaves the order unchanged.
     */
    public synchronized void sortGridData(final Goods.ID sortId) {
        if (sortId == null) return;

        Collections.sort(this.m_rGoodsData, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                long l = ((Goods) lhs).get(sortId);
                long r = ((Goods) rhs).get(sortId);
                if (l == r) {
                    return 0;
                }
                return l > r ? 1 * sortId.id : -1 * sortId.id;
            }
        });
    }

    public synchronized boolean isEmptyData() {
        return (this.m_rGoodsData == null) || (this.m_rGoodsData.size() == 0);
    }

    public synchronized boolean isFromMemoryCache() {
        return this.m_bFromMemoryCache;
    }

    public synchronized void setFromMemoryCache(boolean value) {
        this.m_bFromMemoryCache = value;
    }

    public synchronized void resetAllGoodsOpen() {
        this.m_bClosed = false;

        if ((this.m_rGoodsData == null) || (this.m_rGoodsData.size() == 0)) return;
    }

    /**
     * Swaps in a new vector holding the same Goods references, so a vector obtained earlier from
     * getGridData no longer tracks changes to this one.
     */
    public synchronized void cloneAllGoods() {
        if ((this.m_rGoodsData == null) || (this.m_rGoodsData.size() == 0)) return;
        try {
            Vector tempData = new Vector();
            for (Goods g : this.m_rGoodsData) {
                tempData.add(g);
            }
            this.m_rGoodsData = tempData;
        } catch (Exception e) {
        }
    }

    /**
     * Not synchronized. The loop runs to the end, so with duplicate ids the last match is
     * returned; it returns null when nothing matches.
     */
    public Goods getGoodsByCode(int code) {
        Goods result = null;
        if ((this.m_rGoodsData == null) || (this.m_rGoodsData.size() == 0)) return result;
        try {
            for (Goods g : this.m_rGoodsData) {
                if (g.id == code) result = g;
            }
        }
        catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns ids in current grid order; a null or empty grid gives an empty array.
     */
    public int[] gridDataToArray() {
        int count = 0;
        if (this.m_rGoodsData != null) {
            count = this.m_rGoodsData.size();
        }
        int[] data = new int[count];
        if (count > 0) {
            int item = 0;
            for (Goods g : this.m_rGoodsData) {
                data[item] = g.id;
                item++;
            }
        }
        return data;
    }
}
