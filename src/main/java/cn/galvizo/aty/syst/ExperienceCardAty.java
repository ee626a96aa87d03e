/*
 * Shows a static experience card page: it inflates the layout, tints its main container with the
 * theme's card background and sets the left title icon, which closes the screen when tapped.
 */
package cn.galvizo.aty.syst;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

public class ExperienceCardAty extends BaseAty
{
	private CTitleBar titleBar;
	
	@Override
	public void initBlock()
	{
		setContentView(R.layout.cstock_mc_experience_card);
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.cardBackground));
		titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.getIcon(ThemeRes.DrawableAttrs.titleLeftIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int btnIndex)
			{
				switch (btnIndex)
				{
					case 0:
						finish();
						break;
					default:
						break;
				}
			}
		});
	}
}
