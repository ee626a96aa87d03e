/*
 * Requests order-count statistics for one goods ID and merges the reply into the shared in-memory
 * Goods record. writeData sends the goods ID, a zero time and a zero flag byte. readData checks
 * the echoed ID, then reads a flag byte that decides which optional fields come before a fixed
 * block of buy and sell totals. The parsed GoodsOrderCountData is kept in orderCountData and
 * attached to the Goods as longhuData, while name and trading status are written straight into
 * that Goods.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsOrderCountData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 下单数量数据包
 */
public class YMOrderCountPackage extends YMGoodsPackage {

    /**
     * Null until a reply with a matching goods ID is read; after the early return on flag 0x40 it
     * holds only the hint text.
     */
    public GoodsOrderCountData orderCountData;

    public YMOrderCountPackage(YMUser user, int requestType, int goodsID) {
        super(user, requestType, goodsID);

        m_nRequestType = requestType;
        this.goodsID = goodsID;
    }

    @Override
    public void writeData(YMDataOutputStream wander) {
        isValidate = false;
        try {
            // 商品ID
            wander.writeInt(goodsID);
            // 最新的龙虎榜时间
            wander.writeInt(0);
            // 是否请求龙虎榜开关标志 1-是 0-否
            wander.writeByte(0);

        } catch (Exception e) {
        }
    }

    @Override
    public boolean readData(YMDataInputStream dataInputStream) {
        boolean bSuccess = true;
        isValidate = true;

        try {
            // 商品ID
            int goodsId = dataInputStream.readInt();
            // Looked up before the ID check; if getGoods yields null, the first write to dest
            // throws and readData returns false.
            Goods dest = YMDataMemory.getInstance().getGoods(goodsID);
            // A mismatched ID skips parsing and still returns true with orderCountData unchanged.
            if (goodsId == goodsID) {
                orderCountData = new GoodsOrderCountData();

                // 定义协议包的字节标志位
                final int FLAGS_HAS_GOODSNAME = 0x02;// 股票名称
                final int FLAGS_HAS_ORDER_COUNT = 0x04;// 下单数统计

                // 协议包的字节标志位
                int liTemp = dataInputStream.readByte();
                // Zero flags mean no fields follow; an empty data object is still attached at the
                // end.
                if (liTemp != 0) {
                    // 试读超出信息
                    if ((liTemp & 0x40) != 0) {
                        // 提示
                        orderCountData.m_strOrderCountOutofTest = dataInputStream.readString();
                        // This early return skips the assignment below, so dest.longhuData is not
                        // updated for this reply.
                        return bSuccess;
                    }

                    if ((liTemp & FLAGS_HAS_GOODSNAME) != 0) {
                        String strTemp = dataInputStream.readNameString();
                        if (!TextUtils.isEmpty(strTemp)) {
                            dest.name = strTemp;
                        }
                    }

                    if ((liTemp & FLAGS_HAS_ORDER_COUNT) != 0) {
                        // 下单数
                        orderCountData.m_nOrderCountDynamic = dataInputStream.readInt();
                    }
                    //停牌判断
                    if ((liTemp & 0x10) != 0) {
                        // Bit 0x10 marks the goods closed, otherwise opened, passing 4 in both
                        // cases.
                        dest.setClosed((short) 4);
                    } else {
                        dest.setOpened((short) 4);
                    }

                    // Fixed tail, read whenever the flags are non-zero: buy order count, buy total
                    // and four buy amounts, then the same for sell. The loops need m_lBuyAmt and
                    // m_lSellAmt to hold at least 4 entries.
                    orderCountData.m_nSumBuyOrder = dataInputStream.readInt();
                    orderCountData.m_lSumBuyAmt = dataInputStream.readLong();
                    for (int i = 0; i < 4; i++)
                        orderCountData.m_lBuyAmt[i] = dataInputStream.readLong();

                    orderCountData.m_nSumSellOrder = dataInputStream.readInt();
                    orderCountData.m_lSumSellAmt = dataInputStream.readLong();
                    for (int i = 0; i < 4; i++)
                        orderCountData.m_lSellAmt[i] = dataInputStream.readLong();
                }
                dest.longhuData = orderCountData;
            }

        } catch (Exception e) {
            bSuccess = false;
        }

        return bSuccess;
    }
}
