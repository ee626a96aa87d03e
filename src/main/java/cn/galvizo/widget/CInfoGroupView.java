/*
 * Builds a vertical list of content sections from a list of BodyInfo. bindData stores the list and
 * updateView rebuilds every child: for each section it adds an optional title bar, then the body,
 * then a bottom divider for the three text templates. A body is either an auto-advancing image
 * pager fed by ImageNewsAdapter (advertisement template) or horizontal strips of items sized from
 * the screen size captured in init. Clicks go to the public listener fields, and image lookups go
 * to the fragment set by setFrag, so the fragment must be set before sections with pictures are
 * built. Image views are recorded by URL hash, either as a view id that findImageById can look up
 * or in imageHashCodeList.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.discorvy.BodyInfo;
import cn.galvizo.discorvy.CCustomInfoView;
import cn.galvizo.discorvy.DataInfo;
import cn.galvizo.frag.NewsFragment;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A vertical LinearLayout whose sizes all come from fractions of the full screen width and height
 * read in init, not from its own measured size.
 */
public class CInfoGroupView extends LinearLayout {
	// ////////BODY模板常量///////////////
	public static final String TEXT_ONLY_STYLE = "template1";
	/**
	 * Template names are matched with String.equals against BodyInfo.getTemplate(). Any other
	 * value gets the default 150 px item height in creatInfoItem and no section divider.
	 */
	public static final String TEXT_PIC_CULUMN_STYLE = "template2";
	public static final String TEXT_PIC_ROW_STYLE = "template3";
	public static final String ADVERTISEMENT_STYLE = "advertisement";
	public static final String PIC_ONLY_STYPE = "template4";
	private static final int DEFAULT_VISIBLE_ITEM_COUNT = 3;
	private static final int PADDING_HORIZONAL_ARROWS = 5;
	/**
	 * Fixed ids for the icon and the arrow in each title bar, so that the RIGHT_OF and LEFT_OF
	 * rules can anchor to them. Each title has its own RelativeLayout, so the rules resolve inside
	 * that one layout.
	 */
	private static final int IMAGE_ID = 100000000;
	private static final int TIP_ID = 100000001;
	ScrollView scrollView;
	/**
	 * One LayoutParams instance is shared by every ScrollView this view creates, so changing it
	 * changes all of them.
	 */
	FrameLayout.LayoutParams paramsScrollView = new FrameLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	private NewsFragment frag;

	// //////TITLE布局尺寸比例//////////////
	private static final float TITLE_LAYOUT_PADDING_PIX_PROPORTION = 0.023f;
	private static final float TITLE_SPACE_PADDING_PIX_PROPORTION = 0.011f;// 头部无文字条尺寸占屏幕高度比例
	private static final float TITLE_LEFT_PADDING_PIX_PROPORTION = 0.031f;// 头部文字距离左边的尺寸比例
	// /////////////IMAGE布局尺寸比例//////////////////
	private static final float IMAGE_PIX_PROPORTION = 0.23f;// 图片头条的尺寸占屏幕高度比例
	// /////////////BODY_TEMPLATE1尺寸比例//////////////////
	private static final float BODY_TEMPLATE1_PIX_PROPORTION = 0.109f;
	// /////////////BODY_TEMPLATE2尺寸比例/////////////////////
	private static final float BODY_TEMPLATE2_PIX_PROPORTION = 252 / 1008f;
	// /////////////BODY_TEMPLATE3尺寸比例/////////////////////
	private static final float BODY_TEMPLATE3_PIX_PROPORTION = 0.177f;
	// /////////////PIC图片比例/////////////////////
	private static final float BODY_TEMPLATE4_PIX_PROPORTION = 0.197f;
	/**
	 * This proportion is used as both the left and right padding of a picture-only item, and TOP
	 * is used for both top and bottom. On a 1920 px tall screen that gives 40 px at the sides, 49
	 * px above and below, and a 378 px item height.
	 */
	private static final float BODY_TEMPLATE4_TEXT_MARGER_PIX_PROPORTION = 0.021f;
	private static final float BODY_TEMPLATE4_TOP_PIX_PROPORTION = 0.026f;
	private static final float BODY_TEMPLATE4_Left_PIX_PROPORTION = 0.016f;

