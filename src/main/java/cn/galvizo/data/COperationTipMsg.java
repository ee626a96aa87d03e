/*
 * Holds an operation or trade prompt: an error code, a title and message, an operation code with
 * two lines of text, and a button name. It is Serializable so it can be passed whole, and toString
 * gives a readable multi-line dump of it.
 */
package cn.galvizo.data;

import java.io.Serializable;

/**
 * 交易消息，操作提示信息
 * 
 */
public class COperationTipMsg implements Serializable {
	private static final long serialVersionUID = -1783242272921994810L;
	
	//错误代码
	public int m_nErrorCode=0;
	//消息标题
	public String m_strTitle="";
	//消息内容
	public String m_strMessage="";
	//操作代码
	public short m_nOperationCode=0;
	//提示文本
	public String m_strOperationText="";
	//提示文本2
	public String m_strOperationTextSecondary="";
	//操作按键按钮名称
	public String m_strOperationBtnName="";
	/**
	 * These three fields are not included in the toString output.
	 */
	public boolean success = false; 
	public boolean data = false;
	public String message = "";
	
	/**
	 * Joins six fields as "label : value" lines; the button name is left out.
	 */
	private String getOperationMsg(){
		StringBuffer sb = new StringBuffer();
		sb.append("code : ").append(m_nErrorCode).append("\n");
		sb.append("title : ").append(m_strTitle).append("\n");
		sb.append("message : ").append(m_strMessage).append("\n");
		sb.append("operation code : ").append(m_nOperationCode).append("\n");
		sb.append("operation text : ").append(m_strOperationText).append("\n");
		sb.append("operation text 2 : ").append(m_strOperationTextSecondary).append("\n");
		return sb.toString();
	}

	@Override
	public String toString() {
		return this.getOperationMsg();
	}


}
