package cn.galvizo.fund.data;

import java.util.ArrayList;

/**
 * Groups month, week and total yields with the dated ProfitDetail entries for one profit query.
 */
public class ProfitRecord {
	private double monthTotal;
	
	private double weekTotal;
	
	private double totalProfitYield;
	
	/**
	 * Starts empty and non-null. The getter returns this list itself, which is how the parser
	 * appends details to it.
	 */
	private ArrayList<ProfitDetail> profitDetails = new ArrayList<ProfitDetail>();

	public double getMonthTotal() {
		return monthTotal;
	}

	public void setMonthTotal(double monthTotal) {
		this.monthTotal = monthTotal;
	}

	public double getWeekTotal() {
		return weekTotal;
	}

	public void setWeekTotal(double weekTotal) {
		this.weekTotal = weekTotal;
	}

	public ArrayList<ProfitDetail> getProfitDetails() {
		return profitDetails;
	}

	public void setProfitDetails(ArrayList<ProfitDetail> profitDetails) {
		this.profitDetails = profitDetails;
	}

	public double getTotalProfitYield() {
		return totalProfitYield;
	}

	public void setTotalProfitYield(double totalProfitYield) {
		this.totalProfitYield = totalProfitYield;
	}
}
