/*
 * Requests a list of goods with a ZDF value and an amount, and parses the reply into three
 * parallel arrays. writeData sends a single zero int. readData reads the server time and a source
 * amount, then six entries, plus two more when the request type is 3203 or higher. Each entry
 * fills goodsIdArray, goodsZDF and goodsBigAmt at the same index.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;

public class YMGridBigAMTPackage extends YMPackage
{
	public YMGridBigAMTPackage(int requestType)
	{
		super(requestType);
	}

	public static final int _SORT_NUM = 3;
	public static final String TAG = YMGridBigAMTPackage.class.getSimpleName();


	/**
	 * The arrays are sized 8 for the longer reply. With a request type below 3203, indexes 6 and 7
	 * keep whatever they held before.
	 */
	public int[] goodsIdArray = new int[8];

	public int[] goodsZDF = new int[8];

	public PlateFundsDataItem[] goodsBigAmt = new PlateFundsDataItem[8];

	
	public int m_nServerTime = 0;

	public int m_nSourceAMT = 0;

	@Override
	public void writeData(YMDataOutputStream dataOutputStream)
	{
		this.isValidate = false;
		try {
			dataOutputStream.writeInt(0);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream)
	{
		this.isValidate = true;

		boolean ret = true;
		try {
			m_nServerTime = dataInputStream.readInt();
			m_nSourceAMT = dataInputStream.readInt();

			for (int i = 0; i < 6; i++) {
				PlateFundsDataItem item = new PlateFundsDataItem();

				goodsIdArray[i] = dataInputStream.readInt();
				item.goodID = goodsIdArray[i];
				item.name = dataInputStream.readString();
				goodsZDF[i] = dataInputStream.readInt();
				item.goodzdf = goodsZDF[i];
				// The raw int is decoded through XInt32.GetValue into a long rather than stored as
				// sent.
				item.value = new XInt32(dataInputStream.readInt())
						.GetValue();
				goodsBigAmt[i] = item;
			}

			// 新版本多出两项
			if (m_nRequestType >= 3203) {
				// These two extra entries are read exactly like the first six, continuing at index
				// 6.
				for (int i = 6; i < 8; i++) {
					PlateFundsDataItem item = new PlateFundsDataItem();

					goodsIdArray[i] = dataInputStream.readInt();
					item.goodID = goodsIdArray[i];
					item.name = dataInputStream.readString();
					goodsZDF[i] = dataInputStream.readInt();
					item.goodzdf = goodsZDF[i];
					item.value = new XInt32(dataInputStream.readInt())
							.GetValue();
					goodsBigAmt[i] = item;
				}
			}

		} catch (Exception e) {
		
			// A failure partway leaves earlier indexes updated and later ones unchanged.
			ret = false;
		}
		return ret;
	}

	private class PlateFundsDataItem
	{
		public String name;
		public int goodzdf;
		public int goodID;
		public long value;
	}
}
