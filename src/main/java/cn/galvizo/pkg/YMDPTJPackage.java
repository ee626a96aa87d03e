/*
 * Requests market alert data for one goods id and parses the reply into a GoodsDPTJData. The reply
 * repeats the goods id; the shared Goods for that id is fetched from YMDataMemory, and the body is
 * read only when the ids agree. A status byte then selects one of two layouts. One is an
 * out-of-test notice with an operation code and texts. The other may rename the goods and fills
 * nine values in m_plDPTJ. A read error returns false, and a reply matching neither flag leaves a
 * default GoodsDPTJData.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsDPTJData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 获取大盘提醒
 *
 */
public class YMDPTJPackage  extends YMGoodsPackage{

	public YMDPTJPackage( YMUser user, int goodsID, int requestType )
		{
			super(user,goodsID,requestType);
		}
		
	public GoodsDPTJData dptjData; 
	
		
		/** 
		 * write data without header; 
		*/ 
		@Override
		public void writeData( YMDataOutputStream stream_outputBuf )
		{
			isValidate=false;
			
			try {
				stream_outputBuf.writeInt(goodsID);
			} catch (Exception e) {
				
			}
			
		}
		
		/** 
		 * read data value; 
		*/ 
		@Override
		public boolean readData( YMDataInputStream stream_inputBuf )
		{
			isValidate=true;
			try {
				
				int nGoodsID = stream_inputBuf.readInt();
				
				Goods goods = YMDataMemory.getInstance().getGoods(nGoodsID);
				
				// dptjData is created only after the ids match, so a mismatched reply leaves it as
				// it was.
				if(nGoodsID == goods.id)	{
					dptjData = new GoodsDPTJData();
					byte chote = stream_inputBuf.readByte(); // 是否被剔除
					// Bit 0x80 is checked first, so when both bits are set the out-of-test branch
					// wins and no values are read.
					if ((chote & 0x80) !=0 ) {
						dptjData.m_bOutofTest = true;
						dptjData.m_sDPTJOperCode = stream_inputBuf.readShort();
						dptjData.m_strDPTJOperText = stream_inputBuf.readString();
						dptjData.m_strDPTJOutofTest = stream_inputBuf.readString();
					} else if ((chote & 0x01) != 0 ){
						String name = stream_inputBuf.readNameString();
						// An empty name leaves the stored goods name unchanged.
						if (!TextUtils.isEmpty(name)) {
							goods.name = name;
						}
						// The first four values arrive as packed XInt32 raw ints and are unpacked
						// with GetValue. One XInt32 is reused, and each SetRawData replaces the
						// previous value. The remaining values are plain ints and shorts.
						XInt32 data = new XInt32();
						data.SetRawData(stream_inputBuf.readInt());
						dptjData.m_plDPTJ[0] = data.GetValue();
						data.SetRawData(stream_inputBuf.readInt());
						dptjData.m_plDPTJ[1] = data.GetValue();
						data.SetRawData(stream_inputBuf.readInt());
						dptjData.m_plDPTJ[2] = data.GetValue();
						data.SetRawData(stream_inputBuf.readInt());
						dptjData.m_plDPTJ[3] = data.GetValue();
						dptjData.m_plDPTJ[4] = stream_inputBuf.readInt();
						dptjData.m_plDPTJ[5] = stream_inputBuf.readInt();
						dptjData.m_plDPTJ[6] = stream_inputBuf.readShort();
						dptjData.m_plDPTJ[7] = stream_inputBuf.readShort();
						
						dptjData.m_plDPTJ[8] = stream_inputBuf.readInt();
					}
					
				}
				
			} catch (Exception e) {
				return false;
			}
			
			return true;
		}
}
