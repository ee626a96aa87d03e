/*
 * Shows a horizontally scrolling row of tabs, one per question title, each half the screen width,
 * and reports taps on a different tab to an OnIndexChangeListener. setQuestions and
 * setSelectedIndex record indices and post a full rebuild to the handler, so the row is recreated
 * later from whatever the fields hold at that moment. The highlight fields only pick text colours
 * during a rebuild, while selectedIndex also sets each tab's selected flag, which TabItemView
 * turns into a notched underline. A tap repaints the old and new tabs in place rather than
 * rebuilding.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import com.galvizo.data.user.QuestionItem;

import java.util.ArrayList;

/**
 * 横向标签栏
 * 
 */
public class YMMyQuestionsPutout extends HorizontalScrollView {

	OnIndexChangeListener listener;
	private int screenWidth;
	private int screenHeight;
	int selectedIndex;
	/**
	 * Created with the view, so rebuilds run on the looper of the thread that constructs it.
	 */
	private Handler handler = new Handler();
	float density;
	float scaledDensity;
	private int lastSelectedIndex = 0;
	/**
	 * Set by setQuestions and cleared by any tap; while true, the tab at highlightIndex gets the
	 * selected text colour at rebuild.
	 */
	public boolean highlightPending = false;
	/**
	 * When set, the next rebuild paints the second tab's text in the selected colour and clears
	 * the flag; with fewer than two questions it stays set.
	 */
	public boolean emphasizeSecond = false;
	LinearLayout container;
	/**
	 * Read once when the class is loaded, so it keeps the theme colour of that moment.
	 */
	private static int baseColor = ColorResolver.getThemeColor(ThemeAttrs.SkinColors.base);
	ArrayList<QuestionItem> questions;
	int highlightIndex = -1;

