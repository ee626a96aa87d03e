/*
 * Hosts the main K-line chart (`picHis`) with a tab bar of chart periods, and turns a period pick
 * into a saved setting plus a new data request through the owning `KlineFragment`. `setFragment`
 * must run before `InitViewGroup`, which reads the fragment for the stored period, resources and
 * preferences. `InitViewGroup` builds the first five tabs; the last tab opens a drop-down
 * `PopupWindow` listing the remaining periods. A popup pick replaces that last tab's label and id
 * and stores it, so the next build shows it again. A main-looper `Handler` closes the chart's
 * controller panel after a delayed tip, and `showDailyTip` decides once per instance whether to
 * start that tip.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.CycleSettings;
import cn.galvizo.TipGuard;
import cn.galvizo.PrefsHelper;
import cn.galvizo.frag.KlineFragment;
import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.pf.R;
import cn.galvizo.widget.BinaryDataRequestToolsI;
import cn.galvizo.widget.CEFlipper;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CPicHis;
import cn.galvizo.widget.CTrlPichisArea;
import cn.galvizo.widget.CTrlPichisWithVolumn;

import com.galvizo.data.quote.CGoods;
import com.galvizo.pack.param.YMDataParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The field `period` tracks the period last chosen through the tab bar or popup, while `picHis`
 * holds the period actually drawn.
 */
public class CPichisGroup extends CEFlipper{

	/**
	 * 主K线分析区
	 */
	public CPicHis picHis;
	/**
	 * Set to false once the user or `SetDisplayChild` changes the period, and back to true by
	 * `StopSocket`.
	 */
	public boolean firstLoad = true;//是否是首次加载K线
	private CMenuBarView menuBar;//月周日
	KlineFragment fragment;
	/**
	 * Null whenever no popup is showing; `showPopup` uses this to avoid opening a second one over
	 * the first.
	 */
	PopupWindow popup = null;//显示多周期的弹出框
	
	/**
	 * 主图切换周期
	 */
	private List<PeriodItem> menuPeriods = null;
	/**
	 * Periods from index 5 to the end of `CPicHis.S_CYCLENAME`, offered in the popup of the last
	 * tab.
	 */
	List<PeriodItem> popupPeriods = null;
	/**
	 * Starts at -2, so it never equals a real tab id; the first tab tap therefore always counts as
	 * a change and triggers a request, even on the tab that is already selected.
	 */
	byte period = -2;
	
	/**
	 * Only reset to -1 when `SetGoods` receives goods with a different code.
	 */
	private int selectedIndex = -1;// 直接选中的指标
	private boolean panelVisible = false;// controller button区域是否可见
	private boolean tipShown = false; // K线今日提示，仅在用户点击第一次时判断，以后就不再判断
	
	public CPichisGroup(Context ctx){
		super(ctx);
	}
	
	public CPichisGroup(Context ctx, AttributeSet attrs){
		super(ctx, attrs);
	}
	
	@Override
	protected void InitSubtitle() {
	}
	
	public final void placeIndSettings(Rect rect) {
		picHis.getIndSettingsHandlerLocation(rect);
	}

	public final void setPanelVisible(boolean visible) {
		panelVisible = visible;
	}
	
	public final boolean isPanelVisible() {
		return panelVisible;
	}

	KlineFragment.PeriodChangedListener periodListener = null;
	public final void setPeriodListener(KlineFragment.PeriodChangedListener listener) {
		periodListener = listener;
	}

