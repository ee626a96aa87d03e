/*
 * Wraps one two-pane scrolling quote list (ScrollListViewSsons) with a fixed left title column and
 * a movable right header of field names, plus paging, sorting, a footer and a floating page
 * indicator. Callers set the group and sort field with setTableParams, then call setTableHeader,
 * which reads m_sGroup.id and so needs the group set first; it builds titles, column widths and
 * the adapter. Pull-to-refresh, footer clicks and header clicks change the shared offset and sort
 * state, rebuild local row slots through InitData, then notify the OnActionListener. updateData
 * hands row ids and values to the adapter and ends the refresh animation.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Vector;

public class CTableViewSsons extends LinearLayout {
	public static int s_MarketTime = 0;							// 市场时间
	public static int s_LastMarketTime = 0;					// 上个市场时间
	
	private boolean nendShowNew;
	private boolean isLineNumberShow;
	private ScrollListViewSsons mListView = null;
	private ScrollListViewSubAdapter mListAdapter = null;
	private LinearLayout m_rListFooterView = null;
	private TextView m_tvMorePage = null;

	private Goods.GROUP m_sGroup;
	private Goods.ID m_sSortID;
	private String m_strGroup = "";
	/**
	 * Column count used for width: the usable width is divided by nRightColumn + 2 to get one
	 * column's width.
	 */
	private int nRightColumn = 2;

	private float mTitleTextSize = 13;

	public static int S_LEVEL_1 = 0;
	public static int S_LEVEL_2 = 1;

	/**
	 * Number of rows available for paging, recomputed in initZXG_and_ZJ_data; requestNextPage
	 * compares the offset against it.
	 */
	private int m_nTotal = 0;
	private int m_nLinesPerPage = 20;
	/**
	 * Row slots reused across rebuilds; slots are only refilled when their id is 0 or their name
	 * is empty.
	 */
	private Goods[] m_pLine = null;
	private int m_nLine = 0;
	/**
	 * Index of the first row shown; paging moves it by m_nPages * m_nLinesPerPage rows.
	 */
	private int m_nOffset = 0;
	/**
	 * Copied from the group's type in setTableParams and tested in SetCurrentSortID.
	 */
	private byte m_bType = 0;
	private short highLightColumn = 0;
	private int m_currentPage = 0;
	private int[] m_pnGoodsID = null;
	/**
	 * Cap on watchlist rows for group 12; with more entries the oldest are skipped in
	 * initZXG_and_ZJ_data.
	 */
	protected int m_nMaxLine = 100;

	private boolean m_bSaveZXG = false;

	private boolean showAddItem = false;
	private int m_nPages = 1;
	protected int m_nProductStyle = S_LEVEL_1;
	private Goods.ID[] m_psID = null;

	private OnActionListener mActionListener = null;

	private PopupWindow mPageWin = null;
	private TextView mTvPage = null;
	
	/**
	 * Drives the delayed dismissal of the page indicator; hidePageWin posts mDismissRunnable here
	 * and showPageWin cancels it.
	 */
	private Handler mHandler = new Handler();

	private Runnable mDismissRunnable = new Runnable() {

		@Override
		public void run() {
			mPageWin.dismiss();
		}
	};
	
	public OnHeaderClickListener mHeadeListener;

	public CTableViewSsons(Context context) {
		super(context);

		// The list view is created here, so setters that call mListView directly work right after
		// construction.
		init();
	}

	public CTableViewSsons(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setLineNumberShow(boolean isLineNumberShow){
		this.isLineNumberShow = isLineNumberShow;
		mListView.setLineNumberShow(isLineNumberShow);
	}
	
	public void addHeaderLayout(View header) {
		if (mListView != null) {
			mListView.addHeader(header, this);
		}
	}

	private void init() {
		mListView = new ScrollListViewSsons(getContext());
		mListView.setVerticalFadingEdgeEnabled(false);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mListView.setLayoutParams(p);
		addView(mListView);
	}

	public void setProductStyle(int style) {
		m_nProductStyle = style;
	}

	/**
	 * Forwards only when an adapter exists, so a call before setTableHeader or updateData has no
	 * effect.
	 */
	public void setHighLightColumn(short highLightColumn) {
		if (mListAdapter != null) {
			mListAdapter.setHighLightColumn(highLightColumn);
		}
	}

	public void setNeedNewShow(boolean shouldShowNew) {
		this.nendShowNew = shouldShowNew;
		mListView.setShouldShowNew(nendShowNew);
	}

	public void setNeedRightArrow(boolean shouldShowRight) {
		mListView.setShouldShowRightArrow(shouldShowRight);
	}

	/**
	 * m_bType is left at its previous value when gid is null.
	 */
	public void setTableParams(Goods.GROUP gid, Goods.ID sortid) {
		m_sGroup = gid;
		m_sSortID = sortid;
		if (m_sGroup != null)
			m_bType = (byte) m_sGroup.type;
	}

	public void setScrollListViewAdapter() {
		mListView.setScrollListViewAdapter(mListAdapter);
	}

	public void setShowHeadIcon(boolean bshow) {
		this.mListView.setShowHeadIcon(bshow);
	}
	
	
	public void setParentAty(BaseAty parentAty) {
		if (mListAdapter != null) {
			mListAdapter.setParentAty(parentAty);
		}
	}

	/**
	 * Example: a 1080 px screen, alert width 0, number width 60, nRight 2 and five fields give
	 * each column (1080 - 0 - 60) / 4 = 255 px; with three fields nRightColumn drops to 1 and each
	 * column is 1020 / 3 = 340 px.
	 */
	public void setTableHeader(Goods.ID[] fieldID, int nRight, String group) {
		Activity aty = (Activity) getContext();
		int nWidth = aty.getWindowManager().getDefaultDisplay()
				.getWidth();

		nRightColumn = nRight;
		m_strGroup = group;

		m_psID = fieldID;
		int nSize = m_psID == null ? 0 : m_psID.length;
		if (nSize > 0) {
			String[] szRightTitle = new String[nSize];
			for (int i = 0; i < nSize; i++) {
				szRightTitle[i] = m_psID[i].name;
			}
			String[] szLeftTitle = new String[] {m_strGroup};
			if (nSize < 4) {
				nRightColumn = 1;
			}
			mListView.setTitleWidth((nWidth - mListView.getAlertExtraWidth() - mListView
					.getmNumberWidth()) / (nRightColumn + 2));
			mListView.setTitleArray(szLeftTitle, szRightTitle);
			InitRightHeader();
			
			// Group 12 turns off the top pull, so pulling for the previous page is unavailable
			// there.
			if(this.m_sGroup.id == 12){
				mListView.setNeedTop(false);
			}else{
				mListView.setNeedTop(true);
			}

			// The same refresh callback serves both ends: a pull at the top pages backward and a
			// pull at the bottom pages forward.
			mListView.getRefreshView().setOnRefreshListener(
					new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							if(mListView.isOnTop()){
								requestPrevPage();
							} else if(mListView.isOnBottom()){
								requestNextPage();
							} 
							
						}
					});
		}
		
		// The adapter is built even when no fields are given; it uses the same column width
		// formula as the titles above.
		mListAdapter = new ScrollListViewSubAdapter((Activity) getContext(),
				(nWidth - mListView.getAlertExtraWidth() - mListView
						.getmNumberWidth()) / (nRightColumn + 2),
				getFundsLayoutId());
		mListAdapter.setLineNumberShow(isLineNumberShow);
		// The footer is only added when showAddBtn(true) was called before this method.
		if (showAddItem) {
			mListView.addFooter(BuildListFooter());
		}
		mListView.setScrollListViewAdapter(mListAdapter);
		
	}

	public ListView getRightListView() {
		return mListView.getRightListView();
	}

	/**
	 * Example with 45 rows, 20 per page and one page per step: offset 0 goes to 20; from 20 it
	 * goes to 40, which would run past 45, so it is pulled back to 25 to show the last full page;
	 * from 25 it wraps to 0. Nothing happens without a listener.
	 */
	private void requestNextPage() {
		if (mActionListener != null) {
			if (m_nOffset + m_nPages * m_nLinesPerPage < m_nTotal)
			{
				m_nOffset += m_nPages * m_nLinesPerPage;

				if ((m_nOffset + m_nPages * m_nLinesPerPage) > m_nTotal)
					m_nOffset = m_nTotal - m_nPages * m_nLinesPerPage;
			} else
				m_nOffset = 0;
			InitData();
			mActionListener.onActionNext();
		}
	}
	
	/**
	 * Example with 20 per page: offset 25 is first aligned down to 20, and offset 20 then steps
	 * back to 0; a negative result is clamped to 0.
	 */
	private void requestPrevPage(){
		if (mActionListener != null) {
			if (m_nOffset != 0) {
				if (m_nOffset % m_nLinesPerPage != 0)
					m_nOffset -= m_nOffset % m_nLinesPerPage;
				else
					m_nOffset -= m_nPages * m_nLinesPerPage;
			}

			if (m_nOffset < 0)
				m_nOffset = 0;

			InitData();
			mActionListener.onActionPrev();
		}
	}

	public void showAddBtn(boolean show) {
		showAddItem = show;
	}

	/**
	 * The footer container is created once and emptied on every call, so calling this again
	 * rebuilds its content without adding a second footer.
	 */
	protected LinearLayout BuildListFooter() {
		if (m_rListFooterView == null) {
			m_rListFooterView = new LinearLayout(getContext());
			m_rListFooterView.setGravity(Gravity.CENTER);
			m_rListFooterView.setBackgroundColor(ThemeUtils.resolveColor(getContext(),
					ThemeRes.IconAttrs.backgroundColor));
		}
		m_rListFooterView.removeAllViews();
		
		// Group 12 without the add button keeps an empty footer; the add button takes precedence
		// over the load-more text.
		if (m_sGroup.id == 12 && !showAddItem) {
			// nothing to add to the footer
		} else if (showAddItem) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View zxg_add_item = inflater.inflate(R.layout.cstock_zxg_footer,
					null);
			TextView tv_add = (TextView) zxg_add_item
					.findViewById(R.id.zxg_tv_add);
			tv_add.setBackgroundResource(ThemeUtils.resolveResource(ThemeRes.IconAttrs.itemBackground));
			tv_add.setTextColor(ThemeUtils.resolveColor(getContext(), ThemeRes.IconAttrs.textColor));
			tv_add.setOnClickListener(new ClickTracker.TrackedClickListener("CTableViewSsons-add_zxg") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					// Any click here calls the listener, so setOnActionListener has to be called
					// before the footer can be tapped.
					mActionListener.onActionAdd();
				}
			});
			m_rListFooterView.addView(zxg_add_item, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			// The load-more text view is created once and reused on later rebuilds.
			if (m_tvMorePage == null) {
				m_tvMorePage = (TextView) View.inflate(getContext(),
						R.layout.menutext, null);
				LayoutParams params1 = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				m_tvMorePage.setLayoutParams(params1);
				m_tvMorePage.setGravity(Gravity.CENTER);
				if (showAddItem) {
					m_tvMorePage.setText("添加自选股");
				} else {
					m_tvMorePage.setText("点击下载更多 ");
					m_tvMorePage.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
				}

				m_tvMorePage.setPadding(9, 9, 9, 9);
				m_tvMorePage.setTextSize(CFontAndColor.g_FontSize);
			}

			OnClickListener listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mActionListener != null) {
						if (showAddItem) {
							mActionListener.onActionAdd();
						} else {
							requestNextPage();
						}

					}
				}
			};
			m_tvMorePage.setOnClickListener(listener);
			// Removes any click handler from the container, so only the text view itself starts
			// loading the next page.
			m_rListFooterView.setOnClickListener(null);
			if (m_rListFooterView != null)
				m_rListFooterView.addView(m_tvMorePage, 0);
		}

		return m_rListFooterView;
	}

	/**
	 * Restyles each right header title and strips the arrow marks so that the text is plain again.
	 * It also attaches a sort click handler to every column except the one titled "代码".
	 */
	public void InitRightHeader() {
		if (mListView != null) {
			int color = ThemeUtils.resolveColor(getContext(), ThemeRes.DrawableIds.headerTextColor);
			LinearLayout ll = mListView.getRightMovableHead();
			if (ll != null) {
				int count = ll.getChildCount();

				for (int i = 0; i < count; i++) {
					final TextView tv = (TextView) ll.getChildAt(i);
					tv.setTextSize(mTitleTextSize);
					tv.setTextColor(color);
					// Header child i selects field i + 1 of m_psID; offsets past the end fall back
					// to CLOSE in SetCurrentSortID.
					final int nOffset = i + 1;
					String strTxt = "";
					CharSequence tmp = tv.getText();
					if (tmp != null) {
						strTxt = tmp.toString();
						strTxt = strTxt.replace("↓", "");
						strTxt = strTxt.replace("↑", "");
						tv.setText(strTxt);
						tv.setSingleLine(true);
					}

					final boolean bOp = !strTxt.equals("代码");
					tv.setBackgroundDrawable(null);
					if (bOp) {
						tv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (SetCurrentSortID(nOffset)) {
									// Re-running this method reapplies the header style and
									// replaces the click handlers before the listener is told
									// about the sort.
									InitRightHeader();

									if (mActionListener != null) {
										// For a newly chosen column this is the only sign change,
										// so the listener gets the negated id. On a repeated click
										// SetCurrentSortID has already negated the id, and the two
										// negations cancel.
										m_sSortID.id *= -1;
										mActionListener.onActionSort(m_sSortID);
									}
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * m_psID must be non-null here. Group 13 sorted by price returns false and leaves the offset
	 * unchanged. In every other case the offset resets to 0, the rows are rebuilt and true is
	 * returned, and choosing the current field again negates its id.
	 */
	public boolean SetCurrentSortID(int nOffset) {
		Goods.ID nID = m_sSortID;
		if (nOffset >= 0 && nOffset < m_psID.length)
			m_sSortID = m_psID[nOffset];
		else
			m_sSortID = Goods.ID.CLOSE;

		boolean bChanged = false;
		if (m_sGroup.id == 13
				&& m_sSortID.id == Goods.ID.PRICE.id) {
			// Empty
		} else {
			if (m_bType != 2) {
				if (nID != m_sSortID) {
					m_nOffset = 0;
					InitData();
				}
				else {
					m_sSortID.id = nID.id * -1;
					m_nOffset = 0;
					InitData();
				}
				bChanged = true;
			} else
			{
				if (nID != m_sSortID) {
					m_nOffset = 0;
					InitData();
				}
				else {
					m_sSortID.id = nID.id * -1;
					m_nOffset = 0;
					InitData();
				}
				bChanged = true;
			}
		}
		return bChanged;
	}

	protected void InitData() {
		// Clears the line count first, so a group other than 12 or 13 ends up with zero lines.
		m_nLine = 0;
		initZXG_and_ZJ_data();
	}

	// 进行自选股和资金面的信息的初始化!
	protected synchronized void initZXG_and_ZJ_data() {
		// Only group 12 reads rows from the stored watchlist, capped at m_nMaxLine. Group 13
		// starts from an empty list, is capped at one page, and drops its cached slots.
		if (m_sGroup.id == 12 || m_sGroup.id == 13) // 自选股和资金面
		{
			Vector<Goods> v = null;
			int nMaxLine = 0;
			if (m_sGroup.id == 12) {
				
				// A nonzero login type marks the watchlist for saving.
				if (YMUser.instance.loginType != 0)
					m_bSaveZXG = true;
				
				v = InitZXG();
				nMaxLine = m_nMaxLine;
			} else {
				v = new Vector<Goods>();
				nMaxLine = m_nLinesPerPage;
				m_pLine = null;
			}

			// Rounds up: offset 25 with 20 per page gives page 1, plus 1 for the remainder, which
			// is 2.
			m_currentPage = m_nOffset / m_nLinesPerPage;
			if (m_nOffset % m_nLinesPerPage != 0)
				m_currentPage += 1;

			int nAll = v == null ? 0 : v.size();

			int nBegin = 0;
			// Example: 120 watchlist entries with a cap of 100 and offset 0 give nBegin = 120 -
			// 100 + 0 = 20, skipping the first 20, and m_nTotal = 100.
			if (nMaxLine == 0 || nAll <= nMaxLine)
				nBegin = m_nOffset;
			else
				nBegin = nAll - nMaxLine + m_nOffset;

			int oldSize = m_pLine == null ? 0 : m_pLine.length;
			int nSize = v == null ? 0 : v.size();

			m_nLine = nSize;
			m_nTotal = nAll - nBegin;

			if (nBegin == 0) {
				int groupId = m_sGroup.id;
			}

			int[] pnGoodsIDTmp = new int[nSize];

			// If need re-create m_pLine
			if (nSize != oldSize
					|| (nSize == oldSize && v != null && v.size() > 0
							&& m_pLine != null && m_pLine.length > 0 && v
							.elementAt(nBegin).id != m_pLine[0].id)) {
				int nSize2 = nSize > oldSize ? nSize : oldSize;
				if (nSize2 > 0) {
					m_pLine = new Goods[nSize2];
					for (int i = 0; i < nSize2; i++) {
						m_pLine[i] = new Goods();
					}
				}
			}

			{
				for (int i = nBegin; i < nBegin + nSize; i++) {
					int nIndex = i - nBegin;

					Goods psCode = m_pLine[nIndex];
					// Only empty slots are filled, so pnGoodsIDTmp gets ids just for those slots
					// and keeps 0 for slots that were already filled.
					if (psCode != null
							&& (0 == psCode.id || psCode.name == null || psCode.name
									.equals("")) && i < v.size()) {
						Goods psTmp = v.elementAt(i);
						psCode.id = psTmp.id;
						pnGoodsIDTmp[nIndex] = psCode.id;

						if (psTmp.name != null && !psTmp.name.equalsIgnoreCase("")) {
							psCode.name = psTmp.name;
						}
					}
				}
			}

			// The id list and line count are published only when the first slot received an id in
			// this pass.
			if (pnGoodsIDTmp.length > 0 && pnGoodsIDTmp[0] != 0) {
				m_pnGoodsID = pnGoodsIDTmp;
				m_nLine = m_pnGoodsID.length;

			}
		}
	}

	/**
	 * Resolves each stored watchlist id to its Goods through YMDataMemory. Other groups get one
	 * placeholder Goods(1, "") per stored id instead.
	 */
	protected Vector<Goods> InitZXG() {
		Vector<Goods> v = new Vector<Goods>();

		ArrayList<Integer> zxgAry = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;
		int size = zxgAry == null ? 0 : zxgAry.size();
		if (m_sGroup.id == 12) {
			if (size != 0) {
				v.clear();
				for (int i = 0; i < size; ++i) {
					v.add(YMDataMemory.getInstance().getGoods(zxgAry.get(i)));
				}
			}
		} else {
			for (int i = 0; i < size; ++i)
			{
				v.add(new Goods(1, ""));
			}
		}
		return v;
	}

	public void updateData(SparseArray<Object> temp ,ArrayList<Integer> list) {

		// The adapter is created here when setTableHeader never ran; this width formula leaves out
		// the number column.
		if(mListAdapter == null){
						
			Activity aty = (Activity) getContext();
			int nWidth = aty.getWindowManager().getDefaultDisplay()
					.getWidth();
			
			mListAdapter = new ScrollListViewSubAdapter((Activity) getContext(),
					(nWidth - mListView.getAlertExtraWidth())
							/ (nRightColumn + 2), getFundsLayoutId());			
			mListAdapter.setAlertExtraWidth(mListView.getAlertExtraWidth());
			mListAdapter.setLineNumberShow(isLineNumberShow);
			mListView.setScrollListViewAdapter(mListAdapter);
		}
		
		if(mListAdapter != null){
			mListAdapter.setFieldIds(m_psID);
			mListAdapter.setGoodsArray(list);
			mListAdapter.setGoodsTemp(temp);
			mListAdapter.notifyDataSetChanged();
		}
		

		// Ends the pull-to-refresh animation started by the refresh listener in setTableHeader.
		mListView.getRefreshView().onRefreshComplete();
	}

	public void setSelect(int offset) {
		if (mListView != null)
			mListView.setCurrentScreenIndex(offset);
	}

	/**
	 * Field count minus one picks the layout: for example, six fields give 5 and use items5.
	 * Values of 3 through 16 and 20 through 22 have their own layout, and any other value, such as
	 * 2 from three fields, uses items16.
	 */
	private int getFundsLayoutId() {
		int layoutId = R.layout.funds_list_movable_items16;
		int nSize = m_psID == null ? 0 : m_psID.length;
		if (nSize > 0) {
			nSize--;
		}

		if (nSize == 3) {
			layoutId = R.layout.funds_list_movable_items3;
		} else if (nSize == 4) {
			layoutId = R.layout.funds_list_movable_items4;
		} else if (nSize == 5) {
			layoutId = R.layout.funds_list_movable_items5;
		} else if (nSize == 6) {
			layoutId = R.layout.funds_list_movable_items6;
		} else if (nSize == 7) {
			layoutId = R.layout.funds_list_movable_items7;
		} else if (nSize == 8) {
			layoutId = R.layout.funds_list_movable_items8;
		} else if (nSize == 9) {
			layoutId = R.layout.funds_list_movable_items9;
		} else if (nSize == 10) {
			layoutId = R.layout.funds_list_movable_items10;
		} else if (nSize == 11) {
			layoutId = R.layout.funds_list_movable_items11;
		} else if (nSize == 12) {
			layoutId = R.layout.funds_list_movable_items12;
		} else if (nSize == 13) {
			layoutId = R.layout.funds_list_movable_items13;
		} else if (nSize == 14) {
			layoutId = R.layout.funds_list_movable_items14;
		} else if (nSize == 15) {
			layoutId = R.layout.funds_list_movable_items15;
		} else if (nSize == 16) {
			layoutId = R.layout.funds_list_movable_items16;
		} else if (nSize == 20) {
			layoutId = R.layout.funds_list_movable_items20;
		} else if (nSize == 21) {
			layoutId = R.layout.funds_list_movable_items21;
		} else if (nSize == 22) {
			layoutId = R.layout.funds_list_movable_items22;
		}
		return layoutId;
	}
	
	/**
	 * Returns the goods id at the adapter position, or 0 when no adapter exists yet; the position
	 * must be inside the adapter's list.
	 */
	public int getItem(int position) {
		if (mListAdapter != null) {
			ArrayList<Integer> array = mListAdapter.getGoodsArray();
			return array.get(position);
		}
		return 0;
	}
	
	/**
	 * Unboxes the adapter's id list into a new int array; returns null when there is no adapter or
	 * no list.
	 */
	public int[] getItems() {
		if (mListAdapter != null) {
			ArrayList<Integer> array = mListAdapter.getGoodsArray();
			if (array != null) {
				int size = array.size();
				Integer[] goods = new Integer[size];
				int[] nGoods = new int[size];
				goods = array.toArray(goods);
				
				for(int i= 0;i<size;i++){
					nGoods[i] = goods[i];
				}
				return nGoods;
			}
		}
		return null;
	}

	public ScrollListViewSubAdapter getmListAdapter() {
		return mListAdapter;
	}

	public interface OnActionListener {
		public void onActionNext();
		
		public void onActionPrev();
		
		public void onActionAdd();

		public void onActionSort(Goods.ID sortId);
	}

	public interface OnHeaderClickListener {
		public void onHeaderClicked(View view);
	}
	
	public void setOnActionListener(OnActionListener onActionListener) {
		mActionListener = onActionListener;
	}
	
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickedListener) {
		mListView.setOnItemClickedListener(onItemClickedListener);
	}
	

	public void setOnScrollListener(AbsListView.OnScrollListener listener){
		if(mListView != null){
			mListView.setOnScrollListener(listener);
		}
	}
	
	/**
	 * Builds the popup and its text view only once. showPageWin, hidePageWin and updatePage use
	 * mPageWin, so this method must run before them.
	 */
	public void initPageWin() {
		if (mPageWin == null) {
			mPageWin = new PopupWindow(getContext());
			mPageWin.setWidth(LayoutParams.WRAP_CONTENT);
			mPageWin.setHeight(LayoutParams.WRAP_CONTENT);
			mPageWin.setFocusable(false);
			mPageWin.setOutsideTouchable(true);
			mPageWin.setAnimationStyle(R.style.fragment_transaction_style);
			mPageWin.setBackgroundDrawable(getResources().getDrawable(ThemeUtils.resolveResource(ThemeRes.DrawableIds.pageBackground)));

			mTvPage = new TextView(getContext());
			mTvPage.setTextSize(CFontAndColor.g_FontSize);
			mTvPage.setTextColor(ThemeUtils.resolveColor(getContext(), ThemeRes.DrawableIds.pageTextColor));
			mTvPage.setGravity(Gravity.CENTER);

			mPageWin.setContentView(mTvPage);
		}
	}

	public void setOnHeaderClickListener(OnHeaderClickListener onClickListener) {
		
		mHeadeListener = onClickListener;
		// Passes only the clicked view on to the caller; the position and id reported by the list
		// view are not forwarded.
		mListView.setOnHeaderClickedListener(new ScrollListViewSsons.OnHeaderClickedListener() {

			@Override
			public void onClick(View v, int postion, int id) {
				if (mHeadeListener != null) {
					mHeadeListener.onHeaderClicked(v);
			} 
			}
		});
	}

	/**
	 * Cancelling the pending dismiss keeps the indicator open when a hide is followed quickly by a
	 * show.
	 */
	public void showPageWin() {
		if (!mPageWin.isShowing()) {
			mPageWin.showAtLocation(this, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
		}
		
		mHandler.removeCallbacks(mDismissRunnable);
	}

	public void hidePageWin() {
		if (mPageWin.isShowing()) {
			mHandler.removeCallbacks(mDismissRunnable);
			// Dismisses the indicator after one second; calling this again restarts the delay.
			mHandler.postDelayed(mDismissRunnable, 1000);
		}

	}

	public void updatePage(int currentPage, int pageCount) {
		if (mPageWin.isShowing()) {
			// Shows text such as "3/10", and only while the indicator is visible.
			mTvPage.setText(currentPage + "/" + pageCount);
		}
	}
	
	public String getGroupName(){
		return m_strGroup;
	}
	
	public boolean isEmptyGroupName(){
		if(m_strGroup == null || m_strGroup.length() == 0){
			return true;
		}
		 return false;
	}
	
	public int getVisibleItemCount(){
		if(mListView != null){
			return mListView.getVisibleItemCount();
		}
		// Returns 15 when the list view is missing.
		return 15;
	}
	
	public void setSelection(int position){
		if(mListView != null && mListView.getRefreshView() != null){
			if(mListView.getRefreshView().getRefreshableView() != null){
				// Scrolls the inner ListView wrapped by the pull-to-refresh view.
				mListView.getRefreshView().getRefreshableView().setSelection(position);
			}
				
		}
	}

}
