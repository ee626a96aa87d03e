/*
 * Plain holder for the user profile that BaseUserInfoJsonData fills from the "data" object of a
 * reply; each field is set through its setter and read back unchanged by its getter. A field whose
 * key was absent keeps the Java default: null for the texts, 0 for the numbers and false for the
 * flag.
 */
package cn.galvizo.data.json;

public class BaseUserInfoEntity {
	private int point;
	private int userlevel;
	private int userexp;
	private String nickname;
	/**
	 * Held as a long, so values beyond the int range are kept whole.
	 */
	private long bitmap_newapp;
	private String tel;
	private String idCard;
	private String truthName;
	private String wxNickName;
	private String wxOpenId;
	
	/**
	 * Its accessors are isBindTKZH and setBindTKZH, in the boolean getter form.
	 */
	private boolean isBindTKZH;
	
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
	public int getUserlevel() {
		return userlevel;
	}
	public void setUserlevel(int userlevel) {
		this.userlevel = userlevel;
	}
	public int getUserexp() {
		return userexp;
	}
	public void setUserexp(int userexp) {
		this.userexp = userexp;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public long getBitmap_newapp() {
		return bitmap_newapp;
	}
	public void setBitmap_newapp(long bitmap_newapp) {
		this.bitmap_newapp = bitmap_newapp;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getTruthName() {
		return truthName;
	}
	public void setTruthName(String truthName) {
		this.truthName = truthName;
	}
	public String getWxNickName() {
		return wxNickName;
	}
	public void setWxNickName(String wxNickName) {
		this.wxNickName = wxNickName;
	}
	public String getWxOpenId() {
		return wxOpenId;
	}
	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}
	public boolean isBindTKZH() {
		return isBindTKZH;
	}
	public void setBindTKZH(boolean isBindTKZH) {
		this.isBindTKZH = isBindTKZH;
	}
}
