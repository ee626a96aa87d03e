/*
 * Plain mutable holder for one ZXHG list record: id, security code and name, a selected date, and
 * a weekB value with its own date, all kept as strings. ZXHGJsonData fills it through the setters,
 * so any key missing from the source leaves that field null. No value is converted or checked
 * here.
 */
package cn.galvizo.data.json;

public class ZXHGEntity {
	private String id;
	private String secuCode;
	private String secuName;
	private String selectedDate;
	private String weekBDate;
	private String weekB;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSecuName() {
		return secuName;
	}

	public void setSecuName(String secuName) {
		this.secuName = secuName;
	}

	public String getSecuCode() {
		return secuCode;
	}

	public void setSecuCode(String secuCode) {
		this.secuCode = secuCode;
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public String getWeekBDate() {
		return weekBDate;
	}

	public void setWeekBDate(String weekBDate) {
		this.weekBDate = weekBDate;
	}

	public String getWeekB() {
		return weekB;
	}

	public void setWeekB(String weekB) {
		this.weekB = weekB;
	}
}
