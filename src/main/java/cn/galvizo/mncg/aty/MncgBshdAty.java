/*
 * Shows a coming-soon placeholder page with a themed title bar, a centre image and a background
 * colour. The bar's back button closes the activity, and its search button opens stock search.
 */
package cn.galvizo.mncg.aty;

import android.widget.ImageView;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

/**
 * 博士荟单 模拟炒股
 */
public class MncgBshdAty extends BaseAty{
    /**
     * 博士荟单 模拟炒股
     */
    @Override
    public void initBlock() {
        mPageID = 130400;
        setContentView(R.layout.cstock_coming_soon_page);

        CTitleBar tBar = (CTitleBar) findViewById(R.id.tb_mncg_bshd);
        // 0: 返回按钮, 3: 搜索按钮
        tBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.back));
        tBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.search));
        tBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int position) {
                // Positions match the icons set above: 0 closes this activity and 3 calls
                // startGoodSeach; other positions do nothing.
                switch (position) {
                case 0:
                    finish();
                    break;
                case 3:
                    startGoodSeach();
                    break;
                }
            }
        });

        ImageView imageView = (ImageView) findViewById(R.id.coming_soon_page_center);
        imageView.setImageResource(ThemeUtils.getResId(ThemeRes.ComingSoon.image));
        // The image and background colour come from ThemeUtils lookups made once here, when the
        // block is built.
        findViewById(R.id.ll_mncg_bshd).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.background));

    }
}
