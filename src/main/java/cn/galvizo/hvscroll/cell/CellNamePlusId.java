/*
 * Draws a list row with a security's name above its code. For goods with exchange 2 in category 1,
 * 2 or 4, it also reserves and draws a plus icon at the left and shifts both text rows right.
 * Layout is computed in areaUpdate, which runs from both setArea and bindData, because the icon
 * depends on the bound item and the rectangles depend on the cell area. onDraw scales text by
 * Theme.UI_SCALE, shrinks the code and its trailing badge together when they overflow, and colours
 * the name by default-group membership.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

/**
 * 名称与代码，板块类商品前绘制加号图标
 */
public class CellNamePlusId extends Cell {
    /**
     * Rebuilt by areaUpdate and null until setArea or bindData has run, so onDraw needs one of
     * them to run first.
     */
    private RectF nameArea;
    private RectF codeArea;
    private Paint paint;

    private float nameTextSize;
    private float codeTextSize;
    private float alertSize;
    private float mjdpSize;
    private Goods good;
    /**
     * When the goods do not qualify, this is empty: its height is zero, so the icon size in onDraw
     * is zero, and its right edge is zero.
     */
    private RectF desBitMap; //加号图标区域
    private int widthBitNegativeDes;
    private Bitmap bitmapNegative;
    private int pad;
    private int pos;
    private int padBitNegativeRight;
    /**
     * Set from the first spec argument; when false, the name always uses the plain colour.
     */
    private boolean enableNameHighlight = true;
    /**
     * Scratch rectangle for the badge, reused on each draw.
     */
    RectF rect = new RectF();

    public CellNamePlusId(Context context, CellSpec spec) {
        super(context, spec);
        desBitMap = new RectF();
        init();
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            this.enableNameHighlight = (boolean) spec.args[0];
        }
    }

    /**
     * Text starts 7 dp from the left. For qualifying goods, an 18 dp icon square sits at that
     * offset and the text start moves by 18 + 5 dp, so with 1 dp = 1 px it goes from 7 to 30.
     */
    private void areaUpdate(RectF area) {
        int _padLeft = DrawUtils.dpToPx(context, 7);
        int _pad = DrawUtils.dpToPx(context, 3);
        if (good != null && good.exchange == 2
                && (DataUtils.isCategory(good.category, 1L) || DataUtils.isCategory(good.category, 4L) || DataUtils.isCategory(good.category, 2L))) {
            float x = area.left;
            float h = area.bottom - area.top;
            // The vertical centring uses only the area height: a 60 px high area with an 18 px
            // icon gives top 21 and bottom 39.
            this.desBitMap.set((int) x + _padLeft, (int) (h - widthBitNegativeDes) / 2, (int) x + _padLeft + widthBitNegativeDes, (int) (h + widthBitNegativeDes) / 2);
            _padLeft = _padLeft + widthBitNegativeDes + padBitNegativeRight;
        } else {
            this.desBitMap.setEmpty();
        }
        // The name sits on top of the content middle, and the code row starts 3 dp below it. With
        // bottom 60 and sizes 16 and 14 px, the name spans 14..30 and the code 33..47.
        float middle = this.areaContent.bottom / 2;
        this.nameArea = new RectF(_padLeft, middle - nameTextSize, areaContent.right, middle);
        this.codeArea = new RectF(_padLeft, middle + _pad, areaContent.right, middle + codeTextSize + _pad);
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
        bitmapNegative = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_sector_plus);
        pad = DrawUtils.dpToPx(context, 6);
    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
        pos = position;
        good = (Goods) item;
        // Layout is redone because whether the icon column exists depends on the goods just bound.
        areaUpdate(area);
    }

    /**
     * Hits anything left of the icon's right edge within the cell's vertical span; when there is
     * no icon that edge is 0, so any positive x misses.
     */
    public boolean inDesBitMapZone(float x, float y) {
        if (desBitMap == null || x <= 0)
            return false;
        if (desBitMap.right > x && y > area.top && y < area.bottom) {
            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero when no icon is shown, which also removes the icon from the width budget below.
        float size = desBitMap.height() * Theme.UI_SCALE.get();
        if (good != null && good.exchange == 2 && (DataUtils.isCategory(good.category, 1L) || DataUtils.isCategory(good.category, 4L) || DataUtils.isCategory(good.category, 2L))) {
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.img_sector_plus, desBitMap, size);
        }

        int goodsId = good.getGoodsId();

        float nts = nameTextSize * Theme.UI_SCALE.get();
        float mts = codeTextSize * Theme.UI_SCALE.get();
        float bellWidth = alertSize * Math.min(Theme.UI_SCALE.get(), 1);
        String tmpT = DataUtils.getValue(good, Field.CODE.param);
        paint.setTextSize(mts);
        float codeWidth = paint.measureText(tmpT);
        float allWidth = bellWidth + codeWidth;
        // Room for the code and badge is the cell width minus 15 dp of padding (2.5 × 6 dp) and
        // the icon size.
        float maxWidth = area.width() - pad * 2.5f - size;
        // 代码与图标超出可用宽度时按比例缩小
        if (allWidth > maxWidth) {
            // For example, an 80 px code plus a 20 px badge against 75 px gives a ratio of 0.75,
            // so the code text size and badge width both shrink to three quarters.
            float ratio = maxWidth / allWidth;
            mts = mts * ratio;
            bellWidth = bellWidth * ratio;
        }
        paint.setColor(enableNameHighlight && ZxgGroupStore.instance.isInDefaultGroup(goodsId) ? Theme.SP21 : Theme.T1);
        paint.setTextSize(nts);
        DrawUtils.drawText(canvas, DataUtils.getValue(good, Field.NAME.param), paint, nameArea, 1048832, true);
        paint.setColor(Theme.C6);
        paint.setTextSize(mts);
        DrawUtils.drawText(canvas, tmpT, paint, codeArea, 1048832, true);

        int _padDp2 = DrawUtils.dpToPx(context, 2);
        // Measured at the possibly reduced code size. The badge rect adds another 2 dp, leaving a
        // 4 dp gap after the code.
        float start = codeArea.left + paint.measureText(tmpT) + _padDp2;
        String value = good.getValue(-9);
        // An empty value -9 means no badge; otherwise Integer.valueOf parses it, and only positive
        // results draw the badge.
        int type = TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
        if (type > 0) {
            rect.set(start + _padDp2, codeArea.top, start + _padDp2 + bellWidth, codeArea.bottom);
            DrawUtils.drawDrawableCentered(context, canvas, R.mipmap.ic_rzrq, rect, bellWidth);

        }

    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        areaUpdate(area);
    }

    private boolean isInAlertStocks(int goodsId) {
        return false;
    }

}
