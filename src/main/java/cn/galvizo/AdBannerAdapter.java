/*
 * Serves the pages of a looping ad banner. realPosition folds each page position back onto the ads
 * list. getView uses that index both to load the ad's image and to report clicks.
 */
package cn.galvizo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galvizo.community.data.AdEntity;
import cn.galvizo.std.view.AutoViewPager.RecyclingPagerAdapter;
import cn.galvizo.utils.ImageLoader;

import java.util.List;

/**
 * 轮播广告条的页面：每页一张广告图，点击交给 OnItemClickListener（真实下标）。多于一条广告时
 * 页数取很大，以便无限向后翻，位置对广告数取模。
 */
public class AdBannerAdapter extends RecyclingPagerAdapter {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	private final Context context;
	private final List<AdEntity> ads;
	private OnItemClickListener listener;

	public AdBannerAdapter(Context context, List<AdEntity> ads) {
		this.context = context;
		this.ads = ads;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		int size = ads == null ? 0 : ads.size();
		// One ad gives a single page with no looping, and an empty or null list gives 0 pages.
		return size > 1 ? Integer.MAX_VALUE : size;
	}

	private int realPosition(int position) {
		int size = ads == null ? 0 : ads.size();
		// The size check keeps % from dividing by zero. With 3 ads, page 7 maps to 7 % 3 = 1.
		return size == 0 ? 0 : position % size;
	}

	@Override
	public View getView(int position, View convertView) {
		ImageView imageView;
		// Only an ImageView is reused. Any other view is replaced by a new image that fills the
		// page.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The listener field is read when the click happens, so a listener set after binding still
		// receives the ad's real index.
		final int realPos = realPosition(position);
		AdEntity ad = ads.get(realPos);
		ImageLoader.load(imageView, ad.getImageUrl());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(realPos);
				}
			}
		});
		return imageView;
	}
}
