/*
 * Builds a display title by putting the given text into a fixed format template.
 */
package cn.galvizo.level2.main.master.strategy;

public class StrategyTitle {
	public String title = "%s选股策略";


	public StrategyTitle(String title) {
		this.title = String.format(this.title, title);
	}
}
