/*
 * Requests the tips for one goods id and period and parses them into tipData. writeData prefixes
 * an int when getDataType is at least 809 and a long when it is at least 811, then sends the goods
 * id and period id. period must be set before either call. readData drops replies whose goods id
 * or period differ. Otherwise it reads either a not-testable notice or, when bit 1 is set, an
 * updated goods name and S_TIP_ARRAY_LEN dated tips that become titled GoodsTip entries.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsTip;
import cn.galvizo.data.GoodsTipData;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.util.Vector;

public class YMGoodsTipPackage extends YMGoodsPackage
{
	private static final int S_TIP_ARRAY_LEN = 2;
	public Goods.PERIOD period;

	public YMGoodsTipPackage(YMUser sessionID, int requestType, int goodsId)
	{
		super(sessionID, requestType, goodsId);
	}

	public GoodsTipData tipData;

	@Override
	protected int getSessionId()
	{
		return 0;
	}

	@Override
	public void writeData(YMDataOutputStream dataOutputStream)
	{
		this.isValidate = false;
		try {
			if (getDataType() >= 809) {
				dataOutputStream.writeInt(0);
			}

			if (getDataType() >= 811) {
				// The long carries S_TIP_ARRAY_LEN, the same count of tip slots that readData
				// later parses.
				dataOutputStream.writeLong((long) S_TIP_ARRAY_LEN);
			}

			dataOutputStream.writeInt(goodsID);
			dataOutputStream.writeShort(period.id);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream)
	{
		boolean ret = true;
		this.isValidate = true;

		try {
			int id = dataInputStream.readInt();
			// goods is looked up before the id check and is dereferenced only when the name flag
			// is set.
			Goods goods = YMDataMemory.getInstance().getGoods(id);
			short nPeriod = dataInputStream.readShort();
			// 返回的商品或周期与请求不符时忽略
			if (id != goodsID || period.id != nPeriod) {
				return true;
			}

			// A new GoodsTipData is built for each accepted reply, so a rejected reply keeps the
			// previous tipData.
			tipData = new GoodsTipData();
			tipData.m_sPeriod = nPeriod;

			byte bOutofTestOrUpdateNameFlag = dataInputStream.readByte();
			if ((bOutofTestOrUpdateNameFlag & 0x80) != 0) {

				tipData.m_bOutofTest = true;

				// 操作类型
				tipData.m_sOperType = dataInputStream.readShort();

				// 操作说明
				tipData.m_strOperText = dataInputStream.readString();

				// 不能测试说明
				tipData.m_strOutofTestMessage = dataInputStream.readString();

			} else {
				Vector<GoodsTip> vector = tipData.m_rTipArray;

				String strTitle = "";
				// 表示有名称数据
				if ((bOutofTestOrUpdateNameFlag & 1) != 0) {
					String strName = dataInputStream.readNameString();

					if (!TextUtils.isEmpty(strName)) {
						goods.name = strName;
					}

					vector.removeAllElements();
					// Exactly S_TIP_ARRAY_LEN date and tip pairs are read. Slots with a zero date
					// or an empty tip still consume their bytes.
					for (int i = 0; i < S_TIP_ARRAY_LEN; i++) {
						int date = dataInputStream.readInt();
						String tip = dataInputStream.readString();

						if (date > 0 && tip.length() > 0) {
							// 按周期格式化日期作为标题
							StringBuilder titleBuilder = new StringBuilder();

							// Periods below 100 split the last four digits into two parts, so date
							// 1234 gives "12-34". Other periods split the last six digits into
							// three parts, so date 123456 gives "12-34:56".
							if (nPeriod < 100)
							{
								titleBuilder.append((date % 10000) / 100);
								titleBuilder.append("-");
								titleBuilder
										.append(GoodsUtils.Int2String(
												(date % 100), 2));

							} else {
								titleBuilder.append((date % 1000000) / 10000);
								titleBuilder.append("-");
								titleBuilder
										.append(GoodsUtils.Int2String(
												((date % 10000) / 100), 2));
								titleBuilder.append(":");
								titleBuilder
										.append(GoodsUtils.Int2String(
												(date % 100), 2));
							}

							// A full-width space separates the date from the period label, and the
							// "提示:" suffix follows the label.
							titleBuilder.append("　");
							titleBuilder.append(GoodsUtils
									.periodToString(nPeriod));
							titleBuilder.append("提示:");
							strTitle = titleBuilder.toString();

						}

						GoodsTip goodsTip = new GoodsTip();
						goodsTip.m_strTitle = strTitle;

						// A tip's text is stored only when it is not blank, and the GoodsTip is
						// added only once a non-blank title exists.
						if (!TextUtils.isEmpty(tip.trim()))
							goodsTip.m_rTipArray.add(tip);

						if (!TextUtils.isEmpty(strTitle.trim()))
							vector.add(goodsTip);
					}
				}
			}
		} catch (Exception e) {
		
			// Any exception during the read yields false, and tipData may then be partly filled.
			ret = false;
		}
		return ret;
	}
}
