/*
 * Single-method callback that is handed the Field that was selected.
 */
package cn.galvizo.level2.patterneredgedtool.callback;

import data.Field;

public interface FieldListener {
    void onFieldSelected(Field field);
}
