/*
 * Shows guest banners as an endlessly scrolling, auto-advancing pager with a dot indicator.
 * initView sizes the pager and attaches the adapter and a listener that records the real page
 * index; bindData replaces the adapter's items, reattaches pager and indicator, jumps to a middle
 * page and starts or stops auto scroll by item count. The adapter reports a huge page count for
 * two or more items and maps every virtual position back onto the item list.
 */
package cn.galvizo.video.items;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.RecyclerBaseItem;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.std.view.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.std.view.AutoViewPager.RecyclingPagerAdapter;
import cn.galvizo.std.view.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class TYLMItem extends RecyclerBaseItem
{
	private BannerAdapter adapter;
	private int mCurrentPage;

	public static final class GuestList
	{
		List<SzpxResult.Guest> guests;

		public GuestList(List<SzpxResult.Guest> guests)
		{
			this.guests = guests;
		}
	}

	public TYLMItem(View view, LayoutInflater inflater, Object[] args)
	{

		super(view, inflater, args);
	}

	private CirclePageIndicator indicator;
	private AutoScrollViewPager viewPager;

	@Override
	public void initView()
	{

		adapter = new BannerAdapter();
		setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.itemBackground));


		viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);

		// Pager height keeps a 520:161 ratio to screen width; a 1040px screen gives 322px.
		int height = (int) (((float) DeviceUtil.getInstance().getScreenWidth() / 520.0F) * 161);

		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));

		indicator = (CirclePageIndicator) findViewById(R.id.indcator);

		indicator.setColors(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.indicatorFillColor), ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.indicatorPageColor));

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public final void onPageSelected(int position)
			{
				// Stores the item index behind the selected virtual page.
				mCurrentPage = adapter.getRealPosition(position);
			}

			@Override
			public final void onPageScrollStateChanged(int state)
			{
			}
		});

		viewPager.setAdapter(adapter);

		// 轮播图顶部分割线
		View topSeperator = findViewById(R.id.sep);

		topSeperator.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeDimenAttrs.separatorColor));

	}

	@Override
	public void bindData(Object data, int position)
	{

		GuestList guestList = (GuestList) data;
		adapter.items.clear();
		adapter.items.addAll(guestList.guests);

		// Reattaching the adapter makes the pager drop its old pages and build new ones from the
		// refreshed items.
		viewPager.setAdapter(adapter);

		indicator.setViewPager(viewPager);

		viewPager.setSideBuffer(adapter.items.size());

		indicator.requestLayout();

		// 有广告才加入自动滚动
		viewPager.setInterval(4000);
		// Starts at size*1000, which getRealPosition maps to item 0, leaving room to scroll
		// backward. With one item the count is 1, so the pager clamps this to page 0.
		viewPager.setCurrentItem(adapter.items.size() * 1000);

		if(adapter.items.size() > 1)
		{
			indicator.setVisibility(View.VISIBLE);
			viewPager.startAutoScroll();
		}
		else
		{
			indicator.setVisibility(View.GONE);
			viewPager.stopAutoScroll();
		}

	}

	final private class BannerAdapter extends RecyclingPagerAdapter
	{

		List<Object> items = new ArrayList<>();
		SparseArray<View> views = new SparseArray<>();
		private BannerAdapter(){}

		@Override
		public final int getCount()
		{
			// Fewer than two items give the plain count, so a single banner cannot be swiped;
			// otherwise Integer.MAX_VALUE makes the list effectively endless.
			if(items != null && items.size() < 2)
			{
				return items.size();
			}

			return Integer.MAX_VALUE;
		}

		/**
		 * Maps a virtual position to an item index relative to the start page size*1000. With 3
		 * items: 3000 gives 0, 3004 gives 1, and 2999 gives (3 - 1 % 3) % 3 = 2, so scrolling back
		 * wraps to the last item.
		 */
		private int getRealPosition(int position){
			return position >= items.size() * 1000 ?
					(position - items.size() * 1000) % items.size() :
					(items.size() - (items.size() * 1000 - position) % items.size())%items.size();
		}
		@Override
		public final View getView(int position, View convertView)
		{
			BannerHolder holder;

			int realPosition = getRealPosition(position);

			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.szpx_item_tylm_item, null);
				holder = new BannerHolder();

				holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.root_layout);
				holder.image = (ImageView) convertView.findViewById(R.id.iv);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.title.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.titleTextColor));
				holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);

				holder.rootLayout.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.itemBackground));
				convertView.setTag(holder);
			} else
			{
				holder = (BannerHolder) convertView.getTag();
			}

			final SzpxResult.Guest guest = (SzpxResult.Guest) items.get(realPosition);

			// The listener is replaced on every call so a recycled page opens the URL of the guest
			// it now shows.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View v)
				{
					Analytics.onEvent("Stock3Minute_shiping_gotoStock3MinuteAty", "");
					UrlOpener.open(getContext(), guest.url);
				}
			});

			if(!TextUtils.isEmpty(guest.img))
			{
				ImageLoader.display(holder.image, guest.img);
			}

			holder.title.setText(guest.title);
			holder.desc.setText(guest.summary);

			// Latest page view per real index; a later view for the same index overwrites the
			// earlier one.
			views.put(realPosition, convertView);

			return convertView;
		}

		@Override
		public final int getItemPosition(Object object)
		{
			// -2 is PagerAdapter.POSITION_NONE, so on a data change every page is treated as
			// removed and rebuilt.
			return -2;
		}

		private final class BannerHolder
		{
			private LinearLayout rootLayout;
			private ImageView image;
			private TextView title;
			private TextView desc;

			private BannerHolder(){}
		}

	}

}
