/*
 * Asks for a text item of one goods, identified by the type, id, offset and length held in
 * m_goodsInfo, and fills that same GoodsInfo from the reply. The caller must set m_goodsInfo
 * before either call. The write ends with a flag saying whether a title is still missing, and
 * readData reads the title and time only in that same case. Both sides therefore agree as long as
 * m_strTitle does not change between the two calls.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.GoodsInfo;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

/*
 * 股票信息
 *  */
public class YMGoodsInfoTextPackage extends YMGoodsPackage{

	protected static final String TAG = YMGoodsInfoTextPackage.class.getSimpleName();
	
	public GoodsInfo m_goodsInfo = null;
	
	public YMGoodsInfoTextPackage( YMUser user,int requestType,int goodsID )
	{
		super(user,requestType,goodsID);
	}
	
	/** 
	 * write data without header; 
	 */ 
	@Override
	public void writeData( YMDataOutputStream stream_outputBuf )
	{
		isValidate=false;
		
		try {
			GoodsInfo goodsInfo = m_goodsInfo;
		
		
			stream_outputBuf.writeShort(goodsInfo.m_sType);
			stream_outputBuf.writeInt(goodsInfo.id);
	        stream_outputBuf.writeLong(goodsInfo.m_nOffset);
	        stream_outputBuf.writeInt(goodsInfo.m_nLength);
			
			if (goodsInfo != null) {
				if (goodsInfo.m_strTitle.length() == 0) {
					// 1 means no title is held yet; readData then expects the title and time
					// before the text.
					stream_outputBuf.writeByte(1);
				}else{
					stream_outputBuf.writeByte(0);
				}			
			}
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
			GoodsInfo goodsInfo = m_goodsInfo;
		   
			short type = stream_inputBuf.readShort();
			int id = stream_inputBuf.readInt();
			long offset = stream_inputBuf.readLong();
			int length = stream_inputBuf.readInt();
			
			// 比较请求商品与返回商品
			if (goodsInfo.m_sType == type && goodsInfo.id == id
		        && goodsInfo.m_nOffset == offset
		        && goodsInfo.m_nLength == length )
			{
				byte chote = stream_inputBuf.readByte(); // 是否过期
				// Bit 0x80 marks the item as out of test, and that reply carries only a message.
				if ((chote & 0x80) !=0 ) {
					goodsInfo.m_bOutOfTest = true;
					goodsInfo.m_strOutofTest = stream_inputBuf.readString();
				} else { 
					if (goodsInfo.m_strTitle.length() == 0) {
						goodsInfo.m_strTitle = stream_inputBuf.readString();
						goodsInfo.m_strTime = stream_inputBuf.readString();
					}
					goodsInfo.m_strText = stream_inputBuf.readString();
					
					goodsInfo.m_nOperation =stream_inputBuf.readInt();
					// Operation code 3 is followed by an extra text; other codes carry none.
					if (goodsInfo.m_nOperation == 3) {
						goodsInfo.m_strOperationText = stream_inputBuf.readString();
					}
				}
				
			}
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}	

}
