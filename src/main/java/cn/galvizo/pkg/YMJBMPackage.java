/*
 * Requests financial data for one goods id and parses the reply into financialData. readData
 * accepts only a reply that echoes goodsID. When bit 1 of the flag byte is set, it reads an
 * updated name, one raw int for each entry of GoodsFinancialData.m_pstrFieldName, and then a
 * dividend text.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsFinancialData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMJBMPackage extends YMGoodsPackage
{
	public YMJBMPackage(YMUser sessionID, int requestType, int goodsId)
	{
		super(sessionID, requestType, goodsId);
	}

	public GoodsFinancialData financialData;

	@Override
	public void writeData(YMDataOutputStream dataOutputStream)
	{
		this.isValidate = false;
		try {
			dataOutputStream.writeInt(goodsID);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream)
	{

		this.isValidate = true;
		boolean ret = true;
		try {
			int id = dataInputStream.readInt();
			// The goods is looked up by the requested id and is used only when the name flag is
			// set.
			Goods goods = YMDataMemory.getInstance().getGoods(goodsID);
			if (id == goodsID) {
				// A fresh object is created on each matching reply, so without the name flag
				// financialData stays empty.
				financialData = new GoodsFinancialData();
				byte bBooleanFild = dataInputStream.readByte();

				if ((bBooleanFild & 1) != 0) // 表示有名称数据
				{
					String strName = dataInputStream.readNameString();

					if (!TextUtils.isEmpty(strName)) {
						goods.name = strName;
					}

					// The field count comes from the name table, so the reply must send exactly
					// that many ints, in m_pxJBM order.
					int fieldCout = GoodsFinancialData.m_pstrFieldName.length;
					for (int i = 0; i < fieldCout; i++) {
						financialData.m_pxJBM[i]
								.SetRawData(dataInputStream.readInt());
					}

					// 分红送配
					financialData.m_strFHSP = "【分红】 "
							+ dataInputStream.readString();
				}
			}
		} catch (Exception e) {
		
			ret = false;
		}
		return ret;
	}
}
