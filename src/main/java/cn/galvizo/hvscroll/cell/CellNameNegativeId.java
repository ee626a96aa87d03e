/*
 * Draws a stock's name and code shifted right to make room for a square icon at the cell's left,
 * with an optional icon after the code. areaUpdate recomputes the icon square and both text rows
 * from the current area on every draw. onDraw shows the left icon only for one exchange and three
 * categories, then fits and draws the name and code. inDesBitMapZone hit-tests against the
 * rectangle from the last draw, so it reflects the area last drawn.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CellNameNegativeId extends Cell {

    private Paint paint;

    private Goods good;

    private float alertSize;
    private float mjdpSize;

    private float nameTextSize;
    private float codeTextSize;

    private int pad;

    private int pos;
    private boolean enableNameHighlight = true;

    private RectF nameArea = new RectF();

    private RectF codeArea = new RectF();

    /**
     * 利空利好的位置
     */
    private RectF desBitMap = new RectF();
    /**
     * 利空利好图标宽度
     */
    private int widthBitNegativeDes;
    /**
     * 利空利好图标与右侧间距
     */
    private int padBitNegativeRight;
    RectF rect = new RectF();

    public CellNameNegativeId(Context context, CellSpec spec) {
        super(context, spec);
        init();

        if(!ArrayUtils.isEmptyObjectArray(spec.args)){
            // When args are present, the first element must be a Boolean; it turns name
            // highlighting on or off.
            this.enableNameHighlight = (Boolean) spec.args[0];
        }

    }

    /**
     * 区域位置更新
     * @param area 显示区域
     */
    private void areaUpdate(RectF area){
        final int leftStart = DrawUtils.dpToPx(context, 7);
        // This local 3dp pad spaces the code row below the middle. The 6dp field pad is used only
        // for the width fit in onDraw.
        int pad = DrawUtils.dpToPx(context, 3);
        // The icon square is centered on the cell height measured from 0, not from area.top. With
        // an 18dp width and the 7dp start, it spans from left plus 7dp to left plus 25dp.
        float cellHeight = area.bottom - area.top;

        // 利空利好图标位置
        desBitMap.set((int)area.left + leftStart, (int)(cellHeight - widthBitNegativeDes)/2,
                (int)area.left + leftStart + widthBitNegativeDes, (int)(cellHeight + widthBitNegativeDes)/2);

        // Text rows start after the start offset, the icon and its right gap: 7 + 18 + 5 = 30dp,
        // not offset by area.left.
        int leftAll = leftStart + (widthBitNegativeDes + padBitNegativeRight);

        float cy = areaContent.bottom / 2f;
        nameArea.set(leftAll, cy - nameTextSize, areaContent.right, cy);
        codeArea.set(leftAll, cy + pad, areaContent.right, cy + codeTextSize + pad);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        nameTextSize = DrawUtils.dpToPx(context, 16);
        codeTextSize = DrawUtils.dpToPx(context, 14);
        alertSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        mjdpSize = context.getResources().getDimension(R.dimen.alert_bell_width);

        widthBitNegativeDes = DisplayUtil.dpToPxWith(context, 18);
        padBitNegativeRight = DisplayUtil.dpToPxWith(context, 5);
        pad = DrawUtils.dpToPx(context, 6);
    }


    @Override
    public void bindData(Object o, int row) {
        super.bindData(o, row);
        this.pos = row;
        good = (Goods) o;
    }

    /**
     * 利空利好是否点击
     */
    public boolean inDesBitMapZone(float x, float y){
        // True for any x between 0 and the icon's right edge within the cell's vertical bounds, so
        // taps left of the icon also count.
        return desBitMap != null && x > 0 && desBitMap.right > x && y > area.top && y < area.bottom;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        areaUpdate(area);

        // The icon's draw size follows the UI scale and is also subtracted from the width
        // available to the code.
        float stisID = desBitMap.height() * Theme.UI_SCALE.getScale();

        if(good != null && good.exchange == 2 && (DataUtils.isCategory(good.category, 1L) || DataUtils.isCategory(good.category, 4L) || DataUtils.isCategory(good.category, 2L))){
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.img_sector_negative, desBitMap, stisID);
        }

        float stextSize = nameTextSize * Theme.UI_SCALE.getScale();
        float codeTextSize = this.codeTextSize * Theme.UI_SCALE.getScale();
        float alertRealSize = alertSize * Math.min(Theme.UI_SCALE.getScale(), 1);
        String code = DataUtils.getValue(good, Field.CODE.param);

        paint.setTextSize(codeTextSize);
        float calcWidth = paint.measureText(code) + alertRealSize;
        // Example: width 240px, pad 12px and icon 36px leave 240 - 30 - 36 = 174px for the code
        // plus the trailing icon.
        float validWidth = area.width() - pad * 2.5f - stisID;

        if (calcWidth > validWidth) {
            float rate = validWidth / calcWidth;
            codeTextSize *= rate;
            alertRealSize *= rate;
        }

        int goodsId = good.getGoodsId();
        // Same rule as the name highlight elsewhere, but with SP21: T1 unless highlighting is
        // enabled and the goods is in the default group.
        paint.setColor(!enableNameHighlight || !ZxgGroupStore.instance.isInDefaultGroup(goodsId) ? Theme.T1 : Theme.SP21);

        paint.setTextSize(stextSize);
        String drawName = DataUtils.getValue(good, Field.NAME.param);
        DrawUtils.drawText(canvas, drawName, paint, nameArea, 1048832, true);

        paint.setColor(Theme.C6);
        paint.setTextSize(codeTextSize);
        // The paint's typeface is never set in this class, so the code uses the Paint default.
        DrawUtils.drawText(canvas, code, paint, codeArea, 1048832, true);

        int rzrqGap = DrawUtils.dpToPx(context, 2);
        float startLeft = codeArea.left + paint.measureText(code);
        startLeft += rzrqGap;
        String rzrqStr = good.getValue(-9);
        // Only a positive integer shows the icon; an empty value counts as 0, and a non-numeric
        // value makes Integer.valueOf throw.
        int rzrqValue = TextUtils.isEmpty(rzrqStr) ? 0 : Integer.valueOf(rzrqStr);
        if (rzrqValue > 0) {
            // Here the gap is 2dp and is added twice, so the icon starts 4dp after the code text.
            rect.set(startLeft + rzrqGap, codeArea.top, startLeft + rzrqGap + alertRealSize, codeArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.ic_rzrq, rect, alertRealSize);
        }

    }

    private boolean isInAlertStocks(int goodsId) {
        return false;
    }
}
