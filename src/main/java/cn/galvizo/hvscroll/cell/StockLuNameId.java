/*
 * Draws a two-line cell: the name above the vertical centre and the code below it, plus an
 * optional outlined tag at the right end of the name line and an optional outlined label at the
 * right end of the code line. Content is visible for items flagged LONGHUISALL, for rows 0 and 1,
 * or when the "longhubang" permission is granted. Otherwise the name and code are replaced by
 * asterisks and a bitmap loaded in init is drawn after the masked code. bindData, then setArea,
 * must run before onDraw. The helpers share one Paint and leave its style at FILL.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.longhu.util.TextDrawer;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;
import image.BitmapLoader;

public class StockLuNameId extends Cell {
    private Paint paint;

    private float nameTextSize;
    private float codeTextSize;

    private RectF nameArea;
    private RectF codeArea;
    private float alertSize;
    private float mjdpSize;
    private boolean enableNameHighlight = true;

    private int pos;
    private Goods good;

    private RectF linkBoard3Area;
    private int yybTxtSize;
    private String leaguer = "会员专享";
    private Bitmap bitmap;
    private int icWidth;
    private int icHeight;
    private float leaguerSize;
    private float leaguerHeight;
    private final float leaguerRadius = DisplayUtil.dpToPx(8.4f);

    /**
     * Source rectangle covering the whole bitmap, set once in init so that drawLeaguer always
     * copies the full image.
     */
    private Rect rectSrcIc = new Rect();
    private boolean isLonghuAll;

    public StockLuNameId(Context context, CellSpec spec) {
        super(context, spec);
        init();
        if (!ArrayUtils.isEmptyObjectArray(spec.args)) {
            enableNameHighlight = (boolean) spec.args[0];
        }
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        nameTextSize = DrawUtils.dpToPx(context, 16.32f) * Theme.UI_SCALE.get();
        // The code size ignores UI scales above 1 but applies smaller ones. A scale of 1.3 keeps
        // S6 unchanged, while 0.8 gives S6 × 0.8.
        codeTextSize = Theme.getDimm(R.dimen.S6) * Math.min(Theme.UI_SCALE.get(), 1.0f);
        yybTxtSize = Theme.getDimm(R.dimen.S4);

        leaguerHeight = DisplayUtil.dpToPx(16.f);
        leaguerSize = Theme.getDimm(R.dimen.S3);
        alertSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        mjdpSize = context.getResources().getDimension(R.dimen.alert_bell_width);
        // The bitmap is loaded once per cell, and its pixel size fixes the icon's drawn size in
        // drawLeaguer.
        bitmap = BitmapLoader.load(context, Theme.similarvip);
        icWidth = bitmap.getWidth();
        icHeight = bitmap.getHeight();
        rectSrcIc.set(0, 0, icWidth, icHeight);
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
        this.pos = pos;
        this.good = (Goods) data;
        this.isLonghuAll = "true".equals(good.getValue(Field.LONGHUISALL.param));
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setColor(Theme.T1);
        paint.setTextSize(nameTextSize);
        String text = DataUtils.getValue(good, Field.NAME.param);
        String code = DataUtils.getValue(good, Field.CODE.param);

        // The early return stops a flagged item from also going through the position and
        // permission checks below.
        if (isLonghuAll){
            DrawUtils.drawText(c, text, paint, nameArea, 1048832, true);

            paint.setColor(Theme.C6);
            paint.setTextSize(codeTextSize);
            Typeface tf = paint.getTypeface();
            paint.setTypeface(Theme.digtalTypeFace);
            DrawUtils.drawText(c, code, paint, codeArea, 1048832, false);
            paint.setTypeface(tf);

            drawLinkBoard3(c);
            drawYyb(c);
            return;
        }
        if (pos == 0 || pos == 1){
            DrawUtils.drawText(c, text, paint, nameArea, 1048832, true);

            paint.setColor(Theme.C6);
            paint.setTextSize(codeTextSize);
            Typeface tf = paint.getTypeface();
            paint.setTypeface(Theme.digtalTypeFace);
            DrawUtils.drawText(c, code, paint, codeArea, 1048832, false);
            paint.setTypeface(tf);

            drawLinkBoard3(c);
            drawYyb(c);
        } else {
            if (Auth.checkPermission("longhubang")) {
                DrawUtils.drawText(c, text, paint, nameArea, 1048832, true);

                paint.setColor(Theme.C6);
                paint.setTextSize(codeTextSize);
                Typeface tf = paint.getTypeface();
                paint.setTypeface(Theme.digtalTypeFace);
                DrawUtils.drawText(c, code, paint, codeArea, 1048832, false);
                paint.setTypeface(tf);

                drawLinkBoard3(c);
                drawYyb(c);
            } else {
                // When masked, the name and code are fixed asterisk strings in the current
                // typeface, and neither helper tag nor label is drawn.
                DrawUtils.drawText(c, "****", paint, nameArea, 1048832, true);

                paint.setColor(Theme.C6);
                paint.setTextSize(codeTextSize);
                DrawUtils.drawText(c, "******", paint, codeArea, 1048832, false);

                drawLeaguer(c);
            }
        }
    }

    RectF rect = new RectF();
    RectF rectYyb = new RectF();

    private void drawYyb(Canvas c) {
        String yyb = good.getValue(Field.LONGHUYYB.param);
        if (!TextUtils.isEmpty(yyb)) {
            paint.setTextSize(yybTxtSize);
            // The box width comes from a fixed sample string at yybTxtSize, so every label box is
            // the same width. The box is right-aligned to areaContent.right and spans codeArea
            // vertically.
            float txtWidth = paint.measureText("国家队");
            rect.set(areaContent.right - txtWidth, codeArea.top, areaContent.right, codeArea.bottom);

            paint.setColor(Theme.T3);
            paint.setStyle(Paint.Style.STROKE);
            c.drawRoundRect(rect, 5, 5, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.T3);

            // The text rectangle is inset 1 dp on every side so the label stays inside the
            // outline.
            rectYyb.set(areaContent.right - txtWidth + DisplayUtil.dpToPx(1.0f), codeArea.top + DisplayUtil.dpToPx(1.0f), areaContent.right - DisplayUtil.dpToPx(1.0f), codeArea.bottom - DisplayUtil.dpToPx(1.0f));

            TextDrawer.drawAligned(c, yyb, paint, rectYyb, 4352, true);
        }
    }

    private void drawLeaguer(Canvas c) {
        int dy11 = DisplayUtil.dpToPx(5.0f);
        // The icon's bottom sits 5 dp above codeArea.bottom, so its top is codeArea.bottom - 5 dp
        // - icHeight.
        float top = codeArea.bottom - dy11 - icHeight;
        paint.setTextSize(codeTextSize);
        // The icon's left edge is the width of the masked code at code size plus a 5 dp gap,
        // measured from x = 0 rather than from codeArea.left.
        float xStart = paint.measureText("******");
        Rect rect = new Rect();
        rect.set((int) xStart + dy11, (int) top, (int) xStart + dy11 + icWidth, (int) (top + icHeight));

        // The destination matches the bitmap's own size, so the full image is drawn unscaled.
        c.drawBitmap(bitmap, rectSrcIc, rect, paint);
    }


    private void drawLinkBoard3(Canvas c) {

        String linkboard3tag = good.getValue(Field.LINKBOARD3TAG.param);
        if (!TextUtils.isEmpty(linkboard3tag)) {
            // The tag text keeps colour C5 from the outline. Its 15.32 dp size is not multiplied
            // by the UI scale.
            paint.setColor(Theme.C5);
            paint.setStyle(Paint.Style.STROKE);
            c.drawRoundRect(linkBoard3Area, 5, 5, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(DrawUtils.dpToPx(context, 15.32f));
            TextDrawer.drawAligned(c, linkboard3tag, paint, linkBoard3Area, 4352, true);
        }
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        int betweenDp3 = DrawUtils.dpToPx(context, 3f);
        float centerH = areaContent.bottom / 2;
        // The tag box is 20 dp wide at the right edge of the name line and inset 1 dp from the
        // line's top and bottom. The name area ends at the tag's left edge so the name does not
        // run under the tag. For example, with centerH 50 and nameTextSize 40, the name spans y 10
        // to 50.
        linkBoard3Area = new RectF(areaContent.right - DisplayUtil.dpToPx(20.0f), centerH - nameTextSize + DisplayUtil.dpToPx(1.0f), areaContent.right, centerH - DisplayUtil.dpToPx(1.0f));
        nameArea = new RectF(betweenDp3, centerH - nameTextSize, linkBoard3Area.left, centerH);
        // The code area spans to the right edge because drawYyb places its label inside this same
        // vertical band.
        codeArea = new RectF(betweenDp3, centerH + betweenDp3, areaContent.right, centerH + codeTextSize + betweenDp3);

    }

    private boolean isInAlertStocks(int id) {
        return false;
    }
}
