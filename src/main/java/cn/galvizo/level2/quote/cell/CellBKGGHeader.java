/*
 * Draws one sortable column header label for a Field-keyed cell, with text size scaled by
 * Theme.UI_SCALE. The text is the field name plus an arrow for the current sort state, and any
 * nonzero sort switches the colour from Theme.T3 to Theme.C7.
 */
package cn.galvizo.level2.quote.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

import data.Field;

public class CellBKGGHeader extends CellHeader {

    public CellBKGGHeader(Context context, CellSpec spec) {
        super(context, spec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTextSize(textSize * Theme.UI_SCALE.getValue());

        Field field = (Field) spec.key;

        // Name priority is param.name when param exists and has a non-empty name, then a non-empty
        // alias, then field.name.
        String name = TextUtils.isEmpty(field.alias) ? field.name : field.alias;
        if (param != null && !TextUtils.isEmpty(param.name)) {
            name = param.name;
        }
        String str = "";
        // 0: 不排序，1: 升序，-1: 降序
        switch (sort) {
            case 0:
                str += name;
                break;
            case 1:
                str += name + "↑";
                break;
            case -1:
                str += name + "↓";
                break;
        }
        // A sort value outside 0, 1 and -1 leaves str empty but still gets C7.
        if (sort != 0) {
            paint.setColor(Theme.C7);
        } else {
            paint.setColor(Theme.T3);
        }
        DrawUtils.drawText(canvas, str, paint, areaName, 4352, false);
    }
}
