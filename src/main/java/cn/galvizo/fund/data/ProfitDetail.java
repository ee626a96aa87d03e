/*
 * Holds one dated yield entry. FundProfitRecordJsonData fills it from each notes element and
 * appends it to a ProfitRecord.
 */
package cn.galvizo.fund.data;

public class ProfitDetail {
	
	private String profitDate;
	
	private double profiteValue;

	public String getProfitDate() {
		return profitDate;
	}

	public void setProfitDate(String profitDate) {
		this.profitDate = profitDate;
	}

	public double getProfiteValue() {
		return profiteValue;
	}

	public void setProfiteValue(double profiteValue) {
		this.profiteValue = profiteValue;
	}
}