	public YMMyQuestionsPutout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMetrics();

	}

	public YMMyQuestionsPutout(Context context) {
		super(context);
		initMetrics();
	}

	private void initMetrics() {

		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		density = metrics.density;
		scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;

	}

	/**
	 * The list is read again at rebuild and on every tap, so it must still hold one entry per tab.
	 * Example: three titles and index 1 give a rebuild where tab 1 is coloured and underlined with
	 * a notch and tabs 0 and 2 use the normal colour.
	 */
	public final void setQuestions(final ArrayList<QuestionItem> q, int index) {

		questions = q;
		highlightPending = true;
		highlightIndex = index;
		selectedIndex = index;
		// Posting defers the rebuild, so field changes made before it runs, such as
		// emphasizeSecond, still affect this build.
		handler.post(new Runnable() {
			public final void run() {
				removeAllViews();

				container = new LinearLayout(getContext());
				container.setOrientation(LinearLayout.HORIZONTAL);
				container.setBackgroundColor(0);
				FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				container.setLayoutParams(containerParams);
				container.setGravity(Gravity.CENTER_HORIZONTAL);
				addView(container);
				// All tabs share this one params object, half the screen wide with a 10 px bottom
				// margin, so a change to it applies to every tab.
				FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(
						screenWidth / 2,
						FrameLayout.LayoutParams.FILL_PARENT);
				outerParams.gravity = Gravity.CENTER;
				outerParams.bottomMargin = 10;
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT).gravity = Gravity.CENTER;
				FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				textParams.gravity = Gravity.CENTER;
				int size = questions.size();
				for (int i = 0; i < size; i++) {
					final int index = i;
					TabItemView tabView = new TabItemView(getContext());
					tabView.setGravity(Gravity.CENTER);
					tabView.setOrientation(LinearLayout.VERTICAL);
					// Vertical padding is 4 dp truncated to pixels, e.g. density 2.75 gives 11 px;
					// TabItemView also uses it as the notch size.
					tabView.setPadding(2, (int) (density * 4), 2,
							(int) (density * 4));
					tabView.setBackgroundColor(Color.TRANSPARENT);
					final TextView view = new TextView(getContext());
					final String content = questions.get(i).getTitle();
					view.setTextSize(16f);
					view.setText(content);
					// Colour here follows highlightPending and highlightIndex, not selectedIndex,
					// so after a tap a rebuild can underline a tab while drawing it in the normal
					// colour.
					if (highlightPending && highlightIndex == i) {
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextSelected));
					} else {
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextNormal));
					}
					if (emphasizeSecond && i == 1) {
						emphasizeSecond = false;
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextSelected));
					}

					view.setGravity(Gravity.CENTER);
					view.setLayoutParams(textParams);
					// This flag is what makes TabItemView draw the notch under the tab at
					// selectedIndex.
					tabView.setSelected(i == selectedIndex);
					tabView.addView(view);

					tabView.setLayoutParams(outerParams);
					container.addView(tabView);

					tabView
							.setOnClickListener(new View.OnClickListener() {
								public final void onClick(View v) {

									// Any tap, even on the current tab, ends the initial highlight
									// so later rebuilds use the normal colour.
									highlightPending = false;
									highlightIndex = -1;

									// Checks that selectedIndex still names an existing tab with a
									// text view before recolouring that previous tab.
									if (container.getChildCount() > selectedIndex
											&& container
													.getChildAt(selectedIndex) != null
											&& container
													.getChildAt(selectedIndex) instanceof TabItemView
											&& ((TabItemView) container
													.getChildAt(selectedIndex))
													.getChildAt(0) != null) {

										if (selectedIndex != index) {
											((TextView) ((TabItemView) container
													.getChildAt(selectedIndex))
													.getChildAt(0))
													.setTextColor(ColorResolver
															.getColor(getContext(),
																	ThemeAttrs.SkinColors.tabTextDeselected));
										}
									}
									// Only a tap on a different tab goes further. Example: with
									// tab 1 selected, tapping tab 2 greys tab 1, colours tab 2,
									// calls onIndexSelected(2), then marks only tab 2 selected.
									if (selectedIndex != index) {
										if (view != null) {
											view.setTextColor(ColorResolver
													.getColor(getContext(),
															ThemeAttrs.ColorIds.tabTextSelected));
										}

										// listener must be set before such a tap; it runs before
										// selectedIndex changes, so the callback still sees the
										// old index in that field.
										listener.onIndexSelected(index);

										selectedIndex = index;

										// Titles are re-read by child position and every selected
										// flag is reset, so only the tapped tab keeps its notch;
										// this indexes questions by child count.
										for (int j = 0; j < container
												.getChildCount(); j++) {
											LinearLayout p = (LinearLayout) container
													.getChildAt(j);
											if (null != p) {
												String name = questions.get(j)
														.getTitle();
												TextView textView = (TextView) p
														.getChildAt(0);
												if (null != textView) {
													textView.setText(name);
												}
												p.setSelected(selectedIndex == j);
											}
										}
									}
								}
							});
				}

			}
		});
	}

	public interface OnIndexChangeListener {
		public void onIndexSelected(int index);
	}

	/**
	 * Only stores the index; it takes effect at the next posted rebuild and only while
	 * highlightPending is still true.
	 */
	public final void setHighlightIndex(int index) {
		highlightIndex = index;
	}

	public final void setOnIndexChangeListener(OnIndexChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Rebuilds from the stored questions, so setQuestions must have run first; text colours come
	 * from the current highlight flags, not from index.
	 */
	public final void setSelectedIndex(final int index) {

		selectedIndex = index;
		handler.post(new Runnable() {
			public final void run() {
				removeAllViews();

				container = new LinearLayout(getContext());
				container.setOrientation(LinearLayout.HORIZONTAL);
				container.setBackgroundColor(0);
				FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				container.setLayoutParams(containerParams);
				container.setGravity(Gravity.CENTER_HORIZONTAL);
				addView(container);
				FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(
						screenWidth / 2,
						FrameLayout.LayoutParams.FILL_PARENT);
				outerParams.gravity = Gravity.CENTER;
				outerParams.bottomMargin = 10;
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT).gravity = Gravity.CENTER;
				FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				textParams.gravity = Gravity.CENTER;
				int size = questions.size();
				for (int i = 0; i < size; i++) {
					final int index = i;
					TabItemView tabView = new TabItemView(getContext());
					tabView.setGravity(Gravity.CENTER);
					tabView.setOrientation(LinearLayout.VERTICAL);
					tabView.setPadding(2, (int) (density * 4), 2,
							(int) (density * 4));
					tabView.setBackgroundColor(Color.TRANSPARENT);
					final TextView view = new TextView(getContext());
					final String content = questions.get(i).getTitle();
					view.setTextSize(16f);
					view.setText(content);
					if (highlightPending && highlightIndex == i) {
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextSelected));
					} else {
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextNormal));
					}
					if (emphasizeSecond && i == 1) {
						emphasizeSecond = false;
						view.setTextColor(ColorResolver.getColor(getContext(),
								ThemeAttrs.ColorIds.tabTextSelected));
					}

					view.setGravity(Gravity.CENTER);
					view.setLayoutParams(textParams);
					// The tab at index becomes the underlined one even though highlightIndex is
					// left as it was.
					tabView.setSelected(i == selectedIndex);
					tabView.addView(view);

					tabView.setLayoutParams(outerParams);
					container.addView(tabView);

					tabView
							.setOnClickListener(new View.OnClickListener() {
								public final void onClick(View v) {

									highlightPending = false;
									highlightIndex = -1;

									if (container.getChildCount() > selectedIndex
											&& container
													.getChildAt(selectedIndex) != null
											&& container
													.getChildAt(selectedIndex) instanceof TabItemView
											&& ((TabItemView) container
													.getChildAt(selectedIndex))
													.getChildAt(0) != null) {

										if (selectedIndex != index) {
											((TextView) ((TabItemView) container
													.getChildAt(selectedIndex))
													.getChildAt(0))
													.setTextColor(ColorResolver
															.getColor(getContext(),
																	ThemeAttrs.SkinColors.tabTextDeselected));
										}
									}
									if (selectedIndex != index) {
										if (view != null) {
											view.setTextColor(ColorResolver
													.getColor(getContext(),
															ThemeAttrs.ColorIds.tabTextSelected));
										}

										listener.onIndexSelected(index);

										selectedIndex = index;

										for (int j = 0; j < container
												.getChildCount(); j++) {
											LinearLayout p = (LinearLayout) container
													.getChildAt(j);
											if (null != p) {
												String name = questions.get(j)
														.getTitle();
												TextView textView = (TextView) p
														.getChildAt(0);
												if (null != textView) {
													textView.setText(name);
												}
												p.setSelected(selectedIndex == j);
											}
										}
									}
								}
							});
				}

			}
		});
	}

	/**
	 * 选项卡视图
	 */
	final class TabItemView extends LinearLayout {

		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public TabItemView(Context context) {
			super(context);
		}

		/**
		 * Draws after the children so the lines lie over the title. The underline runs the full
		 * measured width at y = getBottom(); a selected tab adds an upward notch at the centre
		 * whose half-width and height equal the bottom padding, e.g. width 540 and padding 11 give
		 * a notch from x 259 to 281 peaking 11 px above the line.
		 */
		@Override
		protected final void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			// With no title view there is nothing to underline or divide.
			if (getChildCount() == 0) {
				return;
			}
			int cx = getMeasuredWidth();
			int wd = getMeasuredWidth();
			int x0 = cx / 2;
			// cx and wd are both the measured width, so x1 is always 0 and x1 + wd is the right
			// edge.
			int x1 = (cx - wd) / 2;
			int y1 = getBottom();
			float wd2 = getPaddingBottom();
			paint.setColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.SkinColors.tabUnderline));
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);
			paint.setStrokeWidth(2.0f);
			Path path = new Path();
			if (this.isSelected()) { // 下划线
				canvas.drawLine(x1, y1, x0 - wd2, y1, paint);
				canvas.drawLine(x0 - wd2, y1, x0, y1 - wd2, paint);
				canvas.drawLine(x0, y1 - wd2, x0 + wd2, y1, paint);
				canvas.drawLine(x0 + wd2, y1, x1 + wd, y1, paint);
			} else {
				canvas.drawLine(x1, y1, x1 + wd, y1, paint);
			}
			paint.setStrokeWidth(1.0f);
			paint.setColor(ColorResolver.getColor(getContext(),
					ThemeAttrs.DividerColors.tabDivider));
			// A 1 px divider runs down the right edge over the middle half of the height: with top
			// 0 and height 100 it goes from y 75 to 25.
			int y0 = getTop();
			path.moveTo(cx, y1 - getMeasuredHeight() / 4);
			path.lineTo(cx, y0 + getMeasuredHeight() / 4);
			canvas.drawPath(path, paint);

		}
	}

}
