/*
 * Chart view built on CPic that requests minute data for the current goods and draws it through a
 * child CTrlPiccurArea. prepareDataParam builds the request, onDataRequestSuccess unpacks the
 * response, and setRequestData hands the data to a handler that stores it in mMinuteData and calls
 * SetContentView to feed the child and repaint it. The child is looked up by id once inflation
 * finishes, and most settings and touch callbacks are forwarded to it, falling back to local
 * values when it is absent. Helper methods map signed values onto y coordinates between the top
 * and bottom bounds held by CPic.
 */
package cn.galvizo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.galvizo.pf.R;

import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsMinuteData;
import com.galvizo.pack.param.quote.YMGoodsDataParam;
import com.galvizo.pack.param.quote.YMGoodsMinuteParam;

public class CCurChart extends CPic {

    //是否显示loading框
    public boolean isShowProgress = true;

    /**
     * 分时组控件刷新
     */
    protected static final int SETCONTENTVIEW = 10001;
    protected boolean m_bHightLight = false;
    /**
     * Found lazily by resetCurLine; while it is null, data refreshes and forwarded calls do
     * nothing.
     */
    protected CTrlPiccurArea mPiccurArea = null;
    /**
     * Replaced only from the handler, so SetContentView reads it on the handler's thread.
     */
    protected CGoodsMinuteData mMinuteData = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Messages
     * whose obj is not CGoodsMinuteData are ignored.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SETCONTENTVIEW:
                    if (msg.obj instanceof CGoodsMinuteData) {
                        mMinuteData = (CGoodsMinuteData) msg.obj;
                        //子类自己的方法
                        SetContentView();
                    }
                    break;
            }
        }

    };

    public CCurChart(Context context) {
        super(context);
    }

    public CCurChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用分时数据刷新分时图
     */
    protected void SetContentView() {
        // Does nothing until both the child and the data exist. The data is calculated against
        // m_goods before being passed on. The left axis width is taken from the child's max label,
        // read after the new data is set.
        if (mPiccurArea != null && mMinuteData != null) {
            mMinuteData.calculate(m_goods);
            //设置强弱
            setStrong(mMinuteData.dataType);
            mPiccurArea.setPiccurData(m_goods, mMinuteData);
            String maxStr = mPiccurArea.getMaxStr();
            mPiccurArea.setM_nLeft(GetAxeWidth(maxStr));
            mPiccurArea.invalidate();
        }
    }

    /**
     * Returns null when there is no goods or its code is 0, so callers must handle having no
     * request.
     */
    public YMGoodsDataParam prepareDataParam() {
        CGoods goods = GetGoods();
        if (goods != null && goods.code != 0) {
            YMGoodsDataParam params = new YMGoodsMinuteParam(goods.code);
            return params;
        }
        return null;
    }


    /**
     * 分时请求响应成功
     */
    public void onDataRequestSuccess(YMGoodsDataParam params, Bundle data) {
        // The class loader must be set before getParcelable so that the parcelled class can be
        // rebuilt.
        data.setClassLoader(CGoods.class.getClassLoader());
        CGoods goods = data.getParcelable("goods");
        // Drops a response whose goods code differs from the one now shown, such as a late reply
        // after the goods changed.
        if (goods != null && goods.code == m_goods.code) { //重复性验证
            data.setClassLoader(CGoodsMinuteData.class.getClassLoader());
            CGoodsMinuteData newData = data.getParcelable("minutedata");
            setRequestData(goods, newData);
        }
    }

    public void ShowToast(String warning, int duration) {
        // A null warning is skipped silently.
        if (warning != null)
            Toast.makeText(getContext(), warning, duration).show();
    }

    public void ShowToast(String warning) {
        ShowToast(warning, Toast.LENGTH_SHORT);
    }

    /**
     * 通过涨跌量算出对应的y坐标点
     */
    protected float AmtDiff2Y(long lValue) {
        // When the scale m_plAmtDiff[0] is 0, the midline is returned. Otherwise |lValue| is
        // scaled to half the height and clamped. Example: top 0, bottom 200, scale 1000, lValue
        // 500 gives 50 above mid, so y is 50; -500 gives 150.
        float y = 0f;
        if (m_plAmtDiff[0] == 0) {
            //特殊情况处理
            y = m_nBottomP / 2.f + m_nTopP / 2.f;
        } else {

            //正常情况处理
            y = (m_nBottomP - m_nTopP) / 2.f * (Math.abs(lValue)) / m_plAmtDiff[0];

            if (y < 0) {
                y = 0f;
            } else if (y > (m_nBottomP - m_nTopP) / 2.f) {
                y = (m_nBottomP - m_nTopP) / 2.f;
            }

            if (lValue < 0) {
                y = m_nBottomP / 2.f + m_nTopP / 2.f + y;
            } else {
                y = m_nBottomP / 2.f + m_nTopP / 2.f - y;
            }
        }

        return y;
    }

    /**
     * Paints a vertical gradient row by row, blending the RGB channels of color1 into color2 in
     * 16-bit fixed point.
     */
    private void DrawList(Paint pPaint, Canvas canvas, int x, int y, int w, int h, int color1, int color2) {
        int r1, g1, b1, r2, g2, b2;
        int rr, gg, bb;

        r1 = (color1 & 0x00ff0000) >> 16;
        r2 = (color2 & 0x00ff0000) >> 16;
        g1 = (color1 & 0x0000ff00) >> 8;
        g2 = (color2 & 0x0000ff00) >> 8;
        b1 = (color1 & 0x000000ff);
        b2 = (color2 & 0x000000ff);


        int lenShow = (int) (m_nBottomP - m_nTopP);


        final int o = 16;
        int fEnv;

        for (int i = 0; i < h; i++) {
            //假设lenShow总是大于0的
            fEnv = (i << o) / (lenShow);

            // The blend fraction fEnv is i*65536/lenShow, measured against the price-area height
            // rather than h, and m_nBottomP minus m_nTopP must be positive or the division throws.
            // Example: lenShow 100 and i 50 give 32768, a halfway blend.
            rr = (r1 + (((r2 - r1) * fEnv) >> o));
            gg = (g1 + (((g2 - g1) * fEnv) >> o));
            bb = (b1 + (((b2 - b1) * fEnv) >> o));

            // Every row is drawn with alpha 170 whatever the alpha of the input colors.
            pPaint.setARGB(170, rr, gg, bb);
            canvas.drawRect(x, y + i, x + w, y + i + 1, pPaint);


        }
    }

    /**
     * The gradient runs vertically from lin_top to lin_bottom and stays set on paint afterwards,
     * so later draws with the same paint use it too.
     */
    protected void DrawShaderRect(Canvas canvas, Paint paint, float l_left, float l_top, float l_right, float l_bottom, float[] pos, int[] color_lin, float[] pos_lin, float lin_top, float lin_bottom) {
//only for gradent rectangle
        paint.setShader(new LinearGradient(0, lin_top, 0, lin_bottom, color_lin, pos_lin, Shader.TileMode.CLAMP));

        canvas.drawRect(l_left, l_top, l_right, l_bottom, paint);
    }


    /**
     * InitPriceArea is an empty hook here, run after the parent's block setup.
     */
    @Override
    public void InitBlock() {
        super.InitBlock();
        InitPriceArea();
    }


    @Override
    protected void InitData() {
        super.InitData();
    }


