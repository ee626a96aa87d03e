/*
 * A horizontal strip has three parts: a title text on the left, the chosen ind ids shown as pill
 * tabs in a scrolling row, and a handler text on the right that opens a popup for adding and
 * removing ids. An IndDataSource supplies groups, ids and names. Its notifyDataSetChanged reaches
 * dataObserver, which first notifies GroupDataProxy observers, so the popup's GroupPanel rebuilds
 * its group tabs and grid, and then calls refresh to rebuild the pill tabs. Grid clicks in
 * GroupPanel go through ListenerProxy, which edits selectedIds, refreshes, and then forwards to
 * the outside OnIndChangeListener. selectedId marks the one highlighted pill and is matched
 * against the Integer tag that refresh puts on each tab.
 */
package cn.galvizo.quote;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CHorizontalScrollView;

public class IndSettingsView extends LinearLayout {
	private Context		context				= null;
	private TextView	titleView			= null;
	private LinearLayout	indContainer	= null;
	HandlerTextView 	handlerText			= null;
	private TabScrollView scrollView = null;
	private int 		indTextColor		= 0;
	private int			borderColor			= 0;
	private int			dividerColor		= 0;
	private int 		popupFillColor 		= 0;
	private int			tabFillNormal		= 0;
	private int			tabFillSelected		= 0;
	private int			tabTextColor		= 0;
	private int 		titleBackground 	= 0;
	/**
	 * Created lazily on the first click of the handler text and reused after that. The
	 * helper-button callback dismisses it and sets it back to null.
	 */
	PopupWindow 		popupWindow			= null;
	private IndDataSource dataSource		= null;
	/**
	 * Created together with gridPanel. Every read goes through to whatever dataSource holds at
	 * call time.
	 */
	private GroupDataProxy groupProxy		= null;
	private GroupPanel	gridPanel			= null;
	private QuotePopupWindowContainer popupContainer = null;
	/**
	 * Created eagerly so it can be passed to GroupPanel before any outside listener exists. The
	 * outside OnIndChangeListener is stored inside this proxy, not in indListener.
	 */
	private ListenerProxy listenerProxy		= new ListenerProxy();
	/**
	 * Ordered ids of the pill tabs, where tab i shows selectedIds[i]; null means no ids. Add and
	 * remove replace the array rather than resizing it in place.
	 */
	private int []		selectedIds			= null;
	/**
	 * Id of the highlighted pill tab. onLayout treats 0 as nothing selected.
	 */
	private int			selectedId			= 0;
	private OnIndSelectedListener	selectListener		= null;
	private OnIndChangeListener		indListener			= null;
	// helperListener为GroupPanel中helper布局的点击事件的监听
	OnHelperButtonClickListener		helperListener		= null;
	//下次布局时是否需要将选中的Tab滚动到可见区域
	private boolean		scrollPending		= true;
	
	public IndSettingsView(Context context) {
		super(context);
		init (context, null);
	}
	
