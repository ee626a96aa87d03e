/*
 * Builds a goods information title request and parses its reply into goodsInfo. writeData sends
 * the info type, a type byte, the goods id and the lines per page. readData reads the same three
 * header fields back and ignores a reply whose header differs from the request. An accepted reply
 * carries either a not-testable notice, flagged by bit 0x80, or a counted list of entries that
 * replaces the contents of goodsInfo.m_rInfoArray.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.GoodsInfo;
import cn.galvizo.data.GoodsInfoData;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.util.Vector;

public class YMGoodsInfoTitlePackage extends YMGoodsPackage
{
	protected static final String TAG = YMGoodsInfoTitlePackage.class
			.getSimpleName();

	public YMGoodsInfoTitlePackage(YMUser sessionID, int requestType,
			int goodsId)
	{
		super(sessionID, requestType, goodsId);

	}

	public GoodsInfoData goodsInfo = new GoodsInfoData();

	public short m_sInfoType = 500;

	public byte m_bType = -1;

	public byte m_nLinesPerPage = 10;

	@Override
	public void writeData(YMDataOutputStream dataOutputStream)
	{
		this.isValidate = false;
		try {
			dataOutputStream.writeShort(m_sInfoType);
			dataOutputStream.writeByte(m_bType);
			dataOutputStream.writeInt(this.goodsID);
			dataOutputStream.writeByte(m_nLinesPerPage);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream)
	{
		this.isValidate = true;
		boolean ret = false;
		try {
			short nType = dataInputStream.readShort();
			byte bType = dataInputStream.readByte();
			int id = dataInputStream.readInt();
			// A mismatched header returns true without touching goodsInfo, so a stale reply counts
			// as handled rather than as a read failure.
			if (m_sInfoType != nType || m_bType != bType || goodsID != id) {
				return true;
			}
			// 最高位为1表示不允许测试，此时紧跟错误信息
			byte bTitleOrContent = dataInputStream.readByte();
			// 0x80 tests the top bit, so a flag byte of 0x81 takes this branch and 0x01 does not.
			if ((bTitleOrContent & 0x80) != 0) {
				goodsInfo.m_bOutOfTest = true;
				goodsInfo.m_sOperType = dataInputStream.readShort();
				goodsInfo.m_strOperText = dataInputStream.readString();
				goodsInfo.m_strOutofTest = dataInputStream.readString();
			} else {
				short nCount = dataInputStream.readShort();
				// The vector is cleared before new entries are appended, so each reply replaces
				// the previous list rather than extending it.
				Vector<GoodsInfo> vector = goodsInfo.m_rInfoArray;
				if (vector != null)
					vector.clear();

				for (int i = 0; i < nCount; i++) {
					int infoId = id;
					// With a positive requested id, every entry is stored under that id. With an
					// id of zero or less, each entry is preceded by its own int id.
					if (id <= 0) {
						infoId = dataInputStream.readInt();
					}

					long time = dataInputStream.readLong();
					int subId = dataInputStream.readInt();
					String title = dataInputStream.readString();
					String time1 = "";
					String content = "";

					// Types 101 and 102 carry only a time, a sub id and a title. Other types also
					// carry a time string and a content string, and the content gets "..."
					// appended before trimming.
					if (nType != 101
							&& nType != 102) {
						time1 = dataInputStream.readString();
						content = dataInputStream.readString() + "...";
					}

					title = title.trim();
					content = content.trim();

					GoodsInfo s_goodsInfo = new GoodsInfo(nType, infoId, time,
							subId, title, content);
					
					s_goodsInfo.m_strTime = time1;
					vector.add(s_goodsInfo);
				}
			}

			// ret becomes true only after the whole reply has been parsed. Any exception from the
			// stream leaves it false.
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}
}
