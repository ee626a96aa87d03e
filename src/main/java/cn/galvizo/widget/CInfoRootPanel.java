/*
 * Builds a hidden ad area at the top of this RelativeLayout and rotates banner images inside it.
 * init reads two styled attributes, then onCreateAdPanel makes a FrameLayout holding an
 * AdBannerViewPager and a collapse button on the right. addAdBannerInner puts each banner's
 * ImageView at child index 0 of the pager but appends its data to mAdBanners, so list position p
 * is child N - p - 1. mCurrPosition is shared by the rotation task and the click handlers.
 * expandAdPanel and collapseAdPanel show or hide the area, start or stop rotation, and report the
 * change to the visibility listener.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.galvizo.ClickTracker;
import cn.galvizo.ThemeStyles;
import cn.galvizo.pf.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯中心根视图
 */
public class CInfoRootPanel extends RelativeLayout {
	/**
	 * Passed back as the type argument of onClickAdBanner; setAdBanner always uses AD_TYPE_NORMAL.
	 */
	public static final int AD_TYPE_NORMAL = 1; // 普通广告类型
	public static final int AD_TYPE_APP = 2; // 应用广告类型

	private ViewGroup mAdPanel = null; // 广告视图

	/**
	 * Stays WRAP_CONTENT unless the styled height attribute is set, and is read once in init when
	 * the panel's layout params are built.
	 */
	private int mAdPanelHeight = LayoutParams.WRAP_CONTENT; // 广告面板高度

	private Drawable mCollapseButtonDrawable = null;

	private Scroller mScroller = null; // 滚动器
	/**
	 * True between a successful expandAdPanel and the next collapseAdPanel; guards both so each
	 * notifies the visibility listener only on a real change.
	 */
	private boolean mExpanding = false; // 是否处于展开状态

	private ImageView mAdImageView = null; // 广告图片
	private ImageView mAdCollapseButton = null; // 页面收缩按钮

	private WeakReference<Bitmap> mAdImage = null; // 广告图片
	private String mAdUrl = null; // 广告地址

	private AdBannerViewPager mAdBannerPager = null;

	private OnAdBannerClickListener mAdBannerClickListener = null; // 广告点击监听器
	/**
	 * Index into mAdBanners of the banner now showing; advanced by the rotation task after each
	 * slide ends and reset to 0 by setAdBanner.
	 */
	private int mCurrPosition = 0; // 当前位置
	private List<AdBanner> mAdBanners = null; // 广告条目集合

	private OnAdBannerVisibilityChangeListener mAdBannerVisibilityChangeListener = null;

	/**
	 * 广告条目对象
	 */
	private static class AdBanner {
		/**
		 * 类型
		 */
		int type = 0;
		/**
		 * 图片
		 */
		Bitmap adImage = null;
		/**
		 * 链接地址
		 */
		String uri = null;
	}

	/**
	 * 广告点击监听器
	 */
	public static interface OnAdBannerClickListener {
		/**
		 * type and url come from the banner at mCurrPosition at the moment the image is tapped.
		 */
		void onClickAdBanner(int type, String url);

		/**
		 * Called after the collapse button has already hidden the panel.
		 */
		void onAdBannerClose();
	}

	public static interface OnAdBannerVisibilityChangeListener {
		/**
		 * true after expandAdPanel shows the panel, or on attach while the panel is visible; false
		 * after collapseAdPanel.
		 */
		void onAdBannerVisibilityChange(boolean visible);
	}

	public CInfoRootPanel(Context context) {
		super(context);
		init(context, null, 0);
	}

