/*
 * Single-method callback handed the new boolean state on toggle.
 */
package cn.galvizo.level2.patterneredgedtool.callback;

public interface BoolListener {
    void onToggled(boolean enable);
}
