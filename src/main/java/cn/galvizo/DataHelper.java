package cn.galvizo;

import android.content.Context;

/**
 * Data helper of the data service (YMDataService.dataHelper), made when the service starts and
 * dropped when it stops; it holds the service's application context.
 */
public class DataHelper {

    private final Context context;

    public DataHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
