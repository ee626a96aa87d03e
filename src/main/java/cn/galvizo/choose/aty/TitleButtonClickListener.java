/*
 * Handles title-bar buttons: index 0 closes the activity and index 2 opens the theme's block home
 * with its code as the only entry. Any other index does nothing.
 */
package cn.galvizo.choose.aty;

import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

final class TitleButtonClickListener implements CTitleBar.OnTitleButtonClickListener {
    final ChooseZTTZDetailAty activity;

    TitleButtonClickListener(ChooseZTTZDetailAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClicked(int where) {
        if (where == 0) {
            activity.finish();
        } else if (where == 2) {
            ArrayList<Integer> values = new ArrayList<Integer>();
            // themeCode must be a non-null integer string here, or Integer.valueOf throws.
            values.add(Integer.valueOf(activity.themeCode));
            activity.startBKHome(values, 0, false, 0);
        }
    }
}
