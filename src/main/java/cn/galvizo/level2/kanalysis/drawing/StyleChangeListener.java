/*
 * Callback interface receiving a TextLabel together with its new style string.
 */
package cn.galvizo.level2.kanalysis.drawing;

public interface StyleChangeListener {
    void onStyleChanged(TextLabel label, String newStyle);
}
