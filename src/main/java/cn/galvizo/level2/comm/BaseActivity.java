package cn.galvizo.level2.comm;

import cn.galvizo.Analytics;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the level2 screens: records the page views of each screen. It is a Fragmentation
 * SupportActivity, since the screens load and switch their fragments with loadRootFragment,
 * showHideFragment and onBackPressedSupport.
 */
public class BaseActivity extends SupportActivity {
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd(getClass().getSimpleName());
	}
}
