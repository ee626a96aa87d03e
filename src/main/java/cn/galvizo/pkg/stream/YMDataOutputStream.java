package cn.galvizo.pkg.stream;

import cn.galvizo.BitEncode.DES_PLUS;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 *
 * DataOutputStream的扩展类
 *
 */

public class YMDataOutputStream extends DataOutputStream
{
	/**
	 * 创建一个YMDataOutputStream，它使用参数 out 指定的底层输出流。
	 * 在此构造函数中引用底层输出流对象 out 之后，便可以调用从 DataOutputStream 中继承来的方法的 write() 方法写各种基本类型数据，调用从 FilterOutputStream 中继承来的方法的 close() 方法关闭底层输出流 out 。
	 * @param out 指定一个输出流。
	 */
	public YMDataOutputStream(OutputStream out)
	{
		super(out);
	}

    /**
     * DES加密后，将字符串写入到输出流<p>
     *
     *
     * @param DesStr : 需要DES加密的字符串
     * @param desKey : 对称密匙
     * @throws Exception 
     */
    public void writeDESString(String DesStr, int desKey) throws Exception
    {
    	if(DesStr.length() > 0)
    	{
        	DesStr = DES_PLUS.Str2Des(DesStr, String.valueOf(desKey));
    	}
        writeString(DesStr);
    }

	/**
	 * 将字符串写入到输出流：先写两个字节的字符个数，再依次写入各字符。
	 * @param str 
	 *            要写入字符串对象。
	 * @throws Exception
	 *             如果发生I/O错误。
	 */
    public void writeString(String str) throws Exception
    {
        char[] charArray = str.toCharArray();
        short byteNum = (short) charArray.length;
        writeShort(byteNum);
        for (short i = 0; i < byteNum; i++, i = (short) i)
        {
            writeChar(charArray[i]);
        }
    }

    /**
     * 将自优化后的技术指标个数+技术指标参数写入输出流
     * @param indParams : 自优化后的指标参数，如果为null,则写长度为0
     * @throws Exception
     */
    public void writeIndParams(int[] indParams) throws Exception
    {
        int size = (indParams == null) ? 0 : indParams.length;
        writeByte((byte) size);
        for (int i = 0; i < size; i++)
        {
        	writeShort(indParams[i]);
        }
    }
}