//-------------------------------INIT---------------------

    public void InitPicCur() {
        InitPicCur(false);
    }


    /**
     * Leaves history mode, sets m_nPage to 240 and reinitialises data with the chosen split flag.
     */
    public void InitPicCur(boolean bSplit) {
        m_bSplit = bSplit;

        m_bIsHis = false;
        m_nPage = 240;
        InitData();
    }


    protected void InitPriceArea() {
    }

    /**
     * True when the given split flag equals the current one.
     */
    protected boolean isPicCur(boolean bSplit) {
        return bSplit == m_bSplit;
    }

    /**
     * 固定红绿蓝的纵向线性渐变
     */
    protected Shader makeLinear(int[] colors, float[] points) {
        // The gradient runs from y 0 to the price-area height with red, green and blue spaced
        // evenly, because the positions array is null.
        Shader shader = new LinearGradient(0, 0, 1, (m_nBottomP - m_nTopP), new int[]{0xffff0000, 0xff00ff00, 0xff0000ff}, null, Shader.TileMode.CLAMP);
        return shader;
    }

    @Override
    public void onDestory() {
        // The socket started by RequestData is stopped after the parent's own teardown.
        super.onDestory();
        StopSocket();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after super so that the inflated child can be found by id.
        resetCurLine();
    }

    /**
     * The local flag is kept as well, so isSplit still has a value when the child is missing.
     */
    public void setSplit(boolean bSplit) {
        if (mPiccurArea != null) {
            mPiccurArea.setSplit(bSplit);
        }
        this.m_bSplit = bSplit;
    }

    /**
     * The child's value wins while the child exists.
     */
    public boolean isSplit() {
        if (mPiccurArea != null) {
            return mPiccurArea.isSplit();
        } else {
            return m_bSplit;
        }
    }

    public void setStrong(byte dataType) {
        if (mPiccurArea != null) {
            mPiccurArea.setStrong(dataType);
        }
    }

    /**
     * Looks the child up only once, then sets 5 center lines on it.
     */
    protected void resetCurLine() {
        if (mPiccurArea == null) {
            mPiccurArea = (CTrlPiccurArea) findViewById(R.id.cur_chart_release_view);
        }

        if (mPiccurArea != null) {
            //重新设置坐标值个数
            mPiccurArea.setCenterLine(5);
        }
    }


    /**
     * m_goods changes at once, but the chart refresh goes through the handler; with null data,
     * only the goods is replaced.
     */
    public void setRequestData(CGoods goods, CGoodsMinuteData piccurData) {
        m_goods = goods;
        if (piccurData != null) {
            Message msg = new Message();
            msg.what = SETCONTENTVIEW;
            msg.obj = piccurData;
            handler.sendMessage(msg);
        }
    }

    protected void OnGoodsChange(CGoods goods) {

    }


    protected boolean OnMouseDown(float x, float y) {
        float k = m_nTop;

        if (y > m_nTop) {
            k = m_nTop + m_fSmallFontHeight;
        }

        if (m_nCheckPos < 0) {
        }

        return false;

    }

    protected CGoods OnNextGoods() {
        return null;
    }

    protected CGoods OnPrevGoods() {
        return null;
    }

    @Override
    public void RequestData() {
        StartSocket();
    }

    protected void setInfoPriceArea() {
    }

    /**
     * 通过涨跌幅算出对应的y坐标点。
     */
    protected int Strong2Y(int lValue) {
        // Linear blend of the top and bottom bounds for lValue in -10000..10000; longs keep the
        // products from overflowing. Example: top 0, bottom 200 and lValue 5000 give 1000000/20000
        // = 50.
        return (int) (((long) m_nTopP * (long) (10000 + lValue) + (long) m_nBottomP * (long) (10000 - lValue)) / (long) 20000);
    }

    /**
     * 通过买卖量差算出对应的长度。
     */
    protected float ZJBY2Y(long lValue) {
        // Works like AmtDiff2Y on the index-area bounds with scale m_plZJBY[0], except that the
        // scaled product is cut to int before dividing. Example: top 300, bottom 400, scale 1000,
        // lValue -500 give a=25000, y=25, result 375.
        float y = 0.f;
        if (m_plZJBY[0] == 0) {
            y = (m_nBottomIndex) / 2.f + (m_nTopIndex) / 2.f;
        } else {
            int a = (int) (((m_nBottomIndex - m_nTopIndex) * Math.abs(lValue)) / 2.f);
            y = a / m_plZJBY[0];
            if (y < 0) {
                y = 0.f;
            } else if (y > (m_nBottomIndex - m_nTopIndex) / 2.f) {
                y = (m_nBottomIndex - m_nTopIndex) / 2.f;
            }

            if (lValue < 0) {
                y = m_nBottomIndex / 2.f + m_nTopIndex / 2.f + y;
            } else {
                y = m_nBottomIndex / 2.f + m_nTopIndex / 2.f - y;
            }
        }

        return y;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onPressed(MotionEvent event) {
        // Without the child, the press is reported as not handled.
        if (mPiccurArea != null) {
            return mPiccurArea.onPressed(event);
        } else {
            return false;
        }
    }

    @Override
    public void onTapUp(MotionEvent event) {
        if (mPiccurArea != null) {
            mPiccurArea.onTapUp(event);
        }
    }

    @Override
    public void onScrolled(MotionEvent event) {
        if (mPiccurArea != null) {
            mPiccurArea.onScrolled(event);
        }
    }

    public int getCheckPos() {
        // -1 stands for no check position when the child is missing.
        return mPiccurArea != null ? mPiccurArea.getCheckPos() : -1;
    }

    @Override
    public int findCheckPos(MotionEvent event) {
        // Passes the raw touch coordinates to the child for hit-testing.
        return mPiccurArea != null ? mPiccurArea.findCheckPos(event.getX(), event.getY()) : -1;
    }
}
