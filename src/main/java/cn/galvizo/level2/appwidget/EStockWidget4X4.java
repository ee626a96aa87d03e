/*
 * Mirrors the 4X3 provider for the 4X4 widget, using its own preferences file, flag key, service
 * and tag. The first instance added sets isPFWidget4X4Started and starts WidgetService4X4, and
 * removing the last instance clears the flag and stops the service. Updates go out as the same
 * REFRESH broadcast, carrying EStockPFWidget4X4 as the TAG.
 */
package cn.galvizo.level2.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class EStockWidget4X4 extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharedPreferences sp = context.getSharedPreferences("EStockPFWidget4X4",
                0);
        Editor editor = sp.edit();
        editor.putBoolean("isPFWidget4X4Started", false);
        // The synchronous commit stores the cleared flag before stopService runs.
        editor.commit();
        // The explicit class picks the service, and the action matches
        // WidgetService4X4.getRefreshAction.
        context.stopService(new Intent(
                "pf.cn.emoney.level2.appwidget.WidgetService4X4").setClass(context, WidgetService4X4.class));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharedPreferences sp = context.getSharedPreferences("EStockPFWidget4X4",
                0);
        Editor editor = sp.edit();
        editor.putBoolean("isPFWidget4X4Started", true);
        editor.commit();
        context.startService(new Intent(
                "pf.cn.emoney.level2.appwidget.WidgetService4X4").setClass(context, WidgetService4X4.class));
    }

    /**
     * Keep the super call; AppWidgetProvider.onReceive routes system widget broadcasts to
     * onEnabled, onDisabled, onUpdate and onDeleted.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Intent i = new Intent("pf.cn.emoney.level2.appwidget.REFRESH");
        i.putExtra("TAG", "EStockPFWidget4X4");
        // The action is shared with the 4X3 provider, so only the TAG value separates the two
        // sizes.
        context.sendBroadcast(i);
    }

}