	/* 超股技巧的url地址 */
	public static String chaogujiqiaoUrl = null;

	/**
	 * bindData replaces this by reference and does not copy it, so the caller's list is the one
	 * read on the next updateView.
	 */
	private ArrayList<BodyInfo> bodyItemList = new ArrayList<BodyInfo>();

	/**
	 * Screen width in pixels from DisplayMetrics. An item's width is this value divided by the
	 * strip's visible count.
	 */
	private int mWidth;

	/**
	 * Screen height in pixels, the base for all height and padding proportions.
	 */
	private int mHeight;
	private int mVisibleItemCount = DEFAULT_VISIBLE_ITEM_COUNT;
	private int bodyCount = 4;

	private long beginTime = 0L;

	/**
	 * Holds the ids of header TextViews whose title is one of three fixed strings. bindData clears
	 * it before each rebuild, so after bindData it holds only ids from the latest titles.
	 */
	private ArrayList<Integer> guiderViewIds = new ArrayList<Integer>();

	/**
	 * Maps a picture URL's hashCode to the hashCodes of the picture-only ImageViews created for
	 * that URL. A URL that appears twice puts two entries in one list.
	 */
	private HashMap<Integer, ArrayList<Integer>> imageHashCodeList = new HashMap<Integer, ArrayList<Integer>>();

	public CInfoGroupView(Context context) {
		super(context);
		init();
	}

	public CInfoGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * A horizontal strip for one section's items. Each item is mWidth / MAX_SHOW_COUNT wide, so
	 * about that many fit on screen and the rest scroll.
	 */
	private class ScrollView extends HorizontalScrollView {
		private LinearLayout mContent;
		ArrayList<DataInfo> itemList = null;
		private String templement;
		private int listSize;
		ImageView image;
		TextView title;
		LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
				1, LayoutParams.MATCH_PARENT);

		/**
		 * Number of items visible at once. It starts at 2.5, becomes 4 for the text-only template,
		 * and drops to the list size when the list is shorter, so fewer items stretch to fill the
		 * width.
		 */
		private float MAX_SHOW_COUNT = 2.5f;
		FrameLayout.LayoutParams itemParams;
		private int parentIndex;

		public ScrollView(Context context) {
			super(context);
			init();

		}

