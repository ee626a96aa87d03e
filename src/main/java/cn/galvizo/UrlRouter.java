package cn.galvizo;

import android.content.Context;

import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.utils.UrlOpener;

/**
 * Opens the app's links (open), and keeps a ranking table's scrolling cells in step with it: a
 * table screen makes one for its CoorScrollView, calls start when it (re)loads its rows, so the
 * cells of the table are rebuilt for the current columns, and release when the screen goes away.
 */
public class UrlRouter {

    private Context context;
    private CoorScrollView table;

    public UrlRouter(Context context, CoorScrollView table) {
        this.context = context;
        this.table = table;
    }

    public static void open(Context context, String url) {
        UrlOpener.open(context, url);
    }

    public void start() {
        if (table == null) {
            return;
        }
        table.initChildren(table);
        table.invalidate();
    }

    public void release() {
        table = null;
        context = null;
    }
}
