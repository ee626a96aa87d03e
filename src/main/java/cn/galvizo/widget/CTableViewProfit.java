/*
 * Shows a paged stock table inside a ScrollListViewProfit whose left columns stay fixed while the
 * right columns scroll sideways. Callers set the group and product style with setTableParams, then
 * call setTableHeader (or the variant that builds but does not attach the adapter, followed by
 * setScrollListViewAdapter), which splits the titles, sizes the columns, picks the row layout and
 * wires pull-to-refresh to the paging methods. Paging moves m_nOffset through m_nTotal in steps of
 * m_nLinesPerPage, rebuilds local watchlist rows through InitData and notifies the
 * OnActionListener. Rows then arrive through updateData, which feeds the adapter. The popup page
 * indicator must be created with initPageWin before it is shown, updated or hidden.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.NewProfitFragment;
import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.DataManager;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.user.CUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CTableViewProfit extends LinearLayout {

	private ScrollListViewProfit mListView = null;
	private ScrollListViewProfitAdapter mListAdapter = null;

	private LinearLayout m_rListFooterView = null;
	private TextView m_tvMorePage = null;

	private String[] m_pstrName = null;
	private String m_strGroup = "";
	private int nRightColumn = 3;
	private short m_sGroup = 0;
	private short m_sSortID = 0;

	private float mTitleTextSize = 13;

	private int m_nTotal = 0;
	/**
	 * Rows per page, 20; requestNextPage and requestPrevPage step m_nOffset by this times
	 * m_nPages, and initZXG_and_ZJ_data uses it as the row cap for group 13.
	 */
	private int m_nLinesPerPage = 1 * 10 + 10;
	/**
	 * Row objects for the current page; initZXG_and_ZJ_data reuses them when the length and first
	 * code are unchanged, while updateData replaces the array outright.
	 */
	private CGoods[] m_pLine = null;
	private int m_nLine = 0;
	private int m_nOffset = 0; // 商品代码偏移(Line Number)
	/**
	 * Table kind derived from the group and product style in setTableParams.
	 */
	private byte m_bType = 0;
	private short highLightColumn = 0;

	private int m_currentPage = 0;

	/**
	 * Goods codes for the current rows, kept only when initZXG_and_ZJ_data filled a nonzero first
	 * code.
	 */
	private int[] m_pnGoodsID = null;

	protected int m_nMaxLine = 100; // 最多显示多少条自选股
	/**
	 * Set once a logged-in user opens group 12; nothing here clears it.
	 */
	private boolean m_bSaveZXG = false;

	public static int s_LastMarketTime = 0;
	public static int s_MarketTime = 0;

	private boolean showAddItem = false;
	private boolean nendShowNew;
	/**
	 * Page multiplier for offset steps; it stays 1 here, so each step is one page of 20 rows.
	 */
	private int m_nPages = 1;

	public static int S_LEVEL_1 = 0;
	public static int S_LEVEL_2 = 1;
	protected int m_nProductStyle = S_LEVEL_1;

	private boolean isLineNumberShow;

	public CTableViewProfit(Context context) {
		super(context);
		init();
	}

	public CTableViewProfit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The stored flag is also copied into adapters created later by setTableHeader and updateData;
	 * setTableHeaderWithNotSetAdapter does not copy it.
	 */
	public void setLineNumberShow(boolean isLineNumberShow) {
		this.isLineNumberShow = isLineNumberShow;
		mListView.setLineNumberShow(isLineNumberShow);
	}

	public void addHeaderLayout(View header) {
		if (mListView != null)
			mListView.addHeader(header, this);
	}

	public YMPullToRefreshListView getRefreshView() {
		return mListView != null ? mListView.getRefreshView() : null;
	}

	/**
	 * Builds the inner list to fill this layout; every other method relies on mListView existing
	 * after construction.
	 */
	private void init() {
		mListView = new ScrollListViewProfit(getContext());
		mListView.setVerticalFadingEdgeEnabled(false);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mListView.setLayoutParams(lp);
		addView(mListView);
	}

	public void setProductStyle(int productStyle) {
		m_nProductStyle = productStyle;
	}

	/**
	 * Has no effect until setTableHeader, setTableHeaderWithNotSetAdapter or updateData has
	 * created the adapter.
	 */
	public void setHighLightColumn(short columnID) {
		if (mListAdapter != null)
			mListAdapter.setHighLightColumn(columnID);
	}

	public void setNeedNewShow(boolean show) {
		this.nendShowNew = show;
		mListView.setShouldShowNew(nendShowNew);
	}

	public void setNeedRightArrow(boolean show) {
		mListView.setShouldShowRightArrow(show);
	}

	/**
	 * Call before setTableHeader, because m_sGroup decides there whether paging from the top is
	 * enabled. Example: style S_LEVEL_1 with group 19 gives type 3, while S_LEVEL_2 maps every
	 * group except 17 to type 0; any other style leaves m_bType unchanged.
	 */
	public void setTableParams(short group, short sortID) {
		m_sGroup = group;
		m_sSortID = sortID;
		if (m_nProductStyle == S_LEVEL_1) {
			if (m_sGroup == 14 || m_sGroup == 15
					|| m_sGroup == 16 || m_sGroup == 18) {
				m_bType = 1;
			} else if (m_sGroup == 17) {
				m_bType = 2;
			} else if (m_sGroup == 19) {
				m_bType = 3;
			} else if (m_sGroup == 22) {
				m_bType = 4;
			} else {
				m_bType = 0;
			}
		} else if (m_nProductStyle == S_LEVEL_2) {
			if (m_sGroup == 14 || m_sGroup == 15
					|| m_sGroup == 16 || m_sGroup == 18) {
				m_bType = 0;
			} else if (m_sGroup == 17) {
				m_bType = 2;
			} else {
				m_bType = 0;
			}
		}
	}

	/**
	 * Splits titles the same way as setTableHeader, but sizes columns by the shorter screen side
	 * and always uses two visible movable columns when there are at least two names. It builds the
	 * adapter without attaching it, so setScrollListViewAdapter must follow. Example: a 1080 by
	 * 1920 screen with no alert width gives (1080 - 0) / 4 = 270 pixels per column.
	 */
	public void setTableHeaderWithNotSetAdapter(String[] names,
			short[] sortFlag, int rightColumn, String name) {
		// 屏幕宽高中较小的一边
		int mItemWidth = getMinWidth();
		nRightColumn = rightColumn;
		m_pstrName = names;
		m_strGroup = name;
		int len = m_pstrName == null ? 0 : m_pstrName.length;
		// With fewer than two names, no titles or refresh listener are set, and nRightColumn keeps
		// the passed value for the width.
		if (len - 1 > 0) {
			// 获取所有的右滑标题
			String[] movableTitles = new String[len - 1];
			for (int i = 1; i < len; i++) {
				movableTitles[i - 1] = m_pstrName[i];
			}
			// 获取左侧的固定不动的标题
			String[] fixedTitles = new String[]{m_strGroup, m_pstrName[0]};
			// 重设可移动标题数量
			nRightColumn = 2;
			// 设置标题宽度
			mListView.setTitleWidth((mItemWidth - mListView.getAlertExtraWidth())
					/ (nRightColumn + 2));
			mListView.setTitleArray(fixedTitles, movableTitles);
			InitRightHeader();
			// 设置向上加载
			if (m_sGroup == 12)
				mListView.setNeedTop(false);
			else
				mListView.setNeedTop(true);

			// 给ScrollListView添加刷新监听
			mListView.getRefreshView().setOnRefreshListener(
					new PullToRefreshBase.OnRefreshListener() {
						public void onRefresh(PullToRefreshBase refreshView) {
							// A pull at the top pages back and a pull at the bottom pages forward;
							// a pull anywhere else does nothing.
							if (mListView.isOnTop()) {
								requestPrevPage();
							} else if (mListView.isOnBottom()) {
								requestNextPage();
							}
						}
					});
		}
		mListAdapter = new ScrollListViewProfitAdapter((Activity) getContext(),
				(mItemWidth - mListView.getAlertExtraWidth())
						/ (nRightColumn + 2), getFundsLayoutId());
	}

	/**
	 * Using the shorter side gives the same column width in portrait and landscape.
	 */
	private int getMinWidth() {
		return Math.min(((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth(),
				((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight());
	}

	public void setScrollListViewAdapter() {
		mListView.setScrollListViewAdapter(mListAdapter);
	}

	public void setShowHeadIcon(boolean showHeadIcon) {
		mListView.setShowHeadIcon(showHeadIcon);
	}

	public void setFrag(NewProfitFragment frag) {
		if (mListAdapter != null)
			mListAdapter.setFrag(frag);
	}

	/**
	 * Puts the group name and names[0] in the fixed titles and the rest in the movable titles.
	 * Each column is the screen width, minus the alert and line-number widths, divided by the
	 * visible movable columns plus the two fixed ones. Example: 3 names on a 1080-pixel width with
	 * no extra widths set nRightColumn to 2 and give 1080 / 4 = 270 per column. Call showAddBtn
	 * and setLineNumberShow first, because both are read here.
	 */
	public void setTableHeader(String[] names, short[] sortFlag,
			int rightColumn, String name) {
		int mItemWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		nRightColumn = rightColumn;
		m_pstrName = names;
		m_strGroup = name;
		int len = m_pstrName == null ? 0 : m_pstrName.length;
		if (len - 1 > 0) {
			// 获取所有的右滑标题
			String[] movableTitles = new String[len - 1];
			for (int i = 1; i < len; i++) {
				movableTitles[i - 1] = m_pstrName[i];
			}
			// 获取左侧的固定不动的标题
			String[] fixedTitles = new String[]{m_strGroup, m_pstrName[0]};
			// 重设可移动标题数量
			if (len < 4) {
				nRightColumn = 2;
			}
			// 设置标题宽度
			mListView.setTitleWidth((mItemWidth - mListView.getAlertExtraWidth()-mListView.getmNumberWidth())
					/ (nRightColumn + 2));
			mListView.setTitleArray(fixedTitles, movableTitles);
			InitRightHeader();
			// 设置向上加载
			if (m_sGroup == 12)
				mListView.setNeedTop(false);
			else
				mListView.setNeedTop(true);

			// 给ScrollListView添加刷新监听
			mListView.getRefreshView().setOnRefreshListener(
					new PullToRefreshBase.OnRefreshListener() {
						public void onRefresh(PullToRefreshBase refreshView) {
							if (mListView.isOnTop()) {
								requestPrevPage();
							} else if (mListView.isOnBottom()) {
								requestNextPage();
							}
						}
					});
		}
		mListAdapter = new ScrollListViewProfitAdapter((Activity) getContext(),
				(mItemWidth - mListView.getAlertExtraWidth()-mListView.getmNumberWidth())
						/ (nRightColumn + 2), getFundsLayoutId());
		mListAdapter.setLineNumberShow(isLineNumberShow);

		// The footer is added only here, so showAddBtn has no effect on a table whose header is
		// already built.
		if (showAddItem)
			mListView.addFooter(BuildListFooter());

		mListView.setScrollListViewAdapter(mListAdapter);
	}

	public ListView getRightListView() {
		return mListView.getRightListView();
	}

	/**
	 * Moves forward one page, pulls the last page back so that it ends exactly at m_nTotal, and
	 * wraps to the start once the end is reached. Example with 20 rows per page and a total of 50:
	 * offset 0 goes to 20; 20 goes to 40 and is pulled back to 30; 30 wraps to 0. Nothing moves
	 * when no listener is set.
	 */
	private void requestNextPage() {
		if (mActionListener != null) {

			// 下一页，到末尾后回到第一页
			if ((m_nOffset + m_nPages * m_nLinesPerPage) < m_nTotal) {
				m_nOffset += m_nPages * m_nLinesPerPage;
				if ((m_nOffset + m_nPages * m_nLinesPerPage) > m_nTotal)
					m_nOffset = m_nTotal - m_nPages * m_nLinesPerPage;
			} else {
				m_nOffset = 0;
			}

			InitData();
			mActionListener.onActionNext();
		}
	}

	/**
	 * Steps back to the previous page boundary: a partial offset first snaps down to a multiple of
	 * 20, and a full one drops a whole page. Example: 30 becomes 20, 20 becomes 0, and 0 stays 0;
	 * the clamp catches any negative result.
	 */
	private void requestPrevPage() {
		if (mActionListener != null) {

			// 上一页，偏移不小于0
			if (m_nOffset != 0) {
				if ((m_nOffset % m_nLinesPerPage) != 0)
					m_nOffset -= (m_nOffset % m_nLinesPerPage);
				else
					m_nOffset -= (m_nPages * m_nLinesPerPage);
			}
			if (m_nOffset < 0)
				m_nOffset = 0;

			InitData();
			mActionListener.onActionPrev();
		}
	}

	public void showAddBtn(boolean show) {
		this.showAddItem = show;
	}

	/**
	 * Reuses one footer layout and clears it on every call. It then fills it one of three ways:
	 * empty for group 12 without the add button, an inflated add button that calls onActionAdd, or
	 * a reusable 'load more' text view that pages forward.
	 */
	protected LinearLayout BuildListFooter() {
		if (m_rListFooterView == null) {
			m_rListFooterView = new LinearLayout(getContext());
			m_rListFooterView.setGravity(Gravity.CENTER);
			m_rListFooterView.setBackgroundColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.footer.bgColor));
		}
		m_rListFooterView.removeAllViews();
		LinearLayout footer = m_rListFooterView;
		if (m_sGroup == 12 && !showAddItem) {
			// 自选股分组不加添加按钮时返回空的页脚
		} else if (showAddItem) {
			View v = LayoutInflater.from(getContext()).inflate(
					R.layout.cstock_zxg_footer, null);
			TextView addView = (TextView) v.findViewById(R.id.zxg_tv_add);
			addView.setBackgroundResource(ColorResolver.resolveResId(ThemeAttrs.footer.bgRes));
			addView.setTextColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.footer.textColor));
			addView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActionListener.onActionAdd();
				}
			});
			footer.addView(v, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			// The text view and its label are made only once; later calls just reattach it and
			// rebind its click.
			if (m_tvMorePage == null) {
				m_tvMorePage = (TextView) inflate(getContext(),
						R.layout.menutext, null);
				LayoutParams lp = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				m_tvMorePage.setLayoutParams(lp);
				m_tvMorePage.setGravity(Gravity.CENTER);
				if (showAddItem)
					m_tvMorePage.setText("添加自选股");
				else {
					m_tvMorePage.setText("点击下载更多 ");
					m_tvMorePage.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
				}
				m_tvMorePage.setPadding(9, 9, 9, 9);
				m_tvMorePage.setTextSize(AppConfig.g_FontSize);
			}

			OnClickListener tvClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mActionListener != null) {
						if (showAddItem)
							mActionListener.onActionAdd();
						else
							requestNextPage();
					}
				}
			};
			m_tvMorePage.setOnClickListener(tvClickListener);
			// Clicks are handled by the text view alone; the footer itself gets no listener.
			footer.setOnClickListener(null);

			if (footer != null)
				footer.addView(m_tvMorePage, 0);
		}
		return footer;
	}

	// 给整张ListView设置排序标题View
	public void InitRightHeader() {
		if (mListView == null)
			return;

		int index = ColorResolver.resolveColor(getContext(), ThemeAttrs.table.headerText);

		// 获取右侧可滑动的标题View
		LinearLayout moveLayout = mListView.getRightMovableHead();
		if (moveLayout != null) {
			int nChild = moveLayout.getChildCount();
			for (int n = 0; n < nChild; n++) {
				TextView view = (TextView) moveLayout.getChildAt(n);
				// 设置标题的字体大小和颜色
				view.setTextSize(mTitleTextSize);
				view.setTextColor(index);

				String sText = "";
				CharSequence temp = view.getText();
				if (temp != null) {
					// 去掉标题中的排序箭头
					sText = temp.toString();
					sText = sText.replace("↓", "").replace("↑", "");
					view.setText(sText);
					view.setSingleLine(true);
				}

				// 设置标题的背景和点击事件
				final int nOffset = n + 1;
				// A movable title reading 代码 gets no click listener here, so it does not start a
				// sort.
				boolean enable = sText.equals("代码") ? false : true;
				view.setBackgroundDrawable(null);
				if (enable) {
					// 给每个标题绑定点击事件
					final int passId = nOffset;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (SetCurrentSortID(passId)) {
								InitRightHeader();
								if (mActionListener != null)
									mActionListener.onActionSort(m_sSortID);
							}
						}
					});
				}
			}
		}

		// 左侧固定的标题View
		LinearLayout fixLayout = mListView.getLeftFixHead();
		if (fixLayout != null) {
			TextView view = (TextView) fixLayout
					.findViewWithTag(ScrollListView.S_TITLE_TAGS[0]);
			view.setTextSize(mTitleTextSize);
			view.setTextColor(index);
			CharSequence temp = view.getText();
			if (temp != null) {
				String text = temp.toString();
				text = text.replace("↓", "");
				text = text.replace("↑", "");
				view.setText(text);
			}

			view = (TextView) fixLayout
					.findViewWithTag(ScrollListView.S_TITLE_TAGS[1]);
			view.setTextSize(mTitleTextSize);
			view.setTextColor(index);

			temp = view.getText();
			if (temp != null) {
				String text = temp.toString();
				text = text.replace("↓", "");
				text = text.replace("↑", "");
				view.setText(text);
			}

			if (view != null) {
				view.setBackgroundDrawable(null);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (SetCurrentSortID(0)) {
							InitRightHeader();
							if (mActionListener != null)
								mActionListener.onActionSort(m_sSortID);
						}
					}
				});
			}
		}
	}

	/**
	 * Clears m_sSortID to 0, resets the offset to the first row and reruns InitData. Every path
	 * returns true, so callers redraw the headers and report sort ID 0.
	 */
	public boolean SetCurrentSortID(int nID) {
		boolean bResult = false;
		short sOldID = m_sSortID;
		m_sSortID = 0;
		if (m_sGroup == 13 && m_sSortID == 2) {
		} else {
			if (m_bType == 2) {
				if (sOldID != m_sSortID) {
					m_nOffset = 0;
					InitData();
				} else {

					m_sSortID = (short) -sOldID;
					m_nOffset = 0;
					InitData();
				}

				bResult = true;
			} else {
				if (sOldID != m_sSortID) {
					m_nOffset = 0;
					InitData();
				} else {
					m_sSortID = (short) -sOldID;
					m_nOffset = 0;
					InitData();
				}
				bResult = true;
			}
		}

		return bResult;
	}

	/**
	 * Clears the line count before rebuilding; only groups 12 and 13 are rebuilt locally, and
	 * other groups keep m_nLine at 0 until updateData supplies rows.
	 */
	protected void InitData() {
		m_nLine = 0;
		initZXG_and_ZJ_data();
	}

	// 重新排列ListView中的数据
	protected synchronized void initZXG_and_ZJ_data() {
		// Synchronized on this view, so overlapping rebuilds cannot interleave their writes to
		// m_pLine, m_nTotal and m_currentPage.
		CUserInfo userInfo = DataManager.getInstance().getUserInfo();
		int nLimitLinesNum = m_nMaxLine;
		Vector<CGoods> zxgTemp = null;

		// 自选股 和 资金流向
		if (m_sGroup == 12 || m_sGroup == 13) {

			// Group 12 reads the stored watchlist capped at m_nMaxLine rows; group 13 starts empty
			// with a one-page cap and drops the cached rows.
			if (m_sGroup == 12) {
				if (userInfo.loginType != 0)
					m_bSaveZXG = true;
				zxgTemp = InitZXG();
				nLimitLinesNum = m_nMaxLine;
			} else {

				zxgTemp = new Vector<CGoods>();
				nLimitLinesNum = this.m_nLinesPerPage;
				m_pLine = null;
			}

			// The page index rounds up: offset 25 with 20 rows per page gives page 2, and offset
			// 20 gives page 1.
			m_currentPage = m_nOffset / m_nLinesPerPage;
			if ((m_nOffset % m_nLinesPerPage) != 0)
				m_currentPage++;

			int zxgTempSize = zxgTemp == null ? 0 : zxgTemp.size();
			
			int firstIndex = m_nOffset;
			// When the list is longer than the cap, only the newest entries are shown. Example:
			// 120 stored goods, a cap of 100 and offset 0 give firstIndex 20 and m_nTotal 100.
			if (nLimitLinesNum != 0 && zxgTempSize > nLimitLinesNum) {
				// 第一条数据的索引
				firstIndex = zxgTempSize - nLimitLinesNum + m_nOffset;
			}

			int oldLen = m_pLine == null ? 0 : m_pLine.length;
			int newLen = zxgTemp == null ? 0 : zxgTemp.size();
			m_nLine = newLen;
			m_nTotal = zxgTempSize - firstIndex;

			int nLen = Math.max(newLen, oldLen);
			int[] pnGoodsID = new int[newLen];
			// Rows are rebuilt as blank objects when the count changes, or when the code at
			// firstIndex differs from the cached first row; otherwise the old rows and their names
			// are kept.
			if (newLen != oldLen) {
				if (nLen > 0) {
					m_pLine = new CGoods[nLen];
					for (int i = 0; i < nLen; i++)
						m_pLine[i] = new CGoods();
				}
			}else if(newLen == oldLen){
				if(zxgTemp != null && zxgTemp.size() > 0 && m_pLine != null && m_pLine.length > 0){
					CGoods good = zxgTemp.elementAt(firstIndex);
					int code = good.code;
					if(code != m_pLine[0].code){
						if (nLen > 0) {
							m_pLine = new CGoods[nLen];
							for (int i = 0; i < nLen; i++)
								m_pLine[i] = new CGoods();
						}
					}
				}
			}

			// Only blank rows (code 0 or no name) are filled from the vector, and only those
			// record a code in pnGoodsID; indices past the end of the vector are skipped.
			for (int i = firstIndex; i < (firstIndex + newLen); i++) {
				CGoods pRecord = m_pLine[i - firstIndex];
				if (pRecord == null)
					continue;
				if (pRecord.code == 0 || pRecord.name == null
						|| pRecord.name.equals("")) {
					if (i < zxgTemp.size()) {
						CGoods qGoods = zxgTemp.elementAt(i);
						pnGoodsID[i - firstIndex] = pRecord.code = qGoods.code;
						if (qGoods.name != null
								&& !qGoods.name.equalsIgnoreCase("")) {
							pRecord.name = qGoods.name;
						}
					}
				}
			}
			// The new ID array and line count are kept only when the first row was filled in this
			// pass; a reused page keeps the previous m_pnGoodsID.
			if (pnGoodsID.length > 0 && pnGoodsID[0] != 0) {
				m_pnGoodsID = pnGoodsID;
				m_nLine = m_pnGoodsID.length;
			}
		}
	}

	protected boolean isCloseMarket(int nProductID) {
		// Delegates the closed-market check to ChartDrawer, passing this table's group and 0 as
		// the second argument.
		return ChartDrawer.checkCloseMarket(nProductID, 0, m_sGroup);
	}

	// / <summary>
	// / 按等级排序
	// / </summary>
	// / <param name="pMergeGoods">商品数组</param>
	public CGoods[] sortByGrade(CGoods[] pMergeGoods, short sID) {
		// A+,A,A-,B+,B,B-,C+,C,C-,D+,D,D-,无
		CGoods[] pResultGoods = null;
		// Buckets goods by rating string, then lays the buckets out in the fixed grade order for
		// sID 31, or in reverse for -31; goods keep their input order within a grade. Example:
		// ratings B, A, B give A, B, B for 31 and B, B, A for -31. Ratings outside the list, null
		// included, are dropped and leave null slots at the end. Any other sID returns an all-null
		// array of the input length.
		if (pMergeGoods == null) {
			return pResultGoods;
		}
		String[] grades = new String[]{"A+", "A", "A-", "B+", "B", "B-",
				"C+", "C", "C-", "D+", "D", "D-", "无"};
		Map<String, Vector<CGoods>> map = new HashMap<String, Vector<CGoods>>();
		for (int i = 0; i < pMergeGoods.length; i++) {
			CGoods goods = pMergeGoods[i];
			String rating = goods.rating;
			if (map.containsKey(rating)) {
				map.get(rating).add(goods);
			} else {
				Vector<CGoods> vector = new Vector<CGoods>();
				vector.add(goods);
				map.put(rating, vector);
			}
		}

		pResultGoods = new CGoods[pMergeGoods.length];
		int pos = 0;
		switch (sID) {
			case 31 :
				for (int i = 0; i < grades.length; i++) {
					if (map.containsKey(grades[i])) {
						Vector<CGoods> list = map.get(grades[i]);
						for (int j = 0; j < list.size(); j++, pos++) {
							pResultGoods[pos] = list.get(j);
						}
					}
				}
				break;
			case -31 :
				for (int i = grades.length - 1; i >= 0; i--) {
					if (map.containsKey(grades[i])) {
						Vector<CGoods> list = map.get(grades[i]);
						for (int j = 0; j < list.size(); j++, pos++) {
							pResultGoods[pos] = list.get(j);
						}
					}
				}
				break;

			default :
				break;
		}

		return pResultGoods;
	}

	// 本地自选股
	protected Vector<CGoods> InitZXG() {
		// Group 12 loads the stored watchlist IDs, or a default list when none are stored; any
		// other group gets one placeholder goods item per stored ID.
		Vector<CGoods> zxgTemp = new Vector<CGoods>();

		ArrayList<Integer> storeZXG = DataManager.getInstance().getOptionalStockInfo().optionalList;
		int nZxgLen = storeZXG == null ? 0 : storeZXG.size();
		if (m_sGroup == 12) {
			// 添加自选股
			if (nZxgLen == 0) {
				GoodsMarketUtil.loadZxgDefault(zxgTemp);
			} else {
				GoodsMarketUtil.loadZxgByIds(zxgTemp, storeZXG);
			}
		} else {
			for (int j = 0; j < nZxgLen; j++) {
				CGoods item = new CGoods(1, "");
				zxgTemp.add(item);
			}
		}
		return zxgTemp;
	}

	public void updateData(SparseArray<Object> tmpLine, int[] pnGoodsID,
			CGoods[] pLine, int nLine, int nTotal, int nOffsetID) {

		// Stores the page state that was fetched, then fills pnGoodsID so the adapter has one code
		// per row. With no IDs given, codes are read from pLine. With IDs given, codes are copied
		// from pLine starting at nOffsetID, within the bounds of both arrays. Example: offset 2,
		// five rows and four IDs update IDs 2 and 3 only.
		m_nLine = nLine;
		m_nTotal = nTotal;
		m_nOffset = nOffsetID;
		m_pLine = pLine;
		if (pnGoodsID == null || pnGoodsID.length == 0) {
			if (pLine == null || pLine.length <= 0) {

			} else {
				int[] goodsid = new int[pLine.length];

				int j = 0;

				while (j < pLine.length) {
					goodsid[j] = pLine[j].code;
					j++;
				}

				pnGoodsID = goodsid;
			}
		} else {
			int linelen = pLine == null ? 0 : pLine.length;
			for (; nOffsetID < linelen; nOffsetID++) {
				if (nOffsetID < pnGoodsID.length && nOffsetID >= 0
						&& nOffsetID < pLine.length) {
					pnGoodsID[nOffsetID] = pLine[nOffsetID].code;
				}
			}
		}

		// Builds the adapter on demand when data arrives before any header setup; this path sizes
		// columns by the full screen width and does not subtract the line-number width.
		if (mListAdapter == null) {
			int mItemWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
			mListAdapter = new ScrollListViewProfitAdapter(
					(Activity) getContext(), (mItemWidth - mListView
							.getAlertExtraWidth())
							/ (nRightColumn + 2), getFundsLayoutId());
			mListAdapter.setAlertExtraWidth(mListView.getAlertExtraWidth());
			mListAdapter.setLineNumberShow(isLineNumberShow);
			mListView.setScrollListViewAdapter(mListAdapter);
		}

		if (mListAdapter != null) {
			mListAdapter.setGoodsArray(pnGoodsID);
			mListAdapter.setGoodsTemp(tmpLine);
			mListAdapter.notifyDataSetChanged();
		}
		// 更新数据之后需要将下拉刷新重置
		mListView.getRefreshView().onRefreshComplete();
	}

	public void setSelect(int index) {
		if (mListView != null) {
			mListView.setCurrentScreenIndex(index);
		}
	}

	/**
	 * Picks the row layout by movable column count, which is the number of names minus one.
	 * Example: six names give five, which selects items5. Counts without a matching layout (0 to
	 * 2, 17 to 19, and above 22) fall back to items16.
	 */
	private int getFundsLayoutId() {
		int id = R.layout.funds_list_movable_items16;
		int len = m_pstrName == null ? 0 : m_pstrName.length;
		if (len > 0)
			--len;
		if (len == 3) {
			id = R.layout.funds_list_movable_items3;
		} else if (len == 4) {
			id = R.layout.funds_list_movable_items4;
		} else if (len == 5) {
			id = R.layout.funds_list_movable_items5;
		} else if (len == 6) {
			id = R.layout.funds_list_movable_items6;
		} else if (len == 7) {
			id = R.layout.funds_list_movable_items7;
		} else if (len == 8) {
			id = R.layout.funds_list_movable_items8;
		} else if (len == 9) {
			id = R.layout.funds_list_movable_items9;
		} else if (len == 10) {
			id = R.layout.funds_list_movable_items10;
		} else if (len == 11) {
			id = R.layout.funds_list_movable_items11;
		} else if (len == 12) {
			id = R.layout.funds_list_movable_items12;
		} else if (len == 13) {
			id = R.layout.funds_list_movable_items13;
		} else if (len == 14) {
			id = R.layout.funds_list_movable_items14;
		} else if (len == 15) {
			id = R.layout.funds_list_movable_items15;
		} else if (len == 16) {
			id = R.layout.funds_list_movable_items16;
		} else if (len == 20) {
			id = R.layout.funds_list_movable_items20;
		} else if (len == 21) {
			id = R.layout.funds_list_movable_items21;
		} else if (len == 22) {
			id = R.layout.funds_list_movable_items22;
		}
		return id;
	}

	public int getItem(int position) {
		// Returns 0 before an adapter exists; otherwise returns the code at position in the
		// adapter's goods array.
		int goodsId = 0;
		if (mListAdapter != null)
			goodsId = mListAdapter.getGoodsArray()[position];
		return goodsId;
	}

	public int[] getItems() {
		return mListAdapter != null ? mListAdapter.getGoodsArray() : null;
	}

	/**
	 * 设置各种动作的监听器，如上下翻页，添加自选股动作的监听器
	 *
	 * @param l
	 */
	public void setOnActionListener(OnActionListener l) {
		mActionListener = l;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickedListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		if (mListView != null)
			mListView.setOnScrollListener(listener);
	}

	private OnActionListener mActionListener = null;

	private PopupWindow mPageWin = null;
	private TextView mTvPage = null;

	/**
	 * Bound to the looper of the thread that constructed this view, so the delayed dismiss runs on
	 * that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * A single shared dismiss task, so removing and reposting this same instance lets showPageWin
	 * and hidePageWin cancel a pending dismiss.
	 */
	private Runnable mDismissRunnable = new Runnable() {
		@Override
		public void run() {
			mPageWin.dismiss();
		}
	};

	/**
	 * 各种动作的监听器
	 */
	public interface OnActionListener {
		/**
		 * 添加自选股
		 */
		void onActionAdd();

		/**
		 * 上翻页
		 */
		void onActionPrev();

		/**
		 * 下翻页
		 */
		void onActionNext();

		/**
		 * 排序动作
		 *
		 * @param sortId
		 */
		abstract public void onActionSort(short sortId);
	}

	/**
	 * 初始化页面提示窗
	 */
	public void initPageWin() {
		// Creates the popup only once; later calls do nothing. showPageWin, hidePageWin and
		// updatePage dereference mPageWin, so this must run first. The window is not focusable, so
		// it does not take input focus from the list.
		if (mPageWin == null) {
			mPageWin = new PopupWindow(getContext());
			mPageWin.setWidth(LayoutParams.WRAP_CONTENT);
			mPageWin.setHeight(LayoutParams.WRAP_CONTENT);
			mPageWin.setFocusable(false);
			mPageWin.setOutsideTouchable(true);
			mPageWin.setAnimationStyle(R.style.fragment_transaction_style);
			mPageWin.setBackgroundDrawable(getResources().getDrawable(
					ColorResolver.resolveResId(ThemeAttrs.table.pageBg)));
			mTvPage = new TextView(getContext());
			mTvPage.setTextSize(AppConfig.g_FontSize);
			mTvPage.setTextColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.table.pageText));
			mTvPage.setGravity(Gravity.CENTER);
			mPageWin.setContentView(mTvPage);
		}
	}

	/**
	 * 设置表头点击监听器
	 *
	 * @param l
	 */
	public void setOnHeaderClickListener(OnHeaderClickListener l) {
		mHeadeListener = l;
		// Wraps the caller's listener; the section and position reported by the list view are not
		// passed on.
		mListView.setOnHeaderClickedListener(
				new ScrollListViewProfit.OnHeaderClickedListener() {
					@Override
					public void onClick(View v, int section, int position) {
						if (mHeadeListener != null) {
							mHeadeListener.onHeaderClicked(v);
						}
					}
				});
	}

	public interface OnHeaderClickListener {
		/**
		 * 表头点击监听
		 *
		 * @param view
		 */
		void onHeaderClicked(View view);
	}

	public OnHeaderClickListener mHeadeListener;

	/**
	 * 显示页面提示窗
	 */
	public void showPageWin() {
		// Cancels any pending delayed dismiss, so a window shown again stays up.
		if (!mPageWin.isShowing()) {
			mPageWin.showAtLocation(this, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
		}
		mHandler.removeCallbacks(mDismissRunnable);
	}

	/**
	 * 隐藏页面提示窗
	 */
	public void hidePageWin() {
		if (mPageWin.isShowing()) {
			// Replaces any earlier pending dismiss, so the window closes one second after the last
			// hide call.
			mHandler.removeCallbacks(mDismissRunnable);
			mHandler.postDelayed(mDismissRunnable, 1000);
		}
	}

	/**
	 * 更新页面提示窗
	 *
	 * @param current 当前屏index
	 * @param total   总屏幕数
	 */
	public void updatePage(int current, int total) {
		// The text changes only while the window is visible; a hidden window keeps its old label
		// until it is updated again.
		if (mPageWin.isShowing()) {
			mTvPage.setText(current + "/" + total);
		}
	}

	public String getGroupName() {
		return m_strGroup;
	}

	public boolean isEmptyGroupName() {
		return m_strGroup == null || m_strGroup.length() == 0;
	}

	public int getVisibleItemCount() {
		// Falls back to 15 rows when there is no list view.
		return mListView != null ? mListView.getVisibleItemCount() : 15;
	}

	public void setSelection(int nPosition) {
		// Scrolls the inner refreshable list and does nothing when any layer is missing.
		if (mListView != null && mListView.getRefreshView() != null
				&& mListView.getRefreshView().getRefreshableView() != null) {
			mListView.getRefreshView().getRefreshableView()
					.setSelection(nPosition);
		}
	}
}
