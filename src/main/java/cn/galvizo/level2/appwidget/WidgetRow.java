package cn.galvizo.level2.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import cn.galvizo.aty.QuoteAty;
import cn.galvizo.data.ColorText;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods row of a widget: its goods id and its cells (name, price, zdf, zd in that order),
 * each a ColorText whose id is the cell's view id in the list layouts. The style layout shows one
 * row at a time in its own name/price/zdf/zd views.
 */
public class WidgetRow {

    private int goodsId;
    private final List<ColorText> cells = new ArrayList<ColorText>();

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void addText(ColorText text) {
        cells.add(text);
    }

    /** The cell texts in order. */
    public List<String> getTexts() {
        List<String> texts = new ArrayList<String>();
        for (ColorText cell : cells) {
            texts.add(cell.getMstrText());
        }
        return texts;
    }

    /** Writes every cell's text and colour into its view of a list layout. */
    public void showTexts(RemoteViews views) {
        for (ColorText cell : cells) {
            views.setTextViewText(cell.getmId(), cell.getMstrText());
            views.setTextColor(cell.getmId(), cell.getmNTextColor());
        }
    }

    /** Writes name and price into the style layout. */
    public void showStyleTexts(RemoteViews views) {
        showStyleCell(views, 0, R.id.widget_one_name);
        showStyleCell(views, 1, R.id.widget_one_price);
    }

    /** Writes zdf and zd into the style layout. */
    public void showStyleDetail(RemoteViews views) {
        showStyleCell(views, 2, R.id.widget_one_zdf);
        showStyleCell(views, 3, R.id.widget_one_zd);
    }

    private void showStyleCell(RemoteViews views, int index, int viewId) {
        if (index < cells.size()) {
            views.setTextViewText(viewId, cells.get(index).getMstrText());
            views.setTextColor(viewId, cells.get(index).getmNTextColor());
        }
    }

    /**
     * Makes a click on viewId open the quote screen on goods position index of goodsIds. The
     * request code is the view id, so each row keeps its own PendingIntent.
     */
    public void bindClick(int viewId, ArrayList<Integer> goodsIds, int index, Context context,
                          RemoteViews views) {
        GGParam param = new GGParam();
        param.goods = goodsIds;
        param.goodsIndex = index;
        param.ind = Goods.IND.VMA;
        Bundle bundle = new Bundle();
        param.write(bundle);
        Intent intent = new Intent(context, QuoteAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, viewId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
