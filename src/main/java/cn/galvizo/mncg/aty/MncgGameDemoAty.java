/*
 * Shows a themed coming-soon image under a title bar whose button 0 closes the screen and whose
 * button 3 opens search through startGoodSeach.
 */
package cn.galvizo.mncg.aty;

import android.widget.ImageView;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

public class MncgGameDemoAty extends BaseAty {

	@Override
	public void initBlock() {
		mPageID = 130500;
		setContentView(R.layout.cstock_coming_soon_page);

		CTitleBar titleBar = (CTitleBar) findViewById(R.id.tb_mncg_bshd);
		titleBar.setIcon(0, ThemeUtils.attrRes(ThemeRes.TitleBar.backIcon));
		// Slot 3 matches case 3 in the click listener below.
		titleBar.setIcon(3, ThemeUtils.attrRes(ThemeRes.Common.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int btnId) {

				switch (btnId) {
				case 0:
					finish();
					break;
				case 3:
					startGoodSeach();
					break;
				default:
					break;
				}

			}
		});

		ImageView mIVUser = (ImageView) findViewById(R.id.coming_soon_page_center);
		mIVUser.setImageResource(ThemeUtils.attrRes(ThemeRes.ComingSoon.centerImage));

		findViewById(R.id.ll_mncg_bshd).setBackgroundColor(ThemeUtils.attrColor(this, ThemeRes.Common.pageBackground));

	}

}
