/*
 * Divider row for the live room lists: it inflates its layout once, colors the divider by theme
 * mode, and ignores any bound data.
 */
package cn.galvizo.yqqgszb.items;

import android.content.Context;

import cn.galvizo.BaseItem;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;

/**
 * 分割线
 */
public class ItemDiv extends BaseItem {

    public ItemDiv(Context context, Object[] ONE) {
        super(context, ONE);
    }

    @Override
    public void initView() {
        setItemView(R.layout.gszb_div);
        findViewById(R.id.vDiv).setBackgroundColor(ThemeRes.themeMode == 0 ? 0xFFEFEFF4 : 0xFF111112);
    }

    @Override
    public void bindData(Object info, int pos) {
    }
}
