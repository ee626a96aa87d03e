/*
 * Compact variant of CCurChart that draws the same child chart with three center lines and also
 * fills optional price, high and low text views. Its SetContentView computes price levels and the
 * volume range from the minute data before handing it to the child, passing the decimal-point
 * flag, then formats and colors the three prices with CDayPriceColor at precision 2. Touch
 * interaction is switched off: the double-click, scroll, tap and press handlers do nothing, and no
 * check position is reported.
 */
package cn.galvizo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.galvizo.pf.R;

import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.GoodsMarketUtil;

/**
 * 分时图浮动窗口控件
 */
public class CCurSmall extends CCurChart {
    /**
     * Looked up by id after inflation; any of them may be null if the layout lacks it, and each is
     * checked before use.
     */
    private TextView tvPrice;
    private TextView tvPriceHight;
    private TextView tvPriceLow;

    private boolean empty;

    //是否显示小数点
    private boolean isShowPoint;

    /**
     * This field hides CCurChart.handler. The inherited setRequestData still posts to the parent's
     * handler, which stores mMinuteData and then calls this class's SetContentView override.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SETCONTENTVIEW:
                    SetContentView();
                    break;
            }
        }
    };

    public CCurSmall(Context context) {
        super(context);
    }

    public CCurSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // super runs first so that resetCurLine finds the chart child before the text views are
        // looked up.
        super.onFinishInflate();
        tvPrice = (TextView) findViewById(R.id.txtprice);
        tvPriceHight = (TextView) findViewById(R.id.txtheightprice);
        tvPriceLow = (TextView) findViewById(R.id.txtlowprice);
    }

    /**
     * 用分时数据刷新分时图及价格文字
     */
    @Override
    protected void SetContentView() {
        // Levels are computed with a second argument of 0, then stored in m_pnAxeP and m_plAxeV
        // before the child receives the data.
        if (mPiccurArea != null && mMinuteData != null) {
            mMinuteData.calculateLevels(m_goods, 0);

            //从minuteData中取得时间和价格序列
            m_pnAxeP = mMinuteData.getPriceLevels();

            //从minuteData中取得量的最大值和最小值,目前主要用于画量的文字坐标，因为在PICCURAREA DRAW后，V
            //值都统一平移过，不直接取量的最值则没错
            m_plAxeV = mMinuteData.getVolumeRange();

            //设置数据
            mPiccurArea.setPiccurData(m_goods, mMinuteData, isShowPoint);
            String maxStr = mPiccurArea.getMaxStr();

            //设置坐标系左边值
            mPiccurArea.setM_nLeft(GetAxeWidth(maxStr));

            //刷新
            mPiccurArea.invalidate();
        }

        // The price texts are refreshed whenever m_goods is set, even when the chart data or child
        // is missing.
        if (m_goods != null) {
            CDayPriceColor dpcolor = new CDayPriceColor(m_paint);
            dpcolor.setCode(m_goods.code);

            // Picks the first value by market. Each text view then sets precision 2 and its own
            // value before reading the text and color.
            if (GoodsMarketUtil.isSpecialMarket((long) m_goods.code)) {
                dpcolor.setValue((int) m_goods.bigBuyVol);
            } else {
                dpcolor.setValue(m_goods.close);
            }

            if (tvPrice != null) {
                dpcolor.setPrecision((short) 2);
                dpcolor.setValue(m_goods.getValue((short) 2));
                tvPrice.setText(dpcolor.getText());
                tvPrice.setTextColor(dpcolor.getColor());
            }

            if (tvPriceHight != null) {
                dpcolor.setPrecision((short) 2);
                dpcolor.setValue((long) m_goods.high);
                tvPriceHight.setText(dpcolor.getText());
                tvPriceHight.setTextColor(dpcolor.getColor());
            }

            if (tvPriceLow != null) {
                dpcolor.setPrecision((short) 2);
                dpcolor.setValue((long) m_goods.low);
                tvPriceLow.setTextColor(dpcolor.getColor());
                tvPriceLow.setText(dpcolor.getText());
            }
        }
    }

    /**
     * 设置是否显示小数点
     */
    public void setShoudShowPoint(boolean shoudShowPoint) {
        // Takes effect only on the next SetContentView call.
        this.isShowPoint = shoudShowPoint;
    }


    @Override
    protected void resetCurLine() {
        // Same lazy lookup as the parent, but with 3 center lines instead of 5.
        if (mPiccurArea == null) {
            mPiccurArea = (CTrlPiccurArea) findViewById(R.id.cur_chart_release_view);
        }

        if (mPiccurArea != null) {
            //重新设置坐标值个数
            mPiccurArea.setCenterLine(3);
        }
    }


    //禁用双击
    @Override
    protected void onDoubleClicked(MotionEvent event) {

    }

    //禁止分时小图的滚动操作
    @Override
    public void onScrolled(MotionEvent event) {

    }

    //禁用点击效果
    @Override
    public void onTapUp(MotionEvent event) {

    }

    //禁用点击效果
    @Override
    public boolean onPressed(MotionEvent event) {
        return false;
    }

    //禁用点击效果
    @Override
    public int getCheckPos() {
        // Always -1, the value the parent reports when it has no child.
        return -1;
    }

    public boolean isEmpty() {
        return this.empty;
    }

}