	@Override
	protected void InitViewGroup() {
		// Every later call on `picHis` in this class relies on this lookup, so `InitViewGroup`
		// must run before them; several public methods guard against null for that reason.
		picHis = (CPicHis) findViewById(R.id.flipper_one);
		picHis.setOnCheckPanelVisibilityChangedListener(new CTrlPichisWithVolumn.OnCheckPanelVisibilityChangedListener() {
			@Override
			public void onCheckPanelVisibilityChanged(View v, boolean visible) {
			}
		});
		picHis.setOnOverDateClickListener(new CTrlPichisArea.OnOverDateClickListener() {
			@Override
			public void onClick(CTrlPichisArea pichis) {
				if(overDateListener != null) {
					overDateListener.onClick(pichis);
				}
			}
		});
		picHis.setQuoteControllerEventListener(new CTrlPichisWithVolumn.QuoteControllerEventListener(){
			@Override
			public void onEvent(
					int type, View source, CTrlPichisWithVolumn.QuoteController controller, boolean checked) {
				// Types 32 and 16 are handled alike for the first-use flag; only type 32 also
				// cancels the pending auto-close, so the panel stays open after that interaction.
				if(type == 32
						|| type == 16){
					if(checked){
						if(TipGuard.shouldShow(source.getContext())){
							PrefsHelper.getInstance(source.getContext()).putBoolean("controller_first", false);
						}
					}
					if(type == 32){
						// What 2 is the delayed close message posted by `showControllerTip`.
						if(handler.hasMessages(2)){
							handler.removeMessages(2);
						}
					}
				}
			}
		});
		// The chart starts on the stored period, and a tab is marked selected below only if its id
		// matches this value.
		picHis.setPeriod(CycleSettings.getPeriod(fragment.getActivity()));
		picHis.setBlock(fragment);
		//五个menu，最后一个点击后弹出更多周期
		if(menuPeriods == null){
			menuPeriods = new ArrayList<PeriodItem>();
			// Indices 1 to 4 map straight to tabs; index 5 becomes the last tab, which may be
			// swapped for a popup period chosen earlier.
			for(int i = 1; i < 6 ; i++){
				if( i < 5 ){
					menuPeriods.add(new PeriodItem(CPicHis.S_CYCLENAME[i], CPicHis.S_CYCLEVALUE[i]));
				}else{
					FragmentActivity activity = fragment.getActivity();
					String name = PrefsHelper.getInstance(activity).getString("period_last_name");
					byte id = PrefsHelper.getInstance(activity).getByte("period_last_id", (byte)-1);
					// A stored id of -1 means no popup period was ever saved, so the last tab
					// falls back to the table entry at index 5.
					if(id == -1){
						name = CPicHis.S_CYCLENAME[i];
						id = CPicHis.S_CYCLEVALUE[i];
					}
					menuPeriods.add(new PeriodItem(name, id));
				}
			}
		}
		//隐藏着的
		if(popupPeriods == null){
			popupPeriods = new ArrayList<PeriodItem>();
			// Index 5 is also listed here, so the default last-tab period appears in this list
			// too; `showPopup` hides whichever entry matches the tab's current id.
			for(int i = 5, n = CPicHis.S_CYCLENAME.length; i < n ; i++){
				PeriodItem item = new PeriodItem(CPicHis.S_CYCLENAME[i], CPicHis.S_CYCLEVALUE[i]);
				popupPeriods.add(item);
			}
		}
		menuBar = (CMenuBarView) findViewById(R.id.quote_tab_bar);
		menuBar.setMenuItemDrawableColor(ColorResolver.getColor(getContext(), ThemeAttrs.attrIds.menuIconColor));
		menuBar.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.attrIds.tabBarBackground));
		menuBar.setItemTextColor(fragment.getResources().getColorStateList(ColorResolver.getResId(ThemeAttrs.attrIds.tabTextColor)));
		CMenu menu = menuBar.newMenu();
		for(int i = 0, n = menuPeriods.size() ; i < n ; i++){
			PeriodItem root = menuPeriods.get(i);
			CMenuItem item = menu.add(root.label).setItemId(root.period);
			
			// If the stored period is only in the popup list and was not saved as the last tab, no
			// tab ends up selected.
			if(picHis.getPeriod() == root.period) {
				item.setSelected(true);
			}
			
			// Only the final tab gets the arrow view and the "lastitem_close" tag that the
			// selection listener uses to open the popup.
			if(i == n - 1){
				ArrowLabel al = new ArrowLabel(getContext(), item.getTitle());
				al.setArrowDirection(-1);
				item.setCustomView(al).setTag("lastitem_close");
			}
		}
		menuBar.inflatedByMenu(menu);
		menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
			@Override
			public void onMenuItemSelected(
					CMenuBarView bar, View target, CMenuItem item) {
				String tag = (String) item.getTag();
				byte period = (byte) item.getItemId();
				// The tab id is the period byte, so an unchanged period skips tracking, saving and
				// requesting; the popup check below still runs for the last tab.
				if(period != CPichisGroup.this.period){
					fragment.trackEvent(CPicHis.S_CYCLE_EVENT_VALUE.get(period));
					CPichisGroup.this.period = period;
					picHis.setPeriod(period);
					// 设置K线周期，保存所设置周期
					CycleSettings.savePeriod(fragment.getActivity(), period);
					firstLoad = false;
					RequestData();
					if(periodListener != null){
						periodListener.onPeriodChanged(CPichisGroup.this.period);
					}
				}
				// Opening the popup flips the arrow up and retags the item, so a second tap while
				// it shows does not reopen it; the dismiss listener restores both.
				if("lastitem_close".equals(tag)){
					((ArrowLabel)item.getCustomView()).setArrowDirection(1);
					showPopup(CPichisGroup.this, item, popupPeriods);
					item.setTag("lastitem_showing");
				}
			}
		});
	}

	/**
	 * 显示k线controller的小贴士
	 * @param context
	 */
	private void showControllerTip(final Context context) {
		/**
		 * 显示小贴士
		 */
		if(TipGuard.shouldShow(context)){
			// Opens the controller one second after the call, then posts message 2 to close it
			// five seconds later, unless a type 32 event removes that message first.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					picHis.openQuoteController();
					handler.sendEmptyMessageDelayed( 2, 5000 );
				}
			}, 1000);
		}
	}
	
	public static boolean isTipDisabled() {
		return false;
	}
	
	/**
	 * Bound to the main looper, so the delayed controller open and close run on the UI thread
	 * wherever they are posted from.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public final void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 2:
				if(picHis != null)
					picHis.closeQuoteController();
				break;
			}
		};
	};
	
	public final List<YMDataParam> getDataParams(){
		List<YMDataParam> ls = new ArrayList<YMDataParam>();
		// No goods, or a code of 0 or less, yields an empty list, so callers get no request for
		// this chart.
		if(m_goods != null && m_goods.code > 0){
			YMDataParam par = picHis.prepareDataParam();
			if(par != null){
				ls.add(par);
			}
		}
		return ls;
	}
	
	public final void onKlineDataReceived(YMDataParam dataParam, Bundle in){
		// Other data types are ignored here, so a response for another panel never reaches the
		// chart.
		if(dataParam.getDataType() == 21223 && picHis != null){
			picHis.onRequestKlineDataSuccess(in);//绑定数据
		}
	}
	
	@Override
	public void RequestData() {
		if (fragment != null) {
			fragment.requestData();
		}
	}
	
	@Override
	public void setBinaryDataRequestTools(BinaryDataRequestToolsI brt) {
		super.setBinaryDataRequestTools(brt);
		if(picHis != null)
			picHis.setBinaryDataRequestTools(brt);
	}
	
	/**
	 * 切换周期
	 * @param index index
	 */
	private void switchToPeriod(int index, boolean isOnScreen) {
		// The tab index is offset by one into the value table, so index 0 selects
		// `S_CYCLEVALUE[1]`; the bound keeps `index + 1` inside the array, and a larger index
		// changes nothing but still clears `firstLoad`.
		if (picHis != null && index < (CPicHis.S_CYCLEVALUE.length - 1)) {
			byte pe = CPicHis.S_CYCLEVALUE[index + 1];
			picHis.setPeriod(pe);
			// 设置K线周期，保存所设置周期
			CycleSettings.savePeriod(fragment.getActivity(), pe);
		}
		firstLoad = false;
		if(isOnScreen)
			RequestData();
	}
	
	@Override
	public void SetDisplayChild(int whichChild) {
		switchToPeriod(whichChild, true);
	}
	
	@Override
	public void SetDisplayChild(int whichChild, boolean isOnScreen) {
		switchToPeriod(whichChild, isOnScreen);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void SetGoods(CGoods mGoods) {
		CGoods tmp = m_goods;
		// The old goods are read before the super call replaces `m_goods`, so the codes can be
		// compared; a missing old value counts as code -1, so the first goods always reset
		// `selectedIndex`.
		super.SetGoods(mGoods);// this 会设为 m_goods
		
		int tmpCode = tmp != null ? tmp.code : -1;
		if(tmpCode != m_goods.code){
			selectedIndex = -1;
		}
		picHis.SetGoods(mGoods);
	}
	
	public final byte getPeriod(){
		// Before `InitViewGroup` has run, this falls back to the last menu choice, which may still
		// be the -2 start value.
		return picHis != null ? picHis.getPeriod() : period;
	}

	static final class ArrowLabel extends TextView{
		float arrowWidth = 0, arrowHeight = 0;
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Path path = new Path();
		private int arrowDirection = 0;
		public ArrowLabel(Context context, CharSequence label) {
			super(context);
			setTextSize(15);
			setTextColor(this.getResources().getColorStateList(ColorResolver.getResId(ThemeAttrs.attrIds.tabTextColor)));
			setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			setGravity(Gravity.CENTER);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.attrIds.indicatorColor));
			// The arrow is 8 dp wide and half as tall; at density 2 that is a 16 px by 8 px
			// triangle.
			arrowWidth = 8 * this.getResources().getDisplayMetrics().density;
			arrowHeight = arrowWidth / 2;
			setText(label);
		}
		
		@Override
		protected final void onMeasure(int wSpec, int hSpec) {
			super.onMeasure(wSpec, hSpec);
			// The text is measured first, then widened by the arrow width, so the triangle gets
			// its own strip at the right edge.
			setMeasuredDimension((int)(this.getMeasuredWidth() + arrowWidth), this.getMeasuredHeight());
		}
		
		@Override
		protected final void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			switch(arrowDirection){
			// Direction -1 draws a downward triangle (flat top edge, point below), vertically
			// centred in the right-hand arrow strip; 1 draws the same box pointing up; any other
			// value draws no arrow.
			case -1:{
				path.reset();
				float offsetLeft = getMeasuredWidth() - arrowWidth;
				float offsetTop = (getMeasuredHeight() - arrowHeight) / 2;
				path.moveTo(offsetLeft, offsetTop);
				path.lineTo(offsetLeft + arrowWidth, offsetTop);
				path.lineTo(offsetLeft + arrowWidth / 2, offsetTop + arrowHeight);
				path.close();
				canvas.drawPath(path, paint);
				break;
			}
			case 1:{
				path.reset();
				float offsetLeft = getMeasuredWidth() - arrowWidth;
				float offsetTop = (getMeasuredHeight() - arrowHeight) / 2;
				path.moveTo(offsetLeft + arrowWidth / 2, offsetTop);
				path.lineTo(offsetLeft + arrowWidth, offsetTop + arrowHeight);
				path.lineTo(offsetLeft, offsetTop + arrowHeight);
				path.close();
				canvas.drawPath(path, paint);
				break;
			}
			}
		}
		
		final void setArrowDirection(int direction){
			this.arrowDirection = direction;
			invalidate();
		}
	}
	
	/**
	 * 存储数据的
	 */
	static final class PeriodItem{
		String label;
		byte period;
		PeriodItem(String label, byte period){
			this.label = label;
			this.period = period;
		}
	}
	
	/**
	 * Static, so all state goes through `group`; `ls` holds `PeriodItem` objects and is cast back
	 * per entry.
	 */
	private static void showPopup(final CPichisGroup group, final CMenuItem item, List ls) {
		if (group.popup == null || !group.popup.isShowing()) {
			group.popup = new PopupWindow(group.getContext());
			PopupWindow pw = group.popup;
			int pos[] = new int[2];
			// The popup is exactly as wide as the tab's view and drops down from it, with each row
			// as tall as that tab.
			final View parent = item.getMenuView();
			parent.getLocationOnScreen(pos);
			pw.setWidth(parent.getMeasuredWidth());
			pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			pw.setOutsideTouchable(true);
			pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Dismissing by any route, including an outside touch, sets the arrow back to down and
			// restores the tag that lets the next tap reopen the popup.
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					((ArrowLabel)item.getCustomView()).setArrowDirection(-1);
					item.setTag("lastitem_close");
				}
			});
			
			QuotePopupWindowContainer bg = new QuotePopupWindowContainer(group.getContext());
			bg.setFillColor(ColorResolver.getColor(group.getContext(), ThemeAttrs.attrIds.popupBackground));
			bg.setStrokeColor(ColorResolver.getColor(group.getContext(), ThemeAttrs.attrIds.dividerColor));
			bg.setAnchor(parent);
			bg.setDirection(2);
			LinearLayout container = new LinearLayout(group.getContext());
			
			bg.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			container.setOrientation(LinearLayout.VERTICAL);
			int lastIndex = ls.size();
			final Context context = group.getContext();
			for(int i = 0 ; i < lastIndex ; i++){
				final PeriodItem mItem = (PeriodItem) ls.get(i);
				// The period already shown on the last tab is left out, so the list never offers
				// the current choice.
				if( mItem.period != item.getItemId() ){
					TextView tv = new TextView(context);
					tv.setText( mItem.label );
					tv.setTag(mItem);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(ColorResolver.getColor(context, ColorResolver.getResId(ThemeAttrs.attrIds.indicatorColor)));
					tv.setTextSize(15);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PeriodItem it = (PeriodItem) v.getTag();
							// Besides the chart period, the pick overwrites the last tab's id,
							// title and label, and stores the label and id so the next
							// `InitViewGroup` rebuilds that tab the same way.
							if(group.period != it.period){
								group.period = it.period;
								if(group.fragment != null){
									group.fragment.trackEvent(CPicHis.S_CYCLE_EVENT_VALUE.get(it.period));
								}
								group.picHis.setPeriod( it.period );
								item.setItemId( it.period );
								item.setTitle( it.label );
								((ArrowLabel)item.getCustomView()).setText( it.label );
								// 设置K线周期，保存所设置周期
								CycleSettings.savePeriod(context, it.period);
								CycleSettings.saveLastName(context, it.label);
								CycleSettings.saveLastId(context, it.period);
								group.RequestData();
								if(group.periodListener != null){
									group.periodListener.onPeriodChanged(group.period);
								}
							}
							// Nulling the field after dismissal is what lets `showPopup` build a
							// fresh popup on the next tap.
							group.popup.dismiss();
							group.popup = null;
						}
					});
					if( mItem.period == item.getItemId() ){
						tv.setPressed( true );
					}
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parent.getMeasuredHeight());
					llp.gravity = Gravity.CENTER;
					container.addView( tv, llp );
					// A 1 px divider goes after every row except the last entry of the list.
					if(i < lastIndex - 1 ){
						View v = new View(context);
						v.setBackgroundColor(ColorResolver.getColor(group.getContext(), ThemeAttrs.attrIds.dividerColor));
						container.addView( v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1) );
					}
				}
			}
			pw.setContentView( bg );
			pw.showAsDropDown( parent, 0, 0 );
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// dialog dismiss
		if(popup != null && popup.isShowing()){
			popup.dismiss();
			popup = null;
		}
	}

	/**
	 * Resets `firstLoad` so the next load counts as a first load again.
	 */
	@Override
	public void StopSocket() {
		// 恢复到第一次加载
		firstLoad = true;
	}

	public final void setFragment(KlineFragment fragment) {
		this.fragment = fragment;
	}

	private CTrlPichisArea.OnOverDateClickListener overDateListener = null;
	public final void setOverDateClickListener(CTrlPichisArea.OnOverDateClickListener overDateListener) {
		this.overDateListener = overDateListener;
	}

	public final void checkPermission() {
		if(picHis != null){
			picHis.checkIndPermission(true);
		}
	}

	public final boolean isTipShown() {
		return tipShown;
	}
	
	/**
	 * 检测是否需要显示今日提示，仅在用户点击第一次时，判断以后就不再判断
	 */
	public final void showDailyTip() {
		// The check runs once per instance: `tipShown` is set at the end whether or not a tip is
		// shown.
		if(!tipShown){
			Context ctx = getContext();
			String lastDay = ctx.getSharedPreferences("quote_tip_pichis", Context.MODE_PRIVATE)
					.getString("last_day", null);
			boolean isNewDay = true;
			if(lastDay != null){
				Calendar cal = Calendar.getInstance();
				// The key is built as year-month-day from `Calendar`, whose month field counts
				// from zero, so the stored string must use the same form to match.
				isNewDay = !lastDay.equals(cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DATE));
			}
			// A stored key equal to today shows the tip right away; a new day, or no stored key,
			// shows it only when the "wizzard_goods_his" flag in "EStockPreferences" is true.
			if(!isNewDay){
				//显示K线Tip
				showControllerTip(ctx);
			}else{
			 	if( ctx.getSharedPreferences("EStockPreferences", Context.MODE_PRIVATE).getBoolean("wizzard_goods_his", false) ) {
					//显示K线Tip
					showControllerTip(ctx);
				}
			}
			tipShown = true;
		}
	}
	
	/**
	 * 选中指标
	 */
	public final void selectIndicator(int position) {
		// Does nothing until `InitViewGroup` has set `picHis`.
		if(picHis != null){
			picHis.selectInd(position);
		}
	}

}
