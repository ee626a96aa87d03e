package cn.galvizo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galvizo.community.data.ADInfo;
import cn.galvizo.std.view.AutoViewPager.RecyclingPagerAdapter;
import cn.galvizo.utils.ImageLoader;

import java.util.List;

/**
 * Pages of the home page's ad banner: one ad image each; a tap goes to the OnBannerClickListener
 * with the ad's real index. With more than one ad the page count is very large so the banner can
 * turn on endlessly; a page shows the ad at its position modulo the ad count.
 */
public class BannerAdapter extends RecyclingPagerAdapter {

	public interface OnBannerClickListener {
		void onItemClick(int position);
	}

	private final Context context;
	private final List<ADInfo> ads;
	private OnBannerClickListener listener;

	public BannerAdapter(Context context, List<ADInfo> ads) {
		this.context = context;
		this.ads = ads;
	}

	public void setOnBannerClickListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		int size = ads == null ? 0 : ads.size();
		return size > 1 ? Integer.MAX_VALUE : size;
	}

	@Override
	public View getView(int position, View convertView) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final int realPos = position % ads.size();
		ImageLoader.load(imageView, ads.get(realPos).getImage());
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
