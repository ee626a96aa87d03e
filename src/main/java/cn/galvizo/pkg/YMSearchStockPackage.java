/*
 * Sends a stock search query as a station byte, a length byte and the raw query bytes. The reply
 * becomes a list of Goods records from YMDataMemory with refreshed names.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;

import java.util.ArrayList;

public class YMSearchStockPackage
extends YMPackage {
    public byte searchStation;
    public byte[] searchBytes;
    public int nSearch;
    public ArrayList<Goods> goodsNameArrayList;

    public YMSearchStockPackage(int requestType) {
        super(requestType);
        // The station sent is -1 unless a caller sets another.
        this.searchStation = (byte)-1;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        try {
            stream.writeByte(this.searchStation);
            // Only the low 8 bits of nSearch go out as the length, but exactly nSearch bytes of
            // searchBytes follow, so searchBytes must hold at least that many.
            stream.writeByte((byte)this.nSearch);
            stream.write(this.searchBytes, 0, this.nSearch);
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    @Override
    public boolean readData(YMDataInputStream stream) {
        boolean success = true;
        this.isValidate = true;
        try {
            short index;
            // A new list is made on every read, so results from an earlier reply are dropped. An
            // empty name keeps the stored Goods name.
            this.goodsNameArrayList = new ArrayList<>();
            short count = stream.readShort();
            for (index = 0; index < count; index = (short)(index + 1)) {
                int goodsId = stream.readInt();
                String string = stream.readNameString();
                Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
               if (!TextUtils.isEmpty(string)) {
                  goods.name = string;
               }
               this.goodsNameArrayList.add(goods);
            }
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

}
