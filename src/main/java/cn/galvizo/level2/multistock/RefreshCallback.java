/*
 * Single-method callback that asks an implementer to refresh its data.
 */
package cn.galvizo.level2.multistock;

public interface RefreshCallback {
    void refresh();
}
