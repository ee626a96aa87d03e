/*
 * Base adapter for CTenChart. It reports one data item so the chart draws, and gives each text
 * slot a default color and the grid five columns. Subclasses supply getAmountMax and
 * getAmountCount and override the getters to fill in text.
 */
package cn.galvizo.widget;

import android.graphics.Color;

/**
 * 日常交易十档组件 适配器
 */
public abstract class CTenChartAdapter extends CChartAdapter {

  private static final int DEFAULT_COLUMN = 5;


  /**
   * Returning 1 lets onDrawChart pass its non-empty check; no per-index data is used.
   */
  @Override public int getDataCount() {
    return 1;
  }

  @Override public void getData(int index, CChartTextWrapper textWrapper) {
  }

  /**
   *
   * @param type TYPE_BUY/TYPE_SELL 见CTenChart
   */
  public abstract float getAmountMax(int type);

  /**
   * 获得档位内容
   *
   * @param level LEVEL_1 ~~ LEVEL_10 见CTenChart
   * @param type TYPE_BUY/TYPE_SELL 见CTenChart
   */
  public void getPriceAtLevel(int level, int type, CChartTextWrapper textWrapper) {
    // Base getters only set a color and leave text alone, so overrides call super first and then
    // write text, as DefaultAdapter does.
    textWrapper.color = Color.RED;
  }

  public void getAmountAtLevel(int level, int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.YELLOW;
  }

  public void getAmountOfPerDeal(int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.WHITE;
  }

  /**
   * 获得列数
   *
   * @return 每行展示几列
   */
  public int getColumnCount() {
    // Used as a divisor for the grid cell width, so overrides must return more than zero.
    return DEFAULT_COLUMN;
  }

  /**
   * 获得手单数量
   */
  public abstract int getAmountCount(int type);

  /**
   * 获得第index手 单，待成交
   *
   * @param type TYPE_BUY/TYPE_SELL
   */
  public void getAmountAtPosition(int index, int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.WHITE;
  }

  public void getPriceForInfo(int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.WHITE;
  }

  public void getAmountForInfo(int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.WHITE;
  }

  public void getDealForInfo(int type, CChartTextWrapper textWrapper) {
    textWrapper.color = Color.WHITE;
  }
}
