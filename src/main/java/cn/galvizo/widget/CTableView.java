/*
 * Shows a table of goods in a ScrollListView, with a fixed left column and horizontally scrolling
 * right columns, and handles paging, column sorting and a page-number popup. Call setTableParams
 * first, since it sets the group and sort field that later calls read. setTableHeader then builds
 * the titles, column widths, header sort labels, pull-to-refresh paging and the adapter, and
 * updateData hands the adapter the goods ids to draw. Header clicks and pulls at the top or bottom
 * only change the sort state and offset here; the OnActionListener is told so it can load the
 * data. For groups 12 and 13, initZXG_and_ZJ_data rebuilds a cached row window from stored user
 * data.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.GROUP;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Vector;

public class CTableView extends LinearLayout {

    public static int S_LEVEL_1 = 0;
    public static int S_LEVEL_2 = 1;
    public static int s_LastMarketTime = 0;
    public static int s_MarketTime = 0;
    FootAndHeadAddListner footAndHeadAddListner;
    /**
     * Row limit used as the window size for group 12 in initZXG_and_ZJ_data; when more goods
     * exist, the earliest ones are skipped.
     */
    protected int m_nMaxLine = 100;
    private ScrollListView mListView = null;
    private ScrollListViewAdapter mListAdapter = null;
    private ScrollListViewAdapter.OnCellClickListener cellClickListener;
    private LinearLayout m_rListFooterView = null;//加一个脚视图
    private TextView m_tvMorePage = null; //下一页按钮
    private String m_strGroup = "";//数据组名
    /**
     * Divisor input for column width; setTableHeader forces it to 2 when there are fewer than 4
     * fields.
     */
    private int nRightColumn = 3;//数据列数
    private float mTitleTextSize = 13;//标题文字大小
    /**
     * Set by initZXG_and_ZJ_data as the number of goods from the page offset on; requestNextPage
     * uses it to clamp and wrap the offset.
     */
    private int m_nTotal = 0; // 要处理的股票总数
    private int m_nLinesPerPage = 20; // 每页的股票行数
    /**
     * Cached row objects reused across refreshes; rebuilt only when the row count or the first
     * goods id changes.
     */
    private Goods[] m_pLine = null;//Goods数组，x轴上有多少就显示多少
    private int m_nLine = 0;
    private int m_nOffset = 0; // 当前偏移量
    private byte m_bType = 0; // 请求股票类型
    private boolean isLineNumberShow;
    private short highLightColumn = 0;
    private int m_currentPage = 0; // 当前页码
    private int[] m_pnGoodsID = null; // 排序后 每页商品的排序
    private boolean m_bSaveZXG = false; // 是否保存自选股数据

    private boolean showAddItem = false;

    /**
     * Pages moved per paging request; it is not reassigned in this class, so each step moves one
     * page.
     */
    private int m_nPages = 1;
    private boolean nendShowNew;

    protected int m_nProductStyle = S_LEVEL_1; // 行情软件类型
    /**
     * Index into ids of the sorted column; -1 until InitRightHeader finds the column matching
     * m_sSortID.
     */
    private int currentPosistion = -1;

    private Goods.ID[] ids = null;

    private Goods.GROUP m_sGroup;
    private Goods.ID m_sSortID;
    /**
     * DEFAULT means no explicit direction; its header arrow depends on isThreadStat.
     */
    SORT sort = SORT.DEFAULT;
    private OnActionListener mActionListener = null;
    public OnHeaderClickListener mHeadeListener;
    // 弹窗相关控件
    private PopupWindow mPageWin = null;
    private TextView mTvPage = null;
    /**
     * Runs the delayed popup dismissal posted by hidePageWin; showPageWin removes it so the popup
     * stays while paging continues.
     */
    private Handler mHandler = new Handler();
    private Runnable mDismissRunnable = new Runnable() {

        @Override
        public void run() {
            mPageWin.dismiss();
        }
    };

    /**
     * Both constructors build the inner list at once, so setters that forward to mListView can be
     * called right after construction.
     */
    public CTableView(Context context) {
        super(context);
        init();
    }

    public CTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setDefaultSort(SORT sort) {
        this.sort = sort;
    }

    public void setOnCellClickListener(ScrollListViewAdapter.OnCellClickListener l) {
        this.cellClickListener = l;
    }

    /**
     * Applied to the list now; the adapter copies the flag only when setTableHeader or updateData
     * creates it, so call this first for rows to match.
     */
    public void setLineNumberShow(boolean b) {
        isLineNumberShow = b;
        mListView.setLineNumberShow(b);
    }

    public void addHeaderLayout(View headerLayout) {
        if (mListView != null) {
            mListView.addHeader(headerLayout, this);
        }
    }

    /**
     * The list is the only child and fills this layout.
     */
    private void init() {
        mListView = new ScrollListView(this.getContext());
        mListView.setVerticalFadingEdgeEnabled(false);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(p);
        this.addView(mListView);
    }

    public void setProductStyle(int t) {
        m_nProductStyle = t;
    }

    /**
     * 左右滚动，滚到最右是否还显示右箭头
     *
     * @param isAlways 最右是否出现右箭头
     */
    public void setNeedRightArrow(boolean isAlways) {
        mListView.setShouldShowRightArrow(isAlways);
    }

    /**
     * 设置是否显示NEW标记
     *
     * @param isAlways 是否显示NEW
     */
    public void setNeedNewShow(boolean isAlways) {
        nendShowNew = isAlways;
        mListView.setShouldShowNew(isAlways);
    }

    public void setHighLightColumn(Goods.ID id) {
        if (null != mListAdapter) {
            mListAdapter.setHighLightColumn(id);
        }
    }

    /**
     * Must run before setTableHeader, updateData or InitRightHeader, which read m_sGroup and
     * m_sSortID; the group type is cast to a byte.
     */
    public void setTableParams(Goods.GROUP group, Goods.ID f) {
        m_sGroup = group;
        m_sSortID = f;
        m_bType = (byte) m_sGroup.type;
        mListView.setGroup(m_sGroup);
    }

    /**
     * Reattaches the current adapter, which is still null until setTableHeader or updateData has
     * created one.
     */
    public void setScrollListViewAdapter() {
        mListView.setScrollListViewAdapter(mListAdapter);
    }

    public void setShowHeadIcon(boolean isShow) {
        mListView.setShowHeadIcon(isShow);
    }

    /**
     * The context must be an Activity, because the screen width is read from its WindowManager.
     */
    public void setTableHeader(Goods.ID[] fields, int rightColumn, String groupName) {
        WindowManager wm = ((Activity) getContext()).getWindowManager();
        int totalWidth = wm.getDefaultDisplay().getWidth();
        nRightColumn = rightColumn;
        m_strGroup = groupName;
        ids = fields;
        float averageWidth;
        int columnCount = ids == null?0:ids.length;
        if (columnCount > 0) {
            //更新标题栏
            String[] group = new String[1]; //组名
            String[] titles = new String[columnCount]; //标题列
            for (int i = 0; i < columnCount; i++) {
                String name = fields[i].name;
                // For the KFJJ group, the PRICE column gets a fixed different title.
                if (GROUP.KFJJ == m_sGroup && ID.PRICE == fields[i]) {
                    name = "净值";
                }
                titles[i] = name;
            }
            group[0] = m_strGroup;

            // With fewer than 4 fields the passed right-column count is overridden, so columns get
            // wider.
            if (columnCount < 4) {
                nRightColumn = 2;
            }

            // Width per column: with a screen of 1080, number width 80 and nRightColumn 3, it is
            // (1080 - 80) / 5 = 200; ZXG also subtracts the extra width and divides by
            // nRightColumn + 1.
            averageWidth = totalWidth - mListView.getmNumberWidth();
            int columnNumber = nRightColumn + 2;
            if (m_sGroup == GROUP.ZXG) {
                averageWidth = totalWidth - mListView.getmNumberWidth() - mListView.getExtraWidth();
                columnNumber = nRightColumn + 1;
            }
            mListView.setTitleWidth((int) (averageWidth / columnNumber));
            mListView.setTitleArray(group, titles);
            // Must follow setTitleArray, because it styles the header views created from those
            // titles.
            InitRightHeader();
            mListView.setNeedTop(true);
            // A pull at the top loads the previous page and one at the bottom the next; in any
            // other position nothing is requested and the spinner stays until updateData or
            // completeRefresh.
            mListView.getRefreshView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    if (mListView.isOnTop()) {
                        requestPrevPage();
                    } else if (mListView.isOnBottom()) {
                        requestNextPage();
                    }
                }

            });
        }

        // Recomputed outside the header branch so the adapter gets a cell width even when no
        // fields were given.
        averageWidth = totalWidth - mListView.getmNumberWidth();
        int columnNumber = nRightColumn + 2;
        if (m_sGroup == GROUP.ZXG) {
            averageWidth = totalWidth - mListView.getmNumberWidth() - mListView.getExtraWidth();
            columnNumber = nRightColumn + 1;
        }
        // The row layout is chosen from the field count by getFundsLayoutId.
        mListAdapter = new ScrollListViewAdapter(getContext(), (int) (averageWidth / columnNumber), getFundsLayoutId(), m_sGroup);
        mListAdapter.setOnCellClickListener(cellClickListener);
        mListAdapter.setLineNumberShow(isLineNumberShow);
        mListAdapter.setISZS(m_sGroup.isZSBK());
        // Reads showAddItem, so showAddBtn must be called before this method.
        if (showAddItem) {
            mListView.addFooter(BuildListFooter());
        }
        // Runs before the adapter is attached, so the listener can add its own header or footer
        // views to the right list first.
        if (footAndHeadAddListner != null) {
            footAndHeadAddListner.onAdd(mListView.getRightListView());
        }
        mListView.setScrollListViewAdapter(mListAdapter);
    }

    public void setFootAndHeadAddListner(FootAndHeadAddListner listner) {
        footAndHeadAddListner = listner;
    }

    public ListView getRightListView() {
        return mListView.getRightListView();
    }

    /**
     * Example with 20 rows per page and 45 goods: offset 0 goes to 20; from 20 it goes to 40, then
     * is clamped to 45 - 20 = 25; from 25, since 25 + 20 is not below 45, it wraps to 0. Without
     * an action listener nothing changes.
     */
    private void requestNextPage() {
        if (mActionListener != null) {
            if (m_nOffset + (m_nPages * m_nLinesPerPage) < m_nTotal) {
                m_nOffset += m_nPages * m_nLinesPerPage;
                if (m_nOffset + m_nPages * m_nLinesPerPage > m_nTotal) {
                    m_nOffset = m_nTotal - m_nPages * m_nLinesPerPage;
                }
            } else {
                m_nOffset = 0;
            }
            InitData();
            mActionListener.onActionNext();
        }
    }

    /**
     * Realigns a partial offset to a page boundary first: 25 becomes 20, then 20 becomes 0, and 0
     * stays 0 with the callback still fired.
     */
    private void requestPrevPage() {
        if (mActionListener != null) {
            if (m_nOffset != 0) {
                if (m_nOffset % m_nLinesPerPage != 0) {
                    m_nOffset -= m_nOffset % m_nLinesPerPage;
                } else {
                    m_nOffset -= m_nPages * m_nLinesPerPage;
                }
            }
            if (m_nOffset < 0) {
                m_nOffset = 0;
            }
            InitData();
            mActionListener.onActionPrev();
        }
    }

    /**
     * Only read when the footer is built in setTableHeader.
     */
    public void showAddBtn(boolean show) {
        showAddItem = show;
    }

    /**
     * Reuses one footer container and clears it on each call, so repeated calls do not stack
     * views. Group 12 without the add button gets an empty footer. With the add button, an
     * inflated footer calls onActionAdd on click. Otherwise a "more" text view, created once,
     * requests the next page.
     */
    protected LinearLayout BuildListFooter() {
        if (m_rListFooterView == null) {
            m_rListFooterView = new LinearLayout(getContext());
            m_rListFooterView.setGravity(Gravity.CENTER);
            m_rListFooterView.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.IconAttrs.footerBgColor));
        }
        m_rListFooterView.removeAllViews();
        LinearLayout ll;
        if (m_sGroup.id == 12 && !showAddItem) {
            ll = m_rListFooterView;
        } else if (showAddItem) { // 添加自选股按钮
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.cstock_zxg_footer, null);
            TextView mAddTv = (TextView) footer.findViewById(R.id.zxg_tv_add);
            mAddTv.setBackgroundResource(ThemeUtils.getThemeDrawableId(ThemeRes.IconAttrs.addBtnBackground));
            mAddTv.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.IconAttrs.addBtnTextColor));
            mAddTv.setOnClickListener(new ClickTracker.TrackedClickListener("CTableView-ZXGFrag_add_zxg") {

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    mActionListener.onActionAdd();
                }
            });
            ll = m_rListFooterView;
            ll.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            if (m_tvMorePage == null) {
                // The text view is created once and kept, so its text and arrow icon are fixed by
                // the state at first build.
                m_tvMorePage = (TextView) inflate(getContext(), R.layout.menutext, null);
                LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                m_tvMorePage.setLayoutParams(llp);//wrap_content
                m_tvMorePage.setGravity(Gravity.CENTER);
                if (showAddItem) {
                    m_tvMorePage.setText("添加自选股");
                } else {
                    m_tvMorePage.setText("点击下载更多 ");
                    m_tvMorePage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                m_tvMorePage.setPadding(9, 9, 9, 9);
                m_tvMorePage.setTextSize(CFontAndColor.g_FontSize);
            }
            OnClickListener clickListener = new OnClickListener() {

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
            m_tvMorePage.setOnClickListener(clickListener);
            m_rListFooterView.setOnClickListener(null);
            if (m_rListFooterView != null) {
                m_rListFooterView.addView(m_tvMorePage, 0);
            }
            ll = m_rListFooterView;
        }
        return ll;
    }

    /**
     * 初始化表头的样式、排序标记和点击排序
     */
    public void InitRightHeader() {
        if (mListView == null) {
            return;
        }
        int color = ThemeUtils.getThemeColor(getContext(), ThemeRes.TableAttrs.headerTextColor);
        LinearLayout rightHead = mListView.getRightMovableHead();
        if (rightHead != null) {
            int count = rightHead.getChildCount();
            for (int index = 0; index < count; index++) {
                final int pos = index;
                TextView headItem = (TextView) rightHead.getChildAt(index);
                headItem.setTextSize(mTitleTextSize);
                headItem.setTextColor(color);

                String columnStr = getColumnStr(headItem.getText().toString());
                headItem.setText(columnStr + "  ");
                headItem.setSingleLine(true);
                // Assumes the header has no more children than ids has entries, and that m_sSortID
                // is set.
                if (m_sSortID.id == this.ids[index].id) {
                    this.currentPosistion = index;
                }

                if (index == this.currentPosistion) {
                    // ZXG and ZXZJ show no arrow for DEFAULT; other groups show a down arrow for
                    // DEFAULT.
                    if (isThreadStat()) {
                        if (SORT.DEFAULT == sort) {
                            headItem.setText(columnStr + "  ");
                        } else if (SORT.ASC == sort) {
                            headItem.setText(columnStr + "\u2191");
                        } else if (SORT.DES == sort) {
                            headItem.setText(columnStr + "\u2193");
                        }
                    } else {
                        if (SORT.DEFAULT == sort) {
                            headItem.setText(columnStr + "\u2193");
                        } else if (SORT.ASC == sort) {
                            headItem.setText(columnStr + "\u2191");
                        } else if (SORT.DES == sort) {
                            headItem.setText(columnStr + "\u2193");
                        }
                    }
                }
                headItem.setOnClickListener(new ClickTracker.TrackedClickListener("CTableView-temp") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // sort updates the state and resets the offset; then the arrows are
                        // redrawn and the chosen field and direction are reported.
                        sort(pos);
                        if (mActionListener != null) {
                            InitRightHeader();
                            mActionListener.onActionSort(ids[currentPosistion], sort);
                        }
                    }
                });
            }
        }

        // The fixed left title is found by tag and only gets its text cleaned and restyled, never
        // an arrow.
        LinearLayout header = mListView.getLeftFixHead();
        if (header != null) {
            TextView headItem = (TextView) header.findViewWithTag(ScrollListView.S_TITLE_TAGS[0]);
            headItem.setTextSize(mTitleTextSize);
            headItem.setTextColor(color);
            CharSequence idname = headItem.getText();
            if (idname != null) {
                headItem.setText(getColumnStr(idname.toString()) + "  ");
            }
        }
    }

    /**
     * Groups for which a third click on the sorted column returns to DEFAULT.
     */
    private boolean isThreadStat() {
        return m_sGroup.id == GROUP.ZXG.id || m_sGroup.id == GROUP.ZXZJ.id;
    }

    /**
     * 去掉表头文字中的排序符号和双空格
     */
    private String getColumnStr(String title) {
        return title.replace("↓", "").replace("↑", "").replace("  ", "");
    }

    /**
     * Same column: ZXG/ZXZJ cycle DEFAULT, ASC, DES and back to DEFAULT, while other groups go
     * from DEFAULT to ASC and then alternate ASC and DES. A new column always starts at ASC. The
     * offset returns to the first page.
     */
    private void sort(int position) {
        if (position == currentPosistion) {
            if (isThreadStat()) {
                if (SORT.DEFAULT != sort) {
                    if (SORT.ASC == sort) {
                        sort = SORT.DES;
                    } else if (SORT.DES == sort) {
                        sort = SORT.DEFAULT;
                    }
                } else {
                    sort = SORT.ASC;
                }
            } else {//只在升序和降序之间切换
                if (SORT.DEFAULT != sort) {
                    if (SORT.ASC == sort) {
                        sort = SORT.DES;
                    } else if (SORT.DES == sort) {
                        sort = SORT.ASC;
                    }
                } else {
                    sort = SORT.ASC;
                }
            }
        } else {
            sort = SORT.ASC;
        }

        m_sSortID = ids[position];
        currentPosistion = position;
        m_nOffset = 0;
        InitData();
    }

    /**
     * Only groups 12 and 13 rebuild row data; for others this just resets the line count.
     */
    protected void InitData() {
        m_nLine = 0;
        initZXG_and_ZJ_data();
    }

    /**
     * Maps ASC to true and DES to false; for DEFAULT the caller's fallback is returned, e.g.
     * isAsc(DEFAULT, false) is false.
     */
    public static boolean isAsc(SORT sort, boolean defaut) {
        if (sort == SORT.ASC) {
            return true;
        } else if (sort == SORT.DES) {
            return false;
        }
        return defaut;
    }

    /* 初始化 自选股 zxztj 数据 */
    protected synchronized void initZXG_and_ZJ_data() {
        int nRow = 0;
        if (m_sGroup.id == 12 || m_sGroup.id == 13) {
            Vector<Goods> temp = null;
            // Group 12 reads stored user goods and marks them for saving when loginType is
            // non-zero; group 13 starts empty and drops the cached rows.
            if (m_sGroup.id == 12) {
                nRow = m_nMaxLine;
                if (YMUser.instance.loginType != 0) {
                    m_bSaveZXG = true;
                }
                temp = InitZXG();
            } else {
                nRow = m_nLinesPerPage;
                temp = new Vector<Goods>();
                m_pLine = null;
            }

            // Rounds the offset up to a page number: offset 25 with 20 per page gives 1, plus 1
            // for the remainder, so 2.
            m_currentPage = m_nOffset / m_nLinesPerPage;
            if (m_nOffset % m_nLinesPerPage != 0) {
                m_currentPage += 1;
            }

            int nPageOffset = 0;
            int nSet = temp == null ? 0 : temp.size();

            // Skips the surplus beyond the row limit: 120 goods with a limit of 100 at offset 0
            // start the window at index 20, leaving m_nTotal 100.
            if (nRow != 0 && nSet > nRow) {
                nPageOffset = nSet - nRow + m_nOffset;
            } else {
                nPageOffset = m_nOffset;
            }
            int nPrev = m_pLine == null ? 0 : m_pLine.length;
            int nCurrent = temp == null ? 0 : temp.size();
            m_nLine = nCurrent;
            m_nTotal = nSet - nPageOffset;
            if (nPageOffset == 0) {
                int groupId = m_sGroup.id;
            }
            int[] pageID = new int[nCurrent];
            /**
             * 如果就是没有产品列表的时候 就nSet ==0 的时候 需要清空 m_pLine的内容 不然 就会出现之前的数据 还显示的问题
             * 自选股 总数量 不一致 可能就是第一次读取 或者 股票个数 发现改变了
             * 或者 之前个数和当前个数一样 个数都不为0 但是 上一次第一个元素 和 这一次 第一个元素 不一样 表示排序变了
             **/

            if (nCurrent != nPrev
                    || (nCurrent == nPrev && nCurrent != 0 && m_pLine != null && m_pLine.length > 0
                    && temp.elementAt(nPageOffset).id != m_pLine[0].id)) {
                // When the count shrinks, the array keeps the larger previous length; new rows are
                // blank so the loop below fills them.
                if (nCurrent > nPrev) {
                    nPrev = nCurrent;
                }
                if (nPrev > 0) {
                    m_pLine = new Goods[nPrev];
                    for (int i = 0; i < nPrev; i++) {
                        m_pLine[i] = new Goods();
                    }
                }
            }
            for (int i = nPageOffset; i < nPageOffset + nCurrent; i++) {
                int j = i - nPageOffset;
                // Only blank slots, with id 0 or no name, are filled; a slot that already holds
                // data keeps it.
                if (m_pLine[j] != null) {
                    if ((m_pLine[j].id == 0 || m_pLine[j].name == null
                            || m_pLine[j].name.equals("")) && i < temp.size()) {// 如果原来有数据 就不用更新了
                        Goods goods = temp.elementAt(i);
                        m_pLine[j].id = pageID[j] = goods.id;
                        if (goods.name != null
                                && !goods.name
                                .equalsIgnoreCase("")) {// 设置股票名字
                            m_pLine[j].name = goods.name;
                        }
                    }
                }
            }
            // The page id list is replaced only when its first slot was filled in this pass.
            if (pageID.length > 0 && pageID[0] != 0) {
                m_pnGoodsID = pageID;
                m_nLine = m_pnGoodsID.length;
            }

        }
    }

    /**
     * Returns the user's stored goods in list order for group 12; for other groups one placeholder
     * Goods is added per stored id, and an empty list gives an empty vector.
     */
    protected Vector<Goods> InitZXG() {
        ArrayList<Integer> ids = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;
        int nZXG = ids == null ? 0 : ids.size();
        Vector<Goods> vecZXG = new Vector<Goods>();
        if (m_sGroup.id == 12) {
            if (nZXG == 0) {
                return vecZXG;
            }
            vecZXG.clear();
            for (int i = 0; i < nZXG; i++) {
                Goods goods = YMDataMemory.getInstance().getGoods(ids.get(i));
                vecZXG.add(goods);
            }

        } else {// 用占位数据填充vecZXG
            for (int i = 0; i < nZXG; i++) {
                vecZXG.add(new Goods(1, ""));
            }
        }

        return vecZXG;
    }

    /**
     * Creates the adapter if setTableHeader has not; for non-ZXG groups the full screen width is
     * divided by nRightColumn + 2. It then pushes the fields, ids and column count, redraws and
     * ends any pull refresh.
     */
    public void updateData(ArrayList<Integer> goodsArray) {
        if (mListAdapter == null) {
            WindowManager wm = ((Activity) getContext()).getWindowManager();
            int totalWidth = wm.getDefaultDisplay().getWidth();
            float averageWidth = totalWidth;
            int columnNumber = nRightColumn + 2;
            if (m_sGroup == GROUP.ZXG) {
                averageWidth = totalWidth - mListView.getmNumberWidth() - mListView.getExtraWidth();
                columnNumber = nRightColumn + 1;
            }
            mListAdapter = new ScrollListViewAdapter(getContext(), (int) (averageWidth / columnNumber), getFundsLayoutId(), m_sGroup);
            mListAdapter.setOnCellClickListener(cellClickListener);
            mListAdapter.setLineNumberShow(isLineNumberShow);
            mListView.setScrollListViewAdapter(mListAdapter);
        }
        int columnCount = ids == null?0:ids.length;
        if (mListAdapter != null) {
            mListAdapter.setFieldIds(ids);
            mListAdapter.setGoodsArray(goodsArray);
            mListAdapter.setDataColumn(columnCount);
            mListAdapter.notifyDataSetChanged();
        }
        mListView.getRefreshView().onRefreshComplete();
    }

    /**
     * Forwards the index of the screen to show to the list.
     */
    public void setSelect(int index) {
        if (mListView != null) {
            mListView.setCurrentScreenIndex(index);
        }
    }

    /**
     * 根据列数选择右侧行布局
     */
    private int getFundsLayoutId() {
        int layoutId = R.layout.funds_list_movable_items16;
        int count = ids == null?0:ids.length;
        if (count > 0) {
            // 主表头
            count -= 1;
        }
        if (count == 3) {
            layoutId = R.layout.funds_list_movable_items3;
        } else if (count == 4) {
            layoutId = R.layout.funds_list_movable_items4;
        } else if (count == 5) {
            layoutId = R.layout.funds_list_movable_items5;
        } else if (count == 6) {
            layoutId = R.layout.funds_list_movable_items6;
        } else if (count == 7) {
            layoutId = R.layout.funds_list_movable_items7;
        } else if (count == 8) {
            layoutId = R.layout.funds_list_movable_items8;
        } else if (count == 9) {
            layoutId = R.layout.funds_list_movable_items9;
        } else if (count == 10) {
            layoutId = R.layout.funds_list_movable_items10;
        } else if (count == 11) {
            layoutId = R.layout.funds_list_movable_items11;
        } else if (count == 12) {
            layoutId = R.layout.funds_list_movable_items12;
        } else if (count == 13) {
            layoutId = R.layout.funds_list_movable_items13;
        } else if (count == 14) {
            layoutId = R.layout.funds_list_movable_items14;
        } else if (count == 15) {
            layoutId = R.layout.funds_list_movable_items15;
        } else if (count == 16) {
            layoutId = R.layout.funds_list_movable_items16;
        } else if (count == 20) {
            layoutId = R.layout.funds_list_movable_items20;
        } else if (count == 21) {
            layoutId = R.layout.funds_list_movable_items21;
        } else if (count == 22) {
            layoutId = R.layout.funds_list_movable_items22;
        }
        return layoutId;
    }

    /**
     * Returns 0 without an adapter; a position outside the goods list throws from ArrayList.get.
     */
    public int getItem(int position) {
        return mListAdapter != null ? (Integer) mListAdapter.getGoodsArray().get(position) : 0;
    }

    public ArrayList<Integer> getItems() {
        return mListAdapter != null ? mListAdapter.getGoodsArray() : null;
    }

    public void setOnActionListener(OnActionListener l) {
        mActionListener = l;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mListView.setOnItemClickedListener(l);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        if (mListView != null) {
            mListView.setOnScrollListener(l);
        }
    }

    /**
     * Creates the popup once; it must run before showPageWin, hidePageWin or updatePage. It is not
     * focusable, so the list keeps receiving touches.
     */
    public void initPageWin() {
        if (mPageWin == null) {
            mPageWin = new PopupWindow(getContext());
            mPageWin.setWidth(LayoutParams.WRAP_CONTENT);
            mPageWin.setHeight(LayoutParams.WRAP_CONTENT);
            mPageWin.setFocusable(false);
            mPageWin.setOutsideTouchable(true);
            mPageWin.setAnimationStyle(R.style.fragment_transaction_style);
            mPageWin.setBackgroundDrawable(getResources().getDrawable(ThemeUtils.getThemeDrawableId(ThemeRes.TableAttrs.pageWinBackground)));
            mTvPage = new TextView(this.getContext());
            mTvPage.setTextSize(CFontAndColor.g_FontSize);
            mTvPage.setTextColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.TableAttrs.pageTextColor));
            mTvPage.setGravity(Gravity.CENTER);
            mPageWin.setContentView(mTvPage);
        }
    }

    /**
     * Only the clicked view is forwarded, not its row and column; the listener field is read at
     * click time, so setting it to null later stops the callbacks.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener l) {
        this.mHeadeListener = l;
        mListView.setOnHeaderClickedListener(new ScrollListView.OnHeaderClickedListener() {
            @Override
            public void onClick(View view, int row, int column) {
                if (CTableView.this.mHeadeListener != null) {
                    CTableView.this.mHeadeListener.onHeaderClicked(view);
                }
            }
        });
    }

    /**
     * Shown at the right edge, centered vertically; a pending dismissal is cancelled so the popup
     * stays while the user pages.
     */
    public void showPageWin() {

        if (!mPageWin.isShowing()) {
            mPageWin.showAtLocation(this, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        }
        mHandler.removeCallbacks(mDismissRunnable);
    }

    /**
     * Each call restarts a 1000 ms timer, so the popup closes one second after the last call.
     */
    public void hidePageWin() {
        if (mPageWin.isShowing()) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.postDelayed(mDismissRunnable, 1000);
        }
    }

    /**
     * Shows e.g. "3/10" only while the popup is visible; updates made while it is hidden are
     * dropped.
     */
    public void updatePage(int currentPage, int totalPage) {
        if (mPageWin.isShowing()) {
            this.mTvPage.setText(currentPage + "/" + totalPage);
        }
    }

    public String getGroupName() {
        return m_strGroup;
    }

    public boolean isEmptyGroupName() {
        return m_strGroup == null || m_strGroup.length() == 0;
    }

    public int getVisibleItemCount() {
        // Falls back to 15 when there is no list.
        return mListView != null ? mListView.getVisibleItemCount() : 15;
    }

    /**
     * Checks each level for null before scrolling the inner list to the row.
     */
    public void setSelection(int index) {
        if (mListView != null && mListView.getRefreshView() != null &&
                mListView.getRefreshView().getRefreshableView() != null) {
            mListView.getRefreshView().getRefreshableView().setSelection(index);
        }
    }

    public ScrollListViewAdapter getAdapter() {
        return mListAdapter;
    }

    public void notifyDataSetChanged() {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        mListView.addFooter(view);
    }

    public void removeFootView(View view) {
        mListView.removeFooter(view);
    }

    public void setUbKey(String data) {
        mListView.setUbKey(data);
    }

    /**
     * 控件外调用 下拉完毕 停止刷新
     */
    public void completeRefresh() {
        mListView.getRefreshView().onRefreshComplete();
    }

    /**
     * DES is descending; DEFAULT leaves the direction to the caller, as isAsc shows.
     */
    public enum SORT {DEFAULT, ASC, DES}

    /**
     * onActionNext and onActionPrev fire after the offset has moved and InitData has run;
     * onActionSort receives the new field and direction.
     */
    public interface OnActionListener {
        void onActionNext();

        void onActionPrev();

        void onActionAdd();

        void onActionSort(ID id, SORT sort);
    }

    /**
     * 头部点击监听器
     */
    public interface OnHeaderClickListener {
        void onHeaderClicked(View view);
    }

    public interface FootAndHeadAddListner {
        public void onAdd(ListView listview);
    }
}
