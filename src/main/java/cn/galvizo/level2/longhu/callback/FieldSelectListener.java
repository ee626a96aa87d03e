/*
 * Callback that hands a chosen Field to the listener, used when a sort column is picked.
 */
package cn.galvizo.level2.longhu.callback;

import data.Field;

public interface FieldSelectListener {
    void onFieldSelected(Field field);
}
