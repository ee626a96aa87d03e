/*
 * Data binding adapters that push attribute values into views: visibility, pixel sizes and
 * margins, drawable scaling, text size and boldness, Glide image loads, chart and list adapters,
 * and a looping banner adapter. Annotated methods are matched by attribute name from layouts,
 * while the plain static ones are called directly by generated bindings with already-scaled pixel
 * values. Many plain methods just forward to one implementation such as setHeight, setSize,
 * setDrawableScale, loadImage or the shared BindingAdapters class, so behavior changes belong in
 * those targets.
 */
package cn.galvizo.level2.util;

import android.databinding.BindingAdapter;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.brunt.chart.GgzjChartAdapter;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesTradeAdapter;
import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.quote.view.CTenChart;
import cn.galvizo.level2.widget.CHandicapChart;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.level2.widget.vp.LoopPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import data.Goods;

import java.util.List;

/**
 * 自定义的BindingAdapter
 */

public class DataBindingAdapters {

	@BindingAdapter("app:statusPadding")
	public static void setStatusPadding(View view, boolean needPadding) {
		// The view is moved down by the status bar height using translation rather than padding,
		// so its measured size does not change; below API 19 nothing is applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (needPadding) {
				view.setTranslationY(DisplayUtil.statusBarHeightOf());
			} else {
				view.setTranslationY(0);
			}
		}
	}

	@BindingAdapter("goneUnless")
	public static void setGoneUnless(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter("invisibleUnless")
	public static void setInvisibleUnless(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@BindingAdapter("app:scaleHeight")
	public static void setScaleHeight(View view, float height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = (int) height;
		view.setLayoutParams(lp);
	}

	@BindingAdapter("app:scaleWidth")
	public static void setScaleWidth(View view, float width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = (int) width;
		view.setLayoutParams(lp);
	}

	/**
	 * Chosen instead of the two single-attribute adapters when a view sets both scaleWidth and
	 * scaleHeight, applying both in one setLayoutParams call.
	 */
	@BindingAdapter({"app:scaleWidth", "app:scaleHeight"})
	public static void setScaleSize(View view, float width, float height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = (int) width;
		lp.height = (int) height;
		view.setLayoutParams(lp);
	}

	@BindingAdapter("ggzladapter")
	public static void setGgzlAdapter(CHandicapChart view, GgzjChartAdapter adapter) {
		view.setAdapter(adapter);
	}

	@BindingAdapter("app:layout_constraintHorizontal_bias")
	public static void setHorizontalBias(View view, float horizontalBias) {
		// The view must sit in a ConstraintLayout or this cast throws ClassCastException; the
		// parent is asked to relayout so the new bias takes effect.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
		params.horizontalBias = horizontalBias;
		view.setLayoutParams(params);
		view.getParent().requestLayout();
	}

	@BindingAdapter("app:drawableScale")
	public static void setDrawableScale(TextView view, float scale) {
		// getCompoundDrawables returns four slots in left, top, right, bottom order, with null for
		// empty slots.
		Drawable[] drawables = view.getCompoundDrawables();
		for (int i = 0; i < drawables.length; i++) {
			Drawable drawable = drawables[i];
			if (drawable == null) {
				continue;
			}
			int widthPixel = drawable.getIntrinsicWidth();
			int heightPixel = drawable.getIntrinsicHeight();
			// Bounds are the intrinsic size times the scale, truncated: a 24x24 drawable at 1.5
			// becomes 36x36, at 0.5 becomes 12x12.
			drawable.setBounds(0, 0, (int) (widthPixel * scale), (int) (heightPixel * scale));
		}
		// setCompoundDrawables, not the WithIntrinsicBounds variant, so the bounds just set are
		// kept.
		view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	@BindingAdapter("android:layout_width")
	public static void setLayoutWidth(View view, float width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Rounded to the nearest pixel, so 10.5 gives 11.
		params.width = Math.round(width);
		view.setLayoutParams(params);
	}

	@BindingAdapter("android:layout_marginBottom")
	public static void setLayoutMarginBottom(ConstraintLayout view, int bottomMagin) {
		// The view's parent must supply margin-aware layout params or this cast fails.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		layoutParams.bottomMargin = bottomMagin;
		view.setLayoutParams(layoutParams);
	}

	@BindingAdapter("mncgMyAccountAdapter")
	public static void setMncgAccountAdapter(VerticalLinearListView view, MncgSecuSharesAdapter adapter) {
		view.setAdapter(adapter);
	}

	@BindingAdapter("mncgMyTradeAdapter")
	public static void setMncgTradeAdapter(VerticalLinearListView view, MncgSecuSharesTradeAdapter adapter) {
		view.setAdapter(adapter);
	}

	@BindingAdapter("mncgTxtSize")
	public static void setMncgTextSize(TextView view, float size) {
		// The single-argument setTextSize reads the value as scaled pixels (sp), unlike the px
		// adapters in this class.
		view.setTextSize(size);
	}

	@BindingAdapter("mncgYieldAdapter")
	public static void setMncgYieldAdapter(YieldChart view, MncgOthersDetailsViewModel.YieldChartData data) {
		view.setAdapter(data);
	}

	@BindingAdapter({"android:src"})
	public static void loadImage(ImageView imageView, String url) {
		Glide.with(imageView.getContext()).load(url).into(imageView);
	}

	@BindingAdapter({"android:src", "android:drawableId"})
	public static void loadImageWithPlaceholder(ImageView imageView, String url, int defaultImageId) {
		// The same drawable id is shown while loading and on failure; images are center-cropped
		// and requested at high priority.
		RequestOptions opitons = new RequestOptions().centerCrop().placeholder(defaultImageId).error(defaultImageId).priority(Priority.HIGH);
		Glide.with(imageView.getContext()).load(url).apply(opitons).into(imageView);
	}

	/**
	 * Same attributes as loadImageWithPlaceholder; data binding picks this more specific overload
	 * when the target is a RoundImageView.
	 */
	@BindingAdapter({"android:src", "android:drawableId"})
	public static void loadRoundImage(RoundImageView imageView, String url, int defaultImageId) {
		RequestOptions opitons = new RequestOptions().centerCrop().placeholder(defaultImageId).error(defaultImageId).priority(Priority.HIGH);
		Glide.with(imageView.getContext()).load(url).apply(opitons).into(imageView);
	}

	@BindingAdapter("provider")
	public static void setProviderAdapter(AutoScrollVP viewPager, DataProvider provider) {
		// A new LoopPagerAdapter is built each time the provider changes, replacing the pager's
		// previous adapter.
		LoopPagerAdapter adapter = new LoopPagerAdapter(viewPager.getContext());
		adapter.setDataSource(provider);
		viewPager.setAdapter(adapter);
	}

	@BindingAdapter("recyclerAdapter")
	public static void setRecyclerAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter) {
		recyclerView.setAdapter(adapter);
	}

	@BindingAdapter("recyclerData")
	public static void notifyRecyclerData(RecyclerView recyclerView, ObservableList<? extends Object> items) {
		// Refreshes the attached adapter's whole data set whenever the bound list changes; before
		// an adapter is set it does nothing.
		if (recyclerView.getAdapter() != null) {
			recyclerView.getAdapter().notifyDataSetChanged();
		}

	}

	@BindingAdapter(value = {"leftRes", "rightRes", "upRes", "downRes"}, requireAll = false)
	public static void setCompoundDrawables(TextView textView, int left, int right, int up, int down) {
		// Parameters arrive as left, right, up, down but the framework takes left, top, right,
		// bottom, hence the reordering; with requireAll false an unset attribute passes 0, which
		// means no drawable.
		textView.setCompoundDrawablesWithIntrinsicBounds(left, up, right, down);
	}

	@BindingAdapter({"app:pivotX", "app:scaleX", "app:scaleY"})
	public static void setPivotAndScale(View view, float pivotX, float scaleX, float scaleY) {
		// Measuring with UNSPECIFIED specs gives the view's natural size even before layout, so
		// the pivot can be computed at once.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// pivotX is a fraction of the width: 0 pins the left edge, 0.5 the center; the vertical
		// pivot is always the middle.
		view.setPivotX(view.getMeasuredWidth() * pivotX);
		view.setPivotY(view.getMeasuredHeight() * 0.5f);
		view.setScaleX(scaleX);
		view.setScaleY(scaleY);
	}

	@BindingAdapter("dataTen")
	public static void setTenChartData(CTenChart view, DataTen dataTen) {
		view.setUpdateByMatrix(dataTen);
	}

	@BindingAdapter({"goodsshidang", "buy", "sell"})
	public static void setTenChartMarket(CTenChart view, Goods goods, DataTen.MarketData[] buy_l, DataTen.MarketData[] sell_l) {
		view.setMarketData(goods, buy_l, sell_l);
	}

	@BindingAdapter("textBold")
	public static void setBoldText(TextView view, boolean isBold) {
		TextPaint tp = view.getPaint();
		// Fake bold is drawn by the paint itself, so it works with typefaces that have no bold
		// face.
		tp.setFakeBoldText(isBold);
	}

	@BindingAdapter("app:textSizePx")
	public static void setTextSizePx(TextView view, float pxVal) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxVal);
	}

	// ---- Called directly by the generated bindings (no annotation). Sizes are in pixels, as the
	// bindings give them (a dimension times Theme.UI_SCALE).

	public static void setTextSize(TextView view, float px) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	/** The int is a packed color (as BindingAdapters.setTextColorRes). */
	public static void setTextColorRes(TextView view, int color) {
		view.setTextColor(color);
	}

	public static void setFixedSize(TextView view, float px) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	public static void setTextSizePX(TextView view, float px) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	/** Scales the text's compound drawables by the UI scale. */
	public static void setScale(TextView view, float scale) {
		setDrawableScale(view, scale);
	}

	public static void setUiScale(TextView view, float scale) {
		setDrawableScale(view, scale);
	}

	/** Scales a check box (its box drawn by the system) from the left edge. */
	public static void setScale(CheckBox view, float pivotX, float scaleX, float scaleY) {
		setPivotAndScale(view, pivotX, scaleX, scaleY);
	}

	/**
	 * Unlike the annotated size adapters, this skips a view whose layout params are still null
	 * instead of throwing; the pixel value is rounded.
	 */
	public static void setHeight(View view, float px) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.height = Math.round(px);
			view.setLayoutParams(lp);
		}
	}

	public static void setHeightPx(View view, float px) {
		setHeight(view, px);
	}

	public static void setLayoutHeight(View view, float px) {
		setHeight(view, px);
	}

	public static void setViewHeight(View view, float px) {
		setHeight(view, px);
	}

	public static void setViewSizePx(View view, float px) {
		setHeight(view, px);
	}

	public static void setWidth(View view, float px) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = Math.round(px);
			view.setLayoutParams(lp);
		}
	}

	public static void setSize(View view, float width, float height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = Math.round(width);
			lp.height = Math.round(height);
			view.setLayoutParams(lp);
		}
	}

	public static void setSizePx(View view, float width, float height) {
		setSize(view, width, height);
	}

	public static void setLayoutSize(View view, float width, float height) {
		setSize(view, width, height);
	}

	/** The gap between the pages of a banner. */
	public static void setMarginPX(ViewPager view, float px) {
		// Rounded to whole pixels before being set as the page gap.
		view.setPageMargin(Math.round(px));
	}

	public static void setPadding(View view, int px) {
		// The same pixel value is applied to all four sides.
		view.setPadding(px, px, px, px);
	}

	public static void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void setSelected(View view, boolean selected) {
		view.setSelected(selected);
	}

	/** The refresh icon turns while loading. */
	public static void setLoading(ImageView view, boolean loading) {
		if (loading) {
			// Rotates about the view's center, one full turn every 800 ms, repeating forever; the
			// linear interpolator keeps the speed constant.
			RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(800);
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setInterpolator(new LinearInterpolator());
			view.startAnimation(rotate);
		} else {
			// Removes the rotation so the icon returns to its unrotated state.
			view.clearAnimation();
		}
	}

	public static void setImageResource(ImageView view, int resId) {
		BindingAdapters.setImageResource(view, resId);
	}

	public static void loadImageUrl(ImageView view, String url) {
		loadImage(view, url);
	}

	public static void setImageUrl(ImageView view, String url) {
		loadImage(view, url);
	}

	public static void setPictureUrl(ImageView view, String url) {
		loadImage(view, url);
	}

	public static void setChartData(CHandicapChart view, GgzjChartAdapter adapter) {
		setGgzlAdapter(view, adapter);
	}

	public static void bindHeadSpecs(CoorScrollView view, List<CellSpec> hl, List<CellSpec> hr, List<CellSpec> tl, List<CellSpec> tr) {
		BindingAdapters.bindHeadSpecs(view, hl, hr, tl, tr);
	}
}
