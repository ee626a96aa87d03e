/*
 * Shows a themed placeholder page with a centred coming-soon image. The back icon closes the
 * activity, and the right title icon calls onTitleRightClick.
 */
package cn.galvizo.aty.mncg;

import android.widget.ImageView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;

public class MncgGameDemoAty extends BaseAty {

	@Override
	public final void initView() {
		pageId = 130500;
		setContentView(R.layout.cstock_coming_soon_page);

		CTitleBar titlebar = (CTitleBar) findViewById(R.id.tb_mncg_bshd);
		titlebar.setIcon(0,
				ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBack));
		// Slot 3 holds the right icon; its click id 3 is routed to onTitleRightClick in the
		// listener below.
		titlebar.setIcon(3,
				ThemeUtil.getResId(ResIds.ThemeColorKeys.titleRightIcon));
		titlebar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					finish();
					break;
				case 3:
					onTitleRightClick();
					break;
				default:
					break;
				}
			}
		});

		ImageView pic = (ImageView) findViewById(R.id.coming_soon_page_center);
		// Both the image and the page background come from theme lookups, so the page follows the
		// current theme.
		pic.setImageResource(ThemeUtil.getResId(ResIds.ImageKeys.comingSoon));

		findViewById(R.id.ll_mncg_bshd).setBackgroundColor(
				ThemeUtil.getColor(this, ResIds.ThemeColorKeys.pageBackground));
	}

}