	public CInfoRootPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ThemeStyles.StockThemeStyles.CInfoRootPanel, defStyle, 0);
		// getIndexCount covers only attributes actually present, so the loop visits each once; 0
		// is the collapse drawable and 1 the panel height, by their positions in the styleable
		// array.
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; ++i) {
			switch (typedArray.getIndex(i)) {
			case 0:
				mCollapseButtonDrawable = typedArray.getDrawable(typedArray
						.getIndex(i));
				break;

			case 1:
				mAdPanelHeight = typedArray.getLayoutDimension(
						typedArray.getIndex(i), mAdPanelHeight);
				break;
			}
		}
		typedArray.recycle();

		// The collapse drawable must be read before this call, because onCreateAdPanel applies it
		// to the button.
		mAdPanel = onCreateAdPanel(context, attrs, defStyle);
		if (mAdPanel != null) {
			// Starts hidden; only expandAdPanel makes it visible, and only once banners exist.
			mAdPanel.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, getAdPanelHeight());
			lp.addRule(RelativeLayout.ABOVE, R.id.info_nav_bar);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// MATCH_PARENT is -1 when used as the index, and ViewGroup treats index -1 as
			// appending after existing children.
			this.addView(mAdPanel, LayoutParams.MATCH_PARENT, lp);
		}

		mScroller = new Scroller(getContext());
	}

	private ViewGroup onCreateAdPanel(Context context, AttributeSet attrs,
			int defStyle) {
		float density = context.getResources().getDisplayMetrics().density;
		// Collapse hit area is a 44dp square truncated to whole pixels: density 1.5 gives 66 px,
		// density 2.0 gives 88 px.
		int btCollapsePixel = (int) (44.f * density);

		FrameLayout panel = new FrameLayout(context);
		mAdBannerPager = new AdBannerViewPager(context);
		panel.addView(mAdBannerPager, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mAdCollapseButton = new ImageView(context);
		Drawable d = getCollapseButtonDrawable();
		if (d != null) {
			mAdCollapseButton.setImageDrawable(d);
		}
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.gravity = Gravity.CENTER;
		// The button is centred inside a larger container, so the whole square takes the tap, not
		// just the image.
		FrameLayout btContainer = new FrameLayout(context);
		FrameLayout.LayoutParams btCollapseLp = new FrameLayout.LayoutParams(
				btCollapsePixel, btCollapsePixel);
		btCollapseLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		btContainer.addView(mAdCollapseButton, imageParams);
		panel.addView(btContainer, btCollapseLp);
		btContainer
				.setOnClickListener(new ClickTracker.TrackedClickListener(
						"CInfoRootPanel-btnContainer") {

					@Override
					public void onClick(View v) {
						super.onClick(v);

						// Collapses first so the close callback sees the panel already hidden.
						collapseAdPanel();
						if (mAdBannerClickListener != null) {
							mAdBannerClickListener.onAdBannerClose();
						}
					}
				});

		return panel;
	}

	/**
	 * 设置Banner，并进行刷新显示。
	 * 
	 * @see also {@link #addAdBanner(int, Bitmap, String)}
	 * @param image
	 * @param uri
	 * @return
	 */
	public CInfoRootPanel setAdBanner(Bitmap image, String uri) {
		// Only the data list is cleared and the position reset to 0; the pager's existing child
		// views are left as they are.
		if (mAdBanners != null) {
			mAdBanners.clear();
		}
		mCurrPosition = 0;
		addAdBannerInner(AD_TYPE_NORMAL, image, uri);

		return this;
	}

	/**
	 * 添加广告Banner，可以添加多个
	 * 
	 * @see also {@link #setAdBanner(Bitmap, String)}
	 * @param adType
	 * @param image
	 * @param uri
	 * @return
	 */
	public CInfoRootPanel addAdBanner(int adType, Bitmap image, String uri) {
		addAdBannerInner(adType, image, uri);
		return this;
	}

	/**
	 * 添加广告Banner内部实现method
	 * 
	 * @param adType
	 * @param image
	 * @param uri
	 */
	public void addAdBannerInner(int adType, Bitmap image, String uri) {
		// Created lazily, so the list stays null until the first banner is added.
		if (mAdBanners == null) {
			mAdBanners = new ArrayList<AdBanner>();
		}
		AdBanner adBanner = new AdBanner();
		adBanner.type = adType;
		adBanner.adImage = image;
		adBanner.uri = uri;

		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageBitmap(image);
		imageView
				.setOnClickListener(new ClickTracker.TrackedClickListener(
						"CInfoRootPanel-img") {

					@Override
					public void onClick(View v) {
						super.onClick(v);

						if (mAdBannerClickListener != null) {
							// Reads mCurrPosition at tap time rather than this view's own banner,
							// so a tap during a slide reports the outgoing banner until that
							// animation ends.
							if (mAdBanners != null && mAdBanners.size() > 0) {
								AdBanner banner = mAdBanners.get(mCurrPosition);
								if (banner != null) {
									mAdBannerClickListener.onClickAdBanner(
											banner.type, banner.uri);
								}
							}
						}
					}
				});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Index 0 makes the newest banner the first child, drawn beneath the others in a
		// FrameLayout; adding A, B, C gives children C, B, A, and position 0 (A) is child 3 - 0 -
		// 1 = 2.
		mAdBannerPager.addView(imageView, 0, lp);
		mAdBanners.add(adBanner);

		// Rotation needs two banners; start also returns early on one child and does nothing if
		// already running.
		if (mAdBanners.size() > 1) {
			mAdBannerPager.start();
		}
	}

	/**
	 * 设置图片时长（毫秒）
	 * 
	 * @param interval
	 *            毫秒
	 * @return
	 */
	public CInfoRootPanel setInvertal(int interval) {
		// setInterval ignores values of 0 or less; a new value applies from the next scheduled
		// slide.
		if (mAdBannerPager != null) {
			mAdBannerPager.setInterval(interval);
		}
		return this;
	}

	protected Drawable getCollapseButtonDrawable() {
		return mCollapseButtonDrawable;
	}

	public int getAdPanelHeight() {
		return mAdPanelHeight;
	}

	public void expandAdPanel() {
		if (!mExpanding) {
			if (mAdPanel != null) {
				// Needs at least one banner view; with none, the panel stays hidden and mExpanding
				// stays false.
				if (mAdBannerPager != null && mAdBannerPager.getChildCount()>0) {
					mExpanding = true;
					mAdPanel.setVisibility(View.VISIBLE);
					if (mAdBannerPager.getChildCount() > 1) {
						mAdBannerPager.start();
					}
					if (mAdBannerVisibilityChangeListener != null) {
						mAdBannerVisibilityChangeListener
								.onAdBannerVisibilityChange(true);
					}
				}
			}
		}
	}

	public void collapseAdPanel() {
		if (mExpanding) {
			if (mAdPanel != null) {
				mExpanding = false;
				mAdPanel.setVisibility(View.GONE);
				// Removes any queued slide so rotation stops while the panel is hidden.
				mAdBannerPager.end();
				if (mAdBannerVisibilityChangeListener != null) {
					mAdBannerVisibilityChangeListener
							.onAdBannerVisibilityChange(false);
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-reports visibility to the listener when the view is attached again with the panel
		// already showing.
		if (mAdPanel.getVisibility() == View.VISIBLE
				&& mAdBannerVisibilityChangeListener != null) {
			mAdBannerVisibilityChangeListener
					.onAdBannerVisibilityChange(true);
		}
	}

	public void setOnAdBannerClickListener(
			OnAdBannerClickListener adBannerClickListener) {
		this.mAdBannerClickListener = adBannerClickListener;
	}

	public void setOnAdBannerVisibilityChangeListener(
			OnAdBannerVisibilityChangeListener adBannerVisibilityChangeListener) {
		this.mAdBannerVisibilityChangeListener = adBannerVisibilityChangeListener;
	}

	private class AdBannerViewPager extends FrameLayout {

		/**
		 * Milliseconds a banner stays still between slides.
		 */
		private int mInterval = 6000;// 图片显示时长
		private boolean mRunning = false;// 正在运行状态
		private Handler mHandler = null;
		private final static int DEF_INTERVAL = 6000;

		public AdBannerViewPager(Context context) {
			super(context);

			mInterval = DEF_INTERVAL;
			mHandler = new Handler();

		}

		private Runnable mScrollTask = new Runnable() {

			@Override
			public void run() {
				// Drops any other queued copy of this task so only one chain of slides runs.
				mHandler.removeCallbacks(this);
				final int N = getChildCount();
				// Ends the chain without rescheduling once end() has run or fewer than two banners
				// remain.
				if (!mRunning || N <= 1) {
					return;
				}
				// 子视图按倒序添加，位置 p 对应索引 N - p - 1
				View currv = getChildAt(N - mCurrPosition - 1);
				// The outgoing view moves from 0 down by its own measured height and, with
				// fill-after, stays there.
				SlideAnimation afterAnim = new SlideAnimation(0, currv.getMeasuredHeight());
				currv.startAnimation(afterAnim);
				int nextposition = mCurrPosition + 1;
				// Wraps to the first banner: with 3 banners, position 2 is followed by 0.
				if (nextposition >= mAdBanners.size()) {
					nextposition = 0;
				}
				View nextv = getChildAt(N - nextposition - 1);
				// The incoming view starts one height above and slides down to 0.
				SlideAnimation preAnim = new SlideAnimation(-nextv.getMeasuredHeight(), 0);
				preAnim.setAnimationListener(new TListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						// Position advances only when the incoming slide ends, so mCurrPosition
						// matches the visible banner again after 500 ms.
						if (getCount() > 0) {
							mCurrPosition++;
							if (mCurrPosition >= mAdBanners.size()) {
								mCurrPosition = 0;
							}
						}
					}
				});
				nextv.startAnimation(preAnim);
				if (mRunning && mHandler != null) {
					// The next slide starts the interval plus the 500 ms animation later, e.g.
					// 6000 + 500 = 6500 ms after this one started.
					mHandler.postDelayed(this, mInterval + preAnim.getDuration());
				}

			}
		};

		/**
		 * 设置间隔时间
		 * 
		 * @param interval
		 *            时间毫秒
		 */
		void setInterval(int interval) {
			if (interval > 0) {
				mInterval = interval;
			}
		}

		/**
		 * 开始轮播
		 */
		void start() {
			// Needs at least two children; the first slide is posted one full interval after
			// starting.
			if (getChildCount() <= 1) {
				return;
			}
			if (!mRunning) {
				mRunning = true;
				mHandler.postDelayed(mScrollTask, mInterval);
			}

		}

		/**
		 * 结束轮播
		 */
		void end() {
			// Clearing mRunning also makes a task already running return without rescheduling.
			mRunning = false;
			if (mHandler != null) {
				mHandler.removeCallbacks(mScrollTask);
			}
		}

		/**
		 * 获取当前的总数
		 * 
		 * @return
		 */
		int getCount() {
			return mAdBanners != null ? mAdBanners.size() : 0;
		}

		/**
		 * 获取对应位置的Bitmap
		 * 
		 * @param postion
		 * @return
		 */
		Bitmap getBitmap(int postion) {
			// Returns null when the list is null or the position is outside 0 to size - 1.
			return mAdBanners != null && postion >= 0
					&& postion < mAdBanners.size() ? mAdBanners
					.get(postion).adImage : null;
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// Resumes rotation on attach; start does nothing with fewer than two children.
			start();
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// Stops rotation on detach so no slide task stays queued on the handler.
			end();
		}

	}

	private class SlideAnimation extends TranslateAnimation {
		private final static int DURATION = 500;

		/**
		 * Despite the parameter names, the first value is the starting Y offset and the second the
		 * ending one, both in pixels; X never moves.
		 */
		public SlideAnimation(float finalYDelta, float finalYValue) {
			super(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, finalYDelta, Animation.ABSOLUTE,
					finalYValue);
			// Fill-after keeps the view at its end offset once the 500 ms decelerating slide
			// finishes.
			setFillAfter(true);
			setDuration(DURATION);
			setInterpolator(new DecelerateInterpolator());

		}
	}

	/**
	 * Empty start and repeat callbacks, so subclasses supply only onAnimationEnd.
	 */
	private abstract class TListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
