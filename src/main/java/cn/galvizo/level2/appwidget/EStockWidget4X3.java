/*
 * Links the 4X3 home-screen widget's lifecycle to WidgetService4X3. When the first instance
 * appears, it sets a started flag in the EStockPFWidget4X3 preferences and starts the service.
 * When the last instance goes, it clears the flag and stops the service. Each update request
 * becomes a REFRESH broadcast tagged with that same EStockPFWidget4X3 name, which is also what
 * WidgetService4X3.getWidgetTag returns.
 */
package cn.galvizo.level2.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * @description : 4X3 widget
 */
public class EStockWidget4X3 extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharedPreferences sp = context.getSharedPreferences("EStockPFWidget4X3",
                0);
        Editor editor = sp.edit();
        editor.putBoolean("isPFWidget4X3Started", false);
        // commit writes synchronously, so the flag is already false on disk before the service is
        // told to stop.
        editor.commit();
        // The explicit class targets WidgetService4X3 directly, and the action string is the same
        // one that service returns from getRefreshAction.
        context.stopService(new Intent(
                "pf.cn.emoney.level2.appwidget.WidgetService4X3").setClass(context, WidgetService4X3.class));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharedPreferences sp = context.getSharedPreferences("EStockPFWidget4X3",
                0);
        Editor editor = sp.edit();
        editor.putBoolean("isPFWidget4X3Started", true);
        editor.commit();
        context.startService(new Intent(
                "pf.cn.emoney.level2.appwidget.WidgetService4X3").setClass(context, WidgetService4X3.class));
    }

    /**
     * The super call is needed because AppWidgetProvider.onReceive is what dispatches enable,
     * disable, update and delete broadcasts to the callbacks in this class.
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
        i.putExtra("TAG", "EStockPFWidget4X3");
        // The TAG extra tells a receiver of the shared REFRESH action which widget size asked for
        // the update.
        context.sendBroadcast(i);
    }

}
