/*
 * Holds one fixed public description text that callers read directly.
 */
package cn.galvizo.level2.main.home.vm;

public class HoldIntro {
    public String description = "持仓是自选股的一个分类名。你可以选择部分自选股，添加到这个分类中，以便实时预估这些股票的收益情况。";
}
