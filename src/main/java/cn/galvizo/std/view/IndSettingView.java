/*
 * Shows a horizontal, scrollable row of pill-shaped IND buttons with an optional "设置" button fixed
 * at the right end. update and setCurrentInd store the list and the current IND, then rebuild
 * every button. A button tap asks OnIndSelectedListener.canSelectInd and, only when it returns
 * true, moves the selection highlight and calls onIndSelected. The tapped button is scrolled fully
 * into view either way. On the first layout pass the view also scrolls to the current IND's
 * button.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.StringUtil;
import cn.galvizo.data.Goods.IND;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CHorizontalScrollView;

import java.util.ArrayList;
import java.util.Iterator;

public class IndSettingView extends LinearLayout{
	/**
	 * Multiplied by display density to give the vertical padding of the button row, so 2dp.
	 */
	private static final int BUTTON_PADDING_RATIO = 2;
	/**
	 * Replaced as a whole by update. Only rebuildIndButtons reads it, creating one button per
	 * element in list order.
	 */
	public ArrayList<IND> inds = new ArrayList<IND>();
	private LinearLayout indListContainer;
	private BorderedScrollView indScrollView;
	private TextView settingButton;
	private IND currentInd;
	private OnIndSelectedListener selectedListener;
	private OnSettingClickListener settingClickListener;
	private int themeColor;
	private int indTextColor;
	private int buttonBackgroundColor;
	/**
	 * Starts true and is cleared on the first onLayout, so the automatic scroll to the current
	 * button happens only once per view instance.
	 */
	private boolean needScrollToCurrent = true;

	public IndSettingView(Context ctx){
		super(ctx);
		init(ctx, null);
	}
	public IndSettingView(Context ctx, AttributeSet attrs){
		super(ctx, attrs);
		init(ctx, attrs);
	}
	
	private void init(Context ctx, AttributeSet attrs){
		setOrientation(HORIZONTAL);
		
		TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.IndSettingsView);
		// Styleable index 1 is read as a layout dimension and gives the setting button's width. It
		// falls back to WRAP_CONTENT when the attribute is absent or attrs is null.
		int buttonWidth = ta.getLayoutDimension(1, LayoutParams.WRAP_CONTENT);
		
		LayoutParams lp0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// MATCH_PARENT with weight 1 lets the scroll area take all the width the setting button
		// leaves over.
		lp0.weight = 1;
		RelativeLayout layout = new RelativeLayout(ctx);
		indListContainer = new LinearLayout(ctx);
		final int paddingScale = 8;
		// With density 2.0 this gives 16px of horizontal padding, and the next line gives 4px of
		// vertical padding.
		final int hPadding = (int) (paddingScale * ctx.getResources().getDisplayMetrics().density);
		final int vPadding = (int) (BUTTON_PADDING_RATIO * ctx.getResources().getDisplayMetrics().density);
		indListContainer.setPadding(hPadding, vPadding, hPadding, vPadding);
		indScrollView = new BorderedScrollView(ctx);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) 
			indScrollView.setOverScrollMode(CHorizontalScrollView.OVER_SCROLL_NEVER);
		indScrollView.setHorizontalScrollBarEnabled(false);
		indScrollView.addView(indListContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Turns off the left and right border flags, which are the only edges dispatchDraw paints.
		indScrollView.applyDefaultBorders();
		RelativeLayout.LayoutParams lp_scroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_scroll.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(indScrollView, lp_scroll);
		addView(layout, lp0);
		
		settingButton = new TextView(ctx);
		settingButton.setBackgroundColor(buttonBackgroundColor);
		settingButton.setText("设置");
		settingButton.setGravity(Gravity.CENTER);
		// Hidden until update is called with showSettting true.
		settingButton.setVisibility(View.GONE);
		LayoutParams lp = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
		addView(settingButton, lp);
		
		
		settingButton.setOnClickListener(new ClickTracker.TrackedClickListener(
				"YMGoodIndSettingView-txvHandler") {
			@Override
			public void onClick(View v) {
				// The tracked listener's own onClick runs first, then the tap is forwarded to
				// settingClickListener if one is set.
				super.onClick(v);
				if(null!=settingClickListener){
					settingClickListener.onSettingClick();
				}
			}
		});
		
		// The colour setters must run after settingButton and indScrollView exist. setIndTextColor
		// and setIndButtonBackgroundColor write to the button, and setIndListBorderColor reaches
		// the scroll view as indListContainer's parent.
		setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.IND_BACKGROUND));
		setThemeColor(ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.IND_THEME));
		setIndTextColor(ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.IND_TEXT));
		setIndButtonBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.IND_BUTTON_BACKGROUND));
		setIndListBorderColor(ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.IND_LIST_BORDER));
	}
	
	/**
	 * A false showSettting does not hide the button, so once it has been shown it stays visible.
	 * The list reference is stored, not copied.
	 */
	public void update(ArrayList<IND> inds, IND selInd, boolean showSettting){
		if(showSettting){
			settingButton.setVisibility(View.VISIBLE);
		}
		this.inds = inds;
		currentInd = selInd;
		rebuildIndButtons();
	}

	public void setThemeColor(int color){
		themeColor = color;
		invalidate();
	}
	
	public void setIndTextColor(int color){
		// Only buttons built by the next rebuildIndButtons pick up this colour; existing IND
		// buttons keep their old one.
		indTextColor = color;
		settingButton.setTextColor(color);
	}
	
	public void setIndButtonBackgroundColor(int color){
		buttonBackgroundColor = color;
		settingButton.setBackgroundColor(color);
	}
	
	public void setIndListBackgroundColor(int color){
		// indListContainer's parent is indScrollView, so this colours the scrolling strip and not
		// the whole view.
		View scrollView = (View) indListContainer.getParent();
		scrollView.setBackgroundColor(color);
	}
	
	public void setIndListBorderColor(int color){
		BorderedScrollView scrollView = (BorderedScrollView) indListContainer.getParent();
		scrollView.setBorderColor(color);
	}
	
	public void setIndSelectedListener(OnIndSelectedListener listener) {
		this.selectedListener = listener;
	}
	
	/**
	 * Discards all IND buttons and creates new ones from inds. Exactly the buttons whose IND
	 * isSame as currentInd start selected.
	 */
	private void rebuildIndButtons() {
		indListContainer.removeAllViews();
		indListContainer.removeAllViewsInLayout();

		Iterator<IND> iter = inds.iterator();

		while (iter.hasNext()) {
			final IndButton txvBtn = new IndButton(getContext());
			txvBtn.setTextColor(indTextColor);
			txvBtn.setFillColor(themeColor);
			txvBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is the IND set later in this loop, so a click maps back to its data
					// item.
					IND ind = (IND) v.getTag();
					View currentBtn = indListContainer.findViewWithTag(currentInd);
					boolean canSelect = false;
					if(selectedListener != null){
						canSelect = selectedListener.canSelectInd(ind);
					}
					// When canSelectInd is false, or no listener is set, the old selection stays
					// highlighted and the tapped button is not selected.
					if(currentBtn != null && canSelect){
						currentBtn.setSelected(false);
					}
					if(canSelect){
						Analytics.trackEvent("YMGoodIndSettingView-"+currentInd.name,"");
						v.setSelected(true);
					}
					// Scrolling runs even when selection is refused, so a tap always brings the
					// button into view.
					scrollToView(v);
					if (selectedListener != null && canSelect) {
						selectedListener.onIndSelected(currentInd);
					}
				}
			});
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			indListContainer.addView(txvBtn, lp);
			// The IND is fetched after the button is added, so the container and the list stay in
			// step one to one.
			IND ind = iter.next();
			if (ind.isSame(currentInd)) {
				txvBtn.setSelected(true);
				txvBtn.setVisibility(View.VISIBLE);
			} else if (txvBtn.isSelected()) {
				txvBtn.setSelected(false);
			}
			txvBtn.setTag(ind);
			txvBtn.setText(ind.name);
		}
	}
	
	
	/**
	 * Scrolls only when v sticks out past either edge, and then centres it. Example: scroll view
	 * at x=0, width 300; view at x=350, width 60. The right edge 410 exceeds 300, so the row
	 * scrolls by 350-(0+(300-60)/2)=230, leaving the view at 120–180.
	 */
	private void scrollToView(View v){
		int[] scrollLoc = new int[2];
		indScrollView.getLocationOnScreen(scrollLoc);
		int scrollWidth = indScrollView.getMeasuredWidth();
		int[] viewLoc = new int[2];
		v.getLocationOnScreen(viewLoc);
		int viewWidth = v.getMeasuredWidth();
		if(viewLoc[0] < scrollLoc[0]){
			indScrollView.smoothScrollBy(viewLoc[0] - ( scrollLoc[0] + (scrollWidth - viewWidth) / 2), 0);
		}else if(viewLoc[0] + viewWidth > scrollLoc[0] + scrollWidth){
			indScrollView.smoothScrollBy(viewLoc[0] - ( scrollLoc[0] + (scrollWidth - viewWidth) / 2), 0);
		}
	}

	
	public IND getmCurrentInd() {
		return currentInd;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(needScrollToCurrent){
			needScrollToCurrent = false;
			int childCount = indListContainer.getChildCount();
			for(int i = 0; i < childCount; i++){
				View v = indListContainer.getChildAt(i);
				IND ind = (IND) v.getTag();
				// Compares by reference, unlike the isSame check used when building buttons.
				if(ind == currentInd){
					scrollToView(v);
					break;
				}
			}
		}
	}

	public static interface OnIndSelectedListener {
		public abstract boolean canSelectInd(IND ind);
		
		public abstract void onIndSelected(IND ind);
	}
	
	public void setOnSettingClickListener(OnSettingClickListener l){
		settingClickListener = l;
	}
	
	public void setCurrentInd(IND ind){
		// Names that StringUtil.isValid rejects leave the current IND and the buttons unchanged.
		if(StringUtil.isValid(ind.name)){
			currentInd = ind;
			rebuildIndButtons();
		}
	}
	
	public static interface OnSettingClickListener{
		public abstract void onSettingClick();
	}
	
	/**
	 * A TextView that paints a filled pill behind its text while selected and switches the text to
	 * white. The unselected text colour is remembered so deselecting restores it.
	 */
	private final class IndButton extends TextView{
		
		
		private int textColor = 0;
		private int fillColor = 0;
		private Path pillPath = new Path();
		private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private RectF leftArcBounds = new RectF();
		private RectF rightArcBounds = new RectF();

		public IndButton(Context context){
			super(context);
			fillPaint.setStyle(Paint.Style.FILL);
			setTextSize(12);
			setGravity(Gravity.CENTER);
			int padding = (int) (4 * getResources().getDisplayMetrics().density);
			setPadding(padding * 2, padding, padding * 2, padding);
		}
		
		@Override
		public void setTextColor(int color) {
			textColor = color;
			if(isSelected()){
				super.setTextColor(0xffffffff);
			}else{
				super.setTextColor(color);
			}
		}
		
		@Override
		public void setSelected(boolean selected) {
			if(selected){
				super.setTextColor(0xffffffff);
			}else{
				super.setTextColor(textColor);
			}
			super.setSelected(selected);
		}
		
		public void setFillColor(int color) {
			fillColor = color;
			fillPaint.setColor(fillColor);
			invalidate();
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = getMeasuredHeight();
			int width = getMeasuredWidth();
			int paddingT = getPaddingTop();
			int paddinB = getPaddingBottom();
			
			leftArcBounds.left = 0;
			leftArcBounds.top = paddingT / 2;
			leftArcBounds.right = height - ( paddingT + paddinB ) / 2 - 1;
			leftArcBounds.bottom = height - 1 - paddinB / 2;
			rightArcBounds.left = width - 1 - (height - ( paddingT + paddinB ) / 2 - 1);
			rightArcBounds.top = paddingT / 2;
			rightArcBounds.right = width - 1;
			rightArcBounds.bottom = height - 1 - paddinB / 2;
			
			setMeasuredDimension(width, height);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			// The pill is painted before super.onDraw so the text lands on top of it. The path
			// runs from the top of the right cap round its right half, along the bottom, round the
			// left cap, and closes along the top.
			if(isSelected()){
				int width = getMeasuredWidth();
				int height = getMeasuredHeight();
				int paddingT = getPaddingTop();
				int paddinB = getPaddingBottom();
				
				pillPath.reset();
				pillPath.moveTo(width - 1 - (height - ( paddingT + paddinB ) / 2 - 1), paddingT / 2);
				pillPath.arcTo(rightArcBounds, 270, 180);
				pillPath.lineTo(height - ( paddingT + paddinB ) / 2 - 1, height - 1 - paddinB / 2);
				pillPath.arcTo(leftArcBounds, 90, 180);
				pillPath.close();
				canvas.drawPath(pillPath, fillPaint);
			}
			super.onDraw(canvas);
		}
	}
	
	/**
	 * A horizontal scroll view that paints thin lines on its left and right edges in borderColor.
	 * Each line is drawn only when its flag is set.
	 */
	private static final class BorderedScrollView extends CHorizontalScrollView{
		
		private int borderColor = 0;
		private boolean showLeftBorder = true;
		private boolean showTopBorder = true;
		private boolean showRightBorder = true;
		private boolean showBottomBorder = true;
		private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public BorderedScrollView(Context context) {
			super(context);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(1);
		}
		
		public final void setBorderColor(int color){
			borderColor = color;
			invalidate();
		}
		
		public final void applyDefaultBorders(){
			showLeftBorder = false;
			showTopBorder = true;
			showRightBorder = false;
			showBottomBorder = true;
			invalidate();
		}
		
		@Override
		protected final void dispatchDraw(Canvas canvas) {

			// A fully transparent colour, such as the initial 0, skips the lines. They are drawn
			// before the children, so content can cover them.
			if(Color.alpha(borderColor) > 0){
				final int width = getMeasuredWidth();
				final int height = getMeasuredHeight();
				
				borderPaint.setColor(borderColor);

				if(showLeftBorder){
					canvas.drawLine(0, 0, 0, height - 1 , borderPaint);
				}
				if(showRightBorder){
					canvas.drawLine(width - 1, 0, width - 1, height - 1, borderPaint);
				}
			}
			
			super.dispatchDraw(canvas);
		}
		
	}
}