	public IndSettingsView (Context context, AttributeSet attrs) {
		super (context, attrs);
		init (context, attrs);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public IndSettingsView (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		init (context, attrs);
	}
	
	/**
	 * Builds the children in order (title, a scroll area with a shadow overlay, handler text) and
	 * wires the popup click. Theme colors are resolved only at the end, then pushed onto the
	 * children that already exist. Fields such as dividerColor must be resolved before the first
	 * handler click, because the popup reads them when it is built.
	 */
	private void init (Context context, AttributeSet attrs) {
		setOrientation (HORIZONTAL);
		this.context = context;
		
		TypedArray attributes = context.obtainStyledAttributes (attrs, cn.galvizo.R.styleable.IndSettingsView);
		// Styleable index 0 sets the width of the title view and index 1 sets the width of the
		// handler text. Both fall back to WRAP_CONTENT when the attribute is absent.
		int tabWidth = attributes.getLayoutDimension (0,
				LayoutParams.WRAP_CONTENT);
		int handlerWidth = attributes.getLayoutDimension (1,
				LayoutParams.WRAP_CONTENT);
		
		titleView = new TextView (context);
		// titleBackground is still 0 at this point. The real theme color is applied again near the
		// end of init.
		titleView.setBackgroundColor (titleBackground);
		titleView.setText ("我的");
		titleView.setGravity (Gravity.CENTER);
		LayoutParams lp = new LayoutParams (tabWidth, LayoutParams.MATCH_PARENT);
		addView(titleView, lp);
		
		lp = new LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 lets the scroll area take whatever width the fixed-width title and handler
		// leave over.
		lp.weight = 1;
		RelativeLayout innerContainer = new RelativeLayout (context);
		indContainer = new LinearLayout (context);
		// Converts dp to pixels and truncates. For example, density 2.0 gives 16 px horizontal and
		// 4 px vertical padding.
		int dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
		int dp2 = (int) (2 * context.getResources().getDisplayMetrics().density);
		indContainer.setPadding (dp8, dp2, dp8, dp2);
		scrollView = new TabScrollView (context);
		//消除滑动到边界时的阴影效果
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			scrollView.setOverScrollMode (View.OVER_SCROLL_NEVER);
		}
		scrollView.setHorizontalScrollBarEnabled (false);
		// Wrapping the content width lets indContainer grow wider than the scroll view, which is
		// what makes the tab row scrollable.
		scrollView.addView (indContainer, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Only the top and bottom border lines are drawn; the left and right sides stay open.
		scrollView.setDefaultBorders();
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams (
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		
		innerContainer.addView (scrollView, rlp);
		//覆盖在滑动区域上的阴影
		View v = new View (context);
		v.setBackgroundResource (ColorResolver.resolveResource (ThemeAttrs.AttrIds.indShadowBackground));
		rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		innerContainer.addView (v, rlp);

		addView(innerContainer, lp);

		handlerText = new HandlerTextView (context);
		handlerText.setBackgroundColor (titleBackground);
		handlerText.setText ("选指标");
		handlerText.setGravity (Gravity.CENTER);
		LayoutParams lp1 = new LayoutParams (handlerWidth, LayoutParams.MATCH_PARENT);
		addView(handlerText, lp1);
		
		// When no popup is showing, the window, its container and the GroupPanel are each built on
		// first need, the checks are refreshed, and the popup is shown above the handler. The
		// arrow is switched to down in every case.
		handlerText.setOnClickListener (new View.OnClickListener () {
			public void onClick (View view) {

				if (popupWindow == null || !popupWindow.isShowing()) {
					//点击“选指标”后弹出的窗口
					Context context = getContext ();
					DisplayMetrics dm = context.getResources ().getDisplayMetrics ();
					if (popupWindow == null) {
						popupWindow = new PopupWindow (context);
						popupWindow.setFocusable (true);
						popupWindow.setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
						popupWindow.setOutsideTouchable (true);
						// The size is fixed relative to the screen. For example, a 1080 px wide
						// screen at density 3 gives a window of 864 x 540 px.
						popupWindow.setWidth ((int)(dm.widthPixels * 0.80f));
						popupWindow.setHeight ((int)(180 * dm.density));
						// Pairs with setDownArrow below, so the arrow flips back up however the
						// popup closes.
						popupWindow.setOnDismissListener (new PopupWindow.OnDismissListener () {
							@Override
							public void onDismiss() {
								handlerText.setUpArrow();
							}
						});
					}
					if (popupContainer == null) {
						popupContainer = new QuotePopupWindowContainer (context);
						// The container is anchored to the handler text view that was clicked.
						popupContainer.setAnchor (view);
						// 设置有round corner矩形的四个直角边长为4dp.
						popupContainer.setCornerRadius (4);
						popupContainer.setStrokeColor (dividerColor);
						popupContainer.setFillColor (popupFillColor);
						popupWindow.setContentView (popupContainer);
					}
					//构造指标选择面板
					if (gridPanel == null) {
						// Receives listenerProxy, so a grid click updates selectedIds and the pill
						// tabs before the outside change listener hears of it.
						gridPanel = new GroupPanel (context, listenerProxy);
						if (groupProxy == null) {
							groupProxy = new GroupDataProxy ();
						}
						gridPanel.setDividerColor (dividerColor);
						gridPanel.setFillColors (tabFillNormal, tabFillSelected);
						// Reuses the popup container's fillet radius so the group tabs' outer
						// corners match the bubble.
						gridPanel.setCornerRadius (popupContainer.getFilletRadius());
						gridPanel.setTextColors (tabTextColor, indTextColor);
						// Setting the source registers adapterObserver and fires it at once, so
						// the group tabs and grid are built here with the colors set just above.
						// That observer reads dataSource directly, so a data source needs to be
						// set before the first handler click.
						gridPanel.setGroupSource (groupProxy);
						// Forwards the helper click together with the current group id, then
						// dismisses and drops the popup window.
						gridPanel.setHelperListener(new OnHelperButtonClickListener () {

							@Override
							public void onHelperButtonClick(View view,
									int selectedId) {
								// 添加到IndSettingsView中的指标说明监听代码
								if (helperListener != null) {
									helperListener.onHelperButtonClick(view, selectedId);
								}
								if (popupWindow != null && popupWindow.isShowing()) {
									popupWindow.dismiss();
									popupWindow = null;
								}
							}
							
						});
						popupContainer.addView (gridPanel, new FrameLayout.LayoutParams (
								LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					}
					// Pushes the latest ids so the grid's check marks match the pill tabs each
					// time the popup opens.
					if (selectedIds != null) {
						gridPanel.setSelectedIds (selectedIds);
					}
					int [] location = new int[2];
					view.getLocationOnScreen(location);
					// With Gravity.BOTTOM the y offset counts up from the screen bottom, so this
					// puts the bubble's bottom at the handler's top, minus the container's bottom
					// padding. For example, a 1920 px screen, handler top at 300 and padding 10
					// give an offset of 1610.
					int h = dm.heightPixels - location[1] - popupContainer.getPaddingBottom();
					//设置气泡位置，底边对齐点击按钮的顶部
					popupWindow.showAtLocation (view, Gravity.BOTTOM | Gravity.RIGHT, 0, h);
				}

				handlerText.setDownArrow();
			}
		});
		
		// Theme lookups run after all children exist so each resolved color can be applied to them
		// immediately.
		setBackgroundResource (ColorResolver.resolveResource (ThemeAttrs.AttrIds.indSettingsBackground));
		indTextColor = ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indTextColor);
		titleView.setTextColor (indTextColor);
		invalidate();
		
		dividerColor 	= ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indDividerColor);
		tabTextColor 	= ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indTabTextColor);
		handlerText.setTextColor (tabTextColor);
		tabFillNormal 	= ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indTabFillNormal);
		tabFillSelected = ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indTabFillSelected);
		popupFillColor	= ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indPopupFillColor);
		titleBackground = ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indTitleBackground);
		titleView.setBackgroundColor (titleBackground);
		handlerText.setBackgroundColor (titleBackground);
		int bcol = ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indScrollBackground);
		((View)indContainer.getParent()).setBackgroundColor (bcol);
		bcol = ColorResolver.resolveColor (context, ThemeAttrs.AttrIds.indScrollBorderColor);
		((TabScrollView)indContainer.getParent()).setBorderColor(bcol);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	/**
	 * 获取右上角选指标按钮所占矩形
	 * @param rect	值结果参数
	 */
	public final void getHandlerRect (Rect rect) {
		int [] loc = new int[2];
		handlerText.getLocationOnScreen(loc);
		rect.left = loc[0];
		rect.top = loc[1];
		rect.right = rect.left + handlerText.getWidth();
		rect.bottom = rect.top + handlerText.getHeight();
	}
	
	/**
	 * 设置已选的指标标识符
	 * @param indIds 指标数据，可以为空。为空时，表示未选中指标
	 */
	public final void setSelectedIds (int [] indIds, int selectedIndId) {
		selectedIds = indIds;
		selectedId = selectedIndId;
	}
	
	/**
	 * 获取被选中指标的标识
	 * @return
	 */
	public final int getSelectedId () {
		return selectedId;
	}
	
	/**
	 * 选中指定的指标
	 * @param indId 要选中的指标标识
	 */
	public final void selectInd (int indId) {
		if (indId != selectedId && indContainer != null) {
			int count = indContainer.getChildCount();
			for (int i = 0; i < count; i ++) {
				View sc = indContainer.getChildAt(i);
				// Every child gets an Integer tag from refresh, which is the only path that
				// creates tabs through addTab.
				int id = (Integer)sc.getTag();
				if (id == indId) {
					View oldc = indContainer.findViewWithTag(selectedId);
					if (oldc != null) {
						oldc.setSelected(false);
					}
					selectedId = indId;
					sc.setSelected (true);
					scrollToView (sc);
					if (selectListener != null) {
						selectListener.onIndSelected (this, indId);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Scrolls only when the view is partly outside the scroll view, and then centers it. Both
	 * sides use the same formula. For example, a scroll view at x=100 with width 600 and a tab at
	 * x=650 with width 100 (right edge 750 > 700) scrolls by 650 - (100 + 250) = 300. Both views
	 * must be laid out for the screen coordinates to be valid.
	 */
	private void scrollToView (View view) {
		int [] loc = new int[2];
		scrollView.getLocationOnScreen (loc);
		int vw = scrollView.getMeasuredWidth();
		int [] l2 = new int[2];
		view.getLocationOnScreen(l2);
		int vw2 = view.getMeasuredWidth();

		if (l2[0] < loc[0]) {
			//目标在左边隐藏时
			scrollView.smoothScrollBy(l2[0] - (loc[0] + ((vw - vw2) / 2)), 0);
		} else if (l2[0] + vw2 > loc[0] + vw) {
			//目标在右边隐藏时
			scrollView.smoothScrollBy(l2[0] - (loc[0] + ((vw - vw2) / 2)), 0);
		}
	}
	
	/**
	 * 添加指标选中事件监听器
	 * @param listener
	 */
	public final void setOnIndSelectedListener (OnIndSelectedListener listener) {
		selectListener = listener;
	}
	
	/**
	 * 添加指标变化监听事件
	 * @param listener
	 */
	public final void setOnIndChangeListener (OnIndChangeListener listener) {
		// Kept in the proxy, which calls it only after selectedIds has been updated and refresh
		// has run.
		listenerProxy.listener = listener;
	}
	
	public final int [] getSelectedIds () {
		return selectedIds;
	}
	
	/**
	 * 设置指标数据源
	 * @param dataSource
	 */
	public final void setDataSource (IndDataSource dataSource) {
		if (this.dataSource != null) {
			this.dataSource.unregisterDataSetObserver (dataObserver);
		}
		this.dataSource = dataSource;
		if (this.dataSource != null) {
			this.dataSource.registerDataSetObserver (dataObserver);
			this.dataSource.notifyDataSetChanged();
		}
	}

	/**
	 * Dismissing also runs the window's dismiss listener, which resets the handler arrow to up.
	 */
	public final void dismissPopup () {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Creates a pill whose normal text uses tabTextColor and whose selected fill uses
	 * indTextColor. The id tag is set afterwards by refresh.
	 */
	private PillTextView addTab () {
		final PillTextView tab = new PillTextView (getContext());
		tab.setTextColor(tabTextColor);
		tab.setFillColor(indTextColor);
		tab.setOnClickListener (new View.OnClickListener () {
			public void onClick (View view) {
				//点击Tab的事件处理
				if (selectListener != null) {
					View oc = indContainer.findViewWithTag (selectedId);
					if (oc != null) {
						oc.setSelected(false);
					}
					selectedId = (Integer) view.getTag ();
					view.setSelected (true);
					scrollToView (view);
					selectListener.onIndSelected (IndSettingsView.this, selectedId);
				}
			}
		});

		LayoutParams lp = new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		indContainer.addView (tab, lp);
		return tab;
	}
	
	/**
	 * First syncs the popup's check marks, then reconciles the pill tabs with selectedIds, so that
	 * tab i carries id selectedIds[i]. For example, ids {5,7,9} with two existing tabs adds a
	 * third tab; if selectedId is 7, only the middle tab is highlighted.
	 */
	private void refresh () {
		if (gridPanel != null) {
			gridPanel.setSelectedIds(selectedIds);
		}
		//刷新已选择的指标Tab列表
		if (dataSource != null && indContainer != null) {
			int childcount = indContainer.getChildCount();
			//更新Tab
			int [] indIds = selectedIds;
			int indCount = indIds == null? 0 : indIds.length;

			//最后一个处于选中状态的Tab
			TextView selectedTab = null;

			// Growing case: existing children are reused for the first positions and new tabs are
			// appended for the rest.
			if (indCount > childcount) {
				//添加Tab
				PillTextView newtab = null;
				for (int i = 0; i < indCount; i ++) {
					if (i < childcount) {
						newtab = (PillTextView) indContainer.getChildAt (i);
					} else {
						newtab = addTab ();
					}

					int indId = indIds[i];
					//指标是否显示
					boolean isShown = dataSource == null
										|| dataSource.showInd (indId);
					if (isShown) {
						newtab.setSelected (indId == selectedId);
						newtab.setVisibility (View.VISIBLE);
					} else {
						if (newtab.isSelected()) {
							newtab.setSelected(false);
						}
						newtab.setVisibility (View.GONE);
					}
					newtab.setTag (indId);
					newtab.setText (dataSource.getIndName (indId));
					if (newtab.isSelected ()) {
						selectedTab = newtab;
					}
				}
			} else{
				//不添加Tab，而是隐藏掉未使用的Tab
				for (int i = 0; i < childcount; i ++) {
					TextView tab = (TextView) indContainer.getChildAt (i);
					if (i < indCount) {
						if (tab.getVisibility() != View.VISIBLE) {
							tab.setVisibility (View.VISIBLE);
						}
						int indId = indIds[i];
						//指标是否显示
						boolean isShown = dataSource == null
											|| dataSource.showInd (indId);
						if (isShown) {
							tab.setSelected (indId == selectedId);
							tab.setVisibility (View.VISIBLE);
						} else {
							if (tab.isSelected()) {
								tab.setSelected(false);
							}
							tab.setVisibility (View.GONE);
						}
	
						tab.setTag (indId);
						tab.setText (dataSource.getIndName (indId));
					} else {
						if (tab.getVisibility() == View.VISIBLE) {
							tab.setVisibility (View.GONE);
						}
					}
					if (tab.isSelected ()) {
						selectedTab = tab;
					}
				}
			}
			
			// No visible tab matched selectedId, for example after the selected id was removed.
			if (selectedTab == null) {
				//没有选中的指标，选择第一个可见的
				indCount = indContainer.getChildCount();
				for (int i = 0; i < indCount; i ++) {
					View c = indContainer.getChildAt (i);
					if (c.getVisibility() == View.VISIBLE) {
						//模拟用户点击
						c.performClick();
						break;
					}
				}
			} else {
				scrollToView (selectedTab);
			}
		}
	}
	
	/**
	 * Public entry for adding one id. Unlike a grid click, it does not call the outside
	 * OnIndChangeListener.
	 */
	public final void addInd (int indId) {
		appendInd (indId);
	}
	
	/**
	 * Copies into a new array one element longer and appends, with no duplicate check. For
	 * example, {3,8} plus 5 gives {3,8,5}. containsInd can be called first to avoid adding an id
	 * twice.
	 */
	private void appendInd (int indId) {
		if (selectedIds == null) {
			selectedIds = new int [1];
			selectedIds[0] = indId;
		} else {
			int len = selectedIds.length;
			int [] tmpIds = new int [len + 1];
			System.arraycopy(selectedIds, 0, tmpIds, 0, len);
			tmpIds[len] = indId;
			selectedIds = tmpIds;
		}
		refresh();
	}
	
	/**
	 * Linear scan; returns false for a null or empty array.
	 */
	public final boolean containsInd (int indId) {
		if (selectedIds == null || selectedIds.length == 0) return false;
		int len = selectedIds.length;
		for (int i = 0; i < len; i ++) {
			if (selectedIds [i] == indId) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Runs when this layout reattaches one of its own children. It marks the selected tab to be
	 * scrolled into view on the next layout.
	 */
	@Override
	protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
		super.attachViewToParent(child, index, params);
		scrollPending = true;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		//重新挂载后，将选中的Tab滚动到可见区域
		if (scrollPending) {
			scrollPending = false;
			if (selectedId != 0) {
				int count = indContainer.getChildCount();
				for (int i = 0; i < count; i ++) {
					View child = indContainer.getChildAt(i);
					if ((Integer) child.getTag() == selectedId) {
						scrollToView (child);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Shows the small dot drawn on the handler text.
	 */
	public final void showHandlerIndicator () {
		if (handlerText != null) {
			handlerText.setHandlerVisible(true);
		}
	}
	
	public final void hideHandlerIndicator () {
		if (handlerText == null) {
			handlerText = new HandlerTextView (context);
		}
		handlerText.setHandlerVisible(false);
	}
	
	/**
	 * 设置“指标说明”按钮的点击监听
	 * @param listener
	 */
	public final void setOnHelperButtonClickListener (OnHelperButtonClickListener listener) {
		helperListener = listener;
	}
	
	public interface OnIndSelectedListener {
		
		/**
		 * 指标被选中时的回调
		 * @param indSettings 引用当前设置面板本身
		 * @param indId	指标标识符
		 */
		void onIndSelected (IndSettingsView indSettings, int indId);
	}
	
	/**
	 * GroupPanel calls these with a null first argument; ListenerProxy replaces it with this view
	 * when forwarding.
	 */
	public interface OnIndChangeListener {
		/**
		 * 在添加一个指标时的回调
		 * @param indSettings
		 * @param indId
		 */
		void onIndAdded (IndSettingsView indSettings, int indId);
		
		/**
		 * 删除一个已选中的指标回调
		 * @param indSettings
		 * @param indId
		 */
		void onIndRemoved (IndSettingsView indSettings, int indId);
	}
	
	/**
	 * In practice the id passed is the popup's current group id, not an ind id.
	 */
	public interface OnHelperButtonClickListener {
		/**
		 * “指标说明”按钮被点击时的回调
		 * @param view 被点击的按钮
		 * @param groupId 当前选中的指标组标识
		 */
		void onHelperButtonClick (View view, int groupId);
	}
	
	/**
	 * Sits between GroupPanel and the outside change listener. It updates selectedIds and the tabs
	 * first, then forwards the event with the real IndSettingsView.
	 */
	private final class ListenerProxy implements OnIndChangeListener {

		private OnIndChangeListener	listener = null;
		
		@Override
		public void onIndAdded(IndSettingsView indSettings, int indId) {
			
			appendInd (indId);
			if (listener != null) {
				listener.onIndAdded(IndSettingsView.this, indId);
			}
		}

		@Override
		public void onIndRemoved (IndSettingsView indSettings, int indId) {
			
			// Builds a new array without the first matching id. For example, {4,6,9} minus 6 finds
			// i=1, copies {4}, then copies gap = 2 - 1 = 1 element to get {4,9}. An array of one
			// element or fewer becomes null.
			if (selectedIds != null) {
				int len = selectedIds.length;
				if (len > 1) {
					int [] tmpIds = selectedIds;
					int i = 0;
					for (; i < len; i ++) {
						if (tmpIds[i] == indId) {
							break;
						}
					}
					if (i >= len) {
						i = -1;
					}
					
					if (i < 0) {
						//不存在，无需复位
						System.arraycopy(tmpIds, 0, selectedIds, 0, len);
					} else {
						//存在，先将数组元素缩减
						selectedIds = new int [len - 1];
						//拷贝剩余元素
						if (i > 0) {
							System.arraycopy(tmpIds, 0, selectedIds, 0, i);
						}
						
						int len2 = len - 1;
						int gap = len2 - i;
						if (gap > 0) {
							System.arraycopy(tmpIds, i + 1, selectedIds, i, gap);
						}
					}
				} else {
					selectedIds = null;
				}
				// Runs on every removal so the pill tabs and grid checks follow the new array.
				IndSettingsView.this.refresh();
			}
			if (listener != null) {
				listener.onIndRemoved(IndSettingsView.this, indId);
			}
		}
	}
	
	/**
	 * Thin pass-through to the current dataSource, plus its own observable that GroupPanel listens
	 * on. dataObserver fires it before refreshing the pill tabs.
	 */
	final class GroupDataProxy {
		
		private DataSetObservable 	observable	= new DataSetObservable ();
		
		int getGroupId2 (int position) {
			return dataSource.getGroupId (position);
		}
		
		CharSequence getGroupName2 (int groupId) {
			return dataSource.getGroupName (groupId);
		}
		
		int getIndId2 (int groupId, int position) {
			return dataSource.getIndId (groupId, position);
		}
		
		void registerObserver (DataSetObserver observer) {
			observable.registerObserver (observer);
		}
		
		void unregisterObserver (DataSetObserver observer) {
			observable.unregisterObserver(observer);
		}
		
		void notifyChanged () {
			observable.notifyChanged();
		}

		boolean isFirstEnabled(int groupId) {
			return dataSource.isFirstEnabledForGroup(groupId);
		}

		boolean isHelperShown(int groupId) {
			return dataSource.isShowHelperButton(groupId);
		}

	}
	
	/**
	 * Order matters: the popup's group tabs and grid are rebuilt first, then refresh updates the
	 * pill tabs and the grid's check marks.
	 */
	private DataSetObserver dataObserver	= new DataSetObserver () {
		@Override
		public void onChanged () {
			if (groupProxy != null) {
				groupProxy.notifyChanged();
			}
			//刷新指标选择面板（QuotePopwindow）
			refresh ();
		}
	};
	
	/**
	 * Adapter-style source for groups and ids. Subclasses call notifyDataSetChanged after their
	 * data changes, which reaches every registered observer. The optional methods default to:
	 * every id shown, no group icon, no dot, no helper button.
	 */
	public static abstract class IndDataSource {
		private DataSetObservable 	mObservable	= new DataSetObservable();
		
		/**
		 * 获取指标组总数
		 * @return
		 */
		public abstract int getGroupCount ();
		
		/**
		 * 获取指标组Id
		 * @param position	指标组位置，从零开始
		 * @return	指标组标识符
		 */
		public abstract int getGroupId (int position);
		
		/**
		 * 获取指标组名称
		 * @param groupId 指标组标识符
		 * @return	组名称
		 */
		public abstract CharSequence getGroupName (int groupId);
		
		/**
		 * 获取组下面可用的指标总数
		 * @param groupId 指标组标识符
		 * @return	指标总数
		 */
		public abstract int getIndCountInGroup (int groupId);
		
		/**
		 * 获取指定组下指定位置的指标标识符
		 * @param groupId	指标组标识符
		 * @param indPosition 指标组位置
		 * @return
		 */
		public abstract int getIndId (int groupId, int indPosition);
		
		/**
		 * 获取指标名称
		 * @param indId 指标标识
		 * @return 指标名称
		 */
		public abstract CharSequence getIndName (int indId);

		/**
		 * 返回指定的指标是否显示
		 * @param indId 指标标识
		 * @return 是否显示
		 */
		public boolean showInd (int indId) {
			return true;
		}
		
		/**
		 * 返回指定的指标是否可选中
		 * @param indId 指标标识
		 * @return
		 */
		public abstract boolean isCheckable (int indId);
		
		
		/**
		 * 返回指标组对应的显示图标
		 * @param groupId 组标识
		 * @return 
		 */
		public Drawable getGroupDrawable (int groupId) {
			return null;
		}
		
		public void registerDataSetObserver (DataSetObserver observer) {
			mObservable.registerObserver(observer);
		}
		
		public void unregisterDataSetObserver (DataSetObserver observer) {
			mObservable.unregisterObserver(observer);
		}
		
		/**
		 * 通知数据变更
		 */
		public void notifyDataSetChanged () {
			mObservable.notifyChanged();
		}

		/**
		 * 判断指标组的Tab上是否显示提示圆点
		 * @param groupId	指标组标识
		 * @return 默认为false
		 */
		public boolean isFirstEnabledForGroup (int groupId) {
			return false;
		}

		/**
		 * 判断helper按钮是否显示
		 */
		public boolean isShowHelperButton (int groupId) {
			return false;
		}
	}

	/**
	 * Popup content laid out vertically: a row of group tabs, then a 3-column grid of the selected
	 * group's ids with the helper button overlaid in its bottom-right corner. Tapping a group tab
	 * switches the grid; tapping a grid item adds or removes that id through the listener.
	 */
	final class GroupPanel extends LinearLayout {

		/**
		 * Holds a group id, not an ind id, and shadows the outer selectedId. -1 means no group has
		 * been chosen yet.
		 */
		int 	selectedId 				= -1;
		LinearLayout	rowContainer 	= null;
		private GridView grid 			= null;
		private IndSettingsView owner	= null;
		private int		textColor		= 0;
		private int 	selectedTextColor = 0;
		private int		dividerColor	= 0;
		private int		tabFillNormal	= 0;
		private int 	tabFillSelected = 0;
		private float	cornerRadius	= 0;
		private GroupIndAdapter gridAdapter = null;
		private OnIndChangeListener listener = null;
		/**
		 * Reconciles the group tabs with the source the same way refresh handles pill tabs. keep
		 * records whether the previously selected group is still present. Afterwards a group is
		 * chosen, the grid is loaded for it, and the helper button is shown or hidden.
		 */
		private DataSetObserver adapterObserver = new DataSetObserver() {
			public void onChanged () {
				if (groupSource != null) {
					boolean keep = false;
					int groupCount = dataSource.getGroupCount();
					int tabCount = rowContainer.getChildCount();
					//刷新已选择的指标Tab列表
					if (groupCount > tabCount) {
						//添加Tab
						GroupTab newtab = null;
						for (int i = 0; i < groupCount; i ++) {
							if (i >= tabCount) {
								//添加新的Tab
								newtab = new GroupTab (getContext());
								newtab.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										// Group tabs are found by their Integer group-id tag, just
										// like the pill tabs.
										GroupTab oldTab = (GroupTab) rowContainer.findViewWithTag (selectedId);
										if (oldTab != null) {
											oldTab.setSelected(false);
										}

										selectedId = (Integer) view.getTag ();

										view.setSelected (true);
										if (groupSource != null) {
											if (groupSource.isHelperShown(selectedId)) {
												helperButton.setVisibility(View.VISIBLE);
											}else {
												helperButton.setVisibility(View.GONE);
											}
										}
										selectGroup (selectedId);
									}
								});
								newtab.setTextColors(textColor, selectedTextColor);
								newtab.setDividerColor(dividerColor);
								newtab.setFillColors(tabFillNormal, tabFillSelected);
								int groupId = groupSource.getGroupId2(i);
								
								if (groupId == 1) {
									newtab.setHandlerVisible(groupSource.isFirstEnabled(groupId));
								}
								
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams (
										LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								lp.weight = 1;
								rowContainer.addView (newtab, lp);
							} else {
								newtab = (GroupTab) rowContainer.getChildAt(i);
								if (newtab.getVisibility() != View.VISIBLE) {
									newtab.setVisibility (View.VISIBLE);
								}
							}

							int groupId = 0;
							//更新参数
							groupId = groupSource.getGroupId2 (i);
							if (groupId == selectedId) {
								newtab.setSelected(true);
								keep = true;
							} else {
								newtab.setSelected(false);
							}
							
							newtab.setHandlerVisible (groupSource.isFirstEnabled(groupId));
							
							newtab.setText (groupSource.getGroupName2(groupId));
							newtab.setTag (groupId);
							
							
							// Only a non-null drawable is applied to the tab.
							Drawable dw = dataSource.getGroupDrawable (groupId);
							if (dw != null) {
								newtab.setIcon(dw);
							}
						}
					} else{
						//不添加Tab，而是隐藏掉未使用的Tab
						for (int i = 0; i < tabCount; i ++) {
							View c = rowContainer.getChildAt(i);
							if (i < groupCount) {
								if (c.getVisibility() != View.VISIBLE) {
									c.setVisibility (View.VISIBLE);
								}
								
								//更新参数
								if (c instanceof GroupTab) {
									GroupTab tab = (GroupTab) c;
									int groupId = groupSource.getGroupId2 (i);

									tab.setHandlerVisible (groupSource.isFirstEnabled(groupId));
									tab.setTag (groupId);
									CharSequence text = groupSource.getGroupName2(groupId);
									// The text is replaced only when it differs, with a null-safe
									// comparison, to avoid needless relayout.
									if ((text == null && tab.getText() != null)
											|| (text != null && !text.equals(tab.getText()))) {
										tab.setText (text);
									}
									if (groupId == selectedId) {
										keep = true;
										tab.setSelected(true);
									} else {
										tab.setSelected(false);
									}
								}
								
							} else{
								c.setVisibility (View.GONE);
								if (c.isSelected()) {
									c.setSelected (false);
								}
							}
						}
					}
					
					// Falls back to probing group ids 1, 2, 3 and so on, up to the tab count. For
					// example, with three tabs tagged 2, 3 and 4, id 1 misses and id 2 is found
					// and selected.
					if (selectedId < 0 || !keep) {
						//默认选中组
						selectedId = 1;
						int count = rowContainer.getChildCount();
						for (int i = 0; i < count; i ++) {
							GroupTab tab = (GroupTab) rowContainer.findViewWithTag (selectedId);
							if (tab != null) {
								tab.setSelected(true);
								break;
							}
							selectedId += 1;
						}
					}
					// The adapter reloads only when this id differs from the group it already
					// shows.
					selectGroup (selectedId);
					//透出“指标说明”区域的显示与隐藏
					if (groupSource != null) {
						if (groupSource.isHelperShown(selectedId)) {
							helperButton.setVisibility(View.VISIBLE);
						}else {
							helperButton.setVisibility(View.GONE);
						}
					}

				}
			}
		};
		
		/**
		 * 透出“指标说明”按钮点击的监听
		 */
		private OnHelperButtonClickListener	helperListener	= null;
		
		GroupDataProxy 	groupSource = null;
		private int [] 	selectedIds = null;
		//指标说明
		View helperButton	= null;
		/**
		 * The listener is the outer ListenerProxy. A grid click reads the holder's checked flag to
		 * decide between add and remove, passing the adapter item id, which is the ind id.
		 */
		public GroupPanel (Context context, final OnIndChangeListener listener) {
			super (context);
			setOrientation(VERTICAL);
			rowContainer = new LinearLayout (context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams (
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView (rowContainer, lp);
			
			grid = new GridView (context);
			grid.setNumColumns(3);
			grid.setSelector(new ColorDrawable (Color.TRANSPARENT));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
					GridItemHolder holder = (GridItemHolder)(view.getTag());
					if (listener != null) {
						if (!holder.checked) {
							listener.onIndAdded(null, (int)id);
						} else {
							listener.onIndRemoved (null, (int)id);
						}
					}
				}
			});
			
			FrameLayout grid2 = new FrameLayout (context);
			grid2.addView (grid, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			lp = new LinearLayout.LayoutParams (
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			//添加指标说明布局

			LinearLayout helperLayout = new LinearLayout (context);
			helperLayout.setOrientation(LinearLayout.HORIZONTAL);
			helperLayout.setGravity(Gravity.CENTER);
			// The help icon is fixed at 16 x 16 dp.
			LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int)(16 * context.getResources ().getDisplayMetrics().density), 
					(int)(16 * context.getResources ().getDisplayMetrics().density));
			ImageView icon = new ImageView (context);
			icon.setLayoutParams(iconLp);
			icon.setImageResource(R.drawable.stock_chooser_help);
			TextView helperText = new TextView(context);
			helperText.setText("指标说明");
			// The tag lets setTextColors find this text view later, inside helperLayout.
			helperText.setTag("helper_text");
			helperLayout.addView(icon);
			helperLayout.addView(helperText);
			
			helperButton = helperLayout;
			helperButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					if (helperListener != null) {
						helperListener.onHelperButtonClick(view, selectedId);
					}
				}
				
			});
			
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom-right of the grid frame with 12 dp and 8 dp margins, floating
			// above the grid items.
			layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			layoutParams.rightMargin = (int)(12*context.getResources().getDisplayMetrics().density);
			layoutParams.bottomMargin = (int)(8*context.getResources().getDisplayMetrics().density);
			grid2.addView(helperButton,layoutParams);

			addView (grid2, lp);
			
			this.listener = listener;	
		}
		
		/**
		 * Stores the ids and, once the adapter exists, recomputes the check flags and redraws the
		 * grid.
		 */
		final void setSelectedIds (int [] ids) {
			selectedIds = ids;
			if (gridAdapter != null) {
				gridAdapter.setCheckedIds (selectedIds);
			}
		}
		
		/**
		 * The adapter is created once on the first non-null source. Registering and then notifying
		 * builds the tabs and grid immediately.
		 */
		final void setGroupSource (GroupDataProxy source) {
			if (groupSource != null) {
				groupSource.unregisterObserver(adapterObserver);
			}
			groupSource = source;
			if (groupSource != null) {
				if (gridAdapter == null) {
					gridAdapter = new GroupIndAdapter (getContext (), groupSource);
					grid.setAdapter(gridAdapter);
				}
				groupSource.registerObserver (adapterObserver);
				groupSource.notifyChanged();
			}
		}
		
		/**
		 * This and the next setters store the value for tabs created later and apply it to
		 * existing tabs. The casts assume rowContainer holds only GroupTab children.
		 */
		final void setDividerColor (int color) {
			dividerColor = color;
			int len = rowContainer.getChildCount();
			for (int i = 0; i < len; i++) {
				GroupTab tab = (GroupTab)rowContainer.getChildAt (i);
				tab.setDividerColor (dividerColor);
			}
		}
		
		final void setFillColors (int normalColor, int selectedColor) {
			tabFillNormal = normalColor;
			tabFillSelected = selectedColor;
			int len = rowContainer.getChildCount();
			for (int i = 0; i < len; i++) {
				GroupTab tab = (GroupTab)rowContainer.getChildAt (i);
				tab.setFillColors (tabFillNormal, tabFillSelected);
			}
		}
		
		final void setTextColors (int normal, int selected) {
			textColor = normal;
			selectedTextColor = selected;
			int len = rowContainer.getChildCount();
			for (int i = 0; i < len; i++) {
				GroupTab tab = (GroupTab)rowContainer.getChildAt (i);
				tab.setTextColors(textColor, selected);
			}
			if (gridAdapter != null) {
				// Grid items read textColor in getView, so a redraw applies the new color.
				gridAdapter.notifyDataSetChanged();
			}
			if (helperButton != null) {
				((TextView)helperButton.findViewWithTag("helper_text")).setTextColor(selectedTextColor);
			}
		}
		
		final void setCornerRadius (float cr) {
			cornerRadius = cr;
			int len = rowContainer.getChildCount();
			for (int i = 0; i < len; i++) {
				GroupTab tab = (GroupTab)rowContainer.getChildAt (i);
				tab.setCornerRadius (cornerRadius);
			}
		}
		
		/**
		 * Requires gridAdapter, which exists only after setGroupSource has received a non-null
		 * source.
		 */
		final void selectGroup (int groupId) {
			gridAdapter.setGroupAndChecks (groupId, selectedIds);
		}
		
		/**
		 * 设置“指标说明”布局的监听器
		 * @param helperListener
		 */
		final void setHelperListener (OnHelperButtonClickListener helperListener) {
			this.helperListener = helperListener;
		}
		
		private final class GridItemHolder {
			TextView	nameView	= null;
			ImageView	checkView	= null;
			boolean		checked		= false;
		}
		
		/**
		 * groupIndex actually holds a group id, with -1 meaning no group and an empty grid.
		 * checkedStates runs parallel to the grid positions.
		 */
		private final class GroupIndAdapter extends BaseAdapter {
			
			private GroupDataProxy groupSource = null;
			private int			groupIndex	= -1;
			private boolean [] checkedStates = null;
			private Context context;
			
			GroupIndAdapter (Context context, GroupDataProxy source) {
				groupSource = source;
				this.context = context;
			}
			
			/**
			 * Rebuilds the check flags only when the group changes. A new array sized to the
			 * group's count is allocated only when that count is above zero.
			 */
			final void setGroupAndChecks (int groupId, int [] checkedIds) {
				if (groupId != groupIndex) {
					groupIndex = groupId;
					int c = getCount();
					if (c > 0) {
						checkedStates = new boolean [c];
					}
					updateChecked (checkedIds, false);
					notifyDataSetChanged();
				}
			}
			
			final void setCheckedIds (int [] checkedIds) {
				updateChecked (checkedIds, true);
			}
			
			/**
			 * For each position, checks whether its ind id appears in checkedIds; j < idCount
			 * means a match was found. For example, item ids {10,11,12} with checked {12,4} give
			 * {false,false,true}.
			 */
			private void updateChecked (int [] checkedIds, boolean notify) {
				int c = getCount();
				int idCount = checkedIds == null? 0 : checkedIds.length;
				int j;
				for (int i = 0; i < c; i ++) {
					if (idCount > 0) {
						int id = (int) getItemId(i);
						for (j = 0; j < idCount; j ++) {
							if (id == checkedIds[j]) {
								break;
							}
						}
						checkedStates[i] = j < idCount;
					} else {
						checkedStates[i] = false;
					}
				}
				if (notify) {
					notifyDataSetChanged();
				}
			}
			
			@Override
			public final int getCount() {
				return groupIndex < 0? 0 : dataSource.getIndCountInGroup(groupIndex);
			}

			private CharSequence getIndNameAt (int position) {
				int id = (int) getItemId(position);
				return dataSource.getIndName(id);
			}

			@Override
			public final Object getItem(int position) {
				return getIndNameAt(position);
			}

			@Override
			public final long getItemId(int position) {
				return groupSource.getIndId2 (groupIndex, position);
			}

			/**
			 * Reuses recycled views through the holder kept in the view tag. Enabled items show a
			 * checked or unchecked icon and record that state in the holder for the click handler.
			 * Disabled items get a third icon.
			 */
			@Override
			public final View getView(int position, View convertView, ViewGroup parent) {
				GridItemHolder holder = null;
				if (convertView == null) {
					holder = new GridItemHolder ();
					// Inflated without a parent; the GridView lays the returned view out itself.
					convertView = LayoutInflater.from(context).inflate(R.layout.ind_settings_grid_item, null);
					holder.nameView = (TextView)convertView.findViewById(R.id.ind_name);
					holder.checkView = (ImageView)convertView.findViewById(R.id.ind_check);
					convertView.setTag(holder);
				} else {
					holder = (GridItemHolder) convertView.getTag();
				}
				
				holder.nameView.setText (getIndNameAt(position));
				holder.nameView.setTextColor(textColor);
				if (isEnabled(position)) {
					holder.checked = checkedStates[position];
					if (holder.checked) {
						holder.checkView.setImageResource(ColorResolver.resolveResource (ThemeAttrs.AttrIds.indCheckedIcon));
					} else {
						holder.checkView.setImageResource(ColorResolver.resolveResource (ThemeAttrs.AttrIds.indUncheckedIcon));
					}
				} else {
					holder.checkView.setImageResource(ColorResolver.resolveResource (ThemeAttrs.AttrIds.indDisabledIcon));
				}
				return convertView;
			}

			@Override
			public final boolean isEnabled(int position) {
				int indId = groupSource.getIndId2 (groupIndex, position);
				return dataSource.isCheckable (indId);
			}
			
		}
	}
	
	/**
	 * A tab that paints its own background. The first and last tabs get one rounded outer top
	 * corner, each tab after the first gets a divider line on its left edge, and unselected tabs
	 * also get a bottom line. Then come the text, an optional icon left of the text, and an
	 * optional dot.
	 */
	static final class GroupTab extends TextView {

		private int			selectedTextColor;
		private int 		normalTextColor;
		private int			dividerColor;
		private int			normalFill;
		private int			selectedFill;
		private TextPaint	paint	= new TextPaint (Paint.ANTI_ALIAS_FLAG);
		private float		cornerRadius	= 0;
		private Path		path	= new Path ();
		private Drawable	icon	= null;
		private boolean		showHandler	= true;
		private HandlerIndicator handler = null;
		
		public GroupTab (Context context) {
			super (context);
			paint.setStyle (Style.FILL);
			setGravity(Gravity.CENTER);//占满空间内容居中

			int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.quote_ind_settings_grid_tab_padding_top);
			//Tab上下的padding值 
			setPadding(0, dimensionPixelSize, 0, getResources().getDimensionPixelSize(R.dimen.quote_ind_settings_grid_tab_padding_bottom));
			//Tab字体大小
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.quote_ind_settings_grid_tab_text));
			float dip = getResources().getDisplayMetrics().density;
			// The default is 3 dp; setCornerRadius replaces it.
			cornerRadius = dip * 3;
			handler = new HandlerIndicator();
			// Places the dot 24 dp in from the right edge and 8 dp down from the top.
			handler.setOffset(24 * dip, 8 * dip);
		}
		
		@Override
		protected final void onAttachedToWindow() {
			super.onAttachedToWindow();
			// The indicator needs its anchor for the view width and the density when drawing.
			handler.attach (this);
		}
		
		@Override
		protected final void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			handler.detach ();
		}

		public final void setIcon (Drawable drawable) {
			icon = drawable;
			invalidate ();
		}
		
		public final void setTextColors (int normal, int selected) {
			normalTextColor = normal;
			selectedTextColor = selected;
			if (isSelected()) {
				setTextColor(selected);
			} else {
				setTextColor(normal);
			}
		}
		
		@Override
		public final void setSelected (boolean selected) {
			super.setSelected (selected);
			if (selected) {
				setTextColor(selectedTextColor);
			} else {
				setTextColor (normalTextColor);
			}
		}
		
		@Override
		protected final void onDraw(Canvas canvas) {
			// The tab's position among its siblings decides which corner, if any, is rounded.
			ViewGroup vp = (ViewGroup)getParent();
			if (vp != null) {
				int posIndex = 0;
				int count = vp.getChildCount();
				for (int i = 0; i < count; i ++) {
					if (vp.getChildAt (i) == this) {
						posIndex = i;
						break;
					}
				}
				
				int h = getMeasuredHeight();
				int w = getMeasuredWidth();
				path.reset();
				// Selected paths start at x=2 instead of 1, leaving the divider column at x=0
				// clear. Selected tabs skip the bottom line that unselected ones draw.
				if (isSelected ()) {
					paint.setColor(selectedFill);
					if (posIndex == 0) {
						path.moveTo (w - 1, 1);
						path.lineTo(w - 1, h - 1);
						path.lineTo(1, h - 1);
						path.lineTo(1, cornerRadius + 1);
						// Quarter arc from 180° to 270° makes the rounded top-left corner. For
						// example, a radius of 3 gives an oval from 1 to 7 on both axes.
						path.arcTo(new RectF(1, 1, cornerRadius * 2 + 1, cornerRadius * 2 + 1),
								180, 90);
						path.close();
					} else if (posIndex == count - 1) {
						path.moveTo (2, 1);
						path.lineTo(w - 1 - cornerRadius, 1);
						// Quarter arc from 270° to 360° makes the rounded top-right corner of the
						// last tab.
						path.arcTo (new RectF (w - 1 - cornerRadius * 2, 1, w - 1, cornerRadius * 2 + 1),
								270, 90);
						path.lineTo(w - 1, h - 1);
						path.lineTo(2, h - 1);
						path.close();
					} else {
						path.moveTo (2, 1);
						path.lineTo(w - 1, 1);
						path.lineTo(w - 1, h - 1);
						path.lineTo(2, h - 1);
						path.close();
					}
					canvas.drawPath(path, paint);
					paint.setColor(dividerColor);
					if (posIndex > 0) {
						canvas.drawLine(0, 0, 0, h - 1, paint);
					}
				} else {
					paint.setColor(normalFill);
					if (posIndex == 0) {
						path.moveTo (w, 1);
						path.lineTo(w , h - 1);
						path.lineTo(1, h - 1);
						path.lineTo(1, cornerRadius + 1);
						path.arcTo(new RectF(1, 1, cornerRadius * 2 + 1, cornerRadius * 2 + 1),
								180, 90);
						path.close();
					} else if (posIndex == count - 1) {
						path.moveTo (1, 1);
						path.lineTo(w - cornerRadius, 1);
						path.arcTo (new RectF (w - 1 - cornerRadius * 2, 1, w - 1, cornerRadius * 2 + 1),
								270, 90);
						path.lineTo(w, h - 1);
						path.lineTo(1, h - 1);
						path.close();
					} else {
						path.moveTo (1, 1);
						path.lineTo(w, 1);
						path.lineTo(w, h - 1);
						path.lineTo(1, h - 1);
						path.close();
					}
					canvas.drawPath(path, paint);
					paint.setColor(dividerColor);
					if (posIndex > 0) {
						canvas.drawLine(0, 0, 0, h - 1, paint);
					}
					canvas.drawLine(0, h - 1, w - 1, h - 1, paint);
				}
				
				super.onDraw(canvas);
				
				if (icon != null) {
					// The icon sits 2 dp to the left of the first text line's left edge and is
					// centered vertically.
					float x = getLayout().getLineLeft(0);
					int ih = icon.getIntrinsicHeight();
					int iwidth = icon.getIntrinsicWidth();
					int t = (getMeasuredHeight() - ih) / 2;
					int l = (int) (x - iwidth - 2 * getResources().getDisplayMetrics().density);
					icon.setBounds(l, t, l + iwidth, t + ih);
					icon.draw(canvas);
				}
				
				if (showHandler) {
					handler.draw(canvas);
				}
			} else {
				super.onDraw(canvas);
			}
		}
		
		final void setCornerRadius (float cornerRadius) {
			// Stored one pixel smaller, so a radius of 4 is drawn as 3, keeping the fill inside
			// the container's stroke.
			this.cornerRadius = cornerRadius - 1;
			invalidate ();
		}
		
		final void setDividerColor (int color) {
			dividerColor = color;
			paint.setColor (dividerColor);
			invalidate ();
		}
		
		final void setFillColors (int normalColor, int selectedColor) {
			this.normalFill = normalColor;
			this.selectedFill = selectedColor;
			invalidate ();
		}

		final void setHandlerVisible (boolean show) {
			showHandler = show;
			postInvalidate ();
		}
	}
	
	/**
	 * Text with an arrow drawn right after it: the up arrow while the popup is closed, the down
	 * arrow while it is open. A small dot is drawn when handlerVisible is set.
	 */
	static class HandlerTextView extends TextView {
		
		private Drawable 	upDrawable		= null;
		private Drawable 	downDrawable	= null;
		private boolean		isUp			= true;
		private HandlerIndicator  indicator = null;
		private boolean		handlerVisible	= true;
		
		public HandlerTextView (Context context) {
			super (context);
			initDrawables ();
		}
		
		public HandlerTextView (Context context, AttributeSet attrs) {
			super (context, attrs);
			initDrawables ();
		}
		
		public HandlerTextView (Context context, AttributeSet attrs, int defStyle) {
			super (context, attrs, defStyle);
			initDrawables ();
		}
		
		private void initDrawables () {
			upDrawable = getResources().getDrawable (R.drawable.quote_icon_ind_handler_up);
			downDrawable = getResources().getDrawable (R.drawable.quote_icon_ind_handler_down);
			indicator = new HandlerIndicator();
			float density = getResources().getDisplayMetrics().density;
			indicator.setOffset(density * 4, density * 8);
		}
		
		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			indicator.attach (this);
		}
		
		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			indicator.detach ();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Layout layout = getLayout();
			
			// The arrow starts 2 dp past the right edge of the first text line.
			float x = layout.getLineRight (0);
			x += 2 * getResources().getDisplayMetrics().density;
			Drawable dr = isUp? upDrawable : downDrawable;
			int ih = dr.getIntrinsicHeight();
			int iwidth = dr.getIntrinsicWidth();
			int h = getMeasuredHeight();
			// Centers the arrow vertically. For example, h=48 and ih=20 give t=14 and b=34.
			int t = (h - ih) / 2;
			int b = (h + ih) / 2;
			dr.setBounds((int)x, t, (int)(x + iwidth), b);
			dr.draw(canvas);
			if (handlerVisible) {
				indicator.draw (canvas);
			}
		}
		
		final void setUpArrow () {
			if (!isUp) {
				isUp = true;
				invalidate ();
			}
		}
		
		final void setDownArrow () {
			if (isUp) {
				isUp = false;
				invalidate ();
			}
		}
		
		final void setHandlerVisible (boolean show) {
			handlerVisible = show;
			postInvalidate();
		}
		
	}
	
	/**
	 * Draws a filled circle with a 3 dp radius near the top-right of its anchor. drawing does
	 * nothing while detached. attach sets a fixed ARGB fill color.
	 */
	private final static class HandlerIndicator {
		private Context		context		= null;
		private View		anchor		= null;
		private float		radius		= 0;
		private float		offsetX		= 0;
		private float		offsetY		= 0;
		private Paint 		paint		= new Paint (Paint.ANTI_ALIAS_FLAG);
		
		public final void attach (View anchorView) {
			anchor = anchorView;
			context = anchor.getContext();
			radius = 3 * context.getResources().getDisplayMetrics().density;
			paint.setStyle(Style.FILL);
			paint.setColor(0xFFF5280A);
		}
		
		public final void detach () {
			anchor = null;
			context = null;
		}
		
		public final void draw (Canvas canvas) {
			if (anchor != null) {
				int w = anchor.getMeasuredWidth();
				// Measured from the right edge. For example, w=200, offsetX=8 and radius=6 put the
				// center at x=186 and y = offsetY + 6.
				float x = w - offsetX - radius;
				float y = offsetY + radius;
				canvas.drawCircle(x, y, radius, paint);
			}
		}

		public final void setOffset (float offsetX, float offsetY) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
		
	}
	
	/**
	 * When selected, a stadium-shaped fill is drawn behind white text. setTextColor remembers the
	 * color to use when unselected.
	 */
	private final static class PillTextView extends TextView {
		private int 	textColor	= 0;
		private int 	fillColor 	= 0;
		private Path	path		= new Path ();
		private Paint 	paint		= new Paint (Paint.ANTI_ALIAS_FLAG);
		private RectF	leftRect	= new RectF ();
		private RectF	rightRect	= new RectF ();
		
		public PillTextView (Context context) {
			super (context);
			paint.setStyle (Style.FILL);
			// The plain setTextSize overload takes the value in sp.
			setTextSize (12);
			setGravity (Gravity.CENTER);
			int p = (int) (4 * getResources().getDisplayMetrics().density);
			setPadding(2 * p, p, 2 * p, p);
		}
		
		@Override
		public final void setTextColor (int color) {
			textColor = color;
			if (isSelected()) {
				super.setTextColor(Color.WHITE);
			} else {
				super.setTextColor(color);
			}
		}
		
		@Override
		public final void setSelected (boolean selected) {
			if (selected) {
				super.setTextColor(Color.WHITE);
			} else {
				super.setTextColor(textColor);
			}
			super.setSelected (selected);
		}
		
		public final void setFillColor (int color) {
			fillColor = color;
			paint.setColor(fillColor);
			invalidate ();
		}
		
		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int h = getMeasuredHeight();
			int w = getMeasuredWidth();
			int top = getPaddingTop();
			int bottom = getPaddingBottom();

			leftRect.left = 0;
			leftRect.top = top / 2;
			leftRect.right = h - ((top + bottom) / 2) - 1;
			leftRect.bottom = h - 1 - bottom / 2;
			
			rightRect.left = w - 1 - (h - ((top + bottom) / 2) - 1);
			rightRect.top = top / 2;
			rightRect.right = w - 1;
			rightRect.bottom = h - 1 - bottom / 2;
			
			setMeasuredDimension (w, h);
		}
		
		@Override
		protected final void onDraw (Canvas canvas) {
			if (isSelected()) {
				int w = getMeasuredWidth();
				int h = getMeasuredHeight();
				int top = getPaddingTop();
				int bottom = getPaddingBottom();
				path.reset();
				// Starts at the top of the right cap and sweeps 180° around the right end. It then
				// runs along the bottom, sweeps 180° around the left end and closes along the top.
				path.moveTo(w - 1 - (h - ((top + bottom) / 2) - 1), top / 2);
				path.arcTo(rightRect, 270, 180);
				path.lineTo(h - ((top + bottom) / 2) - 1, h - 1 - bottom / 2);
				path.arcTo(leftRect, 90, 180);
				path.close();
				canvas.drawPath(path, paint);
			}
			super.onDraw(canvas);
		}
	}
	
	/**
	 * Horizontal scroll view that draws optional one-pixel border lines on its edges before
	 * drawing its children.
	 */
	private final static class TabScrollView extends CHorizontalScrollView {
		
		private int borderColor = 0;
		private boolean leftBorder = true;
		private boolean topBorder = true;
		private boolean rightBorder = true;
		private boolean bottomBorder = true;
		private Paint		paint	= new Paint (Paint.ANTI_ALIAS_FLAG);
		
		public TabScrollView (Context context) {
			super (context);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(1);
		}
		
		public final void setBorderColor (int color) {
			borderColor = color;
			invalidate ();
		}
		
		public final void setDefaultBorders () {
			leftBorder = false;
			topBorder = true;
			rightBorder = false;
			bottomBorder = true;
			invalidate ();
		}
		
		@Override
		protected final void dispatchDraw(Canvas canvas) {
			// Skips drawing entirely while the border color is fully transparent, which includes
			// the default 0.
			if ( Color.alpha(borderColor) > 0 ) {
				int w = getMeasuredWidth();
				int h = getMeasuredHeight();
				paint.setColor(borderColor);
				if (leftBorder) {
					canvas.drawLine(0, 0, 0, h - 1, paint);
				}
				if (topBorder) {
					canvas.drawLine(0, 0, w - 1, 0, paint);
				}
				if (rightBorder) {
					canvas.drawLine(w - 1, 0, w - 1, h - 1, paint);
				}
				if (bottomBorder) {
					canvas.drawLine(0, h - 1, w - 1, h - 1, paint);
				}
			}
			// Children are drawn after the lines, so tab content can cover them.
			super.dispatchDraw(canvas);
		}
	}
	
}
