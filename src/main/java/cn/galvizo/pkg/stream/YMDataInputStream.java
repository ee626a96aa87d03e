/*
 * Reads length-prefixed strings from a byte stream. Each string is a signed 16-bit count from
 * readShort, followed by that many UTF-16 chars read one at a time by readChar. A negative count
 * yields an empty string. Any exception, such as end of stream partway through, is swallowed and
 * also yields the empty string. readNameString additionally strips ASCII whitespace and full-width
 * spaces from both ends.
 */
package cn.galvizo.pkg.stream;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * DataInputStream的扩展类:
 *
 */
public class YMDataInputStream extends DataInputStream
{
	/**
	 * 创建一个YMDataInputStream，它使用参数 in 指定的底层输入流。
	 * 在此构造函数中引用底层输入流对象 in 之后，便可以调用从 DataInputStream 中继承来的方法读取基本类型数据，调用从 FilterInputStream 中继承来的方法关闭底层输入流 in 。
	 * @param in
	 *            指定一个输入流。
	 */
	public YMDataInputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * 先使用 readShort() 方法读取两个字节，得到字符个数。控制值<0表示NULL，此时返回空串；否则依次读取相应个数的字符。
	 * 读取出错时返回空串。
	 * @return 返回String类型的字符串.
	 */
	public String readString()
	{
		String result = "";
		short byteNum;

		try
		{
			byteNum = readShort();

			if (byteNum < 0)
			{
				// 数据为NULL值
				result = "";
			}
			else
			{
				// The count is 0 to 32767 here, so the array size is never negative; for example,
				// bytes 00 02 00 41 00 42 give "AB".
				char[] charArray = new char[byteNum];
				for (short i = 0; i < byteNum; i++, i = (short) i)
				{
					charArray[i] = readChar();
				}
				result = new String(charArray);

			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * 先使用 readShort() 方法读取两个字节，得到字符个数。控制值<0表示NULL，此时返回空串；否则依次读取相应个数的字符，
	 * 并去掉首尾的空白及全角空格。读取出错时返回空串。
	 * @return 返回String类型的字符串.
	 */
	public String readNameString()
	{
		String result = "";

		try
		{
			short byteNum = readShort();
			if (byteNum < 0)
			{
				result = "";
			}
			else
			{
				char[] charArray = new char[byteNum];
				for (short i = 0; i < byteNum; i++, i = (short) i)
				{
					charArray[i] = readChar();
				}
				String name = new String(charArray);
				result = trimInnerSpaceStr(name);
			}
		}
		catch (Exception e)
		{

		}
		return result;
	}

	// 去掉首尾的空白及全角空格
	private String trimInnerSpaceStr(String str)
	{
		String tempStr = str.trim();
		while (tempStr.startsWith("\u3000"))
		{
			tempStr = tempStr.substring(1, tempStr.length()).trim();
		}
		while (tempStr.endsWith("\u3000"))
		{
			tempStr = tempStr.substring(0, tempStr.length() - 1).trim();
		}
		return tempStr;
	}
}
