/*
 * Shows a single news module in its own screen. It reads a NewsMoreResult.Data from the "key_data"
 * intent extra and uses its Title for the bar. It builds a ZXBaseFrag of its Type pointed at its
 * url and puts that page's content view into frame_container. Activity lifecycle calls are then
 * forwarded to the page. Both initBlock and getPageName read newsData, so the extra is required.
 */
package cn.galvizo.info;

import android.content.Intent;
import android.widget.FrameLayout;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.NewsMoreResult;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

public class ZXNewsAty extends BaseAty {

	private CTitleBar titleBar;
	private NewsMoreResult.Data newsData;
	private ZXBaseFrag frag;

	@Override
	public void initBlock() {
		setContentView(R.layout.zx_news);

		Intent intent = getIntent();
		// newsData is set only when the extra exists.
		if (null != intent && intent.hasExtra("key_data")) {
			newsData = (NewsMoreResult.Data) intent.getSerializableExtra("key_data");
		}

		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setTitle(newsData.Title);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int which) {
				switch (which) {
				// Button 0 holds the back icon set in applyTheme and closes the screen.
				case 0:
					finish();
					break;

				default:
					break;
				}
			}
		});

		// When createFrag returns null, the container stays empty and all the lifecycle forwarding
		// below is skipped.
		frag = ZXBaseFrag.createFrag(newsData.Type, this);

		if (frag != null) {
			frag.setRequestUrl(newsData.url);
			frag.setModuleName(newsData.Title);

			// initBlock runs before getContentView so the page has created its content view. The
			// page is refreshed right away, because no pager is here to do it.
			frag.initBlock();
			((FrameLayout) findViewById(R.id.frame_container))
					.addView(frag.getContentView());
			if (frag instanceof Refreshable) {
				((Refreshable) frag).refresh();
			}
		}

	}

	@Override
	protected void applyTheme() {
		findViewById(R.id.zx_news_root_layout).setBackgroundColor(
				ThemeUtils.getColor(this,
						ThemeRes.ColorAttrs.pageBackground));
		titleBar.setIcon(0, ThemeUtils.getResId(
				ThemeRes.DrawableAttrs.backIcon));
	}

	@Override
	public void initData() {
		if (frag != null) {
			frag.initData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (frag != null) {
			frag.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (frag != null) {
			frag.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (frag != null) {
			frag.onDestroy();
		}
	}

	@Override
	protected String getPageName() {
		// The title is appended to the page name; for example, title A gives "ZXNewsAty_A".
		return "ZXNewsAty_" + newsData.Title;
	}
}
