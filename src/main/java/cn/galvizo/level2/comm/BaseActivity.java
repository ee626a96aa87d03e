package cn.galvizo.level2.comm;

import android.support.v7.app.AppCompatActivity;

import cn.galvizo.Analytics;

/** Base of the level2 screens: records the page views of each screen. */
public class BaseActivity extends AppCompatActivity {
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
