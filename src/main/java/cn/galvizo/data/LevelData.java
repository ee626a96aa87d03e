package cn.galvizo.data;

public class LevelData {
	int oldLevel = 0;
	int newUserLevel = 0;
	int popUpType = 0;
	/**
	 * 距离下一等级所需经验值
	 */
	int remainExp = 0;
	String popMsg = "";// 弹出消息

	public void setOldLevel(int oldLevel) {
		this.oldLevel = oldLevel;
	}

	public void setPopUpType(int popUpType) {
		this.popUpType = popUpType;
	}

	public void setRemainExp(int remainExp) {
		this.remainExp = remainExp;
	}

	public void setPopMsg(String popMsg) {
		this.popMsg = popMsg;
	}

	public int getOldLevel() {
		return oldLevel;
	}

	public int getPopUpType() {
		return popUpType;
	}

	public int getRemainExp() {
		return remainExp;
	}

	public String getPopMsg() {
		return popMsg;
	}

	public int getNewUserLevel() {
		return newUserLevel;
	}

	public void setNewUserLevel(int newUserLevel) {
		this.newUserLevel = newUserLevel;
	}
}
