/*
 * Holds thirteen fundamental-data values as XInt32 cells, each matched by position to the name in
 * m_pstrFieldName, plus a text for dividends and share distributions. The constructor calls
 * initJBM, which puts a zero cell in every slot, so toString and isValidate can read all thirteen
 * cells without null checks.
 */
package cn.galvizo.data;

import cn.galvizo.BitEncode.XInt32;

import java.util.Vector;

/**
 * 基本面数据
 */
public class GoodsFinancialData
{

	// 基本面数据长度
	private static final int S_JBM_DATA_LEN = 13;

	// 基本面数据名称
	public static final String m_pstrFieldName[] = {
			"指标/日期", "每股收益", "每股净资产", "净资产收益", "市盈率", "市净率", "总股本",
			"实际流通", "限售流通", "流通市值", "总市值", "股东户数", "户均持股" };

	// 基本面数据
	public XInt32 m_pxJBM[];

	// 分红送配
	public String m_strFHSP;
	private Vector<String> m_vFHSP = new Vector<String>();
	

	private int m_nScreenWidth = 480;
	
	public GoodsFinancialData()
	{
		initJBM();
	}

	/**
	 * Keeps an existing array but always replaces each cell with a new zero XInt32, so calling
	 * this again resets every value.
	 */
	public void initJBM()
	{
		if (m_pxJBM == null)
			m_pxJBM = new XInt32[S_JBM_DATA_LEN];

		for (int i = 0; i < S_JBM_DATA_LEN; i++)
			m_pxJBM[i] = new XInt32(0);

		if (m_vFHSP == null)
			m_vFHSP = new Vector<String>();
		
	}
	
	public void  setScreenWidth(int w){
		
		m_nScreenWidth = w;
		
	}
	
	private String getFinancialString()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < S_JBM_DATA_LEN; i++)
		{
			sb.append(m_pstrFieldName[i]);
			sb.append(" : ");
			sb.append(m_pxJBM[i].GetValue());
			sb.append("\n");
		}
		// A StringBuffer appends the text "null" when m_strFHSP has not been set.
		sb.append(m_strFHSP);
		return sb.toString();
	}
	
	/**
	 * True when at least one of the thirteen cells is nonzero; all zeros, as left by initJBM,
	 * counts as no data.
	 */
	public boolean isValidate(){
		int secondDataCount = 0;
		for (int i = 0; i < S_JBM_DATA_LEN; i++){
			if (m_pxJBM[i].GetValue() != 0){
				secondDataCount++;
			} else {
				continue;
			}
		}
		if (secondDataCount == 0){
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return getFinancialString();
	}
}
