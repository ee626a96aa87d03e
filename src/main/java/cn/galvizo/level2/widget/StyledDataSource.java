/*
 * DataSource base that exposes a timestamp and value per index, with style hooks that by default
 * only set an item's colour to a theme constant, for subclasses to override.
 */
package cn.galvizo.level2.widget;

import cn.galvizo.level2.util.Theme;

public abstract class StyledDataSource extends DataSource {

  public int getVisibleCount() {
    return 5;
  }

  public abstract long getTimestamp(int index);

  public abstract float getValue(int index);

  /**
   * Leaves the item unchanged unless a subclass overrides it.
   */
  public void getData(int index, DataItem i) {
  }

  public void applyHeaderStyle(int index, int column, DataItem i) {
    i.color = Theme.SP19;
  }

  public void applyBodyStyle(int index, int column, DataItem i) {
    i.color = Theme.T1;
  }

  public void applyLabelStyle(int index, DataItem i) {
    i.color = Theme.T1;
  }

  public void applyValueStyle(int index, DataItem i) {
    i.color = Theme.T1;
  }

  public void applyFooterStyle(int index, DataItem i) {
    i.color = Theme.T1;
  }

  public void applyHighlightStyle(int index, int column, DataItem i) {
    i.color = Theme.C1;
  }

  public void applyTitleStyle(int index, DataItem i) {
    i.color = Theme.T1;
  }

  /**
   * Reports one entry by default.
   */
  @Override
  public int getDataCount() {
    return 1;
  }
}
