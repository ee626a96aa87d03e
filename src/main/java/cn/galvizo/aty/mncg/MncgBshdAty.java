/*
 * Shows a themed "coming soon" placeholder page. initViews sets the page id, inflates the layout,
 * sets a back icon and a tip icon on the title bar, and picks the center image and page background
 * from the theme.
 */
package cn.galvizo.aty.mncg;

import android.widget.ImageView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;

/**
 * 即将推出页面
 *
 */
public class MncgBshdAty extends BaseAty {

	@Override
	public void initViews() {
		pageId = 130400;
		setContentView(R.layout.cstock_coming_soon_page);
		CTitleBar titleBar = (CTitleBar) findViewById(R.id.tb_mncg_bshd);
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBackIcon));
        titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.titleTipIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int btnId) {
                // Button 3, the tip icon, shows the tip and button 0 closes the page; any other id
                // is ignored.
                switch (btnId) {
                    case 3:
        				showTip();                        
                        break;
                    case 0:
                    	finish();
                        break;
                }
            }
        });		
		ImageView imageView = (ImageView) findViewById(R.id.coming_soon_page_center);
		// The center image comes from the theme, so it follows the active theme.
		imageView.setImageResource(ThemeUtil.getResId(ResIds.ComingSoonKeys.centerImage));
		findViewById(R.id.ll_mncg_bshd).setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.pageBackground));
	}
}
