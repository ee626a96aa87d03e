/*
 * Base for share helpers: it keeps a Context supplied through setContext, plus a cache directory
 * name and a cache path that are static and shared by every subclass.
 */
package app.share;

import android.content.Context;

import java.io.File;

public class ShareHelperBase {
    protected static final String cacheDir = "cshareutil" + File.separator;
    /**
     * Static, so a single value is shared by all helper instances.
     */
    protected static String cachePath = "";
    protected Context context;

    protected void setContext(Context context) {
        this.context = context;
    }
}
