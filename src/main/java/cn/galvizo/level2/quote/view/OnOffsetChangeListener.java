/*
 * Single-method callback that receives a float offset value.
 */
package cn.galvizo.level2.quote.view;

public interface OnOffsetChangeListener {
  void onOffsetChanged(float offset);
}
