/*
 * Describes one news item: its type, id, message offset and length, title, compressed text and
 * time. The seven-argument constructor is the one the others chain to. It removes carriage returns
 * from the title and the compressed text and, when asked, cuts a bracketed date off the end of the
 * title through hideTitleTime. copy builds its result through that same constructor.
 */
package cn.galvizo.data;

public class GoodsInfo
{
	public short m_sType;
	public int id; // 信息编号
	public long m_nOffset; // 消息偏移
	public int m_nLength; // 消息长度
	public String m_strTitle;
	public String m_strTime;
	public String m_strCompress;
	public int m_nTime;
	public int m_nOperation;
	public String m_strOperationText;
	public boolean m_bOutOfTest;
	public String m_strOutofTest;

	public GoodsInfo()
	{
		m_strTime = m_strTitle = "";
		m_strText = "";
		m_strCompress = "";
		m_strOperationText = null;
		m_strOutofTest = null;

		m_nOperation = m_nTime = 0;
		m_bOutOfTest = false;
	}
	
	
	public String m_strText;

	
	/**
	 * 资讯相关
	 */
	public GoodsInfo(short type, int id, long offset, int len, String title,
			String compress, boolean hideTimeFlag)
	{
		super();
		m_strText = "";
		m_strTitle = "";
		m_strTime = "";
		m_strCompress = "";
		m_nTime = 0;
		m_nOperation = 0;
		m_strOperationText = null;
		m_bOutOfTest = false;
		m_strOutofTest = null;

		if (title != null && title.length() > 0 && hideTimeFlag)
		{
			title = hideTitleTime(title);
		}

		m_sType = type;
		this.id = id;
		m_nOffset = offset;
		m_nLength = len;
		// Both title and compress must be non-null, since replace is called on each; the null
		// check above only guards the trimming step.
		m_strTitle = title.replace("\r", "");
		m_strCompress = compress.replace("\r", "");
	}

	public GoodsInfo(short type, int id, long offset, int len, int time,
			String title, String compress)
	{
		this(type, id, offset, len, title, compress);
		m_nTime = time;
	}

	public GoodsInfo(short type, int id, long offset, int len, String title,
			String compress)
	{
		this(type, id, offset, len, title, compress, true);
	}

	/**
	 * 只隐藏资讯标题加载日期
	 */
	public void hideTitleTime()
	{
		m_strTitle = hideTitleTime(m_strTitle);
	}

	/**
	 * 隐藏资讯标题中括号内的日期
	 */
	public String hideTitleTime(String title)
	{
		// Only the last 15 characters are searched for 月; for a shorter title the negative start
		// makes indexOf scan from 0, and with no match index is -1, so the title comes back
		// unchanged. Example: "新闻 (3月5日)" has 月 at 5 and '(' at 3, so it is cut at 2, giving "新闻".
		// For "新闻 (12月5日)" the '(' is three places back, so the second branch also cuts at 2.
		int index = title.indexOf("月", title.length() - 15);
		if (index - 2 > 0 && title.charAt(index - 2) == '(')
		{
			index--;
			index--;
			index--;
			title = title.substring(0, index);
		}
		else if (index - 3 > 0 && title.charAt(index - 3) == '(')
		{
			index--;
			index--;
			index--;
			index--;
			title = title.substring(0, index);
		}

		return title;
	}

	/**
	 * 复制
	 */
	public GoodsInfo copy()
	{
		// The copy is built with hideTitleTime on and keeps only the fields passed here plus time;
		// m_strText and the operation and out-of-test fields are reset to their defaults.
		GoodsInfo info = new GoodsInfo(m_sType, id, m_nOffset, m_nLength,
				m_strTitle, m_strCompress, true);

		info.m_nTime = m_nTime;
		info.m_strTime = m_strTime;
		return info;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// GoodsInfo does not override hashCode, so this prints Object's identity hash, which
		// differs between an item and its copy.
		sb.append("title : ").append(m_strTitle).append(" hashCode : ")
				.append(hashCode());
		return sb.toString();
	}

	public short getM_sType() {
		return m_sType;
	}

	public void setM_sType(short m_sType) {
		this.m_sType = m_sType;
	}

	public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}

	public long getM_nOffset() {
		return m_nOffset;
	}

	public void setM_nOffset(long m_nOffset) {
		this.m_nOffset = m_nOffset;
	}

	public int getM_nLength() {
		return m_nLength;
	}

	public void setM_nLength(int m_nLength) {
		this.m_nLength = m_nLength;
	}

	public String getM_strTitle() {
		return m_strTitle;
	}

	public void setM_strTitle(String m_strTitle) {
		this.m_strTitle = m_strTitle;
	}

	public String getM_strTime() {
		return m_strTime;
	}

	public void setM_strTime(String m_strTime) {
		this.m_strTime = m_strTime;
	}

	public String getM_strCompress() {
		return m_strCompress;
	}

	public void setM_strCompress(String m_strCompress) {
		this.m_strCompress = m_strCompress;
	}

	public int getM_nTime() {
		return m_nTime;
	}

	public void setM_nTime(int m_nTime) {
		this.m_nTime = m_nTime;
	}

	
}
