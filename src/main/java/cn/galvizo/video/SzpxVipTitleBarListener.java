/*
 * Finishes the owning activity when the title bar reports button index 0; any other index is
 * ignored.
 */
package cn.galvizo.video;

import cn.galvizo.widget.CTitleBar;

final class SzpxVipTitleBarListener implements CTitleBar.OnTitleButtonClickListener {

	SzpxVipTitleBarListener(SzpxVipAty szpxvipaty) {
		super();
		this.activity = szpxvipaty;
	}

	@Override
	public final void onTitleButtonClicked(int i) {
		switch (i) {
		case 0:
			activity.finish();
		default:
			break;
		}
	}

	final SzpxVipAty activity;

}
