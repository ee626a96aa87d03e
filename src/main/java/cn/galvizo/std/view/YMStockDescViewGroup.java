/*
 * Rotates through a fixed list of goods ids in a ViewSwitcher holding two YMStockDescView rows,
 * sliding each new row in from the bottom. Timing is chained through the in-animation: each
 * finished slide-in schedules switchRunnable after switchInterval, and the runnable advances the
 * index, wrapping at the end, and calls setData2Desc, which starts the next slide. autoPlay gates
 * the runnable, and stopAutoSwitch also removes any pending post. Tapping a row opens the quote
 * screen with the whole id list and current index, which requires the context to be a BaseAty.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;

import java.util.ArrayList;

public class YMStockDescViewGroup extends FrameLayout {

	/**
	 * Each id is resolved to a Goods through YMDataMemory when its turn comes.
	 */
	private ArrayList<Integer> descIds = new ArrayList<Integer>();
	private ViewSwitcher switcher;
	/**
	 * Milliseconds, as passed to Handler.postDelayed.
	 */
	private int switchInterval = 3000;
	private Handler handler;
	private Runnable switchRunnable;
	private boolean autoPlay = false;

	private int currentIndex;
	private Context context;

	public YMStockDescViewGroup(Context ctx) {
		this(ctx, null);
	}

	public YMStockDescViewGroup(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		switcher = new ViewSwitcher(context);
		setBackgroundColor(ThemeRes.themeType == 0 ? 0xFFFFFFFF : 0xFF28282C);

		descIds.add(1);
		descIds.add(1399001);
		descIds.add(1399006);
		addView(switcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		handler = new Handler();
		switchRunnable = new Runnable() {
			@Override
			public void run() {
				if (autoPlay) {
					currentIndex++;
					// Wraps to the start, for example index 2 of 3 becomes 3, which is past the
					// last index 2, so it resets to 0.
					if (currentIndex > descIds.size() - 1) {
						currentIndex = 0;
					}
					setData2Desc(currentIndex);
				}
			}
		};
		Animation animIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_bottom);
		animIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Removing before posting keeps at most one pending switch from this path.
				handler.removeCallbacks(switchRunnable);
				handler.postDelayed(switchRunnable, switchInterval);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		switcher.setInAnimation(animIn);
		switcher.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_out_top));
		autoPlay = true;
		currentIndex = 0;

		// Setting the factory makes the switcher create its two rows, which must exist before
		// setData2Desc casts getNextView below.
		switcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				YMStockDescView descView = new YMStockDescView(context);
				descView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						((BaseAty) getContext()).startQuote(null, descIds,
								currentIndex);
					}
				});
				return descView;
			}
		});

		// The first slide-in's end callback starts the cycle, so no call to startAutoSwitch is
		// needed after construction.
		setData2Desc(currentIndex);
	}

	public final void startAutoSwitch() {
		autoPlay = true;
		handler.postDelayed(switchRunnable, switchInterval);
	}

	public final void stopAutoSwitch() {
		autoPlay = false;
		if (switchRunnable != null) {
			handler.removeCallbacks(switchRunnable);
		}
	}

	private void setData2Desc(int index) {
		int goodsId = descIds.get(index);
		Goods good = YMDataMemory.getInstance().getGoods(goodsId);
		((YMStockDescView) switcher.getNextView()).setData(good);
		switcher.showNext();
	}
}
