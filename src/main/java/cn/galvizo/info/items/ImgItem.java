/*
 * Auto-scrolling image carousel row for news lists. bindData copies a list of TTResult items into
 * the pager adapter and jumps to a page far from zero. With more than one item the adapter reports
 * Integer.MAX_VALUE pages, and getRealPos folds any page back into the list, so the user can swipe
 * either way. A single item shows with no indicator or auto scroll. Tapping a page raises that
 * item's local access count and opens its html url through the owning fragment.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.TTResult;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.std.view.AutoViewPager.RecyclingPagerAdapter;
import cn.galvizo.std.view.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ImageUrlUtils;
import cn.galvizo.utils.SpanUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯模块：图片加文字的轮播条目
 * 
 */
public class ImgItem extends BaseItem {
	/**
	 * The start page is item count × 1000, which leaves a thousand laps of room to swipe backward
	 * before reaching page 0.
	 */
	private final static int ORGIN_POS = 1000;

	/**
	 * Used by getTitle to print the publish time as month-day.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
	private ZXBaseFrag baseFrag;
	private AutoScrollViewPager adVp;
	private CirclePageIndicator indicator;
	AdAdapter adAdapter;

	public ImgItem(Context context, Object[] obj) {
		super(context);
		this.baseFrag = (ZXBaseFrag) obj[0];
	}

	@Override
	public void initView() {
		setItemView(R.layout.zx_tt_item_ad);
		adVp = (AutoScrollViewPager) findViewById(R.id.adVp);
		adAdapter = new AdAdapter();
		adVp.setAdapter(adAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.adIndicator);
		indicator.setViewPager(adVp);
		adVp.setInterval(3000L);// 设置3秒换页
		// The list is still empty here, so this resolves to page 0; bindData repositions once
		// items arrive.
		adVp.setCurrentItem(adAdapter.items.size() * ORGIN_POS);
	}

	@Override
	public void bindData(Object object, int position) {
		// Null data leaves the previous pages showing.
		if (object == null) {
			return;
		}
		adAdapter.items.clear();
		// Unchecked cast: the row's data must be a List of TTResult.Item.
		adAdapter.items.addAll((List<TTResult.Item>) object);
		adAdapter.notifyDataSetChanged();
		// Example: with 4 items the pager goes to page 4000, which getRealPos maps to index 0, so
		// the first item shows first.
		adVp.setCurrentItem(adAdapter.items.size() * ORGIN_POS);
		adVp.setSideBuffer(adAdapter.items.size());
		indicator.requestLayout();
		// Both the indicator and auto scroll depend on having more than one item, matching
		// getCount's switch to the wrapping count.
		if (adAdapter.items.size() > 1) {
			indicator.setVisibility(View.VISIBLE);
			adVp.startAutoScroll();
		} else {
			indicator.setVisibility(View.GONE);
			adVp.stopAutoScroll();
		}

	}

	/**
	 * Maps a virtual page to an index in 0..size-1 and requires a non-empty list. With 4 items
	 * (start 4000), page 4005 gives 5 % 4 = 1. Page 3998 gives (4 - 2 % 4) % 4 = 2, the item two
	 * before index 0. Page 3996 gives (4 - 0) % 4 = 0, which is why the outer modulo is needed.
	 */
	private int getRealPos(int pos) {
		return pos >= adAdapter.items.size() * ORGIN_POS ? (pos - adAdapter.items.size() * ORGIN_POS) % adAdapter.items.size()
				: (adAdapter.items.size() - (adAdapter.items.size() * ORGIN_POS - pos) % adAdapter.items.size()) % adAdapter.items.size();
	}

	/**
	 * 获得标题<br>
	 * 标题样式"日期 + 空格 + 标题"
	 */
	private Spannable getTitle(TTResult.Item item) {

		String date = "";
		String titleStr = "";

		if (item.publishTime != null) {
			date = sdf.format(item.publishTime);
			titleStr += date + "  ";
		}

		if (!TextUtils.isEmpty(item.title)) {
			titleStr += item.title;
		}

		return SpanUtils.buildTitle(context, titleStr, date, 18);
	}

	final class AdAdapter extends RecyclingPagerAdapter {
		List<TTResult.Item> items = new ArrayList<TTResult.Item>();

		@Override
		public int getCount() {
			// One item gives a single fixed page and zero items give none, so getRealPos never
			// runs on an empty list.
			return items.size() > 1 ? Integer.MAX_VALUE : items.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// This makes the pager rebuild every page after notifyDataSetChanged, so swapped items
			// actually show.
			return POSITION_NONE;
		}

		@Override
		public View getView(int pos, View convertView) {
			// From here on position is the real list index, not the virtual page.
			final int position = getRealPos(pos);
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.zx_img_item, null);
				holder = new ViewHolder();
				holder.thumbView = (ImageView) convertView.findViewById(R.id.important_news_thumb);
				holder.titleView = (TextView) convertView.findViewById(R.id.important_news_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final TTResult.Item entry = items.get(position);
			if (entry != null) {
				// The image loads only when a URL is present; otherwise the thumbnail view is left
				// as it was.
				if (!TextUtils.isEmpty(entry.imageUrl)) {
					ImageLoader.display(holder.thumbView, ImageUrlUtils.getSizedUrl(holder.thumbView, entry.imageUrl));
				}
				holder.titleView.setText(entry.title);
			}
			// A null entry gets its click listener removed, so a recycled view does not keep the
			// handler of an earlier entry.
			if (entry == null) {
				convertView.setOnClickListener(null);
				return convertView;
			}
			// The tracked id is the item's id, falling back to newsId when id is empty.
			String id = TextUtils.isEmpty(entry.id) ? entry.newsId : entry.id;
			// 点击事件
			convertView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_pic_" + baseFrag.getModuleName(), id) {
				@Override
				public void onClick(View v) {
					super.onClick(v);
					// The count is raised only on the in-memory item, before the page opens.
					entry.accessNum++;
					baseFrag.openPage(entry.htmlUrl);
				}
			});

			return convertView;
		}

		final class ViewHolder {
			ImageView thumbView;
			TextView titleView;
		}

	}

}
