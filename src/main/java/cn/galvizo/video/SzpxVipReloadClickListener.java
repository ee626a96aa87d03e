/*
 * Records the tap through the tracked base listener with the given tags, then asks the owning
 * activity to reload.
 */
package cn.galvizo.video;

import android.view.View;

import cn.galvizo.ClickTracker;

final class SzpxVipReloadClickListener extends ClickTracker.TrackedClickListener {

	SzpxVipReloadClickListener(SzpxVipAty szpxvipaty, String... vs) {
		super(vs);
		this.activity = szpxvipaty;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity.reload();
	}

	final SzpxVipAty activity;

}
