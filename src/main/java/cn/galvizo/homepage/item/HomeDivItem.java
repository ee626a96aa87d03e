/*
 * Draws a themed separator block: top and bottom divider lines in the theme's divider color around
 * a middle area in its content background.
 */
package cn.galvizo.homepage.item;

import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class HomeDivItem extends BaseHomeItem {
    public HomeDivItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homediv_layout);

        // Colors are read from the theme once here, so the item keeps the colors current when it
        // was created.
        View topDiv = findViewById(R.id.homepage_div_top);
        View bottomDiv = findViewById(R.id.homepage_div_bottom);
        View contentV = findViewById(R.id.homepage_div_content);

        topDiv.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.Divider.dividerColor));
        bottomDiv.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.Divider.dividerColor));
        contentV.setBackgroundColor(ThemeUtils.getThemeColor(getContext(),ThemeRes.Divider.contentBackground));
    }

    /**
     * Nothing to bind; the divider carries no data.
     */
    @Override
    public void bindData(Object data, int position) {

    }
}
