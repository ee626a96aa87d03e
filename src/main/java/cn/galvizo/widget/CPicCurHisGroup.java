/*
 * Hosts a current-price chart and a history K-line chart in a flipping container, with a price
 * area and a tab bar of cycle periods. Choosing a tab, or calling setPeriod or InitSubtitle, maps
 * a period value to its index in S_CYCLEVALUE. onSubTitleClick then saves it through
 * CycleSettings, flips to the matching child and asks the block fragment to refresh.
 * prepareAllDataParam builds the requests for the visible chart, and onRequestDataSuccess routes
 * each reply by data type to the price area, history chart or current chart. setBlock must precede
 * InitViewGroup and InitSubtitle, and InitViewGroup must precede SetGoods, because those methods
 * dereference mBlock and mPichis.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.CycleSettings;
import cn.galvizo.ThemeKeys;
import cn.galvizo.ThemeUtil;
import cn.galvizo.frag.QuoteBlockFragment;
import cn.galvizo.pf.R;
import cn.galvizo.quote.CBlockQuoteItem;
import cn.galvizo.std.view.YMPriceArea;

import com.galvizo.data.DataManager;
import com.galvizo.data.Logger;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsKLineData;
import com.galvizo.data.quote.CGoodsMinuteData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.quote.YMGoodsDataParam;

import java.util.ArrayList;
import java.util.List;

public class CPicCurHisGroup extends CEFlipper {

    private BinaryDataRequestToolsI mBinaryDataRequestTools;

    /**
     * Tab titles, parallel by index to S_CYCLEVALUE.
     */
    private static final String S_FUNCTION_NAME[] = CPicHis.S_CYCLENAME;

    /**
     * Period value for each tab; the same value is used as the tab's menu item id.
     */
    protected static final byte S_CYCLEVALUE[] = CPicHis.S_CYCLEVALUE;

    private YMPriceArea mPriceArea = null;

    protected CPicHis mPichis = null; // 历史K线视图

    private QuoteBlockFragment mBlock;

    private QuoteBlockFragment.OnPeriodChangedListener mPeriodChangedListener = null;

    private CBlockQuoteItem.QuoteListener onStateChangeListener;

    /**
     * Last period reported to mPeriodChangedListener; it starts at -2, so the first tab selection
     * notifies unless that tab's value is -2.
     */
    private byte mCurrentPeriod = -2;

    private CCurChart mCurChart = null;

    private CMenuBarView mTabBar = null;

    private TabAdapter mTabAdapter = null;

    public CPicCurHisGroup(Context context) {
        super(context);
        initTheme();
    }

    public CPicCurHisGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTheme();
    }

    private void initTheme() {
        setBackgroundColor(ThemeUtil.getColor(getContext(),
                ThemeKeys.Attr.groupBackground));
    }

    /**
     * Resolves the child views by id and hands mBlock to the history chart, so setBlock must
     * already have been called.
     */
    @Override
    protected void InitViewGroup() {
        // 对各个流程视图引用
        mPichis = (CPicHis) this.findViewById(R.id.flipper_one);
        mPichis.setBlock(mBlock);
        mCurChart = (CCurChart) this.findViewById(R.id.flipper_cur_chart);

        ViewGroup priceAreaLayout = (ViewGroup) findViewById(R.id.include_pricearea);
        priceAreaLayout.setBackgroundColor(ThemeUtil.getColor(getContext(),
                ThemeKeys.Attr.priceAreaBackground));
        mPriceArea = (YMPriceArea) priceAreaLayout.findViewById(R.id.priceArea);
    }

    /**
     * 只构造该需要显示的视图数据
     */
    public List<YMDataParam> prepareAllDataParam() {
        // Returns null, not an empty list, when there are no goods or the code is 0. Otherwise the
        // quote request (type 21117) comes first, then the visible chart's request when it has
        // one.
        List<YMDataParam> params = null;
        if (m_goods != null && m_goods.code != 0) {
            params = new ArrayList<YMDataParam>();
            YMGoodsDataParam quoteParam =
                    new YMGoodsDataParam(
                            21117, m_goods.code);
            params.add(quoteParam);
            YMDataParam param = prepareDataParam();
            if (param != null) {
                params.add(param);
            }
        }
        return params;
    }

    /**
     * Asks whichever child is currently shown. When that is a history chart, mPichis is reassigned
     * to it, so later K-line replies reach that same instance.
     */
    private YMDataParam prepareDataParam() {
        YMDataParam param = null;
        if (m_goods != null && m_goods.code != 0) {
            ViewGroup view = getCurrentViewGroup();
            if (view instanceof CPicHis) {
                mPichis = (CPicHis) view;
                param = mPichis.prepareDataParam();
            } else if (view instanceof CCurChart) {
                param = ((CCurChart) view).prepareDataParam();
            }
        }

        return param;
    }

    public void onRequestDataSuccess(YMDataParam dataParam, Bundle data) {
        // Dispatch by data type: 21117 updates goods and the price area, 21223 goes to the history
        // chart, 21319 feeds goods and minute data to the current chart; any other type is
        // ignored.
        if (dataParam.getDataType() == 21117) {
            onRequestQuote5DataSuccess(data);
        } else if (dataParam.getDataType() == 21223) {
            if (this.mPichis != null) {
                this.mPichis.onRequestKlineDataSuccess(data);
            }
        } else if (dataParam.getDataType() == 21319) {
            // The class loader is set before each getParcelable so the parcelled classes can be
            // resolved when unpacking.
            data.setClassLoader(CGoods.class.getClassLoader());
            CGoods goods = data.getParcelable("goods");
            data.setClassLoader(CGoodsKLineData.class.getClassLoader());
            CGoodsMinuteData cs = data.getParcelable("minutedata");
            mCurChart.setRequestData(goods, cs);
        }
    }

    @Override
    public void RequestData() {
        // Data is fetched through the fragment; without a block this does nothing.
        if (mBlock != null) {
            mBlock.refresh();
        }
    }

    @Override
    protected void InitSubtitle() {
        // The tab bar and its listener are built only on the first call, which reads colours
        // through mBlock.
        if (mTabBar == null) {
            mTabBar = (CMenuBarView) findViewById(R.id.quote_land_tab_bar);
            mTabBar.setMenuItemDrawableColor(
                    ThemeUtil.getColor(getContext(),
                            ThemeKeys.Attr.menuItemDrawableColor));
            mTabBar.setBackgroundResource(ThemeUtil.getResourceId(
                    ThemeKeys.Attr.tabBarBackground));
            mTabBar.setItemTextColor(mBlock.getResources()
                    .getColorStateList(
                            ThemeUtil.getResourceId(
                                    ThemeKeys.Attr.tabItemTextColor)));

            mTabBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {

                @Override
                public void onMenuItemSelected(CMenuBarView menuBarView, View view,
                                               CMenuItem item) {
                    // The item id carries the period value; it is mapped back to its index, and an
                    // unmatched value falls back to index 0.
                    byte itemValue = (byte) item.getItemId();
                    int index = 0;
                    for (int i = 0; i < S_CYCLEVALUE.length; i++) {
                        if (itemValue == S_CYCLEVALUE[i]) {
                            index = i;
                            break;
                        }
                    }

                    onSubTitleClick(index);

                    if (onStateChangeListener != null) {
                        CBlockQuoteItem.QuoteListener listener = onStateChangeListener;
                    }

                    // The period listener hears only real changes; reselecting the current period
                    // does not notify it.
                    if (mCurrentPeriod != itemValue) {
                        mCurrentPeriod = itemValue;
                        if (mPeriodChangedListener != null) {
                            mPeriodChangedListener.onPeriodChanged(mCurrentPeriod);
                        }
                    }
                }
            });

            if (mTabAdapter == null) {
                mTabAdapter = new TabAdapter();
            }
            mTabBar.setAdapter(mTabAdapter);
        }

        // On every call, the tab matching the history chart's period is shown and selected. For
        // example, a period equal to S_CYCLEVALUE[3] gives index 3, which flips to child 1, sets
        // that period and requests data. An unknown period selects index 0.
        if (mTabBar != null) {
            int index = 0;
            for (int i = 0; i < S_CYCLEVALUE.length; i++) {
                if (mPichis.getPeriod() == S_CYCLEVALUE[i]) {
                    index = i;
                    break;
                }
            }

            onSubTitleClick(index);
            mTabBar.selectMenuItemWithId(S_CYCLEVALUE[index], false);
        }
    }

    /**
     * One tab per period; the item id set here is what the listener and getPeriod read back as the
     * period.
     */
    private class TabAdapter extends CMenuBarView.CMenuAdapter {

        @Override
        public int getItemCount() {
            return S_CYCLEVALUE.length;
        }

        @Override
        public void initMenuItem(CMenuBarView menuBarView, int position, CMenuItem item) {
            item.setTitle(S_FUNCTION_NAME[position]).setItemId(S_CYCLEVALUE[position]);
        }
    }

    @Override
    public void SetGoods(CGoods goods) {
        super.SetGoods(goods);
        // Called before the null check, so mPichis must already exist (InitViewGroup has run).
        mPichis.SetGoods(goods);

        if (m_goods != null) {
            boolean enable = true;

            CUserInfo userInfo = DataManager.getInstance().getUserInfo();
            // This is true exactly when hasExtendedPermission() is true, whatever
            // hasPremiumRight() returns.
            boolean hasRight = userInfo.hasExtendedPermission() && userInfo.hasPremiumRight() || userInfo.hasExtendedPermission() && !userInfo.hasPremiumRight();
            // Index and bond codes stay enabled unless they are ETFs. Example: a plain stock that
            // is not limited, viewed without extended permission, gets enable = hasRight = false.
            // A limited one keeps true.
            if (!GoodsMarketUtil.isIndexCode(m_goods.code) && !GoodsMarketUtil.isBondCode(m_goods.code)) {
                if (!userInfo.hasExtendedPermission()) {
                    if (!m_goods.isLimited) {
                        if (GoodsMarketUtil.isFundCode(m_goods.code) || GoodsMarketUtil.isEtfCode(m_goods.code)) {
                            enable = false;
                        } else {
                            enable = hasRight;
                        }
                    }
                } else {
                    if (GoodsMarketUtil.isFundCode(m_goods.code) || GoodsMarketUtil.isEtfCode(m_goods.code)) {
                        enable = false;
                    } else {
                        enable = hasRight;
                    }
                }
            }

            // ETFs are disabled whatever the earlier branches decided.
            if (GoodsMarketUtil.isEtfCode(m_goods.code)) {
                enable = false;
            }

            mCurChart.setSplit(enable);

            // When disabled, the split is off and double-click is ignored; when enabled, the split
            // starts on and each double-click flips it.
            if (!enable) {
                mCurChart.setOnDoubleClickedListener(null);
            } else {
                mCurChart.setOnDoubleClickedListener(new CPic.OnDoubleClickedListener() {

                    @Override
                    public void onDoubleClicked(View v) {
                        mCurChart.setSplit(!mCurChart.isSplit());
                    }
                });
            }
        }
    }

    /**
     * Reads the selected tab's id, so InitSubtitle must have run and a tab must be selected.
     */
    public byte getPeriod() {
        return (byte) mTabBar.getCurrentSelectedItem().getItemId();
    }

    /**
     * Same value-to-index mapping as the tab listener, but it neither updates mCurrentPeriod nor
     * notifies mPeriodChangedListener. An unknown period selects index 0.
     */
    public void setPeriod(byte period) {
        int index = 0;
        for (int i = 0; i < S_CYCLEVALUE.length; i++) {
            if (period == S_CYCLEVALUE[i]) {
                index = i;
                break;
            }
        }

        onSubTitleClick(index);
        mTabBar.selectMenuItemWithId(S_CYCLEVALUE[index], false);
    }

    private void onSubTitleClick(int nIndex) {
        // The cycle is saved only for non-negative period values; tabs past index 4 also store the
        // value and title as the extra cycle.
        if (S_CYCLEVALUE[nIndex] >= 0) {
            CycleSettings.setCycle(getContext(), S_CYCLEVALUE[nIndex]);
            if (nIndex > 4) {
                CycleSettings.setCycleExtra(getContext(), S_CYCLEVALUE[nIndex]);
                CycleSettings.setCycleName(getContext(), S_FUNCTION_NAME[nIndex]);
            }
        }
        // Index 0 shows child 0 without touching the history chart's period. Indexes 1 to 8 show
        // child 1, set that tab's period and refresh. Any higher index saves settings only: no
        // flip and no request.
        switch (nIndex) {
            case 0:
                SetDisplayChild(0, false);
                RequestData();
                break;
            case 1:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[1]);
                }
                RequestData();
                break;
            case 2:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[2]);
                }
                RequestData();
                break;
            case 3:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[3]);
                }
                RequestData();
                break;
            case 4:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[4]);
                }
                RequestData();
                break;
            case 5:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[5]);
                }
                RequestData();
                break;
            case 6:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[6]);
                }
                RequestData();
                break;
            case 7:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[7]);
                }
                RequestData();
                break;
            case 8:
                SetDisplayChild(1, false);
                if (mPichis != null) {
                    mPichis.setPeriod(S_CYCLEVALUE[8]);
                }
                RequestData();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Delegates to the visible child when it is a CPic; otherwise -1.
     */
    public int getCheckPos(MotionEvent e) {
        ViewGroup view = getCurrentViewGroup();

        if (view instanceof CPic) {
            return ((CPic) view).getCheckPos(e);
        }
        return -1;
    }

    /**
     * Applies only while a history chart is shown; otherwise the call is ignored.
     */
    public void setIndType(byte indType) {
        ViewGroup view = getCurrentViewGroup();
        if (view instanceof CPicHis) {
            ((CPicHis) view).setIndType(indType);
        }
    }

    /**
     * 处理请求量价Data成功后的数据设置
     */
    private void onRequestQuote5DataSuccess(Bundle data) {
        data.setClassLoader(CGoods.class.getClassLoader());
        CGoods mgoods = data.getParcelable("goods");
        String.valueOf(mgoods);
        Logger.flush();
        // If the reply carries no goods, the previous m_goods is kept, and the price area is still
        // refreshed with it.
        if (mgoods != null) {
            m_goods = mgoods;
        }
        if (mPriceArea != null) {
            mPriceArea.setGoods(m_goods);
        }
    }

    /**
     * Forwarded only to a history chart that already exists, so call this after InitViewGroup.
     */
    @Override
    public void setBinaryDataRequestTools(BinaryDataRequestToolsI requestTools) {
        this.mBinaryDataRequestTools = requestTools;
        if (this.mPichis != null) {
            this.mPichis.setBinaryDataRequestTools(mBinaryDataRequestTools);
        }
    }

    public void setOnStateChangeListener(CBlockQuoteItem.QuoteListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setOnPeriodChangedListener(QuoteBlockFragment.OnPeriodChangedListener listener) {
        mPeriodChangedListener = listener;
    }

    public void setBlock(QuoteBlockFragment block) {
        mBlock = block;
    }
}
