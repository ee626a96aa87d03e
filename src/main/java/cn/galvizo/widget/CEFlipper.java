/*
 * Hosts a ViewFlipper of quote pages and keeps the shown page in step with the host's lifecycle.
 * Subclasses supply InitViewGroup and InitSubtitle, which InitContentView runs before InitFlipper
 * picks the page at nPos. Switching pages stops the old page's sockets, records the new page in
 * m_rCurrView, asks it for data, tells the optional listener and highlights the matching subtitle
 * item. Goods, socket stops and destruction are pushed recursively through nested ViewGroups down
 * to each VPicquoteBase. Data requests, socket starts and key events go only to the current page.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import cn.galvizo.pf.R;

import com.galvizo.data.quote.CGoods;

public abstract class CEFlipper extends VPicquoteBase {
    protected abstract void InitViewGroup();

    protected abstract void InitSubtitle();

    /**
     * Optional subtitle bar kept in step with the flipper index by checkTextView; it may stay
     * null.
     */
    protected ToolBar m_rSubtitleBar = null;
    protected ViewFlipper m_viewFlipper;
    /**
     * Page currently shown, and the target of RequestData, StartSocket and key forwarding. It
     * stays null until InitFlipper or a SetDisplayChild call runs with a flipper present.
     */
    protected ViewGroup m_rCurrView = null;

    /**
     * Index of the page to show; at 0 InitFlipper keeps the flipper's current child. Only the int
     * overloads of SetDisplayChild update it.
     */
    public int nPos = 0;

    public CEFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEFlipper(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void InitBlock() {
        InitContentView();
    }

    @Override
    public void InitBlock(boolean bRePos) {
        // With bRePos false the content is rebuilt and a layout pass is requested. With true,
        // InitBlock rebuilds without requesting one.
        if (bRePos) {
            InitBlock();
        } else {
            InitContentView();
            requestLayout();
        }
    }

    protected void InitContentView() {
        InitViewGroup();
        InitSubtitle();
        InitFlipper();
    }

    protected void InitFlipper() {
        // The flipper is looked up lazily here, in SetGoods and in setChildBinaryDataRequestTools,
        // so whichever runs first caches it.
        if (m_viewFlipper == null)
            m_viewFlipper = (ViewFlipper) findViewById(R.id.e_flipper);
        if (m_viewFlipper != null) {
            // At position 0 the current page is only initialised. Any other position goes through
            // SetDisplayChild with isReq false, so neither path requests data here.
            if (nPos == 0) {
                m_rCurrView = (ViewGroup) m_viewFlipper.getCurrentView();
                InitCurrView(m_rCurrView);
                checkTextView(m_viewFlipper.indexOfChild(m_rCurrView));
            } else {

                SetDisplayChild(nPos, false);
            }

            // The listener hears about the initial page too, not only later switches.
            if (mChangeListener != null) {
                mChangeListener.onChange(getCurrentViewGroup());
            }
        }

    }

    /**
     * Descends through plain groups and stops at the first VPicquoteBase on each branch, calling
     * InitBlock(false) on it. RequestChildData, StartChildSocket, SetViewGroupGoods and
     * StopViewGroupSocket walk the tree the same way.
     */
    protected void InitCurrView(ViewGroup rCurrView) {
        if (rCurrView != null) {
            if (rCurrView instanceof VPicquoteBase) {
                ((VPicquoteBase) rCurrView).InitBlock(false);
            } else {
                int nCount = rCurrView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rCurrView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        InitCurrView((ViewGroup) tView);
                    }
                }
            }
        }
    }

    protected void checkTextView(int nIndex) {
        if (m_rSubtitleBar != null) {
            m_rSubtitleBar.setSelectItem(nIndex);
        }
    }

    /**
     * Switches to a given page object: sockets stop on both the old and the target page, the
     * target gets the goods code, and it is shown and asked for data. This overload changes
     * neither nPos nor calls the change listener.
     */
    public void SetDisplayChild(ViewGroup rView) {
        if (rView != null) {
            StopViewGroupSocket(m_rCurrView);
            StopViewGroupSocket(rView);

            // Reads m_goods from the base class, so goods must be set before this call.
            SetViewGroupGoods(rView, m_goods.code);

            if (m_viewFlipper != null) {
                int nIndex = m_viewFlipper.indexOfChild(rView);
                m_viewFlipper.setDisplayedChild(nIndex);
                RequestChildData(rView);
                m_rCurrView = (ViewGroup) m_viewFlipper.getCurrentView();
                checkTextView(nIndex);

            }
        }
    }

    private void RequestChildData(ViewGroup rView) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                if (((VPicquoteBase) rView) != null) {
                    ((VPicquoteBase) rView).RequestData();
                }

            } else {
                int nCount = rView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        RequestChildData((ViewGroup) tView);
                    }
                }
            }
        }
    }

    private void StartChildSocket(ViewGroup rView) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).StartSocket();
            } else {
                int nCount = rView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        StartChildSocket((ViewGroup) tView);
                    }
                }
            }
        }
    }

    private void SetViewGroupGoods(ViewGroup rView, int nStockCode) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).SetGoods(nStockCode);
            } else {
                int nCount = rView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        SetViewGroupGoods((ViewGroup) tView, nStockCode);
                    }
                }
            }
        }
    }

    private void SetViewGroupGoods(ViewGroup rView, CGoods mGoods) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).SetGoods(mGoods);
            } else {
                int nCount = rView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        SetViewGroupGoods((ViewGroup) tView, mGoods);
                    }
                }
            }
        }
    }

    private void StopViewGroupSocket(ViewGroup rView) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).StopSocket();
            } else {
                int nCount = rView.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = rView.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        StopViewGroupSocket((ViewGroup) tView);
                    }
                }
            }
        }
    }

    /**
     * Switches by index: stops the old page's sockets, stores nPos, shows the child, requests its
     * data and only then notifies the listener. Without a flipper only the socket stop and nPos
     * are applied, so a later InitFlipper can use the stored position.
     */
    public void SetDisplayChild(int nIndex) {
        if (m_viewFlipper == null || (nIndex >= 0 && nIndex <= m_viewFlipper.getChildCount())) {
            StopViewGroupSocket(m_rCurrView);
            nPos = nIndex;
            if (m_viewFlipper != null) {
                m_viewFlipper.setDisplayedChild(nIndex);
                m_rCurrView = (ViewGroup) m_viewFlipper.getCurrentView();
                RequestChildData(m_rCurrView);
                if (mChangeListener != null) {
                    mChangeListener.onChange(m_rCurrView);
                }

                checkTextView(nIndex);
            }
        }
    }

    /**
     * Works like the one-argument form, except the listener is notified before any request. Data
     * is requested only when isReq is true, and InitFlipper passes false.
     */
    public void SetDisplayChild(int nIndex, boolean isReq) {
        if (m_viewFlipper == null || (nIndex >= 0 && nIndex <= m_viewFlipper.getChildCount())) {
            StopViewGroupSocket(m_rCurrView);
            nPos = nIndex;
            if (m_viewFlipper != null) {
                m_viewFlipper.setDisplayedChild(nIndex);
                m_rCurrView = (ViewGroup) m_viewFlipper.getCurrentView();
                if (mChangeListener != null) {
                    mChangeListener.onChange(m_rCurrView);
                }
                if (isReq) {
                    RequestChildData(m_rCurrView);
                }

                checkTextView(nIndex);
            }
        }
    }

    public int getDisplayPos() {
        return nPos;
    }

    @Override
    public void RequestData() {
        RequestChildData(m_rCurrView);
    }

    @Override
    public void StartSocket() {

        // Starts sockets only on the shown page, whereas StopSocket stops every page.
        StartChildSocket(m_rCurrView);
    }

    @Override
    public void StopSocket() {
        // Stops the base sockets first, then walks every flipper child so hidden pages are stopped
        // too.
        super.StopSocket();
        if (m_viewFlipper != null) {
            int nCount = m_viewFlipper.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = m_viewFlipper.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    StopViewGroupSocket((ViewGroup) tView);
                }
            }
        }
    }

    /**
     * Pushes the code to every page, not just the shown one, so a later switch finds the right
     * stock already set.
     */
    @Override
    public void SetGoods(int nStockCode) {
        super.SetGoods(nStockCode);
        if (m_viewFlipper == null)
            m_viewFlipper = (ViewFlipper) findViewById(R.id.e_flipper);
        if (m_viewFlipper != null) {
            int nCount = m_viewFlipper.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = m_viewFlipper.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    SetViewGroupGoods((ViewGroup) tView, nStockCode);
                }
            }
        }

    }

    @Override
    public void SetGoods(CGoods mGoods) {

        // A null goods is ignored entirely, including the base call.
        if (mGoods != null) {
            super.SetGoods(mGoods);
            if (m_viewFlipper == null)
                m_viewFlipper = (ViewFlipper) findViewById(R.id.e_flipper);
            if (m_viewFlipper != null) {
                int nCount = m_viewFlipper.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = m_viewFlipper.getChildAt(i);
                    if (tView instanceof ViewGroup) {
                        // Each child gets its own CGoods built from code, name and isLimited, so
                        // pages never share one instance. Only those three values are taken from
                        // mGoods.
                        CGoods cc = new CGoods(mGoods.code, mGoods.name);
                        cc.isLimited = mGoods.isLimited;
                        SetViewGroupGoods((ViewGroup) tView, cc);
                    }
                }
            }
        }
    }

    @Override
    public void SetGoods(int nStockCode, String aStockName) {
        CGoods cc = new CGoods(nStockCode, aStockName);
        SetGoods(cc);
    }

    /**
     * Reapplies the goods code to the current page, requests its data and resyncs the subtitle
     * without switching pages.
     */
    protected void CheckCurBlock() {
        if (m_viewFlipper != null) {
            int nIndex = m_viewFlipper.indexOfChild(m_rCurrView);
            SetViewGroupGoods(m_rCurrView, m_goods.code);
            RequestChildData(m_rCurrView);

            checkTextView(nIndex);
        }
    }

    @Override
    public void Destroy() {
        super.Destroy();
        if (m_viewFlipper != null) {
            int nCount = m_viewFlipper.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = m_viewFlipper.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    DestroyViewGroup((ViewGroup) tView);
                }
            }
        }
    }

    /**
     * Unlike the other walks, this one keeps descending after destroying a VPicquoteBase, so
     * instances nested inside it are destroyed as well.
     */
    private void DestroyViewGroup(ViewGroup rView) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).Destroy();
            }
            int nCount = rView.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = rView.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    DestroyViewGroup((ViewGroup) tView);
                }
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (m_viewFlipper != null) {
            int nCount = m_viewFlipper.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = m_viewFlipper.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    OnDestroyViewGroup((ViewGroup) tView);
                }
            }
        }
    }

    /**
     * Uses the same walk as DestroyViewGroup but calls onDestory, so it also reaches nested
     * instances.
     */
    private void OnDestroyViewGroup(ViewGroup rView) {
        if (rView != null) {
            if (rView instanceof VPicquoteBase) {
                ((VPicquoteBase) rView).onDestory();
            }
            int nCount = rView.getChildCount();
            for (int i = 0; i < nCount; i++) {
                View tView = rView.getChildAt(i);
                if (tView instanceof ViewGroup) {
                    OnDestroyViewGroup((ViewGroup) tView);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent h) {
        // Keys go to the current page only when it is a VPicquoteBase; otherwise default handling
        // applies.
        if (m_rCurrView != null && m_rCurrView instanceof VPicquoteBase) {
            return m_rCurrView.onKeyDown(keyCode, h);
        }
        return super.onKeyDown(keyCode, h);
    }

    public interface OnChangeListener {
        public void onChange(View currentView);
    }

    public ViewGroup getCurrentViewGroup() {
        return m_rCurrView;
    }

    /**
     * Optional. InitFlipper and the int overloads of SetDisplayChild notify it with the new
     * current page.
     */
    private OnChangeListener mChangeListener = null;

    public void setOnChangeListener(OnChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    @Override
    public void setBinaryDataRequestTools(BinaryDataRequestToolsI btool) {
        // The tools are stored here, then handed to the flipper's children.
        mBinaryDataRequestTools = btool;
        setChildBinaryDataRequestTools(mBinaryDataRequestTools);
    }

    /**
     * Null tools are ignored. Only direct flipper children that are VPicquoteBase receive the
     * tools, and nested groups are not walked.
     */
    public void setChildBinaryDataRequestTools(BinaryDataRequestToolsI btool) {
        if (btool != null) {
            if (m_viewFlipper == null)
                m_viewFlipper = (ViewFlipper) findViewById(R.id.e_flipper);
            if (m_viewFlipper != null) {
                int nCount = m_viewFlipper.getChildCount();
                for (int i = 0; i < nCount; i++) {
                    View tView = m_viewFlipper.getChildAt(i);
                    if (tView instanceof VPicquoteBase) {
                        ((VPicquoteBase) tView).setBinaryDataRequestTools(btool);
                    }
                }
            }

        }
    }
}
