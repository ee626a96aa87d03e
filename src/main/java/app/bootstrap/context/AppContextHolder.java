package app.bootstrap.context;

import android.content.Context;

/**
 * Holds the application context for code that runs without a Context of its own. ModuleLoader sets
 * it before any start-up module is built.
 */
public final class AppContextHolder {
	private static Context context;

	private AppContextHolder() {
	}

	public static void init(Context app) {
		if (app != null) {
			context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
		}
	}

	public static Context get() {
		return context;
	}
}
