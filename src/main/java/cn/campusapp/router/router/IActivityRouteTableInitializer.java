package cn.campusapp.router.router;

import android.app.Activity;

import java.util.Map;

/** Fills the table of route URI to Activity. */
public interface IActivityRouteTableInitializer {
	void initRouterTable(Map<String, Class<? extends Activity>> target);
}