		public ScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();

		}

		private void init() {
			setHorizontalScrollBarEnabled(false);
		}

		/**
		 * Must run before update, which reads itemList and templement. Example: a text-only list
		 * of 3 items sets the count to 4 and then to 3, so each item takes a third of the screen
		 * width. A picture list of 5 keeps 2.5, so each item is 40% of the width.
		 */
		public void bindData(ArrayList<DataInfo> itemList, String templement,
				int mParentIndex) {
			this.templement = templement;
			this.parentIndex = mParentIndex;
			this.itemList = itemList;
			listSize = itemList.size();

			if (templement.equals(TEXT_ONLY_STYLE)) {
				MAX_SHOW_COUNT = 4f;
			}

			if (listSize < MAX_SHOW_COUNT) {
				MAX_SHOW_COUNT = listSize;
			}

			update();
		}

		/**
		 * Removes the previous content and builds one new horizontal row, so calling this again
		 * does not duplicate items. The row is the single child that a HorizontalScrollView
		 * allows.
		 */
		public void update() {
			removeAllViews();
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentParams.weight = 1f;
			mContent = new LinearLayout(getContext());
			mContent.setLayoutParams(contentParams);

			mContent.setOrientation(LinearLayout.HORIZONTAL);
			mContent.setBackgroundColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.contentBackground));
			mContent.setGravity(Gravity.CENTER_HORIZONTAL);
			addView(mContent);

			int listSize = itemList.size();
			for (int i = 0; i < listSize; i++) {
				final DataInfo dataInfo = itemList.get(i);
				final int subIndex = i;
				View infoItem = null;
				infoItem = creatInfoItem(dataInfo, templement, subIndex);

				// dataInfo and subIndex are captured per loop pass, so each item reports its own
				// position. The listener field is read at click time, so it may be set after
				// building but must be non-null by the first click.
				infoItem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onBodyItemClickListener.onBodyClicked(dataInfo,
								parentIndex, subIndex);
					}
				});

				mContent.addView(infoItem);

				// Only the two text-with-picture templates get a 1 px vertical divider after each
				// item, and the last item gets one too. Every divider in this strip shares the one
				// dividerParam object.
				if (templement.equals(TEXT_PIC_CULUMN_STYLE)
						|| templement.equals(TEXT_PIC_ROW_STYLE)) {

					View div = new View(getContext());
					dividerParam.topMargin = 10;
					dividerParam.bottomMargin = 10;
					div.setLayoutParams(dividerParam);
					div.setBackgroundColor(ColorResolver.getColor(getContext(),
							ThemeAttrs.Attr.dividerColor));
					mContent.addView(div);
				}

			}
		}

		/**
		 * Returns a LinearLayout wrapping either a bare ImageView (picture-only) or a
		 * CCustomInfoView. It is mWidth / MAX_SHOW_COUNT wide and a template-specific fraction of
		 * the screen height tall.
		 */
		private View creatInfoItem(final DataInfo mDataInfo, String templement,
				int pos) {
			int itemHeigh = 150;
			LinearLayout layout = new LinearLayout(getContext());
			if (templement.equals(PIC_ONLY_STYPE)) {
				itemHeigh = (int) (mHeight * BODY_TEMPLATE4_PIX_PROPORTION);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(
						(int) (mHeight * BODY_TEMPLATE4_TEXT_MARGER_PIX_PROPORTION),
						(int) (mHeight * BODY_TEMPLATE4_TOP_PIX_PROPORTION),
						(int) (mHeight * BODY_TEMPLATE4_TEXT_MARGER_PIX_PROPORTION),
						(int) (mHeight * BODY_TEMPLATE4_TOP_PIX_PROPORTION));
				// image holds only the most recently created picture view. The per-URL map below
				// is what records all of them.
				image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				String pic = mDataInfo.getImageUrl();
				if (pic == null) {
					return null;
				}

				// Views are grouped by the URL's hashCode, so two different URLs with the same
				// hashCode share one list.
				Integer imgCode = pic.hashCode();
				ArrayList<Integer> list;
				if (imageHashCodeList.containsKey(imgCode)) {
					/* 存在相同key，有重复图片 */
					list = imageHashCodeList.get(imgCode);
				} else {
					/* 不存在重复图片，创建key和list */
					list = new ArrayList<Integer>();
					imageHashCodeList.put(imgCode, list);
				}
				list.add(image.hashCode());

				// Only the fragment's memory cache is checked here. On a miss the ImageView stays
				// empty, and this method starts no load.
				Bitmap bm = frag.getCachedBitmap(pic);
				if (bm != null) {
					/* 内存中有缓存图片 */
					image.setImageBitmap(bm);
				}

				layout.addView(image);
			} else {
				// The names are distinct, so at most one of these independent checks applies. On a
				// 1920 px tall screen the heights are 209 px (template1), 480 px (template2) and
				// 339 px (template3).
				if (templement.equals(TEXT_ONLY_STYLE)) {
					itemHeigh = (int) (mHeight * BODY_TEMPLATE1_PIX_PROPORTION);
				}
				if (templement.equals(TEXT_PIC_CULUMN_STYLE)) {
					itemHeigh = (int) (mHeight * BODY_TEMPLATE2_PIX_PROPORTION);
				}
				if (templement.equals(TEXT_PIC_ROW_STYLE)) {
					/* 左图右文使用 */
					itemHeigh = (int) (mHeight * BODY_TEMPLATE3_PIX_PROPORTION);
				}

				// CCustomInfoView is given the same width and height that the wrapper's
				// LayoutParams receive below.
				CCustomInfoView customView = new CCustomInfoView(getContext());
				customView.bindData(mDataInfo,
						(int) (mWidth / MAX_SHOW_COUNT), itemHeigh, templement);
				layout.addView(customView);
			}
			// Example: on a 1080 px wide screen a count of 2.5 gives 432 px wide items and a count
			// of 4 gives 270 px.
			itemParams = new FrameLayout.LayoutParams(
					(int) (mWidth / MAX_SHOW_COUNT), itemHeigh);
			itemParams.gravity = Gravity.CENTER;

			layout.setLayoutParams(itemParams);
			return layout;
		}
	}

	/**
	 * The body of one section: either an advertisement pager or horizontal item strips, added as
	 * children of this vertical layout.
	 */
	private class BodyTtemView extends LinearLayout {
		BodyInfo info;
		private int bodyCount = 2;
		private int parentIndex;

		public BodyTtemView(Context context) {
			super(context);
			init();
		}

		public BodyTtemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		private void init() {
		}

		void bindData(BodyInfo bodyInfo, int mParentIndex) {
			this.parentIndex = mParentIndex;
			// This compares references, so binding the same BodyInfo instance again adds nothing.
			// updateView only adds children and never removes them.
			if (this.info != bodyInfo) {
				bodyCount = bodyInfo.getItems().size();
				info = bodyInfo;
				updateView();
			}
		}

		void updateView() {
			// The pager and adapter are stored in the outer class fields, so those fields point at
			// the most recently built advertisement section. The pager height is
			// IMAGE_PIX_PROPORTION of the screen height, for example 441 px on a 1920 px screen.
			if (info.getTemplate().equals(ADVERTISEMENT_STYLE)) {
				/* 设置广告 */
				mImageNewsView = new CImportantNewsView(getContext());
				mImageNewsAdapter = new ImageNewsAdapter(info.getItems());
				LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) (mHeight
								* IMAGE_PIX_PROPORTION));
				mImageNewsView.setAdapter(mImageNewsAdapter);
				addView(mImageNewsView, imgLp);
			} else {

				for (int i = 0; i < bodyCount; i++) {
					scrollView = new ScrollView(getContext());
					scrollView.setLayoutParams(paramsScrollView);
					scrollView.bindData(info.getItems(), info.getTemplate(), parentIndex);
					addView(scrollView);
				}
			}
		}
	}

	private ImageNewsAdapter mImageNewsAdapter;

	private CImportantNewsView mImageNewsView;

	/**
	 * Adapter for the advertisement pager. Each page is an inflated header image whose bitmap
	 * comes from the fragment's cache or is requested from the fragment.
	 */
	private class ImageNewsAdapter extends CImportantNewsAdapter {
		private ArrayList<DataInfo> itemList;
		private Context mContext = null;
		private LayoutInflater mInflater = null;

		ImageNewsAdapter(ArrayList<DataInfo> itemList) {
			mContext = getContext();
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.itemList = itemList;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so notifyDataSetChanged hides the host view.
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public View showView(int position, View convertView) {
			// convertView is the page the base adapter keeps for this position. It is reused
			// together with its holder tag, and only the image and the click handler are
			// refreshed.
			View news = convertView;
			ImportantViewHolder holder;
			final DataInfo element = itemList.get(position);
			if (news == null) {
				news = mInflater.inflate(R.layout.discovery_ad_news_header,
						null);
				news.setBackgroundColor(ColorResolver.getColor(getContext(),
						ThemeAttrs.Attr.contentBackground));

				holder = new ImportantViewHolder();
				holder.mImgNewFace = (ImageView) news
						.findViewById(R.id.news_finance_header_img);
				news.setTag(holder);
			} else {
				holder = (ImportantViewHolder) news.getTag();
			}
			String imgUrl = element.getImageUrl();

			// A null or empty URL leaves the image unchanged. A cached bitmap is shown at once. On
			// a miss, the ImageView's id becomes the absolute URL hashCode, so findImageById can
			// find it later, and the fragment is asked to load the URL.
			if (!TextUtils.isEmpty(imgUrl)) {
				int hashCode = Math.abs(imgUrl.hashCode());
				Bitmap bm = frag.getCachedBitmap(imgUrl);
				if (bm != null) {
					/* 内存中有缓存图片 */
					holder.mImgNewFace.setImageBitmap(bm);
				} else {
					holder.mImgNewFace.setId(hashCode);// 网络中的图片绑定id
					frag.loadImage(imgUrl);
					Log.i("FragFX", "imgUrl = " + imgUrl);
				}

			}
			if (news != null) {
				/* 头条点击事件 */
				news.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Advertisement clicks report parent index 0 and item index 0 whatever the
						// page position.
						onBodyItemClickListener.onBodyClicked(element, 0, 0);
					}
				});
			}
			return news;
		}

		@Override
		public void hideView(int position, View view) {

		}

	}

	private static class ImportantViewHolder {
		ImageView mImgNewFace;
	}

	/**
	 * Base PagerAdapter that keeps one View per page in mItemView and passes it back to showView
	 * when the pager asks for that page again. setHost must run before notifyDataSetChanged or
	 * updateCursor, because both read mHostView.
	 */
	public abstract static class CImportantNewsAdapter extends PagerAdapter {

		private List<View> mItemView = null;
		private CImportantNewsView mHostView = null;

		public abstract View showView(int position, View convertView);

		public abstract Object getItem(int position);

		public abstract void hideView(int position, View view);

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * A position at or past the end of the cache gets a new view appended to mItemView.
		 * Example: first visits to pages 0 and 1 store views at indexes 0 and 1, and a later visit
		 * to page 1 reuses index 1.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;

			if (mItemView == null) {
				mItemView = new ArrayList<View>();
			}

			if (position >= 0 && position < mItemView.size()) {
				view = showView(position, mItemView.get(position));
			} else {
				view = showView(position, null);
				mItemView.add(view);
			}
			// A cached view may still be attached to an old parent. It is detached first because
			// ViewGroup.addView throws for a view that already has a parent.
			if (view.getParent() != null) {
				ViewParent p = view.getParent();
				if(p instanceof ViewGroup){
					((ViewGroup)p).removeView(view);
				}
			}
			container.addView(view);

			return view;
		}

		/**
		 * Takes the view out of the pager but keeps it in mItemView for reuse. hideView then lets
		 * a subclass react.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = null;

			if (mItemView == null) {
				return;
			}
			if (position >= 0 && position < mItemView.size()) {
				view = mItemView.get(position);
				container.removeView(view);
				hideView(position, view);
			}
		}

		/**
		 * Shows the host only when there is at least one page, then syncs the cursor's page count
		 * and highlighted page.
		 */
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() > 0) {
				mHostView.setVisibility(View.VISIBLE);
			} else {
				mHostView.setVisibility(View.GONE);
			}

			updateCursor();
		}

		private void updateCursor() {
			if (mHostView.mCursor != null) {
				mHostView.mCursor.setCount(getCount());

				if (mHostView.mPager != null) {
					mHostView.mCursor.focusItem(mHostView.mPager
							.getCurrentItem());
				}
			}
		}

		/**
		 * Called from CImportantNewsView.setAdapter. It immediately syncs the cursor with the
		 * current page count.
		 */
		void setHost(CImportantNewsView v) {
			mHostView = v;
			updateCursor();
		}
	}

	/**
	 * A frame holding a nested ViewPager and a page cursor inflated from a layout. While there is
	 * more than one page, it moves to the next page 5 seconds after a scroll event and wraps from
	 * the last page to the first.
	 */
	public static class CImportantNewsView extends FrameLayout {

		private static final int MESSAGE_UPDATE_VIEW_PAGE = 0;
		private static final int UPDATE_VIEW_TIME = 5000;
		private CNestedViewPager mPager = null;
		private CCursorView mCursor = null;
		private Handler importantNewsHander = new Handler();

		public CImportantNewsView(Context context) {
			super(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater
					.inflate(R.layout.cinfo_fx_list_header, this, true);
			mPager = (CNestedViewPager) view
					.findViewById(R.id.important_news_pager);
			ViewPager.OnPageChangeListener ls = new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					if (mCursor != null) {
						mCursor.update(position, positionOffset);
					}

					/* 处理轮播事件 */
					if (mPager.getAdapter().getCount() > 1) {
						int duration = UPDATE_VIEW_TIME;
						// 发送消息
						if (importantNewsHander
								.hasMessages(MESSAGE_UPDATE_VIEW_PAGE)) {
							importantNewsHander
									.removeMessages(MESSAGE_UPDATE_VIEW_PAGE);
						}
						importantNewsHander.postDelayed(new Runnable() {

							@Override
							public void run() {
								// 切换到下一条新闻
								int count = mPager.getAdapter().getCount();
								int current = mPager.getCurrentItem();
								if (current < count - 1) {
									current += 1;
								} else {
									current = 0;
								}
								mPager.setCurrentItem(current);
							}
						}, duration);
					}

				}

				@Override
				public void onPageScrollStateChanged(int state) {// 在更改状态时调用此函数
					// The cursor highlight is set only when scrolling settles. During a drag the
					// cursor follows through update in onPageScrolled.
					if (state == ViewPager.SCROLL_STATE_IDLE) {// 如是处于空闲状态
						if (mCursor != null) {// 不为空时
							mCursor.focusItem(mPager.getCurrentItem());// 将其调为当前Item项
						}
					}

				}
			};

			mPager.setOnPageChangeListener(ls);
			mCursor = (CCursorView) view.findViewById(R.id.cursor);
		}

		/**
		 * Links the adapter back to this view so it can set its own visibility and update the
		 * cursor. The cursor is hidden for zero or one page and otherwise left as it was.
		 */
		public void setAdapter(CImportantNewsAdapter adapter) {
			mPager.setAdapter(adapter);
			if (adapter != null) {
				adapter.setHost(this);
			}

			if (adapter.getCount() <= 1) {
				setCursorVisibility(false);
			}
		}

		public void setCursorVisibility(boolean visibility) {
			if (mCursor != null) {
				mCursor.setVisibility(visibility ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Read at click time by the title and item click handlers, so each must be set before its kind
	 * of view is clicked.
	 */
	public onTitleItemClickListener onTitleItemClickListener;
	public onBodyItemClickListener onBodyItemClickListener;

	/* 头部点击事件 */
	public interface onTitleItemClickListener {
		void onTitleClicked(BodyInfo info, int id);
	}

	/* 内容点击事件 */
	public interface onBodyItemClickListener {
		void onBodyClicked(DataInfo info, int parentId, int id);
	}

	/* 根据id查找view */
	public ImageView findImageById(int id) {
		// Searches this view's descendants. Advertisement images that were not cached get the
		// absolute hashCode of their URL as their id.
		return ((ImageView) findViewById(id));
	}

	public ArrayList<Integer> getGuiderViewIds() {
		return guiderViewIds;
	}

	public void setFrag(NewsFragment frag) {
		this.frag = frag;

	}

	public void setOnTitleItemClickListener(
			onTitleItemClickListener onTitleItemClickListener) {
		this.onTitleItemClickListener = onTitleItemClickListener;
	}

	public void setOnBodyItemClickListener(
			onBodyItemClickListener onBodyItemClickListener) {
		this.onBodyItemClickListener = onBodyItemClickListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	private void init() {
		// Screen size is read once here, and nothing in this class updates mWidth or mHeight
		// afterwards.
		beginTime = System.currentTimeMillis();
		final Resources resources = getContext().getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;

		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Rebuilds from scratch. For each section it adds a title (except for advertisements or empty
	 * titles), then the body, then a divider for text templates. The section index is passed along
	 * so clicks can report it.
	 */
	public void updateView() {

		removeAllViews();

		for (int viewIndex = 0; viewIndex < bodyItemList.size(); viewIndex++) {
			BodyTtemView itemView = new BodyTtemView(getContext());
			BodyInfo bodyItemInfo = bodyItemList.get(viewIndex);
			itemView.bindData(bodyItemInfo, viewIndex);

			if (!bodyItemInfo.getTemplate().equals(ADVERTISEMENT_STYLE)) {
				final int index = viewIndex;
				final BodyInfo info = bodyItemInfo;
				View title = creatTitleView(info, viewIndex);
				if (title != null) {
					// The URL of the second section (index 1) goes into the static
					// chaogujiqiaoUrl. creatTitleView also draws that section's header in the
					// highlight color.
					if (viewIndex == 1)
						chaogujiqiaoUrl = info.getUrl();
					title.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							onTitleItemClickListener.onTitleClicked(info, index);

						}
					});

					addView(title);
				}
			}

			addView(itemView);// 将单个BodyItem加入到ItemView中

			if (bodyItemList.get(viewIndex).getTemplate()
					.equals(CInfoGroupView.TEXT_PIC_ROW_STYLE)
					|| bodyItemList.get(viewIndex).getTemplate()
							.equals(CInfoGroupView.TEXT_PIC_CULUMN_STYLE)
					|| bodyItemList.get(viewIndex).getTemplate()
							.equals(CInfoGroupView.TEXT_ONLY_STYLE)) {
				/* 底部加一个分割线 */
				View div = new View(getContext());
				LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
				// Text-with-picture sections get a top margin before the divider, computed from
				// the screen width times 0.011. That is 11 px on a 1080 px wide screen.
				if (!bodyItemList.get(viewIndex).getTemplate()
						.equals(CInfoGroupView.TEXT_ONLY_STYLE)) {
					dividerParams.topMargin = (int) (mWidth * TITLE_SPACE_PADDING_PIX_PROPORTION);
				}
				div.setLayoutParams(dividerParams);
				div.setBackgroundColor(ColorResolver.getColor(getContext(),
						ThemeAttrs.Attr.dividerColor));
				addView(div);
			}

		}

	}

	public void bindData(ArrayList<BodyInfo> bodyItems) {
		// guiderViewIds is cleared here so that header ids from earlier builds do not pile up when
		// updateView adds new ones.
		if (bodyItemList != bodyItems) {
			bodyItemList = bodyItems;
		}

		guiderViewIds.clear();

		updateView();
	}

	/**
	 * Returns null for a null or empty title. Otherwise it builds a vertical block: a spacer strip
	 * in spaceColor, a 1 px divider, a row with icon, title, optional footer and arrow, and a
	 * closing divider. On a 1920 px tall screen the spacer is 21 px tall and the divider margins
	 * are 21 px.
	 */
	private View creatTitleView(final BodyInfo info, int index) {
		String title = info.getTitle();
		if (title != null && !title.equals("")) {
			LinearLayout layoutTitle = new LinearLayout(getContext());
			LinearLayout.LayoutParams titleTopParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (mHeight * TITLE_SPACE_PADDING_PIX_PROPORTION));

			layoutTitle.setLayoutParams(titleTopParams);
			layoutTitle.setOrientation(LinearLayout.VERTICAL);

			layoutTitle.setBackgroundColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.spaceColor));

			LinearLayout textLayout = new LinearLayout(getContext());
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.setLayoutParams(textParams);
			textLayout.addView(layoutTitle);

			RelativeLayout textDetailLayout = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams itemTextParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textDetailLayout.setLayoutParams(itemTextParams);
			textDetailLayout.setGravity(Gravity.CENTER_VERTICAL);

			View tempView = new View(getContext());
			LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			tParams.bottomMargin = (int) (mHeight * TITLE_SPACE_PADDING_PIX_PROPORTION);
			tempView.setLayoutParams(tParams);
			tempView.setBackgroundColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.dividerColor));
			textLayout.addView(tempView);

			ImageView itemImage = new ImageView(getContext());
			// The icon comes from the section's icon name. An unknown name resolves to id 0 and
			// falls back to a default drawable.
			int resId = ColorResolver.getDrawableId(info.getIcon());
			itemImage
					.setBackgroundResource(resId == 0 ? ColorResolver
							.getDrawableId("discovery_icon_normal") : resId);
			itemImage.setId(IMAGE_ID);
			RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParam.addRule(RelativeLayout.CENTER_VERTICAL);
			iconParam.leftMargin = (int) (mWidth * TITLE_LEFT_PADDING_PIX_PROPORTION);
			textDetailLayout.addView(itemImage, iconParam);

			String header = info.getTitle();
			RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			headerParams.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
			headerParams.leftMargin = (int) (mWidth * TITLE_LEFT_PADDING_PIX_PROPORTION);
			TextView headerText = new TextView(getContext());
			headerText.setText(header);
			// Only these three titles get an id, equal to the TextView's hashCode. That id is
			// recorded so callers can find these headers through getGuiderViewIds.
			if (header.equals("炒股技巧") || header.equals("模拟炒股")
					|| header.equals("实战培训")) {
				headerText.setId(headerText.hashCode());
				guiderViewIds.add(headerText.hashCode());
			}

			int normalColor = ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.titleColor);

			headerText.setTextColor((index == 1) ? ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.titleHighlightColor) :normalColor);
			
			headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(ThemeAttrs.Attr.titleTextSize));
			textDetailLayout.addView(headerText, headerParams);
			
			RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
			arrowParams.rightMargin =(int) (mWidth * TITLE_LEFT_PADDING_PIX_PROPORTION);
			
			ImageView arrowsImage = new ImageView (getContext());
			arrowsImage.setBackgroundResource(ColorResolver.getResourceId(ThemeAttrs.Attr.arrowIcon));
			arrowsImage.setId(TIP_ID);
			textDetailLayout.addView(arrowsImage, arrowParams);
			
			String footer = info.getFooter();
			// The footer is shown only when it is non-empty, and it sits to the left of the arrow,
			// vertically centered.
			if (footer != null && !footer.equals("")) {
				RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				footerParams.addRule(RelativeLayout.LEFT_OF, TIP_ID);
				footerParams.rightMargin =(int) (mWidth * TITLE_LEFT_PADDING_PIX_PROPORTION);
				footerParams.addRule(RelativeLayout.CENTER_VERTICAL);

				TextView footerText = new TextView(getContext());
				footerText.setText(footer);
				footerText.setTextColor(ColorResolver.getColor(getContext(),
						ThemeAttrs.Attr.footerTextColor));
				footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(ThemeAttrs.Attr.footerTextSize));
				footerText.setBackgroundColor(ColorResolver.getColor(getContext(),
						ThemeAttrs.Attr.footerBackground));
				textDetailLayout.addView(footerText, footerParams);
			}

			textLayout.addView(textDetailLayout);

			View div = new View(getContext());
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			dividerParams.topMargin = (int) (mHeight * TITLE_SPACE_PADDING_PIX_PROPORTION);
			div.setLayoutParams(dividerParams);
			div.setBackgroundColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.Attr.dividerColor));
			textLayout.addView(div);

			return textLayout;
		}
		return null;
	}

}
